/*
 * Runs a caller-supplied query over the habitacion table and maps each row to a Room, without
 * opening a transaction. The query is held for the object's lifetime and released on finalization,
 * so call() can run more than once.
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

public class RoomListCallable implements Callable<List<Room>> {
  public final RoomSQLiteQuery _statement;

  public final RoomDaoImpl dao;

  public RoomListCallable(RoomDaoImpl dao, RoomSQLiteQuery _statement) {
    this.dao = dao;
    this._statement = _statement;
  }

  @Override
  public void finalize() {
    // release() happens only here and never in call(), which lets the same callable be called
    // repeatedly.
    _statement.release();
  }

  @Override
  public List<Room> call() throws Exception {
    // Unlike the element callables, this single read runs outside an explicit transaction.
    final Cursor _cursor = DBUtil.query(dao.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id_habitacion");
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "id_lugar");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre_habitacion");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "tamano_habitacion");
      // foto_habitacion is read into description, matching how the insert and update adapters bind
      // description to that column.
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "foto_habitacion");
      // One Room is added per row, so the result size equals the row count, and an empty cursor
      // yields an empty list.
      final List<Room> _result =  new ArrayList<>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Room _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpPlaceId;
        _tmpPlaceId = _cursor.getInt(_cursorIndexOfPlaceId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final int _tmpSize;
        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item =  new Room(_tmpId,_tmpPlaceId,_tmpName,_tmpSize,_tmpDescription);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
