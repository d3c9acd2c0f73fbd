/*
 * Gives subclasses a database opened through a DatabaseHelper that is created on first use. That
 * helper reads AppContextHolder.context, so the context must be set before any subclass first
 * calls getDatabase.
 */
package com.ixlezo.database;

import android.database.sqlite.SQLiteDatabase;

import com.ixlezo.appcontext.AppContextHolder;

abstract public class DatabaseAccess {

    protected DatabaseHelper helper;

    private DatabaseHelper getHelper() {
        if (helper == null) {
            helper = new DatabaseHelper(AppContextHolder.context);
        }
        return helper;
    }

    protected SQLiteDatabase getDatabase() {
        return getHelper().getDatabase();
    }

}
