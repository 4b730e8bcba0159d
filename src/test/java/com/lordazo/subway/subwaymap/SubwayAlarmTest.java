/*
 * Drives the route screen's arrival-alarm flow under Robolectric. Each test fixes the local clock
 * near 10:00, routes from station 1103 to 1405 on the map and presses the alarm button. The
 * arrival times handed to the alarm setting screen are read from its "times_remind" extra through
 * lastIntent, which nextUntil fills. After confirming, the tests compare the rows from
 * StationSQLOperator.query_list with the alarms ShadowAlarmManager recorded, expecting each alarm
 * time to be the arrival minus the chosen lead minutes as minus computes it. The last test fires
 * the first scheduled PendingIntent itself and follows the alarm screen to its confirm button.
 */
package com.lordazo.subway.subwaymap;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.subway.SubwayAlarmDTO;
import com.lordazo.subway.model.dto.subway.SubwayTimeDTO;
import com.lordazo.subway.util.db.StationSQLOperator;
import com.lordazo.subway.view.activity.intro.IntroActivity;
import com.lordazo.subway.view.activity.subway.TransferModeActivity;
import com.lordazo.subway.view.activity.subwayline.SubwayLineActivity;
import com.lordazo.subway.view.dialog.TimeAlarmActivity;
import com.lordazo.subway.view.dialog.TimerListDialog;
import com.lordazo.subway.view.dialog.TimerSettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Arrival alarms set from the route screen, their list, and an alarm firing. */
public class SubwayAlarmTest extends SubwayMapBase {

    /** Map -> route Jonggak to Myeong-dong at about 10:00 -> alarm button -> the alarm setting. */
    private TimerSettingActivity alarmSetting(TransferModeActivity[] routeOut) {
        // The default time zone is shifted so the screens read about 10:00, so the trains the
        // route screen picks depend on a fixed time of day rather than on when the test runs.
        setClock(10, 0);
        SubwayLineActivity map = openMap();
        TransferModeActivity route = route(map, "1103", "1405");
        // The route screen goes out through a one-element array because the return value is the
        // setting screen, and callers still need the route to take results and reopen the alarm
        // list.
        routeOut[0] = route;
        route.findViewById(R.id.transfer_reach_remind).performClick();
        // nextUntil builds the setting screen from the intent the route started and stores that
        // intent in lastIntent, which callers read straight after.
        return nextUntil(route, TimerSettingActivity.class);
    }

    @Test
    public void setAlarmsForTransferAndArrivalThenListAndDeleteThem() {
        TransferModeActivity[] route = new TransferModeActivity[1];
        TimerSettingActivity setting = alarmSetting(route);
        // One HH:mm arrival per route row, comma separated; index 1 is the end station.
        String[] arrivals = lastIntent.getStringExtra("times_remind").split(",");
        assertEquals(2, arrivals.length);   // the transfer station and the end station
        // After one press of plus the lead count reads 3, which the stored alarm time below must
        // reflect.
        setting.findViewById(R.id.iv_timersetting_plus).performClick();
        assertEquals("3", text(setting, R.id.timersetting_timenum));
        setting.findViewById(R.id.timersetting_ok).performClick();

        List<SubwayAlarmDTO> alarms = StationSQLOperator.query_list();
        assertEquals(2, alarms.size());
        // With a lead of 3 minutes, an arrival of 10:24 would give 10:21.
        assertEquals(minus(arrivals[1], 3), alarms.get(1).getAlarm_time());
        assertEquals("Myeong-dong", alarms.get(1).getEnglish());
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        assertEquals(2, shadowOf(am).getScheduledAlarms().size());
        // deliverResult hands result code 11 back to the route screen, whose alarm count badge
        // then reads 2.
        assertEquals(11, shadowOf(setting).getResultCode());
        deliverResult(route[0], setting);
        assertEquals("2", text(route[0], R.id.tv_transfer_alram_num));

        // with alarms set the same button lists them; the close icon deletes one
        route[0].findViewById(R.id.transfer_reach_remind).performClick();
        // With alarms stored, the same button opens the alarm list instead of the setting screen.
        TimerListDialog list = nextUntil(route[0], TimerListDialog.class);
        ListView rows = list.findViewById(R.id.timerlist);
        assertEquals(2, rows.getAdapter().getCount());
        // getView builds row 0 outside the list; its close icon deletes that alarm, leaving one
        // row in the database.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.timerlistitem_close).performClick();
        assertEquals(1, StationSQLOperator.query_list().size());
    }

