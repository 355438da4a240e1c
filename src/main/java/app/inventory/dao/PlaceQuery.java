/*
 * Reads at most one Place from a prepared lugares query. The first row is mapped with the same
 * name-based column lookup as the list reader, and null is returned when there are no rows. The
 * cursor is closed in finally and the query is released to Room on finalize.
 */
package app.inventory.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.inventory.model.Place;

import java.util.concurrent.Callable;

public class PlaceQuery implements Callable<Place> {
  public final RoomSQLiteQuery query;

  public final PlaceDaoImpl dao;

  public PlaceQuery(PlaceDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public Place call() {
    final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
    try {
      final int id = CursorUtil.getColumnIndexOrThrow(_cursor, "id_lugar");
      final int name = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre_lugar");
      final int address = CursorUtil.getColumnIndexOrThrow(_cursor, "ubicacion_lugar");
      final int city = CursorUtil.getColumnIndexOrThrow(_cursor, "descripcion_lugar");
      final int notes = CursorUtil.getColumnIndexOrThrow(_cursor, "foto_lugar");
      final Place _result;
      // moveToFirst returns false on an empty result, which is the only path to null; when several
      // rows match, the later ones are discarded.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(id);
        final String _tmpName;
        _tmpName = _cursor.getString(name);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(address);
        final String _tmpCity;
        _tmpCity = _cursor.getString(city);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(notes);
        _result = new Place(_tmpId,_tmpName,_tmpAddress,_tmpCity,_tmpNotes);
      } else {
        _result = null;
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
