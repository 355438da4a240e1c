/*
 * Builds the prepared SQL for the categoria table once, against the database passed to the
 * constructor: an insert-or-replace adapter, an update adapter, and shared delete-by-id and
 * delete-all statements. The category query callables read database directly.
 * CategoryReplaceHelper casts its CategoryDao argument back to this class to reach
 * deleteAllStatement and insertionAdapter.
 */
package app.inventory.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.inventory.model.Category;

import java.util.ArrayList;

public final class CategoryDaoImpl implements CategoryDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<Category> insertionAdapter;

  public final EntityDeletionOrUpdateAdapter<Category> updateAdapter;

  public final SharedSQLiteStatement deleteByIdStatement;

  public final SharedSQLiteStatement deleteAllStatement;

  public CategoryDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<Category>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an unsaved category with id 0 is inserted without
        // an explicit key, while a nonzero id that already exists has its row replaced.
        return "INSERT OR REPLACE INTO `categoria` (`id_categoria`,`nombre_categoria`,`icono_categoria`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Category value) {
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        // The description field is written to the third column, icono_categoria; the readers pass
        // that column back as the third Category constructor argument.
        if (value.description == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.description);
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Category>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an update that collides with another row's unique key delete that row
        // instead of failing.
        return "UPDATE OR REPLACE `categoria` SET `id_categoria` = ?,`nombre_categoria` = ?,`icono_categoria` = ? WHERE `id_categoria` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Category value) {
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.description == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.description);
        }
        // The fourth parameter repeats the id, so the WHERE clause matches the row being updated
        // by its current id.
        stmt.bindLong(4, value.id);
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only one value is bound into the IN list, so each execution matches a single id.
        return "DELETE FROM categoria WHERE id_categoria IN (?)";
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM categoria";
      }
    };
  }

  /**
   * Replaces the whole table with the given list. The helper deletes every row and then inserts
   * the list, each step in its own transaction nested inside this one. Android rolls back the
   * outer transaction if a nested one ends unsuccessfully, so an insert failure also undoes the
   * delete and leaves the previous rows.
   */
  public void replaceAll(final ArrayList<Category> categories) {
    // database.setTransactionSuccessful() is reached only if the helper returns normally, while database.endTransaction() runs on
    // every path through finally.
    database.beginTransaction();
    try {
      CategoryReplaceHelper.replaceAll(this, categories);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