    @Test
    public void laterTrainThenAlarmAtTheEndStationOnly() {
        setClock(10, 0);
        TransferModeActivity route = route(openMap(), "1103", "1405");
        String first = text(route, R.id.tv_start);
        // The start time opens the time bar; the up button moves to a later departure and idle
        // lets the screen redraw it.
        route.findViewById(R.id.transfer_station_start_time).performClick();   // opens the time bar
        route.findViewById(R.id.btn_time_up).performClick();
        idle(300);
        // the start station's next train after the first one shown
        String next = null;
        // The expected departure is the first timetable time, cut to HH:mm, that sorts after the
        // one first shown; plain string order works because both are zero-padded, and the null
        // check keeps only the first match.
        for (SubwayTimeDTO t : StationSQLOperator.get(route).getStationTimeList("SE", "1103", 2)) {
            if (next == null && t.getTime().substring(0, 5).compareTo(first) > 0) next = t.getTime().substring(0, 5);
        }
        assertEquals(next, text(route, R.id.tv_start));

        route.findViewById(R.id.transfer_reach_remind).performClick();
        TimerSettingActivity setting = nextUntil(route, TimerSettingActivity.class);
        String[] arrivals = lastIntent.getStringExtra("times_remind").split(",");
        assertEquals(2, arrivals.length);   // one per row: the transfer station and the end station
        // The end station's arrival matches what the route screen shows, so the later train is
        // carried into the alarm times.
        assertEquals(text(route, R.id.tv_end), arrivals[1]);

        // only the end station: untick the transfer row
        ((ViewGroup) setting.findViewById(R.id.timersetting_stationsdiv)).getChildAt(0).findViewById(R.id.cb_alramsetting_item).performClick();
        setting.findViewById(R.id.timersetting_ok).performClick();
        List<SubwayAlarmDTO> alarms = StationSQLOperator.query_list();
        assertEquals(1, alarms.size());
        assertEquals("Myeong-dong", alarms.get(0).getEnglish());
        // The lead is read off the screen because this test never changes it.
        String alarmAt = minus(arrivals[1], Integer.parseInt(text(setting, R.id.timersetting_timenum)));
        assertEquals(alarmAt, alarms.get(0).getAlarm_time());
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // triggerAtTime is in epoch milliseconds; formatting it in the default zone, which
        // setClock moved, yields the same HH:mm as the stored alarm.
        assertEquals(alarmAt, new java.text.SimpleDateFormat("HH:mm").format(shadowOf(am).getScheduledAlarms().get(0).triggerAtTime));
    }

    @Test
    public void alarmFiresAndConfirmStartsTheApp() {
        TransferModeActivity[] route = new TransferModeActivity[1];
        TimerSettingActivity setting = alarmSetting(route);
        // Confirming with the default lead stores two alarms; the first is fired below.
        setting.findViewById(R.id.timersetting_ok).performClick();
        SubwayAlarmDTO first = StationSQLOperator.query_list().get(0);

        // the clock reaches the first alarm and AlarmManager sends its broadcast
        String[] hm = first.getAlarm_time().split(":");
        // The clock is moved to the first alarm's time so the screens that react to the broadcast
        // see that time of day.
        setClock(Integer.parseInt(hm[0]), Integer.parseInt(hm[1]));
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getScheduledAlarms().get(0);
        try {
            // send() delivers the PendingIntent as AlarmManager would; a cancelled intent fails
            // the test.
            alarm.operation.send();
        } catch (PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        idle(200);
        // The broadcast starts the alarm screen on the application context, not on an activity.
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TimeAlarmActivity.class.getName(), shown.getComponent().getClassName());
        // Firing leaves one of the two stored alarms in the database.
        assertEquals(1, StationSQLOperator.query_list().size());

        TimeAlarmActivity notice = org.robolectric.Robolectric.buildActivity(TimeAlarmActivity.class, shown).setup().get();
        // The notice text opens with the station's simplified Chinese name in square brackets.
        assertTrue(text(notice, R.id.tv_content).startsWith("[" + first.getSimpleChinese() + "]"));
        // With the app marked inactive, confirming must start the intro screen rather than return
        // to a running app.
        StaticValue.isAppActive = false;   // the app was closed meanwhile
        notice.findViewById(R.id.btn_yes).performClick();
        assertEquals(IntroActivity.class.getName(), shadowOf(notice).getNextStartedActivity().getComponent().getClassName());
    }

    private static String minus(String hhmm, int minutes) {
        String[] p = hhmm.split(":");
        // Adding a full day before the modulo keeps the result in range across midnight: 00:02
        // minus 3 gives (2 - 3 + 1440) % 1440 = 1439, printed as "23:59".
        int t = (Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]) - minutes + 24 * 60) % (24 * 60);
        return String.format("%02d:%02d", t / 60, t % 60);
    }
}
