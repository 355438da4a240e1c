/*
 * Maps Element objects to the elemento table and loads related rows into maps the caller supplies.
 * The constructor builds two adapters that bind an Element's fields to insert or update SQL, plus
 * two shared delete statements, and insertAll wraps a helper's writes in one transaction. Each
 * load method takes a LongSparseArray whose keys are ids, queries one table with an IN list, and
 * writes the results back into that same map, which the caller then reads. loadUbicaciones calls
 * loadLugares between two passes over its cursor to attach places to rooms, and the Callable
 * classes in this package run their queries through the public database field.
 */
package app.inventory.dao;

import androidx.collection.LongSparseArray;
import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.inventory.model.Category;
import app.inventory.model.Element;
import app.inventory.model.Place;
import app.inventory.model.Room;
import app.db.relation.RoomWithPlace;

import java.util.ArrayList;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ElementoDaoImpl implements ElementDao {
  // Shared by every adapter, statement and loader here, and read directly by the Callable classes
  // in this package when they run their queries.
  public final RoomDatabase database;

  public final EntityInsertionAdapter<Element> insertionAdapter;

  public final EntityDeletionOrUpdateAdapter<Element> updateAdapter;

  // Room compiles this once and reuses it; its one placeholder takes a single id per execution.
  public final SharedSQLiteStatement deleteByIdStatement;

  // Its SQL has no WHERE clause, so executing it empties the elemento table.
  public final SharedSQLiteStatement deleteAllStatement;

  public ElementoDaoImpl(RoomDatabase __db) {
    this.database = __db;
    // INSERT OR REPLACE makes a row whose key conflicts with an existing row replace that row
    // instead of failing, and nullif(?, 0) turns an id of 0 into NULL, so an Element with id 0 is
    // inserted with a NULL id rather than 0.
    this.insertionAdapter = new EntityInsertionAdapter<Element>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `elemento` (`id_elemento`,`id_room`,`id_categoria`,`nombre_elemento`,`descripcion_elemento`,`marca_elemento`,`serie_elemento`,`cantidad_elemento`,`is_container`,`id_container`,`tamano_elemento`,`edad_elemento`,`precio_elemento`,`foto_elemento`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Element value) {
        // Bind indexes 1 to 14 follow the column list in createQuery one to one, so adding or
        // moving a column means changing both the SQL and these binds.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.roomId);
        stmt.bindLong(3, value.categoryId);
        // bindString rejects null, so each String field that may be null goes through bindNull
        // instead.
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        if (value.description == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.description);
        }
        if (value.brand == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.brand);
        }
        if (value.serial == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.serial);
        }
        stmt.bindLong(8, value.quantity);
        // Booleans are stored as 1 or 0; ElementoListCall reads any nonzero value back as true.
        final int _tmp = value.isContainer ? 1 : 0;
        stmt.bindLong(9, _tmp);
        stmt.bindLong(10, value.containerId);
        stmt.bindLong(11, value.size);
        stmt.bindLong(12, value.age);
        stmt.bindDouble(13, value.price);
        if (value.imageUri == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.imageUri);
        }
      }
    };
    // UPDATE OR REPLACE sets all fourteen columns, id_elemento included, on the row matched by
    // parameter 15.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Element>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `elemento` SET `id_elemento` = ?,`id_room` = ?,`id_categoria` = ?,`nombre_elemento` = ?,`descripcion_elemento` = ?,`marca_elemento` = ?,`serie_elemento` = ?,`cantidad_elemento` = ?,`is_container` = ?,`id_container` = ?,`tamano_elemento` = ?,`edad_elemento` = ?,`precio_elemento` = ?,`foto_elemento` = ? WHERE `id_elemento` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Element value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.roomId);
        stmt.bindLong(3, value.categoryId);
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        if (value.description == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.description);
        }
        if (value.brand == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.brand);
        }
        if (value.serial == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.serial);
        }
        stmt.bindLong(8, value.quantity);
        final int _tmp = value.isContainer ? 1 : 0;
        stmt.bindLong(9, _tmp);
        stmt.bindLong(10, value.containerId);
        stmt.bindLong(11, value.size);
        stmt.bindLong(12, value.age);
        stmt.bindDouble(13, value.price);
        if (value.imageUri == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.imageUri);
        }
        // The WHERE id is the same value bound to the SET id at index 1, so an update never moves
        // a row to another key, and an Element whose id has no row changes nothing.
        stmt.bindLong(15, value.id);
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final StringBuilder _stringBuilder = new StringBuilder();
        // The IN list holds one fixed placeholder, so each execution deletes at most the one row
        // whose id is bound; binding 7 removes only id_elemento 7.
        _stringBuilder.append("DELETE FROM elemento WHERE id_elemento IN (");
        _stringBuilder.append("?");
        _stringBuilder.append(")");
        return _stringBuilder.toString();
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM elemento");
        return _stringBuilder.toString();
      }
    };
  }

  @Override
  public void insertAll(final ArrayList<Element> elementos) {
    // endTransaction() sits in finally, so it runs whether or not replaceAll throws; setTransactionSuccessful() is reached only after
    // replaceAll returns normally.
    this.database.beginTransaction();
    try {
      // If replaceAll throws, the transaction ends without being marked successful and its writes
      // are rolled back, so the list is saved whole or not at all.
      ElementReplaceHelper.replaceAll(this, elementos);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Fills each key of _map with the Place whose id_lugar equals that key; keys with no matching
  // row keep the value they already had, which is null when called from loadUbicaciones.
  public final void loadLugares(final LongSparseArray<Place> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // SQLite caps the number of bound parameters per statement, so larger maps are split into
    // chunks of 999 keys run through the recursive call; 2500 keys run as 999, 999 and a final
    // 502.
    if (_map.size() > 999) {
      LongSparseArray<Place> _tmpInnerMap = new LongSparseArray<Place>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Chunk keys start with null values; the recursive call fills them, and the filled chunk
        // is handed to _map.putAll before a new chunk starts.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadLugares(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<Place>(999);
          _tmpIndex = 0;
        }
      }
      // Flushes the last partial chunk; with exactly 1998 keys _tmpIndex is 0 here and nothing
      // more runs.
      if (_tmpIndex > 0) {
        loadLugares(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `nombre_lugar`,`id_lugar` FROM `lugares` WHERE `id_lugar` IN (");
    final int _inputSize = _map.size();
    // Appends one comma-separated ? per key, so n keys give n placeholders and _argCount equals n.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys bind in the map's ascending key order, starting at index 1.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(this.database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id_lugar");
      // Without the key column no row can be matched, so the method returns with every value
      // unchanged; the finally block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfIdLugar = CursorUtil.getColumnIndex(_cursor, "id_lugar");
      final int _cursorIndexOfNombreLugar = CursorUtil.getColumnIndex(_cursor, "nombre_lugar");
      // The SELECT lists only nombre_lugar and id_lugar, so these three indexes are -1 and every
      // Place built here gets null for those fields.
      final int _cursorIndexOfUbicacionLugar = CursorUtil.getColumnIndex(_cursor, "ubicacion_lugar");
      final int _cursorIndexOfDescripcionLugar = CursorUtil.getColumnIndex(_cursor, "descripcion_lugar");
      final int _cursorIndexOfFotoLugar = CursorUtil.getColumnIndex(_cursor, "foto_lugar");
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          // Rows whose id is not a key in _map are ignored, and a later row with the same id
          // overwrites the earlier Place.
          if (_map.containsKey(_tmpKey)) {
            final Place _item_1;
            final int _tmp;
            if (_cursorIndexOfIdLugar == -1) {
              _tmp = 0;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIdLugar);
            }
            final String _tmp_1;
            if (_cursorIndexOfNombreLugar == -1) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfNombreLugar);
            }
            final String _tmp_2;
            if (_cursorIndexOfUbicacionLugar == -1) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfUbicacionLugar);
            }
            final String _tmp_3;
            if (_cursorIndexOfDescripcionLugar == -1) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDescripcionLugar);
            }
            final String _tmp_4;
            if (_cursorIndexOfFotoLugar == -1) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfFotoLugar);
            }
            _item_1 = new Place(_tmp,_tmp_1,_tmp_2,_tmp_3,_tmp_4);
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each key of _map with a RoomWithPlace built from the habitacion row whose id_habitacion
  // equals that key, with its Place fetched through loadLugares; large maps are chunked by 999
  // keys as in loadLugares.
  public final void loadUbicaciones(final LongSparseArray<RoomWithPlace> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      LongSparseArray<RoomWithPlace> _tmpInnerMap = new LongSparseArray<RoomWithPlace>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadUbicaciones(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<RoomWithPlace>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadUbicaciones(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `id_lugar`,`nombre_habitacion`,`id_habitacion` FROM `habitacion` WHERE `id_habitacion` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(this.database, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id_habitacion");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfIdHabitacion = CursorUtil.getColumnIndex(_cursor, "id_habitacion");
      final int _cursorIndexOfIdLugar = CursorUtil.getColumnIndex(_cursor, "id_lugar");
      final int _cursorIndexOfNombreHabitacion = CursorUtil.getColumnIndex(_cursor, "nombre_habitacion");
      // The SELECT has no tamano_habitacion or foto_habitacion, so these indexes are -1 and each
      // Room gets 0 and null for them.
      final int _cursorIndexOfTamanoHabitacion = CursorUtil.getColumnIndex(_cursor, "tamano_habitacion");
      final int _cursorIndexOfFotoHabitacion = CursorUtil.getColumnIndex(_cursor, "foto_habitacion");
      // First pass: every non-null id_lugar becomes a key with a null value, so a place shared by
      // several rooms is queried once.
      final LongSparseArray<Place> _collectionPlace = new LongSparseArray<Place>(10);
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfIdLugar)) {
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfIdLugar);
          _collectionPlace.put(_tmpKey_1, null);
        }
      }
      // Rewinds to before the first row so the second pass starts at row one; loadLugares must run
      // first so the lookups below find filled values.
      _cursor.moveToPosition(-1);
      loadLugares(_collectionPlace);
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          if (_map.containsKey(_tmpKey)) {
            final Room _tmpRoom;
            // the room stays null only when all of its columns are missing or null
            if (((_cursorIndexOfIdHabitacion == -1 || _cursor.isNull(_cursorIndexOfIdHabitacion)) && (_cursorIndexOfIdLugar == -1 || _cursor.isNull(_cursorIndexOfIdLugar)) && (_cursorIndexOfNombreHabitacion == -1 || _cursor.isNull(_cursorIndexOfNombreHabitacion)) && (_cursorIndexOfTamanoHabitacion == -1 || _cursor.isNull(_cursorIndexOfTamanoHabitacion)) && (_cursorIndexOfFotoHabitacion == -1 || _cursor.isNull(_cursorIndexOfFotoHabitacion))) == false) {
              final int _tmp_1;
              if (_cursorIndexOfIdHabitacion == -1) {
                _tmp_1 = 0;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfIdHabitacion);
              }
              final int _tmp_2;
              if (_cursorIndexOfIdLugar == -1) {
                _tmp_2 = 0;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfIdLugar);
              }
              final String _tmp_3;
              if (_cursorIndexOfNombreHabitacion == -1) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfNombreHabitacion);
              }
              final int _tmp_4;
              if (_cursorIndexOfTamanoHabitacion == -1) {
                _tmp_4 = 0;
              } else {
                _tmp_4 = _cursor.getInt(_cursorIndexOfTamanoHabitacion);
              }
              final String _tmp_5;
              if (_cursorIndexOfFotoHabitacion == -1) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfFotoHabitacion);
              }
              _tmpRoom = new Room(_tmp_1,_tmp_2,_tmp_3,_tmp_4,_tmp_5);
            } else {
              _tmpRoom = null;
            }
            final Place _tmpPlace;
            // A room whose id_lugar has no row in lugares gets a null place, because its key still
            // holds the null put in the first pass.
            if (!_cursor.isNull(_cursorIndexOfIdLugar)) {
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfIdLugar);
              _tmpPlace = _collectionPlace.get(_tmpKey_2);
            } else {
              _tmpPlace = null;
            }
            // A new RoomWithPlace replaces whatever the key held, even when both room and place
            // end up null.
            final RoomWithPlace _item_1 = new RoomWithPlace();
            _item_1.room = _tmpRoom;
            _item_1.place = _tmpPlace;
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each key of _map with a Category built from the categoria row with that id_categoria;
  // unmatched keys keep their value, and more than 999 keys are chunked as in loadLugares.
  public final void loadCategorias(final LongSparseArray<Category> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      LongSparseArray<Category> _tmpInnerMap = new LongSparseArray<Category>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadCategorias(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<Category>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadCategorias(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `nombre_categoria`,`icono_categoria`,`id_categoria` FROM `categoria` WHERE `id_categoria` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(this.database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id_categoria");
      if (_itemKeyIndex == -1) {
        return;
      }
      // All three columns read here appear in the SELECT, so unlike loadLugares no field falls
      // back to its default.
      final int _cursorIndexOfIdCategoria = CursorUtil.getColumnIndex(_cursor, "id_categoria");
      final int _cursorIndexOfNombreCategoria = CursorUtil.getColumnIndex(_cursor, "nombre_categoria");
      final int _cursorIndexOfIconoCategoria = CursorUtil.getColumnIndex(_cursor, "icono_categoria");
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          if (_map.containsKey(_tmpKey)) {
            final Category _item_1;
            final int _tmpIdCategoria;
            if (_cursorIndexOfIdCategoria == -1) {
              _tmpIdCategoria = 0;
            } else {
              _tmpIdCategoria = _cursor.getInt(_cursorIndexOfIdCategoria);
            }
            final String _tmpNombre;
            if (_cursorIndexOfNombreCategoria == -1) {
              _tmpNombre = null;
            } else {
              _tmpNombre = _cursor.getString(_cursorIndexOfNombreCategoria);
            }
            final String _tmpIcono;
            if (_cursorIndexOfIconoCategoria == -1) {
              _tmpIcono = null;
            } else {
              _tmpIcono = _cursor.getString(_cursorIndexOfIconoCategoria);
            }
            _item_1 = new Category(_tmpIdCategoria,_tmpNombre,_tmpIcono);
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Maps each element id key to its nombre_elemento, leaving keys with no matching row unchanged;
  // more than 999 keys are chunked as in loadLugares.
  public final void loadElementoNames(final LongSparseArray<String> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      LongSparseArray<String> _tmpInnerMap = new LongSparseArray<String>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadElementoNames(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<String>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadElementoNames(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `nombre_elemento`,`id_elemento` FROM `elemento` WHERE `id_elemento` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(this.database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id_elemento");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          if (_map.containsKey(_tmpKey)) {
            final String _item_1;
            // Column 0 is nombre_elemento only because it comes first in the SELECT; reordering
            // that SELECT changes what is read here.
            _item_1 = _cursor.getString(0);
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends to each key's list the id_elemento of every row whose id_container equals that key.
  // The caller must put a non-null list under each key: rows for a key whose list is null are
  // skipped, and the map itself is never written to.
  public final void loadContainerChildIds(final LongSparseArray<ArrayList<Integer>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide;
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<Integer>> _tmpInnerMap = new LongSparseArray<ArrayList<Integer>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Unlike the other loaders, each chunk entry gets _map.valueAt(_mapIndex) instead of null, and
        // no chunk is handed back to _map. Results reach the caller only through the lists the
        // chunk holds.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadContainerChildIds(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Integer>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadContainerChildIds(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = new StringBuilder();
    // Column 0 is id_elemento, the value collected, and id_container only picks the list; rows (5,
    // 2) and (8, 2) with key 2 holding an empty list leave it as [5, 8], in the order the rows
    // come back.
    _stringBuilder.append("SELECT `id_elemento`,`id_container` FROM `elemento` WHERE `id_container` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(this.database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id_container");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          ArrayList<Integer> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Integer _item_1;
            // A NULL id_elemento is added as a null entry, so the lists may hold nulls.
            if (_cursor.isNull(0)) {
              _item_1 = null;
            } else {
              _item_1 = _cursor.getInt(0);
            }
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
