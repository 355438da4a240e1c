package app.inventory.dao;

import android.database.Cursor;

import b.u.j;
import b.u.p.b;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Collects the first column of each row, in cursor order.
 */
public class IntegerListQuery implements Callable<List<Integer>> {
  public final j query;

  public final RoomDaoImpl dao;

  public IntegerListQuery(RoomDaoImpl dao, j query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public List<Integer> call(){
    Integer valueOf;
    Cursor query = b.b(this.dao.database, this.query, false, null);

    try {
      ArrayList arrayList = new ArrayList(query.getCount());

      while (query.moveToNext()) {
        // A NULL value is kept as a null entry, so the list size always equals the row count.
        if (query.isNull(0)) {
          valueOf = null;
        } else {
          valueOf = Integer.valueOf(query.getInt(0));
        }
        arrayList.add(valueOf);
      }

      return arrayList;

    } finally {
      query.close();
    }
  }

  @Override
  public void finalize() {
    this.query.h();
  }
}
