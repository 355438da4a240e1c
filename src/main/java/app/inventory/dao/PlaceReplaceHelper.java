package app.inventory.dao;

import app.inventory.model.Place;

import java.util.ArrayList;

public final class PlaceReplaceHelper {
  /**
   * Deletes every place row, then inserts the given list. Inserts start only if the delete step
   * returned without throwing.
   */
  public static void replaceAll(final PlaceDao __dao,
      final ArrayList<Place> categories) {
    // Throws ClassCastException unless __dao is a PlaceDaoImpl.
    PlaceDaoImpl impl = (PlaceDaoImpl) __dao;
    // Clear the table through the shared delete-all statement
    impl.database.b();
    b.w.a.f.f stmt = impl.deleteAllStatement.a();
    impl.database.c();
    try {
      stmt.b();
      impl.database.l();
    } catch (Throwable e) {
      impl.database.g();
      impl.deleteAllStatement.c(stmt);
      throw e;
    }
    impl.database.g();
    // Release the shared statement if it is the cached one
    b.u.m statement = impl.deleteAllStatement;
    if (stmt == statement.c) {
      statement.a.set(false);
    }
    // Insert the new rows
    impl.database.b();
    impl.database.c();
    try {
      impl.insertionAdapter.e(categories);
      impl.database.l();
    } finally {
      impl.database.g();
    }
  }
}
