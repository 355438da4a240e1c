/*
 * Replaces all stored rooms with a given list. A pooled delete-all statement runs in its own
 * transaction, then the insertion adapter inserts the new rooms in a second transaction.
 */
package app.inventory.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

public final class RoomReplaceHelper {
    public static void replaceAll(RoomDao dao, 
                                  ArrayList rooms) {
        // The dao must be a RoomDaoImpl, or this cast throws ClassCastException.
        RoomDaoImpl roomDaoImpl = (RoomDaoImpl) dao;
        
        roomDaoImpl.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = roomDaoImpl.deleteAllStatement.acquire();
        
        roomDaoImpl.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            roomDaoImpl.database.setTransactionSuccessful();
        } finally {
            roomDaoImpl.database.endTransaction();
            // The statement from acquire() is always handed back, even when executeUpdateDelete() throws.
            roomDaoImpl.deleteAllStatement.release(_stmt);
        }

        // The delete has already committed, so a failing insert here leaves the table empty.
        roomDaoImpl.database.assertNotSuspendingTransaction();
        roomDaoImpl.database.beginTransaction();
        try {
            roomDaoImpl.insertionAdapter.insert(rooms);
            roomDaoImpl.database.setTransactionSuccessful();
        } finally {
            roomDaoImpl.database.endTransaction();
        }
    }
}
