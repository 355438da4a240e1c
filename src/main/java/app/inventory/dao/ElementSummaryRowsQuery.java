/*
 * Turns each row of a prepared query into an ElementSummary holding the row's id and name, and
 * returns the list in cursor order. The cursor is closed in finally, and the query is released to
 * Room on finalize.
 */
package app.inventory.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.inventory.dao.ElementDao.ElementSummary;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ElementSummaryRowsQuery implements Callable<List<ElementSummary>> {
  public final RoomSQLiteQuery query;

  public final ElementoDaoImpl dao;

  public ElementSummaryRowsQuery(ElementoDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public List<ElementSummary> call() {
    final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
    try {
      // Lookup uses aliases rather than table column names, so the SQL must rename its columns to
      // elementId and elementName or this line throws before any row is read.
      final int elementId = CursorUtil.getColumnIndexOrThrow(_cursor, "elementId");
      final int elementName = CursorUtil.getColumnIndexOrThrow(_cursor, "elementName");
      final List<ElementSummary> _result = new ArrayList<ElementSummary>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ElementSummary _item;
        _item = new ElementSummary();
        _item.elementId = _cursor.getInt(elementId);
        _item.elementName = _cursor.getString(elementName);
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
