/*
 * Writes rows of the habitacion table for Room values through prepared statements built once in
 * the constructor. insert() adds or replaces one row and returns its row id, and insertAll() hands
 * a whole list to a helper inside one transaction. The statements share the database passed in and
 * are kept for the object's lifetime.
 */
package app.inventory.dao;

import app.inventory.model.Room;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

public final class RoomDaoImpl implements RoomDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<Room> insertionAdapter;

  public final EntityDeletionOrUpdateAdapter<Room> updateAdapter;

  public final SharedSQLiteStatement deleteByIdStatement;

  public final SharedSQLiteStatement deleteByPlaceStatement;

  public final SharedSQLiteStatement deleteAllStatement;

  public RoomDaoImpl(RoomDatabase __db) {
    this.database = __db;
    // nullif(?, 0) stores an id of 0 as NULL, while any other id, such as 7, is inserted as given;
    // OR REPLACE lets a row with a clashing key replace the existing one.
    this.insertionAdapter = new EntityInsertionAdapter<Room>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `habitacion` (`id_habitacion`,`id_lugar`,`nombre_habitacion`,`tamano_habitacion`,`foto_habitacion`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Room value) {
        // Bind positions follow the column list, so description goes into foto_habitacion; a null
        // name or description is bound as SQL NULL.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.placeId);
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        stmt.bindLong(4, value.size);
        if (value.description == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.description);
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Room>(__db) {
      @Override
      public String createQuery() {
        // The first five placeholders set the columns and the sixth selects the row; since id is
        // bound at both 1 and 6, this update keeps the row's key unchanged.
        return "UPDATE OR REPLACE `habitacion` SET `id_habitacion` = ?,`id_lugar` = ?,`nombre_habitacion` = ?,`tamano_habitacion` = ?,`foto_habitacion` = ? WHERE `id_habitacion` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Room value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.placeId);
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        stmt.bindLong(4, value.size);
        if (value.description == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.description);
        }
        stmt.bindLong(6, value.id);
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // IN (?) has a single placeholder, so it compares against exactly one bound value.
        final String _query = "DELETE FROM habitacion WHERE id_habitacion IN (?)";
        return _query;
      }
    };
    this.deleteByPlaceStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM habitacion WHERE id_lugar IN (?)";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM habitacion";
        return _query;
      }
    };
  }

  @Override
  public long insert(Room room) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    // endTransaction() runs whether or not the insert throws; setTransactionSuccessful() is reached only after insertAndReturnId(room) returns.
    try {
      // Returns the row id of the inserted or replacing row.
      final long _result = insertionAdapter.insertAndReturnId(room);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertAll(ArrayList<Room> rooms) {
    // The whole replaceAll call runs in one transaction: if it throws, setTransactionSuccessful()
    // is skipped and endTransaction() rolls back every row it wrote.
    database.beginTransaction();
    try {
      RoomReplaceHelper.replaceAll(this,rooms);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
