package app.inventory.dao;

import app.inventory.model.Place;

import java.util.ArrayList;

/**
 * Holds the SQL for the lugares table. replaceAll wraps both steps of PlaceReplaceHelper in one
 * more begin and end pair.
 */
public final class PlaceDaoImpl implements PlaceDao {
  public final b.u.h database;

  public final b.u.c_2<Place> insertionAdapter;

  public final b.u.b_2<Place> updateAdapter;

  public final b.u.m deleteByIdStatement;

  public final b.u.m deleteAllStatement;

  public PlaceDaoImpl(b.u.h __db) {
    this.database = __db;
    this.insertionAdapter = new b.u.c_2<Place>(__db) {
      @Override
      public String b() {
        // nullif stores an id of 0 as NULL. OR REPLACE overwrites a row whose key conflicts.
        return "INSERT OR REPLACE INTO `lugares` (`id_lugar`,`nombre_lugar`,`ubicacion_lugar`,`descripcion_lugar`,`foto_lugar`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void d(b.w.a.f.f stmt, Place value) {
        // Indexes 1 to 5 follow the column list. name, address, city and notes go to nombre,
        // ubicacion, descripcion and foto in that order, and nulls become SQL NULL.
        stmt.b.bindLong(1, value.id);
        if (value.name == null) {
          stmt.b.bindNull(2);
        } else {
          stmt.b.bindString(2, value.name);
        }
        if (value.address == null) {
          stmt.b.bindNull(3);
        } else {
          stmt.b.bindString(3, value.address);
        }
        if (value.city == null) {
          stmt.b.bindNull(4);
        } else {
          stmt.b.bindString(4, value.city);
        }
        if (value.notes == null) {
          stmt.b.bindNull(5);
        } else {
          stmt.b.bindString(5, value.notes);
        }
      }
    };
    this.updateAdapter = new b.u.b_2<Place>(__db) {
      @Override
      public String b() {
        // Unlike the category update, OR ABORT fails the statement on a constraint conflict rather
        // than removing the other row.
        return "UPDATE OR ABORT `lugares` SET `id_lugar` = ?,`nombre_lugar` = ?,`ubicacion_lugar` = ?,`descripcion_lugar` = ?,`foto_lugar` = ? WHERE `id_lugar` = ?";
      }

      @Override
      public void d(b.w.a.f.f stmt, Place value) {
        stmt.b.bindLong(1, value.id);
        if (value.name == null) {
          stmt.b.bindNull(2);
        } else {
          stmt.b.bindString(2, value.name);
        }
        if (value.address == null) {
          stmt.b.bindNull(3);
        } else {
          stmt.b.bindString(3, value.address);
        }
        if (value.city == null) {
          stmt.b.bindNull(4);
        } else {
          stmt.b.bindString(4, value.city);
        }
        if (value.notes == null) {
          stmt.b.bindNull(5);
        } else {
          stmt.b.bindString(5, value.notes);
        }
        // The id is bound as both the new value and the WHERE key, so the row keeps its id.
        stmt.b.bindLong(6, value.id);
      }
    };
    this.deleteByIdStatement = new b.u.m(__db) {
      @Override
      public String b() {
        // Each execution matches a single id.
        return "DELETE FROM lugares WHERE id_lugar= ?";
      }
    };
    this.deleteAllStatement = new b.u.m(__db) {
      @Override
      public String b() {
        return "DELETE FROM lugares";
      }
    };
  }

  public void replaceAll(final ArrayList<Place> list) {
    // database.l() is reached only if the helper returns normally, while database.g() runs on
    // every path through finally.
    database.c();
    try {
      PlaceReplaceHelper.replaceAll(this, list);
      database.l();
    } finally {
      database.g();
    }
  }
}
