package app.inventory.dao;

import app.inventory.model.Room;

import b.u.b_2;
import b.u.c_2;
import b.u.h;
import b.u.m;
import b.w.a.f.f;

import java.util.ArrayList;

/**
 * Room rows live in the habitacion table; description is stored in the foto_habitacion column.
 */
public final class RoomDaoImpl implements RoomDao {
  public final h __db;

  public final c_2<Room> __insertionAdapterOfRoom;

  public final b_2<Room> __updateAdapterOfRoom;

  public final m __preparedStmtOfDeleteById;

  public final m __preparedStmtOfDeleteByLugar;

  public final m __preparedStmtOfDeleteAll;

  public RoomDaoImpl(h __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoom = new c_2<Room>(__db) {
      @Override
      public String b() {
        // nullif turns an id of 0 into NULL, so a Room with id 0 carries no key of its own; OR
        // REPLACE overwrites a row that conflicts on a unique key.
        return "INSERT OR REPLACE INTO `habitacion` (`id_habitacion`,`id_lugar`,`nombre_habitacion`,`tamano_habitacion`,`foto_habitacion`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void d(f stmt, Room value) {
        stmt.b.bindLong(1, value.id);
        stmt.b.bindLong(2, value.placeId);
        if (value.name == null) {
          stmt.b.bindNull(3);
        } else {
          stmt.b.bindString(3, value.name);
        }
        stmt.b.bindLong(4, value.size);
        if (value.description == null) {
          stmt.b.bindNull(5);
        } else {
          stmt.b.bindString(5, value.description);
        }
      }
    };
    this.__updateAdapterOfRoom = new b_2<Room>(__db) {
      @Override
      public String b() {
        return "UPDATE OR REPLACE `habitacion` SET `id_habitacion` = ?,`id_lugar` = ?,`nombre_habitacion` = ?,`tamano_habitacion` = ?,`foto_habitacion` = ? WHERE `id_habitacion` = ?";
      }

      @Override
      public void d(f stmt, Room value) {
        stmt.b.bindLong(1, value.id);
        stmt.b.bindLong(2, value.placeId);
        if (value.name == null) {
          stmt.b.bindNull(3);
        } else {
          stmt.b.bindString(3, value.name);
        }
        stmt.b.bindLong(4, value.size);
        if (value.description == null) {
          stmt.b.bindNull(5);
        } else {
          stmt.b.bindString(5, value.description);
        }
        // Parameter 6 repeats the id in the WHERE clause, so the row is matched by its current id
        // and that id is written back unchanged.
        stmt.b.bindLong(6, value.id);
      }
    };
    this.__preparedStmtOfDeleteById = new m(__db) {
      @Override
      public String b() {
        // The single placeholder inside IN takes exactly one id per execution.
        final String _query = "DELETE FROM habitacion WHERE id_habitacion IN (?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByLugar = new m(__db) {
      @Override
      public String b() {
        final String _query = "DELETE FROM habitacion WHERE id_lugar IN (?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new m(__db) {
      @Override
      public String b() {
        final String _query = "DELETE FROM habitacion";
        return _query;
      }
    };
  }

  @Override
  public long insert(Room room) {
    __db.b();
    __db.c();
    // g() runs whether or not the insert throws; l() is reached only after g(room) returns.
    try {
      final long _result = __insertionAdapterOfRoom.g(room);
      __db.l();
      return _result;
    } finally {
      __db.g();
    }
  }

  @Override
  public void insertAll(ArrayList<Room> rooms) {
    __db.c();
    try {
      ElementReplacer.replaceAll(this,rooms);
      __db.l();
    } finally {
      __db.g();
    }
  }
}
