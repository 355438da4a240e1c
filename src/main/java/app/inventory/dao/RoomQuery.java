/*
 * Runs a Room query and maps only its first row to a Room, returning null when there are no rows;
 * any further rows are ignored.
 */
package app.inventory.dao;

import android.database.Cursor;

import app.inventory.model.Room;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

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
    Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);

    try {
      // Column lookup comes before moveToFirst, so a missing column throws even for an empty
      // result instead of returning null.
      int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id_habitacion");
      int placeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id_lugar");
      int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "nombre_habitacion");
      int sizeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tamano_habitacion");
      int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "foto_habitacion");
      // moveToFirst returns false on an empty cursor, which selects the null branch below.
      if (cursor.moveToFirst()) {
        int id = cursor.getInt(idColumn);
        int placeId = cursor.getInt(placeColumn);

        String name = cursor.getString(nameColumn);

        int size = cursor.getInt(sizeColumn);

        String description = cursor.getString(descriptionColumn);
        entity = new Room(id, placeId, name, size, description);
      } else {
        entity = null;
      }

      return entity;
    } finally {
      // Closing in finally frees the cursor on both the found and the not-found path, and when a
      // column lookup throws.
      cursor.close();
    }
  }

  @Override
  public void finalize() {
    this.query.release();
  }
}
