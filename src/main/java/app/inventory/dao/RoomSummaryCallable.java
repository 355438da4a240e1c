/*
 * Runs a prepared Room query without a transaction and maps each row's roomId and roomName columns
 * to a RoomDao.RoomSummary, keeping cursor order.
 */
package app.inventory.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class RoomSummaryCallable implements Callable<List<RoomDao.RoomSummary>> {
  private final RoomDaoImpl dao;

  private final RoomSQLiteQuery _statement;

  public RoomSummaryCallable(RoomDaoImpl dao,
      RoomSQLiteQuery _statement) {
    this.dao = dao;
    this._statement = _statement;
  }

  @Override
  public List<RoomDao.RoomSummary> call() throws Exception {
    // Passing false asks Room not to copy the cursor. This is a single pass with no rewind.
    final Cursor _cursor = DBUtil.query(this.dao.database, _statement, false, null);
    try {
      // A missing column name makes getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "roomName");
      // An empty cursor gives an empty list, not null.
      final List<RoomDao.RoomSummary> _result = new ArrayList<RoomDao.RoomSummary>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RoomDao.RoomSummary _item;
        _item = new RoomDao.RoomSummary();
        _item.roomId = _cursor.getInt(_cursorIndexOfRoomId);
        _item.roomName = _cursor.getString(_cursorIndexOfRoomName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed on every path, including when a column is missing.
      _cursor.close();
    }
  }

  /**
   * The pooled query is released only on finalization, so call() may be run repeatedly.
   */
  @SuppressWarnings("deprecation")
  @Override
  public void finalize() {
    _statement.release();
  }
}
