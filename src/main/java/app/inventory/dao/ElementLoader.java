/*
 * Runs one Room query on the dao's database and turns its result into at most one Element, with no
 * transaction around the read. The cursor is opened and closed within each call, while the query
 * object lives as long as the loader and is released only when the loader is finalized.
 */
package app.inventory.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.inventory.model.Element;

import java.util.concurrent.Callable;

/**
 * Reads the first row of the cursor into an Element; no row gives null.
 */
public class ElementLoader implements Callable<Element> {
  public final RoomSQLiteQuery query;

  public final ElementoDaoImpl dao;

  public ElementLoader(ElementoDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public Element call() {
    final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
    try {
      // Only the first row is read, and any further rows are ignored.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      // Each column index is looked up by name on this row, so a missing column throws instead of
      // returning. Nonzero is_container maps to true.
      return new Element(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id_elemento")),
              _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id_room")),
              _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id_categoria")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "nombre_elemento")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "descripcion_elemento")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "marca_elemento")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "serie_elemento")),
              _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "cantidad_elemento")),
              _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_container")) != 0,
              _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id_container")),
              _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "tamano_elemento")),
              _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "edad_elemento")),
              _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "precio_elemento")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "foto_elemento")));
    } finally {
      // Runs on both returns and when a column lookup throws.
      _cursor.close();
    }
  }

  @Override
  public void finalize() {
    // Releasing here rather than in call() leaves the query usable for repeated calls.
    query.release();
  }
}
