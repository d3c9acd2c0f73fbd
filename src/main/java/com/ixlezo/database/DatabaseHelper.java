/*
 * Creates the ha_items table in the "ha.db" file and keeps one writable database in a static
 * field.
 */
package com.ixlezo.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    // Opened once and shared by all helper instances.
    private static SQLiteDatabase sharedDatabase;

    /**
     * Read by getDatabase, so only the one-argument constructor leaves a usable context here.
     */
    private Context context;

    public DatabaseHelper(Context context) {
        this(context, "ha.db", null, 1);
        this.context = context;
    }

    public SQLiteDatabase getDatabase() {
        if (sharedDatabase == null) {
            // The first call opens the database through a new helper built from this context.
            // Every later call, on any instance, returns that same database.
            sharedDatabase = new DatabaseHelper(context).getWritableDatabase();
        }
        return sharedDatabase;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created; IF NOT EXISTS keeps a rerun harmless.
        db.execSQL("CREATE TABLE IF NOT EXISTS ha_items"
                + "(_id integer NOT NULL PRIMARY KEY AUTOINCREMENT,"
                + "haname String,"
                + "lat double,"
                + "lng double,"
                + "uid String,"
                + "time String,"
                + "data BLOB);");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
}
