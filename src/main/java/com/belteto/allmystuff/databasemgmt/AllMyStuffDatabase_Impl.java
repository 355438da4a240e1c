package com.belteto.allmystuff.databasemgmt;

import android.content.Context;

import b.u.g;
import b.u.i;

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
  public volatile PlaceDao roomDao;

  public volatile CategoryDao placeDao;

  public volatile RoomDao elementDao;

  public volatile ElementDao categoryDao;

  @Override
  public g e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These four table names must match the tables created and validated below; both maps are
    // empty, so there are no shadow-table or view dependencies.
    return new g(this, _shadowTablesMap, _viewTables, "lugares","categoria","habitacion","elemento");
  }

  @Override
  public b.w.a.c_2 f(b.u.a_2 config) {
    final i _openCallback = new i(config, new i.a_2(2) {
      @Override
      public void a(b.w.a.b_2 _db) {
        final b.w.a.f.a_2 _frameworkDb = (b.w.a.f.a_2) _db;
        // Column names, types and NOT NULL flags here must agree exactly with the expected columns
        // in g, or validation fails on the next open.
        _frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS `lugares` (`id_lugar` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nombre_lugar` TEXT, `ubicacion_lugar` TEXT, `descripcion_lugar` TEXT, `foto_lugar` TEXT)");
        _frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS `categoria` (`id_categoria` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nombre_categoria` TEXT, `icono_categoria` TEXT)");
        _frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS `habitacion` (`id_habitacion` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_lugar` INTEGER NOT NULL, `nombre_habitacion` TEXT, `tamano_habitacion` INTEGER NOT NULL, `foto_habitacion` TEXT)");
        _frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS `elemento` (`id_elemento` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_room` INTEGER NOT NULL, `id_categoria` INTEGER NOT NULL, `nombre_elemento` TEXT, `descripcion_elemento` TEXT, `marca_elemento` TEXT, `serie_elemento` TEXT, `cantidad_elemento` INTEGER NOT NULL, `is_container` INTEGER NOT NULL, `id_container` INTEGER NOT NULL, `tamano_elemento` INTEGER NOT NULL, `edad_elemento` INTEGER NOT NULL, `precio_elemento` REAL NOT NULL, `foto_elemento` TEXT)");
        _frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps room_master_table at one row, so running this
        // again overwrites the hash rather than adding a second one.
        _frameworkDb.b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '61c5d7d87053267b852939f8d7eddb7d')");
      }

      @Override
      public void b(b.w.a.b_2 _db) {
        final b.w.a.f.a_2 _frameworkDb = (b.w.a.f.a_2) _db;
        // No table declares foreign keys, so the drop order does not matter.
        _frameworkDb.b.execSQL("DROP TABLE IF EXISTS `lugares`");
        _frameworkDb.b.execSQL("DROP TABLE IF EXISTS `categoria`");
        _frameworkDb.b.execSQL("DROP TABLE IF EXISTS `habitacion`");
        _frameworkDb.b.execSQL("DROP TABLE IF EXISTS `elemento`");
        // Each entry of h_2 must be non-null or this throws NullPointerException; the loop does
        // nothing else with the entries.
        if (AllMyStuffDatabase_Impl.this.h_2 != null) {
          for (int _i = 0, _size = AllMyStuffDatabase_Impl.this.h_2.size(); _i < _size; _i++) {
            Objects.requireNonNull(AllMyStuffDatabase_Impl.this.h_2.get(_i));
          }
        }
      }

      @Override
      public void c(b.w.a.b_2 _db) {
        if (AllMyStuffDatabase_Impl.this.h_2 != null) {
          for (int _i = 0, _size = AllMyStuffDatabase_Impl.this.h_2.size(); _i < _size; _i++) {
            Objects.requireNonNull(AllMyStuffDatabase_Impl.this.h_2.get(_i));
          }
        }
      }

      @Override
      public void d(b.w.a.b_2 _db) {
        // a is assigned before i runs and before the h_2 entries are called, so all of them get
        // this same handle.
        AllMyStuffDatabase_Impl.this.a = _db;
        AllMyStuffDatabase_Impl.this.i(_db);
        if (AllMyStuffDatabase_Impl.this.h_2 != null) {
          for (int _i = 0, _size = AllMyStuffDatabase_Impl.this.h_2.size(); _i < _size; _i++) {
            // Unlike the other callbacks, this one calls a on every h_2 entry with the opened
            // database.
            AllMyStuffDatabase_Impl.this.h_2.get(_i).a(_db);
          }
        }
      }

      @Override
      public void f(b.w.a.b_2 _db) {
        b.u.p.b_2.a(_db);
      }

      // Builds the expected layout of each table and compares it with what the open database
      // reports, returning on the first mismatch; later tables are then not checked.
      @Override
      public i.b_2 g(b.w.a.b_2 _db) {
        final HashMap<String, b.u.p.d_2.a_2> _columnsLugares = new HashMap<String, b.u.p.d_2.a_2>(5);
        // The third argument mirrors NOT NULL in the CREATE statement and the fourth is 1 only for
        // the primary key column.
        _columnsLugares.put("id_lugar", new b.u.p.d_2.a_2("id_lugar", "INTEGER", true, 1, null, 1));
        _columnsLugares.put("nombre_lugar", new b.u.p.d_2.a_2("nombre_lugar", "TEXT", false, 0, null, 1));
        _columnsLugares.put("ubicacion_lugar", new b.u.p.d_2.a_2("ubicacion_lugar", "TEXT", false, 0, null, 1));
        _columnsLugares.put("descripcion_lugar", new b.u.p.d_2.a_2("descripcion_lugar", "TEXT", false, 0, null, 1));
        _columnsLugares.put("foto_lugar", new b.u.p.d_2.a_2("foto_lugar", "TEXT", false, 0, null, 1));
        final HashSet<b.u.p.d_2.b_2> _foreignKeysLugares = new HashSet<b.u.p.d_2.b_2>(0);
        final HashSet<b.u.p.d_2.d_3> _indicesLugares = new HashSet<b.u.p.d_2.d_3>(0);
        final b.u.p.d_2 _infoLugares = new b.u.p.d_2("lugares", _columnsLugares, _foreignKeysLugares, _indicesLugares);
        final b.u.p.d_2 _existingLugares = b.u.p.d_2.a(_db, "lugares");
        // The message carries both layouts, so a mismatch names the table and shows expected and
        // found side by side.
        if (! _infoLugares.equals(_existingLugares)) {
          return new i.b_2(false, "lugares(com.belteto.allmystuff.databasemgmt.entities.PlacesTableEntity).\n"
                  + " Expected:\n" + _infoLugares + "\n"
                  + " Found:\n" + _existingLugares);
        }
        final HashMap<String, b.u.p.d_2.a_2> _columnsCategoria = new HashMap<String, b.u.p.d_2.a_2>(3);
        _columnsCategoria.put("id_categoria", new b.u.p.d_2.a_2("id_categoria", "INTEGER", true, 1, null, 1));
        _columnsCategoria.put("nombre_categoria", new b.u.p.d_2.a_2("nombre_categoria", "TEXT", false, 0, null, 1));
        _columnsCategoria.put("icono_categoria", new b.u.p.d_2.a_2("icono_categoria", "TEXT", false, 0, null, 1));
        final HashSet<b.u.p.d_2.b_2> _foreignKeysCategoria = new HashSet<b.u.p.d_2.b_2>(0);
        final HashSet<b.u.p.d_2.d_3> _indicesCategoria = new HashSet<b.u.p.d_2.d_3>(0);
        final b.u.p.d_2 _infoCategoria = new b.u.p.d_2("categoria", _columnsCategoria, _foreignKeysCategoria, _indicesCategoria);
        final b.u.p.d_2 _existingCategoria = b.u.p.d_2.a(_db, "categoria");
        if (! _infoCategoria.equals(_existingCategoria)) {
          return new i.b_2(false, "categoria(com.belteto.allmystuff.databasemgmt.entities.CategoryTableEntity).\n"
                  + " Expected:\n" + _infoCategoria + "\n"
                  + " Found:\n" + _existingCategoria);
        }
        final HashMap<String, b.u.p.d_2.a_2> _columnsHabitacion = new HashMap<String, b.u.p.d_2.a_2>(5);
        _columnsHabitacion.put("id_habitacion", new b.u.p.d_2.a_2("id_habitacion", "INTEGER", true, 1, null, 1));
        _columnsHabitacion.put("id_lugar", new b.u.p.d_2.a_2("id_lugar", "INTEGER", true, 0, null, 1));
        _columnsHabitacion.put("nombre_habitacion", new b.u.p.d_2.a_2("nombre_habitacion", "TEXT", false, 0, null, 1));
        _columnsHabitacion.put("tamano_habitacion", new b.u.p.d_2.a_2("tamano_habitacion", "INTEGER", true, 0, null, 1));
        _columnsHabitacion.put("foto_habitacion", new b.u.p.d_2.a_2("foto_habitacion", "TEXT", false, 0, null, 1));
        final HashSet<b.u.p.d_2.b_2> _foreignKeysHabitacion = new HashSet<b.u.p.d_2.b_2>(0);
        final HashSet<b.u.p.d_2.d_3> _indicesHabitacion = new HashSet<b.u.p.d_2.d_3>(0);
        final b.u.p.d_2 _infoHabitacion = new b.u.p.d_2("habitacion", _columnsHabitacion, _foreignKeysHabitacion, _indicesHabitacion);
        final b.u.p.d_2 _existingHabitacion = b.u.p.d_2.a(_db, "habitacion");
        if (! _infoHabitacion.equals(_existingHabitacion)) {
          return new i.b_2(false, "habitacion(com.belteto.allmystuff.databasemgmt.entities.RoomsTableEntity).\n"
                  + " Expected:\n" + _infoHabitacion + "\n"
                  + " Found:\n" + _existingHabitacion);
        }
        final HashMap<String, b.u.p.d_2.a_2> _columnsElemento = new HashMap<String, b.u.p.d_2.a_2>(14);
        _columnsElemento.put("id_elemento", new b.u.p.d_2.a_2("id_elemento", "INTEGER", true, 1, null, 1));
        _columnsElemento.put("id_room", new b.u.p.d_2.a_2("id_room", "INTEGER", true, 0, null, 1));
        _columnsElemento.put("id_categoria", new b.u.p.d_2.a_2("id_categoria", "INTEGER", true, 0, null, 1));
        _columnsElemento.put("nombre_elemento", new b.u.p.d_2.a_2("nombre_elemento", "TEXT", false, 0, null, 1));
        _columnsElemento.put("descripcion_elemento", new b.u.p.d_2.a_2("descripcion_elemento", "TEXT", false, 0, null, 1));
        _columnsElemento.put("marca_elemento", new b.u.p.d_2.a_2("marca_elemento", "TEXT", false, 0, null, 1));
        _columnsElemento.put("serie_elemento", new b.u.p.d_2.a_2("serie_elemento", "TEXT", false, 0, null, 1));
        _columnsElemento.put("cantidad_elemento", new b.u.p.d_2.a_2("cantidad_elemento", "INTEGER", true, 0, null, 1));
        _columnsElemento.put("is_container", new b.u.p.d_2.a_2("is_container", "INTEGER", true, 0, null, 1));
        _columnsElemento.put("id_container", new b.u.p.d_2.a_2("id_container", "INTEGER", true, 0, null, 1));
        _columnsElemento.put("tamano_elemento", new b.u.p.d_2.a_2("tamano_elemento", "INTEGER", true, 0, null, 1));
        _columnsElemento.put("edad_elemento", new b.u.p.d_2.a_2("edad_elemento", "INTEGER", true, 0, null, 1));
        _columnsElemento.put("precio_elemento", new b.u.p.d_2.a_2("precio_elemento", "REAL", true, 0, null, 1));
        _columnsElemento.put("foto_elemento", new b.u.p.d_2.a_2("foto_elemento", "TEXT", false, 0, null, 1));
        final HashSet<b.u.p.d_2.b_2> _foreignKeysElemento = new HashSet<b.u.p.d_2.b_2>(0);
        final HashSet<b.u.p.d_2.d_3> _indicesElemento = new HashSet<b.u.p.d_2.d_3>(0);
        final b.u.p.d_2 _infoElemento = new b.u.p.d_2("elemento", _columnsElemento, _foreignKeysElemento, _indicesElemento);
        final b.u.p.d_2 _existingElemento = b.u.p.d_2.a(_db, "elemento");
        if (! _infoElemento.equals(_existingElemento)) {
          return new i.b_2(false, "elemento(com.belteto.allmystuff.databasemgmt.entities.ElementsTableEntity).\n"
                  + " Expected:\n" + _infoElemento + "\n"
                  + " Found:\n" + _existingElemento);
        }
        return new i.b_2(true, null);
      }

      // Intentionally empty: this step takes no action.
      @Override
      public void e(b.w.a.b_2 _db) {
      }
    }, "61c5d7d87053267b852939f8d7eddb7d", "800c46fce88b65d853b932b5c4187e3b");
    final Context _context = config.b;
    final String _name = config.c;
    // A null context is rejected here, before any helper is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final b.w.a.c_2.b_2 _sqliteConfig = new b.w.a.c_2.b_2(_context, _name, _openCallback, false);
    // The helper comes from the factory in config.a; this method only assembles its configuration.
    final b.w.a.c_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  /**
   * Field names do not follow the types: placeDao caches the CategoryDao returned here,
   * categoryDao the ElementDao, roomDao the PlaceDao and elementDao the RoomDao.
   */
  @Override
  public CategoryDao elementDao() {
    // Double-checked lazy creation: the volatile field makes the unlocked read see a fully built
    // instance, and the locked recheck ensures one instance per database object.
    if (placeDao != null) {
      return placeDao;
    } else {
      synchronized(this) {
        if(placeDao == null) {
          placeDao = new CategoryDaoImpl(this);
        }
        return placeDao;
      }
    }
  }

  @Override
  public ElementDao roomDao() {
    if (categoryDao != null) {
      return categoryDao;
    } else {
      synchronized(this) {
        if(categoryDao == null) {
          categoryDao = new ElementoDaoImpl(this);
        }
        return categoryDao;
      }
    }
  }

  @Override
  public PlaceDao categoryDao() {
    if (roomDao != null) {
      return roomDao;
    } else {
      synchronized(this) {
        if(roomDao == null) {
          roomDao = new PlaceDaoImpl(this);
        }
        return roomDao;
      }
    }
  }

  @Override
  public RoomDao settingsDao() {
    if (elementDao != null) {
      return elementDao;
    } else {
      synchronized(this) {
        if(elementDao == null) {
          elementDao = new RoomDaoImpl(this);
        }
        return elementDao;
      }
    }
  }
}
