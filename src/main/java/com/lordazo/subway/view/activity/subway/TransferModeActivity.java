/*
 * Shows one route from the shared list of subway route results in two switchable views: a
 * pannable, zoomable subway map, and a detail timeline of boarding, transfer and arrival rows with
 * estimated times, a per-line time bar and a city-specific fare. init is the central rebuild. It
 * picks the route through setResult according to type, clears and re-inflates the timeline rows,
 * and walks the stations to advance clock strings and distance. It then prices the trip, refreshes
 * the bottom time menu and posts initPage. initPage runs after layout, reads row positions, draws
 * connector lines into transfer_detail_frame, then starts the padinit and shanshuo chain once. The
 * tab buttons and the bottom time buttons call init again, so it must leave no leftover rows or
 * lines.
 */
package com.lordazo.subway.view.activity.subway;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.flurry.android.FlurryAgent;
import com.google.gson.Gson;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.BannerDTO;
import com.lordazo.subway.model.dto.bookmark.BookMarkDTO;
import com.lordazo.subway.model.dto.subway.LeastTransferDTO;
import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.model.dto.subway.SubwayAlarmDTO;
import com.lordazo.subway.model.dto.subway.SubwayTimeDTO;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.util.NetworkUtil;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.PriceUtil;
import com.lordazo.subway.util.db.BookmarkSQLOperator;
import com.lordazo.subway.util.db.StationSQLOperator;
import com.lordazo.subway.util.etc.AnimationHelper;
import com.lordazo.subway.util.etc.HybridUrl;
import com.lordazo.subway.util.image.BitmapUtil;
import com.lordazo.subway.util.image.ImageHelper;
import com.lordazo.subway.util.image.LineDetailUtil;
import com.lordazo.subway.view.activity.main.PlanActivity;
import com.lordazo.subway.view.activity.main.hotplace.HotPlaceActivity;
import com.lordazo.subway.view.activity.main.hotplace.hotplacelist.HotPlaceListActivity;
import com.lordazo.subway.view.activity.nearquest.NearQuestActivity;
import com.lordazo.subway.view.activity.place.PlaceDetailActivity;
import com.lordazo.subway.view.activity.subway.station.StationDetailActivity;
import com.lordazo.subway.view.activity.webview.InsideWebViewActivity;
import com.lordazo.subway.view.custom.CustomScrollView;
import com.lordazo.subway.view.custom.MaskImageView;
import com.lordazo.subway.view.dialog.LoadingDialog;
import com.lordazo.subway.view.dialog.TimerListDialog;
import com.lordazo.subway.view.dialog.TimerSettingActivity;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields here are shared between init, the click listeners and the runnables posted on handler, so
 * a rebuild overwrites them in place rather than creating new state.
 */
