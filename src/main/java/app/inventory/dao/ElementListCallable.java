/*
 * Runs a prepared Room query and a set of DAO lookups inside one database transaction, and returns
 * a list of element details. The first cursor pass records the distinct room, container, category
 * and element ids in four LongSparseArray maps. Each map is then passed to its matching loader on
 * the DAO. The second pass reads the loaded values back by the same keys. So the loaders must run
 * between the two passes, and the cursor must be rewound before the second one.
 */
package app.inventory.dao;

import androidx.collection.LongSparseArray;
import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.inventory.model.Category;
import app.inventory.model.Element;
import app.db.relation.ElementDetails;
import app.db.relation.RoomWithPlace;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Turns every cursor row into an ElementDetails with room, container text, category and contained ids,
 * reading the rows once for keys and once for results.
 */
public class ElementListCallable implements Callable<List<ElementDetails>> {
  private final ElementoDaoImpl dao;

  /**
   * The query is released only in finalize, not at the end of call(), so call() can run it again.
   */
  private final RoomSQLiteQuery _statement;

  public ElementListCallable(ElementoDaoImpl dao, RoomSQLiteQuery _statement) {
    this.dao = dao;
    this._statement = _statement;
  }

  @Override
  public List<ElementDetails> call() throws Exception {
    List<ElementDetails> __result = null;
    // The main query and all four loader lookups run in this one transaction, so they read the
    // same database state. The transaction commits only after every row has been built.
    this.dao.database.beginTransaction();
    try {
      // Passing true lets Room copy a large result into memory before it is read. No cancellation
      // signal is supplied.
      final Cursor _cursor = DBUtil.query(this.dao.database, _statement, true, null);
      try {
        // Each index is resolved once, before any row is read. getColumnIndexOrThrow fails the
        // whole call if the query does not return that column name.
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
        // In the key pass, put(key, null) only records a key, and a repeated key overwrites the
        // same slot. For example, rows with id_room 3, 3 and 7 leave two keys, 3 and 7, so each
        // room is looked up once.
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
          // Content lists are keyed by the element's own id.
          if (!_cursor.isNull(_cursorIndexOfIdElemento)) {
            final long _tmpKey_3;
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfIdElemento);
            ArrayList
                <Integer
                > _tmpContainedIds = _collectionContained.get(_tmpKey_3);
            // A list is created only the first time an element id appears, so repeated rows for
            // one element share a single list.
            if (_tmpContainedIds == null) {
              _tmpContainedIds = new ArrayList
                  <Integer
                  >();
              _collectionContained.put(_tmpKey_3, _tmpContainedIds);
            }
          }
        }
        // Rewinds to before the first row. Without this, the second moveToNext loop would start
        // past the end and add nothing.
        _cursor.moveToPosition(-1);
        {
          // The result pass reads whatever value a loader leaves under a key. A key still mapped
          // to null gives that row a null relation.
          this.dao.loadUbicaciones(_collectionRoom);
        }
        {
          this.dao.loadElementoNames(_collectionContainer);
        }
        {
          this.dao.loadCategorias(_collectionCategory);
        }
        {
          this.dao.loadContainerChildIds(_collectionContained);
        }
        // Sized to the row count. One ElementDetails is added per row, so zero rows give an empty
        // list rather than null.
        __result = new ArrayList<ElementDetails>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ElementDetails _item;
          final Element _tmpElement;
          // The Element is built unless all fourteen columns are null. An entirely null row still
          // produces an ElementDetails, with element set to null.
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
            // The flag is stored as an integer, and any non-zero value counts as true: 1 gives
            // true, 0 gives false.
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
          // Each relation checks its key column for null first. A null key skips the map and gives
          // a null relation. A non-null key returns whatever the loader stored, which may itself
          // be null.
          if (!_cursor.isNull(_cursorIndexOfIdRoom)) {
            final long _tmpKey_4;
            _tmpKey_4 = _cursor.getLong(_cursorIndexOfIdRoom);
            _tmpRoom = _collectionRoom.get(_tmpKey_4);
          }  else  {
            _tmpRoom = null;
          }
          final String _tmpContainer;
          // The container text is keyed by this row's id_container, not by the element's own id.
          if (!_cursor.isNull(_cursorIndexOfIdContainer)) {
            final long _tmpKey_5;
            _tmpKey_5 = _cursor.getLong(_cursorIndexOfIdContainer);
            _tmpContainer = _collectionContainer.get(_tmpKey_5);
          }  else  {
            _tmpContainer = null;
          }
          final Category _tmpCategory;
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
          // This uses the same id_elemento key under which the key pass created the list.
          if (!_cursor.isNull(_cursorIndexOfIdElemento)) {
            _tmpContainedIds = _collectionContained.get(_cursor.getLong(_cursorIndexOfIdElemento));
          }  else  {
            _tmpContainedIds = null;
          }
          // containedIds is never null. An empty list is used when the id column is null or no list
          // was found.
          final ArrayList
              <Integer
              > _tmpContainedIds_1 = _tmpContainedIds != null ? _tmpContainedIds : new ArrayList
              <Integer
              >();
          _item = new ElementDetails();
          _item.element = _tmpElement;
          _item.roomWithPlace = _tmpRoom;
          _item.containerName = _tmpContainer;
          _item.category = _tmpCategory;
          _item.containedIds = _tmpContainedIds_1;
          // Items are added in cursor order.
          __result.add(_item);
        }
        // This is reached only after every row is built. If anything throws earlier,
        // endTransaction rolls back instead of committing.
        this.dao.database.setTransactionSuccessful();
      } finally {
        // The cursor is closed in the inner finally, so on every path it closes before the
        // transaction ends.
        _cursor.close();
      }
    } finally {
      this.dao.database.endTransaction();
    }
    // Returned only after the transaction has ended. Any exception from the query, a loader or a
    // row propagates instead.
    return __result;
  }

  /**
   * The pooled query is handed back only when the callable is finalized, so it stays usable across
   * repeated calls.
   */
  @SuppressWarnings("deprecation")

  @Override
  public void finalize() {
    _statement.release();
  }
}
