/*
 * Opens tangniaobing.db at schema version 1. onCreate and onUpgrade are empty, so opening the file
 * creates or changes no table here.
 */
package com.zalnelix.phone.android.tangniaobing.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite database; each DAO creates its own table.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "tangniaobing.db";

    public DatabaseHelper(Context context) {
        // The null factory selects the default cursor; raising the version from 1 would call
        // onUpgrade, which changes nothing.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
