/*
 * Loads the details of at most one element with the same two-pass scheme, inside a single
 * transaction. Keys are gathered from every row, and the DAO's four loaders fill the room,
 * container name, category and contained-id maps for those keys. Only the first row is then turned
 * into an ElementDetails. An empty cursor returns null.
 */
package app.inventory.dao;

import androidx.collection.LongSparseArray;
import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.db.relation.ElementDetails;
import app.db.relation.RoomWithPlace;
import app.inventory.model.Category;
import app.inventory.model.Element;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Builds at most one ElementDetails, from the first cursor row only, with its room, container
 * text, category and contained ids attached.
 */
public class ElementWithRelationsCallable implements Callable<ElementDetails> {
  private final ElementoDaoImpl dao;

  /**
   * The query is released only in finalize, so repeated call() runs can reuse it.
   */
  private final RoomSQLiteQuery _statement;

  public ElementWithRelationsCallable(ElementoDaoImpl dao,
      RoomSQLiteQuery _statement) {
    this.dao = dao;
    this._statement = _statement;
  }

  @Override
  public ElementDetails call() throws Exception {
    ElementDetails __result = null;
    // The main query and the four lookups share this transaction, so they see one consistent
    // database state.
    this.dao.database.beginTransaction();
    try {
      // Passing true lets Room copy a large result into memory. No cancellation signal is passed.
      final Cursor _cursor = DBUtil.query(this.dao.database, _statement, true, null);
      try {
        // getColumnIndexOrThrow throws, and so aborts the call, if the query lacks any of these
        // fourteen names.
        final int _cursorIndexOfIdElemento = CursorUtil.getColumnIndexOrThrow(_cursor, "id_elemento");
        final int _cursorIndexOfIdRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "id_room");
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
        // collection of relations
        final LongSparseArray
            <RoomWithPlace
            > _collectionRoom = new LongSparseArray
            <RoomWithPlace
            >(10);
        // collection of relations
        final LongSparseArray
            <String
            > _collectionContainer = new LongSparseArray
            <String
            >(10);
        // collection of relations
        final LongSparseArray
            <Category
            > _collectionCategory = new LongSparseArray
            <Category
            >(10);
        // collection of relations
        final LongSparseArray
            <ArrayList<Integer>
            > _collectionContained = new LongSparseArray
            <ArrayList<Integer>
            >(10);
        // The key pass covers every row, not only the first, so the lookups include keys from rows
        // that never become the result. Duplicates collapse: id_categoria values 2, 2 and 5 leave
        // the keys 2 and 5.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfIdRoom)) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfIdRoom);
            _collectionRoom.put(_tmpKey, null);
          }
          if (!_cursor.isNull(_cursorIndexOfIdContainer)) {
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfIdContainer);
            _collectionContainer.put(_tmpKey_1, null);
          }
          if (!_cursor.isNull(_cursorIndexOfIdCategoria)) {
            final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfIdCategoria);
            _collectionCategory.put(_tmpKey_2, null);
          }
          // Contents are keyed by the element's own id rather than by a foreign key column.
          if (!_cursor.isNull(_cursorIndexOfIdElemento)) {
            final long _tmpKey_3;
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfIdElemento);
            ArrayList
                <Integer
                > _tmpContainedIds = _collectionContained.get(_tmpKey_3);
            // A list is made only on the first sighting of an id, so all rows with that id share
            // it.
            if (_tmpContainedIds == null) {
              _tmpContainedIds = new ArrayList
                  <Integer
                  >();
              _collectionContained.put(_tmpKey_3, _tmpContainedIds);
            }
          }
        }
        _cursor.moveToPosition(-1);
        {
          // The lookups must finish before moveToFirst below, because the result reads its
          // relations straight from these maps.
          this.dao.loadUbicaciones(_collectionRoom);
        }
        {
          this.dao.loadElementoNames(_collectionContainer);
        }
        {
          this.dao.loadCategorias(_collectionCategory);
        }
        {
          // Whatever list loadContainerChildIds leaves under the element id becomes containedIds.
          this.dao.loadContainerChildIds(_collectionContained);
        }
        // moveToFirst returns false on an empty cursor, which leaves the result null. With several
        // rows, the later ones only contribute lookup keys.
        if (_cursor.moveToFirst()) {
          final Element _tmpElement;
          // The Element is null only when all fourteen columns are null. Even then a non-null
          // ElementDetails is returned.
          if (! (_cursor.isNull(_cursorIndexOfIdElemento) && _cursor.isNull(_cursorIndexOfIdRoom) && _cursor.isNull(_cursorIndexOfIdCategoria) && _cursor.isNull(_cursorIndexOfNombreElemento) && _cursor.isNull(_cursorIndexOfDescripcionElemento) && _cursor.isNull(_cursorIndexOfMarcaElemento) && _cursor.isNull(_cursorIndexOfSerieElemento) && _cursor.isNull(_cursorIndexOfCantidadElemento) && _cursor.isNull(_cursorIndexOfIsContainer) && _cursor.isNull(_cursorIndexOfIdContainer) && _cursor.isNull(_cursorIndexOfTamanoElemento) && _cursor.isNull(_cursorIndexOfEdadElemento) && _cursor.isNull(_cursorIndexOfPrecioElemento) && _cursor.isNull(_cursorIndexOfFotoElemento))) {
            final int _tmpIdElemento;
            _tmpIdElemento = _cursor.getInt(_cursorIndexOfIdElemento);
            final int _tmpIdRoom;
            _tmpIdRoom = _cursor.getInt(_cursorIndexOfIdRoom);
            final int _tmpIdCategoria;
            _tmpIdCategoria = _cursor.getInt(_cursorIndexOfIdCategoria);
            final String _tmpNombreElemento;
            _tmpNombreElemento = _cursor.getString(_cursorIndexOfNombreElemento);
            final String _tmpDescripcionElemento;
            _tmpDescripcionElemento = _cursor.getString(_cursorIndexOfDescripcionElemento);
            final String _tmpMarcaElemento;
            _tmpMarcaElemento = _cursor.getString(_cursorIndexOfMarcaElemento);
            final String _tmpSerieElemento;
            _tmpSerieElemento = _cursor.getString(_cursorIndexOfSerieElemento);
            final int _tmpCantidadElemento;
            _tmpCantidadElemento = _cursor.getInt(_cursorIndexOfCantidadElemento);
            final boolean _tmpIs_container;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsContainer);
            // Any non-zero stored integer reads as true. For example, 1 gives true and 0 gives
            // false.
            _tmpIs_container = _tmp != 0;
            final int _tmpIdContainer;
            _tmpIdContainer = _cursor.getInt(_cursorIndexOfIdContainer);
            final int _tmpTamanoElemento;
            _tmpTamanoElemento = _cursor.getInt(_cursorIndexOfTamanoElemento);
            final int _tmpEdadElemento;
            _tmpEdadElemento = _cursor.getInt(_cursorIndexOfEdadElemento);
            final double _tmpPrecioElemento;
            _tmpPrecioElemento = _cursor.getDouble(_cursorIndexOfPrecioElemento);
            final String _tmpFotoElemento;
            _tmpFotoElemento = _cursor.getString(_cursorIndexOfFotoElemento);
            _tmpElement = new Element(_tmpIdElemento,_tmpIdRoom,_tmpIdCategoria,_tmpNombreElemento,_tmpDescripcionElemento,_tmpMarcaElemento,_tmpSerieElemento,_tmpCantidadElemento,_tmpIs_container,_tmpIdContainer,_tmpTamanoElemento,_tmpEdadElemento,_tmpPrecioElemento,_tmpFotoElemento);
          }  else  {
            _tmpElement = null;
          }
          final RoomWithPlace _tmpRoom;
          // A null key column skips the map and gives a null room. A non-null key yields whatever
          // loadUbicaciones stored, possibly null.
          if (!_cursor.isNull(_cursorIndexOfIdRoom)) {
            final long _tmpKey_4;
            _tmpKey_4 = _cursor.getLong(_cursorIndexOfIdRoom);
            _tmpRoom = _collectionRoom.get(_tmpKey_4);
          }  else  {
            _tmpRoom = null;
          }
          final String _tmpContainer;
          // The container text comes from the id_container key, not from the element's own id.
          if (!_cursor.isNull(_cursorIndexOfIdContainer)) {
            final long _tmpKey_5;
            _tmpKey_5 = _cursor.getLong(_cursorIndexOfIdContainer);
            _tmpContainer = _collectionContainer.get(_tmpKey_5);
          }  else  {
            _tmpContainer = null;
          }
          final Category _tmpCategory;
          // The category follows the same rule: a null key gives null, otherwise the stored value.
          if (!_cursor.isNull(_cursorIndexOfIdCategoria)) {
            final long _tmpKey_6;
            _tmpKey_6 = _cursor.getLong(_cursorIndexOfIdCategoria);
            _tmpCategory = _collectionCategory.get(_tmpKey_6);
          }  else  {
            _tmpCategory = null;
          }
          final ArrayList
              <Integer
              > _tmpContainedIds;
          // The lookup uses id_elemento, the key the list was created under in the key pass.
          if (!_cursor.isNull(_cursorIndexOfIdElemento)) {
            _tmpContainedIds = _collectionContained.get(_cursor.getLong(_cursorIndexOfIdElemento));
          }  else  {
            _tmpContainedIds = null;
          }
          // containedIds is never null. An empty list stands in when the id column is null or no list
          // was found.
          final ArrayList
              <Integer
              > _tmpContainedIds_1 = _tmpContainedIds != null ? _tmpContainedIds : new ArrayList
              <Integer
              >();
          __result = new ElementDetails();
          __result.element = _tmpElement;
          __result.roomWithPlace = _tmpRoom;
          __result.containerName = _tmpContainer;
          __result.category = _tmpCategory;
          __result.containedIds = _tmpContainedIds_1;
        }
        // The commit happens only after the result is built. An exception before this point makes
        // endTransaction roll back.
        this.dao.database.setTransactionSuccessful();
      } finally {
        // Closing the cursor in the inner finally guarantees it closes before endTransaction on
        // every path.
        _cursor.close();
      }
    } finally {
      this.dao.database.endTransaction();
    }
    // This is null for an empty cursor, and otherwise one ElementDetails built from the first row.
    return __result;
  }

  
  /**
   * The pooled query goes back only on finalization, not after each call.
   */
  @SuppressWarnings("deprecation")
	@Override
  public void finalize() {
    _statement.release();
  }
}
