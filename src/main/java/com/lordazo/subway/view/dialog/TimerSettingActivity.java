/*
 * Lets the user choose a lead time of 1 to 5 minutes and the route stations to be alarmed at, then
 * saves and schedules those alarms. onCreate reads the route from StaticValue.selectedResult and
 * adds one checkable row per transfer station plus one for the last station, tagging each with its
 * demolist index. On OK, row i's "HH:mm" time from the times_remind extra, minus the lead time,
 * becomes that station's alarm time. Checked stations are saved through StationSQLOperator and
 * each stored alarm is set on AlarmManager for today. The chosen stations, times and lines go back
 * with result code 11; cancel returns 12.
 */
package com.lordazo.subway.view.dialog;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.subway.LeastTransferDTO;
import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.model.dto.subway.SubwayAlarmDTO;
import com.lordazo.subway.receiver.AlarmReceiver;
import com.lordazo.subway.util.db.StationSQLOperator;
import com.lordazo.subway.util.image.LineDetailUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class TimerSettingActivity extends Activity {

    /**
     * 当前闹钟设定的日历
     **/
    private GregorianCalendar mCalendar;
    /**
     * val选择
     **/
    private int val = 2;
    /**
     * 站点
     **/
    private LinearLayout timersetting_stationsdiv;
    /**
     * 闹钟触发val
     **/
    private TextView timersetting_timenum;
    /**
     * Comma-separated "HH:mm" times from the caller. The i-th entry pairs with the i-th station
     * row, in row order.
     */
    private String times_remind; // 경로 안내

    /**
     * Route from StaticValue.selectedResult; its demolist indices are the checkbox tags and the
     * keys returned as "stations".
     */
    private LeastTransferDTO result = null;

    /**
     * Handles only hour and minute, so every parsed time falls on the same reference day and times
     * compare by clock value alone.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.timersetting);

        // selectedResult must be set before this screen opens, since getDemolist() is read right
        // away below.
        result = StaticValue.selectedResult; // 결과 값 경로 받아오기

        mCalendar = new GregorianCalendar();

        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // The dialog takes 80 percent of the screen width, e.g. 1080 px gives 864.
        p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        getWindow().setAttributes(p); // 设置生效

        timersetting_timenum = (TextView) findViewById(R.id.timersetting_timenum);
        timersetting_stationsdiv = (LinearLayout) findViewById(R.id.timersetting_stationsdiv);

        TextView timersetting_cancel = (TextView) findViewById(R.id.timersetting_cancel);
        TextView timersetting_ok = (TextView) findViewById(R.id.timersetting_ok);

        TextView timersetting_ddtxsz = (TextView) findViewById(R.id.timersetting_ddtxsz);
        TextView timersetting_fzq = (TextView) findViewById(R.id.timersetting_fzq);
        TextView tv_timersetting_str_1 = (TextView) findViewById(R.id.tv_timersetting_str_1);

        Button iv_timersetting_plus = (Button) findViewById(R.id.iv_timersetting_plus);
        Button iv_timersetting_minus = (Button) findViewById(R.id.iv_timersetting_minus);

        timersetting_ddtxsz.setText(getResources().getString(R.string.alram_empty_title));
        tv_timersetting_str_1.setText(getResources().getString(R.string.alram_setting_str1));
        timersetting_fzq.setText(getResources().getString(R.string.alram_setting_str2));


        Intent intent = getIntent();
        // Read once here; the OK handler splits it on commas.
        times_remind = intent.getStringExtra("times_remind");

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 초기값
        timersetting_timenum.setText(val + "");

        // Station i gets a transfer row when station i+1 has the same simplified-Chinese name, and
        // the last station gets a terminal row. E.g. demolist A(L1), B(L1), B(L2), C(L2) yields a
        // transfer row for index 1 on line L1 and a terminal row for index 3.
        int size = result.getDemolist().size();
        for (int i = 0; i < size; i++) {
            StationDTO stationDTO = result.getDemolist().get(i);
            if (i < size - 1) {
                StationDTO stationDTONext = result.getDemolist().get(i + 1);
                if (stationDTO.getSimpleChinese().equals(
                        stationDTONext.getSimpleChinese())) {
                    // 환승 객체 생성
                    View stationrow = inflater.inflate(
                            R.layout.alram_setting_item, null);
                    CheckBox checkBox = (CheckBox) stationrow
                            .findViewById(R.id.cb_alramsetting_item);
                    // Every row starts checked, so by default each transfer and the last station
                    // get an alarm.
                    checkBox.setChecked(true);
                    // The demolist index in the tag is how the OK handler finds this station
                    // again; rows are added in increasing index order.
                    checkBox.setTag(i);
                    TextView alram_item_tv1 = (TextView) stationrow.findViewById(R.id.tv_alramsetting_item1);
                    alram_item_tv1.setText(getResources().getString(R.string.transfer));
                    ImageView iv = (ImageView) stationrow
                            .findViewById(R.id.iv_alramsetting_item);
                    iv.setImageResource(LineDetailUtil.getLineIcon(
                            stationDTO.getLine(), true));
                    TextView tv = (TextView) stationrow
                            .findViewById(R.id.tv_alramsetting_item2);
                    // Name language follows StaticValue.language: 0 simplified Chinese, 1
                    // traditional Chinese, 2 Japanese, 3 English, 4 Malaysia; other values leave
                    // the text as the layout set it.
                    if (StaticValue.language == 0) {
                        tv.setText(stationDTO.getSimpleChinese());
                    } else if (StaticValue.language == 1) {
                        tv.setText(stationDTO.getTradChinese());
                    } else if (StaticValue.language == 2) {
                        tv.setText(stationDTO.getJapanese());
                    } else if (StaticValue.language == 3) {
                        tv.setText(stationDTO.getEnglish());
                    } else if (StaticValue.language == 4) {
                        tv.setText(stationDTO.getMalaysia());
                    }
                    timersetting_stationsdiv.addView(stationrow);
                } else {
                    // A station not followed by one of the same name gets no row.
                    continue;
                }
            } else {
                // 종착역
                View stationrow = inflater.inflate(
                        R.layout.alram_setting_item, null);
                CheckBox checkBox = (CheckBox) stationrow
                        .findViewById(R.id.cb_alramsetting_item);
                checkBox.setChecked(true);
                checkBox.setTag(i);
                TextView alram_item_tv1 = (TextView) stationrow
                        .findViewById(R.id.tv_alramsetting_item1);
                alram_item_tv1.setText(getResources().getString(R.string.end_station_str));
                ImageView iv = (ImageView) stationrow
                        .findViewById(R.id.iv_alramsetting_item);
                iv.setImageResource(LineDetailUtil.getLineIcon(
                        stationDTO.getLine(), true));
                TextView tv = (TextView) stationrow
                        .findViewById(R.id.tv_alramsetting_item2);
                if (StaticValue.language == 0) {
                    tv.setText(stationDTO.getSimpleChinese());
                } else if (StaticValue.language == 1) {
                    tv.setText(stationDTO.getTradChinese());
                } else if (StaticValue.language == 2) {
                    tv.setText(stationDTO.getJapanese());
                } else if (StaticValue.language == 3) {
                    tv.setText(stationDTO.getEnglish());
                } else if (StaticValue.language == 4) {
                    tv.setText(stationDTO.getMalaysia());
                }
                timersetting_stationsdiv.addView(stationrow);

            }
        }


        iv_timersetting_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // val stays within 1 to 5: minus stops at 1 and plus at 5, e.g. pressing plus at 5
                // leaves 5.
                if (val > 1) {
                    val -= 1;
                }

                timersetting_timenum.setText(String.valueOf(val));
            }
        });

        iv_timersetting_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (val < 5) {
                    val += 1;
                }

                timersetting_timenum.setText(String.valueOf(val));
            }
        });

        timersetting_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 수정 취소
                setResult(12);
                finish();
            }

        });

        timersetting_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The lead time is read back from the label, which always shows val, e.g. "2"
                // gives 2.0.
                double minute = Double.parseDouble(timersetting_timenum.getText()
                        .toString());


                // times_remind must be present, and it needs at least as many entries as there are
                // station rows, or str[i] fails.
                String[] str = times_remind.split(",");

                // 수정 확인
                StationSQLOperator.deleteAllAlarm();


                // Result accumulators, all comma-separated in row order: checked demolist indices,
                // computed alarm times and each station's line. Stored alarms were cleared just
                // above, before any row is checked.
                String str_stationlogs = "";
                String times = "";
                String lines = "";
                int isArrivalTime = 0;
                // Walks the station rows in display order; row i pairs with str[i].
                int size = timersetting_stationsdiv.getChildCount();
                int h = 0;
                for (int i = 0; i < size; i++) {
                    SubwayAlarmDTO subwayAlarmDTO = new SubwayAlarmDTO();

                    // Reset for each row; set to 1 once this row's alarm time is found to have
                    // passed.
                    isArrivalTime = 0;
                    // Each row's root holds an inner layout whose children include the checkbox,
                    // per alram_setting_item.
                    LinearLayout alramLayout = (LinearLayout) timersetting_stationsdiv
                            .getChildAt(i);
                    LinearLayout alramLayoutChild = (LinearLayout) alramLayout
                            .getChildAt(0);
                    int stationcnt = alramLayoutChild.getChildCount();
                    for (int j = 0; j < stationcnt; j++) {
                        View v = alramLayoutChild.getChildAt(j);
                        // Only checked rows are saved; an unchecked row adds nothing to the
                        // database or the result.
                        if (v instanceof CheckBox
                                && ((CheckBox) v).isChecked()) {
                            // 종료 시간을 구하기 위해야 설정한 시간 체크해야될수있다.
                            int key = Integer
                                    .parseInt(v.getTag().toString());
                            // Builds a list like "1,3" with no leading comma.
                            str_stationlogs = "".equals(str_stationlogs) ? str_stationlogs
                                    + key
                                    : str_stationlogs + "," + key;
                            // 안내 시간에서 minute 분을 빼야 알람되는 실제 시간을 구할 수 있다.

                            String minus_str = null;

                            // minus_str is str[i] minus the lead time, e.g. "08:30" with 2 minutes
                            // gives "08:28".
                            for (String str2 : str) {
                                try {
                                    minus_str = timeFormat.format(new Date(
                                            timeFormat.parse(str[i]).getTime()
                                                    - (int) (minute * (1000 * 60))));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            try {
                                // 시간이 현재시간을 경과하는지 체크가 필요한 부분이다.

                                long secondStarTime = timeFormat.parse(minus_str)
                                        .getTime();
                                long nowStartTime = System.currentTimeMillis();
                                Date nowTime = new Date(nowStartTime);
                                // Current time reduced to hour and minute on the same reference
                                // day, e.g. "9:5", so it compares directly with the alarm time.
                                String now = nowTime.getHours() + ":"
                                        + nowTime.getMinutes();
                                long nowHunTime = timeFormat.parse(now).getTime();

                                // An alarm time earlier than now, e.g. 08:28 at 9:05, flags the
                                // row and leaves the checkbox loop before this station is saved.
                                if (secondStarTime < nowHunTime) {
                                    isArrivalTime = 1;
                                    break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // 마지막 값에 나오기 때문에..
                            subwayAlarmDTO.setAlarm_time(minus_str);
                            // The stored minute is the lead time cut to int; names in every
                            // language are copied so the alarm list can show whichever is
                            // selected.
                            subwayAlarmDTO.setMinute((int) minute);
                            subwayAlarmDTO.setSimpleChinese(result.getDemolist().get(key).getSimpleChinese());
                            subwayAlarmDTO.setTradChinese(result.getDemolist()
                                    .get(key).getTradChinese());
                            subwayAlarmDTO.setJapanese(result.getDemolist()
                                    .get(key).getJapanese());
                            subwayAlarmDTO.setEnglish(result.getDemolist()
                                    .get(key).getEnglish());
                            subwayAlarmDTO.setMalaysia(result.getDemolist()
                                    .get(key).getMalaysia());

                            // Both branches store the same line on the alarm; they differ only in
                            // whether lines needs a comma first.
                            if ("".equals(lines)) {
                                lines += result.getDemolist().get(key).getLine();
                                subwayAlarmDTO.setLine(result.getDemolist().get(key).getLine());
                            } else {
                                lines += "," + result.getDemolist().get(key).getLine();
                                subwayAlarmDTO.setLine(result.getDemolist().get(key).getLine());
                            }

                            // Saved at once, one database row per checked station.
                            StationSQLOperator
                                    .get(TimerSettingActivity.this)
                                    .add(subwayAlarmDTO);

                            // h counts the saved stations.
                            h++;
                            for (int m = 0; m < key; m++) {
                                StationDTO stationDTO = result.getDemolist()
                                        .get(m);
                                if (m > 0) {
                                    StationDTO stationDTO2 = result
                                            .getDemolist().get(m - 1);
                                    if (stationDTO2
                                            .getSimpleChinese()
                                            .equals(stationDTO
                                                    .getSimpleChinese())) {
                                        // 환승역
                                    }
                                }
                            }

                            // times grows in step with the station list, one entry per saved
                            // alarm.
                            if ("".equals(times)) {
                                times += minus_str;
                            } else {
                                times += "," + minus_str;
                            }
                        }

                    }

                    // 정한시간이 현재 시간이 경과하는지 체크하는 부분.
                    if (isArrivalTime == 1) {
                        AlertDialog.Builder builder;
                        builder = new AlertDialog.Builder(TimerSettingActivity.this);

                        String strMsg = getResources().getString(R.string.confirm);
                        builder.setTitle(getResources().getString(R.string.notice));
                        builder.setMessage(getResources().getString(R.string.set_time_over));

                        builder.setPositiveButton(strMsg,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface d,
                                                        int whichButton) {

                                        d.dismiss();
                                    }
                                });
                        builder.create().show();
                        // Leaves the row loop; later rows are not examined.
                        break;
                    }
                }

                // 일단 시간이 경과하는지 체크를 하고 실행하도록한다.
                if (isArrivalTime == 1) {
                    // Returning here skips scheduling and the result, so nothing is sent back for
                    // a passed time.
                    return;
                }
                // 그리고 역이 아무것도 설정되어있지않을때. do nothing.
                if ("".equals(str_stationlogs)) {
                    // No checked row means nothing to schedule and no result; the screen stays
                    // open.
                    return;
                }

                // Every stored alarm is rescheduled from the database, not from the rows just
                // read.
                List<SubwayAlarmDTO> list = StationSQLOperator.query_list();

                List<PendingIntent> pendingIntent = new ArrayList<PendingIntent>();

                // 저장된 알람마다 오늘 날짜의 알람 시간으로 AlarmManager 등록
                for (int j = 0; j < list.size(); j++) {
                    SubwayAlarmDTO subwayAlarmDTO = list.get(j);
                    // Alarm_time is "HH:mm", so time[0] is the hour and time[1] the minute.
                    String[] time = subwayAlarmDTO.getAlarm_time().split(":");
                    AlarmManager mAlarmManager = (AlarmManager) getSystemService(
                            Context.ALARM_SERVICE);
                    Intent intent = new Intent(TimerSettingActivity.this,
                            AlarmReceiver.class);

                    // The list index is the request code, so each alarm gets its own PendingIntent
                    // instead of replacing another with the same receiver intent.
                    PendingIntent sender = PendingIntent.getBroadcast(TimerSettingActivity.this, j,
                            intent, 0);

                    // Only date, hour and minute change; seconds and milliseconds stay from when
                    // mCalendar was created in onCreate, as does the day. E.g. "08:28" with the
                    // screen opened at 07:10:42 is set for 08:28:42 that day.
                    mCalendar.set(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH),
                            mCalendar.get(Calendar.DAY_OF_MONTH), Integer.parseInt(time[0]), Integer.parseInt(time[1]));
                    // RTC_WAKEUP wakes the device at that wall-clock time to deliver the broadcast
                    // to AlarmReceiver.
                    mAlarmManager.set(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), sender);

                    pendingIntent.add(sender);
                }


                // Result code 11 returns the station indices, times, alarm type 0, the lead time
                // val and lines, all in row order.
                Intent intent = new Intent();
                intent.putExtra("stations", str_stationlogs);
                intent.putExtra("times", times);
                intent.putExtra("alarmtype", 0);
                intent.putExtra("val", val);
                intent.putExtra("lines", lines);
                setResult(11, intent);
                finish();
            }
        });
    }


}
