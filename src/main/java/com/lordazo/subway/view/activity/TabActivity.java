/*
 * Base activity for screens that share a five-tab bottom menu: subclasses inflate their own layout
 * and then call initBottomMenu, which wires every tab to one click listener. A tab click logs a
 * menu code to the server on a background thread, stores the tab in the static previousId,
 * repaints the bar with tapImageChange and starts the tab's activity; tabs 2, 3 and 4 are only
 * opened when the network is up. Each instance observes ObservableObject so a notification can
 * reveal the new-talk badge, and stops observing in onDestroy. Back presses use a two-second
 * double-press to exit, and helper methods turn saved region codes into display names.
 */
package com.lordazo.subway.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.BaseResponseInfo;
import com.lordazo.subway.util.NetworkUtil;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.ObservableObject;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.view.activity.community.CommunityActivity;
import com.lordazo.subway.view.activity.main.MainActivity;
import com.lordazo.subway.view.activity.main.hotplace.HotPlaceActivity;
import com.lordazo.subway.view.activity.main.talk.IngTalkActivity;
import com.lordazo.subway.view.activity.mypage.MyPageActivity;
import com.lordazo.subway.view.activity.recommend.RecommendActivity;
import com.lordazo.subway.view.activity.subwayline.SubwayLineActivity;
import com.lordazo.subway.view.activity.webview.MyStoryWebActivity;
import com.lordazo.subway.view.dialog.SelectLocationDialog;

