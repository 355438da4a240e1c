/*
 * Maps every row of a prepared lugares query into a Place list in cursor order. The five column
 * indices are resolved by name before the loop, so extra columns are ignored and a missing one
 * throws before any row is read. The cursor is closed on every path and the query is released on
 * finalize.
 */
package app.inventory.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.inventory.model.Place;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class PlaceListQuery implements Callable<List<Place>> {
  public final RoomSQLiteQuery query;

  public final PlaceDaoImpl dao;

  public PlaceListQuery(PlaceDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public List<Place> call() {
    final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
    try {
      final int id = CursorUtil.getColumnIndexOrThrow(_cursor, "id_lugar");
      final int name = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre_lugar");
      final int address = CursorUtil.getColumnIndexOrThrow(_cursor, "ubicacion_lugar");
      // The city variable holds descripcion_lugar and notes holds foto_lugar, matching the columns
      // PlaceDaoImpl writes those fields to.
      final int city = CursorUtil.getColumnIndexOrThrow(_cursor, "descripcion_lugar");
      final int notes = CursorUtil.getColumnIndexOrThrow(_cursor, "foto_lugar");
      // Capacity is preset to the row count so the list does not grow while it fills.
      final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Place _item;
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
        _item = new Place(_tmpId,_tmpName,_tmpAddress,_tmpCity,_tmpNotes);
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
