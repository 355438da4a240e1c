/*
 * Turns each row of a prepared query into a PlaceSummary by reading the columns aliased placeId
 * and placeName, and returns them in cursor order. The aliases must appear exactly as written or
 * the lookup throws. The cursor is closed in finally and the query is released on finalize.
 */
package app.inventory.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.inventory.dao.PlaceDao.PlaceSummary;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class PlaceSummaryListQuery implements Callable<List<PlaceSummary>> {
  public final RoomSQLiteQuery query;

  public final PlaceDaoImpl dao;

  public PlaceSummaryListQuery(PlaceDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public List<PlaceSummary> call() {
    final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
    try {
      final int placeId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
      final int placeName = CursorUtil.getColumnIndexOrThrow(_cursor, "placeName");
      final List<PlaceSummary> _result = new ArrayList<PlaceSummary>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlaceSummary _item;
        // A fresh object per row keeps the list entries independent of one another.
        _item = new PlaceSummary();
        _item.placeId = _cursor.getInt(placeId);
        _item.placeName = _cursor.getString(placeName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public void finalize() {
    query.release();
  }
}
