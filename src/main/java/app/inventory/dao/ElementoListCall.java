/*
 * Runs a prepared Room query and turns every row into an Element, returning them as an ArrayList
 * in cursor order. Column indexes are looked up by name once before the loop, so the query may
 * return its columns in any order as long as all fourteen are present. The cursor is closed in
 * finally even when a lookup throws, and the query object lasts until finalize.
 */
package app.inventory.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.inventory.model.Element;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class ElementoListCall implements Callable {
  public final ElementoDaoImpl dao;
  public final RoomSQLiteQuery query;

  public ElementoListCall(ElementoDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public void finalize() {
    // release() runs only when this object is collected, not when call() finishes, so call() can run
    // more than once with the same query before that.
    query.release();
  }

  @Override
  @SuppressWarnings("unchecked")
  public Object call() {
    final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
    try {
      // getColumnIndexOrThrow throws when a column is missing, unlike the -1 fallbacks in the
      // DAO's loaders, so the query must select every elemento column.
      final int _cursorIndexOfIdElemento = CursorUtil.getColumnIndexOrThrow(_cursor, "id_elemento");
      final int _cursorIndexOfIdHabitacion = CursorUtil.getColumnIndexOrThrow(_cursor, "id_room");
      final int _cursorIndexOfIdCategoria = CursorUtil.getColumnIndexOrThrow(_cursor, "id_categoria");
      final int _cursorIndexOfNombreElemento = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre_elemento");
      final int _cursorIndexOfDescripcionElemento = CursorUtil.getColumnIndexOrThrow(_cursor, "descripcion_elemento");
      final int _cursorIndexOfMarcaElemento = CursorUtil.getColumnIndexOrThrow(_cursor, "marca_elemento");
      final int _cursorIndexOfSerieElemento = CursorUtil.getColumnIndexOrThrow(_cursor, "serie_elemento");
      final int _cursorIndexOfCantidadElemento = CursorUtil.getColumnIndexOrThrow(_cursor, "cantidad_elemento");
      final int _cursorIndexOfIsContainer = CursorUtil.getColumnIndexOrThrow(_cursor, "is_container");
      final int _cursorIndexOfIdContainer = CursorUtil.getColumnIndexOrThrow(_cursor, "id_container");
      final int _cursorIndexOfTamanoElemento = CursorUtil.getColumnIndexOrThrow(_cursor, "tamano_elemento");
      final int _cursorIndexOfEdadElemento = CursorUtil.getColumnIndexOrThrow(_cursor, "edad_elemento");
      final int _cursorIndexOfPrecioElemento = CursorUtil.getColumnIndexOrThrow(_cursor, "precio_elemento");
      final int _cursorIndexOfFotoElemento = CursorUtil.getColumnIndexOrThrow(_cursor, "foto_elemento");
      // Capacity is the row count; a query with no rows returns an empty list, never null.
      final ArrayList<Element> _result = new ArrayList<Element>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Element _item;
        final int _tmpId;
        // Values are read by column name, so id_room lands in the room id that is passed second to
        // the Element constructor.
        _tmpId = _cursor.getInt(_cursorIndexOfIdElemento);
        final int _tmpRoomId;
        _tmpRoomId = _cursor.getInt(_cursorIndexOfIdHabitacion);
        final int _tmpCategoriaId;
        _tmpCategoriaId = _cursor.getInt(_cursorIndexOfIdCategoria);
        final String _tmpNombre;
        _tmpNombre = _cursor.getString(_cursorIndexOfNombreElemento);
        final String _tmpDescripcion;
        _tmpDescripcion = _cursor.getString(_cursorIndexOfDescripcionElemento);
        final String _tmpMarca;
        _tmpMarca = _cursor.getString(_cursorIndexOfMarcaElemento);
        final String _tmpSerie;
        _tmpSerie = _cursor.getString(_cursorIndexOfSerieElemento);
        final int _tmpCantidad;
        _tmpCantidad = _cursor.getInt(_cursorIndexOfCantidadElemento);
        final boolean _tmpIsContainer;
        final int _tmp;
        // Any nonzero is_container counts as true, matching the 1 or 0 the DAO's adapters bind.
        _tmp = _cursor.getInt(_cursorIndexOfIsContainer);
        _tmpIsContainer = _tmp != 0;
        final int _tmpContainerId;
        _tmpContainerId = _cursor.getInt(_cursorIndexOfIdContainer);
        final int _tmpTamano;
        _tmpTamano = _cursor.getInt(_cursorIndexOfTamanoElemento);
        final int _tmpEdad;
        _tmpEdad = _cursor.getInt(_cursorIndexOfEdadElemento);
        final double _tmpPrecio;
        _tmpPrecio = _cursor.getDouble(_cursorIndexOfPrecioElemento);
        final String _tmpFoto;
        _tmpFoto = _cursor.getString(_cursorIndexOfFotoElemento);
        // Arguments follow the table's column order, the same order in which the DAO's insert and
        // update adapters bind fields.
        _item = new Element(_tmpId,_tmpRoomId,_tmpCategoriaId,_tmpNombre,_tmpDescripcion,_tmpMarca,_tmpSerie,_tmpCantidad,_tmpIsContainer,_tmpContainerId,_tmpTamano,_tmpEdad,_tmpPrecio,_tmpFoto);
        _result.add(_item);
      }
      // A new list is built on every call, so results from earlier calls are never shared.
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
