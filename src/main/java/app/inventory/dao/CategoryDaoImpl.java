package app.inventory.dao;

import app.inventory.model.Category;

import java.util.ArrayList;

/**
 * Holds the SQL for the categoria table. replaceAll wraps both steps of CategoryReplaceHelper in
 * one more begin and end pair.
 */
public final class CategoryDaoImpl implements CategoryDao {
  public final b.u.h database;

  public final b.u.c_2<Category> insertionAdapter;

  public final b.u.b_2<Category> updateAdapter;

  public final b.u.m deleteByIdsStatement;

  public final b.u.m deleteAllStatement;

  public CategoryDaoImpl(b.u.h __db) {
    this.database = __db;
    this.insertionAdapter = new b.u.c_2<Category>(__db) {
      @Override
      public String b() {
        // nullif stores an id of 0 as NULL. OR REPLACE overwrites a row whose key conflicts
        // instead of failing.
        return "INSERT OR REPLACE INTO `categoria` (`id_categoria`,`nombre_categoria`,`icono_categoria`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void d(b.w.a.f.f stmt, Category value) {
        // Indexes 1 to 3 follow the column list, and a null name or description is bound as SQL
        // NULL.
        stmt.b.bindLong(1, value.id);
        if (value.name == null) {
          stmt.b.bindNull(2);
        } else {
          stmt.b.bindString(2, value.name);
        }
        if (value.description == null) {
          stmt.b.bindNull(3);
        } else {
          stmt.b.bindString(3, value.description);
        }
      }
    };
    this.updateAdapter = new b.u.b_2<Category>(__db) {
      @Override
      public String b() {
        // OR REPLACE deletes any other row the new values conflict with instead of failing the
        // update.
        return "UPDATE OR REPLACE `categoria` SET `id_categoria` = ?,`nombre_categoria` = ?,`icono_categoria` = ? WHERE `id_categoria` = ?";
      }

      @Override
      public void d(b.w.a.f.f stmt, Category value) {
        stmt.b.bindLong(1, value.id);
        if (value.name == null) {
          stmt.b.bindNull(2);
        } else {
          stmt.b.bindString(2, value.name);
        }
        if (value.description == null) {
          stmt.b.bindNull(3);
        } else {
          stmt.b.bindString(3, value.description);
        }
        // The id is bound both as the new value and in WHERE, so the matched row keeps its id.
        stmt.b.bindLong(4, value.id);
      }
    };
    this.deleteByIdsStatement = new b.u.m(__db) {
      @Override
      public String b() {
        return "DELETE FROM categoria WHERE id_categoria IN (?)";
      }
    };
    this.deleteAllStatement = new b.u.m(__db) {
      @Override
      public String b() {
        return "DELETE FROM categoria";
      }
    };
  }

  public void replaceAll(final ArrayList<Category> categories) {
    // database.l() is reached only if the helper returns normally, while database.g() runs on
    // every path through finally.
    database.c();
    try {
      CategoryReplaceHelper.replaceAll(this, categories);
      database.l();
    } finally {
      database.g();
    }
  }
}
