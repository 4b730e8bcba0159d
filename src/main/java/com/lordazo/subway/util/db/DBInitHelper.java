/*
 * Opens seoulsubway.db at version 4 through SQLiteOpenHelper; creating the database adds no
 * tables, and upgrading from a version below 3 adds a malaysia TEXT column to the alarm table.
 */
package com.lordazo.subway.util.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBInitHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "seoulsubway.db";
    private static final int DB_VERSION = 4;

    public static final String STATION_TABLE_NAME = "tbl_station";

    public static final String STATION_TIMETAB = "table_stationtime";

    public static final String STATION_CLICK = "tbl_stats";

    public DBInitHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // An upgrade from version 3 runs no step; a failing ALTER, for example when the column
        // already exists, is printed and skipped so the upgrade still finishes.
        if (oldVersion < 3) {
            try {
                db.execSQL("ALTER TABLE alarm ADD COLUMN malaysia TEXT");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
