/*
 * Runs a prepared Room query and collects the first column of each row, in cursor order, as a list
 * of Integer. The cursor is closed on every path, and the query is released back to Room when this
 * callable is finalized.
 */
package app.inventory.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class CategoryIdListQuery implements Callable<List<Integer>> {
  public final RoomSQLiteQuery query;

  public final CategoryDaoImpl dao;

  public CategoryIdListQuery(CategoryDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public List<Integer> call() {
    final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // Reads by position, not by name, so the query's first selected column is used; a NULL
        // there becomes a null element rather than 0.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public void finalize() {
    query.release();
  }
}