import java.util.Observable;
import java.util.Observer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TabActivity extends FragmentActivity implements Observer {
    /**
     * Static, so it is shared by every screen built on this class.
     */
    public static Activity mCurrentActivity;
    protected static String STATE_HOT_ACT = "SE";
    protected  static String STATE_SUBWAY_ACT = "SE";
    public static MainActivity mMainActivity;

    /**
     * Static so the selected tab survives moving between screens; it starts on the first tab and
     * is rewritten by each tab click and by the 1007 result in onActivityResult.
     */
    public static int previousId = R.id.lin_tap_1;
    public static boolean isMapMode;

    /*bottom menu UI*/
    protected LinearLayout mBottomView;
    /**
     * Null until initBottomMenu runs, so subclasses that never call it have no tab buttons.
     */
    protected LinearLayout btn01, btn02, btn03, btn04, btn05;
    /**
     * Badge that update() makes visible; it stays null unless initBottomMenu found it, which is
     * why update() checks for null.
     */
    protected ImageView ivNewTalk;
    protected  Button btnSelectLocation;
    protected SelectLocationDialog mSelectDialog;

    /*Double Back to Exit App*/
    protected boolean doubleBackToExitPressedOnce;

    /**
     * Reset to false every time initBottomMenu runs.
     */
    protected boolean isfour;

    /*Tapbar_Menu_Button_Textview_Selected_Change*/
    TextView tv_tap_1, tv_tap_2, tv_tap_3, tv_tap_4, tv_tap_5;
    ImageView iv_tap_1, iv_tap_2, iv_tap_3, iv_tap_4, iv_tap_5;
    private boolean isFromHotPlace = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any layout exists; screens without the bottom menu have no badge to show.
        ObservableObject.getInstance().addObserver(this);
    }

    /**
     * insert log info
     *
     * @param code menu code to log
     */
    private void insertLogService(final String code) {
        // Network is checked on the calling thread, so when offline nothing is sent and no thread
        // is started.
        if (NetworkUtil.IsAliveNetwork(TabActivity.this)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The language code and member id are read when the worker thread runs, not
                    // when the method is called; the final "0" argument is passed unchanged.
                    Call<BaseResponseInfo> call = RetrofitClient.get2().insertLogService(Utils.getLangCode(), StaticValue.user_memberId, code,"0");

                    // enqueue runs the request asynchronously and hands back the outcome through
                    // the callback; both the response and any failure are ignored, so a failed log
                    // never reaches the user.
                    call.enqueue(new Callback<BaseResponseInfo>() {
                        @Override
                        public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {
                        }

                        @Override
                        public void onFailure(Call<BaseResponseInfo> call, Throwable t) {

                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Same pattern as insertLogService, but always logs LOG_MENU_CODE_08 and also sends the saved
     * location code.
     */
    private void insertLogService2() {
        if (NetworkUtil.IsAliveNetwork(TabActivity.this)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Call<BaseResponseInfo> call = RetrofitClient.get2().insertLogService2(Utils.getLangCode(),
                            StaticValue.user_memberId,
                            StaticValue.LOG_MENU_CODE_08,
                            PreferenceUtil.getLocation(),"0");
                    call.enqueue(new Callback<BaseResponseInfo>() {
                        @Override
                        public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {
                        }

                        @Override
                        public void onFailure(Call<BaseResponseInfo> call, Throwable t) {

                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Tap Bar 표시 갱신
     */
    public void tapImageChange(int tabId) {
        // Tab 3 has a phase-dependent icon, so its "off" image is chosen once here and every case
        // but tab 3 reuses it.
        int imgTapStory = R.drawable.icon_story_off;
        if (StaticValue.isPhase2) {
            imgTapStory = R.drawable.icon_recommend_off;
        } else {
            imgTapStory = R.drawable.icon_story_off;
        }

        // Every case resets all five icons and labels, so no earlier selection is left behind; an
        // id outside the five tabs matches no case and leaves the bar unchanged. Every lookup uses
        // findViewById, so the current layout must contain all ten views. Example: lin_tap_4 with
        // isPhase2 true gives tab 3 the recommend "off" icon, tab 4 the talk "on" icon, and
        // colours only label 4 with the highlight.
        switch (tabId) {
            case R.id.lin_tap_1:
                findViewById(R.id.iv_tap_1).setBackgroundResource(R.drawable.icon_main_on);
                findViewById(R.id.iv_tap_2).setBackgroundResource(R.drawable.icon_hotplace_off);
                findViewById(R.id.iv_tap_3).setBackgroundResource(imgTapStory);
                findViewById(R.id.iv_tap_4).setBackgroundResource(R.drawable.icon_talk_off);
                findViewById(R.id.iv_tap_5).setBackgroundResource(R.drawable.icon_profile_off);

                ((TextView) findViewById(R.id.tv_tap_1)).setTextColor(Color.parseColor("#5873fe"));
                ((TextView) findViewById(R.id.tv_tap_2)).setTextColor(Color.parseColor("#000000"));
                ((TextView) findViewById(R.id.tv_tap_3)).setTextColor(Color.parseColor("#000000"));
                ((TextView) findViewById(R.id.tv_tap_4)).setTextColor(Color.parseColor("#000000"));
                ((TextView) findViewById(R.id.tv_tap_5)).setTextColor(Color.parseColor("#000000"));
                break;


            case R.id.lin_tap_2:
                findViewById(R.id.iv_tap_1).setBackgroundResource(R.drawable.icon_main_off);
                findViewById(R.id.iv_tap_2).setBackgroundResource(R.drawable.icon_hotplace_on);
                findViewById(R.id.iv_tap_3).setBackgroundResource(imgTapStory);
                findViewById(R.id.iv_tap_4).setBackgroundResource(R.drawable.icon_talk_off);
                findViewById(R.id.iv_tap_5).setBackgroundResource(R.drawable.icon_profile_off);

                ((TextView) findViewById(R.id.tv_tap_1)).setTextColor(Color.parseColor("#000000"));
                ((TextView) findViewById(R.id.tv_tap_2)).setTextColor(Color.parseColor("#5873fe"));
                ((TextView) findViewById(R.id.tv_tap_3)).setTextColor(Color.parseColor("#000000"));
                ((TextView) findViewById(R.id.tv_tap_4)).setTextColor(Color.parseColor("#000000"));
                ((TextView) findViewById(R.id.tv_tap_5)).setTextColor(Color.parseColor("#000000"));
                break;

            // Only this case replaces the tab 3 image with its "on" form, again picked by
            // isPhase2.
            case R.id.lin_tap_3:
                if (StaticValue.isPhase2) {
                    imgTapStory = R.drawable.icon_recommend_on;
                } else {
                    imgTapStory = R.drawable.icon_story_on;
                }

                findViewById(R.id.iv_tap_1).setBackgroundResource(R.drawable.icon_main_off);
                findViewById(R.id.iv_tap_2).setBackgroundResource(R.drawable.icon_hotplace_off);
                findViewById(R.id.iv_tap_3).setBackgroundResource(imgTapStory);
                findViewById(R.id.iv_tap_4).setBackgroundResource(R.drawable.icon_talk_off);
                findViewById(R.id.iv_tap_5).setBackgroundResource(R.drawable.icon_profile_off);

                ((TextView) findViewById(R.id.tv_tap_1)).setTextColor(Color.parseColor("#000000"));
                ((TextView) findViewById(R.id.tv_tap_2)).setTextColor(Color.parseColor("#000000"));
                ((TextView) findViewById(R.id.tv_tap_3)).setTextColor(Color.parseColor("#5873fe"));
                ((TextView) findViewById(R.id.tv_tap_4)).setTextColor(Color.parseColor("#000000"));
                ((TextView) findViewById(R.id.tv_tap_5)).setTextColor(Color.parseColor("#000000"));
                break;

            case R.id.lin_tap_4:
                findViewById(R.id.iv_tap_1).setBackgroundResource(R.drawable.icon_main_off);
                findViewById(R.id.iv_tap_2).setBackgroundResource(R.drawable.icon_hotplace_off);
                findViewById(R.id.iv_tap_3).setBackgroundResource(imgTapStory);
                findViewById(R.id.iv_tap_4).setBackgroundResource(R.drawable.icon_talk_on);
                findViewById(R.id.iv_tap_5).setBackgroundResource(R.drawable.icon_profile_off);

                ((TextView) findViewById(R.id.tv_tap_1)).setTextColor(Color.parseColor("#000000"));
                ((TextView) findViewById(R.id.tv_tap_2)).setTextColor(Color.parseColor("#000000"));
                ((TextView) findViewById(R.id.tv_tap_3)).setTextColor(Color.parseColor("#000000"));
                ((TextView) findViewById(R.id.tv_tap_4)).setTextColor(Color.parseColor("#5873fe"));
                ((TextView) findViewById(R.id.tv_tap_5)).setTextColor(Color.parseColor("#000000"));
                break;

            case R.id.lin_tap_5:
                findViewById(R.id.iv_tap_1).setBackgroundResource(R.drawable.icon_main_off);
                findViewById(R.id.iv_tap_2).setBackgroundResource(R.drawable.icon_hotplace_off);
                findViewById(R.id.iv_tap_3).setBackgroundResource(imgTapStory);
                findViewById(R.id.iv_tap_4).setBackgroundResource(R.drawable.icon_talk_off);
                findViewById(R.id.iv_tap_5).setBackgroundResource(R.drawable.icon_profile_on);

                ((TextView) findViewById(R.id.tv_tap_1)).setTextColor(Color.parseColor("#000000"));
                ((TextView) findViewById(R.id.tv_tap_2)).setTextColor(Color.parseColor("#000000"));
                ((TextView) findViewById(R.id.tv_tap_3)).setTextColor(Color.parseColor("#000000"));
                ((TextView) findViewById(R.id.tv_tap_4)).setTextColor(Color.parseColor("#000000"));
                ((TextView) findViewById(R.id.tv_tap_5)).setTextColor(Color.parseColor("#5873fe"));
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Passing 0 for both animations means moving between tab screens shows no transition
        // animation.
        overridePendingTransition(0, 0);
    }

    /**
     * Bottom Menu 초기화 및 화면 표시
     */
    protected void initBottomMenu() {
        // Must run after the subclass has set its content view; if the layout lacks any of the
        // five tab views, the setOnClickListener calls below throw NullPointerException.
        mBottomView = (LinearLayout) findViewById(R.id.ll_bottom_menu);

        ivNewTalk = (ImageView) findViewById(R.id.iv_new_talk);

        btn01 = (LinearLayout) findViewById(R.id.lin_tap_1);
        btn02 = (LinearLayout) findViewById(R.id.lin_tap_2);
        btn03 = (LinearLayout) findViewById(R.id.lin_tap_3);
        btn04 = (LinearLayout) findViewById(R.id.lin_tap_4);
        btn05 = (LinearLayout) findViewById(R.id.lin_tap_5);

        isfour = false;

        // initBottomMenu runs on the UI thread, so get() returns the same listener instance for
        // all five buttons.
        btn01.setOnClickListener(listener.get());
        btn02.setOnClickListener(listener.get());
        btn03.setOnClickListener(listener.get());
        btn04.setOnClickListener(listener.get());
        btn05.setOnClickListener(listener.get());
    }

    /**
     * ThreadLocal gives each thread its own listener, created lazily by initialValue on that
     * thread's first get().
     */
    final ThreadLocal<View.OnClickListener> listener = new ThreadLocal<View.OnClickListener>() {
        @Override
        protected View.OnClickListener initialValue() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each case logs first, then records and paints the tab, then navigates; the
                    // tab is highlighted even when the network check below then blocks navigation
                    // and shows the offline toast.
                    switch (view.getId()) {
                        case R.id.lin_tap_1:
                            insertLogService(StaticValue.LOG_MENU_CODE_07);
                            previousId = R.id.lin_tap_1;
                            tapImageChange(previousId);
                            Intent intent1 = new Intent(TabActivity.this, MainActivity.class);
                            // REORDER_TO_FRONT brings an existing MainActivity instance forward
                            // instead of stacking a new one, so Main keeps its state between tab
                            // visits.
                            intent1.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivity(intent1);
                            break;
                        case R.id.lin_tap_2:
                            insertLogService2();
                            previousId = R.id.lin_tap_2;
                            tapImageChange(previousId);
                            // Tab 2 always logs through insertLogService2, which checks the
                            // network itself; only the navigation depends on this check.
                            if (NetworkUtil.IsAliveNetwork(TabActivity.this)) {
                                Intent intent2 = new Intent(TabActivity.this, HotPlaceActivity.class);
                                intent2.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                startActivity(intent2);
                            } else {
                                Toast.makeText(TabActivity.this, R.string.net_offline_desc, Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case R.id.lin_tap_3:
                            insertLogService(StaticValue.LOG_MENU_CODE_09);
                            previousId = R.id.lin_tap_3;
                            tapImageChange(previousId);
                            if (NetworkUtil.IsAliveNetwork(TabActivity.this)) {
                                // isPhase2 decides whether tab 3 opens RecommendActivity or
                                // MyStoryWebActivity; neither intent sets a flag, so each tap
                                // starts a new instance.
                                if (StaticValue.isPhase2) {
                                    Intent intent3 = new Intent(TabActivity.this, RecommendActivity.class);
                                    startActivity(intent3);
                                } else {
                                    Intent intent3 = new Intent(TabActivity.this, MyStoryWebActivity.class);
                                    startActivity(intent3);
                                }
                            } else {
                                Toast.makeText(TabActivity.this, R.string.net_offline_desc, Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case R.id.lin_tap_4:
                            insertLogService(StaticValue.LOG_MENU_CODE_10);
                            previousId = R.id.lin_tap_4;
                            tapImageChange(previousId);
                            // Tab 4 passes the chat server address as the "server_url" extra and
                            // starts a new task; isPhase2 picks CommunityActivity or
                            // IngTalkActivity, and both receive the same extra.
                            if (NetworkUtil.IsAliveNetwork(TabActivity.this)) {
                                if (StaticValue.isPhase2) {
                                    Intent talkIntent = new Intent(TabActivity.this, CommunityActivity.class);
                                    talkIntent.putExtra("server_url", "ws://chat.example:28080/wsv3");
                                    talkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(talkIntent);
                                } else {
                                    Intent intent4 = new Intent(TabActivity.this, IngTalkActivity.class);
                                    intent4.putExtra("server_url", "ws://chat.example:28080/wsv3");
                                    intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent4);
                                }
                            } else {
                                Toast.makeText(TabActivity.this, R.string.net_offline_desc, Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case R.id.lin_tap_5:
                            insertLogService(StaticValue.LOG_MENU_CODE_11);
                            previousId = R.id.lin_tap_5;
                            tapImageChange(previousId);

                            // Opened with no network check and no flags, so repeated taps stack
                            // new MyPageActivity instances.
                            Intent intent5 = new Intent(TabActivity.this, MyPageActivity.class);
                            startActivity(intent5);
                            break;
                    }
                }
            };
        }
    };

    /**
     * Select Location Dialog 표시 버튼 초기화
     */
    protected void initSelectLocationBtn(View.OnClickListener listener) {
        // The listener is captured as text once, when the button is set up, not on each click.
        final String onClickName = listener.toString();
        mSelectDialog = new SelectLocationDialog(this);
        // The caller's listener is given to the dialog, not the button; the button only opens the
        // dialog.
        mSelectDialog.setListener(listener);
        btnSelectLocation = (Button) findViewById(R.id.btn_select_location);
        // The label comes from the hot-place region, so it shows Seoul when no other known code is
        // saved; the layout must contain btn_select_location or the setText call throws.
        btnSelectLocation.setText(getHotPlaceLocationStr());
        btnSelectLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickName.contains("Subway")) {
                } else if (onClickName.contains("HotPlace")) {
                }
                // The same dialog instance, built once per setup call, is reused on every click.
                mSelectDialog.show();
            }
        });
    }

    /**
     * 역명목록화면에서 backVutton클릭시 역명목록화면 닫기
     */
    @Override
    public void onBackPressed() {
        // getLocalClassName gives the class name relative to the package, so any screen whose name
        // contains SubwayLineActivity just closes instead of using the exit logic.
        if(getLocalClassName().indexOf(SubwayLineActivity.class.getSimpleName()) > -1){
            finish();
        }else{
            // A second press inside the two-second window clears isFirstBBS and finishAffinity
            // closes this activity and every activity below it with the same affinity.
            if (doubleBackToExitPressedOnce) {
                StaticValue.isFirstBBS = false;
                finishAffinity();
            } else {
                // First press arms the flag and warns with a toast; the Handler clears the flag
                // 2000 ms later, so a later press starts the cycle over.
                doubleBackToExitPressedOnce = true;
                Toast.makeText(this, R.string.toast_exit, Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);
            }
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Called by ObservableObject when it notifies observers; the badge is only ever shown
        // here, never hidden, in this class.
        if (ivNewTalk != null) ivNewTalk.setVisibility(View.VISIBLE);
    }

    private Dialog dialog;

    @Override
    protected void onDestroy() {
        Log.d("TabActivity", "ondestroy~~~~~~~~~~~");
        // Unregistering keeps the shared ObservableObject from holding onto and notifying a
        // destroyed activity.
        ObservableObject.getInstance().deleteObserver(this);
        super.onDestroy();
        // Any dialog still on screen is dismissed during teardown.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1007 is acted on, whatever the request code; it marks tab 5 as selected
        // without repainting the bar and brings MyPageActivity to the front.
        if (resultCode == 1007) {
            previousId = R.id.lin_tap_5;
            Intent intent6 = new Intent(TabActivity.this, MyPageActivity.class);
            intent6.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent6);
        }
    }

    // 返回位置信息
    public String getLocationStr() {
        // Reads the saved general location, unlike the two hot-place helpers below.
        String locationResStr = PreferenceUtil.getLocation();
        String locationFullNameStr = getResources().getString(R.string.seoul);
        // Seoul is the preset result, so any code not listed, for example "XX", falls through
        // default and returns Seoul; "DG" returns the daegu string. A string switch on a null
        // value throws NullPointerException.
        switch (locationResStr) {
            case "BU":
                locationFullNameStr = getResources().getString(R.string.busan);
                break;
            case "GW":
                locationFullNameStr = getResources().getString(R.string.gangwondo);
                break;
            case "JJ":
                locationFullNameStr = getResources().getString(R.string.jeju);
                break;
            case "CB":
                locationFullNameStr = getResources().getString(R.string.cbuk);
                break;
            case "DG":
                locationFullNameStr = getResources().getString(R.string.daegu);
                break;
            case "JE":
                locationFullNameStr = getResources().getString(R.string.jeonju);
                break;
            case "GJ":
                locationFullNameStr = getResources().getString(R.string.gwangju);
                break;
            case "DJ":
                locationFullNameStr = getResources().getString(R.string.daejeon);
                break;
            default:
                break;
        }
        return locationFullNameStr;
    }

    public String getHotPlaceLocationStr() {
        String hotPlaceLocationResStr = PreferenceUtil.getHotPlaceLocation();
        // Same code table as getLocationStr but driven by the saved hot-place location, so the two
        // can show different regions.
        String hotPlaceLocationFullNameStr = getResources().getString(R.string.seoul);
        switch (hotPlaceLocationResStr) {
            case "BU":
                hotPlaceLocationFullNameStr = getResources().getString(R.string.busan);
                break;
            case "GW":
                hotPlaceLocationFullNameStr = getResources().getString(R.string.gangwondo);
                break;
            case "JJ":
                hotPlaceLocationFullNameStr = getResources().getString(R.string.jeju);
                break;
            case "CB":
                hotPlaceLocationFullNameStr = getResources().getString(R.string.cbuk);
                break;
            case "DG":
                hotPlaceLocationFullNameStr = getResources().getString(R.string.daegu);
                break;
            case "JE":
                hotPlaceLocationFullNameStr = getResources().getString(R.string.jeonju);
                break;
            case "GJ":
                hotPlaceLocationFullNameStr = getResources().getString(R.string.gwangju);
                break;
            case "DJ":
                hotPlaceLocationFullNameStr = getResources().getString(R.string.daejeon);
                break;
            default:
                break;
        }
        return hotPlaceLocationFullNameStr;
    }

    /**
     * Uses the hot-place location like getHotPlaceLocationStr, but every result, Seoul fallback
     * included, is the "_all" form of the region name.
     */
    public String getHotPlaceLocationFilterStr() {
        String hotPlaceLocationFilterResStr = PreferenceUtil.getHotPlaceLocation();
        String hotPlaceLocationFilterFullNameStr = getResources().getString(R.string.seoul_all);
        switch (hotPlaceLocationFilterResStr) {
            case "BU":
                hotPlaceLocationFilterFullNameStr = getResources().getString(R.string.busan_all);
                break;
            case "GW":
                hotPlaceLocationFilterFullNameStr = getResources().getString(R.string.gangwondo_all);
                break;
            case "JJ":
                hotPlaceLocationFilterFullNameStr = getResources().getString(R.string.jeju_all);
                break;
            case "CB":
                hotPlaceLocationFilterFullNameStr = getResources().getString(R.string.cbuk_all);
                break;
            case "DG":
                hotPlaceLocationFilterFullNameStr = getResources().getString(R.string.daegu_all);
                break;
            case "JE":
                hotPlaceLocationFilterFullNameStr = getResources().getString(R.string.jeonju_all);
                break;
            case "GJ":
                hotPlaceLocationFilterFullNameStr = getResources().getString(R.string.gwangju_all);
                break;
            case "DJ":
                hotPlaceLocationFilterFullNameStr = getResources().getString(R.string.daejeon_all);
                break;
            default:
                break;
        }
        return hotPlaceLocationFilterFullNameStr;
    }

}
