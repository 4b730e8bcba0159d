/*
 * Shows one station's timetable in two columns, either every departure grouped by hour or only the
 * first and last trains, for a day type picked from a popup. onCreate starts the presenter, reads
 * the station code and optional type from the intent, then fills the header and the list. Each
 * mode switch or day pick rebuilds the shared leftRightTimeMap through createAllTimeMode or
 * createFirstLastMode and hands it to the adapter again. The presenter must be started before any
 * data call, because its repository is created there.
 */
package com.lordazo.subway.view.activity.subway.time;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordazo.subway.R;
import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.model.dto.subway.SubwayTimeDTO;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.image.LineDetailUtil;
import com.lordazo.subway.view.adapter.SubwayTimeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SubwayTimeActivity extends Activity implements SubwayTimeContract.View {
    private PopupWindow mPopup;
    // 1 = working day, 2 = saturday, 3 = holiday
    private int mode = 1;
    private SubwayTimePresenter presenter;
    private SubwayTimeAdapter adapter;
    /**
     * Hour prefixes in display order; createAllTimeMode keeps only departures whose time starts
     * with one of these 20 strings, so a time such as "01:10" is dropped from both columns.
     */
    private String[] hours = {"05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24"};

    /**
     * After either create method runs it holds exactly the keys "left" and "right"; it is cleared
     * and refilled in place, then passed to the adapter again.
     */
    private Map<String, ArrayList<SubwayTimeDTO>> leftRightTimeMap = new HashMap<>();
    /**
     * Picks between the all-departures and first/last layouts; the popup listener reads it to know
     * which list to rebuild after a day change.
     */
    private boolean isAllTimeMode = true;
    /**
     * Set from the intent in onCreate and used by both create methods as the repository lookup
     * key.
     */
    private String mStationCode = "";

    /**
     * Non-null when the intent carries a "type" extra, which makes initView open in first/last
     * mode; its value is not otherwise read.
     */
    private String type = "";

    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.top_line) LinearLayout topLineParentView;
    @BindView(R.id.lv_time_table) RecyclerView timeTableListView;
    @BindView(R.id.btn_all_time) Button btnAllTime;
    @BindView(R.id.btn_first_last) Button btnFirstLast;
    @BindView(R.id.btn_date) Button btnDate;
    @BindView(R.id.tv_prev_station) TextView tvPrevStation;
    @BindView(R.id.tv_prev_station_code) TextView tvPrevStationCode;
    @BindView(R.id.tv_next_station) TextView tvNextStation;
    @BindView(R.id.tv_next_station_code) TextView tvNextStationCode;
    @BindView(R.id.iv_line_icon) ImageView ivLineIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time);
        ButterKnife.bind(this);

        // The presenter creates its repository in onStartPresenter, so this must run before
        // initView, whose station lookups go through that repository.
        presenter = new SubwayTimePresenter(this);
        presenter.onStartPresenter();

        // Both extras are read before initView because the create methods it calls use
        // mStationCode and type.
        mStationCode = getIntent().getStringExtra("stationcode");
        type = getIntent().getStringExtra("type");

        initView();
        // The popup is built last; onClickInitSelectBar shows mPopup, so it must exist before the
        // date button can be tapped.
        initPopupWindow();
    }

    @Override
    public void initView() {
        StationDTO station = presenter.callStationCodeDATA(getIntent().getStringExtra("stationcode"));
        tvTitle.setText(station.getName());

        // Neighbouring stations come from the "prevcode" and "nextcode" extras and supply the
        // names and codes shown on either side of the title.
        StationDTO prevStation = presenter.callStationCodeDATA(getIntent().getStringExtra("prevcode"));
        StationDTO nextStation = presenter.callStationCodeDATA(getIntent().getStringExtra("nextcode"));

        topLineParentView.setBackgroundColor(LineDetailUtil.getLineColor(this, station.getLine()));
        ivLineIcon.setBackgroundResource(LineDetailUtil.getLineIcon(station.getLine(), false));
        tvPrevStation.setText(prevStation.getName());
        tvPrevStationCode.setText(prevStation.getFrCode());
        tvNextStation.setText(nextStation.getName());
        tvNextStationCode.setText(nextStation.getFrCode());

        adapter = new SubwayTimeAdapter();

        // Any "type" extra, whatever its value, styles the buttons as first/last selected and
        // fills the map with first and last trains; without it every departure is loaded.
        if(type != null) {
            btnAllTime.setBackgroundResource(R.drawable.time_basic_d);
            btnAllTime.setTextColor(getResources().getColor(R.color.time_text));

            btnFirstLast.setBackgroundResource(R.drawable.time_firstlast_n);
            btnFirstLast.setTextColor(Color.WHITE);
            isAllTimeMode = false;
            createFirstLastMode();
        } else {
            isAllTimeMode = true;
            createAllTimeMode();
        }

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        timeTableListView.setLayoutManager(mLayoutManager);

        // Mode and map are set before setAdapter, so the list is attached already holding the data
        // built above.
        adapter.setAllTimeMode(isAllTimeMode);
        adapter.setLeftRightTimeMap(leftRightTimeMap);
        timeTableListView.setAdapter(adapter);

        // The scroll is posted 500 ms later rather than done at once; the target row index is
        // whatever Utils.getCurrentHour returns.
        timeTableListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                timeTableListView.scrollToPosition(Utils.getCurrentHour());
            }
        }, 500);
    }

    @Override
    public void createAllTimeMode() {
        // Clearing first discards the other mode's lists before the new ones are put.
        leftRightTimeMap.clear();

        ArrayList<SubwayTimeDTO> alltime = presenter.callAllTimeDATA(mStationCode, mode);
        ArrayList<SubwayTimeDTO> left = new ArrayList<>();
        ArrayList<SubwayTimeDTO> right = new ArrayList<>();

        // The outer loop over hours orders the result by hour: with input times "06:05", "05:40",
        // "05:10" the output is "05:40", "05:10", "06:05", keeping input order within one hour.
        for (String key : hours) {
            for (SubwayTimeDTO item : alltime) {
                if (item.getTime().startsWith(key)) {
                    // Direction tag 1 goes to the left column; every other value, not only 2, goes
                    // to the right.
                    if (item.getIotag() == 1)
                        left.add(item);
                    else
                        right.add(item);
                }
            }
        }

        leftRightTimeMap.put("left", left);
        leftRightTimeMap.put("right", right);
    }

    @Override
    public void createFirstLastMode() {
        // In this mode the left column holds the first-train list and the right column the
        // last-train list, both for the current day mode.
        leftRightTimeMap.clear();
        leftRightTimeMap.put("left", presenter.callFirstListDATA(mStationCode, mode));
        leftRightTimeMap.put("right", presenter.callLastListDATA(mStationCode, mode));
    }

    @OnClick(R.id.btn_back)
    @Override
    public void onClickClose() {
        finish();
    }

    @OnClick(R.id.btn_date)
    @Override
    public void onClickInitSelectBar() {
        // A y offset of minus the button height lifts the popup from the button's bottom edge to
        // its top, so it covers the date button.
        mPopup.showAsDropDown(btnDate, 0, -btnDate.getHeight());
    }

    @OnClick(R.id.btn_all_time)
    @Override
    public void onClickBtnAllTime() {
        btnAllTime.setTextColor(Color.WHITE);
        btnAllTime.setBackgroundResource(R.drawable.time_basic_n);
        btnFirstLast.setTextColor(getResources().getColor(R.color.time_text));
        btnFirstLast.setBackgroundResource(R.drawable.time_firstlast_d);

        isAllTimeMode = true;
        createAllTimeMode();
        // notifyDataSetChanged redraws the rows from the rebuilt map; the scroll to the current
        // hour is again posted 500 ms later.
        adapter.setAllTimeMode(isAllTimeMode);
        adapter.setLeftRightTimeMap(leftRightTimeMap);
        adapter.notifyDataSetChanged();

        timeTableListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                timeTableListView.scrollToPosition(Utils.getCurrentHour());
            }
        }, 500);
    }

    @OnClick(R.id.btn_first_last)
    @Override
    public void onClickBtnFirstLastTime() {
        btnAllTime.setTextColor(getResources().getColor(R.color.time_text));
        btnAllTime.setBackgroundResource(R.drawable.time_basic_d);
        btnFirstLast.setTextColor(Color.WHITE);
        btnFirstLast.setBackgroundResource(R.drawable.time_firstlast_n);

        isAllTimeMode = false;
        createFirstLastMode();
        adapter.setAllTimeMode(isAllTimeMode);
        adapter.setLeftRightTimeMap(leftRightTimeMap);
        // This path reattaches the adapter with setAdapter instead of calling
        // notifyDataSetChanged, and posts no scroll.
        timeTableListView.setAdapter(adapter);
    }

    /**
     * Day-type choices inside the popup, looked up once in initPopupWindow.
     */
    private TextView tvWeekday;
    private TextView tvSaturday;
    private TextView tvHoliday;

    @Override
    public void initPopupWindow() {
        View layout = getLayoutInflater().inflate(R.layout.popup_date, null);
        // The popup takes the size of its inflated layout.
        mPopup = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        tvWeekday = (TextView) layout.findViewById(R.id.btn_workingday);
        tvSaturday = (TextView) layout.findViewById(R.id.btn_saturday);
        tvHoliday = (TextView) layout.findViewById(R.id.btn_holiday);

        tvWeekday.setOnClickListener(popupListener);
        tvSaturday.setOnClickListener(popupListener);
        tvHoliday.setOnClickListener(popupListener);
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    /**
     * Shared by the three day-type choices: it closes the popup, sets mode to the picked day,
     * relabels the date button and rebuilds whichever layout is active. An unknown id leaves mode
     * unchanged but still rebuilds and refreshes the list.
     */
    View.OnClickListener popupListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mPopup.dismiss();
            switch (v.getId()) {
                case R.id.btn_workingday:
                    mode = 1;
                    btnDate.setText(getString(R.string.working_day));
                    break;
                case R.id.btn_saturday:
                    mode = 2;
                    btnDate.setText(getString(R.string.saturday));
                    break;
                case R.id.btn_holiday:
                    mode = 3;
                    btnDate.setText(getString(R.string.holiday));
                    break;
                default:
                    break;
            }

            if (isAllTimeMode)
                createAllTimeMode();
            else
                createFirstLastMode();

            adapter.setLeftRightTimeMap(leftRightTimeMap);
            adapter.notifyDataSetChanged();

            // Only the all-time list is scrolled back to the current hour after a day change.
            if (isAllTimeMode) {
                timeTableListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        timeTableListView.scrollToPosition(Utils.getCurrentHour());
                    }
                }, 500);
            }
        }
    };
}
