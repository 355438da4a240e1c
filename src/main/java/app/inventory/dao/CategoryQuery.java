/*
 * Reads a single Category from a prepared categoria query, mapping only the first row and
 * returning null when the query yields no rows. Columns are resolved by name, the cursor is closed
 * in finally, and the query is released on finalize.
 */
package app.inventory.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.inventory.model.Category;

import java.util.concurrent.Callable;

public class CategoryQuery implements Callable<Category> {
  public final RoomSQLiteQuery query;

  public final CategoryDaoImpl dao;

  public CategoryQuery(CategoryDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public Category call() {
    final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
    try {
      final int id = CursorUtil.getColumnIndexOrThrow(_cursor, "id_categoria");
      final int name = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre_categoria");
      final int desc = CursorUtil.getColumnIndexOrThrow(_cursor, "icono_categoria");
      final Category _result;
      // Rows after the first are ignored; for example, a query matching three categories returns
      // only the one the cursor yields first.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(id);
        final String _tmpName;
        _tmpName = _cursor.getString(name);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(desc);
        _result = new Category(_tmpId,_tmpName,_tmpDesc);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public void finalize() {
    query.release();
  }
}
