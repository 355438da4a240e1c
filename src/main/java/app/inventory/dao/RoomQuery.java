package app.inventory.dao;

import android.database.Cursor;

import app.inventory.model.Room;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

/**
 * Reads a single Room from the first row only; any further rows are ignored.
 */
public class RoomQuery implements Callable<Room> {
  public final RoomSQLiteQuery query;

  public final RoomDaoImpl dao;

  public RoomQuery(RoomDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public Room call()  {
    Room entity;
    Cursor query = DBUtil.query(this.dao.database, this.query, false, null);

    try {
      int column = CursorUtil.getColumnIndexOrThrow(query, "id_habitacion");
      int column2 = CursorUtil.getColumnIndexOrThrow(query, "id_lugar");
      int column3 = CursorUtil.getColumnIndexOrThrow(query, "nombre_habitacion");
      int column4 = CursorUtil.getColumnIndexOrThrow(query, "tamano_habitacion");
      int column5 = CursorUtil.getColumnIndexOrThrow(query, "foto_habitacion");
      // An empty result yields null rather than an exception, so callers must check for it.
      if (query.moveToFirst()) {
        int i = query.getInt(column);
        int i2 = query.getInt(column2);

        String string = query.getString(column3);

        int i3 = query.getInt(column4);

        String string2 = query.getString(column5);
        entity = new Room(i, i2, string, i3, string2);
      } else {
        entity = null;
      }

      return entity;
    } finally {
      // Closed in finally so a failed read still frees the cursor.
      query.close();
    }
  }

  @Override
  public void finalize() {
    this.query.release();
  }
}
