package app.inventory.dao;

import android.database.Cursor;

import app.inventory.model.Room;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps every row of the result to a Room, in cursor order; an empty result gives an empty list.
 */
public class RoomListQuery implements Callable<List<Room>> {
  public final RoomSQLiteQuery query;

  public final RoomDaoImpl dao;

  public RoomListQuery(RoomDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public List<Room> call() {
    Cursor query = DBUtil.query(this.dao.database, this.query, false, null);

    try {
      int column = CursorUtil.getColumnIndexOrThrow(query, "id_habitacion");
      int column2 = CursorUtil.getColumnIndexOrThrow(query, "id_lugar");
      int column3 = CursorUtil.getColumnIndexOrThrow(query, "nombre_habitacion");
      int column4 = CursorUtil.getColumnIndexOrThrow(query, "tamano_habitacion");
      int column5 = CursorUtil.getColumnIndexOrThrow(query, "foto_habitacion");

      // Capacity is the row count, so the list does not grow during the loop.
      ArrayList arrayList = new ArrayList(query.getCount());

      while (query.moveToNext()) {
        int i = query.getInt(column);
        int i2 = query.getInt(column2);

        String string = query.getString(column3);

        int i3 = query.getInt(column4);

        String string2 = query.getString(column5);
        Room entity = new Room(i, i2, string, i3, string2);

        arrayList.add(entity);
      }

      return arrayList;

    } finally {
      // Closing in finally frees the cursor even when a column lookup or read throws.
      query.close();
    }
  }

  @Override
  public void finalize() {
    this.query.release();
  }
}
