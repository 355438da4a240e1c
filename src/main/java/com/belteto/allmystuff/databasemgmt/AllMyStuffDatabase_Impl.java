/*
 * Builds the SQLite schema for four tables (lugares, categoria, habitacion, elemento), checks that
 * an existing file still matches it, and gives out one lazily created DAO per table. Room calls
 * createOpenHelper and createInvalidationTracker while the database object is set up. The helper's
 * delegate creates, drops and validates the tables. On open it stores the handle in mDatabase and
 * starts the tracker. The four DAO fields are shared across threads and filled on first request
 * under this object's lock. clearAllTables deletes every row in one transaction and must run off
 * the main thread.
 */
package com.belteto.allmystuff.databasemgmt;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.inventory.dao.CategoryDao;
import app.inventory.dao.CategoryDaoImpl;
import app.inventory.dao.ElementDao;
import app.inventory.dao.ElementoDaoImpl;
import app.inventory.dao.PlaceDao;
import app.inventory.dao.PlaceDaoImpl;
import app.inventory.dao.RoomDao;
import app.inventory.dao.RoomDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class AllMyStuffDatabase_Impl extends AllMyStuffDatabase {
  /**
   * Set by placeDao on first call. It is volatile so that a thread passing the unlocked null check
   * sees a fully constructed DAO. The other three DAO fields follow the same rule.
   */
  public volatile PlaceDao _placeDao;

  public volatile CategoryDao _categoryDao;

  public volatile RoomDao _roomDao;

  public volatile ElementDao _elementDao;

  /**
   * Registers the four table names with the tracker, so writes to them notify observers. Both maps
   * are empty, so no shadow tables or views are mapped onto these tables.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "lugares","categoria","habitacion","elemento");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 2 passed to the delegate is the schema version; opening a file with a different version
    // sends it through migration rather than createAllTables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        final SupportSQLiteDatabase _frameworkDb = _db;
        // Column names, types and NOT NULL flags here must agree exactly with the expected columns
        // in onValidateSchema, or validation fails on the next open.
        _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `lugares` (`id_lugar` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nombre_lugar` TEXT, `ubicacion_lugar` TEXT, `descripcion_lugar` TEXT, `foto_lugar` TEXT)");
        _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `categoria` (`id_categoria` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nombre_categoria` TEXT, `icono_categoria` TEXT)");
        _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `habitacion` (`id_habitacion` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_lugar` INTEGER NOT NULL, `nombre_habitacion` TEXT, `tamano_habitacion` INTEGER NOT NULL, `foto_habitacion` TEXT)");
        _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `elemento` (`id_elemento` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_room` INTEGER NOT NULL, `id_categoria` INTEGER NOT NULL, `nombre_elemento` TEXT, `descripcion_elemento` TEXT, `marca_elemento` TEXT, `serie_elemento` TEXT, `cantidad_elemento` INTEGER NOT NULL, `is_container` INTEGER NOT NULL, `id_container` INTEGER NOT NULL, `tamano_elemento` INTEGER NOT NULL, `edad_elemento` INTEGER NOT NULL, `precio_elemento` REAL NOT NULL, `foto_elemento` TEXT)");
        _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps a single row, so rerunning this overwrites the
        // stored hash instead of adding another. The value must equal the first hash handed to
        // RoomOpenHelper at the end of this delegate, or the next open reports a mismatch.
        _frameworkDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '61c5d7d87053267b852939f8d7eddb7d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        final SupportSQLiteDatabase _frameworkDb = _db;
        // No foreign keys are declared between these tables, so the drop order is free.
        // room_master_table is left in place.
        _frameworkDb.execSQL("DROP TABLE IF EXISTS `lugares`");
        _frameworkDb.execSQL("DROP TABLE IF EXISTS `categoria`");
        _frameworkDb.execSQL("DROP TABLE IF EXISTS `habitacion`");
        _frameworkDb.execSQL("DROP TABLE IF EXISTS `elemento`");
        // Each entry of mCallbacks must be non-null or this throws NullPointerException; the loop does
        // nothing else with the entries.
        if (AllMyStuffDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AllMyStuffDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(AllMyStuffDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables when the file is new. Like dropAllTables, it only checks that
        // each mCallbacks entry is non-null.
        if (AllMyStuffDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AllMyStuffDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(AllMyStuffDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the tracker is set up and the mCallbacks entries are called, so all of them get
        // this same handle.
        AllMyStuffDatabase_Impl.this.mDatabase = _db;
        AllMyStuffDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AllMyStuffDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AllMyStuffDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // Unlike the other callbacks, this one calls onOpen on every mCallbacks entry with the opened
            // database.
            AllMyStuffDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Called before migrations run, so FTS sync triggers do not fire on migration statements.
        // onPostMigrate below does nothing to match.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, affinity, NOT NULL flag, primary key position, default value
        // and creation source. For example, id_lugar is (INTEGER, not null, position 1), while
        // nombre_lugar is (TEXT, nullable, 0 because it is not a key).
        final HashMap<String, TableInfo.Column> _columnsLugares = new HashMap<String, TableInfo.Column>(5);
        _columnsLugares.put("id_lugar", new TableInfo.Column("id_lugar", "INTEGER", true, 1, null, 1));
        _columnsLugares.put("nombre_lugar", new TableInfo.Column("nombre_lugar", "TEXT", false, 0, null, 1));
        _columnsLugares.put("ubicacion_lugar", new TableInfo.Column("ubicacion_lugar", "TEXT", false, 0, null, 1));
        _columnsLugares.put("descripcion_lugar", new TableInfo.Column("descripcion_lugar", "TEXT", false, 0, null, 1));
        _columnsLugares.put("foto_lugar", new TableInfo.Column("foto_lugar", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLugares = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLugares = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLugares = new TableInfo("lugares", _columnsLugares, _foreignKeysLugares, _indicesLugares);
        // Reads the table as it exists in the opened file. equals compares its columns, foreign
        // keys and indices with the expected set built above, so an extra index on disk also fails
        // the check.
        final TableInfo _existingLugares = TableInfo.read(_db, "lugares");
        if (! _infoLugares.equals(_existingLugares)) {
          // Returns on the first table that differs, with both descriptions in the message. Tables
          // are checked in the order lugares, categoria, habitacion, elemento, so a later mismatch
          // is only reported once the earlier tables match.
          return new RoomOpenHelper.ValidationResult(false, "lugares(com.belteto.allmystuff.databasemgmt.entities.PlacesTableEntity).\n"
                  + " Expected:\n" + _infoLugares + "\n"
                  + " Found:\n" + _existingLugares);
        }
        final HashMap<String, TableInfo.Column> _columnsCategoria = new HashMap<String, TableInfo.Column>(3);
        _columnsCategoria.put("id_categoria", new TableInfo.Column("id_categoria", "INTEGER", true, 1, null, 1));
        _columnsCategoria.put("nombre_categoria", new TableInfo.Column("nombre_categoria", "TEXT", false, 0, null, 1));
        _columnsCategoria.put("icono_categoria", new TableInfo.Column("icono_categoria", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoria = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategoria = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategoria = new TableInfo("categoria", _columnsCategoria, _foreignKeysCategoria, _indicesCategoria);
        final TableInfo _existingCategoria = TableInfo.read(_db, "categoria");
        if (! _infoCategoria.equals(_existingCategoria)) {
          return new RoomOpenHelper.ValidationResult(false, "categoria(com.belteto.allmystuff.databasemgmt.entities.CategoryTableEntity).\n"
                  + " Expected:\n" + _infoCategoria + "\n"
                  + " Found:\n" + _existingCategoria);
        }
        final HashMap<String, TableInfo.Column> _columnsHabitacion = new HashMap<String, TableInfo.Column>(5);
        _columnsHabitacion.put("id_habitacion", new TableInfo.Column("id_habitacion", "INTEGER", true, 1, null, 1));
        // The expected foreign key set below is empty, so validation requires that no constraint
        // ties id_lugar to lugares in the file.
        _columnsHabitacion.put("id_lugar", new TableInfo.Column("id_lugar", "INTEGER", true, 0, null, 1));
        _columnsHabitacion.put("nombre_habitacion", new TableInfo.Column("nombre_habitacion", "TEXT", false, 0, null, 1));
        _columnsHabitacion.put("tamano_habitacion", new TableInfo.Column("tamano_habitacion", "INTEGER", true, 0, null, 1));
        _columnsHabitacion.put("foto_habitacion", new TableInfo.Column("foto_habitacion", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHabitacion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHabitacion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHabitacion = new TableInfo("habitacion", _columnsHabitacion, _foreignKeysHabitacion, _indicesHabitacion);
        final TableInfo _existingHabitacion = TableInfo.read(_db, "habitacion");
        if (! _infoHabitacion.equals(_existingHabitacion)) {
          return new RoomOpenHelper.ValidationResult(false, "habitacion(com.belteto.allmystuff.databasemgmt.entities.RoomsTableEntity).\n"
                  + " Expected:\n" + _infoHabitacion + "\n"
                  + " Found:\n" + _existingHabitacion);
        }
        // The map capacity of 14 equals the number of columns put into it. Each name here must
        // match createAllTables, including the NOT NULL flags on the numeric columns.
        final HashMap<String, TableInfo.Column> _columnsElemento = new HashMap<String, TableInfo.Column>(14);
        _columnsElemento.put("id_elemento", new TableInfo.Column("id_elemento", "INTEGER", true, 1, null, 1));
        _columnsElemento.put("id_room", new TableInfo.Column("id_room", "INTEGER", true, 0, null, 1));
        _columnsElemento.put("id_categoria", new TableInfo.Column("id_categoria", "INTEGER", true, 0, null, 1));
        _columnsElemento.put("nombre_elemento", new TableInfo.Column("nombre_elemento", "TEXT", false, 0, null, 1));
        _columnsElemento.put("descripcion_elemento", new TableInfo.Column("descripcion_elemento", "TEXT", false, 0, null, 1));
        _columnsElemento.put("marca_elemento", new TableInfo.Column("marca_elemento", "TEXT", false, 0, null, 1));
        _columnsElemento.put("serie_elemento", new TableInfo.Column("serie_elemento", "TEXT", false, 0, null, 1));
        _columnsElemento.put("cantidad_elemento", new TableInfo.Column("cantidad_elemento", "INTEGER", true, 0, null, 1));
        _columnsElemento.put("is_container", new TableInfo.Column("is_container", "INTEGER", true, 0, null, 1));
        _columnsElemento.put("id_container", new TableInfo.Column("id_container", "INTEGER", true, 0, null, 1));
        _columnsElemento.put("tamano_elemento", new TableInfo.Column("tamano_elemento", "INTEGER", true, 0, null, 1));
        _columnsElemento.put("edad_elemento", new TableInfo.Column("edad_elemento", "INTEGER", true, 0, null, 1));
        // precio_elemento is the only REAL column; changing its type in createAllTables without
        // changing it here fails validation on existing files.
        _columnsElemento.put("precio_elemento", new TableInfo.Column("precio_elemento", "REAL", true, 0, null, 1));
        _columnsElemento.put("foto_elemento", new TableInfo.Column("foto_elemento", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysElemento = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesElemento = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoElemento = new TableInfo("elemento", _columnsElemento, _foreignKeysElemento, _indicesElemento);
        final TableInfo _existingElemento = TableInfo.read(_db, "elemento");
        if (! _infoElemento.equals(_existingElemento)) {
          return new RoomOpenHelper.ValidationResult(false, "elemento(com.belteto.allmystuff.databasemgmt.entities.ElementsTableEntity).\n"
                  + " Expected:\n" + _infoElemento + "\n"
                  + " Found:\n" + _existingElemento);
        }
        // Reached only when all four tables compared equal; the null message is unused on success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Left empty: no work is needed after migrations.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "61c5d7d87053267b852939f8d7eddb7d", "800c46fce88b65d853b932b5c4187e3b");
    final Context _context = config.context;
    final String _name = config.name;
    // Checked before building the configuration, so a missing context fails here with a clear
    // message rather than inside the helper factory.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The name comes straight from config, and the RoomOpenHelper built above becomes the callback
    // through which the factory's helper drives create, open and validation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // The helper comes from the factory in config.sqliteOpenHelperFactory; this method only assembles its configuration.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public CategoryDao categoryDao() {
    // Double-checked locking: the first read skips the lock once the DAO exists. The second check
    // inside the lock stops two threads that both saw null from each building one. The later
    // thread then returns the instance the first one stored.
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDaoImpl(this);
        }
        return _categoryDao;
      }
    }
  }

  @Override
  public ElementDao elementDao() {
    if (_elementDao != null) {
      return _elementDao;
    } else {
      synchronized(this) {
        if(_elementDao == null) {
          // ElementoDaoImpl is the ElementDao implementation. It is built with this database, as
          // the other three DAOs are.
          _elementDao = new ElementoDaoImpl(this);
        }
        return _elementDao;
      }
    }
  }

  @Override
  public PlaceDao placeDao() {
    if (_placeDao != null) {
      return _placeDao;
    } else {
      synchronized(this) {
        if(_placeDao == null) {
          _placeDao = new PlaceDaoImpl(this);
        }
        return _placeDao;
      }
    }
  }

  @Override
  public RoomDao roomDao() {
    if (_roomDao != null) {
      return _roomDao;
    } else {
      synchronized(this) {
        if(_roomDao == null) {
          _roomDao = new RoomDaoImpl(this);
        }
        return _roomDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database allows main-thread queries,
    // because the deletes and VACUUM below can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four DELETEs commit together. If any throws, setTransactionSuccessful is skipped and
      // endTransaction rolls the others back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `lugares`");
      _db.execSQL("DELETE FROM `categoria`");
      _db.execSQL("DELETE FROM `habitacion`");
      _db.execSQL("DELETE FROM `elemento`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint writes the logged changes back into the main file before VACUUM.
      // Closing the cursor at once releases it, since only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction. If the caller already held an outer
      // transaction, it is still open after endTransaction, and this step is skipped so the call
      // does not fail.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
