/*
 * Runs a Room query over room rows and maps each row, in cursor order, to a Room built from five
 * named columns, returning the list. An empty result gives an empty list.
 */
package app.inventory.dao;

import android.database.Cursor;

import app.inventory.model.Room;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class RoomListQuery implements Callable<List<Room>> {
  public final RoomSQLiteQuery query;

  public final RoomDaoImpl dao;

  public RoomListQuery(RoomDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public List<Room> call() {
    Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);

    try {
      // All five column indices are resolved before the loop, so a result lacking any of them
      // throws even when it has no rows.
      int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id_habitacion");
      int placeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id_lugar");
      int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "nombre_habitacion");
      int sizeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tamano_habitacion");
      int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "foto_habitacion");

      // Sized to the row count, as each row adds exactly one Room.
      ArrayList rooms = new ArrayList(cursor.getCount());

      while (cursor.moveToNext()) {
        int id = cursor.getInt(idColumn);
        int placeId = cursor.getInt(placeColumn);

        String name = cursor.getString(nameColumn);

        int size = cursor.getInt(sizeColumn);

        String description = cursor.getString(descriptionColumn);
        Room entity = new Room(id, placeId, name, size, description);

        rooms.add(entity);
      }

      return rooms;

    } finally {
      // The cursor is closed whether mapping succeeds or throws; the query itself stays usable for
      // another call until finalize releases it.
      cursor.close();
    }
  }

  @Override
  public void finalize() {
    this.query.release();
  }
}
