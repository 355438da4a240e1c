package app.inventory.dao;

import java.util.ArrayList;

/**
 * Replaces all rows in two steps, each with its own try/finally.
 */
public final class ElementReplacer {
    public static void replaceAll(RoomDao dao, 
                                  ArrayList elements) {
        // Throws ClassCastException unless dao is a RoomDaoImpl.
        RoomDaoImpl roomDaoImpl = (RoomDaoImpl) dao;
        
        roomDaoImpl.database.b();
        b.w.a.f.f _stmt = roomDaoImpl.deleteAllStatement.a();
        
        roomDaoImpl.database.c();
        try {
            _stmt.b();
            roomDaoImpl.database.l();
        } finally {
            roomDaoImpl.database.g();
            // The statement from a() is always handed back, even when b() throws.
            roomDaoImpl.deleteAllStatement.c(_stmt);
        }

        roomDaoImpl.database.b();
        roomDaoImpl.database.c();
        try {
            roomDaoImpl.insertionAdapter.e(elements);
            roomDaoImpl.database.l();
        } finally {
            roomDaoImpl.database.g();
        }
    }
}
