package app.inventory.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

/**
 * Returns column 0 of the first row as an Integer. An empty result and a SQL NULL both give null,
 * so callers cannot tell them apart.
 */
public class ElementoFifthIntCall implements Callable {
  public final ElementoDaoImpl dao;
  public final b.u.j query;

  public ElementoFifthIntCall(ElementoDaoImpl dao, b.u.j query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public void finalize() {
    query.h();
  }

  @Override
  public Object call() {
    final b.u.h __db = dao.__db;
    final Cursor _cursor = b.u.p.b_2.b(__db, query, false, null);
    try {
      final Integer _result;
      if (_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
