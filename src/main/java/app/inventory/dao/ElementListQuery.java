/*
 * Converts every row of a prepared element query into an Element, keeping cursor order. All
 * fourteen columns are resolved by name before the loop, so a query missing any of them throws
 * before rows are read. Each row's values are then passed positionally to the Element constructor
 * in the order shown. The cursor is closed on every path and the query is released to Room on
 * finalize.
 */
package app.inventory.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.inventory.model.Element;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ElementListQuery implements Callable<List<Element>> {
  public final RoomSQLiteQuery query;

  /**
   * Typed as ElementoDaoImpl so that call() can reach its database field.
   */
  public final ElementoDaoImpl dao;

  public ElementListQuery(ElementoDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public List<Element> call() {
    final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
    try {
      // Indices are found once rather than per row, so the loop only does positional reads.
      final int id = CursorUtil.getColumnIndexOrThrow(_cursor, "id_elemento");
      final int roomId = CursorUtil.getColumnIndexOrThrow(_cursor, "id_room");
      final int categoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "id_categoria");
      final int name = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre_elemento");
      final int desc = CursorUtil.getColumnIndexOrThrow(_cursor, "descripcion_elemento");
      final int brand = CursorUtil.getColumnIndexOrThrow(_cursor, "marca_elemento");
      final int serie = CursorUtil.getColumnIndexOrThrow(_cursor, "serie_elemento");
      final int quantity = CursorUtil.getColumnIndexOrThrow(_cursor, "cantidad_elemento");
      final int isContainer = CursorUtil.getColumnIndexOrThrow(_cursor, "is_container");
      final int containerId = CursorUtil.getColumnIndexOrThrow(_cursor, "id_container");
      final int size = CursorUtil.getColumnIndexOrThrow(_cursor, "tamano_elemento");
      final int ageYears = CursorUtil.getColumnIndexOrThrow(_cursor, "edad_elemento");
      final int approxPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "precio_elemento");
      final int photoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "foto_elemento");
      final List<Element> _result = new ArrayList<Element>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Element _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(id);
        final int _tmpRoomId;
        _tmpRoomId = _cursor.getInt(roomId);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(categoryId);
        final String _tmpName;
        _tmpName = _cursor.getString(name);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(desc);
        final String _tmpBrand;
        _tmpBrand = _cursor.getString(brand);
        final String _tmpSerie;
        _tmpSerie = _cursor.getString(serie);
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(quantity);
        final boolean _tmpIsContainer;
        // The flag is stored as an integer, and any nonzero value reads as true: 1 or 2 give true,
        // and 0 gives false.
        final int _tmp;
        _tmp = _cursor.getInt(isContainer);
        _tmpIsContainer = _tmp != 0;
        final int _tmpContainerId;
        _tmpContainerId = _cursor.getInt(containerId);
        final int _tmpSize;
        _tmpSize = _cursor.getInt(size);
        final int _tmpAgeYears;
        _tmpAgeYears = _cursor.getInt(ageYears);
        final double _tmpApproxPrice;
        // Price is the only floating-point column, and getDouble keeps fractional amounts such as
        // 12.5.
        _tmpApproxPrice = _cursor.getDouble(approxPrice);
        final String _tmpPhotoUrl;
        _tmpPhotoUrl = _cursor.getString(photoUrl);
        // Argument order must match the Element constructor. Swapping two int columns, such as the
        // room and category ids, would still compile but store the values in the wrong fields.
        _item = new Element(_tmpId,_tmpRoomId,_tmpCategoryId,_tmpName,_tmpDesc,_tmpBrand,_tmpSerie,_tmpQuantity,_tmpIsContainer,_tmpContainerId,_tmpSize,_tmpAgeYears,_tmpApproxPrice,_tmpPhotoUrl);
        _result.add(_item);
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
