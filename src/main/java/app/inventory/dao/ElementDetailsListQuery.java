package app.inventory.dao;

import android.database.Cursor;

import app.inventory.model.Category;
import app.inventory.model.Element;
import app.db.relation.ElementDetails;
import app.db.relation.RoomWithPlace;

import androidx.collection.LongSparseArray;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Builds ElementDetails in two passes: the first gathers related keys, and the second attaches the
 * related values fetched between the passes.
 */
public class ElementDetailsListQuery implements Callable<List<ElementDetails>> {
  public final RoomSQLiteQuery query;

  public final ElementoDaoImpl dao;

  public ElementDetailsListQuery(ElementoDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public List<ElementDetails> call() {
    Cursor query;
    // Paired with setTransactionSuccessful(), which is reached only when both passes finish without throwing, and with
    // endTransaction() in the outer finally, which always runs after the cursor is closed.
    this.dao.database.beginTransaction();

    try {
      query = DBUtil.query(this.dao.database, this.query, true, null);

      try {
        int column = CursorUtil.getColumnIndexOrThrow(query, "id_elemento");
        int column5 = CursorUtil.getColumnIndexOrThrow(query, "id_room");
        int column7 = CursorUtil.getColumnIndexOrThrow(query, "id_categoria");
        int column8 = CursorUtil.getColumnIndexOrThrow(query, "nombre_elemento");
        int descriptionColumn = CursorUtil.getColumnIndexOrThrow(query, "descripcion_elemento");
        int brandColumn = CursorUtil.getColumnIndexOrThrow(query, "marca_elemento");
        int serialColumn = CursorUtil.getColumnIndexOrThrow(query, "serie_elemento");
        int quantityColumn = CursorUtil.getColumnIndexOrThrow(query, "cantidad_elemento");
        int isContainerColumn = CursorUtil.getColumnIndexOrThrow(query, "is_container");
        int containerColumn = CursorUtil.getColumnIndexOrThrow(query, "id_container");
        int sizeColumn = CursorUtil.getColumnIndexOrThrow(query, "tamano_elemento");
        int ageColumn = CursorUtil.getColumnIndexOrThrow(query, "edad_elemento");
        int priceColumn = CursorUtil.getColumnIndexOrThrow(query, "precio_elemento");
        int photoColumn = CursorUtil.getColumnIndexOrThrow(query, "foto_elemento");
        int categoryColumn = CursorUtil.getColumnIndexOrThrow(query, "id_categoria");
        LongSparseArray<RoomWithPlace> f = new LongSparseArray<>(10);
        LongSparseArray<String> f2 = new LongSparseArray<>(10);
        LongSparseArray<Category> f3 = new LongSparseArray<>(10);
        LongSparseArray<ArrayList<Integer>> c3 = new LongSparseArray<>(10);

        // First pass: collect the keys of the related rows
        while (query.moveToNext()) {
          if (!query.isNull(column5)) {
            long j = query.getLong(column5);
            f.put(j, null);
          }
          if (!query.isNull(containerColumn)) {
            long j = query.getLong(containerColumn);
            f2.put(j, null);
          }
          if (!query.isNull(column7)) {
            long j = query.getLong(column7);
            f3.put(j, null);
          }
          if (!query.isNull(column)) {
            long j = query.getLong(column);
            // Only the first occurrence of an element id gets a fresh list; a repeated id keeps
            // the list it already has.
            if (c3.get(j) == null) {
              c3.put(j, new ArrayList<>());
            }
          }
        }

        // Rewinds to before the first row so the second loop visits every row again.
        query.moveToPosition(-1);

        // The second pass reads related values out of f, f2, f3 and c3 by key, so these calls must
        // come after every key is collected.
        this.dao.loadUbicaciones(f);
        this.dao.loadElementoNames(f2);
        this.dao.loadCategorias(f3);

        this.dao.loadContainerChildIds(c3);

        ArrayList arrayList = new ArrayList(query.getCount());

        // Second pass: build the results with the fetched relations
        while (query.moveToNext()) {
          Element element;
          // Element is null only when every listed column is NULL, as for a row with no element
          // data.
          if (!query.isNull(column)
                  || !query.isNull(column5)
                  || !query.isNull(column7)
                  || !query.isNull(column8)
                  || !query.isNull(descriptionColumn)
                  || !query.isNull(brandColumn)
                  || !query.isNull(serialColumn)
                  || !query.isNull(quantityColumn)
                  || !query.isNull(isContainerColumn)
                  || !query.isNull(containerColumn)
                  || !query.isNull(sizeColumn)
                  || !query.isNull(ageColumn)
                  || !query.isNull(priceColumn)
                  || !query.isNull(photoColumn)
                  || !query.isNull(categoryColumn)) {
            // read but not passed to the entity
            query.getInt(categoryColumn);
            element = new Element(
                    query.getInt(column),
                    query.getInt(column5),
                    query.getInt(column7),
                    query.getString(column8),
                    query.getString(descriptionColumn),
                    query.getString(brandColumn),
                    query.getString(serialColumn),
                    query.getInt(quantityColumn),
                    query.getInt(isContainerColumn) != 0,
                    query.getInt(containerColumn),
                    query.getInt(sizeColumn),
                    query.getInt(ageColumn),
                    query.getDouble(priceColumn),
                    query.getString(photoColumn)
          );
          } else {
            element = null;
          }
          RoomWithPlace roomWithPlace2;
          // A NULL key leaves the relation null instead of looking it up.
          if (!query.isNull(column5)) {

            roomWithPlace2 = f.get(query.getLong(column5));
          } else {
            roomWithPlace2 = null;
          }
          String string;
          if (!query.isNull(containerColumn)) {
            string = f2.get(query.getLong(containerColumn));
          } else {
            string = null;
          }
          Category category2;
          if (!query.isNull(column7)) {

            category2 = f3.get(query.getLong(column7));
          } else {
            category2 = null;
          }
          ArrayList<Integer> arrayList2;
          if (!query.isNull(column)) {

            arrayList2 = c3.get(query.getLong(column));
          } else {
            arrayList2 = null;
          }
          // containedIds is never null; a row with a NULL id or no stored list gets an empty list.
          if (arrayList2 == null) {
            arrayList2 = new ArrayList<>();
          }

          ElementDetails element4 = new ElementDetails();
          element4.element = element;
          element4.roomWithPlace = roomWithPlace2;
          element4.containerName = string;
          element4.category = category2;
          element4.containedIds = arrayList2;
          arrayList.add(element4);
        }

        this.dao.database.setTransactionSuccessful();
        return arrayList;
      } finally {
        query.close();
      }
      } finally {
      this.dao.database.endTransaction();
    }
  }

  /**
   * h is called on finalization rather than in call(), so call() can run more than once with the
   * same query.
   */
  @Override
  public void finalize() {
    this.query.release();
  }
}
