/*
 * Checks the station database and the line-dot images directly, with no screens involved.
 * Timetable rows are checked for format, order and express flags, first and last trains are
 * compared with minima and maxima computed from the full station timetable, and route and station
 * bookmarks are added and removed. Times are zero-padded HH:MM:SS text, so plain string comparison
 * orders them correctly throughout.
 */
package com.lordazo.subway.subwaymap;

import android.content.Context;

import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.model.dto.subway.SubwayTimeDTO;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.util.image.LineDetailUtil;
import com.lordazo.subway.util.db.BookmarkSQLOperator;
import com.lordazo.subway.util.db.StationSQLOperator;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Rules of the station screens: the timetable split, first and last trains, bookmarks, line dots. */
public class StationRulesTest extends SubwayMapBase {

    @Test
    public void timetableRowsSplitIntoHoursWithExpressFlags() {
        Context app = installDatabase();
        StationSQLOperator db = StationSQLOperator.get(app);
        List<SubwayTimeDTO> weekday = db.getTimeList("1102", 1);   // City Hall, line 1
        String prev = "";
        for (SubwayTimeDTO t : weekday) {
            // Every weekday time lies between 05 and 24 o'clock with zero seconds, and the list is
            // in ascending order.
            assertTrue(t.getTime(), t.getTime().matches("(0[5-9]|1[0-9]|2[0-4]):[0-5][0-9]:00"));
            assertTrue(prev.compareTo(t.getTime()) <= 0);
            prev = t.getTime();
        }
        // one hour's cell "02(51106) 08(51106) ..." with express "04(51106)" toward Dongdaemun
        List<String> seven = new ArrayList<>();
        for (SubwayTimeDTO t : weekday) {
            // Takes the first four direction-2 departures in the 07 hour, each with its express
            // flag appended after HH:MM.
            if (t.getIotag() == 2 && t.getTime().startsWith("07") && seven.size() < 4) seven.add(t.getTime().substring(0, 5) + t.getExpress());
        }
        assertEquals("[07:02N, 07:04Y, 07:08N, 07:14N]", seven.toString());
        // express trains skip Jonggak and run on no Sunday
        for (SubwayTimeDTO t : db.getTimeList("1103", 1)) assertEquals("N", t.getExpress());
        for (SubwayTimeDTO t : db.getTimeList("1102", 3)) assertEquals("N", t.getExpress());
        // The Saturday list is shorter than the weekday one for the same station.
        assertTrue(db.getTimeList("1102", 2).size() < weekday.size());
    }

    @Test
    public void firstAndLastTrainsAreTheEarliestAndLatestToEachDestination() {
        Context app = installDatabase();
        StationSQLOperator db = StationSQLOperator.get(app);
        Map<String, String[]> span = new HashMap<>();   // direction|destination -> {first, last}
        for (int way = 1; way <= 2; way++) {
            // Both directions of the full weekday timetable for 1405 feed the expected first and
            // last times.
            for (SubwayTimeDTO t : db.getStationTimeList("SE", "1405", 1, "", way)) {
                String k = way + "|" + t.getTostation();
                String[] s = span.get(k);
                // The first time seen for a key starts as both its first and its last, and later
                // times widen the span by string comparison.
                if (s == null) span.put(k, new String[]{t.getTime(), t.getTime()});
                else {
                    if (t.getTime().compareTo(s[0]) < 0) s[0] = t.getTime();
                    if (t.getTime().compareTo(s[1]) > 0) s[1] = t.getTime();
                }
            }
        }
        List<SubwayTimeDTO> first = db.getFirstList("1405", 1), last = db.getLastList("1405", 1);
        assertEquals(span.size(), first.size());   // Hyehwa, Dongdaemun (short turns), Sookmyung
        assertEquals(3, first.size());
        // Each first-train row must match the earliest time for its direction and destination, and
        // each last-train row the latest.
        for (SubwayTimeDTO t : first) assertEquals(span.get(t.getIotag() + "|" + t.getTostation())[0], t.getTime());
        for (SubwayTimeDTO t : last) assertEquals(span.get(t.getIotag() + "|" + t.getTostation())[1], t.getTime());
        assertEquals("05:36:00", first.get(0).getTime());
    }

    @Test
    public void bookmarksOfRoutesAndStations() {
        Context app = installDatabase();
        BookmarkSQLOperator marks = BookmarkSQLOperator.get(app);
        // Two route bookmarks in different cities come back in the order they were saved.
        marks.saveBookmarkDB("SE", "1103,1405", "钟阁", "明洞");
        marks.saveBookmarkDB("BU", "2101,2107", "釜山站", "西面");
        assertEquals(2, marks.getBookmark().size());
        assertEquals("BU", marks.getBookmark().get(1).getCity());
        // Routes are deleted by their code pair, and getName returns that pair.
        marks.deleteBookmark("1103,1405");
        assertEquals(1, marks.getBookmark().size());
        assertEquals("2101,2107", marks.getBookmark().get(0).getName());

        StationSQLOperator db = StationSQLOperator.get(app);
        StationDTO s = db.getBycode("1405");
        s.setBookmark(1);
        db.update(s);
        assertEquals(1, db.findByBookMark().size());
        assertEquals("1405", db.findByBookMark().get(0).getCode());
        // Updating only the bookmark leaves the station's map position as it was.
        assertEquals(s.getPosX(), db.getBycode("1405").getPosX());   // the map position stays
        // A flag of -1 takes the station off the bookmark list.
        s.setBookmark(-1);
        db.update(s);
        assertFalse(db.findByBookMark().iterator().hasNext());
    }

    @Test
    public void busanLinesHaveTheirOwnBigDots() {
        Context app = installDatabase();
        String city = StaticValue.location;
        // The city is switched to BU for the check and restored in finally so later tests see the
        // old value.
        StaticValue.location = "BU";
        try {
            assertNotEquals(LineDetailUtil.getLineCircle(app, "3", true), LineDetailUtil.getLineCircle(app, "4", true));
        } finally {
            StaticValue.location = city;
        }
    }

    @Test
    public void incheonLineOneHasItsOwnBigDot() {
        Context app = installDatabase();
        // With the default city, line "1" and line "I" give different big dots.
        assertNotEquals(LineDetailUtil.getLineCircle(app, "1", true), LineDetailUtil.getLineCircle(app, "I", true));
    }
}
