/*
 * Runs a Room query for elements inside one transaction and turns each result row into an
 * ElementDetails that bundles the element with its room, container name, category and list of
 * contained ids. The cursor is read twice. The first pass gathers the distinct keys of related
 * rows into four LongSparseArray maps, the dao's four load methods are then handed those maps, and
 * the second pass reads each relation back by key. The dao supplies both the database and the
 * loaders, and the query object is kept until finalize releases it.
 */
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
 * Each call() runs the same query again against the dao's database and builds a fresh result list.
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
    Cursor cursor;
    // Paired with setTransactionSuccessful(), which is reached only when both passes finish without throwing, and with
    // endTransaction() in the outer finally, which always runs after the cursor is closed.
    this.dao.database.beginTransaction();

    try {
      cursor = DBUtil.query(this.dao.database, this.query, true, null);

      try {
        // Column indices are resolved by name once, before any row is read; getColumnIndexOrThrow
        // fails at once if the query result lacks one of these columns.
        int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id_elemento");
        int roomColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id_room");
        int categoryIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id_categoria");
        int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "nombre_elemento");
        int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "descripcion_elemento");
        int brandColumn = CursorUtil.getColumnIndexOrThrow(cursor, "marca_elemento");
        int serialColumn = CursorUtil.getColumnIndexOrThrow(cursor, "serie_elemento");
        int quantityColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cantidad_elemento");
        int isContainerColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_container");
        int containerColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id_container");
        int sizeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tamano_elemento");
        int ageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "edad_elemento");
        int priceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "precio_elemento");
        int photoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "foto_elemento");
        int categoryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id_categoria");
        // Each map starts with capacity 10 and grows as keys are added; in the first pass only the
        // keys matter and the values stay null.
        LongSparseArray<RoomWithPlace> rooms = new LongSparseArray<>(10);
        LongSparseArray<String> containerNames = new LongSparseArray<>(10);
        LongSparseArray<Category> categories = new LongSparseArray<>(10);
        LongSparseArray<ArrayList<Integer>> containedIdLists = new LongSparseArray<>(10);

        // First pass: collect the keys of the related rows
        while (cursor.moveToNext()) {
          // A NULL foreign key adds no entry, so that row later gets a null relation from the
          // second pass.
          if (!cursor.isNull(roomColumn)) {
            long key = cursor.getLong(roomColumn);
            rooms.put(key, null);
          }
          if (!cursor.isNull(containerColumn)) {
            long key = cursor.getLong(containerColumn);
            containerNames.put(key, null);
          }
          if (!cursor.isNull(categoryIdColumn)) {
            long key = cursor.getLong(categoryIdColumn);
            categories.put(key, null);
          }
          if (!cursor.isNull(idColumn)) {
            long key = cursor.getLong(idColumn);
            // Only the first sighting of an id gets a fresh list; a repeated id keeps its one
            // list, so rows with the same id share it in the second pass.
            if (containedIdLists.get(key) == null) {
              containedIdLists.put(key, new ArrayList<>());
            }
          }
        }

        // Rewinds to before the first row so the next moveToNext lands on row 0; without it the
        // second loop would see no rows and return an empty list.
        cursor.moveToPosition(-1);

        // The second pass reads related values out of rooms, containerNames, categories and containedIdLists by key, so these calls must
        // come after every key is collected.
        this.dao.loadUbicaciones(rooms);
        this.dao.loadElementoNames(containerNames);
        this.dao.loadCategorias(categories);

        this.dao.loadContainerChildIds(containedIdLists);

        // Capacity equals the row count, since the second pass adds exactly one ElementDetails per
        // row.
        ArrayList results = new ArrayList(cursor.getCount());

        // Second pass: build the results with the fetched relations
        while (cursor.moveToNext()) {
          Element element;
          // An Element is built when at least one of its columns is non-NULL; only a row whose
          // columns are all NULL gives a null element, and the relations below are still looked up
          // for such a row.
          if (!cursor.isNull(idColumn)
                  || !cursor.isNull(roomColumn)
                  || !cursor.isNull(categoryIdColumn)
                  || !cursor.isNull(nameColumn)
                  || !cursor.isNull(descriptionColumn)
                  || !cursor.isNull(brandColumn)
                  || !cursor.isNull(serialColumn)
                  || !cursor.isNull(quantityColumn)
                  || !cursor.isNull(isContainerColumn)
                  || !cursor.isNull(containerColumn)
                  || !cursor.isNull(sizeColumn)
                  || !cursor.isNull(ageColumn)
                  || !cursor.isNull(priceColumn)
                  || !cursor.isNull(photoColumn)
                  || !cursor.isNull(categoryColumn)) {
            // read but not passed to the entity
            cursor.getInt(categoryColumn);
            element = new Element(
                    cursor.getInt(idColumn),
                    cursor.getInt(roomColumn),
                    cursor.getInt(categoryIdColumn),
                    cursor.getString(nameColumn),
                    cursor.getString(descriptionColumn),
                    cursor.getString(brandColumn),
                    cursor.getString(serialColumn),
                    cursor.getInt(quantityColumn),
                    cursor.getInt(isContainerColumn) != 0,
                    cursor.getInt(containerColumn),
                    cursor.getInt(sizeColumn),
                    cursor.getInt(ageColumn),
                    cursor.getDouble(priceColumn),
                    cursor.getString(photoColumn)
          );
          } else {
            element = null;
          }
          RoomWithPlace roomWithPlace;
          if (!cursor.isNull(roomColumn)) {

            // get returns null both for a key never stored and for one whose value was left null
            // after loading, so a room that was not found becomes a null roomWithPlace rather than
            // an error.
            roomWithPlace = rooms.get(cursor.getLong(roomColumn));
          } else {
            roomWithPlace = null;
          }
          String containerName;
          if (!cursor.isNull(containerColumn)) {
            containerName = containerNames.get(cursor.getLong(containerColumn));
          } else {
            containerName = null;
          }
          Category category;
          if (!cursor.isNull(categoryIdColumn)) {

            category = categories.get(cursor.getLong(categoryIdColumn));
          } else {
            category = null;
          }
          ArrayList<Integer> containedIds;
          if (!cursor.isNull(idColumn)) {

            containedIds = containedIdLists.get(cursor.getLong(idColumn));
          } else {
            containedIds = null;
          }
          // containedIds is never null; a row with a NULL id or no stored list gets an empty list.
          if (containedIds == null) {
            containedIds = new ArrayList<>();
          }

          // Every row yields one entry, in cursor order, even when the element and all relations
          // are null.
          ElementDetails details = new ElementDetails();
          details.element = element;
          details.roomWithPlace = roomWithPlace;
          details.containerName = containerName;
          details.category = category;
          details.containedIds = containedIds;
          results.add(details);
        }

        this.dao.database.setTransactionSuccessful();
        // setTransactionSuccessful runs just before this return, so the transaction commits when
        // the outer finally ends it; an exception anywhere above skips that call and the
        // transaction ends without being marked successful.
        return results;
      } finally {
        cursor.close();
      }
      } finally {
      this.dao.database.endTransaction();
    }
  }

  /**
   * release is called on finalization rather than in call(), so call() can run more than once with the
   * same query.
   */
  @Override
  public void finalize() {
    this.query.release();
  }
}
