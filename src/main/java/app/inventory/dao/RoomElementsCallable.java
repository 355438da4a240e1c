/*
 * Runs a caller-supplied element query inside one transaction and maps every result row to an
 * ElementDetails with its room, container name, category and contained-id list. call() scans the
 * cursor twice. The first scan gathers the distinct related ids into four maps, the dao's four
 * loaders populate those maps, and the second scan builds each result from the row plus the loaded
 * values. The query is owned by this object for its whole lifetime and is released on
 * finalization.
 */
package app.inventory.dao;

import android.database.Cursor;

import app.inventory.model.Category;
import app.inventory.model.Element;
import app.db.relation.ElementDetails;
import app.db.relation.RoomWithPlace;

import androidx.collection.LongSparseArray;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class RoomElementsCallable implements Callable<List<ElementDetails>> {
  /**
   * The bound query; its rows must contain all fourteen columns resolved in call(), and the same
   * query is reused by each call.
   */
  public final RoomSQLiteQuery _statement;

  /**
   * Gives access to the database used for the transaction and to the four loaders called between
   * the scans.
   */
  public final ElementoDaoImpl dao;

  public RoomElementsCallable(ElementoDaoImpl dao, RoomSQLiteQuery _statement) {
    this.dao = dao;
    this._statement = _statement;
  }

  /**
   * release() runs on the statement only here, never in call(), so the same callable can be called again
   * while it is still reachable.
   */
  @Override
  public void finalize() {
    _statement.release();
  }

  @Override
  public List<ElementDetails> call() throws Exception {
    // Everything after this sits inside try/finally, so endTransaction() runs even if the query, a loader or a
    // row read throws.
    dao.database.beginTransaction();
    try {
      // The cursor is scanned twice, so it needs to support rewinding after the first scan.
      final Cursor _cursor = DBUtil.query(dao.database, _statement, true, null);
      try {
        // Throws at once if the query lacks a column. Each index is found once and then reused for
        // every row.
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
        // Maps from long id; 10 is only the starting capacity.
        final LongSparseArray<RoomWithPlace> _collectionRoom = new LongSparseArray<RoomWithPlace>(10);
        final LongSparseArray<String> _collectionContainer = new LongSparseArray<String>(10);
        final LongSparseArray<Category> _collectionCategoria = new LongSparseArray<Category>(10);
        final LongSparseArray<ArrayList<Integer>> _collectionElemento = new LongSparseArray<ArrayList<Integer>>(10);
        // First pass: collect the keys of all related rows so they can be loaded in bulk
        while (_cursor.moveToNext()) {
          long _tmpKey;
          // Keys are inserted with null values and a repeated id overwrites itself, so each
          // distinct id is stored exactly once.
          if (!_cursor.isNull(_cursorIndexOfIdRoom)) {
            _tmpKey = _cursor.getLong(_cursorIndexOfIdRoom);
            _collectionRoom.put(_tmpKey, null);
          }
          if (!_cursor.isNull(_cursorIndexOfIdContainer)) {
            _tmpKey = _cursor.getLong(_cursorIndexOfIdContainer);
            _collectionContainer.put(_tmpKey, null);
          }
          if (!_cursor.isNull(_cursorIndexOfIdCategoria)) {
            _tmpKey = _cursor.getLong(_cursorIndexOfIdCategoria);
            _collectionCategoria.put(_tmpKey, null);
          }
          if (!_cursor.isNull(_cursorIndexOfIdElemento)) {
            _tmpKey = _cursor.getLong(_cursorIndexOfIdElemento);
            // This is the only map whose values start as empty lists rather than null. The
            // existing entry is checked first so a repeated id keeps its list.
            ArrayList<Integer> _tmpIdx = _collectionElemento.get(_tmpKey);
            if (_tmpIdx == null) {
              _tmpIdx =  new ArrayList<>();
              _collectionElemento.put(_tmpKey, _tmpIdx);
            }
          }
        }
        // Moves back to before the first row; without this the second scan's moveToNext() would
        // return false immediately.
        _cursor.moveToPosition(-1);
        // The loaders run after every key is known and before the second scan reads the values
        // they fill, all within the query's transaction.
        dao.loadUbicaciones(_collectionRoom);
        dao.loadElementoNames(_collectionContainer);
        dao.loadCategorias(_collectionCategoria);
        dao.loadContainerChildIds(_collectionElemento);
        // Exactly one item is added per row, so the capacity matches the final size, and no rows
        // give an empty list.
        final List<ElementDetails> _result =  new ArrayList<>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ElementDetails _item;
          final Element _tmpElement;
          // The embedded element is null only when all of its columns are null
          if (! (_cursor.isNull(_cursorIndexOfIdElemento) && _cursor.isNull(_cursorIndexOfIdRoom) && _cursor.isNull(_cursorIndexOfIdCategoria) && _cursor.isNull(_cursorIndexOfNombreElemento) && _cursor.isNull(_cursorIndexOfDescripcionElemento) && _cursor.isNull(_cursorIndexOfMarcaElemento) && _cursor.isNull(_cursorIndexOfSerieElemento) && _cursor.isNull(_cursorIndexOfCantidadElemento) && _cursor.isNull(_cursorIndexOfIsContainer) && _cursor.isNull(_cursorIndexOfIdContainer) && _cursor.isNull(_cursorIndexOfTamanoElemento) && _cursor.isNull(_cursorIndexOfEdadElemento) && _cursor.isNull(_cursorIndexOfPrecioElemento) && _cursor.isNull(_cursorIndexOfFotoElemento))) {
            // is_container is an int column here, and nonzero means true, so 1 becomes true and 0
            // becomes false.
            _tmpElement =  new Element(_cursor.getInt(_cursorIndexOfIdElemento),_cursor.getInt(_cursorIndexOfIdRoom),_cursor.getInt(_cursorIndexOfIdCategoria),_cursor.getString(_cursorIndexOfNombreElemento),_cursor.getString(_cursorIndexOfDescripcionElemento),_cursor.getString(_cursorIndexOfMarcaElemento),_cursor.getString(_cursorIndexOfSerieElemento),_cursor.getInt(_cursorIndexOfCantidadElemento),_cursor.getInt(_cursorIndexOfIsContainer) != 0,_cursor.getInt(_cursorIndexOfIdContainer),_cursor.getInt(_cursorIndexOfTamanoElemento),_cursor.getInt(_cursorIndexOfEdadElemento),_cursor.getDouble(_cursorIndexOfPrecioElemento),_cursor.getString(_cursorIndexOfFotoElemento));
          }  else  {
            _tmpElement = null;
          }
          final RoomWithPlace _tmpRoomWithPlace;
          final long _tmpKey_1;
          if (!_cursor.isNull(_cursorIndexOfIdRoom)) {
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfIdRoom);
            // A key the loader left unfilled still holds null, so a non-null id_room may still
            // produce a null roomWithPlace.
            _tmpRoomWithPlace = _collectionRoom.get(_tmpKey_1);
          }  else  {
            _tmpRoomWithPlace = null;
          }
          final String _tmpContainer;
          final long _tmpKey_2;
          if (!_cursor.isNull(_cursorIndexOfIdContainer)) {
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfIdContainer);
            _tmpContainer = _collectionContainer.get(_tmpKey_2);
          }  else  {
            _tmpContainer = null;
          }
          final Category _tmpCategoria;
          final long _tmpKey_3;
          if (!_cursor.isNull(_cursorIndexOfIdCategoria)) {
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfIdCategoria);
            _tmpCategoria = _collectionCategoria.get(_tmpKey_3);
          }  else  {
            _tmpCategoria = null;
          }
          ArrayList<Integer> _tmpElementoCollection;
          final long _tmpKey_4;
          if (!_cursor.isNull(_cursorIndexOfIdElemento)) {
            _tmpKey_4 = _cursor.getLong(_cursorIndexOfIdElemento);
            // The list is taken from the map without copying, so rows with the same id_elemento
            // share one list instance.
            _tmpElementoCollection = _collectionElemento.get(_tmpKey_4);
          }  else  {
            _tmpElementoCollection = null;
          }
          // containedIds is never null: a null id_elemento, or an id missing from the map, gets a
          // fresh empty list.
          if (_tmpElementoCollection == null) {
            _tmpElementoCollection =  new ArrayList<>();
          }
          _item =  new ElementDetails();
          _item.element = _tmpElement;
          _item.roomWithPlace = _tmpRoomWithPlace;
          // containerName is filled from the id_container lookup, not from foto_elemento.
          _item.containerName = _tmpContainer;
          _item.category = _tmpCategoria;
          _item.containedIds = _tmpElementoCollection;
          _result.add(_item);
        }
        // setTransactionSuccessful() is reached only after the last row is added; any exception before it goes straight
        // to the finally blocks.
        dao.database.setTransactionSuccessful();
        // The list is returned after the success mark, and the finally blocks still run on the way
        // out.
        return _result;
      } finally {
        // The cursor is closed before endTransaction() runs in the outer finally.
        _cursor.close();
      }
    } finally {
      // Commits if setTransactionSuccessful() was reached, otherwise rolls the transaction back.
      dao.database.endTransaction();
    }
  }
}
