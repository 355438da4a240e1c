/*
 * Robolectric tests check how AllMyStuffDatabase opens its file. A new database gets the four
 * tables at version 2, Room's schema check refuses an elemento table that differs from the entity,
 * and a version-1 file is either migrated or, when a row breaks a NOT NULL rule, left as it was.
 * Each test resets through AppTestSupport so getInstance opens the file again. text flattens a
 * query into comma-joined columns with a semicolon after each row, so results compare as single
 * strings.
 */
package com.belteto.allmystuff.databasemgmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.belteto.allmystuff.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the database opens through getInstance, and a version-1 file is migrated. */
@RunWith(RobolectricTestRunner.class)
public class AllMyStuffDatabaseTest {

    private Application app;

    @Before
    public void setUp() {
        // Resets before each test so getInstance builds a new instance instead of reusing one from
        // an earlier test.
        AppTestSupport.resetDatabase();
        app = RuntimeEnvironment.getApplication();
    }

    private SupportSQLiteDatabase open() {
        // getWritableDatabase forces the open, which runs creation, migration and the schema
        // check.
        return AllMyStuffDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
    }

    private static String text(SupportSQLiteDatabase db, String sql) {
        try (Cursor cursor = db.query(sql)) {
            StringBuilder rows = new StringBuilder();
            while (cursor.moveToNext()) {
                for (int column = 0; column < cursor.getColumnCount(); column++) {
                    // getString returns null for a NULL column, and StringBuilder appends it as
                    // the text "null".
                    rows.append(column == 0 ? "" : ",").append(cursor.getString(column));
                }
                rows.append(';');
            }
            return rows.toString();
        }
    }

    /** Creates the four tables, and they pass Room's schema check when it runs on them. */
    @Test
    public void opensNewDatabaseWithValidTables() {
        SupportSQLiteDatabase db = open();
        assertEquals("categoria;elemento;habitacion;lugares;", text(db, "SELECT name FROM sqlite_master WHERE"
                + " type='table' AND name IN ('lugares','categoria','habitacion','elemento') ORDER BY name"));
        // A new file is created directly at version 2.
        assertEquals(2, db.getVersion());
        // Without the identity row the next open validates every table it finds.
        db.execSQL("DROP TABLE room_master_table");
        // Resetting makes the next open read the file again; it passes only if no exception is
        // thrown.
        AppTestSupport.resetDatabase();
        open();
    }

    /** The check looks at every table, the last one too, and refuses a column that may be null. */
    @Test
    public void refusesTableThatDiffersFromTheEntity() {
        SupportSQLiteDatabase db = open();
        // Without the identity row, Room runs its table check on the next open.
        db.execSQL("DROP TABLE room_master_table");
        db.execSQL("DROP TABLE elemento");
        db.execSQL("CREATE TABLE elemento (id_elemento INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + " id_room INTEGER NOT NULL, id_categoria INTEGER NOT NULL, nombre_elemento TEXT,"
                + " descripcion_elemento TEXT, marca_elemento TEXT, serie_elemento TEXT,"
                + " cantidad_elemento INTEGER NOT NULL, is_container INTEGER NOT NULL,"
                + " id_container INTEGER NOT NULL, tamano_elemento INTEGER NOT NULL,"
                + " edad_elemento INTEGER NOT NULL, precio_elemento REAL, foto_elemento TEXT)");
        AppTestSupport.resetDatabase();
        // The error message names the refused table's description, starting with "elemento(".
        assertTrue(assertThrows(IllegalStateException.class, this::open).getMessage().contains("elemento("));
    }

    /** A version-1 file as the first release left it: elemento's columns could hold NULL. */
    private void writeVersion1(String quantity) {
        // Written with the platform SQLiteDatabase at the path Room uses, bypassing Room entirely.
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("AllMyStuffDB"), null);
        v1.execSQL("CREATE TABLE lugares (id_lugar INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, nombre_lugar TEXT,"
                + " ubicacion_lugar TEXT, descripcion_lugar TEXT, foto_lugar TEXT)");
        v1.execSQL("CREATE TABLE categoria (id_categoria INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + " nombre_categoria TEXT, icono_categoria TEXT)");
        v1.execSQL("CREATE TABLE habitacion (id_habitacion INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + " id_lugar INTEGER NOT NULL, nombre_habitacion TEXT, tamano_habitacion INTEGER NOT NULL,"
                + " foto_habitacion TEXT)");
        v1.execSQL("CREATE TABLE elemento (id_elemento INTEGER PRIMARY KEY AUTOINCREMENT, id_room INTEGER,"
                + " id_categoria INTEGER, nombre_elemento TEXT, descripcion_elemento TEXT, marca_elemento TEXT,"
                + " serie_elemento TEXT, cantidad_elemento INTEGER, is_container INTEGER, id_container INTEGER,"
                + " tamano_elemento INTEGER, edad_elemento INTEGER, precio_elemento REAL, foto_elemento TEXT)");
        v1.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // An identity row and version 1 make Room treat the file as an existing version-1 database
        // that needs migrating.
        v1.execSQL("INSERT INTO room_master_table VALUES (42, 'version1')");
        v1.execSQL("INSERT INTO lugares VALUES (3, 'Home', 'Street', 'Town', 'p.jpg')");
        v1.execSQL("INSERT INTO elemento VALUES (7, 4, 2, 'Box', 'd', 'b', 's', 1, 1, 0, 3, 2, 9.5, 'a.jpg'),"
                + " (12, 4, 2, 'Pen', NULL, NULL, NULL, " + quantity + ", 0, 7, 1, 0, 1.25, NULL)");
        v1.setVersion(1);
        v1.close();
    }

    /** MIGRATION_1_2 rebuilds elemento: every row and column is kept and the schema validates. */
    @Test
    public void migratesVersion1KeepingRows() {
        writeVersion1("5");
        SupportSQLiteDatabase db = open();
        assertEquals(2, db.getVersion());
        // Pen's NULL description, brand and series come back as "null" through text.
        assertEquals("7,4,2,Box,d,b,s,1,1,0,3,2,9.5,a.jpg;12,4,2,Pen,null,null,null,5,0,7,1,0,1.25,null;",
                text(db, "SELECT * FROM elemento ORDER BY id_elemento"));
        assertEquals("3,Home,Street,Town,p.jpg;", text(db, "SELECT * FROM lugares"));
        // The placeholder identity row is replaced after the migration.
        assertEquals("61c5d7d87053267b852939f8d7eddb7d;", text(db, "SELECT identity_hash FROM room_master_table"));
    }

    /** A NULL where version 2 wants a value stops the migration and leaves the old file whole. */
    @Test
    public void failedMigrationLeavesVersion1Intact() {
        writeVersion1("NULL");
        // The NULL quantity cannot be copied into the rebuilt table, so the open throws.
        assertThrows(SQLiteConstraintException.class, this::open);
        // The reset releases the instance so the file can be opened directly.
        AppTestSupport.resetDatabase();
        // Read-only, so inspecting the file cannot change it.
        SQLiteDatabase v1 = SQLiteDatabase.openDatabase(app.getDatabasePath("AllMyStuffDB").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = v1.rawQuery("SELECT COUNT(*) FROM elemento", null)) {
            cursor.moveToFirst();
            // Both rows and version 1 are still there: the failed migration left the old file
            // unchanged.
            assertEquals(2, cursor.getInt(0));
            assertEquals(1, v1.getVersion());
        } finally {
            v1.close();
        }
    }
}
