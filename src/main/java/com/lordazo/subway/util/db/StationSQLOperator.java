/*
 * Reads and writes one SQLite database: stations in tbl_station, click counters in tbl_stats, tour
 * spots, map landmarks, alarms and three day-type timetable tables. get(Context) opens the
 * database into static fields that every instance and static method uses, so get must run before
 * any of them, the static alarm methods included. Most readers wrap one query in a transaction,
 * copy each cursor row into a DTO column by column, print and swallow exceptions, and return what
 * was gathered, which may be null or partial. Timetable readers unpack packed departure text with
 * a recursive query, and the first- and last-train readers keep one train per direction and
 * destination.
 */
package com.lordazo.subway.util.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.subway.LandmarkDTO;
import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.model.dto.subway.SubwayAlarmDTO;
import com.lordazo.subway.model.dto.subway.SubwayLineDTO;
import com.lordazo.subway.model.dto.subway.SubwayTimeDTO;
import com.lordazo.subway.model.dto.subway.tour.TourSpotDTO;
import com.lordazo.subway.util.etc.AnimationHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Every object returned by get works on the same static db, so two references behave the same. The
 * three findByName overloads differ in how they number languages (the global StaticValue.language
 * from 0, or a parameter from 1 with pinyin added) and in whether a city is required.
 */
public class StationSQLOperator {
    /**
     * The one open connection. It is null until the first get, and the static alarm methods read
     * it directly, so they throw NullPointerException if get has never run.
     */
    private static SQLiteDatabase db;
    /**
     * Kept beside db so that the helper owning the connection is replaced together with it each
     * time get rebuilds the singleton.
     */
    private static DBInitHelper helper;

    /**
     * volatile so that a thread seeing a non-null instance in the unlocked check also sees the db
     * and helper written before the instance was assigned.
     */
    private static volatile StationSQLOperator instance = null;

    public static StationSQLOperator get(Context context) {

        // Double-checked locking: the unlocked test skips the lock once the object exists, and the
        // second test inside the lock stops two racing threads from both opening the database. The
        // lock is the AnimationHelper class object, so this block also excludes any other code
        // that synchronizes on that class.
        if (instance == null) {
            synchronized (AnimationHelper.class) {
                if (instance == null) {
                    // db can be non-null here only when a previous get ran and setNull cleared
                    // instance, because setNull leaves the connection open. Closing it first keeps
                    // a single open connection across rebuilds.
                    if (db != null) {
                        db.close();
                    }
                    // Only the Context passed to the call that builds the instance is used; later
                    // calls ignore their argument until setNull forces a rebuild.
                    helper = new DBInitHelper(context);
                    // A writable handle is opened because save, update, the click counters and the
                    // alarm methods write through the same connection that all the readers use.
                    db = helper.getWritableDatabase();
                    // instance is assigned last, after db is ready, so a thread passing the
                    // unlocked check never receives an object whose connection is still being
                    // opened.
                    instance = new StationSQLOperator();
                }
            }
        }

        return instance;
    }

    /**
     * Only instance is cleared. The next get closes the previous database, builds a new
     * DBInitHelper and opens the database again, replacing the static helper and db.
     */
    public static void setNull() {
        // Between this call and the next get, db stays open, so the static alarm methods and any
        // object already obtained keep working on the old connection.
        instance = null;
    }

    /**
     * 保存地铁站信息
     *
     * @param stationDTO 地铁站实体对象
     */
    public void save(StationDTO stationDTO) {

        // One ContentValues entry per tbl_station column, keyed by column name. stationId is not
        // put, so the inserted row gets whatever the table defines for that column, while the
        // readers below copy stationId back into every DTO they build.
        ContentValues values = new ContentValues();
        values.put("code", stationDTO.getCode());//地铁站编号
        values.put("extracode", stationDTO.getExtraCode());//地铁站编号(附加值)
        values.put("line", stationDTO.getLine());//线路
        values.put("simplechinese", stationDTO.getSimpleChinese());//地铁站名 简体中文
        values.put("tradChinese", stationDTO.getTradChinese());//地铁站名 繁体中文
        values.put("posx", stationDTO.getPosX());//地铁站X座标位置
        values.put("posy", stationDTO.getPosY());//地铁站Y座标位置
        values.put("cantransfer", stationDTO.getCanTransfer());//可换乘信息
        values.put("usetime", stationDTO.getUsetime());//消耗时间
        values.put("coordinate", stationDTO.getCoordinate());//座标信息
        values.put("pinyin", stationDTO.getPinyin());//拼音
        values.put("bookmark", stationDTO.getBookmark());//收藏标记
        values.put("city", stationDTO.getCity());//城市名称
        values.put("korean", stationDTO.getKorean());//韩语
        values.put("platform", stationDTO.getPlatform());//站台
        values.put("gate", stationDTO.getGate());//出入口
        values.put("toilet", stationDTO.getToilet());//厕所
        values.put("prevstation", stationDTO.getPrevStation());//前一站
        values.put("nextstation", stationDTO.getNextStation());//后一站
        values.put("japanese", stationDTO.getJapanese());//日文名称
        values.put("english", stationDTO.getEnglish());//英语名称
        values.put("frcode", stationDTO.getFrCode());//FR CODE
        values.put("japanese", stationDTO.getJapanese());//日文名称
        values.put("english", stationDTO.getEnglish());//英语名称
        values.put("malaysia", stationDTO.getMalaysia());//马来西亚名称
        // insert reports the new row id, or -1 on failure, only through its return value; that
        // value is dropped, so the caller cannot tell whether the row was stored.
        db.insert("tbl_station", null, values);
    }


    /**
     * 修改地铁站信息
     *
     * @param stationDTO 地铁站实体对象
     */
    public void update(StationDTO stationDTO) {

        // Unlike save, this writes neither posx, posy, japanese, english nor malaysia, so an
        // update keeps those columns' stored values and cannot change them.
        ContentValues values = new ContentValues();
        values.put("code", stationDTO.getCode());//地铁站编号
        values.put("extracode", stationDTO.getExtraCode());//地铁站编号(附加值)
        values.put("line", stationDTO.getLine());//线路
        values.put("simplechinese", stationDTO.getSimpleChinese());//地铁站名 简体中文
        values.put("tradChinese", stationDTO.getTradChinese());//地铁站名 繁体中文
        values.put("cantransfer", stationDTO.getCanTransfer());//可换乘信息
        values.put("usetime", stationDTO.getUsetime());//消耗时间
        values.put("coordinate", stationDTO.getCoordinate());//座标信息
        values.put("pinyin", stationDTO.getPinyin());//拼音
        values.put("bookmark", stationDTO.getBookmark());//收藏标记
        values.put("city", stationDTO.getCity());//城市名称
        values.put("korean", stationDTO.getKorean());//韩语
        values.put("platform", stationDTO.getPlatform());//站台
        values.put("gate", stationDTO.getGate());//出入口
        values.put("toilet", stationDTO.getToilet());//厕所
        values.put("frcode", stationDTO.getFrCode());//FR CODE
        values.put("prevstation", stationDTO.getPrevStation());//前一站
        values.put("nextstation", stationDTO.getNextStation());//后一站
        // Rows are matched by code, so every row sharing that code is overwritten and code itself
        // is rewritten with the same value. A DTO whose code matches no row changes nothing; there
        // is no fallback to an insert.
        db.update("tbl_station", values, "code=?", new String[]{stationDTO.getCode()});
    }

