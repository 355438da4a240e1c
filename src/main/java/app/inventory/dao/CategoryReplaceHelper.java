package app.inventory.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.inventory.model.Category;

import java.util.ArrayList;

public final class CategoryReplaceHelper {
  /**
   * Deletes every category row, then inserts the given list. Inserts start only if the delete step
   * returned without throwing.
   */
  public static void replaceAll(final CategoryDao __dao,
      final ArrayList<Category> categories) {
    // Throws ClassCastException unless __dao is a CategoryDaoImpl.
    CategoryDaoImpl impl = (CategoryDaoImpl) __dao;
    // Clear the table through the shared delete-all statement
    impl.database.assertNotSuspendingTransaction();
    SupportSQLiteStatement stmt = impl.deleteAllStatement.acquire();
    impl.database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      impl.database.setTransactionSuccessful();
    } catch (Throwable e) {
      impl.database.endTransaction();
      impl.deleteAllStatement.release(stmt);
      throw e;
    }
    impl.database.endTransaction();
    // Release the shared statement if it is the cached one
    impl.deleteAllStatement.release(stmt);
    // Insert the new rows
    impl.database.assertNotSuspendingTransaction();
    impl.database.beginTransaction();
    try {
      impl.insertionAdapter.insert(categories);
      impl.database.setTransactionSuccessful();
    } finally {
      impl.database.endTransaction();
    }
  }
}