public class TransferModeActivity extends Activity {
    /**
     * Every delayed task goes through this handler: the tab rebuilds, initPage, padinit and the
     * repeating shanshuo. onDestroy clears them all with a single call.
     */
    private Handler handler = new Handler();
    private LinearLayout transfer_fromto, transfer_summer;
    private ImageView transfer_getdetail;
    private MaskImageView transfer_mapimage;
    /**
     * "11" picks the route with the least total time and "12" takes the first route in
     * StaticValue.result; the tab buttons compare against it and setResult branches on it.
     */
    private String type = "11";
    private Button btn_fastRoot, btn_minimumExchange;
    /**
     * Parsing "HH:mm" yields a time on the epoch day, so adding minutes and formatting again wraps
     * past midnight: "23:50" plus 20 minutes gives "00:10".
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private LoadingDialog dialog;
    /**
     * Flipped by transfer_getdetail. initPage reads it after each rebuild to decide whether the
     * map or the timeline frame ends up visible.
     */
    boolean isDetailMode; //是否为详情模式,默认为地铁图模式
    //转乘列表
    private LinearLayout transfer_detail_maindiv; //子项
    //转乘列表容器
    private FrameLayout transfer_detail_frame;
    //地铁图的边界
    private Rect rect;
    //逐站推算的时间
    private String estimatedTime;
    /**
     * time1 holds the first departure and time2 the final arrival, both as HH:mm and both written
     * by init.
     */
    String time1 = "", time2 = "";
    /**
     * Rebuilt from empty on every init. It receives the arrival at each transfer and then the
     * final arrival, comma separated, and is handed to TimerSettingActivity as an extra.
     */
    String times_remind = "";        //首先构造下时间字符串  如  08:40,09:50....
    private RelativeLayout mBannerView;
    private boolean hasBanner; //当前是否有banner
    /**
     * screenw and screenh bound both the minimum map scale and the pan limits in the touch
     * listener.
     */
    private int screenw = 0;
    private int screenh = 0;
    /**
     * Position in startStdlist chosen with the bottom buttons. It starts at 0 and init never
     * resets it.
     */
    private int index; //车次序号
    private List<SubwayTimeDTO> stdlist; //车次时间
    private List<SubwayTimeDTO> startStdlist; // the start station's timetable, which the time buttons step through
    private StationDTO start;
    private StationDTO end; //起始站、终点站
    private CheckBox mCbBookmark;
    private boolean isBookmarked; //是否已经收藏
    private RelativeLayout mBottomMenu;
    /**
     * Start and end times shown in the bottom menu, taken from the first boarding row and the
     * final arrival row of the latest init.
     */
    private String mStrStartTime, mStrEndTime;
    /**
     * True while the bottom time menu is shown. The first downward scroll of the detail view hides
     * the menu and clears this flag.
     */
    private boolean canTimeControl;
    /**
     * The route being displayed. setResult compares candidates against it, so its value from the
     * previous init takes part in the next choice.
     */
    private LeastTransferDTO transResult;
    /**
     * Extra vertical pan allowance of 200dp in pixels, set by initPage and added to the bottom
     * limit when the map is dragged.
     */
    private int errorvalue = 0;
    private ImageView transfer_reach_remind;
    /**
     * Incremented on each press of the detail toggle; it starts at 2.
     */
    private int Property_number = 2;
    /**
     * Set by padinit so that initPage starts the padinit and shanshuo chain only after the first
     * build, not again after each rebuild.
     */
    boolean isPlayingShansuo = false;
    private boolean firstCheck = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: every listener is attached before init(null) builds the page. The banner
        // request comes last because it needs end, which init sets.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transfermode_main);
        findViewById(R.id.btn_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 15 is returned on close, on the back key, and also set when init
                // finds no route.
                setResult(15);
                finish();
            }
        });
        mBannerView = (RelativeLayout) findViewById(R.id.banner_view);
        mCbBookmark = (CheckBox) findViewById(R.id.cb_add_fav);
        // init calls setChecked, which fires this listener too. The !isBookmarked guard stops an
        // existing bookmark from being saved a second time. The key "startCode,endCode" matches
        // the name init searches for.
        mCbBookmark.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean on) {
                // Without a network the box is forced back to unchecked and the database is left
                // untouched.
                if (!NetworkUtil.IsAliveNetwork(TransferModeActivity.this)) {
                    mCbBookmark.setChecked(false);
                    return;
                }
                if (on && !isBookmarked) {
                    BookmarkSQLOperator.get(TransferModeActivity.this).saveBookmarkDB(start.getCity(), start.getCode() + "," + end.getCode(), start.getSimpleChinese(), end.getSimpleChinese());
                    isBookmarked = true;
                } else if (!on) {
                    BookmarkSQLOperator.get(TransferModeActivity.this).deleteBookmark(start.getCode() + "," + end.getCode());
                    isBookmarked = false;
                }
            }
        });

        CustomScrollView sc = (CustomScrollView) findViewById(R.id.sc_trans_detail);
        // The scroll view's onDown hook hides the bottom time menu with an animation, but only
        // while it is shown.
        sc.setonDown(new CustomScrollView.onDown() {
            @Override
            public void doAfterDown() {
                if (canTimeControl) {
                    AnimationHelper.get(TransferModeActivity.this).upDown(false, mBottomMenu);
                    canTimeControl = false;
                }
            }
        });
        mBottomMenu = (RelativeLayout) findViewById(R.id.view_detail_bottom);
        dialog = new LoadingDialog(TransferModeActivity.this);
        screenw = Utils.getWindowWidth();
        screenh = Utils.getWindowHeight();
        transfer_fromto = (LinearLayout) findViewById(R.id.transfer_fromto);
        transfer_summer = (LinearLayout) findViewById(R.id.transfer_summer);
        transfer_getdetail = (ImageView) findViewById(R.id.transfer_getdetail);
        transfer_mapimage = (MaskImageView) findViewById(R.id.transfer_mapimage);
        // Pans and pinch-zooms the map by rewriting its image matrix; see MulitPointTouchListener.
        transfer_mapimage.setOnTouchListener(new MulitPointTouchListener());
        transfer_detail_frame = (FrameLayout) findViewById(R.id.transfer_detail_frame);
        transfer_reach_remind = (ImageView) findViewById(R.id.transfer_reach_remind);
        transfer_detail_maindiv = (LinearLayout) findViewById(R.id.transfer_detail_maindiv);
        transfer_reach_remind.setImageResource(Utils.getDrawableId("btn_transfer_alram"));
        transfer_getdetail.setImageResource(Utils.getDrawableId("detail_bt"));
        btn_fastRoot = (Button) findViewById(R.id.btn_transfer_tab_left);
        btn_minimumExchange = (Button) findViewById(R.id.btn_transfer_tab_right);
        btn_fastRoot.setText(getResources().getString(R.string.shortest_hour));
        btn_minimumExchange.setText(getResources().getString(R.string.minimum_transfer));
        // Acts only when the other tab is active. The non-cancelable dialog is shown first and the
        // rebuild is posted 50 ms later on the main thread, so the dialog can draw before init
        // runs. init(null) restarts from the earliest departure in the timetable.
        btn_fastRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!type.equals("11")) {
                    btn_fastRoot.setBackgroundResource(R.drawable.tap_select);
                    btn_fastRoot.setTextColor(Color.parseColor("#243268"));
                    btn_minimumExchange.setBackgroundResource(R.drawable.tap_off);
                    btn_minimumExchange.setTextColor(Color.parseColor("#ffffff"));
                    dialog.setCancelable(false);
                    dialog.show();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            type = "11";
                            init(null);
                            if (dialog != null) dialog.dismiss();
                        }
                    }, 50);
                }
            }
        });
        // Mirror of the least-time tab. It switches type to "12" so that setResult takes the first
        // route in the list.
        btn_minimumExchange.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!type.equals("12")) {
                    btn_fastRoot.setBackgroundResource(R.drawable.tap_off);
                    btn_fastRoot.setTextColor(Color.parseColor("#ffffff"));
                    btn_minimumExchange.setBackgroundResource(R.drawable.tap_select);
                    btn_minimumExchange.setTextColor(Color.parseColor("#243268"));
                    dialog.setCancelable(false);
                    dialog.show();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            type = "12";
                            init(null);
                            if (dialog != null) dialog.dismiss();
                        }
                    }, 50);
                }
            }
        });
        // The shared map bitmap. initPage scales the first station's bitmap coordinates against
        // its width and height.
        transfer_mapimage.setImageBitmap(StaticValue.subwaymap);
        // Toggles between map and timeline. Going back to the map hides the bottom menu and shows
        // the banner again only if one was loaded; going to the timeline always hides the banner.
        transfer_getdetail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Property_number++;
                if (isDetailMode) {
                    FlurryAgent.logEvent("지하철경로_자세히보기");
                    isDetailMode = false;
                    transfer_detail_frame.setVisibility(View.GONE);
                    transfer_mapimage.setVisibility(View.VISIBLE);
                    transfer_getdetail.setImageResource(Utils.getDrawableId("detail_bt"));
                    mBottomMenu.setVisibility(View.INVISIBLE);
                    if (hasBanner) mBannerView.setVisibility(View.VISIBLE);
                } else {
                    isDetailMode = true;
                    transfer_detail_frame.setVisibility(View.VISIBLE);
                    transfer_mapimage.setVisibility(View.GONE);
                    transfer_getdetail.setImageResource(Utils.getDrawableId("subway_bt"));
                    mBannerView.setVisibility(View.GONE);
                }
            }
        });
        // If any alarms are stored, this opens the alarm list (request 2). Otherwise it opens the
        // alarm setup (request 1) with the current route in StaticValue.selectedResult and the
        // arrival times in times_remind. The isDetailMode check only decides whether an analytics
        // event is logged.
        transfer_reach_remind.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDetailMode) {
                    FlurryAgent.logEvent("지하철경로_알람설정");
                } else {
                    isDetailMode = false;
                };
                List<SubwayAlarmDTO> alrll = StationSQLOperator.query_list();
                if (alrll != null && alrll.size() > 0) {
                    Intent intent = new Intent();
                    intent.setClass(TransferModeActivity.this, TimerListDialog.class);
                    startActivityForResult(intent, 2);
                } else {
                    Intent intent = new Intent();
                    StaticValue.selectedResult = transResult;
                    intent.putExtra("times_remind", times_remind);
                    intent.setClass(TransferModeActivity.this, TimerSettingActivity.class);
                    startActivityForResult(intent, 1);
                }
            }
        });
        // If init found no route, end stays null and getStationBanner throws a
        // NullPointerException, which is caught here, so no banner is requested.
        init(null);
        try {
            if (NetworkUtil.IsAliveNetwork(this)) {
                getStationBanner();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request and result codes are ignored. The alarm badge is always refreshed from the
        // stored alarm count: a number and the "on" icon when the count is positive, otherwise
        // hidden text and the default icon.
        super.onActivityResult(requestCode, resultCode, data);
        TextView tvalmnum = (TextView) findViewById(R.id.tv_transfer_alram_num);
        List<SubwayAlarmDTO> alrll = StationSQLOperator.query_list();
        if (alrll.size() > 0) {
            tvalmnum.setVisibility(View.VISIBLE);
            tvalmnum.setText(alrll.size() + "");
            transfer_reach_remind.setImageResource(Utils.getDrawableId("alarm_bt_on"));
        } else {
            tvalmnum.setVisibility(View.INVISIBLE);
            transfer_reach_remind.setImageResource(Utils.getDrawableId("btn_transfer_alram"));
        }
    }

    @SuppressLint("StringFormatMatches")
    private void init(String time) {
        TextView tvFromStation = (TextView) findViewById(R.id.transfer_fromstation);
        TextView tvToStation = (TextView) findViewById(R.id.transfer_tostation);
        TextView tvTime = (TextView) findViewById(R.id.transfer_usetime);
        TextView tvStation = (TextView) findViewById(R.id.transfer_stationnum);
        TextView tvTransfer = (TextView) findViewById(R.id.transfer_trans);
        TextView tvPrice = (TextView) findViewById(R.id.transfer_price);
        TextView tvPriceWithCard = (TextView) findViewById(R.id.transfer_price_card);

        // Calls the private no-argument setResult below, which chooses transResult; it is
        // unrelated to Activity.setResult(int).
        setResult();

        // With no route, the page keeps whatever it last showed, and only result code 15 is set.
        if (transResult == null) {
            //没有结果,退出
            setResult(15);
            return;
        }
        // start and end are the first and last entries of the route's station list. The bookmark
        // key, the banner request and the fares all use them.
        start = transResult.getDemolist().get(0);
        end = transResult.getDemolist().get(transResult.getDemolist().size() - 1);
        String name = start.getCode() + "," + end.getCode();
        // Only sets isBookmarked to true on a name match and never clears it, so a bookmark once
        // found stays marked across rebuilds.
        ArrayList<BookMarkDTO> bookMarkList = BookmarkSQLOperator.get(this).getBookmark();
        for (int i = 0; i < bookMarkList.size(); i++) {
            if (name.equals(bookMarkList.get(i).getName())) {
                isBookmarked = true;
            }
        }

        if (isBookmarked) {
            mCbBookmark.setChecked(true);
        } else {
            mCbBookmark.setChecked(false);
        }

        tvFromStation.setText(start.getName());
        tvToStation.setText(end.getName());
        // A transfer station appears twice in the list, once per line. For example, 10 entries
        // with 1 transfer give 10 - 1 - 1 = 8 stations ridden.
        tvStation.setText(String.valueOf(transResult.getDemolist().size() - transResult.getTranfer() - 1)); //乘坐站数 = 途经站数 - 换乘数 - 1
        tvTransfer.setText(String.valueOf(transResult.getTranfer()));

        //处理金钱框
        Drawable transImgMoney = getResources().getDrawable(R.drawable.icon_money1);
        transImgMoney.setBounds(0, 0, transImgMoney.getMinimumWidth(), transImgMoney.getMinimumHeight());

        //remove前几项
        int detalsize = transfer_detail_maindiv.getChildCount();//这一行得到的是刷新之前的大小
        // Children are removed from the end, so the remaining indexes stay valid while the loop
        // runs.
        for (int i = detalsize; i > 0; i--)
            transfer_detail_maindiv.removeViewAt(i - 1);
        //移除之前添加的连线
        detalsize = transfer_detail_frame.getChildCount();
        // Keeps only the child with id transfer_detail and removes the connector lines that the
        // previous initPage added to the frame.
        for (int i = detalsize; i > 0; i--) if (transfer_detail_frame.getChildAt(i - 1).getId() != R.id.transfer_detail) transfer_detail_frame.removeViewAt(i - 1);

        //查询详细的时间表
        times_remind = "";
        int size = transResult.getDemolist().size(); //途经站数
        Date dt = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(dt);
        // Calendar counts Sunday as 1 through Saturday as 7. This is mapped to 1 for weekdays, 2
        // for Saturday and 3 for Sunday, the day kind passed to each timetable query.
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek >= 2 && dayOfWeek <= 6) {
            dayOfWeek = 1;
        } else if (dayOfWeek == 7) {
            dayOfWeek = 2;
        } else if (dayOfWeek == 1) {
            dayOfWeek = 3;
        }
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        // dateString starts at the current clock time. It is the lower bound for the timetable
        // queries and is moved forward by each segment's minutes.
        String dateString = formatter.format(dt);
        int ctime1 = 0;
        ArrayList<Map<Integer, Line>> barList = new ArrayList<>();
        int lineOrder = 0;

        // Sums usetime per line and closes a bar segment whenever the next station is on a
        // different line. Each map holds one entry whose key equals its index in barList, which is
        // what drawBar reads. On the last station get(i + 1) is out of range, and the catch ends
        // that pass without adding time.
        for (int i = 0; i < size; i++) {
            try {
                StationDTO nowStation = transResult.getDemolist().get(i);
                StationDTO nextStation = transResult.getDemolist().get(i + 1);
                ctime1 = (int) (ctime1 + nowStation.getUsetime());

                if (!nowStation.getLine().equals(nextStation.getLine())) {
                    Map<Integer, Line> map = new HashMap<>();
                    Line line = new Line(nowStation.getLine(), ctime1);
                    map.put(lineOrder++, line);
                    barList.add(map);
                    ctime1 = 0;
                }

                // Closes the final line's segment at the second-to-last station. If a line change
                // closed a segment in the same pass, lineOrder was already incremented, so the key
                // still matches the segment's index.
                if ((size - 2) == i) {
                    Map<Integer, Line> map = new HashMap<>();
                    Line line = new Line(nowStation.getLine(), ctime1);
                    map.put(lineOrder, line);
                    barList.add(map);
                    ctime1 = 0;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        drawBar(barList);


        // distance accumulates line speed times segment minutes divided by 60. exPrice is the
        // surcharge for line S. startCode and endCode mark the A line's boarding and alighting
        // codes for the SE fare. stationNum counts the stops in the current segment and ctime
        // holds the segment's minutes.
        float distance = 0;
        float exPrice = 0;
        String startCode = "", endCode = "";
        boolean hasAir = false, hasY = false;
        boolean setAlram = false;
        int stationLocalOrder = 0;
        boolean stationOrder = true;
        int stationNum = 0;
        double ctime = 0;

        // A station is a boarding row when it is the first entry or has the same name as the
        // previous entry, which is the second half of a transfer pair. Any other station is either
        // an arrival at a transfer, when the next entry has the same name, the final station, or a
        // plain intermediate stop.
        for (int i = 0; i < size; i++) {
            StationDTO nowStation = transResult.getDemolist().get(i);
            StationDTO preStation = null, nextStation = null;
            if (i > 0) preStation = transResult.getDemolist().get(i - 1);
            if (i < size - 1) nextStation = transResult.getDemolist().get(i + 1);

            //判断当前站是否是换乘站
            if (preStation != null && !nowStation.getSimpleChinese().equals(preStation.getSimpleChinese())) {
                if (nextStation != null && nextStation.getSimpleChinese().equals(nowStation.getSimpleChinese())) {  //下一站为换乘站
                    // stationOrder comes from the segment's boarding station. When it is true, the
                    // arrival station's usetime counts toward the segment; when it is false, the
                    // boarding station's usetime was counted at the start instead.
                    if (stationOrder) {
                        ctime += nowStation.getUsetime();
                    }

                    if (nowStation.getLine().equals("A")) {
                        endCode = nowStation.getCode();
                    } else if (!nowStation.getLine().equals("Y")) {
                        // Lines A and Y add no distance here: A records its alighting code and Y
                        // is priced with a flat addition later. Example: speed 35 with ctime 12
                        // adds 35 * 12 / 60 = 7.
                        distance = (float) (distance + LineDetailUtil.getLineSpeed(nowStation.getLine()) * ctime / 60.0);
                    }

                    View middleview = View.inflate(TransferModeActivity.this, R.layout.transfermode_line_mid, null);
                    ImageView middleImg = (ImageView) middleview.findViewById(R.id.transfer_station_mid_linepic);
                    ImageView middleLine = (ImageView) middleview.findViewById(R.id.iv_trans_left_icon);
                    middleLine.setBackgroundResource(LineDetailUtil.getLineIcon(nowStation.getLine(), true));
                    TextView middleTxt = (TextView) middleview.findViewById(R.id.transfer_station_mid_txt);
                    middleTxt.setTextColor(LineDetailUtil.getLineColor(this, nowStation.getLine()));
                    // stationNum 0 means the segment has no intermediate stops, so the middle row
                    // hides its dot and its "stop by" text.
                    if (stationNum == 0) {
                        middleImg.setVisibility(View.INVISIBLE);
                        middleTxt.setVisibility(View.INVISIBLE);
                    } else {
                        middleImg.setImageResource(LineDetailUtil.getLineCircle(this, nowStation.getLine(), false));
                        middleTxt.setText(getString(R.string.stop_by, stationNum));
                    }
                    transfer_detail_maindiv.addView(middleview);
                    stationNum++;
                    try {
                        // Advances the query clock by the segment minutes, truncated to whole
                        // milliseconds. Example: "08:30:00" plus 12.5 minutes gives 750000 ms and
                        // "08:42:30". A parse failure leaves the string unchanged.
                        dateString = formatter.format(new Date(formatter.parse(dateString).getTime() + (int) (ctime * 60.0 * 1000.0)));
                    } catch (Exception e) {}

                    View endview = View.inflate(TransferModeActivity.this, R.layout.transfermode_line_bottom, null);
                    ImageView endImg = (ImageView) endview.findViewById(R.id.transfer_station_end_linepic);
                    TextView endTxt = (TextView) endview.findViewById(R.id.transfer_station_end_name);
                    endImg.setImageBitmap(BitmapUtil.getBigCircle(this, nowStation.getLine(), nowStation.getFrCode()));

                    TextView tvEndTime = (TextView) endview.findViewById(R.id.transfer_station_end_time);
                    final TextView tvExit = (TextView) endview.findViewById(R.id.tv_exit);
                    String gate = nowStation.getGate();
                    // "R" and "L" select right or left exit text; any other value shows the text
                    // for both sides.
                    switch (gate) {
                        case "R":
                            tvExit.setText(R.string.gate_right);
                            break;
                        case "L":
                            tvExit.setText(R.string.gate_left);
                            break;
                        default:
                            tvExit.setText(R.string.gate_both);
                            break;
                    }

                    //用记录中的时间（estimatedTime）来更新,每隔一个middle的路程时间
                    try {
                        // The arrival at this transfer is estimatedTime advanced by the segment minutes.
                        // It is then appended to times_remind in route order.
                        estimatedTime = timeFormat.format(new Date(timeFormat.parse(estimatedTime).getTime() + (int) (60.0 * ctime * 1000.0)));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Keeps only HH:mm for display.
                    tvEndTime.setText(estimatedTime.substring(0, 5));

                    //记录提醒时间
                    if (!Utils.equals(times_remind, ""))
                        times_remind += "," + estimatedTime.substring(0, 5);
                    else
                        times_remind += estimatedTime.substring(0, 5);


                    endTxt.setText(nowStation.getName());
                    // The tag lets stationClick open this station's details.
                    endview.setTag(nowStation);
                    endview.setOnClickListener(stationClick);

                    transfer_detail_maindiv.addView(endview);
                } else if (nextStation == null && nowStation.getSimpleChinese().equals(end.getSimpleChinese())) {
                    if (stationOrder) {
                        ctime += nowStation.getUsetime();
                    }

                    if (nowStation.getLine().equals("A")) {
                        endCode = nowStation.getCode();
                    } else if (!nowStation.getLine().equals("Y")) {
                        distance = (float) (distance + LineDetailUtil.getLineSpeed(nowStation.getLine()) * ctime / 60.0);
                    }
                }
                //else 普通中间站
                else {
                    // Intermediate stops always add their usetime, whichever direction
                    // stationOrder records.
                    stationNum++;
                    ctime += nowStation.getUsetime();
                }
            } else {
                // Beginning of a new segment. stationOrder and the surcharge flags are taken from
                // this boarding station, and a later boarding on the same line writes the same
                // values again.
                stationOrder = nowStation.getOrder();
                switch (nowStation.getLine()) {
                    case "S":
                        exPrice = 900;
                        break;
                    case "A":   //AREX
                        hasAir = true;
                        startCode = nowStation.getCode();
                        break;
                    case "Y":
                        hasY = true;
                        break;
                    default:
                        break;
                }
                // Counts segments, so 1 means the journey's first boarding.
                stationLocalOrder++;

                // Seeds the segment time. With getOrder false, the boarding station's usetime is
                // counted now, since the transfer arrival will not add its own.
                if (!stationOrder) {
                    ctime = 0 + nowStation.getUsetime();
                } else {
                    ctime = 0;
                }

                //根据方向查询车次时间
                int startCodeInt = Integer.parseInt(transResult.getDemolist().get(0).getCode());
                int endCodeInt = Integer.parseInt(transResult.getDemolist().get(size - 1).getCode());

                if (stationLocalOrder == 1) {
                    if (startCodeInt > endCodeInt) {
                        stdlist = StationSQLOperator.get(TransferModeActivity.this).getStationTimeList(StaticValue.location, nowStation.getCode(), dayOfWeek, dateString, 1);
                    } else {
                        stdlist = StationSQLOperator.get(TransferModeActivity.this).getStationTimeList(StaticValue.location, nowStation.getCode(), dayOfWeek, dateString, 2);
                    }
                } else {
                    try {
                        // A later segment starts 5 minutes after the previous arrival shown in
                        // estimatedTime. Example: arrival "08:40" gives departure "08:45". dateString
                        // moves forward only by the boarding station's usetime, because the
                        // previous segment's minutes were already added at the transfer.
                        estimatedTime = timeFormat.format(new Date(timeFormat.parse(estimatedTime).getTime() + (int) (1000.0 * 5.0 * 60.0)));
                        dateString = formatter.format(new Date(formatter.parse(dateString).getTime() + (int) (1000.0 * 60.0 * ctime)));
                    } catch (Exception e) {
                    }

                    if (startCodeInt > endCodeInt) {
                        stdlist = StationSQLOperator.get(TransferModeActivity.this).getStationTimeList(StaticValue.location, nowStation.getCode(), dayOfWeek, dateString, 1);
                    } else {
                        stdlist = StationSQLOperator.get(TransferModeActivity.this).getStationTimeList(StaticValue.location, nowStation.getCode(), dayOfWeek, dateString, 2);
                    }
                }

                // Fallback start time used when the timetable query returns no rows.
                String tmpleavetime = Utils.getTime();

                if (stdlist != null && stdlist.size() > 0) {
                    SubwayTimeDTO tempStd = null;
                    for (SubwayTimeDTO stSub : stdlist) {
                        //这里取一个最小的time
                        if (tempStd == null || tempStd.getTime().compareTo(stSub.getTime()) > 0) {
                            tempStd = stSub;
                        }
                    }
                    // A time from the bottom menu overrides the earliest row; either way only the
                    // HH:mm part is kept.
                    tmpleavetime = ((time != null) ? time : tempStd.getTime()).substring(0, 5);
                }

                // tmpleavetime is used only for the first segment. Later segments keep the time
                // carried forward in estimatedTime.
                if (stationLocalOrder == 1) {
                    //记录第一个起始站时间,始终在首位
                    estimatedTime = tmpleavetime;
                    // startStdlist is captured only for the first segment, so the bottom buttons
                    // always step through the origin's departures.
                    time1 = tmpleavetime;
                    startStdlist = stdlist;
                }

                // Every boarding after the first is preceded by a transfer banner row.
                if (stationLocalOrder != 1) {
                    View linechangeview = View.inflate(TransferModeActivity.this, R.layout.transfermode_linechange, null);
                    TextView tvLinEchangeTxt1 = (TextView) linechangeview.findViewById(R.id.transfer_station_txt4);
                    TextView tvLineExchangeTxt2 = (TextView) linechangeview.findViewById(R.id.huancheng);
                    tvLinEchangeTxt1.setText(getResources().getString(R.string.transfer_str2));
                    tvLineExchangeTxt2.setText(getResources().getString(R.string.transfer));
                    transfer_detail_maindiv.addView(linechangeview);
                }

                View startview = View.inflate(TransferModeActivity.this, R.layout.transfermode_line_top, null);
                ImageView startImg = (ImageView) startview.findViewById(R.id.transfer_station_start_linepic);
                TextView startTxtTxt = (TextView) startview.findViewById(R.id.transfer_station_start_name);
                TextView startTxtime = (TextView) startview.findViewById(R.id.transfer_station_start_time);
                TextView tvDest = (TextView) startview.findViewById(R.id.tv_dest);
                startImg.setImageBitmap(BitmapUtil.getBigCircle(TransferModeActivity.this, nowStation.getLine(), nowStation.getFrCode()));
                // The direction label names the station after this boarding station.
                tvDest.setText(getString(R.string.fangbien, nextStation.getName()));
                // Only the origin row sets the start time shown in the bottom menu.
                if (i == 0) {
                    mStrStartTime = estimatedTime;
                }
                startTxtime.setText(estimatedTime);

                /*
                * 地铁详细说明页面, 车次时间选择区域逻辑控制
                * 车次时间选择显示
                * */

                startTxtTxt.setText(nowStation.getName());
                startview.setTag(nowStation);
                startview.setOnClickListener(stationClick);

                // Only the first boarding row that has timetable rows gets the boxed, clickable
                // time. Tapping it slides up the bottom menu and enables hiding it on scroll.
                if (!setAlram && stdlist.size() != 0) {
                    startTxtime.setBackgroundResource(R.drawable.timebox);
                    startTxtime.setClickable(true);
                    startTxtime.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            mBottomMenu.setVisibility(View.VISIBLE);
                            canTimeControl = true;
                            AnimationHelper.get(TransferModeActivity.this).upDown(true, mBottomMenu);
                        }
                    });

                    setAlram = true;
                }
                transfer_detail_maindiv.addView(startview);
                // The new segment starts counting its own stops from zero.
                stationNum = 0;
            }

            // The last index closes the journey: a middle row for the final segment, the final
            // arrival row, the exit-info button and the total time.
            if (i == size - 1) {
                View middleview = View.inflate(TransferModeActivity.this, R.layout.transfermode_line_mid, null);
                ImageView middleImg = (ImageView) middleview.findViewById(R.id.transfer_station_mid_linepic);
                TextView middleTxt = (TextView) middleview.findViewById(R.id.transfer_station_mid_txt);
                ImageView middleLine = (ImageView) middleview.findViewById(R.id.iv_trans_left_icon);

                int lineDrawable = LineDetailUtil.getLineIcon(nowStation.getLine(), true);
                middleLine.setBackgroundResource(lineDrawable);

                middleTxt.setTextColor(LineDetailUtil.getLineColor(this, nowStation.getLine()));
                if (stationNum == 0) {
                    middleImg.setVisibility(View.INVISIBLE);
                    middleTxt.setVisibility(View.INVISIBLE);
                } else {
                    middleImg.setImageResource(LineDetailUtil.getLineCircle(this, nowStation.getLine(), false));
                    middleTxt.setText(getString(R.string.stop_by, stationNum));
                }
                transfer_detail_maindiv.addView(middleview);

                try {
                    // Moves the query clock past the final segment, in the same way as at a
                    // transfer.
                    dateString = formatter.format(new Date(formatter.parse(dateString).getTime() + (int) (1000.0 * 60.0 * ctime)));
                } catch (Exception e) {}

                List<SubwayTimeDTO> endStdlist = StationSQLOperator.get(TransferModeActivity.this).getStationTimeList(StaticValue.location, nowStation.getCode(), dayOfWeek, "00:00:00", 1);

                if (endStdlist != null && endStdlist.size() > 0) {
                    SubwayTimeDTO tempStd = null;
                    for (SubwayTimeDTO stSub : endStdlist) {
                        //这里取一个最小的time
                        if (tempStd == null || tempStd.getTime().compareTo(stSub.getTime()) > 0)
                            tempStd = stSub;
                    }
                }

                try {
                    // Final arrival equals the last carried time plus the segment minutes.
                    // Example: boarding at "08:45" with ctime 18 gives "09:03".
                    estimatedTime = timeFormat.format(new Date(timeFormat.parse(estimatedTime).getTime() + (int) (60.0 * ctime * 1000.0)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                View endview = View.inflate(TransferModeActivity.this, R.layout.transfermode_line_bottom, null);
                ImageView endImg = (ImageView) endview.findViewById(R.id.transfer_station_end_linepic);
                TextView endTxt = (TextView) endview.findViewById(R.id.transfer_station_end_name);
                TextView tvEndTime = (TextView) endview.findViewById(R.id.transfer_station_end_time);

                if (!Utils.equals(times_remind, ""))
                    times_remind += "," + estimatedTime.substring(0, 5);
                else
                    times_remind += estimatedTime.substring(0, 5);

                // mStrEndTime and time2 both hold the final arrival in HH:mm.
                mStrEndTime = estimatedTime.substring(0, 5);
                tvEndTime.setText(estimatedTime.substring(0, 5));
                time2 = estimatedTime.substring(0, 5);
                endImg.setImageBitmap(BitmapUtil.getBigCircle(TransferModeActivity.this, nowStation.getLine(), nowStation.getFrCode()));
                endTxt.setText(nowStation.getName());
                endview.setTag(nowStation);
                endview.setOnClickListener(stationClick);
                final TextView tvExit = (TextView) endview.findViewById(R.id.tv_exit);
                switch (nowStation.getGate()) {
                    case "R":
                        tvExit.setText(R.string.gate_right);
                        break;
                    case "L":
                        tvExit.setText(R.string.gate_left);
                        break;
                    default:
                        tvExit.setText(R.string.gate_both);
                        break;
                }
                // This button belongs to the activity layout, so each init replaces its listener
                // with one bound to the current final station.
                Button btnExitInfo = (Button) findViewById(R.id.btn_exit_info);
                btnExitInfo.setBackgroundResource(Utils.getDrawableId("exit_bt"));
                btnExitInfo.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(TransferModeActivity.this, NearQuestActivity.class);
                        intent.putExtra("isNear", true);
                        intent.putExtra("poiTitle", nowStation.getName());
                        // The coordinate is split on the comma into the first and second part and
                        // passed as lat and lng.
                        intent.putExtra("lat", nowStation.getCoordinate().split(",")[0]);
                        intent.putExtra("lng", nowStation.getCoordinate().split(",")[1]);

                        String stationid = nowStation.getStationid();
                        // If the station has no id, the id is looked up by code in the station
                        // database and stored on the DTO, so later taps skip the lookup.
                        if (stationid == null) {
                            StationDTO station = StationSQLOperator.get(TransferModeActivity.this).getBycode(nowStation.getCode());
                            stationid = station.getStationid();
                            nowStation.setStationid(stationid);
                        }
                        intent.putExtra("pdId", stationid);
                        intent.putExtra("ptype", "2");
                        startActivity(intent);
                    }
                });
                transfer_detail_maindiv.addView(endview);
                // Total route minutes, truncated to an int.
                tvTime.setText(String.valueOf((int) transResult.getTime()));
            }
        }

        // INVISIBLE, unlike GONE, keeps the frame in the layout, so initPage can read child
        // positions before it chooses which view to show.
        transfer_detail_frame.setVisibility(View.INVISIBLE);
        String locale = StaticValue.location;
        // The fare rule depends on the city code in StaticValue.location. A code without a case
        // leaves both price fields unchanged.
        switch (locale) {
            //首尔转乘规则
            case "SE":
                // A fixed price for this exact station pair comes first; "0" means there is no
                // fixed price, so the fare is computed instead.
                String result = PriceUtil.get().returnIntegerPart(PriceUtil.get().getSpecificPrice(start.getCode(), end.getCode())) + "";

                //若返回值为0,则不是特殊路线,需进行金额计算
                if (result.equals("0")) {
                    result = PriceUtil.get().returnIntegerPart(PriceUtil.get().getPrice(distance) + exPrice) + "";

                    // With the A line the base fare comes from getExtraPrice and is raised by that
                    // line's extra between startCode and endCode; with line Y a flat 1300 is
                    // added.
                    if (hasAir) {
                        int exPriceInt = PriceUtil.get().getExtraAirLinePrice(startCode, endCode);
                        result = PriceUtil.get().returnIntegerPart(PriceUtil.get().getExtraPrice(distance) + exPrice + exPriceInt) + "";
                    } else if (hasY) {
                        result = PriceUtil.get().returnIntegerPart(PriceUtil.get().getPrice(distance) + exPrice + 1300) + "";
                    }
                }

                tvPrice.setText(transMoneyFormatStr(result));


                // The card price is 100 lower unless the fare is 0. Example: 1450 cash gives 1350
                // by card.
                if (Integer.parseInt(result) != 0) {
                    result = String.valueOf(Integer.parseInt(result) - 100);
                }
                tvPriceWithCard.setText(getString(R.string.trans_card) + " ￦" + transMoneyFormatStr(String.valueOf(result)));

                break;
            //大邱转乘规则
            case "DG":
            // This city case and the one above share one flat fare: 1200 cash and 1100 by card.
            case "GJ":
                tvPrice.setText(transMoneyFormatStr("1200"));
                tvPriceWithCard.setText(getString(R.string.trans_card) + " ￦" + transMoneyFormatStr(String.valueOf(1100)));
                break;
            //大田转乘规则
            case "DJ":
                int num = 1350;
                // The count includes both entries of each transfer station. Example: 11 entries
                // gives 1450 cash and 1350 by card.
                if (transResult.getDemolist().size() > 10) {
                    num = 1450;
                }
                tvPrice.setText(transMoneyFormatStr(String.valueOf(num)));
                tvPriceWithCard.setText(getString(R.string.trans_card) + " ￦" + transMoneyFormatStr(String.valueOf(num - 100)));
                break;
            //釜山转乘规则
            case "BU":
                // Counts entries whose Korean name equals either of the two names below and checks
                // for any BK line station. A name counted twice means a transfer there.
                boolean isExis = false;
                int sangCount = 0, dajuCount = 0;
                for (int i = 0; i < transResult.getDemolist().size(); i++) {
                    String nowLine1 = transResult.getDemolist().get(i).getKorean();
                    if (nowLine1.equals("사상")) sangCount++;
                    if (nowLine1.equals("대저")) dajuCount++;
                    nowLine1 = transResult.getDemolist().get(i).getLine();
                    if (nowLine1.equals("BK")) isExis = true;
                }
                // Example: a base of 1800 becomes 1750; with BK and a repeated name, adding 500
                // gives 2250, which is capped to 2200, or 2100 by card.
                int priceNum = (int) PriceUtil.get().getPrice(distance) - 50;
                if (isExis && (sangCount > 1 || dajuCount > 1)) {
                    priceNum = priceNum + 500;
                    if (priceNum > 2200)
                        priceNum = 2200;        //上限为2200
                    tvPrice.setText(transMoneyFormatStr(String.valueOf(priceNum)));
                    tvPriceWithCard.setText(getString(R.string.trans_card) + " ￦" + transMoneyFormatStr(String.valueOf(priceNum - 100)));
                } else {
                    tvPrice.setText(transMoneyFormatStr(String.valueOf(priceNum)));
                    tvPriceWithCard.setText(getString(R.string.trans_card) + " ￦" + transMoneyFormatStr(String.valueOf(priceNum - 100)));
                }
                break;
        }

        initBottomMenu();
        // initPage is posted so that the newly added rows have been measured before it reads their
        // positions.
        handler.postDelayed(initPage, 100);
    }

    /**
     * 地铁详细说明页面, 车次时间选择底部部分
     */
    private void initBottomMenu() {
        Button down = (Button) findViewById(R.id.btn_time_down);
        Button up = (Button) findViewById(R.id.btn_time_up);
        TextView tvStart = (TextView) findViewById(R.id.tv_start);
        TextView tvEnd = (TextView) findViewById(R.id.tv_end);

        // Shows the times from the init that just ran.
        tvStart.setText(mStrStartTime);
        tvEnd.setText(mStrEndTime);

        // Each init rebuilds these listeners. They step index through the start station's timetable
        // and rebuild the page from that row's time.
        down.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back one departure unless already at the first. Example: index 3 rebuilds
                // from row 2's time.
                if (index != 0 && startStdlist.size() != 0) {
                    index--;
                    transfer_detail_maindiv.removeAllViews();
                    try {
                        init(startStdlist.get(index).getTime());
                    } catch (IndexOutOfBoundsException ie) {
                        ie.printStackTrace();
                    }
                }
            }
        });

        up.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps forward only while a next row exists. With 5 rows, index 3 can move to 4,
                // and at 4 nothing happens.
                if (startStdlist.size() > index + 1) {
                    index++;
                    transfer_detail_maindiv.removeAllViews();
                    try {
                        init(startStdlist.get(index).getTime());
                    } catch (IndexOutOfBoundsException ie) {
                    }
                }
            }
        });
    }

    /**
     * One bar segment: the line code used for its colour and its minutes.
     */
    class Line {
        String line;
        int time;

        public Line
                (String line, int time) {
            this.line = line;
            this.time = time;
        }
    }

    /**
     * Each segment's weight is its minutes times 100 divided by the route total, using integer
     * division. Example: 12 of 40 minutes gives weight 30, while 3 of 400 gives 0 and the segment
     * takes no width.
     */
    private void drawBar(ArrayList<Map<Integer, Line>> barList) {
        LinearLayout llBar = (LinearLayout) findViewById(R.id.container_time_bar);
        llBar.removeAllViews();

        int totalTime = (int) transResult.getTime();

        for (int i = 0; i < barList.size(); i++) {
            Map<Integer, Line> now = barList.get(i);

            // now.get(i) depends on init keying each map with its position in barList.
            int width = now.get(i).time * 100 / totalTime;

            LinearLayout llParent = new LinearLayout(TransferModeActivity.this);
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParam.weight = width;
            llParent.setLayoutParams(layoutParam);

            llParent.setBackgroundColor(ImageHelper.getLineColor(TransferModeActivity.this, now.get(i).line));

            TextView textView = new TextView(TransferModeActivity.this);
            LinearLayout.LayoutParams layoutParam1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParam1.gravity = Gravity.CENTER;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            textView.setText(now.get(i).time + " " + getString(R.string.minute));
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.WHITE);
            llParent.addView(textView, layoutParam1);

            llBar.addView(llParent);
        }
    }


    /**
     * Row tags carry their StationDTO. The station is published in StaticValue.station and its
     * detail screen opened; rows without a tag do nothing, and a tag that is not a StationDTO is
     * swallowed by the catch.
     */
    private View.OnClickListener stationClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            Object obj = v.getTag();
            StationDTO stationi = null;
            if (obj != null) {
                try {
                    stationi = (StationDTO) obj;
                    StaticValue.station = stationi;
                    Intent subway_detail = new Intent();
                    subway_detail.putExtra("station_name", stationi.getSimpleChinese());
                    subway_detail.setClass(TransferModeActivity.this, StationDetailActivity.class);
                    startActivity(subway_detail);
                } catch (Exception e1) {
                }
            }
        }
    };


    public String transMoneyFormatStr(String price) {
        // Groups thousands with no decimals: "1250" becomes "1,250". Input that is not numeric
        // throws NumberFormatException.
        DecimalFormat moneyFormat = new DecimalFormat(",###");
        double amount = Double.parseDouble(price);
        return moneyFormat.format(amount);
    }

    /**
     * Adds up left offsets from v upward, stopping at the first view whose parent is a
     * LinearLayout. Example: an image at left 10 inside a layout at left 20 that sits in a
     * LinearLayout gives 30.
     */
    private int getLeft(View v, int total) {
        if(v.getParent() instanceof LinearLayout){
            return total+v.getLeft();
        }else{
            return getLeft((View) v.getParent(), total+v.getLeft());
        }
    }

    /**
     * Unlike getLeft, this stops at the first view that is itself a LinearLayout and includes that
     * view's own top offset.
     */
    private int getTop(View v, int total) {
        if(v instanceof LinearLayout){
            return total+v.getTop();
        }else{
            return getTop((View) v.getParent(), total+v.getTop());
        }
    }

    /**
     * Runs after layout. It hands the map its bounds, route and minimum scale, then walks the
     * timeline rows and draws a connector from each station dot's bottom centre to the top of the
     * next dot. It finishes by choosing the visible view and starting the shanshuo chain once.
     */
    private Runnable initPage = new Runnable() {

        @Override
        public void run() {

            rect = transfer_mapimage.getDrawable().getBounds();
            int controlsheight1 = transfer_fromto.getMeasuredHeight() + transfer_summer.getMeasuredHeight();
            // The larger ratio makes the map cover the screen in both directions. Example: a
            // 1080x1920 screen over a 2000x3000 bitmap gives max(0.54, 0.64) = 0.64.
            float minScale = Math.max((float) screenw / rect.width(), (float) screenh / rect.height());
            transfer_mapimage.setRect(rect, transResult, screenw, screenh, controlsheight1, 0, minScale);
            int x1f = transResult.getDemolist().get(0).getPosX();
            int y1f = transResult.getDemolist().get(0).getPosY();

            x1f = x1f * transfer_mapimage.getWidth() / StaticValue.subwaymap.getWidth();
            y1f = y1f * transfer_mapimage.getHeight() / StaticValue.subwaymap.getHeight();

            x1f = x1f -80;
            y1f = y1f -100;

            errorvalue = BitmapUtil.dip2px(TransferModeActivity.this, 200);
            RelativeLayout relative = null;
            int count = transfer_detail_maindiv.getChildCount();

            int childIndex = 0;

            int startx = 0;
            int starty = 0;
            int lineType = 0;

            while (childIndex < count) {
                // Every child of the timeline container is read as a RelativeLayout and classified
                // by its id.
                relative = (RelativeLayout) transfer_detail_maindiv.getChildAt(childIndex);
                int id = relative.getId();
                // Rows with this id carry a StationDTO tag whose line colour is kept in lineType
                // for the coloured lines that follow. From the second row onward, a dotted line
                // spans from the previous dot's bottom to this dot's top.
                if (id == R.id.transfer_line_div) {

                    StationDTO tmp = (StationDTO) relative.getTag();
                    lineType = LineDetailUtil.getLineColor(TransferModeActivity.this, tmp.getLine());

                    int ccount = relative.getChildCount();
                    int j = 0;
                    do {
                        if (relative.getChildAt(j) instanceof RelativeLayout) {
                            RelativeLayout r = (RelativeLayout) relative.getChildAt(j);
                            ImageView img = (ImageView) r.getChildAt(0);

                            int startx2 = getLeft(img, 0);
                            int starty2 = getTop(img, 0);

                            int width1 = img.getWidth();
                            int height1 = img.getHeight();

                            if (childIndex > 0) {
                                RelativeLayout rl = new RelativeLayout(TransferModeActivity.this);
                                ImageView img1 = new ImageView(TransferModeActivity.this);
                                img1.setImageBitmap(BitmapUtil.getDottedLine(starty2 - starty));
                                rl.addView(img1);
                                startx -= 2;
                                rl.setPadding(startx, starty, 0, 0);

                                transfer_detail_frame.addView(rl);
                            }
                            // Remembers this dot's bottom centre, shifted 2 px left, as the next
                            // start point. Example: left 40, width 20, top 100 and height 20 give
                            // startx 48 and starty 120.
                            startx = startx2 + width1 / 2 - 2;
                            starty = starty2 + height1;
                            break;
                        }
                        j++;
                    } while (j < ccount);
                } else if (id == R.id.transfer_line_div1) {
                    int ccount = relative.getChildCount();
                    int j = 0;
                    do {
                        if (relative.getChildAt(j) instanceof RelativeLayout) {
                            try {
                                RelativeLayout r = (RelativeLayout) relative.getChildAt(j);
                                ImageView img = (ImageView) r.getChildAt(0);

                                int startx2 = getLeft(img, 0);
                                int starty2 = getTop(img, 0);
                                int width1 = img.getWidth();
                                int height1 = img.getHeight();

                                RelativeLayout rl = new RelativeLayout(TransferModeActivity.this);
                                ImageView img1 = new ImageView(TransferModeActivity.this);
                                // This row kind draws a solid line in the colour taken from the
                                // last transfer_line_div row, sized by the gap down to its dot.
                                img1.setImageBitmap(BitmapUtil.getLine(lineType, starty2 - starty));
                                rl.addView(img1);

                                rl.setPadding(startx - 2, starty, 0, 0);
                                transfer_detail_frame.addView(rl);

                                startx = startx2 + width1 / 2 - 2;
                                starty = starty2 + height1;
                                break;
                            } catch (Exception e) {
                                e.printStackTrace();
                                break;
                            }
                        }
                        j++;
                    } while (j < ccount);
                } else if (id == R.id.transfer_line_div2) {
                    int ccount = relative.getChildCount();
                    int j = 0;
                    do {
                        if (relative.getChildAt(j) instanceof RelativeLayout) {
                            RelativeLayout r = (RelativeLayout) relative.getChildAt(j);
                            ImageView img = (ImageView) r.getChildAt(0);

                            int startx2 = getLeft(img, 0);
                            int starty2 = getTop(img, 0);

                            int width1 = img.getWidth();
                            int height1 = img.getHeight();

                            RelativeLayout rl = new RelativeLayout(TransferModeActivity.this);
                            ImageView img1 = new ImageView(TransferModeActivity.this);
                            img1.setImageBitmap(BitmapUtil.getLine(lineType, starty2 - starty));
                            rl.addView(img1);
                            // Same as the row kind above, except the line starts 2 px higher as
                            // well as 2 px further left.
                            startx -= 2;
                            starty -= 2;
                            rl.setPadding(startx, starty, 0, 0);

                            transfer_detail_frame.addView(rl);

                            startx = startx2 + width1 / 2 - 2;
                            starty = starty2 + height1;

                            break;
                        }
                        j++;
                    } while (j < ccount);
                }
                childIndex++;
            }

            // Both views are hidden first, then exactly one is shown according to isDetailMode.
            transfer_detail_frame.setVisibility(View.GONE);
            transfer_mapimage.setVisibility(View.GONE);
            if (isDetailMode) {
                transfer_detail_frame.setVisibility(View.VISIBLE);
            } else {
                transfer_mapimage.setVisibility(View.VISIBLE);
            }
            if (!isPlayingShansuo){
                handler.postDelayed(padinit, 10);
            }
        }
    };
    /**
     * Clears the frame's padding and starts the repeating shanshuo task 100 ms later.
     */
    private Runnable padinit = new Runnable() {

        @Override
        public void run() {
            transfer_detail_frame.setPadding(0, 0, 0, 0);
            handler.postDelayed(shanshuo, 100);
            isPlayingShansuo = true;
        }

    };

    /**
     * Calls shanshuo on the map every 100 ms by posting itself again; the loop runs until
     * onDestroy removes every handler callback.
     */
    Runnable shanshuo = new Runnable() {

        @Override
        public void run() {

            transfer_mapimage.shanshuo();

            handler.postDelayed(shanshuo, 100);
        }
    };

    /**
     * The current matrix and savedMatrix, the one captured at gesture start, hold the gesture
     * state. Each move rebuilds the matrix from savedMatrix, so drag offsets and zoom ratios are
     * measured from where the gesture began, and the scale is held between min and max.
     */
    class MulitPointTouchListener implements OnTouchListener {
        Matrix matrix = new Matrix();
        Matrix savedMatrix = new Matrix();

        static final int NONE = 0;
        static final int DRAG = 1;
        static final int ZOOM = 2;
        int mode = NONE;
        int moved = 0;

        PointF start = new PointF();
        PointF mid = new PointF();
        float oldDist = 1f;

        float min, max;

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            ImageView view = (ImageView) v;

            switch (event.getAction() & MotionEvent.ACTION_MASK) {

                case MotionEvent.ACTION_DOWN:
                    matrix.set(view.getImageMatrix());
                    savedMatrix.set(matrix);
                    start.set(event.getX(), event.getY());
                    try {
                        // Before initPage has run, rect is null, the exception is swallowed and
                        // min keeps its previous value, which starts at 0.
                        min = Math.max((float) screenw / rect.width(), (float) screenh / rect.height());
                    } catch (NullPointerException e) {
                    }
                    max = 2f;
                    mode = DRAG;
                    moved = 0;
                    break;

                case MotionEvent.ACTION_POINTER_DOWN:
                    oldDist = spacing(event); // 两点按下时的距离
                    // Zoom starts only when the two fingers are more than 10 px apart, which keeps
                    // the later division by oldDist away from tiny values.
                    if (oldDist > 10f) {
                        savedMatrix.set(matrix);
                        midPoint(mid, event);
                        mode = ZOOM;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                    mode = NONE;
                    float[] values = new float[9];
                    matrix.getValues(values);
                    float scale = 1;
                    // Snaps the scale back into range when a finger lifts. Example: a scale of 2.5
                    // with max 2 gives the factor 0.8 about the midpoint.
                    if (values[Matrix.MSCALE_X] > max) {
                        scale = max / values[Matrix.MSCALE_X];
                    }
                    if (values[Matrix.MSCALE_X] < min) {
                        scale = min / values[Matrix.MSCALE_X];
                    }
                    matrix.postScale(scale, scale, mid.x, mid.y);
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (mode == DRAG) {
                        if (Math.abs(event.getX() - start.x) > 5 || Math.abs(event.getY() - start.y) > 5) {
                            moved = 1;
                        }
                        // Starting again from savedMatrix makes vx and vy the total offset since
                        // the touch began, not the step since the last event.
                        matrix.set(savedMatrix);

                        float vx = event.getX() - start.x, vy = event.getY() - start.y;

                        float[] values1 = new float[9];
                        matrix.getValues(values1);

                        // Stops the left and top edges at 0. If the translation would become
                        // positive, the move is cut to exactly undo the current translation.
                        if (values1[Matrix.MTRANS_X] + vx > 0) {
                            vx = -1 * values1[Matrix.MTRANS_X];
                        }
                        if (values1[Matrix.MTRANS_Y] + vy > 0) {
                            vy = -1 * values1[Matrix.MTRANS_Y];
                        }

                        // Stops the right edge. Example: width 2000 at scale 0.64 is 1280 wide, so
                        // translation stays at or above -(1280 - 1080) = -200. The vertical limit
                        // also uses the x scale and adds errorvalue.
                        if (-1 * (values1[Matrix.MTRANS_X] + vx) > rect.width() * values1[Matrix.MSCALE_X] - screenw) {
                            vx = -1 * (rect.width() * values1[Matrix.MSCALE_X] - screenw) - values1[Matrix.MTRANS_X];
                        }
                        if (-1 * (values1[Matrix.MTRANS_Y] + vy) > rect.height() * values1[Matrix.MSCALE_X] - screenh + errorvalue) {
                            vy = -1 * (rect.height() * values1[Matrix.MSCALE_X] - screenh + errorvalue) - values1[Matrix.MTRANS_Y];
                        }
                        matrix.postTranslate(vx, vy);
                    } else if (mode == ZOOM) {
                        moved = 1;
                        float newDist = spacing(event);
                        if (newDist > 10f) {
                            matrix.set(savedMatrix);
                            // The ratio is taken against the finger distance at pointer-down and
                            // clamped so the result stays within min and max. Example: a saved
                            // scale of 1.0 with ratio 3 and max 2 gives a factor of 2.
                            float scale2 = (newDist / oldDist);
                            float[] values2 = new float[9];
                            matrix.getValues(values2);
                            if (values2[Matrix.MSCALE_X] * scale2 > max) {
                                scale2 = max / values2[Matrix.MSCALE_X];
                            } else if (values2[Matrix.MSCALE_X] * scale2 < min) {
                                scale2 = min / values2[Matrix.MSCALE_X];
                            }
                            matrix.postScale(scale2, scale2, mid.x, mid.y);
                        }
                        break;
                    }
                    break;
                default:
                    break;
            }

            // The matrix is applied after every event, including plain down and up.
            view.setImageMatrix(matrix);
            view.postInvalidateDelayed(50);
            // Returning true keeps this listener receiving the rest of the gesture.
            return true;
        }

        /**
         * Distance between the first two pointers: offsets of 3 and 4 give 5.
         */
        private float spacing(MotionEvent event) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }


        private void midPoint(PointF point, MotionEvent event) {
            float x = event.getX(0) + event.getX(1);
            float y = event.getY(0) + event.getY(1);
            point.set(x / 2, y / 2);
        }
    }


    @Override
    protected void onDestroy() {
        // Also stops the repeating shanshuo task and any pending tab rebuild or initPage.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press closes the screen, with result 15; repeated key events go to
        // the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            setResult(15);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取终点站的banner
     */
    private void getStationBanner() {
        // Requests a banner for the route's end station. On success, body.banner is read into a
        // BannerDTO and shown. A missing body or banner, or an empty response, ends in a caught
        // exception with no banner, and failures are ignored.
        RetrofitClient.get().getStationBanner("09", Utils.getLangCode(), end.getStationid(), StaticValue.user_memberId)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        try {
                            JSONObject obj = new JSONObject(response.body());
                            if (Utils.retroSuccess(obj)) {
                                JSONObject body = obj.optJSONObject("body");
                                JSONObject bannerObj = body.optJSONObject("banner");
                                BannerDTO banner = new Gson().fromJson(bannerObj.toString(), BannerDTO.class);
                                createBannerView(banner);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                    }
                });
    }

    /**
     * banner初始化
     *
     * @param item banner
     */
    private void createBannerView(final BannerDTO item) {
        // hasBanner makes the map toggle show the banner again when it returns from the timeline.
        hasBanner = true;
        ImageView img = (ImageView) findViewById(R.id.iv_banner);
        Button btnClose = (Button) findViewById(R.id.btn_close_banner);
        btnClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mBannerView.setVisibility(View.GONE);
            }
        });
        mBannerView.setVisibility(View.VISIBLE);
        mBannerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported first with the banner's seq, and the response is ignored.
                // The banner type then decides where the user goes; a type without a case only
                // records the click.
                RetrofitClient.get().sendBannerClick(StaticValue.user_memberId, "94", item.getSeq()).
                        enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                //nothing to do
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {}
                        });

                Intent intent;
                switch (item.getType()) {
                    //外部链接
                    case "01":
                        String href = item.getValue();
                        Uri uri = Uri.parse(href);
                        // Opens the banner value as a URI with the system's view action.
                        intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        break;
                    //地点详情
                    case "02":
                        intent = new Intent(TransferModeActivity.this, PlaceDetailActivity.class);
                        intent.putExtra("pdId", item.getValue());
                        startActivity(intent);
                        break;
                    //内部连接
                    case "03":
                        intent = new Intent(TransferModeActivity.this, InsideWebViewActivity.class);
                        intent.putExtra("link_url", item.getValue());
                        startActivity(intent);
                        break;
                    //打开社区
                    case "04":
                        intent = new Intent(TransferModeActivity.this, InsideWebViewActivity.class);
                        // The community page URL is built from the banner value and the language
                        // code.
                        String bbsUrl = NetworkUtil.getBBSurl(TransferModeActivity.this, item.getValue(), Utils.getLangCode());
                        intent.putExtra("bbs", true);
                        intent.putExtra("link_url", bbsUrl);
                        startActivity(intent);
                        break;
                    //打开热门地点列表
                    case "05":
                        intent = new Intent(TransferModeActivity.this, HotPlaceListActivity.class);
                        if (item.getValue() != null) {
                            intent.putExtra("code", item.getValue());
                        }
                        if (HotPlaceActivity.hotPlaceCateList != null) {
                            intent.putExtra("category", HotPlaceActivity.hotPlaceCateList);
                        }
                        intent.putExtra("title", "");
                        intent.putExtra("sort", "0");
                        startActivity(intent);
                        break;
                    //行程首页
                    case "M200":
                        intent = new Intent(TransferModeActivity.this, PlanActivity.class);
                        startActivity(intent);
                        break;
                    //行程特定页面
                    case "M210":
                        intent = new Intent(TransferModeActivity.this, PlanActivity.class);
                        String scheduleUrl = HybridUrl.getSchedule_(TransferModeActivity.this, item.getValue());
                        intent.putExtra("link_url", scheduleUrl);
                        startActivity(intent);
                        break;
                    //旅游帮助
                    case "M311":
                        intent = new Intent(TransferModeActivity.this, PlanActivity.class);
                        String tipUrl = HybridUrl.getTripinfoTips(TransferModeActivity.this, item.getValue());
                        intent.putExtra("link_url", tipUrl);
                        startActivity(intent);
                        break;
                    //旅游信息
                    case "M300":
                        intent = new Intent(TransferModeActivity.this, PlanActivity.class);
                        String infoUrl = HybridUrl.getTripInfo(TransferModeActivity.this);
                        intent.putExtra("link_url", infoUrl);
                        startActivity(intent);
                        break;
                }
            }
        });

        // Both disk and memory caching are turned off, so the banner image is fetched again each
        // time.
        Glide.with(this).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                .load(item.getImage()).into(img);
    }

    /**
     * 设置result
     * 如果选择了最优时间，那么就在获取出来的result中找时间最优的
     * 如果选择了最少换乘，那么结果就是 result.get(0)
     */
    private void setResult() throws NullPointerException {
        // With "12" the first route is taken; if the list is null the exception is caught and
        // transResult is left unchanged. Otherwise the route with the smallest time wins. Because
        // the comparison is strict and starts from the current transResult, a tie keeps the route
        // already chosen.
        List<LeastTransferDTO> result = StaticValue.result;

        if ("12".equals(type)) {
            //最少换乘
            try {
                transResult =  result.get(0);
            } catch (NullPointerException e) {
            }
        } else {
            if (result != null) {
                for (LeastTransferDTO dto : result) {
                    if (transResult == null) {
                        transResult = dto;
                    } else {
                        if (transResult.getTime() > dto.getTime()) {
                            transResult = dto;
                        }
                    }
                }
            }
        }
    }
}
