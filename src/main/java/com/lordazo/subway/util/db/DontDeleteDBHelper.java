/*
 * Opens dontdelete.db at version 4 and defines four tables: tbl_bookmark, tbl_bookmark_tour,
 * tbl_searchhistory and tbl_routehistory. Every column is TEXT and no table declares a key or
 * unique constraint, so only the operator classes keep duplicates out.
 */
package com.lordazo.subway.util.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DontDeleteDBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "dontdelete.db";
    private static final int DB_VERSION = 4;

    public static final String STATION_BOOKMARK = "tbl_bookmark";
    public static final String STATION_TOUR = "tbl_bookmark_tour";

    public static final String SEARCH_KEYWORD_HISTORY = "tbl_searchhistory";
    public static final String ROUTE_KEYWORD_HISTORY = "tbl_routehistory";

    public DontDeleteDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE table " + STATION_BOOKMARK
                + " (name TEXT, startCode TEXT, endCode TEXT, city TEXT)");
        db.execSQL("CREATE table " + STATION_TOUR + " (tour TEXT)");

        // recent_type holds one of the SearchDB RECENT_ values, and langSel holds the language the
        // row was saved under.
        db.execSQL("CREATE table " + SEARCH_KEYWORD_HISTORY
                + " (recent_type TEXT, id TEXT, keyword TEXT, type TEXT, lngit TEXT, latit TEXT, langSel TEXT)");
        db.execSQL("CREATE table " + ROUTE_KEYWORD_HISTORY
                + " (id TEXT, startLocation TEXT, endLocation TEXT, sX TEXT, sY TEXT, eX TEXT, eY TEXT, langSel TEXT, isFavorite TEXT, sType TEXT, eType TEXT)");
    }

    /**
     * Any version change drops all four tables and creates them again, so every stored bookmark
     * and history row is lost on upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + STATION_BOOKMARK);
        db.execSQL("DROP TABLE IF EXISTS " + STATION_TOUR);
        db.execSQL("DROP TABLE IF EXISTS " + SEARCH_KEYWORD_HISTORY);
        db.execSQL("DROP TABLE IF EXISTS " + ROUTE_KEYWORD_HISTORY);
        onCreate(db);
    }

}
