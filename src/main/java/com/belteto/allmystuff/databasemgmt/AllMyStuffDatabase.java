package com.belteto.allmystuff.databasemgmt;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.inventory.dao.CategoryDao;
import app.inventory.dao.ElementDao;
import app.inventory.dao.PlaceDao;
import app.inventory.dao.RoomDao;

/**
 * Class to manage the implementation of the database
 * using the Singleton pattern
 */
public abstract class AllMyStuffDatabase extends RoomDatabase {

    // Instance of the database to be accessed throughout the application
    public static AllMyStuffDatabase INSTANCE;

    // Method to get completely initialized Database
    public static synchronized AllMyStuffDatabase getInstance(final Context context){

        // The database is built once and reused afterwards. The file name "AllMyStuffDB" must not
        // change, or existing data would not be found.
        if (INSTANCE == null) {

            INSTANCE = Room.databaseBuilder(context,
                    AllMyStuffDatabase.class, "AllMyStuffDB")
                            .addMigrations(MIGRATION_1_2)
                            .build();
        }
        return INSTANCE;
    }

    // Entities' DAO creation
    public abstract PlaceDao placeDao();
    public abstract RoomDao roomDao();
    public abstract CategoryDao categoryDao();
    public abstract ElementDao elementDao();

    // Method to migrate previous database version to new version
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        // SQLite's ALTER TABLE cannot change column definitions, so the table is rebuilt. The copy
        // must come before the drop, or rows are lost. The rename must follow the drop, since the
        // name is taken until then. The INSERT and SELECT column lists pair up by position. A NULL
        // in any old column now marked NOT NULL makes the copy fail and aborts the migration. Room
        // checks the resulting schema against the entity afterwards, so this definition must match
        // it.
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Step 1: Create the new table with the desired schema
            database.execSQL(
                    "CREATE TABLE elements_new (" +
                            "id_elemento INTEGER NOT NULL, " +
                            "id_room INTEGER NOT NULL, " +
                            "id_categoria INTEGER NOT NULL, " +
                            "nombre_elemento TEXT, " +
                            "descripcion_elemento TEXT, " +
                            "marca_elemento TEXT, " +
                            "serie_elemento TEXT, " +
                            "cantidad_elemento INTEGER NOT NULL, " +
                            "is_container INTEGER NOT NULL, " + // INTEGER representa BOOLEAN in SQLite
                            "id_container INTEGER NOT NULL, " +
                            "tamano_elemento INTEGER NOT NULL, " +
                            "edad_elemento INTEGER NOT NULL, " +
                            "precio_elemento REAL NOT NULL, " +
                            "foto_elemento TEXT, " +
                            "PRIMARY KEY(id_elemento))"
            );

            // Step 2: Copy the data from the old table to the new one
            database.execSQL(
                    "INSERT INTO elements_new (id_elemento, id_room, id_categoria, nombre_elemento, " +
                            "descripcion_elemento, marca_elemento, serie_elemento, cantidad_elemento, " +
                            "is_container, id_container, tamano_elemento, edad_elemento, " +
                            "precio_elemento, foto_elemento) SELECT id_elemento, id_room, id_categoria, " +
                            "nombre_elemento, descripcion_elemento, marca_elemento, serie_elemento, " +
                            "cantidad_elemento, is_container, id_container, tamano_elemento, " +
                            "edad_elemento, precio_elemento, foto_elemento FROM elemento"
            );

            // Step 3: Remove the old table
            database.execSQL("DROP TABLE elemento");

            // Step 4: Rename the new table to the name of the old one
            database.execSQL("ALTER TABLE elements_new RENAME TO elemento");
        }
    };
}