    /**
     * 更改地铁站点击次数
     *
     * @param stationCode 地铁站编号
     */
    public void updateClick(String stationCode) {
        // Read-modify-write counter: the current count is read and the incremented value written
        // back inside one transaction, which Android begins in exclusive mode, so no other writer
        // on the database can change the count in between.
        String sql = "SELECT click FROM tbl_stats WHERE station_code=?";
        try {
            db.beginTransaction();
            // String.valueOf turns a null code into the text "null", which matches no
            // station_code, so the count read stays 0.
            Cursor c = db.rawQuery(sql, new String[]{String.valueOf(stationCode)});
            int click = 0;
            if (c != null) {
                // If several tbl_stats rows share the code, the loop ends holding the last row's
                // count; with no row, click stays at 0.
                while (c.moveToNext()) {
                    click = c.getInt(c.getColumnIndex("click"));
                }
            }
            c.close();
            ContentValues values = new ContentValues();
            // Example: a stored count of 4 is written back as 5. When the station has no tbl_stats
            // row the update touches nothing, because no row is inserted, so such a station is
            // never counted.
            values.put("click", click + 1);
            db.update("tbl_stats", values, "station_code=?", new String[]{stationCode});
            // Until this runs, endTransaction in the finally block would roll the increment back,
            // so an exception anywhere above discards the change.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 初始化地铁站点击次数
     */
    public void initClick() {
        try {
            db.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("click", 0);
            // Only rows whose click differs from '0' are rewritten, so rows already at zero are
            // left untouched, and the whole reset commits or rolls back as one transaction.
            db.update("tbl_stats", values, "click!=?", new String[]{"0"});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 获取地铁站点击次数
     */
    public String getClick() throws Exception {
        Cursor c = null;
        // Result format: one station_code:click pair for each non-zero row, each followed by a
        // comma. Codes A and B with 3 and 1 clicks give "A:3,B:1,"; when nothing has been clicked
        // the empty string is returned.
        StringBuilder sb = new StringBuilder();
        try {
            db.beginTransaction();
            // Uses the same click != '0' filter that initClick uses to find rows to reset, so the
            // two stay in step about which rows count as clicked.
            c = db.rawQuery("SELECT * FROM tbl_stats WHERE click!='0'", null);
            if (c != null) {
                while (c.moveToNext()) {
                    sb.append(c.getString(c.getColumnIndex("station_code")));
                    sb.append(":");
                    sb.append(c.getInt(c.getColumnIndex("click")));
                    sb.append(",");
                }
            }
            c.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Guarded because beginTransaction itself may have thrown; calling endTransaction with
            // no transaction open throws IllegalStateException from the finally block.
            if (db.inTransaction()) {
                db.endTransaction();
            }
        }
        // Errors are printed and swallowed above, so despite the throws clause a failure returns
        // the pairs appended before it rather than raising.
        return sb.toString();
    }

    /**
     * 得到所有地铁站信息
     */
    public List<StationDTO> findAll() {

        // Stays null if the query throws before the list is created, so callers must handle null
        // as well as an empty list.
        List<StationDTO> stationList = null;
        Cursor c = null;

        try {
            db.beginTransaction();
            // groupBy "simplechinese" returns one row per simplified-Chinese name across all
            // cities; the other columns come from one of the group's rows, and SQLite does not say
            // which, so a name shared by several lines or cities yields a single StationDTO.
            c = db.query("tbl_station", null, null, null, "simplechinese", null, null);

            if (c != null) {
                stationList = new ArrayList<StationDTO>();
                while (c.moveToNext()) {
                    StationDTO station = new StationDTO();
                    station.setCode(c.getString(c.getColumnIndex("code")));
                    station.setExtraCode(c.getInt(c.getColumnIndex("extracode")));
                    station.setLine(c.getString(c.getColumnIndex("line")));
                    station.setSimpleChinese(c.getString(c.getColumnIndex("simplechinese")));
                    station.setTradChinese(c.getString(c.getColumnIndex("tradChinese")));

                    // posx and posy are read as text, trimmed and parsed; null or blank leaves the
                    // DTO's own default. A value such as "12.5" makes parseInt throw, which the
                    // catch turns into an early end, so the method returns only the stations read
                    // before that row.
                    String col_posx = c.getString(c.getColumnIndex("posx"));
                    if (col_posx == null || "".equals(col_posx.trim())) {
                    } else {
                        station.setPosX(Integer.parseInt(col_posx.trim()));
                    }

                    String col_posy = c.getString(c.getColumnIndex("posy"));
                    if (col_posy == null || "".equals(col_posy.trim())) {
                    } else {
                        station.setPosY(Integer.parseInt(col_posy.trim()));
                    }

                    station.setCanTransfer(c.getString(c.getColumnIndex("cantransfer")));
                    station.setUsetime(c.getDouble(c.getColumnIndex("usetime")));
                    station.setCoordinate(c.getString(c.getColumnIndex("coordinate")));
                    station.setPinyin(c.getString(c.getColumnIndex("pinyin")));
                    station.setBookmark(c.getInt(c.getColumnIndex("bookmark")));
                    station.setCity(c.getString(c.getColumnIndex("city")));
                    station.setKorean(c.getString(c.getColumnIndex("korean")));
                    station.setPlatform(c.getString(c.getColumnIndex("platform")));
                    station.setGate(c.getString(c.getColumnIndex("gate")));
                    station.setToilet(c.getString(c.getColumnIndex("toilet")));
                    station.setPrevStation(c.getString(c.getColumnIndex("prevstation")));
                    station.setNextStation(c.getString(c.getColumnIndex("nextstation")));
                    station.setFrCode(c.getString(c.getColumnIndex("frcode")));
                    station.setJapanese(c.getString(c.getColumnIndex("japanese")));
                    station.setEnglish(c.getString(c.getColumnIndex("english")));
                    station.setMalaysia(c.getString(c.getColumnIndex("malaysia")));
                    // The column is spelled stationId; it is the key that the timetable queries
                    // join departures on, so a DTO built here can be matched against schedule
                    // rows.
                    station.setStationid(c.getString(c.getColumnIndex("stationId")));
                    stationList.add(station);
                }
            }
            // If any mapping step throws, this close and setTransactionSuccessful are skipped and
            // endTransaction rolls back, which for a read only ends the transaction.
            c.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return stationList;
    }


    /**
     * 利用城市和地铁站点座标得到地铁站信息（正负80范围）
     *
     * @param arr_posx 地铁站点的X座标
     * @param arr_posy 地铁站点的Y座标
     * @param city     地铁站点所在的城市
     * @return 地铁站信息
     */
    public List<StationDTO> findByPosition(String city, int arr_posx, int arr_posy) {
        // Stored positions are on twice the scale of the caller's, so both inputs are doubled
        // before the ±80 window. Example: (100, 50) becomes (200, 100), matching posx strictly
        // between 120 and 280 and posy strictly between 20 and 180.
        arr_posx = arr_posx * 2;
        arr_posy = arr_posy * 2;

        List<StationDTO> stationList = null;
        // The bounds are bound as text, so the comparison is numeric only if posx and posy have
        // numeric column affinity. The query is prepared before beginTransaction and outside the
        // try, so an error while preparing it reaches the caller instead of being printed.
        Cursor c = db.query("tbl_station", null, "city=? " +
                        "and posx>? and posx<? and posy>? and posy<?",
                new String[]{String.valueOf(city), String.valueOf(arr_posx - 80), String.valueOf(arr_posx + 80),
                        String.valueOf(arr_posy - 80), String.valueOf(arr_posy + 80)}, null, null, null);

        try {
            // Rows are fetched from the cursor lazily on the first moveToNext, so the reading
            // itself still happens inside this transaction.
            db.beginTransaction();

            // No grouping or name de-duplication: every row in the window is returned, including
            // several rows that share a name.
            if (c != null) {
                stationList = new ArrayList<StationDTO>();
                while (c.moveToNext()) {
                    StationDTO station = new StationDTO();
                    station.setCode(c.getString(c.getColumnIndex("code")));
                    station.setExtraCode(c.getInt(c.getColumnIndex("extracode")));
                    station.setLine(c.getString(c.getColumnIndex("line")));
                    station.setSimpleChinese(c.getString(c.getColumnIndex("simplechinese")));
                    station.setTradChinese(c.getString(c.getColumnIndex("tradChinese")));

                    String col_posx = c.getString(c.getColumnIndex("posx"));
                    if (col_posx == null || "".equals(col_posx.trim())) {
                    } else {
                        station.setPosX(Integer.parseInt(col_posx.trim()));
                    }

                    String col_posy = c.getString(c.getColumnIndex("posy"));
                    if (col_posy == null || "".equals(col_posy.trim())) {
                    } else {
                        station.setPosY(Integer.parseInt(col_posy.trim()));
                    }

                    station.setCanTransfer(c.getString(c.getColumnIndex("cantransfer")));
                    station.setUsetime(c.getDouble(c.getColumnIndex("usetime")));
                    station.setCoordinate(c.getString(c.getColumnIndex("coordinate")));
                    station.setPinyin(c.getString(c.getColumnIndex("pinyin")));
                    station.setBookmark(c.getInt(c.getColumnIndex("bookmark")));
                    station.setCity(c.getString(c.getColumnIndex("city")));
                    station.setKorean(c.getString(c.getColumnIndex("korean")));
                    station.setPlatform(c.getString(c.getColumnIndex("platform")));
                    station.setGate(c.getString(c.getColumnIndex("gate")));
                    station.setToilet(c.getString(c.getColumnIndex("toilet")));
                    station.setPrevStation(c.getString(c.getColumnIndex("prevstation")));
                    station.setNextStation(c.getString(c.getColumnIndex("nextstation")));
                    station.setFrCode(c.getString(c.getColumnIndex("frcode")));
                    station.setJapanese(c.getString(c.getColumnIndex("japanese")));
                    station.setEnglish(c.getString(c.getColumnIndex("english")));
                    station.setMalaysia(c.getString(c.getColumnIndex("malaysia")));
                    station.setStationid(c.getString(c.getColumnIndex("stationId")));
                    stationList.add(station);
                }
            }
            c.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return stationList;
    }


    /**
     * 利用地铁站名得到相同地铁站名的地铁站信息（无城市信息）
     *
     * @param stationName 地铁站名称
     * @return 地铁站信息
     */
    public List<StationDTO> findByName(String stationName) {

        List<StationDTO> stationList = null;
        String sql = "";
        // Unlike the city overloads, this one takes its language from the global
        // StaticValue.language (0 simplified, 1 traditional, 2 Japanese, 3 English, 4 Malaysian)
        // and searches every city; any other value leaves sql as the empty string.
        String[] args = new String[]{String.valueOf(stationName)};
        //简体
        if (StaticValue.language == 0) {
            // WHERE fixes the grouped column to a single value, so GROUP BY collapses all matching
            // rows, from any city or line, into at most one row.
            sql = "select * from tbl_station where simplechinese=? GROUP BY simplechinese";
            //繁体
        } else if (StaticValue.language == 1) {
            sql = "select * from tbl_station where tradChinese=? GROUP BY tradChinese";
            //日本
        } else if (StaticValue.language == 2) {
            sql = "select * from tbl_station where japanese=? GROUP BY japanese";
            //英语
        } else if (StaticValue.language == 3) {
            sql = "select * from tbl_station where english=? GROUP BY english";
            //马来西亚
        } else if (StaticValue.language == 4) {
            sql = "select * from tbl_station where malaysia=? GROUP BY malaysia";
        }
        try {
            db.beginTransaction();
            Cursor c = db.rawQuery(sql, args);

            if (c != null) {
                stationList = new ArrayList<StationDTO>();
                while (c.moveToNext()) {
                    StationDTO station = new StationDTO();
                    station.setCode(c.getString(c.getColumnIndex("code")));
                    station.setExtraCode(c.getInt(c.getColumnIndex("extracode")));
                    station.setLine(c.getString(c.getColumnIndex("line")));
                    station.setSimpleChinese(c.getString(c.getColumnIndex("simplechinese")));
                    station.setTradChinese(c.getString(c.getColumnIndex("tradChinese")));

                    String col_posx = c.getString(c.getColumnIndex("posx"));
                    if (col_posx == null || "".equals(col_posx.trim())) {
                    } else {
                        station.setPosX(Integer.parseInt(col_posx.trim()));
                    }

                    String col_posy = c.getString(c.getColumnIndex("posy"));
                    if (col_posy == null || "".equals(col_posy.trim())) {
                    } else {
                        station.setPosY(Integer.parseInt(col_posy.trim()));
                    }

                    station.setCanTransfer(c.getString(c.getColumnIndex("cantransfer")));
                    station.setUsetime(c.getDouble(c.getColumnIndex("usetime")));
                    station.setCoordinate(c.getString(c.getColumnIndex("coordinate")));
                    station.setPinyin(c.getString(c.getColumnIndex("pinyin")));
                    station.setBookmark(c.getInt(c.getColumnIndex("bookmark")));
                    station.setCity(c.getString(c.getColumnIndex("city")));
                    station.setKorean(c.getString(c.getColumnIndex("korean")));
                    station.setPlatform(c.getString(c.getColumnIndex("platform")));
                    station.setGate(c.getString(c.getColumnIndex("gate")));
                    station.setToilet(c.getString(c.getColumnIndex("toilet")));
                    station.setPrevStation(c.getString(c.getColumnIndex("prevstation")));
                    station.setNextStation(c.getString(c.getColumnIndex("nextstation")));
                    station.setFrCode(c.getString(c.getColumnIndex("frcode")));
                    station.setJapanese(c.getString(c.getColumnIndex("japanese")));
                    station.setEnglish(c.getString(c.getColumnIndex("english")));
                    station.setMalaysia(c.getString(c.getColumnIndex("malaysia")));
                    station.setStationid(c.getString(c.getColumnIndex("stationId")));

                    // With the GROUP BY above at most one row arrives, so this simplified-name
                    // check never drops anything here; it matters in the overloads whose queries
                    // return several rows.
                    boolean flag = true;
                    for (StationDTO stationDto : stationList) {

                        if (stationDto.getSimpleChinese().equals(station.getSimpleChinese())) {
                            flag = false;
                            break;
                        }
                    }
                    if (flag) {
                        stationList.add(station);
                    }
                }
            }
            c.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return stationList;
    }

    /**
     * 利用城市和地铁站名得到相同地铁站名的地铁站信息
     *
     * @param city        地铁站点所在的城市
     * @param stationName 地铁站名称
     * @return 地铁站信息
     */
    public List<StationDTO> findByName(String city, String stationName, int language) {

        List<StationDTO> stationList = null;
        String sql = "";
        // language is a parameter here: 1 simplified, 2 traditional, 3 Japanese, 4 English, 5
        // Malaysian, 6 pinyin, one higher than StaticValue.language in the single-argument
        // overload. Any other value leaves sql empty unless the special name below replaces it.
        String[] args = new String[]{String.valueOf(city), String.valueOf(stationName)};
        //简体
        if (language == 1) {
            sql = "select * from tbl_station where city=? and simplechinese=?" +
                    " GROUP BY simplechinese";
            //繁体
        } else if (language == 2) {
            sql = "select * from tbl_station where city=? and tradChinese=?" +
                    " GROUP BY tradChinese";
            //日文
        } else if (language == 3) {
            sql = "select * from tbl_station where city=? and japanese=?" +
                    " GROUP BY japanese";
            //英语
        } else if (language == 4) {
            if (stationName.contains("'")) {
                new StringBuilder(stationName).indexOf("'");
            }
            sql = "select * from tbl_station where city=? and english=?" +
                    " GROUP BY english";
            //拼音
        } else if (language == 6) {
            sql = "select * from tbl_station where city=? and LOWER(pinyin) like ? ";
            // The pinyin branch is the only prefix, case-folded match: both sides are lower-cased,
            // so "Ab" becomes the pattern "ab%" and matches pinyin "abc" or "ABD". It has no GROUP
            // BY, so many rows can come back and the name check below thins them.
            args = new String[]{String.valueOf(city), stationName.toLowerCase() + "%"};
            //马来西亚
        } else if (language == 5) {
            sql = "select * from tbl_station where city=? and malaysia=?" +
                    " GROUP BY malaysia";
        }

        // When stationName equals this escaped literal, whatever language branch was chosen is
        // replaced by a lookup on a fixed English name, and args shrinks to the city alone because
        // that query has a single placeholder.
        if (stationName.equals("\u9418\u8def5\u8857")) {
            sql = "select * from tbl_station where city=? and english='Jongno 5(o)-ga' GROUP BY english";
            args = new String[]{String.valueOf(city)};
        }

        try {
            db.beginTransaction();
            Cursor c = db.rawQuery(sql, args);

            if (c != null) {
                stationList = new ArrayList<StationDTO>();
                while (c.moveToNext()) {
                    StationDTO station = new StationDTO();
                    station.setCode(c.getString(c.getColumnIndex("code")));
                    station.setExtraCode(c.getInt(c.getColumnIndex("extracode")));
                    station.setLine(c.getString(c.getColumnIndex("line")));
                    station.setSimpleChinese(c.getString(c.getColumnIndex("simplechinese")));
                    station.setTradChinese(c.getString(c.getColumnIndex("tradChinese")));

                    String col_posx = c.getString(c.getColumnIndex("posx"));
                    if (col_posx == null || "".equals(col_posx.trim())) {
                    } else {
                        station.setPosX(Integer.parseInt(col_posx.trim()));
                    }

                    String col_posy = c.getString(c.getColumnIndex("posy"));
                    if (col_posy == null || "".equals(col_posy.trim())) {
                    } else {
                        station.setPosY(Integer.parseInt(col_posy.trim()));
                    }

                    station.setCanTransfer(c.getString(c.getColumnIndex("cantransfer")));
                    station.setUsetime(c.getDouble(c.getColumnIndex("usetime")));
                    station.setCoordinate(c.getString(c.getColumnIndex("coordinate")));
                    station.setPinyin(c.getString(c.getColumnIndex("pinyin")));
                    station.setBookmark(c.getInt(c.getColumnIndex("bookmark")));
                    station.setCity(c.getString(c.getColumnIndex("city")));
                    station.setKorean(c.getString(c.getColumnIndex("korean")));
                    station.setPlatform(c.getString(c.getColumnIndex("platform")));
                    station.setGate(c.getString(c.getColumnIndex("gate")));
                    station.setToilet(c.getString(c.getColumnIndex("toilet")));
                    station.setPrevStation(c.getString(c.getColumnIndex("prevstation")));
                    station.setNextStation(c.getString(c.getColumnIndex("nextstation")));
                    station.setFrCode(c.getString(c.getColumnIndex("frcode")));
                    station.setJapanese(c.getString(c.getColumnIndex("japanese")));
                    station.setEnglish(c.getString(c.getColumnIndex("english")));
                    station.setMalaysia(c.getString(c.getColumnIndex("malaysia")));
                    station.setStationid(c.getString(c.getColumnIndex("stationId")));

                    // Several rows reach this loop only on the pinyin branch; the first row of
                    // each simplified-Chinese name is kept, in the order SQLite returned them, and
                    // later rows with that name are skipped.
                    boolean flag = true;
                    for (StationDTO stationDto : stationList) {

                        if (stationDto.getSimpleChinese().equals(station.getSimpleChinese())) {
                            flag = false;
                            break;
                        }
                    }
                    if (flag) {
                        stationList.add(station);
                    }
                }
            }
            c.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return stationList;
    }


    /**
     * 利用城市和地铁站名关键词得到相关地铁站信息
     *
     * @param city    地铁站点所在城市
     * @param keyword 地铁站名关键词
     * @return 地铁站信息
     */
    public List<StationDTO> findBySerchName(String city, String keyword, int language) {

        List<StationDTO> stationList = null;
        String sql = "";
        // Contains-match: the keyword is wrapped in % on both sides, so "ab" matches "xaby". Any %
        // or _ typed by the user acts as a LIKE wildcard rather than a literal character.
        String[] args = new String[]{String.valueOf(city), "%" + keyword + "%"};
        // Numbering matches the three-argument findByName: 1 simplified, 2 traditional, 3
        // Japanese, 4 English, 5 Malaysian, 6 pinyin; each branch groups by the column it
        // searches.
        if (language == 1) {
            sql = "select * from tbl_station where city=? and simplechinese like ?" +
                    " GROUP BY simplechinese";
        } else if (language == 2) {
            sql = "select * from tbl_station where city=? and tradChinese like ?" +
                    " GROUP BY tradChinese";
        } else if (language == 3) {
            sql = "select * from tbl_station where city=? and japanese like ?" +
                    " GROUP BY japanese";
        } else if (language == 4) {
            sql = "select * from tbl_station where city=? and english like ?" +
                    " GROUP BY english";
        } else if (language == 5) {
            sql = "select * from tbl_station where city=? and malaysia like ?" +
                    " GROUP BY malaysia";
        } else if (language == 6) {
            sql = "select * from tbl_station where city=? and LOWER(pinyin) like ? ";
            // Pinyin is lower-cased on both sides and not grouped, so several rows per name may
            // come back before getStation keeps one per simplified name.
            args = new String[]{String.valueOf(city), "%" + keyword.toLowerCase() + "%"};
        }
        // getStation always returns a list, so size() never meets null; a failed query simply
        // looks like no match and triggers the English retry below.
        stationList = getStation(sql, args);
        if (stationList.size() == 0) {
            // 没有结果时按英文名再查一次
            sql = "select * from tbl_station where city=? and english like ?" +
                    " GROUP BY english";
            // Retries as an English contains-match in the same city, whatever language was asked
            // for; for language 4 this repeats the first query, and if it also finds nothing the
            // empty list is returned.
            stationList = getStation(sql, new String[]{String.valueOf(city), "%" + keyword + "%"});
        }

        return stationList;
    }


    /**
     * Shared executor for findBySerchName: runs sql with args, maps each row to a StationDTO and
     * keeps the first row for each simplified-Chinese name. The list is created before the try, so
     * on error the caller gets the rows mapped so far, possibly none, never null.
     */
    private List<StationDTO> getStation(String sql, String[] args) {

        List<StationDTO> stationList = new ArrayList<StationDTO>();

        try {
            db.beginTransaction();
            Cursor c = db.rawQuery(sql, args);

            if (c != null) {
                while (c.moveToNext()) {
                    StationDTO station = new StationDTO();
                    station.setCode(c.getString(c.getColumnIndex("code")));
                    station.setExtraCode(c.getInt(c.getColumnIndex("extracode")));
                    station.setLine(c.getString(c.getColumnIndex("line")));
                    station.setSimpleChinese(c.getString(c.getColumnIndex("simplechinese")));
                    station.setTradChinese(c.getString(c.getColumnIndex("tradChinese")));

                    String col_posx = c.getString(c.getColumnIndex("posx"));
                    if (col_posx == null || "".equals(col_posx.trim())) {
                    } else {
                        station.setPosX(Integer.parseInt(col_posx.trim()));
                    }

                    String col_posy = c.getString(c.getColumnIndex("posy"));
                    if (col_posy == null || "".equals(col_posy.trim())) {
                    } else {
                        station.setPosY(Integer.parseInt(col_posy.trim()));
                    }

                    station.setCanTransfer(c.getString(c.getColumnIndex("cantransfer")));
                    station.setUsetime(c.getDouble(c.getColumnIndex("usetime")));
                    station.setCoordinate(c.getString(c.getColumnIndex("coordinate")));
                    station.setPinyin(c.getString(c.getColumnIndex("pinyin")));
                    station.setBookmark(c.getInt(c.getColumnIndex("bookmark")));
                    station.setCity(c.getString(c.getColumnIndex("city")));
                    station.setKorean(c.getString(c.getColumnIndex("korean")));
                    station.setPlatform(c.getString(c.getColumnIndex("platform")));
                    station.setGate(c.getString(c.getColumnIndex("gate")));
                    station.setToilet(c.getString(c.getColumnIndex("toilet")));
                    station.setPrevStation(c.getString(c.getColumnIndex("prevstation")));
                    station.setNextStation(c.getString(c.getColumnIndex("nextstation")));
                    station.setFrCode(c.getString(c.getColumnIndex("frcode")));
                    station.setJapanese(c.getString(c.getColumnIndex("japanese")));
                    station.setEnglish(c.getString(c.getColumnIndex("english")));
                    station.setMalaysia(c.getString(c.getColumnIndex("malaysia")));
                    station.setStationid(c.getString(c.getColumnIndex("stationId")));

                    // Each new row is checked against every kept row, so the work grows with the
                    // square of the result size. Two rows grouped under different names in the
                    // searched language but sharing one simplified name collapse to the first.
                    boolean flag = true;
                    for (StationDTO stationDto : stationList) {

                        if (stationDto.getSimpleChinese().equals(station.getSimpleChinese())) {
                            flag = false;
                            break;
                        }
                    }
                    if (flag) {
                        stationList.add(station);
                    }
                }
            }
            c.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return stationList;
    }


    /**
     * 利用城市和FR CODE前缀得到相关地铁站信息
     *
     * @param city   地铁站点所在城市
     * @param frCode FR CODE前缀
     * @return 地铁站信息
     */
    public List<StationDTO> findBySerchFrCode(String city, String frCode) {

        List<StationDTO> stationList = null;
        // Prefix match on frcode within one city: "K2" becomes "K2%" and matches "K2", "K21" or
        // "K210". GROUP BY frcode keeps one row per code, and the loop below also keeps only one
        // row per simplified-Chinese name.
        String sql = "select * " +
                "from tbl_station " +
                "where city=? and " +
                "frcode like ? " +
                "GROUP BY frcode";

        try {
            db.beginTransaction();
            Cursor c = db.rawQuery(sql, new String[]{String.valueOf(city), frCode + "%"});

            if (c != null) {
                stationList = new ArrayList<StationDTO>();
                while (c.moveToNext()) {
                    StationDTO station = new StationDTO();
                    station.setCode(c.getString(c.getColumnIndex("code")));
                    station.setExtraCode(c.getInt(c.getColumnIndex("extracode")));
                    station.setLine(c.getString(c.getColumnIndex("line")));
                    station.setSimpleChinese(c.getString(c.getColumnIndex("simplechinese")));
                    station.setTradChinese(c.getString(c.getColumnIndex("tradChinese")));

                    String col_posx = c.getString(c.getColumnIndex("posx"));
                    if (col_posx == null || "".equals(col_posx.trim())) {
                    } else {
                        station.setPosX(Integer.parseInt(col_posx.trim()));
                    }

                    String col_posy = c.getString(c.getColumnIndex("posy"));
                    if (col_posy == null || "".equals(col_posy.trim())) {
                    } else {
                        station.setPosY(Integer.parseInt(col_posy.trim()));
                    }

                    station.setCanTransfer(c.getString(c.getColumnIndex("cantransfer")));
                    station.setUsetime(c.getDouble(c.getColumnIndex("usetime")));
                    station.setCoordinate(c.getString(c.getColumnIndex("coordinate")));
                    station.setPinyin(c.getString(c.getColumnIndex("pinyin")));
                    station.setBookmark(c.getInt(c.getColumnIndex("bookmark")));
                    station.setCity(c.getString(c.getColumnIndex("city")));
                    station.setKorean(c.getString(c.getColumnIndex("korean")));
                    station.setPlatform(c.getString(c.getColumnIndex("platform")));
                    station.setGate(c.getString(c.getColumnIndex("gate")));
                    station.setToilet(c.getString(c.getColumnIndex("toilet")));
                    station.setPrevStation(c.getString(c.getColumnIndex("prevstation")));
                    station.setNextStation(c.getString(c.getColumnIndex("nextstation")));
                    station.setFrCode(c.getString(c.getColumnIndex("frcode")));
                    station.setJapanese(c.getString(c.getColumnIndex("japanese")));
                    station.setEnglish(c.getString(c.getColumnIndex("english")));
                    station.setMalaysia(c.getString(c.getColumnIndex("malaysia")));
                    station.setStationid(c.getString(c.getColumnIndex("stationId")));

                    // Two frcodes such as K21 and K22 that share a simplified name collapse to
                    // whichever row SQLite returned first.
                    boolean flag = true;
                    for (StationDTO stationDto : stationList) {

                        if (stationDto.getSimpleChinese().equals(station.getSimpleChinese())) {
                            flag = false;
                            break;
                        }
                    }
                    if (flag) {
                        stationList.add(station);
                    }
                }
            }
            c.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return stationList;
    }

    /**
     * 获取当前城市所有的观光地信息
     *
     * @return 观光地信息
     */
    public List<TourSpotDTO> getAllTourSpot() {
        List<TourSpotDTO> tourSpotList = null;

        String sql;
        // StaticValue.language picks the grouping column, so spots sharing a name in the current
        // language collapse into one row; 3 and any unlisted value fall through to English. This
        // table spells the traditional column tradechinese, not tradChinese as tbl_station does.
        if (StaticValue.language == 0) {
            sql = "select * from tbl_tourlistspot where city = ? GROUP BY simplechinese";
        } else if (StaticValue.language == 1) {
            sql = "select * from tbl_tourlistspot where city = ? GROUP BY tradechinese";
        } else if (StaticValue.language == 2) {
            sql = "select * from tbl_tourlistspot where city = ? GROUP BY japanese";
        } else if (StaticValue.language == 4) {
            sql = "select * from tbl_tourlistspot where city = ? GROUP BY malaysia";
        } else {
            sql = "select * from tbl_tourlistspot where city = ? GROUP BY english";
        }

        try {
            db.beginTransaction();
            // The city comes from the global StaticValue.location rather than a parameter, so the
            // result follows whatever city is current when this runs.
            Cursor c = db.rawQuery(sql, new String[]{String.valueOf(StaticValue.location)});

            if (c != null) {
                tourSpotList = new ArrayList<TourSpotDTO>();
                while (c.moveToNext()) {
                    TourSpotDTO tourspot = new TourSpotDTO();
                    tourspot.setKorean(c.getString(c.getColumnIndex("korean")));
                    tourspot.setSimpleChinese(c.getString(c.getColumnIndex("simplechinese")));
                    tourspot.setTradChinese(c.getString(c.getColumnIndex("tradechinese")));
                    tourspot.setJapanese(c.getString(c.getColumnIndex("japanese")));
                    tourspot.setEnglish(c.getString(c.getColumnIndex("english")));
                    tourspot.setMalaysia(c.getString(c.getColumnIndex("malaysia")));
                    tourspot.setLatitude(c.getString(c.getColumnIndex("latitude")));
                    tourspot.setLongitude(c.getString(c.getColumnIndex("longitude")));
                    tourspot.setFrCode(c.getString(c.getColumnIndex("frcode")));
                    tourSpotList.add(tourspot);
                }
            }
            c.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return tourSpotList;
    }

    /**
     * 利用关键词得到当前城市相关观光地信息
     *
     * @param keyword 观光地名关键词
     * @return 观光地信息
     */
    public List<TourSpotDTO> findBySerchTourSpot(String keyword) {

        List<TourSpotDTO> tourSpotList = null;
        // The keyword is always matched against simplechinese, whatever StaticValue.language is,
        // as a contains-match within the current city, with one row per simplified name.
        String sql = "select * from tbl_tourlistspot where city = ? and simplechinese like ? GROUP BY simplechinese";

        try {
            db.beginTransaction();
            // String concatenation turns a null keyword into the pattern "%null%", so a null
            // search matches only names containing that text.
            Cursor c = db.rawQuery(sql, new String[]{String.valueOf(StaticValue.location), "%" + keyword + "%"});

            if (c != null) {
                tourSpotList = new ArrayList<TourSpotDTO>();
                while (c.moveToNext()) {
                    TourSpotDTO tourSpot = new TourSpotDTO();
                    tourSpot.setKorean(c.getString(c.getColumnIndex("korean")));
                    tourSpot.setSimpleChinese(c.getString(c.getColumnIndex("simplechinese")));
                    tourSpot.setTradChinese(c.getString(c.getColumnIndex("tradechinese")));
                    tourSpot.setJapanese(c.getString(c.getColumnIndex("japanese")));
                    tourSpot.setEnglish(c.getString(c.getColumnIndex("english")));
                    tourSpot.setMalaysia(c.getString(c.getColumnIndex("malaysia")));
                    tourSpot.setLatitude(c.getString(c.getColumnIndex("latitude")));
                    tourSpot.setLongitude(c.getString(c.getColumnIndex("longitude")));
                    tourSpot.setFrCode(c.getString(c.getColumnIndex("frcode")));
                    tourSpotList.add(tourSpot);

                }
            }
            c.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return tourSpotList;
    }

    /**
     * 利用地铁站名称得到地铁站信息
     *
     * @param stationName 地铁站名称
     * @return 地铁站信息
     */
    public List<StationDTO> findByName(String city, String stationName) {

        List<StationDTO> stationList = null;
        // Matches the name in either simplified or traditional Chinese within one city. GROUP BY
        // code gives one row per station code, so a name carried by several codes returns several
        // DTOs, with no name de-duplication.
        String sql = "select distinct * from tbl_station where city=? and (simplechinese = ?" +
                " OR tradChinese = ?) group by code";
        try {
            db.beginTransaction();
            // The name is bound twice because it is compared with two columns; the placeholders
            // are filled in order city, simplified, traditional.
            Cursor c = db.rawQuery(sql, new String[]{String.valueOf(city), String.valueOf(stationName), String.valueOf(stationName)});

            if (c != null) {
                stationList = new ArrayList<StationDTO>();
                while (c.moveToNext()) {
                    StationDTO station = new StationDTO();
                    station.setCode(c.getString(c.getColumnIndex("code")));
                    station.setExtraCode(c.getInt(c.getColumnIndex("extracode")));
                    station.setLine(c.getString(c.getColumnIndex("line")));
                    station.setSimpleChinese(c.getString(c.getColumnIndex("simplechinese")));
                    station.setTradChinese(c.getString(c.getColumnIndex("tradChinese")));

                    String col_posx = c.getString(c.getColumnIndex("posx"));
                    if (col_posx == null || "".equals(col_posx.trim())) {
                    } else {
                        station.setPosX(Integer.parseInt(col_posx.trim()));
                    }

                    String col_posy = c.getString(c.getColumnIndex("posy"));
                    if (col_posy == null || "".equals(col_posy.trim())) {
                    } else {
                        station.setPosY(Integer.parseInt(col_posy.trim()));
                    }

                    station.setCanTransfer(c.getString(c.getColumnIndex("cantransfer")));
                    station.setUsetime(c.getDouble(c.getColumnIndex("usetime")));
                    station.setCoordinate(c.getString(c.getColumnIndex("coordinate")));
                    station.setPinyin(c.getString(c.getColumnIndex("pinyin")));
                    station.setBookmark(c.getInt(c.getColumnIndex("bookmark")));
                    station.setCity(c.getString(c.getColumnIndex("city")));
                    station.setKorean(c.getString(c.getColumnIndex("korean")));
                    station.setPlatform(c.getString(c.getColumnIndex("platform")));
                    station.setGate(c.getString(c.getColumnIndex("gate")));
                    station.setToilet(c.getString(c.getColumnIndex("toilet")));
                    station.setPrevStation(c.getString(c.getColumnIndex("prevstation")));
                    station.setNextStation(c.getString(c.getColumnIndex("nextstation")));
                    station.setFrCode(c.getString(c.getColumnIndex("frcode")));
                    station.setJapanese(c.getString(c.getColumnIndex("japanese")));
                    station.setEnglish(c.getString(c.getColumnIndex("english")));
                    station.setMalaysia(c.getString(c.getColumnIndex("malaysia")));
                    station.setStationid(c.getString(c.getColumnIndex("stationId")));
                    stationList.add(station);
                }
            }
            c.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return stationList;
    }

    /**
     * 利用地铁站名得到地铁站信息(同一地铁站按线路排序)
     *
     * @param stationName 地铁站名称
     * @return 地铁站信息
     */
    public List<StationDTO> findByName_byLine(String city, String stationName) {

        List<StationDTO> stationList = null;
        // Simplified name only, one row per code, ordered by line. If line holds text, ordering is
        // by characters, so "10" sorts before "2".
        String sql = "select distinct * from tbl_station where city=? and simplechinese = ?" +
                " group by code order by line";

        try {
            db.beginTransaction();
            Cursor c = db.rawQuery(sql, new String[]{String.valueOf(city), String.valueOf(stationName)});

            if (c != null) {
                stationList = new ArrayList<StationDTO>();
                while (c.moveToNext()) {
                    StationDTO station = new StationDTO();
                    station.setCode(c.getString(c.getColumnIndex("code")));
                    station.setExtraCode(c.getInt(c.getColumnIndex("extracode")));
                    station.setLine(c.getString(c.getColumnIndex("line")));
                    station.setSimpleChinese(c.getString(c.getColumnIndex("simplechinese")));
                    station.setTradChinese(c.getString(c.getColumnIndex("tradChinese")));

                    String col_posx = c.getString(c.getColumnIndex("posx"));
                    if (col_posx == null || "".equals(col_posx.trim())) {
                    } else {
                        station.setPosX(Integer.parseInt(col_posx.trim()));
                    }

                    String col_posy = c.getString(c.getColumnIndex("posy"));
                    if (col_posy == null || "".equals(col_posy.trim())) {
                    } else {
                        station.setPosY(Integer.parseInt(col_posy.trim()));
                    }

                    station.setCanTransfer(c.getString(c.getColumnIndex("cantransfer")));
                    station.setUsetime(c.getDouble(c.getColumnIndex("usetime")));
                    station.setCoordinate(c.getString(c.getColumnIndex("coordinate")));
                    station.setPinyin(c.getString(c.getColumnIndex("pinyin")));
                    station.setBookmark(c.getInt(c.getColumnIndex("bookmark")));
                    station.setCity(c.getString(c.getColumnIndex("city")));
                    station.setKorean(c.getString(c.getColumnIndex("korean")));
                    station.setPlatform(c.getString(c.getColumnIndex("platform")));
                    station.setGate(c.getString(c.getColumnIndex("gate")));
                    station.setToilet(c.getString(c.getColumnIndex("toilet")));
                    station.setPrevStation(c.getString(c.getColumnIndex("prevstation")));
                    station.setNextStation(c.getString(c.getColumnIndex("nextstation")));
                    station.setFrCode(c.getString(c.getColumnIndex("frcode")));
                    station.setJapanese(c.getString(c.getColumnIndex("japanese")));
                    station.setEnglish(c.getString(c.getColumnIndex("english")));
                    station.setMalaysia(c.getString(c.getColumnIndex("malaysia")));
                    station.setStationid(c.getString(c.getColumnIndex("stationId")));
                    stationList.add(station);
                }
            }
            c.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return stationList;
    }

    /**
     * 利用地铁站名得到地铁站信息(无SQL分组)
     *
     * @param city        城市
     * @param stationName 地铁站名称
     * @return 地铁站信息
     */
    public List<StationDTO> findByNameNoneGroup(String city, String stationName) {

        List<StationDTO> stationList = null;
        // No GROUP BY and no de-duplication: every row with this simplified name in the city is
        // returned, so rows repeating the same code all appear.
        String sql = "select * from tbl_station where city=? and simplechinese = ?";
        try {
            db.beginTransaction();
            Cursor c = db.rawQuery(sql, new String[]{String.valueOf(city), String.valueOf(stationName)});

            if (c != null) {
                stationList = new ArrayList<StationDTO>();
                while (c.moveToNext()) {
                    StationDTO station = new StationDTO();
                    station.setCode(c.getString(c.getColumnIndex("code")));
                    station.setExtraCode(c.getInt(c.getColumnIndex("extracode")));
                    station.setLine(c.getString(c.getColumnIndex("line")));
                    station.setSimpleChinese(c.getString(c.getColumnIndex("simplechinese")));
                    station.setTradChinese(c.getString(c.getColumnIndex("tradChinese")));

                    String col_posx = c.getString(c.getColumnIndex("posx"));
                    if (col_posx == null || "".equals(col_posx.trim())) {
                    } else {
                        station.setPosX(Integer.parseInt(col_posx.trim()));
                    }

                    String col_posy = c.getString(c.getColumnIndex("posy"));
                    if (col_posy == null || "".equals(col_posy.trim())) {
                    } else {
                        station.setPosY(Integer.parseInt(col_posy.trim()));
                    }

                    station.setCanTransfer(c.getString(c.getColumnIndex("cantransfer")));
                    station.setUsetime(c.getDouble(c.getColumnIndex("usetime")));
                    station.setCoordinate(c.getString(c.getColumnIndex("coordinate")));
                    station.setPinyin(c.getString(c.getColumnIndex("pinyin")));
                    station.setBookmark(c.getInt(c.getColumnIndex("bookmark")));
                    station.setCity(c.getString(c.getColumnIndex("city")));
                    station.setKorean(c.getString(c.getColumnIndex("korean")));
                    station.setPlatform(c.getString(c.getColumnIndex("platform")));
                    station.setGate(c.getString(c.getColumnIndex("gate")));
                    station.setToilet(c.getString(c.getColumnIndex("toilet")));
                    station.setPrevStation(c.getString(c.getColumnIndex("prevstation")));
                    station.setNextStation(c.getString(c.getColumnIndex("nextstation")));
                    station.setFrCode(c.getString(c.getColumnIndex("frcode")));
                    station.setJapanese(c.getString(c.getColumnIndex("japanese")));
                    station.setEnglish(c.getString(c.getColumnIndex("english")));
                    station.setMalaysia(c.getString(c.getColumnIndex("malaysia")));
                    station.setStationid(c.getString(c.getColumnIndex("stationId")));
                    stationList.add(station);
                }
            }
            c.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return stationList;
    }


    /**
     * 利用线路名称得到地铁站信息
     *
     * @param lineName 线路名
     * @return 地铁站信息
     */
    public List<StationDTO> findByLine(String city, String lineName) {

        List<StationDTO> stationList = null;
        // Stations of one line in one city, ordered by extracode, which the DTO carries as an int
        // and which fixes their order in the result.
        String sql = "select * from tbl_station where city=? and line = ? order by extracode";

        try {
            db.beginTransaction();
            // lineName must equal the stored line text exactly; no LIKE or case folding is
            // applied, so a differently written line name returns an empty list.
            Cursor c = db.rawQuery(sql, new String[]{String.valueOf(city), String.valueOf(lineName)});

            if (c != null) {
                stationList = new ArrayList<StationDTO>();
                while (c.moveToNext()) {
                    StationDTO station = new StationDTO();
                    station.setCode(c.getString(c.getColumnIndex("code")));
                    station.setExtraCode(c.getInt(c.getColumnIndex("extracode")));
                    station.setLine(c.getString(c.getColumnIndex("line")));
                    station.setSimpleChinese(c.getString(c.getColumnIndex("simplechinese")));
                    station.setTradChinese(c.getString(c.getColumnIndex("tradChinese")));

                    String col_posx = c.getString(c.getColumnIndex("posx"));
                    if (col_posx == null || "".equals(col_posx.trim())) {
                    } else {
                        station.setPosX(Integer.parseInt(col_posx.trim()));
                    }

                    String col_posy = c.getString(c.getColumnIndex("posy"));
                    if (col_posy == null || "".equals(col_posy.trim())) {
                    } else {
                        station.setPosY(Integer.parseInt(col_posy.trim()));
                    }

                    station.setCanTransfer(c.getString(c.getColumnIndex("cantransfer")));
                    station.setUsetime(c.getDouble(c.getColumnIndex("usetime")));
                    station.setCoordinate(c.getString(c.getColumnIndex("coordinate")));
                    station.setPinyin(c.getString(c.getColumnIndex("pinyin")));
                    station.setBookmark(c.getInt(c.getColumnIndex("bookmark")));
                    station.setCity(c.getString(c.getColumnIndex("city")));
                    station.setKorean(c.getString(c.getColumnIndex("korean")));
                    station.setPlatform(c.getString(c.getColumnIndex("platform")));
                    station.setGate(c.getString(c.getColumnIndex("gate")));
                    station.setToilet(c.getString(c.getColumnIndex("toilet")));
                    station.setPrevStation(c.getString(c.getColumnIndex("prevstation")));
                    station.setNextStation(c.getString(c.getColumnIndex("nextstation")));
                    station.setFrCode(c.getString(c.getColumnIndex("frcode")));
                    station.setJapanese(c.getString(c.getColumnIndex("japanese")));
                    station.setEnglish(c.getString(c.getColumnIndex("english")));
                    station.setMalaysia(c.getString(c.getColumnIndex("malaysia")));
                    station.setStationid(c.getString(c.getColumnIndex("stationId")));
                    stationList.add(station);
                }
            }
            c.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return stationList;
    }

    /**
     * 获取我的地铁站信息列表
     *
     * @return 我的地铁站信息列表
     */
    public ArrayList<StationDTO> findByBookMark() {
        // Created before the try, so this returns an empty list, not null, when nothing is
        // bookmarked or the query fails.
        ArrayList<StationDTO> stationList = new ArrayList<StationDTO>();
        // No city filter: bookmarked stations of every city are returned, one row per code.
        // bookmark must equal 1 exactly, so any other non-zero value is not listed.
        String sql = "select * from tbl_station where bookmark = 1 group by code";
        try {
            db.beginTransaction();
            Cursor c = db.rawQuery(sql, null);

            if (c != null) {
                while (c.moveToNext()) {
                    StationDTO station = new StationDTO();
                    station.setCode(c.getString(c.getColumnIndex("code")));
                    station.setExtraCode(c.getInt(c.getColumnIndex("extracode")));
                    station.setLine(c.getString(c.getColumnIndex("line")));
                    station.setSimpleChinese(c.getString(c.getColumnIndex("simplechinese")));
                    station.setTradChinese(c.getString(c.getColumnIndex("tradChinese")));

                    String col_posx = c.getString(c.getColumnIndex("posx"));
                    if (col_posx == null || "".equals(col_posx.trim())) {
                    } else {
                        station.setPosX(Integer.parseInt(col_posx.trim()));
                    }

                    String col_posy = c.getString(c.getColumnIndex("posy"));
                    if (col_posy == null || "".equals(col_posy.trim())) {
                    } else {
                        station.setPosY(Integer.parseInt(col_posy.trim()));
                    }

                    station.setCanTransfer(c.getString(c.getColumnIndex("cantransfer")));
                    station.setUsetime(c.getDouble(c.getColumnIndex("usetime")));
                    station.setCoordinate(c.getString(c.getColumnIndex("coordinate")));
                    station.setPinyin(c.getString(c.getColumnIndex("pinyin")));
                    station.setBookmark(c.getInt(c.getColumnIndex("bookmark")));
                    station.setCity(c.getString(c.getColumnIndex("city")));
                    station.setKorean(c.getString(c.getColumnIndex("korean")));
                    station.setPlatform(c.getString(c.getColumnIndex("platform")));
                    station.setGate(c.getString(c.getColumnIndex("gate")));
                    station.setToilet(c.getString(c.getColumnIndex("toilet")));
                    station.setPrevStation(c.getString(c.getColumnIndex("prevstation")));
                    station.setNextStation(c.getString(c.getColumnIndex("nextstation")));
                    station.setFrCode(c.getString(c.getColumnIndex("frcode")));
                    station.setJapanese(c.getString(c.getColumnIndex("japanese")));
                    station.setEnglish(c.getString(c.getColumnIndex("english")));
                    station.setMalaysia(c.getString(c.getColumnIndex("malaysia")));
                    station.setStationid(c.getString(c.getColumnIndex("stationId")));
                    stationList.add(station);
                }
            }
            c.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return stationList;
    }


    /**
     * 得到地铁线路信息
     *
     * @return 地铁线路信息
     */
    public List<SubwayLineDTO> getAllLine() {

        List<SubwayLineDTO> lineList = null;

        try {
            db.beginTransaction();
            // Distinct line values across all cities, read by position 0 because the query has a
            // single column; a line name used in two cities appears once.
            Cursor c = db.rawQuery("select distinct(line) from tbl_station", null);

            if (c != null) {
                lineList = new ArrayList<SubwayLineDTO>();
                while (c.moveToNext()) {
                    SubwayLineDTO line = new SubwayLineDTO();
                    line.setLine(c.getString(0));
                    lineList.add(line);
                }
            }
            c.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return lineList;
    }


    /**
     * 时刻表查询
     */
    public ArrayList<SubwayTimeDTO> getTimeList(String code, int week) {
        ArrayList<SubwayTimeDTO> timeList = new ArrayList<SubwayTimeDTO>();

        // week selects the timetable table: 1 weekdays, 2 Saturday, 3 Sunday; getStationTimeList
        // derives the same numbering from the calendar.
        String table;
        if (week == 1) {
            table = "table_subway_schd";
        } else if (week == 2) {
            table = "table_subway_schd_sat";
        } else if (week == 3) {
            table = "table_subway_schd_sun";
        } else {
            // Any other week leaves an empty table name, so the SQL names no existing table, the
            // query fails, and the caught error returns an empty list.
            table = "";
        }
        // Each schedule row holds one hour in time and its departures packed as space-separated
        // minute(destinationId) entries in time_list (tagged N) or time_exp (tagged Y). The
        // recursive split walks the text a character at a time, restarting content after each
        // space, and emits it at each space or the end. Example: "05(123) 17(456)" yields
        // "05(123)" and "17(456)", giving minute "05" and toStationId "123"; joining tbl_station
        // on that id supplies the destination's code and names.
        String sql = "SELECT a.line,a.code,a.code as fromstation,b.code as tostation," +
                "CASE WHEN cast(a.hour as INTEGER) < '10' THEN '0' ||" +
                " a.hour || ':' || a.minute || ':' || '00' ELSE a.hour || ':' ||" +
                " a.minute || ':' || '00' END as time, '1' as weektag, a.way_type as iotag," +
                " a.exp as express, b.city, b.simplechinese, b.tradchinese, b.english, b.japanese\n" +
                "FROM\n(\nSELECT station_id,line,code,time as hour,substr(vsn,1,instr(vsn,'(')-1)" +
                " as minute, substr(vsn,instr(vsn,'(')+1,instr(vsn,')')-instr(vsn,'(')-1)" +
                " as toStationId,way_type,exp FROM (\nWITH RECURSIVE split(content, last, rest," +
                "time,station_id,way_type,line,code,exp) AS (\nSELECT '', '', a.time_list,a.time," +
                "a.station_id,a.way_type,b.line,b.code, \"N\" as exp from '" + table + "' as a, tbl_station as b " +
                " where a.station_id = b.stationId and b.code = ? and cast" +
                "(a.time as integer) <= '25' and time_list <> '' GROUP by time_list, time" +
                "\nUNION ALL\nSELECT '', '', a.time_exp,a.time,a.station_id,a.way_type," +
                "b.line,b.code, \"Y\" as exp from '" + table + "' as a, tbl_station as b " +
                " where a.station_id = b.stationId and b.code = ? and cast" +
                "(a.time as integer) <= '25' and time_exp <> '' GROUP by time_exp, time\n" +
                "UNION ALL\n SELECT\n CASE WHEN last = ' '\n           THEN\n               " +
                "substr(rest, 1, 1)\n           ELSE\n               content || substr(rest, 1, 1)" +
                "\n   END,\n    substr(rest, 1, 1),\n    substr(rest, 2),\n     time,\n     " +
                "station_id,\n     way_type,line,code,exp\n FROM split\n WHERE rest <> ''\n)" +
                "\nSELECT\n      REPLACE(content, ' ','') AS 'vsn'    ,time, station_id," +
                "way_type,line,code,exp\nFROM\n      split\nWHERE\n      last = ' ' OR rest =''" +
                "\n      \n)\n) as a, tbl_station as b\nWHERE\na.toStationId = b.stationId " +
                "GROUP BY a.station_id, a.hour, a.minute,a.toStationId," +
                "a.way_type,b.code order by time asc;";

        try {
            db.beginTransaction();
            // The same code is bound twice, once per seed branch. Result columns by position: 0
            // line, 1 code, 2 fromstation, 3 tostation code, 4 time, 5 weektag, 6 iotag, 7
            // express, 8 city, 9 simplechinese, 10 tradchinese, 11 english, 12 japanese.
            Cursor c = db.rawQuery(sql, new String[]{String.valueOf(code), String.valueOf(code)});

            if (c != null) {
                while (c.moveToNext()) {
                    SubwayTimeDTO time = new SubwayTimeDTO();
                    time.setLine(c.getString(0));
                    time.setCode(c.getString(1));

                    // Here tostation receives the destination's name, not its code: language 0
                    // reads column 9, 1 reads 10, 2 reads 12 (Japanese) and 3 reads 11 (English);
                    // any other value, such as 4, leaves tostation unset.
                    if (StaticValue.language == 0) {
                        time.setTostation(c.getString(9));
                    } else if (StaticValue.language == 1) {
                        time.setTostation(c.getString(10));
                    } else if (StaticValue.language == 2) {
                        time.setTostation(c.getString(12));
                    } else if (StaticValue.language == 3) {
                        time.setTostation(c.getString(11));
                    }

                    // time is "HH:MM:00" text; the SQL pads hours below 10, so hour 5 and minute
                    // "05" give "05:05:00". Hours up to 25 are kept, so "24:10:00" sorts after
                    // "23:59:00". The ORDER BY and the comparators rely on this fixed width, which
                    // holds while minutes are stored as two digits.
                    time.setTime(c.getString(4));
                    // weektag is the literal '1' in the SQL, so it is 1 whichever table week
                    // selected.
                    time.setWeektag(c.getInt(5));
                    time.setIotag(c.getInt(6));
                    time.setExpress(c.getString(7));

                    timeList.add(time);
                }
            }
            c.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return timeList;
    }


    /**
     * 直接获取行方向时长表（按当前日期和时间）
     *
     * @param stationCode 地铁站编号
     * @param iotag       行方向
     * @return 地铁站点时长表信息
     */
    public List<SubwayTimeDTO> getStationTimeList(String city, String stationCode, int iotag) {

        List<SubwayTimeDTO> timeList = null;
        Date dt = new Date();
        Calendar ca = Calendar.getInstance();
        ca.setTime(dt);
        // Calendar numbers days Sunday = 1 to Saturday = 7. This block maps Monday to Friday (2 to
        // 6) to 1, Saturday to 2 and Sunday to 3, the numbering the week parameter of the other
        // timetable methods uses; a Wednesday (4) gives 1.
        int week = ca.get(Calendar.DAY_OF_WEEK);
        if (week < 2 || week > 6) {
            if (week == 7) {
                week = 2;
            }
            if (week == 1) {
                week = 3;
            }
        } else {
            week = 1;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        // HH:mm:ss on a 24-hour clock: at 14:05 the filter keeps trains whose time text is greater
        // than "14:05:00", and late in the day departures stored as "24:..." or "25:..." still
        // pass.
        String systemTime = sdf.format(dt);
        String table;
        if (week == 1) {
            table = "table_subway_schd";
        } else if (week == 2) {
            table = "table_subway_schd_sat";
        } else if (week == 3) {
            table = "table_subway_schd_sun";
        } else {
            table = "";
        }
        String sql2 = "";
        // Two placeholders, both the station code, one for each seed branch; iotag and the time
        // are pasted into the SQL text instead, so way_type is compared with the quoted number
        // such as '1'.
        String[] args = new String[]{String.valueOf(stationCode), String.valueOf(stationCode)};
        if (systemTime == null || "".equals(systemTime)) {
            sql2 = "SELECT a.line,a.code,a.code as fromstation,b.code as tostation,CASE WHEN cast(a.hour as INTEGER) < '10' THEN '0' ||" +
                    " a.hour || ':' || a.minute || ':' || '00' ELSE a.hour || ':' ||" +
                    " a.minute || ':' || '00' END as time, '1' as weektag, a.way_type as iotag," +
                    " a.exp as express, b.city, b.simplechinese, b.tradchinese, b.english, b.japanese\n" +
                    "FROM\n(\nSELECT station_id,line,code,time as hour,substr(vsn,1,instr(vsn,'(')-1)" +
                    " as minute, substr(vsn,instr(vsn,'(')+1,instr(vsn,')')-instr(vsn,'(')-1)" +
                    " as toStationId,way_type,exp FROM (\nWITH RECURSIVE split(content, last, rest," +
                    "time,station_id,way_type,line,code,exp) AS (\nSELECT '', '', a.time_list,a.time," +
                    "a.station_id,a.way_type,b.line,b.code, \"N\" as exp from '" + table + "' as a, tbl_station as b " +
                    " where a.station_id = b.stationId and b.code = ? and cast" +
                    "(a.time as integer) <= '25' and time_list <> ''" +
                    "and way_type = '" + iotag + "' " +
                    "GROUP by time_list, time" +
                    "\nUNION ALL\nSELECT '', '', a.time_exp,a.time,a.station_id,a.way_type," +
                    "b.line,b.code, \"Y\" as exp from '" + table + "' as a, tbl_station as b " +
                    " where a.station_id = b.stationId and b.code = ? and cast" +
                    "(a.time as integer) <= '25' and time_exp <> '' " +
                    "and way_type = '" + iotag + "' " +
                    "GROUP by time_exp, time\n" +
                    "UNION ALL\n SELECT\n CASE WHEN last = ' '\n           THEN\n               " +
                    "substr(rest, 1, 1)\n           ELSE\n               content || substr(rest, 1, 1)" +
                    "\n   END,\n    substr(rest, 1, 1),\n    substr(rest, 2),\n     time,\n     " +
                    "station_id,\n     way_type,line,code,exp\n FROM split\n WHERE rest <> ''\n)" +
                    "\nSELECT\n      REPLACE(content, ' ','') AS 'vsn'    ,time, station_id," +
                    "way_type,line,code,exp\nFROM\n      split\nWHERE\n      last = ' ' OR rest =''" +
                    "\n      \n)\n) as a, tbl_station as b\nWHERE\na.toStationId = b.stationId " +
                    "GROUP BY a.station_id, a.hour, a.minute,a.toStationId," +
                    "a.way_type,b.code order by time asc";
        } else {
            // Same split query with the current time added as a quoted literal, so only departures
            // later than now in the chosen direction are returned, in ascending time order.
            sql2 = "SELECT a.line,a.code,a.code as fromstation,b.code as tostation,CASE WHEN cast(a.hour as INTEGER) < '10' THEN '0' ||" +
                    " a.hour || ':' || a.minute || ':' || '00' ELSE a.hour || ':' ||" +
                    " a.minute || ':' || '00' END as time, '1' as weektag, a.way_type as iotag," +
                    " a.exp as express, b.city, b.simplechinese, b.tradchinese, b.english, b.japanese\n" +
                    "FROM\n(\nSELECT station_id,line,code,time as hour,substr(vsn,1,instr(vsn,'(')-1)" +
                    " as minute, substr(vsn,instr(vsn,'(')+1,instr(vsn,')')-instr(vsn,'(')-1)" +
                    " as toStationId,way_type,exp FROM (\nWITH RECURSIVE split(content, last, rest," +
                    "time,station_id,way_type,line,code,exp) AS (\nSELECT '', '', a.time_list,a.time," +
                    "a.station_id,a.way_type,b.line,b.code, \"N\" as exp from '" + table + "' as a, tbl_station as b " +
                    " where a.station_id = b.stationId and b.code = ? and cast" +
                    "(a.time as integer) <= '25' and time_list <> ''" +
                    "and way_type = '" + iotag + "' " +
                    "GROUP by time_list, time" +
                    "\nUNION ALL\nSELECT '', '', a.time_exp,a.time,a.station_id,a.way_type," +
                    "b.line,b.code, \"Y\" as exp from '" + table + "' as a, tbl_station as b " +
                    " where a.station_id = b.stationId and b.code = ? and cast" +
                    "(a.time as integer) <= '25' and time_exp <> '' " +
                    "and way_type = '" + iotag + "' " +
                    "GROUP by time_exp, time\n" +
                    "UNION ALL\n SELECT\n CASE WHEN last = ' '\n           THEN\n               " +
                    "substr(rest, 1, 1)\n           ELSE\n               content || substr(rest, 1, 1)" +
                    "\n   END,\n    substr(rest, 1, 1),\n    substr(rest, 2),\n     time,\n     " +
                    "station_id,\n     way_type,line,code,exp\n FROM split\n WHERE rest <> ''\n)" +
                    "\nSELECT\n      REPLACE(content, ' ','') AS 'vsn'    ,time, station_id," +
                    "way_type,line,code,exp\nFROM\n      split\nWHERE\n      last = ' ' OR rest =''" +
                    "\n      \n)\n) as a, tbl_station as b\nWHERE\na.toStationId = b.stationId " +
                    "and time>'" +
                    systemTime +
                    "' GROUP BY a.station_id, a.hour, a.minute,a.toStationId," +
                    "a.way_type,b.code order by time asc";
        }
        try {
            // Unlike most readers this query runs without a transaction or finally block; an
            // exception leaves timeList null if it comes before the list is created, or partly
            // filled after.
            Cursor c = db.rawQuery(sql2, args);

            if (c != null) {
                timeList = new ArrayList<SubwayTimeDTO>();
                while (c.moveToNext()) {
                    SubwayTimeDTO time = new SubwayTimeDTO();
                    time.setLine(c.getString(0));
                    time.setCode(c.getString(1));
                    time.setTime(c.getString(4));
                    // Columns 2 and 3 give the codes of the origin and destination here, not the
                    // names that getTimeList picks from columns 9 to 12.
                    time.setFromstation(c.getString(2));
                    time.setTostation(c.getString(3));
                    time.setWeektag(c.getInt(5));
                    time.setIotag(c.getInt(6));
                    time.setExpress(c.getString(7));

                    timeList.add(time);
                }
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeList;
    }

    /**
     * 直接获取行方向时长表
     *
     * @param city                  城市
     * @param stationCode           地铁站编号
     * @param week                  周值 周一至周五：1 周六：2 周日：3
     * @param systemTime            时间（HH:mm:ss），为空时不按时间过滤
     * @param iotag                 行方向
     * @return 地铁站点时长表信息
     */
    public List<SubwayTimeDTO> getStationTimeList(String city, String stationCode, int week, String systemTime, int iotag) {

        List<SubwayTimeDTO> timeList = null;
        String table;
        if (week == 1) {
            table = "table_subway_schd";
        } else if (week == 2) {
            table = "table_subway_schd_sat";
        } else if (week == 3) {
            table = "table_subway_schd_sun";
        } else {
            table = "";
        }
        String sql = "";
        String[] args;
        // A null or empty systemTime drops the time filter and returns the whole day's departures
        // for that direction; otherwise the time is bound as a third placeholder.
        if (systemTime == null || "".equals(systemTime)) {
            args = new String[]{String.valueOf(stationCode), String.valueOf(stationCode)};
            sql = "SELECT a.line,a.code,a.code as fromstation,b.code as tostation,CASE WHEN cast(a.hour as INTEGER) < '10' THEN '0' ||" +
                    " a.hour || ':' || a.minute || ':' || '00' ELSE a.hour || ':' ||" +
                    " a.minute || ':' || '00' END as time, '1' as weektag, a.way_type as iotag," +
                    " a.exp as express, b.city, b.simplechinese, b.tradchinese, b.english, b.japanese\n" +
                    "FROM\n(\nSELECT station_id,line,code,time as hour,substr(vsn,1,instr(vsn,'(')-1)" +
                    " as minute, substr(vsn,instr(vsn,'(')+1,instr(vsn,')')-instr(vsn,'(')-1)" +
                    " as toStationId,way_type,exp FROM (\nWITH RECURSIVE split(content, last, rest," +
                    "time,station_id,way_type,line,code,exp) AS (\nSELECT '', '', a.time_list,a.time," +
                    "a.station_id,a.way_type,b.line,b.code, \"N\" as exp from '" + table + "' as a, tbl_station as b " +
                    " where a.station_id = b.stationId and b.code = ? and cast" +
                    "(a.time as integer) <= '25' and time_list <> ''" +
                    "and way_type = '" + iotag + "' " +
                    "GROUP by time_list, time" +
                    "\nUNION ALL\nSELECT '', '', a.time_exp,a.time,a.station_id,a.way_type," +
                    "b.line,b.code, \"Y\" as exp from '" + table + "' as a, tbl_station as b " +
                    " where a.station_id = b.stationId and b.code = ? and cast" +
                    "(a.time as integer) <= '25' and time_exp <> '' " +
                    "and way_type = '" + iotag + "' " +
                    "GROUP by time_exp, time\n" +
                    "UNION ALL\n SELECT\n CASE WHEN last = ' '\n           THEN\n               " +
                    "substr(rest, 1, 1)\n           ELSE\n               content || substr(rest, 1, 1)" +
                    "\n   END,\n    substr(rest, 1, 1),\n    substr(rest, 2),\n     time,\n     " +
                    "station_id,\n     way_type,line,code,exp\n FROM split\n WHERE rest <> ''\n)" +
                    "\nSELECT\n      REPLACE(content, ' ','') AS 'vsn'    ,time, station_id," +
                    "way_type,line,code,exp\nFROM\n      split\nWHERE\n      last = ' ' OR rest =''" +
                    "\n      \n)\n) as a, tbl_station as b\nWHERE\na.toStationId = b.stationId " +
                    "GROUP BY a.station_id, a.hour, a.minute,a.toStationId," +
                    "a.way_type,b.code order by time asc";
        } else {
            // systemTime must be zero-padded HH:mm:ss because the comparison is on text: "9:00:00"
            // compares greater than "10:00:00" or "23:00:00", so those later trains would be
            // filtered out.
            args = new String[]{String.valueOf(stationCode), String.valueOf(stationCode), systemTime};
            sql = "SELECT a.line,a.code,a.code as fromstation,b.code as tostation,CASE WHEN cast(a.hour as INTEGER) < '10' THEN '0' ||" +
                    " a.hour || ':' || a.minute || ':' || '00' ELSE a.hour || ':' ||" +
                    " a.minute || ':' || '00' END as time, '1' as weektag, a.way_type as iotag," +
                    " a.exp as express, b.city, b.simplechinese, b.tradchinese, b.english, b.japanese\n" +
                    "FROM\n(\nSELECT station_id,line,code,time as hour,substr(vsn,1,instr(vsn,'(')-1)" +
                    " as minute, substr(vsn,instr(vsn,'(')+1,instr(vsn,')')-instr(vsn,'(')-1)" +
                    " as toStationId,way_type,exp FROM (\nWITH RECURSIVE split(content, last, rest," +
                    "time,station_id,way_type,line,code,exp) AS (\nSELECT '', '', a.time_list,a.time," +
                    "a.station_id,a.way_type,b.line,b.code, \"N\" as exp from '" + table + "' as a, tbl_station as b " +
                    " where a.station_id = b.stationId and b.code = ? and cast" +
                    "(a.time as integer) <= '25' and time_list <> ''" +
                    "and way_type = '" + iotag + "' " +
                    "GROUP by time_list, time" +
                    "\nUNION ALL\nSELECT '', '', a.time_exp,a.time,a.station_id,a.way_type," +
                    "b.line,b.code, \"Y\" as exp from '" + table + "' as a, tbl_station as b " +
                    " where a.station_id = b.stationId and b.code = ? and cast" +
                    "(a.time as integer) <= '25' and time_exp <> '' " +
                    "and way_type = '" + iotag + "' " +
                    "GROUP by time_exp, time\n" +
                    "UNION ALL\n SELECT\n CASE WHEN last = ' '\n           THEN\n               " +
                    "substr(rest, 1, 1)\n           ELSE\n               content || substr(rest, 1, 1)" +
                    "\n   END,\n    substr(rest, 1, 1),\n    substr(rest, 2),\n     time,\n     " +
                    "station_id,\n     way_type,line,code,exp\n FROM split\n WHERE rest <> ''\n)" +
                    "\nSELECT\n      REPLACE(content, ' ','') AS 'vsn'    ,time, station_id," +
                    "way_type,line,code,exp\nFROM\n      split\nWHERE\n      last = ' ' OR rest =''" +
                    "\n      \n)\n) as a, tbl_station as b\nWHERE\na.toStationId = b.stationId " +
                    "and time>? " +
                    "GROUP BY a.station_id, a.hour, a.minute,a.toStationId," +
                    "a.way_type,b.code order by time asc";
        }
        try {
            db.beginTransaction();
            Cursor c = db.rawQuery(sql, args);

            if (c != null) {
                timeList = new ArrayList<SubwayTimeDTO>();
                while (c.moveToNext()) {
                    SubwayTimeDTO time = new SubwayTimeDTO();
                    time.setLine(c.getString(0));
                    time.setCode(c.getString(1));
                    time.setTime(c.getString(4));
                    time.setFromstation(c.getString(2));
                    time.setTostation(c.getString(3));
                    time.setWeektag(c.getInt(5));
                    time.setIotag(c.getInt(6));
                    time.setExpress(c.getString(7));

                    timeList.add(time);
                }
            }
            c.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return timeList;
    }

    /**
     * 利用两个地铁站编号查询地铁站信息
     *
     * @param fromStationCode 起始地铁站编号
     * @param toStationCode   到达地铁站编号
     * @return 两站点信息
     */
    public List<StationDTO> getByMultiCode(String fromStationCode, String toStationCode) {

        List<StationDTO> stationList = new ArrayList<StationDTO>();
        // Every row for either code is returned, in no guaranteed order, so the first element is
        // not necessarily the from station; when both codes are equal their rows appear once.
        String sql = "select * from tbl_station where code = ? OR code = ?";
        try {
            db.beginTransaction();
            Cursor c = db.rawQuery(sql, new String[]{String.valueOf(fromStationCode), String.valueOf(toStationCode)});

            if (c != null) {
                while (c.moveToNext()) {
                    StationDTO station = new StationDTO();
                    station.setCode(c.getString(c.getColumnIndex("code")));
                    station.setExtraCode(c.getInt(c.getColumnIndex("extracode")));
                    station.setLine(c.getString(c.getColumnIndex("line")));
                    station.setSimpleChinese(c.getString(c.getColumnIndex("simplechinese")));
                    station.setTradChinese(c.getString(c.getColumnIndex("tradChinese")));

                    String col_posx = c.getString(c.getColumnIndex("posx"));
                    if (col_posx == null || "".equals(col_posx.trim())) {
                    } else {
                        station.setPosX(Integer.parseInt(col_posx.trim()));
                    }

                    String col_posy = c.getString(c.getColumnIndex("posy"));
                    if (col_posy == null || "".equals(col_posy.trim())) {
                    } else {
                        station.setPosY(Integer.parseInt(col_posy.trim()));
                    }

                    station.setCanTransfer(c.getString(c.getColumnIndex("cantransfer")));
                    station.setUsetime(c.getDouble(c.getColumnIndex("usetime")));
                    station.setCoordinate(c.getString(c.getColumnIndex("coordinate")));
                    station.setPinyin(c.getString(c.getColumnIndex("pinyin")));
                    station.setBookmark(c.getInt(c.getColumnIndex("bookmark")));
                    station.setCity(c.getString(c.getColumnIndex("city")));
                    station.setKorean(c.getString(c.getColumnIndex("korean")));
                    station.setPlatform(c.getString(c.getColumnIndex("platform")));
                    station.setGate(c.getString(c.getColumnIndex("gate")));
                    station.setToilet(c.getString(c.getColumnIndex("toilet")));
                    station.setPrevStation(c.getString(c.getColumnIndex("prevstation")));
                    station.setNextStation(c.getString(c.getColumnIndex("nextstation")));
                    station.setFrCode(c.getString(c.getColumnIndex("frcode")));
                    station.setJapanese(c.getString(c.getColumnIndex("japanese")));
                    station.setEnglish(c.getString(c.getColumnIndex("english")));
                    station.setMalaysia(c.getString(c.getColumnIndex("malaysia")));
                    station.setStationid(c.getString(c.getColumnIndex("stationId")));
                    stationList.add(station);
                }
            }
            c.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return stationList;
    }

    /**
     * 利用地铁站点ID得到地铁站信息
     *
     * @param stationId 地铁站点ID
     * @return 地铁站点信息
     */
    public StationDTO getByStationID(String stationId) {

        // Never null: with no matching row, or on error, the caller gets an empty StationDTO, so a
        // missing station shows up as unset fields.
        StationDTO station = new StationDTO();
        String sql = "select * from tbl_station where stationId = ?";

        try {
            db.beginTransaction();
            Cursor c = db.rawQuery(sql, new String[]{String.valueOf(stationId)});

            // moveToFirst reads only the first matching row; further rows with the same stationId
            // are ignored.
            if (c != null && c.moveToFirst()) {
                station.setCode(c.getString(c.getColumnIndex("code")));
                station.setStationid(c.getString(c.getColumnIndex("stationId")));
                station.setExtraCode(c.getInt(c.getColumnIndex("extracode")));
                station.setLine(c.getString(c.getColumnIndex("line")));
                station.setSimpleChinese(c.getString(c.getColumnIndex("simplechinese")));
                station.setTradChinese(c.getString(c.getColumnIndex("tradChinese")));

                String col_posx = c.getString(c.getColumnIndex("posx"));
                if (col_posx == null || "".equals(col_posx.trim())) {
                } else {
                    station.setPosX(Integer.parseInt(col_posx.trim()));
                }

                String col_posy = c.getString(c.getColumnIndex("posy"));
                if (col_posy == null || "".equals(col_posy.trim())) {
                } else {
                    station.setPosY(Integer.parseInt(col_posy.trim()));
                }

                station.setCanTransfer(c.getString(c.getColumnIndex("cantransfer")));
                station.setUsetime(c.getDouble(c.getColumnIndex("usetime")));
                station.setCoordinate(c.getString(c.getColumnIndex("coordinate")));
                station.setPinyin(c.getString(c.getColumnIndex("pinyin")));
                station.setBookmark(c.getInt(c.getColumnIndex("bookmark")));
                station.setCity(c.getString(c.getColumnIndex("city")));
                station.setKorean(c.getString(c.getColumnIndex("korean")));
                station.setPlatform(c.getString(c.getColumnIndex("platform")));
                station.setGate(c.getString(c.getColumnIndex("gate")));
                station.setToilet(c.getString(c.getColumnIndex("toilet")));
                station.setPrevStation(c.getString(c.getColumnIndex("prevstation")));
                station.setNextStation(c.getString(c.getColumnIndex("nextstation")));
                station.setFrCode(c.getString(c.getColumnIndex("frcode")));
                station.setJapanese(c.getString(c.getColumnIndex("japanese")));
                station.setEnglish(c.getString(c.getColumnIndex("english")));
                station.setMalaysia(c.getString(c.getColumnIndex("malaysia")));
                station.setStationid(c.getString(c.getColumnIndex("stationId")));
            }
            c.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return station;
    }

    /**
     * 利用地铁站编号得到地铁站信息
     *
     * @param code 地铁站编号
     * @return 地铁站点信息
     */
    public StationDTO getBycode(String code) {

        // Same shape as getByStationID but keyed by code; when several rows share the code, only
        // the first one SQLite returns is mapped.
        StationDTO station = new StationDTO();
        String sql = "select * from tbl_station where code = ?";

        try {
            db.beginTransaction();
            Cursor c = db.rawQuery(sql, new String[]{String.valueOf(code)});

            if (c != null && c.moveToFirst()) {
                station.setCode(c.getString(c.getColumnIndex("code")));
                station.setExtraCode(c.getInt(c.getColumnIndex("extracode")));
                station.setLine(c.getString(c.getColumnIndex("line")));
                station.setSimpleChinese(c.getString(c.getColumnIndex("simplechinese")));
                station.setTradChinese(c.getString(c.getColumnIndex("tradChinese")));

                String col_posx = c.getString(c.getColumnIndex("posx"));
                if (col_posx == null || "".equals(col_posx.trim())) {
                } else {
                    station.setPosX(Integer.parseInt(col_posx.trim()));
                }

                String col_posy = c.getString(c.getColumnIndex("posy"));
                if (col_posy == null || "".equals(col_posy.trim())) {
                } else {
                    station.setPosY(Integer.parseInt(col_posy.trim()));
                }

                station.setCanTransfer(c.getString(c.getColumnIndex("cantransfer")));
                station.setUsetime(c.getDouble(c.getColumnIndex("usetime")));
                station.setCoordinate(c.getString(c.getColumnIndex("coordinate")));
                station.setPinyin(c.getString(c.getColumnIndex("pinyin")));
                station.setBookmark(c.getInt(c.getColumnIndex("bookmark")));
                station.setCity(c.getString(c.getColumnIndex("city")));
                station.setKorean(c.getString(c.getColumnIndex("korean")));
                station.setPlatform(c.getString(c.getColumnIndex("platform")));
                station.setGate(c.getString(c.getColumnIndex("gate")));
                station.setToilet(c.getString(c.getColumnIndex("toilet")));
                station.setPrevStation(c.getString(c.getColumnIndex("prevstation")));
                station.setNextStation(c.getString(c.getColumnIndex("nextstation")));
                station.setFrCode(c.getString(c.getColumnIndex("frcode")));
                station.setJapanese(c.getString(c.getColumnIndex("japanese")));
                station.setEnglish(c.getString(c.getColumnIndex("english")));
                station.setMalaysia(c.getString(c.getColumnIndex("malaysia")));
                station.setStationid(c.getString(c.getColumnIndex("stationId")));
            }
            c.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return station;
    }

    /**
     * 时刻表功能（首班车）
     */
    public ArrayList<SubwayTimeDTO> getFirstList(String code, int week) {
        // Starts non-empty-safe as a list so the isEmpty test below never meets null, even when
        // the query fails.
        ArrayList<SubwayTimeDTO> timeList = new ArrayList<SubwayTimeDTO>();

        String table;
        if (week == 1) {
            table = "table_subway_schd";
        } else if (week == 2) {
            table = "table_subway_schd_sat";
        } else if (week == 3) {
            table = "table_subway_schd_sun";
        } else {
            table = "";
        }
        // Same split query as getTimeList, limited to hours below 12 and then to time text below
        // "12:00:00". There is no outer GROUP BY or ORDER BY, so repeated departures may arrive;
        // the selection below only needs the earliest per bucket.
        String sql = "SELECT a.line,a.code,a.code as fromstation,b.code as tostation,CASE WHEN cast(a.hour as INTEGER) < '10' THEN '0' ||" +
                " a.hour || ':' || a.minute || ':' || '00' ELSE a.hour || ':' ||" +
                " a.minute || ':' || '00' END as time, '1' as weektag, a.way_type as iotag," +
                " a.exp as express, b.city, b.simplechinese, b.tradchinese, b.english, b.japanese\n" +
                "FROM\n(\nSELECT station_id,line,code,time as hour,substr(vsn,1,instr(vsn,'(')-1)" +
                " as minute, substr(vsn,instr(vsn,'(')+1,instr(vsn,')')-instr(vsn,'(')-1)" +
                " as toStationId,way_type,exp FROM (\nWITH RECURSIVE split(content, last, rest," +
                "time,station_id,way_type,line,code,exp) AS (\nSELECT '', '', a.time_list,a.time," +
                "a.station_id,a.way_type,b.line,b.code, \"N\" as exp from '" + table + "' as a, tbl_station as b " +
                " where a.station_id = b.stationId and b.code = ? and cast" +
                "(a.time as integer) < '12' and time_list <> ''" +
                "  GROUP by time_list, time" +
                "\nUNION ALL\nSELECT '', '', a.time_exp,a.time,a.station_id,a.way_type," +
                "b.line,b.code, \"Y\" as exp from '" + table + "' as a, tbl_station as b " +
                " where a.station_id = b.stationId and b.code = ? and cast" +
                "(a.time as integer) < '12' and time_exp <> ''" +
                "  GROUP by time_exp, time\n" +
                "UNION ALL\n SELECT\n CASE WHEN last = ' '\n           THEN\n               " +
                "substr(rest, 1, 1)\n           ELSE\n               content || substr(rest, 1, 1)" +
                "\n   END,\n    substr(rest, 1, 1),\n    substr(rest, 2),\n     time,\n     " +
                "station_id,\n     way_type,line,code,exp\n FROM split\n WHERE rest <> ''\n)" +
                "\nSELECT\n      REPLACE(content, ' ','') AS 'vsn'    ,time, station_id," +
                "way_type,line,code,exp\nFROM\n      split\nWHERE\n      last = ' ' OR rest =''" +
                "\n      \n)\n) " +
                " as a, tbl_station as b\nWHERE\na.toStationId = b.stationId " +
                " and time < '12:00:00'" +
                "\n" +
                "\n";


        try {
            db.beginTransaction();
            // Each row's iotag separates the two travel directions; rows tagged anything other
            // than 1 or 2 are dropped when the lists are split below.
            Cursor c = db.rawQuery(sql, new String[]{String.valueOf(code), String.valueOf(code)});

            if (c != null) {
                // Replaces the list created above, so rows come only from this cursor; if rawQuery
                // throws first, the original empty list remains.
                timeList = new ArrayList<SubwayTimeDTO>();
                while (c.moveToNext()) {
                    SubwayTimeDTO time = new SubwayTimeDTO();
                    time.setLine(c.getString(0));
                    time.setCode(c.getString(1));
                    time.setTime(c.getString(4));
                    time.setFromstation(c.getString(2));
                    time.setTostation(c.getString(3));
                    time.setWeektag(c.getInt(5));
                    time.setIotag(c.getInt(6));
                    time.setExpress(c.getString(7));
                    timeList.add(time);
                }
            }
            c.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }

        // One map per direction, each from destination code to that destination's departures in
        // the sorted order they are added.
        HashMap<String, List<SubwayTimeDTO>> hashmap = new HashMap<String, List<SubwayTimeDTO>>();
        HashMap<String, List<SubwayTimeDTO>> hashmap2 = new HashMap<String, List<SubwayTimeDTO>>();

        ArrayList<SubwayTimeDTO> timeList2 = new ArrayList<SubwayTimeDTO>();
        // When the query returned nothing or failed, both maps stay empty and an empty list is
        // returned.
        if (!timeList.isEmpty()) {
            ArrayList<SubwayTimeDTO> innerList = new ArrayList<SubwayTimeDTO>();
            ArrayList<SubwayTimeDTO> outerList = new ArrayList<SubwayTimeDTO>();
            for (SubwayTimeDTO time : timeList) {
                // Directions fill separate lists and maps, so a destination reachable both ways
                // keeps one first train per direction.
                if (time.getIotag() == 1) {
                    innerList.add(time);
                } else if (time.getIotag() == 2) {
                    outerList.add(time);
                }
            }

            // Sorted ascending before bucketing, so the first entry in each destination's list is
            // its earliest departure.
            Collections.sort(outerList, timeAscComparator);
            Collections.sort(innerList, timeAscComparator);
            for (SubwayTimeDTO stv : innerList) {
                // Bucketed by tostation, which this method fills with the destination's code from
                // column 3.
                if (hashmap.containsKey(stv.getTostation())) {
                    hashmap.get(stv.getTostation()).add(stv);
                } else {
                    List<SubwayTimeDTO> list = new ArrayList<SubwayTimeDTO>();
                    list.add(stv);
                    hashmap.put(stv.getTostation(), list);
                }
            }
            for (SubwayTimeDTO stv : outerList) {
                if (hashmap2.containsKey(stv.getTostation())) {
                    hashmap2.get(stv.getTostation()).add(stv);
                } else {
                    List<SubwayTimeDTO> list = new ArrayList<SubwayTimeDTO>();
                    list.add(stv);
                    hashmap2.put(stv.getTostation(), list);
                }
            }

            // 放入首班车
            for (String s1 : hashmap.keySet()) {
                // Example: direction 1 with trains to D1 at 05:30 and 05:45 and to D2 at 05:50
                // yields 05:30 for D1 and 05:50 for D2.
                timeList2.add(hashmap.get(s1).get(0));
            }
            for (String s2 : hashmap2.keySet()) {
                timeList2.add(hashmap2.get(s2).get(0));
            }

        }

        // HashMap iteration order is unspecified, so this ascending sort is what orders the
        // result; Collections.sort is stable, so equal times keep their insertion order.
        Collections.sort(timeList2, timeAscComparator);
        return timeList2;
    }


    /**
     * 时刻表功能（末班车）
     */
    public ArrayList<SubwayTimeDTO> getLastList(String code, int week) {
        // Same bucketing as getFirstList, but picking each destination's latest departure per
        // direction instead of its earliest.
        ArrayList<SubwayTimeDTO> timeList = new ArrayList<SubwayTimeDTO>();

        String table;
        if (week == 1) {
            table = "table_subway_schd";
        } else if (week == 2) {
            table = "table_subway_schd_sat";
        } else if (week == 3) {
            table = "table_subway_schd_sun";
        } else {
            table = "";
        }
        // Limited to hours above 15 and time text above "15:00:00", so hours 24 and 25 stored for
        // after-midnight departures are included.
        String sql = "SELECT a.line,a.code,a.code as fromstation,b.code as tostation,CASE WHEN cast(a.hour as INTEGER) < '10' THEN '0' ||" +
                " a.hour || ':' || a.minute || ':' || '00' ELSE a.hour || ':' ||" +
                " a.minute || ':' || '00' END as time, '1' as weektag, a.way_type as iotag," +
                " a.exp as express, b.city, b.simplechinese, b.tradchinese, b.english, b.japanese\n" +
                "FROM\n(\nSELECT station_id,line,code,time as hour,substr(vsn,1,instr(vsn,'(')-1)" +
                " as minute, substr(vsn,instr(vsn,'(')+1,instr(vsn,')')-instr(vsn,'(')-1)" +
                " as toStationId,way_type,exp FROM (\nWITH RECURSIVE split(content, last, rest," +
                "time,station_id,way_type,line,code,exp) AS (\nSELECT '', '', a.time_list,a.time," +
                "a.station_id,a.way_type,b.line,b.code, \"N\" as exp from '" + table + "' as a, tbl_station as b " +
                " where a.station_id = b.stationId and b.code = ? and cast" +
                "(a.time as integer) > '15' and time_list <> ''" +
                "  GROUP by time_list, time" +
                "\nUNION ALL\nSELECT '', '', a.time_exp,a.time,a.station_id,a.way_type," +
                "b.line,b.code, \"Y\" as exp from '" + table + "' as a, tbl_station as b " +
                " where a.station_id = b.stationId and b.code = ? and cast" +
                "(a.time as integer) > '15' and time_exp <> ''" +
                "  GROUP by time_exp, time\n" +
                "UNION ALL\n SELECT\n CASE WHEN last = ' '\n           THEN\n               " +
                "substr(rest, 1, 1)\n           ELSE\n               content || substr(rest, 1, 1)" +
                "\n   END,\n    substr(rest, 1, 1),\n    substr(rest, 2),\n     time,\n     " +
                "station_id,\n     way_type,line,code,exp\n FROM split\n WHERE rest <> ''\n)" +
                "\nSELECT\n      REPLACE(content, ' ','') AS 'vsn'    ,time, station_id," +
                "way_type,line,code,exp\nFROM\n      split\nWHERE\n      last = ' ' OR rest =''" +
                "\n      \n)\n) " +
                " as a, tbl_station as b\nWHERE\na.toStationId = b.stationId " +
                " and time > '15:00:00'" +
                "\n" +
                "\n";


        try {
            db.beginTransaction();
            Cursor c = db.rawQuery(sql, new String[]{String.valueOf(code), String.valueOf(code)});

            if (c != null) {
                // Replaces the list created above; if rawQuery throws first, the original empty
                // list remains and an empty result is returned.
                timeList = new ArrayList<SubwayTimeDTO>();
                while (c.moveToNext()) {
                    SubwayTimeDTO time = new SubwayTimeDTO();
                    time.setLine(c.getString(0));
                    time.setCode(c.getString(1));
                    time.setTime(c.getString(4));
                    time.setFromstation(c.getString(2));
                    time.setTostation(c.getString(3));
                    time.setWeektag(c.getInt(5));
                    time.setIotag(c.getInt(6));
                    time.setExpress(c.getString(7));
                    timeList.add(time);
                }
            }
            c.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }

        HashMap<String, List<SubwayTimeDTO>> hashmap = new HashMap<String, List<SubwayTimeDTO>>();
        HashMap<String, List<SubwayTimeDTO>> hashmap2 = new HashMap<String, List<SubwayTimeDTO>>();

        ArrayList<SubwayTimeDTO> timeList2 = new ArrayList<SubwayTimeDTO>();
        // When nothing was read both maps stay empty, and the sort below runs on an empty list.
        if (!timeList.isEmpty()) {
            ArrayList<SubwayTimeDTO> innerList = new ArrayList<SubwayTimeDTO>();
            ArrayList<SubwayTimeDTO> outerList = new ArrayList<SubwayTimeDTO>();
            for (SubwayTimeDTO time : timeList) {
                if (time.getIotag() == 1) {
                    innerList.add(time);
                } else if (time.getIotag() == 2) {
                    outerList.add(time);
                }
            }

            // Sorted descending, so each bucket's first entry is its latest departure; "24:05:00"
            // beats "23:40:00" because after-midnight hours are stored as 24 or 25.
            Collections.sort(outerList, timeDescComparator);
            Collections.sort(innerList, timeDescComparator);
            for (SubwayTimeDTO stv : innerList) {
                if (hashmap.containsKey(stv.getTostation())) {
                    hashmap.get(stv.getTostation()).add(stv);
                } else {
                    List<SubwayTimeDTO> list = new ArrayList<SubwayTimeDTO>();
                    list.add(stv);
                    hashmap.put(stv.getTostation(), list);
                }
            }
            for (SubwayTimeDTO stv : outerList) {
                if (hashmap2.containsKey(stv.getTostation())) {
                    hashmap2.get(stv.getTostation()).add(stv);
                } else {
                    List<SubwayTimeDTO> list = new ArrayList<SubwayTimeDTO>();
                    list.add(stv);
                    hashmap2.put(stv.getTostation(), list);
                }
            }

            // 放入末班车
            for (String s1 : hashmap.keySet()) {
                // Example: direction 2 with trains to D1 at 23:40 and 24:05 keeps only the 24:05
                // departure for D1.
                timeList2.add(hashmap.get(s1).get(0));
            }
            for (String s2 : hashmap2.keySet()) {
                timeList2.add(hashmap2.get(s2).get(0));
            }

        }

        // Descending final order, latest departure first; ties keep insertion order because the
        // sort is stable.
        Collections.sort(timeList2, timeDescComparator);
        return timeList2;
    }

    //按时间升序排列
    private static final Comparator<SubwayTimeDTO> timeAscComparator = new Comparator<SubwayTimeDTO>() {

        // Compares the HH:MM:SS text lexically, which matches time order only because every value
        // has the same zero-padded width; a null time throws NullPointerException during the sort.
        @Override
        public int compare(SubwayTimeDTO stv1, SubwayTimeDTO stv2) {
            // 第一个大于第二个时返回1
            // 第一个小于第二个时返回-1
            // 第一个等于第二个时返回0
            if (stv1.getTime().compareTo(stv2.getTime()) > 0) {
                return 1;
            } else if (stv1.getTime().compareTo(stv2.getTime()) < 0) {
                return -1;
            }
            return 0;
        }
    };

    //按时间降序排列
    private static final Comparator<SubwayTimeDTO> timeDescComparator = new Comparator<SubwayTimeDTO>() {

        // Same comparison as timeAscComparator with the signs swapped; ties return 0, so a stable
        // sort keeps tied entries in their existing order.
        @Override
        public int compare(SubwayTimeDTO stv1, SubwayTimeDTO stv2) {
            // 第一个大于第二个时返回-1
            // 第一个小于第二个时返回1
            // 第一个等于第二个时返回0
            if (stv1.getTime().compareTo(stv2.getTime()) > 0) {
                return -1;
            } else if (stv1.getTime().compareTo(stv2.getTime()) < 0) {
                return 1;
            }
            return 0;
        }
    };

    /**
     * add
     */
    public void add(SubwayAlarmDTO alarm) {
        // beginTransaction sits outside the try, so if it fails endTransaction is not called.
        // There is no catch: an insert error is rolled back in the finally block and then
        // propagates to the caller.
        db.beginTransaction();
        try {
            // Values are bound by position to the alarm table's column order, with null in the
            // first column; for an INTEGER PRIMARY KEY column SQLite then assigns the next row id,
            // which query_list reads back as _id.
            db.execSQL("INSERT INTO alarm VALUES(null, ?, ?, ? , ? , ? , ?, ?, ?)",
                    new Object[]{alarm.getLine(), alarm.getAlarm_time(), alarm.getMinute(),
                            alarm.getSimpleChinese(), alarm.getTradChinese(), alarm.getJapanese(),
                            alarm.getEnglish(), alarm.getMalaysia()});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * delete
     */
    public static void deleteAlarm(SubwayAlarmDTO subwayAlarmDTO) {
        // Static, reaching the shared db directly. Rows are matched by alarm_time, so every alarm
        // stored for that time is deleted, not only the one passed in.
        db.delete("alarm", "alarm_time = ?", new String[]{String.valueOf(subwayAlarmDTO.getAlarm_time())});
    }

    /**
     * deleteAll
     */
    public static void deleteAllAlarm() {
        // WHERE 1 = 1 matches every row, so this clears the alarm table without a transaction, and
        // any error propagates to the caller.
        db.execSQL("delete from alarm where 1 = 1");
    }

    /**
     * query
     */
    public static List<SubwayAlarmDTO> query_list() {
        ArrayList<SubwayAlarmDTO> subwayAlarmDTOs = new ArrayList<SubwayAlarmDTO>();
        // No transaction and no catch, so a query or mapping error propagates to the caller
        // instead of being printed.
        Cursor c = db.rawQuery("SELECT * FROM alarm ", null);

        while (c.moveToNext()) {
            SubwayAlarmDTO subwayAlarmDTO = new SubwayAlarmDTO();
            // _id is written to the public field directly; every other value goes through a
            // setter.
            subwayAlarmDTO._id = c.getInt(c.getColumnIndex("_id"));
            subwayAlarmDTO.setLine(c.getString(c.getColumnIndex("line")));
            subwayAlarmDTO.setAlarm_time(c.getString(c.getColumnIndex("alarm_time")));
            subwayAlarmDTO.setMinute(c.getInt(c.getColumnIndex("minute")));
            subwayAlarmDTO.setSimpleChinese(c.getString(c.getColumnIndex("simpleChinese")));
            subwayAlarmDTO.setTradChinese(c.getString(c.getColumnIndex("tradChinese")));
            subwayAlarmDTO.setJapanese(c.getString(c.getColumnIndex("japanese")));
            subwayAlarmDTO.setEnglish(c.getString(c.getColumnIndex("english")));
            subwayAlarmDTO.setMalaysia(c.getString(c.getColumnIndex("malaysia")));
            subwayAlarmDTOs.add(subwayAlarmDTO);
        }
        c.close();
        return subwayAlarmDTOs;
    }

    public static SubwayAlarmDTO query(Context context, String time) {
        SubwayAlarmDTO subwayAlarmDTO = new SubwayAlarmDTO();
        // Every row with that alarm_time is copied into the same DTO, so the last row read wins;
        // with no match an empty SubwayAlarmDTO is returned, never null.
        Cursor c = db.rawQuery("SELECT * FROM alarm where alarm.alarm_time=?  ", new String[]{String.valueOf(time)});

        while (c.moveToNext()) {
            subwayAlarmDTO._id = c.getInt(c.getColumnIndex("_id"));
            subwayAlarmDTO.setLine(c.getString(c.getColumnIndex("line")));
            subwayAlarmDTO.setAlarm_time(c.getString(c.getColumnIndex("alarm_time")));
            subwayAlarmDTO.setMinute(c.getInt(c.getColumnIndex("minute")));
            subwayAlarmDTO.setSimpleChinese(c.getString(c.getColumnIndex("simpleChinese")));
            subwayAlarmDTO.setTradChinese(c.getString(c.getColumnIndex("tradChinese")));
            subwayAlarmDTO.setJapanese(c.getString(c.getColumnIndex("japanese")));
            subwayAlarmDTO.setEnglish(c.getString(c.getColumnIndex("english")));
            subwayAlarmDTO.setMalaysia(c.getString(c.getColumnIndex("malaysia")));

        }
        c.close();
        return subwayAlarmDTO;
    }

    /**
     * get List
     */
    public ArrayList<LandmarkDTO> getLandmarkData() {
        ArrayList<LandmarkDTO> list = null;
        // Landmarks for the current city from StaticValue.location, ordered by id; the result is
        // null only if the query throws before the list is created.
        String sql = "select * from tbl_draw_landmark where city = ? order by id";

        try {
            db.beginTransaction();
            Cursor c = db.rawQuery(sql, new String[]{String.valueOf(StaticValue.location)});

            if (c != null) {
                list = new ArrayList<LandmarkDTO>();
                while (c.moveToNext()) {
                    LandmarkDTO dto = new LandmarkDTO();
                    dto.setId(c.getInt(c.getColumnIndex("id")));
                    // "order" is a reserved word in SQL, but here it is only a column-name lookup
                    // on the cursor, not part of the query text.
                    dto.setOrder(c.getInt(c.getColumnIndex("order")));
                    dto.setKorean(c.getString(c.getColumnIndex("korean")));
                    dto.setSimplechinese(c.getString(c.getColumnIndex("simplechinese")));
                    dto.setTradchinese(c.getString(c.getColumnIndex("tradchinese")));
                    dto.setJapanese(c.getString(c.getColumnIndex("japanese")));
                    dto.setEnglish(c.getString(c.getColumnIndex("english")));
                    dto.setMalaysia(c.getString(c.getColumnIndex("malaysia")));
                    dto.setStation_name(c.getString(c.getColumnIndex("station_name")));
                    dto.setScode(c.getString(c.getColumnIndex("scode")));
                    // Landmark positions are read directly with getInt, without the trim-and-parse
                    // step used for tbl_station's posx and posy.
                    dto.setPosx(c.getInt(c.getColumnIndex("posx")));
                    dto.setPosy(c.getInt(c.getColumnIndex("posy")));
                    dto.setProduct_id(c.getString(c.getColumnIndex("product_id")));
                    dto.setCity(c.getString(c.getColumnIndex("city")));
                    dto.setNamex(c.getInt(c.getColumnIndex("namex")));
                    dto.setNamey(c.getInt(c.getColumnIndex("namey")));
                    dto.setSimp(c.getString(c.getColumnIndex("s_simplechinese")));
                    dto.setTrad(c.getString(c.getColumnIndex("s_tradechinese")));
                    dto.setKor(c.getString(c.getColumnIndex("s_korean")));
                    dto.setEng(c.getString(c.getColumnIndex("s_english")));
                    dto.setJap(c.getString(c.getColumnIndex("s_japanese")));
                    dto.setMal(c.getString(c.getColumnIndex("s_malaysia")));
                    list.add(dto);
                }
            }
            c.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return list;
    }

    /**
     * Returns the line of the first row with this stationId, or the empty string when no row
     * matches or the query fails.
     */
    public String getLineNameByStaionID(String stationId) {
        String line = "";
        String sql = "select * from tbl_station where stationId = ?";
        try {
            db.beginTransaction();
            Cursor c = db.rawQuery(sql, new String[]{String.valueOf(stationId)});
            if (c != null && c.moveToFirst()) {
                line = c.getString(c.getColumnIndex("line"));
            }
            c.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return line;
    }
}
