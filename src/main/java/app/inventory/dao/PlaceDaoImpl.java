/*
 * Builds the prepared SQL for the lugares table once per database: an insert-or-replace adapter,
 * an abort-on-conflict update adapter, and shared delete-by-id and delete-all statements.
 * PlaceReplaceHelper casts its PlaceDao argument back to this class to use database,
 * deleteAllStatement and insertionAdapter. The place query callables read database directly.
 */
package app.inventory.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.inventory.model.Place;

import java.util.ArrayList;

public final class PlaceDaoImpl implements PlaceDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<Place> insertionAdapter;

  public final EntityDeletionOrUpdateAdapter<Place> updateAdapter;

  public final SharedSQLiteStatement deleteByIdStatement;

  public final SharedSQLiteStatement deleteAllStatement;

  public PlaceDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<Place>(__db) {
      @Override
      public String createQuery() {
        // nullif binds an id of 0 as NULL, so a new place with id 0 is inserted without an
        // explicit key, while a nonzero id matching an existing row replaces that row.
        return "INSERT OR REPLACE INTO `lugares` (`id_lugar`,`nombre_lugar`,`ubicacion_lugar`,`descripcion_lugar`,`foto_lugar`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Place value) {
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        // The address, city and notes fields go to ubicacion_lugar, descripcion_lugar and
        // foto_lugar respectively, and PlaceListQuery and PlaceQuery read those same columns back
        // in the same order.
        if (value.address == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.address);
        }
        if (value.city == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.city);
        }
        if (value.notes == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.notes);
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Place>(__db) {
      @Override
      public String createQuery() {
        // Unlike the category update, OR ABORT makes a unique-key conflict fail the statement
        // instead of replacing the other row.
        return "UPDATE OR ABORT `lugares` SET `id_lugar` = ?,`nombre_lugar` = ?,`ubicacion_lugar` = ?,`descripcion_lugar` = ?,`foto_lugar` = ? WHERE `id_lugar` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Place value) {
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.address == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.address);
        }
        if (value.city == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.city);
        }
        if (value.notes == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.notes);
        }
        // The sixth parameter repeats the id for the WHERE clause, so the row is located by its
        // current id.
        stmt.bindLong(6, value.id);
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Takes one bound id per execution.
        return "DELETE FROM lugares WHERE id_lugar= ?";
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM lugares";
      }
    };
  }

  /**
   * Replaces every place with the given list inside one outer transaction. The helper's delete and
   * insert run in nested transactions, so if the insert throws, Android rolls the outer
   * transaction back and the earlier delete is undone too.
   */
  public void replaceAll(final ArrayList<Place> list) {
    // database.setTransactionSuccessful() is reached only if the helper returns normally, while database.endTransaction() runs on
    // every path through finally.
    database.beginTransaction();
    try {
      PlaceReplaceHelper.replaceAll(this, list);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
