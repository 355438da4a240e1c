package app.inventory.dao;

import android.database.Cursor;

import app.inventory.model.Category;
import app.inventory.model.Element;
import app.db.relation.ElementDetails;
import app.db.relation.RoomWithPlace;

import b.f.e;
import b.p.d0.a_2;
import androidx.room.RoomSQLiteQuery;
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
    // Paired with l(), which is reached only when both passes finish without throwing, and with
    // g() in the outer finally, which always runs after the cursor is closed.
    this.dao.database.beginTransaction();

    try {
      query = DBUtil.query(this.dao.database, this.query, true, null);

      try {
        int column = a_2.j(query, "id_elemento");
        int column5 = a_2.j(query, "id_room");
        int column7 = a_2.j(query, "id_categoria");
        int column8 = a_2.j(query, "nombre_elemento");
        int descriptionColumn = a_2.j(query, "descripcion_elemento");
        int brandColumn = a_2.j(query, "marca_elemento");
        int serialColumn = a_2.j(query, "serie_elemento");
        int quantityColumn = a_2.j(query, "cantidad_elemento");
        int isContainerColumn = a_2.j(query, "is_container");
        int containerColumn = a_2.j(query, "id_container");
        int sizeColumn = a_2.j(query, "tamano_elemento");
        int ageColumn = a_2.j(query, "edad_elemento");
        int priceColumn = a_2.j(query, "precio_elemento");
        int photoColumn = a_2.j(query, "foto_elemento");
        int categoryColumn = a_2.j(query, "id_categoria");
        e<RoomWithPlace> f = new e<>(10);
        e<String> f2 = new e<>(10);
        e<Category> f3 = new e<>(10);
        e<ArrayList<Integer>> c3 = new e<>(10);

        // First pass: collect the keys of the related rows
        while (query.moveToNext()) {
          if (!query.isNull(column5)) {
            long j = query.getLong(column5);
            f.k(j, null);
          }
          if (!query.isNull(containerColumn)) {
            long j = query.getLong(containerColumn);
            f2.k(j, null);
          }
          if (!query.isNull(column7)) {
            long j = query.getLong(column7);
            f3.k(j, null);
          }
          if (!query.isNull(column)) {
            long j = query.getLong(column);
            // Only the first occurrence of an element id gets a fresh list; a repeated id keeps
            // the list it already has.
            if (c3.f(j) == null) {
              c3.k(j, new ArrayList<>());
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

            roomWithPlace2 = f.f(query.getLong(column5));
          } else {
            roomWithPlace2 = null;
          }
          String string;
          if (!query.isNull(containerColumn)) {
            string = f2.f(query.getLong(containerColumn));
          } else {
            string = null;
          }
          Category category2;
          if (!query.isNull(column7)) {

            category2 = f3.f(query.getLong(column7));
          } else {
            category2 = null;
          }
          ArrayList<Integer> arrayList2;
          if (!query.isNull(column)) {

            arrayList2 = c3.f(query.getLong(column));
          } else {
            arrayList2 = null;
          }
          // photoIds is never null; a row with a NULL id or no stored list gets an empty list.
          if (arrayList2 == null) {
            arrayList2 = new ArrayList<>();
          }

          ElementDetails element4 = new ElementDetails();
          element4.element = element;
          element4.roomWithPlace = roomWithPlace2;
          element4.photo = string;
          element4.category = category2;
          element4.photoIds = arrayList2;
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
