/*
 * Runs a prepared Room query through the DAO's shared database and hands back column 0 of the
 * first row as an Integer. The cursor is closed in finally on every path, and the query itself is
 * released only when this object is finalized.
 */
package app.inventory.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public class ElementQuantitySumCall implements Callable {
  public final ElementoDaoImpl dao;
  public final RoomSQLiteQuery query;

  public ElementQuantitySumCall(ElementoDaoImpl dao, RoomSQLiteQuery query){
    this.dao = dao;
    this.query = query;
  }

  @Override
  public void finalize() {
    query.release();
  }

  @Override
  public Object call() {
    final RoomDatabase __db = dao.database;
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final Integer _result;
      // With no rows, or with SQL NULL in the first column, the result is null rather than 0.
      if (_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
