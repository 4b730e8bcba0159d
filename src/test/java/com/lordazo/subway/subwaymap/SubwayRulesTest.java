/*
 * Checks the rules the subway features rest on, calling the utilities and single screens directly
 * instead of going through the map: least-transfer routes, distance fares, alarm times and nearby
 * stations. Each test that needs the database first calls installDatabase and uses the context it
 * returns. routes() sets the shared StaticValue.location before it builds a LeastTransferUtil.
 * Other tests set StaticValue.result, selectedResult and subwaymap so that the screen they start
 * finds the state the map screen would have left. Routes are compared through path(), which
 * renders each station as its English name and line.
 */
package com.lordazo.subway.subwaymap;

import android.content.Context;
import android.content.Intent;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.subway.StationRowDTO;
import com.lordazo.subway.model.dto.subway.LeastTransferDTO;
import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.util.data.LeastTransferUtil;
import com.lordazo.subway.util.data.PriceUtil;
import com.lordazo.subway.util.db.StationSQLOperator;
import com.lordazo.subway.util.subway.NearStationFuction;
import com.lordazo.subway.view.activity.subway.TransferModeActivity;
import com.lordazo.subway.view.dialog.NearStationDialog;
import com.lordazo.subway.view.dialog.TimerSettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the subway jobs rest on: routes, fares, alarm times, near stations. */
public class SubwayRulesTest extends SubwayMapBase {

    /**
     * Each call sets StaticValue.location to its city, so a test that switches cities between
     * calls leaves the matching city in the shared field for each lookup.
     */
    private static List<LeastTransferDTO> routes(Context app, String city, String from, String to) {
        StaticValue.location = city;
        return new LeastTransferUtil(app, city).getByStation(app, city, from, to);
    }

    /**
     * Renders a route as space-separated name/line pairs, such as "Jonggak/1 City Hall/1", so a
     * transfer station appears twice, once for each line.
     */
    private static String path(LeastTransferDTO d) {
        StringBuilder b = new StringBuilder();
        // The separator is skipped for the first station by checking whether the builder is still
        // empty.
        for (StationDTO s : d.getDemolist()) b.append(b.length() == 0 ? "" : " ").append(s.getEnglish()).append("/").append(s.getLine());
        return b.toString();
    }

    @Test
    public void routesTakeTheShortestTransferAndAvoidNeedlessOnes() {
        Context app = installDatabase();
        // line 1 to line 4: via Seoul Station (12.5 min) rather than via Dongdaemun (15.5 min);
        // the transfer station is listed once per line and the change costs 5 minutes
        List<LeastTransferDTO> r = routes(app, "SE", "钟阁", "明洞");
        // Two routes come back; in this case both follow the same stations, as the last check of
        // this block confirms.
        assertEquals(2, r.size());
        assertEquals("Jonggak/1 City Hall/1 Seoul Station/1 Seoul Station/4 Hoehyeon/4 Myeong-dong/4", path(r.get(0)));
        assertEquals(1, r.get(0).getTranfer());
        assertEquals(2 + 2 + 5 + 2 + 1.5, r.get(0).getTime(), 0.01);
        assertEquals(path(r.get(0)), path(r.get(1)));
        // Hyehwa and Sookmyung are both on line 4: no transfer, though line 1 meets it twice
        r = routes(app, "SE", "惠化", "淑大入口");
        assertEquals(0, r.get(0).getTranfer());
        assertEquals(0, r.get(1).getTranfer());
        assertEquals(12.5, r.get(1).getTime(), 0.01);
        // a transfer station as the end: the line-1 row is reached without changing
        r = routes(app, "BU", "釜山站", "西面");
        assertEquals("Seomyeon/1", path(r.get(0)).substring(path(r.get(0)).lastIndexOf(' ') + 1));
        r = routes(app, "BU", "釜山站", "伽倻");
        assertEquals(1, r.get(0).getTranfer());
        // Going on to a line-2 station does need the change, which shows as the two Seomyeon rows
        // side by side.
        assertTrue(path(r.get(0)).contains("Seomyeon/1 Seomyeon/2"));
    }

    @Test
    public void faresByDistanceBand() {
        PriceUtil p = PriceUtil.get();
        // Zero distance costs nothing; the base fare of 1350 covers 10 km, and 10.5 km already
        // falls in the next band at 1450.
        assertEquals(0, p.getPrice(0), 0);
        assertEquals(1350, p.getPrice(10), 0);
        assertEquals(1450, p.getPrice(10.5f), 0);
        assertEquals(1650, p.getPrice(25), 0);
        assertEquals(2050, p.getPrice(51), 0);
        assertEquals(2150, p.getPrice(61), 0);
        assertEquals(3350, p.getPrice(400), 0);
        // getExtraPrice alone gives the 100 charged above the base fare at 12 km.
        assertEquals(100, p.getExtraPrice(12), 0);
        // No specific fare is kept for this station pair, so 0 comes back.
        assertEquals(0, p.getSpecificPrice("1103", "1405"), 0);
        // returnIntegerPart drops the fraction and adds no grouping comma, unlike the "1,350"
        // shown on the route screen.
        assertEquals("1350", p.returnIntegerPart(1350f));
    }

