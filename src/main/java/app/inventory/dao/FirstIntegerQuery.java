/*
 * Runs a Room query and returns the first column of its first row as an Integer, or null when the
 * query yields no rows or that value is NULL; later rows and columns are ignored.
 */
package app.inventory.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public class FirstIntegerQuery implements Callable<Integer> {
  public final RoomSQLiteQuery query;

  public final ElementoDaoImpl dao;

  public FirstIntegerQuery(ElementoDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public Integer call() {
    Integer value;
    Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);

    try {
      // Zero rows gives null, and a first cell of 7 gives 7.
      if (!cursor.moveToFirst() || cursor.isNull(0)) {
        value = null;
      } else {
        value = Integer.valueOf(cursor.getInt(0));
      }
      return value;
    } finally {
      cursor.close();
    }
  }

  @Override
  public void finalize() {
    this.query.release();
  }
}
