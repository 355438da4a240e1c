/*
 * Runs a Room query and collects the first column of every row, in cursor order, into a list of
 * Integers; other columns are ignored.
 */
package app.inventory.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class IntegerListQuery implements Callable<List<Integer>> {
  public final RoomSQLiteQuery query;

  public final RoomDaoImpl dao;

  public IntegerListQuery(RoomDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public List<Integer> call(){
    Integer value;
    Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);

    try {
      ArrayList values = new ArrayList(cursor.getCount());

      while (cursor.moveToNext()) {
        // A NULL cell becomes a null entry rather than being skipped, so the list size equals the
        // row count; rows 5, NULL, 9 give [5, null, 9].
        if (cursor.isNull(0)) {
          value = null;
        } else {
          value = Integer.valueOf(cursor.getInt(0));
        }
        values.add(value);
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