    @Test
    public void faresOfEachCityOnTheRouteScreen() {
        Context app = installDatabase();
        // Each row holds the city code, the start and end names, then the expected fare and card
        // fare as the route screen prints them.
        String[][] trips = {
                {"SE", "钟阁", "明洞", "1,350", "1,250"},        // distance fare, card 100 less
                {"BU", "釜山站", "伽倻", "1,400", "1,300"},      // distance fare (over 10 km) less 50
                {"DG", "半月堂", "七星市场", "1,200", "1,100"},   // flat
                {"DJ", "板岩", "大田站", "1,350", "1,250"},       // up to ten stations
        };
        for (String[] t : trips) {
            // The route screen reads its routes from StaticValue.result, so the list is filled
            // before each screen is built.
            StaticValue.result = routes(app, t[0], t[1], t[2]);
            // the map screen has the city's map decoded when it opens the route screen
            StaticValue.subwaymap = com.lordazo.subway.view.custom.BitmapFactoryExtend.decodeResource(app, app.getResources(),
                    com.lordazo.subway.util.Utils.getDrawableId(t[0].equals("SE") ? "subwaymap_se" : "subwaymap_" + t[0].toLowerCase()), 0, null);
            TransferModeActivity screen = Robolectric.buildActivity(TransferModeActivity.class).setup().get();
            // The city code is passed as the assertion message, so a failing row names its city.
            assertEquals(t[0], t[3], text(screen, R.id.transfer_price));
            // The card fare is checked only as the text after the won sign at the end, which
            // leaves any label before it free.
            assertTrue(t[0], text(screen, R.id.transfer_price_card).endsWith("￦" + t[4]));
        }
    }

    /** The alarm setting for Jonggak -> Myeong-dong with the arrival times the route screen hands it. */
    private TimerSettingActivity alarmSetting(Context app, String times) {
        List<LeastTransferDTO> r = routes(app, "SE", "钟阁", "明洞");
        // The first route, with one transfer at Seoul Station, becomes the selected route whose
        // rows the alarms belong to.
        StaticValue.selectedResult = r.get(0);
        // times_remind holds the arrival times as comma-separated HH:mm values, one for each
        // alarm.
        Intent i = new Intent(app, TimerSettingActivity.class).putExtra("times_remind", times);
        return Robolectric.buildActivity(TimerSettingActivity.class, i).setup().get();
    }

    @Test
    public void alarmTimesAreArrivalsLessTheLeadAndNeverPast() {
        Context app = installDatabase();
        // The clock is fixed at 10:00 so that the past-time check gives the same result on every
        // run.
        setClock(10, 0);
        TimerSettingActivity setting = alarmSetting(app, "10:30,10:45");
        // From the default lead of 2, three minus taps stop at 1 and nine plus taps stop at 5, so
        // the lead stays within 1 to 5.
        for (int i = 0; i < 3; i++) setting.findViewById(R.id.iv_timersetting_minus).performClick();
        assertEquals("1", text(setting, R.id.timersetting_timenum));
        for (int i = 0; i < 9; i++) setting.findViewById(R.id.iv_timersetting_plus).performClick();
        assertEquals("5", text(setting, R.id.timersetting_timenum));
        setting.findViewById(R.id.timersetting_ok).performClick();
        // Each alarm is its arrival time less the 5-minute lead: 10:30 gives 10:25 and 10:45 gives
        // 10:40.
        assertEquals("10:25", StationSQLOperator.query_list().get(0).getAlarm_time());
        assertEquals("10:40", StationSQLOperator.query_list().get(1).getAlarm_time());
        assertEquals("2,5", shadowOf(setting).getResultIntent().getStringExtra("stations"));   // transfer and end rows of the route

        // an arrival at 09:58 less the default lead of 2 minutes is already past at 10:00
        setting = alarmSetting(app, "09:58,10:20");
        setting.findViewById(R.id.timersetting_ok).performClick();
        // The refusal comes as an alert with set_time_over, no alarm rows are left, and the screen
        // stays open.
        assertEquals(str(app, R.string.set_time_over), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(StationSQLOperator.query_list().isEmpty());
        assertTrue(!setting.isFinishing());
    }

    @Test
    public void nearStationsAreTheThreeNearestWithinOneKilometre() {
        Context app = installDatabase();
        NearStationFuction near = NearStationFuction.get(app);
        // At this central Seoul point three stations come back, nearest first, with Myeong-dong
        // first.
        ArrayList<StationRowDTO> se = near.getNearStation(37.5640, 126.9850);
        assertEquals(3, se.size());
        assertEquals("Myeong-dong", se.get(0).name);
        // a transfer station shows all its lines
        assertEquals(2, near.getNearStation(37.5547, 126.9707).get(0).exchangeLine.length);
        // distance is a string of whole metres, parsed here to check the order and the 1000 limit.
        assertTrue(Integer.parseInt(se.get(0).distance) < Integer.parseInt(se.get(1).distance));
        assertTrue(Integer.parseInt(se.get(2).distance) < 1000);
        // Only two stations fall within reach of this point, and at 37.0, 127.5 none do, which
        // gives an empty list.
        assertEquals(2, near.getNearStation(36.3300, 127.4400).size());
        assertEquals(0, near.getNearStation(37.0, 127.5).size());

        // the near-station screen: nothing near gives its notice
        Intent none = new Intent(app, NearStationDialog.class).putExtra("lat", 37.0).putExtra("lng", 127.5);
        // The dialog gets the same empty point through its lat and lng extras and, finding
        // nothing, shows the empty notice.
        NearStationDialog dialog = Robolectric.buildActivity(NearStationDialog.class, none).setup().get();
        assertEquals(str(app, R.string.my_near_empty_pop_desc), latestNotice());
    }
}
