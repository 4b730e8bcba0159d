/*
 * Keeps the keyword search history in tbl_searchhistory, one table whose recent_type column
 * separates the kinds listed in SearchDB. get opens the shared writable database into the static
 * db field and must come first. insertHistory stores a row unless one with the same id already
 * carries a matching recent type. The select methods read rows back by kind, keyword type and
 * language, and the delete methods clear by keyword, by kind or everything.
 */
package com.lordazo.subway.util.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lordazo.subway.util.etc.AnimationHelper;
import com.lordazo.subway.util.etc.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class SearchHistorySQLOperator {

	private static final String TAG = "SearchHistorySQLOperator";
	private static volatile SearchHistorySQLOperator instance;

	private static SQLiteDatabase db;
	private ArrayList<HistoryInfo> historyInfoList;

	public ArrayList<HistoryInfo> getSearchHistoryList() {
		return historyInfoList;
	}

	public void setHistoryInfoList(ArrayList<HistoryInfo> list) {
		historyInfoList = list;
	}

	/**
	 * Same double-checked creation as the other operators; the context matters only on the first
	 * call.
	 */
	public static SearchHistorySQLOperator get(Context context) {
		if (instance == null) {
			synchronized (AnimationHelper.class) {
				if (instance == null) {
					DontDeleteDBHelper dbHelper = new DontDeleteDBHelper(context);
					db = dbHelper.getWritableDatabase();
					instance = new SearchHistorySQLOperator();
				}
			}
		}
		return instance;
	}

	/**
	 * Reads every row, whatever its kind or language, but fills only keyword, id and type.
	 */
	public ArrayList<HistoryInfo> selectAllHistory() {
		ArrayList<HistoryInfo> list = new ArrayList<HistoryInfo>();
		String query = "select * from " + DontDeleteDBHelper.SEARCH_KEYWORD_HISTORY;

		try {
			db.beginTransaction();
			Cursor cursor = db.rawQuery(query, null);

			while (cursor.moveToNext()) {
				HistoryInfo info = new HistoryInfo();
				info.setKeyword(cursor.getString(cursor.getColumnIndex(SearchDB.History.COLUMN_NAME_KEYWORD)));
				info.setId(cursor.getString(cursor.getColumnIndex(SearchDB.History.COLUMN_NAME_ID)));
				info.setType(cursor.getString(cursor.getColumnIndex(SearchDB.History.COLUMN_NAME_TYPE)));

				list.add(info);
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

	/**
	 * Returns rows of one recent_type whose langSel contains seLctLang as a substring, and for
	 * these fills lng, lat and the language too. A null langSel throws inside the loop, and the
	 * rows read so far are returned.
	 */
	public ArrayList<HistoryInfo> selectRecentTypeList(String type, String seLctLang) {
		ArrayList<HistoryInfo> list = new ArrayList<HistoryInfo>();
		String query = "select * from " + DontDeleteDBHelper.SEARCH_KEYWORD_HISTORY + " where " + SearchDB.History.COLUMN_RECENT_SEARCH
				+ "=" + type;
		try {
			db.beginTransaction();
			Cursor cursor = db.rawQuery(query, null);

			while (cursor.moveToNext()) {
				LogUtil.d("keyword:" + cursor.getString(cursor.getColumnIndex(SearchDB.History.COLUMN_NAME_KEYWORD))
								+ ", langSel:" + cursor.getString(cursor.getColumnIndex(SearchDB.History.COLUMN_NAME_LANGSEL))
				);
				if (cursor.getString(cursor.getColumnIndex(SearchDB.History.COLUMN_NAME_LANGSEL)).contains(seLctLang)) {
					HistoryInfo info = new HistoryInfo();
					info.setKeyword(cursor.getString(cursor.getColumnIndex(SearchDB.History.COLUMN_NAME_KEYWORD)));
					info.setId(cursor.getString(cursor.getColumnIndex(SearchDB.History.COLUMN_NAME_ID)));
					info.setType(cursor.getString(cursor.getColumnIndex(SearchDB.History.COLUMN_NAME_TYPE)));
					info.setLng(cursor.getString(cursor.getColumnIndex(SearchDB.History.COLUMN_NAME_LNGIT)));
					info.setLat(cursor.getString(cursor.getColumnIndex(SearchDB.History.COLUMN_NAME_LATIT)));
					info.setLangSet(cursor.getString(cursor.getColumnIndex(SearchDB.History.COLUMN_NAME_LANGSEL)));
					list.add(info);
				}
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

	/**
	 * Unlike selectRecentTypeList, this matches both the type and the language in SQL, and it
	 * fills only keyword, id and type.
	 */
	public ArrayList<HistoryInfo> selectKeywordTypeList(String type, String seLctLang) {
		ArrayList<HistoryInfo> list = new ArrayList<HistoryInfo>();
		String query = "select * from " + DontDeleteDBHelper.SEARCH_KEYWORD_HISTORY + " where " + SearchDB.History.COLUMN_NAME_TYPE
				+ "=" + type + " and " + SearchDB.History.COLUMN_NAME_LANGSEL + "=" + seLctLang;
		try {
			db.beginTransaction();
			Cursor cursor = db.rawQuery(query, null);

			while (cursor.moveToNext()) {
				HistoryInfo info = new HistoryInfo();
				info.setKeyword(cursor.getString(cursor.getColumnIndex(SearchDB.History.COLUMN_NAME_KEYWORD)));
				info.setId(cursor.getString(cursor.getColumnIndex(SearchDB.History.COLUMN_NAME_ID)));
				info.setType(cursor.getString(cursor.getColumnIndex(SearchDB.History.COLUMN_NAME_TYPE)));

				list.add(info);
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

	/**
	 * Counts rows of one keyword type across all languages and kinds; returns 0 if the query
	 * fails.
	 */
	public int selecKeywordTypeCount(String type) {
		int mCount = 0;
		String query = "select * from " + DontDeleteDBHelper.SEARCH_KEYWORD_HISTORY + " where " + SearchDB.History.COLUMN_NAME_TYPE
				+ "=" + type;
		try {
			Cursor cursor = db.rawQuery(query, null);
			mCount = cursor.getCount();
			cursor.close();
			LogUtil.d("getCount:" + mCount);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mCount;
	}

	public void insertHistory(String recentType, String id, String keyword, String type,
							  String lngit, String latit, String seLctLang) {
		String query = "select * from "
				+ DontDeleteDBHelper.SEARCH_KEYWORD_HISTORY
				+ " where " + SearchDB.History.COLUMN_NAME_ID + "=?";
		try {
			db.beginTransaction();
			Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(id)});

			// Nothing is stored if the id already exists for this recent type
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					LogUtil.d("keyword:" + cursor.getString(cursor.getColumnIndex("keyword"))
									+ ", recent_type:" + cursor.getString(cursor.getColumnIndex("recent_type"))
					);
					// This is a substring test, so a stored recent_type of "0" blocks only a
					// recentType contained in it; the same id with kind "2" goes on to be stored
					// as a second row. Returning here skips the insert, and the finally block
					// still ends the transaction.
					if (cursor.getString(cursor.getColumnIndex("recent_type")).contains(recentType)) {
						cursor.close();
						return;
					}
				}

				db.setTransactionSuccessful();
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}

		// Reached when no row had the id, no stored kind matched, or the lookup failed.
		ContentValues values = new ContentValues();
		values.put(SearchDB.History.COLUMN_RECENT_SEARCH, recentType);
		values.put(SearchDB.History.COLUMN_NAME_ID, id);
		values.put(SearchDB.History.COLUMN_NAME_KEYWORD, keyword);
		values.put(SearchDB.History.COLUMN_NAME_TYPE, type);
		values.put(SearchDB.History.COLUMN_NAME_LNGIT, lngit);
		values.put(SearchDB.History.COLUMN_NAME_LATIT, latit);
		values.put(SearchDB.History.COLUMN_NAME_LANGSEL, seLctLang);
		// The table has no unique key, so replace adds a new row here rather than overwriting one.
		db.replace(SearchDB.History.TABLE_NAME, null, values);

	}

	/**
	 * Removes that keyword from every kind and language at once.
	 */
	public void deleteHistory(String keyword) {
		String whereClause = SearchDB.History.COLUMN_NAME_KEYWORD + " = ?";
		String[] selectionArgs = {keyword};
		db.delete(SearchDB.History.TABLE_NAME, whereClause, selectionArgs);
	}

	/**
	 * Empties the table for all kinds and languages.
	 */
	public void deleteHistoryTable() {
		db.delete(SearchDB.History.TABLE_NAME, null, null);
	}

	/**
	 * Clears one kind for all languages.
	 */
	public void deleteHistoryRecentType(String recentType) {
		String whereClause = SearchDB.History.COLUMN_RECENT_SEARCH + " = ?";
		String[] selectionArgs = {recentType};
		db.delete(SearchDB.History.TABLE_NAME, whereClause, selectionArgs);
	}

	/**
	 * Holder for one search row; the id passed to setId is kept in pdid, and the selects here do
	 * not fill recentType or date.
	 */
	public static class HistoryInfo {
		private String recentType;
		private String pdid;
		private String keyword;
		private String type;
		private String lng;
		private String lat;
		private String langSet;
		private long date;

		public void setId(String id) {
			this.pdid = id;
		}

		public String getId() {
			return pdid;
		}

		public void setKeyword(String keyword) {
			this.keyword = keyword;
		}

		public String getKeyword() {
			return keyword;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getType() {
			return type;
		}

		public void setDate(long date) {
			this.date = date;
		}

		/**
		 * Formats date as yyyy.MM.dd in the default locale and time zone; an unset date is 0, the
		 * epoch.
		 */
		public String getDate() {
			Date tempDate = new Date(date);
			SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
			return simpleFormat.format(tempDate);
		}

		public String getRecentType() {
			return recentType;
		}

		public void setRecentType(String recentType) {
			this.recentType = recentType;
		}

		public String getLng() {
			return lng;
		}

		public void setLng(String lng) {
			this.lng = lng;
		}

		public String getLat() {
			return lat;
		}

		public void setLat(String lat) {
			this.lat = lat;
		}

		public String getLangSet() {
			return langSet;
		}

		public void setLangSet(String langSet) {
			this.langSet = langSet;
		}
	}

}
