/*
 * Runs a Room query and returns the first column of every row as a String, in cursor order; other
 * columns are ignored and an empty result gives an empty list.
 */
package app.inventory.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class StringListQuery implements Callable<List<String>> {
  public final RoomSQLiteQuery query;

  public final ElementoDaoImpl dao;

  public StringListQuery(ElementoDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public List<String> call() {
    Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);

    try {
      ArrayList values = new ArrayList(cursor.getCount());

      while (cursor.moveToNext()) {
        // Each row adds exactly one entry, so the list length equals the row count.
        values.add(cursor.getString(0));
      }

      return values;
    } finally {
      cursor.close();
    }
  }

  @Override
  public void finalize() {
    this.query.release();
  }
}
