/*
 * Stores bookmarks (city, name, start and end codes) in the tbl_bookmark table of the database
 * that DontDeleteDBHelper opens. get must run first, because it opens the writable database into
 * the static db field that every other method uses, and later calls share that one handle. Rows
 * are added one at a time, removed by name or all at once, and read back in full as BookMarkDTO
 * objects.
 */
package com.lordazo.subway.util.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lordazo.subway.model.dto.bookmark.BookMarkDTO;
import com.lordazo.subway.util.etc.AnimationHelper;

import java.util.ArrayList;

public class BookmarkSQLOperator {
	private static volatile BookmarkSQLOperator instance;
	private static SQLiteDatabase db;

	/**
	 * Double-checked lazy creation; the context is used only on the first call, and later contexts
	 * are not used.
	 */
	public static BookmarkSQLOperator get(Context context) {
		if (instance == null) {
			synchronized (AnimationHelper.class) {
				if (instance == null) {
					DontDeleteDBHelper dbHelper = new DontDeleteDBHelper(context);
					db = dbHelper.getWritableDatabase();
					instance = new BookmarkSQLOperator();
				}
			}
		}
		return instance;
	}

	/**
	 * Inserts without checking for an existing row, so saving the same bookmark twice stores two
	 * rows.
	 */
	public void saveBookmarkDB(String city, String name, String startCode,
			String endCode) {

		ContentValues values = new ContentValues();
		values.put("city", city);
		values.put("name", name);
		values.put("startCode", startCode);
		values.put("endCode", endCode);
		db.insert(DontDeleteDBHelper.STATION_BOOKMARK, null, values);
	}

	/**
	 * Removes every row whose name equals station exactly.
	 */
	public void deleteBookmark(String station) {
		String sql = "delete from " + DontDeleteDBHelper.STATION_BOOKMARK
				+ " where name = ?";
		db.execSQL(sql, new Object[]{station});
	}

	public void deleteAllBookmark() {
		String sql = "delete from " + DontDeleteDBHelper.STATION_BOOKMARK;
		db.execSQL(sql);
	}

	public ArrayList<BookMarkDTO> getBookmark() {
		ArrayList<BookMarkDTO> list = new ArrayList<BookMarkDTO>();
		String query = "select * from " + DontDeleteDBHelper.STATION_BOOKMARK;

		// The query has no order by, so rows come back in the database's own order; if an
		// exception occurs, the list holds only the rows read before it.
		try {
			db.beginTransaction();
			Cursor cursor = db.rawQuery(query, null);

			while (cursor.moveToNext()) {
				BookMarkDTO dto = new BookMarkDTO();
				dto.setCity(cursor.getString(cursor.getColumnIndex("city")));
				dto.setName(cursor.getString(cursor.getColumnIndex("name")));
				dto.setStartCode(cursor.getString(cursor
						.getColumnIndex("startCode")));
				dto.setEndCode(cursor.getString(cursor.getColumnIndex("endCode")));
				list.add(dto);
			}

			cursor.close();
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}

		return list;
	}

}
