/*
 * Maps every row of a prepared categoria query into a Category list in cursor order. Column
 * positions are looked up by name once before the loop, so the query may select the columns in any
 * order but must include all three. The cursor is closed in finally and the query is released on
 * finalize.
 */
package app.inventory.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.inventory.model.Category;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class CategoryListQuery implements Callable<List<Category>> {
  public final RoomSQLiteQuery query;

  public final CategoryDaoImpl dao;

  public CategoryListQuery(CategoryDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public List<Category> call() {
    final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
    try {
      // getColumnIndexOrThrow throws if a column is absent, before any row is read, so a query
      // without id_categoria yields no partial list.
      final int id = CursorUtil.getColumnIndexOrThrow(_cursor, "id_categoria");
      final int name = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre_categoria");
      final int desc = CursorUtil.getColumnIndexOrThrow(_cursor, "icono_categoria");
      final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Category _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(id);
        final String _tmpName;
        _tmpName = _cursor.getString(name);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(desc);
        _item = new Category(_tmpId,_tmpName,_tmpDesc);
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
