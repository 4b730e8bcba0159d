/*
 * Keeps the route search history in tbl_routehistory: start and end names, start and end X, Y and
 * type values, the language a row was saved in, and a favorite flag. get opens the shared writable
 * database into the static db field and must come before any other call. insertHistory either
 * rewrites a stored route with the same names and language through updateFavorite or appends a row
 * with the next free id. selectRouteRecentList reads the rows of one language, and
 * selectLocationType searches that list by X and Y. Both delete methods act only on the language
 * from Utils.getLangCode.
 */
package com.lordazo.subway.util.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.lordazo.subway.model.dto.route.RouteSearchLocationDTO;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.etc.AnimationHelper;
import com.lordazo.subway.util.etc.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class RouteHistorySQLOperator {
	private static final String TAG = "RouteHistorySQLOperator";
	private static volatile RouteHistorySQLOperator instance;
	private static SQLiteDatabase db;
	private ArrayList<HistoryInfo> historyInfoList;

	public void setHistoryInfoList(ArrayList<HistoryInfo> list) {
		historyInfoList = list;
	}

	/**
	 * Same double-checked creation as the other operators, locking on the shared AnimationHelper
	 * class; the context matters only on the first call.
	 */
	public static RouteHistorySQLOperator get(Context context) {
		if (instance == null) {
			synchronized (AnimationHelper.class) {
				if (instance == null) {
					DontDeleteDBHelper dbHelper = new DontDeleteDBHelper(context);
					db = dbHelper.getWritableDatabase();
					instance = new RouteHistorySQLOperator();
				}
			}
		}
		return instance;
	}

	/**
	 * Returns routes whose stored langSel contains langSel as a substring, so an empty langSel
	 * matches every row. Rows are grouped by id and ordered by id descending as text, so "9" comes
	 * before "10". A row with a null langSel throws inside the loop; the exception is printed and
	 * the rows gathered so far are returned.
	 */
	public ArrayList<HistoryInfo> selectRouteRecentList(String langSel) {
		ArrayList<HistoryInfo> list = new ArrayList<HistoryInfo>();
		String query = "select * from tbl_routehistory group by id order by id desc;";

		try {
			db.beginTransaction();
			Cursor cursor = db.rawQuery(query, null);

			while (cursor.moveToNext()) {
				LogUtil.d("startLocation:" + cursor.getString(cursor.getColumnIndex("startLocation"))
						+ ", endLocation:" + cursor.getString(cursor.getColumnIndex("endLocation"))
				);
				if (cursor.getString(cursor.getColumnIndex("langSel")).contains(langSel)) {
					HistoryInfo info = new HistoryInfo();
					info.setId(cursor.getString(cursor.getColumnIndex("id")));
					info.setStartLocation(cursor.getString(cursor.getColumnIndex("startLocation")));
					info.setEndLocation(cursor.getString(cursor.getColumnIndex("endLocation")));
					info.setSX(cursor.getString(cursor.getColumnIndex("sX")));
					info.setSY(cursor.getString(cursor.getColumnIndex("sY")));
					info.setEX(cursor.getString(cursor.getColumnIndex("eX")));
					info.setEY(cursor.getString(cursor.getColumnIndex("eY")));
					// Older rows may lack the type columns; "4" is the default type
					int index = cursor.getColumnIndex("sType");
					if (index > -1) {
						info.setSType(cursor.getString(index));
					}
					else {
						info.setSType("4");
					}
					index = cursor.getColumnIndex("eType");
					if (index > -1) {
						info.setEType(cursor.getString(index));
					}
					else {
						info.setEType("4");
					}
					info.setLangSel(cursor.getString(cursor.getColumnIndex("langSel")));
					info.setIsFavorite(cursor.getString(cursor.getColumnIndex("isFavorite")));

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
	 * Returns the first route of seLctLang, in selectRouteRecentList order, whose start and end X
	 * and Y all equal those of the two DTOs, or null when none does. TextUtils.equals treats two
	 * nulls as equal. Both DTOs must be non-null.
	 */
	public HistoryInfo selectLocationType(RouteSearchLocationDTO startDTO, RouteSearchLocationDTO endDTO, String seLctLang ) {
		ArrayList<HistoryInfo> list = selectRouteRecentList(seLctLang);
		for ( HistoryInfo info : list) {
			if ( TextUtils.equals(startDTO.X, info.sX) && TextUtils.equals(startDTO.Y, info.sY)
					&& TextUtils.equals(endDTO.X, info.eX) && TextUtils.equals(endDTO.Y, info.eY)) {
				return info;
			}
		}

		return null;
	}

	/**
	 * Counts rows whose langSel equals the current language code exactly, unlike the substring
	 * test in selectRouteRecentList; returns 0 if the query fails.
	 */
	public int selectRouteCount() {
		int mCount = 0;
		String query = "select * from tbl_routehistory where langSel='" + Utils.getLangCode() + "'";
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

	public void insertHistory(RouteSearchLocationDTO startDTO, RouteSearchLocationDTO endDTO, String seLctLang) {
		String startLocation = startDTO.locationName;
		String endLocation = endDTO.locationName;
		String sType = startDTO.type;
		String eType = endDTO.type;
		String sX = startDTO.X;
		String sY = startDTO.Y;
		String eX = endDTO.X;
		String eY = endDTO.Y;
		// The new id is one above the highest stored id (0 for an empty table), so no two routes
		// share an id.
		Cursor last = db.rawQuery("select max(cast(id as integer)) from tbl_routehistory", null);
		// The cast makes the maximum numeric, so ids "2", "9" and "10" give 11, where a text
		// comparison would pick "9". max over an empty table returns one NULL row, and the isNull
		// test turns that into 0.
		int priValue = last.moveToFirst() && !last.isNull(0) ? last.getInt(0) + 1 : 0;
		last.close();

		// The lookup runs in a transaction that endTransaction in the finally block always closes,
		// including on the early return.
		try {
			db.beginTransaction();
			Cursor cursor = db.rawQuery("select * from tbl_routehistory group by id order by id desc;", null);
			if (cursor.getCount() > 0) {
				// An already stored route is updated instead of being inserted again
				while (cursor.moveToNext()) {
					// Names and the stored row's language must match exactly.
					if (TextUtils.equals(cursor.getString(cursor.getColumnIndex("startLocation")), startLocation)
							&& TextUtils.equals(cursor.getString(cursor.getColumnIndex("endLocation")), endLocation)
							&& TextUtils.equals(cursor.getString(cursor.getColumnIndex("langSel")), seLctLang)) {
						// isFavorite is stored as text such as "0" or "1", and getInt reads it as
						// a number. updateFavorite writes the same value back, so the match keeps
						// its favorite flag and the insert below is skipped.
						int favorite = cursor.getInt(cursor.getColumnIndex("isFavorite"));
						cursor.close();
						updateFavorite(seLctLang, startLocation, endLocation, favorite);
						db.setTransactionSuccessful();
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

		// Reached when no stored row matched or the lookup failed; the new route starts with
		// isFavorite "0" and id priValue.
		ContentValues values = new ContentValues();
		values.put("id", String.valueOf(priValue));
		values.put("startLocation", startLocation);
		values.put("endLocation", endLocation);
		values.put("sX", sX);
		values.put("sY", sY);
		values.put("eX", eX);
		values.put("eY", eY);
		values.put("sType", sType);
		values.put("eType", eType);
		values.put("langSel", seLctLang);
		values.put("isFavorite", "0");
		// RouteSearchDB.History.TABLE_NAME is the same tbl_routehistory table the queries above
		// read.
		db.insert(RouteSearchDB.History.TABLE_NAME, null, values);

	}

	/**
	 * startLocation and endLocation are the start and end location names. They are matched exactly together
	 * with the language.
	 */
	public void updateFavorite(String seLctLang, String startLocation, String endLocation, int favorite) {
		try {
			ContentValues values = new ContentValues();
			values.put("isFavorite", String.valueOf(favorite));
			// Sets the flag on every row with these two names and this language; favorite is
			// stored as its decimal string, and a failure is printed and ignored.
			String selection = RouteSearchDB.History.COLUMN_NAME_START_LOCATION + "=? AND " + RouteSearchDB.History.COLUMN_NAME_END_LOCATION + "=? AND " + RouteSearchDB.History.COLUMN_NAME_LANGSEL	+ "=?";
			String[] selectionArgs = {startLocation, endLocation, seLctLang};
			db.update(RouteSearchDB.History.TABLE_NAME, values, selection, selectionArgs);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * startLocation and endLocation are the start and end location names. Only rows of the current language
	 * code are removed.
	 */
	public void deleteHistory(String startLocation, String endLocation) {
		// The language comes from Utils.getLangCode, not from a parameter; nothing happens if no
		// row matches.
		String whereClause = RouteSearchDB.History.COLUMN_NAME_START_LOCATION + "=? AND " + RouteSearchDB.History.COLUMN_NAME_END_LOCATION + "=? AND " + RouteSearchDB.History.COLUMN_NAME_LANGSEL + "=?";
		String[] selectionArgs = {startLocation, endLocation, Utils.getLangCode()};
		db.delete(RouteSearchDB.History.TABLE_NAME, whereClause, selectionArgs);
	}

	/**
	 * Clears the history of the current language only; rows of other languages stay.
	 */
	public void deleteHistoryAll() {
		String whereClause = RouteSearchDB.History.COLUMN_NAME_LANGSEL + " = ?";
		String[] selectionArgs = {Utils.getLangCode()};
		db.delete(RouteSearchDB.History.TABLE_NAME, whereClause, selectionArgs);
	}

	/**
	 * Holder for one route row; the selects here fill every field except date.
	 */
	public static class HistoryInfo {
		private String id;
		private String startLocation;
		private String endLocation;
		private String sType;
		private String eType;
		private String sX;
		private String sY;
		private String eX;
		private String eY;
		private String langSel;

		private String isFavorite;
		/**
		 * Milliseconds since the epoch; nothing in this file sets it, so it stays 0 unless setDate
		 * is called.
		 */
		private long date;

		public void setId(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}

		public void setStartLocation(String startKeyword) {
			this.startLocation = startKeyword;
		}

		public String getStartLocation() {
			return startLocation;
		}

		public void setEndLocation(String endKeyword) {
			this.endLocation = endKeyword;
		}

		public String getEndLocation() {
			return endLocation;
		}

		public void setSX(String sx) {
			this.sX = sx;
		}

		public String getSX() {
			return sX;
		}

		public void setSY(String sy) {
			this.sY = sy;
		}

		public String getSY() {
			return sY;
		}

		public void setEX(String ex) {
			this.eX = ex;
		}

		public String getEX() {
			return eX;
		}

		public void setEY(String ey) {
			this.eY = ey;
		}

		public String getEY() {
			return eY;
		}

		public void setSType(String type) {
			this.sType = type;
		}

		public String getSType() {
			return sType;
		}

		public void setEType(String type) {
			this.eType = type;
		}

		public String getEType() {
			return eType;
		}

		public String getLangSel() {
			return langSel;
		}

		public void setLangSel(String lang) {
			langSel = lang;
		}

		public void setDate(long date) {
			this.date = date;
		}

		/**
		 * Formats the stored milliseconds as yyyy.MM.dd in the default locale and time zone,
		 * building a new formatter on each call.
		 */
		public String getDate() {
			Date tempDate = new Date(date);
			SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
			return simpleFormat.format(tempDate);
		}

		public void setIsFavorite(String favorite) {
			this.isFavorite = favorite;
		}

		/**
		 * A null flag becomes "0" and is kept, so callers always get a string.
		 */
		public String getIsFavorite() {
			if (isFavorite == null) isFavorite = "0";
			return isFavorite;
		}
	}
}
