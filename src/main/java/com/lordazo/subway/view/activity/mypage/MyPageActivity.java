/*
 * Runs the my-page tab screen. Which sections it shows depends on the global login flags in
 * StaticValue, and it fills in the nickname, profile image and an alarm count taken from the
 * presenter. Most menu clicks log a Flurry event and send a fire-and-forget insertLogService call
 * before opening another screen. A favorites panel slides up over a full-screen blank overlay, and
 * a back press or a tap on the overlay slides it down again. Logout clears the in-memory user
 * fields, the stored preferences and the WebView cookies, then calls the presenter. Its
 * completeLogoutConfig callback closes the activity.
 */
package com.lordazo.subway.view.activity.mypage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.flurry.android.FlurryAgent;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.subway.SubwayAlarmDTO;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.BaseResponseInfo;
import com.lordazo.subway.util.NetworkUtil;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.util.etc.AnimationHelper;
import com.lordazo.subway.util.etc.HybridUrl;
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.view.activity.TabActivity;
import com.lordazo.subway.view.activity.favorites.FavoritesActivity;
import com.lordazo.subway.view.activity.feedback.FeedbackActivity;
import com.lordazo.subway.view.activity.mypage.account.information.MyInformationActivity;
import com.lordazo.subway.view.activity.mypage.pickup.ReservationListActivity;
import com.lordazo.subway.view.activity.mypage.setting.SettingActivity;
import com.lordazo.subway.view.activity.webview.WebViewActivity;
import com.lordazo.subway.view.dialog.DialogFactory;
import com.lordazo.subway.view.dialog.TimerListDialog;
import com.lordazo.subway.wxapi.WXEntryActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 마이페이지 화면
 */
public class MyPageActivity extends TabActivity implements MyPageContract.View {

    /**
     * Created in onCreate before initView runs. initView calls refreshLoginView, which reads
     * alarms through this presenter, so the order matters.
     */
    private MyPagePresenter presenter;
    @BindView(R.id.ll_favorite_save)
    LinearLayout favoriteSaveParentView;   //즐겨찾기 부모 뷰
    @BindView(R.id.ll_my_save)
    LinearLayout mySaveParantView;          //MY SAVE 부모뷰
    @BindView(R.id.ll_state_login)
    LinearLayout stateLoginParentView;      //LOG-IN 부모 뷰
    @BindView(R.id.ll_state_logout)
    LinearLayout stateLogoutParentView;     //LOG-OUT 부모 뷰
    @BindView(R.id.ll_my_alarm)
    LinearLayout myAlarmParentView;         //알람 설정 부모 뷰
    @BindView(R.id.ll_my_faq)
    LinearLayout myFagParentView;           //문의하기 부모 뷰
    @BindView(R.id.ll_my_favorites)
    LinearLayout ll_my_favorites; //즐겨 찾기 관리버튼
    @BindView(R.id.ll_my_reservation)
    LinearLayout ll_my_reservation; //예약내역 버튼
    @BindView(R.id.blank_view)
    View blankView; //리스트나 다이얼로그 용이 아닌 전체 블랭크용 View
    @BindView(R.id.webview)
    WebView webView;            //로그아웃 페이지 로드용 WebView
    @BindView(R.id.sv_favorite)
    ScrollView svFavorite;//즐겨찻기 리스트를 담고 있는 스크롤뷰
    @BindView(R.id.ibtn_my_profile)
    CircleImageView ivMyProfile; //프로필 이미지
    @BindView(R.id.btn_my_register_login)
    Button  btnMyRegisterLogin; //로그인 버튼
    @BindView(R.id.btn_my_register_logout)
    Button btnMyRegisterLogout; //LOGOUT 버튼
    @BindView(R.id.btn_my_register_edit)
    TextView btnMyRegisterEdit; // EDIT
    @BindView(R.id.tv_my_id)
    TextView tvMyId;            // 닉네임용 Text
    @BindView(R.id.tv_version)
    TextView tvVersion;         //앱 번전 표시용 Text
    @BindView(R.id.tv_my_alarm)
    TextView tvMyAlarm;         //알람 개수

    /**
     * Cache of the alarm list, refreshed by refreshLoginView. It is set to null when that load
     * throws, and onClickAlarmSet then opens neither the notice dialog nor the alarm list.
     */
    private List<SubwayAlarmDTO> subwayAlarmDTOList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mypage);
        // Binding must happen after setContentView, because the binder looks views up in the
        // window's decor view, and before any @BindView field is used.
        ButterKnife.bind(this);
        // The presenter must exist before initView, because initView calls refreshLoginView, which
        // calls presenter.callSubwayAlarmDATA.
        presenter = new MyPagePresenter(this);
        presenter.onStartPresenter();
        initView();
        initBottomMenu();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen returns to the foreground: it highlights tab 5 and sends a
        // screen-view log.
        tapImageChange(R.id.lin_tap_5);
        insertLogServiceView();
    }

    @Override
    public void refreshLoginView() {
        // The reservation row is shown or hidden only when isPhase2 is set. Otherwise its
        // visibility stays as the layout defines it.
        if (StaticValue.isPhase2){
            ll_my_reservation.setVisibility(StaticValue.isLogin ? View.VISIBLE : View.GONE);
        }

        // The logout section shows only while logged out. The login, alarm and inquiry sections
        // show only while logged in.
        stateLogoutParentView.setVisibility(StaticValue.isLogin ? View.GONE : View.VISIBLE);
        stateLoginParentView.setVisibility(StaticValue.isLogin ? View.VISIBLE : View.GONE);
        myAlarmParentView.setVisibility(StaticValue.isLogin ? View.VISIBLE : View.GONE);

        myFagParentView.setVisibility(StaticValue.isLogin ? View.VISIBLE : View.GONE);
        tvMyId.setText(StaticValue.user_nickname);

        // Glide caches the downloaded source data on disk, allows memory caching and crops the
        // thumbnail to a circle.
        Glide.with(this).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(false)).load(StaticValue.user_thumbnail).apply(RequestOptions.circleCropTransform()).into(ivMyProfile);
        try {
            // The alarm badge follows the list size. For example, three alarms show "3" and an
            // empty list hides the badge.
            subwayAlarmDTOList = presenter.callSubwayAlarmDATA();
            if (subwayAlarmDTOList.size() < 1) {
                tvMyAlarm.setVisibility(View.GONE);
            } else {
                tvMyAlarm.setVisibility(View.VISIBLE);
                tvMyAlarm.setText(String.valueOf(subwayAlarmDTOList.size()));
            }
        } catch (Exception e) {
            // A failed load hides the badge and leaves the list null, and onClickAlarmSet relies
            // on that null.
            subwayAlarmDTOList = null;
            tvMyAlarm.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1010 is the request code that onClickEdit uses, so only the nickname and thumbnail are
        // reloaded. resultCode is not checked. Every other request, such as login (1007) or the
        // alarm list (103), runs the full refreshLoginView, which also recounts alarms.
        if (requestCode == 1010) {
            tvMyId.setText(StaticValue.user_nickname);
            Glide.with(this).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                    .skipMemoryCache(false)).load(StaticValue.user_thumbnail).apply(RequestOptions.circleCropTransform()).into(ivMyProfile);
        } else {
            refreshLoginView();
        }
    }

    @Override
    public void onBackPressed() {
        // A visible blank overlay means the favorites panel is open, so back closes the panel
        // instead of leaving the screen.
        if (blankView.getVisibility() == View.VISIBLE) {
            AnimationHelper.get(this).upDown(false, svFavorite);
            blankView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void initView() {
        refreshLoginView();

        // Builds three favorite rows: travel plans, hot places and travel info. Each row stores
        // its page URL in its view tag, and a click reads that tag back.
        for (int i = 0; i < 3; i++) {
            final RelativeLayout rl = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.view_custom_textview, null);
            TextView tv = rl.findViewById(R.id.tv_custom);
            if (i == 0) {
                tv.setText(R.string.favor_travel_plan);
                rl.setTag(HybridUrl.getMypageBookmarkSchedule(this));
            } else if (i == 1) {
                tv.setText(R.string.favor_hotplace);
                rl.setTag(HybridUrl.getMypageBookmarkPlace(this));
            } else if (i == 2) {
                tv.setText(R.string.favor_travel_info);
                rl.setTag(HybridUrl.getMypageBookmarkTrabel(this));
            }

            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The panel is collapsed before the web page opens, so it is already closed
                    // when the user comes back.
                    AnimationHelper.get(MyPageActivity.this).upDown(false, svFavorite);
                    blankView.setVisibility(View.GONE);

                    Intent intent = new Intent(MyPageActivity.this, WebViewActivity.class);
                    // Concatenating with "" turns the Object tag into the string extra that
                    // WebViewActivity receives.
                    intent.putExtra("link_url", rl.getTag() + "");
                    startActivity(intent);
                }
            });

            favoriteSaveParentView.addView(rl);
        }

        // post() defers this until after layout. Before layout getHeight() would return 0 and the
        // panel would stay in view. After layout, shifting it down by its full height hides it
        // until onClickSave slides it up.
        svFavorite.post(new Runnable() {
            @Override
            public void run() {
                svFavorite.setTranslationY(svFavorite.getHeight());
            }
        });

        //VERSION 정보 갱신
        String versionInfo = getResources().getString(R.string.now_app_version) + " Vers. " + Utils.getVersionName();
        // In debug builds a fixed build tag is added after the version name.
        if (LogUtil.isDebug) {
            versionInfo += "(2019.08.26) cc539ae";
        }
        tvVersion.setText(versionInfo);
    }

    // 예약내역
    @Override
    @OnClick(R.id.ll_my_reservation)
    public void onClickReservationList() {
        // With no network the click does nothing: no log and no navigation.
        if (NetworkUtil.IsAliveNetwork(this)) {
            FlurryAgent.logEvent("예약내역");

            // Both callbacks are empty, so the result of the log call is ignored and navigation
            // does not wait for it. This one sends menu code 33 with flag "0".
            RetrofitClient.get2().insertLogService(Utils.getLangCode(), StaticValue.user_memberId, StaticValue.LOG_MENU_CODE_33, "0").enqueue(new Callback<BaseResponseInfo>() {
                @Override
                public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {

                }

                @Override
                public void onFailure(Call<BaseResponseInfo> call, Throwable t) {
                }
            });

            startActivity(new Intent(this, ReservationListActivity.class));
        }
    }

    // 즐겨찻기 리스트
    @Override
    @OnClick(R.id.ll_my_favorites)
    public void onClickFavorites() {

        if (NetworkUtil.IsAliveNetwork(this)) {
            FlurryAgent.logEvent("즐겨찾기관리");

            // Same pattern as the reservation log, with menu code 34.
            RetrofitClient.get2().insertLogService(Utils.getLangCode(), StaticValue.user_memberId, StaticValue.LOG_MENU_CODE_34, "0").enqueue(new Callback<BaseResponseInfo>() {
                @Override
                public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {

                }

                @Override
                public void onFailure(Call<BaseResponseInfo> call, Throwable t) {
                }
            });

            Intent intent = new Intent();
            intent.setClass(this, FavoritesActivity.class);
        	startActivity(intent);
        }
    }

    //MY SAVE 펼치기
    @Override
    @OnClick(R.id.ll_my_save)
    public void onClickSave() {
        // Sends the same Flurry event name as onClickFavorites. The overlay is shown first so that
        // a tap outside the panel reaches onClickBlankView.
        FlurryAgent.logEvent("즐겨찾기관리");
        blankView.setVisibility(View.VISIBLE);
        AnimationHelper.get(MyPageActivity.this).upDown(true, svFavorite);
    }

    @OnClick(R.id.ll_my_alarm)
    @Override
    public void onClickAlarmSet() {
        FlurryAgent.logEvent("알람설정");

        // This log call, menu code 35, runs without a network check.
        RetrofitClient.get2().insertLogService(Utils.getLangCode(), StaticValue.user_memberId, StaticValue.LOG_MENU_CODE_35, "0").enqueue(new Callback<BaseResponseInfo>() {
            @Override
            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {

            }

            @Override
            public void onFailure(Call<BaseResponseInfo> call, Throwable t) {
            }
        });

        // Three outcomes: a null list (failed load) does nothing more, an empty list shows a
        // notice dialog, and a non-empty list opens TimerListDialog. On return from the dialog
        // with code 103, the else branch of onActivityResult refreshes the badge.
        if (subwayAlarmDTOList != null) {
            if (subwayAlarmDTOList.size() == 0) {
                DialogFactory dialogFactory = new DialogFactory(this);
                dialogFactory.getNoticeDialog(R.string.notice, R.string.alram_empty_desc).show();
            } else {
                startActivityForResult(new Intent(this, TimerListDialog.class), 103);
            }
        }
    }

    @OnClick(R.id.ll_my_faq)
    @Override
    public void onClickFeedback() {
        if (NetworkUtil.IsAliveNetwork(this)) {
            FlurryAgent.logEvent("문의하기");

            // Menu code 36, sent only when the network check passed.
            RetrofitClient.get2().insertLogService(Utils.getLangCode(), StaticValue.user_memberId, StaticValue.LOG_MENU_CODE_36, "0").enqueue(new Callback<BaseResponseInfo>() {
                @Override
                public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {

                }

                @Override
                public void onFailure(Call<BaseResponseInfo> call, Throwable t) {
                }
            });

            startActivity(new Intent(this, FeedbackActivity.class));
        }
    }

    //설정 버튼
    @OnClick(R.id.btn_my_setting)
    @Override
    public void onClickSetting() {
        // Settings opens without a network check. Its log uses menu code 37.
        RetrofitClient.get2().insertLogService(Utils.getLangCode(), StaticValue.user_memberId, StaticValue.LOG_MENU_CODE_37, "0").enqueue(new Callback<BaseResponseInfo>() {
            @Override
            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {
            }

            @Override
            public void onFailure(Call<BaseResponseInfo> call, Throwable t) {
            }
        });
        startActivity(new Intent(MyPageActivity.this, SettingActivity.class));
    }

    @OnClick(R.id.blank_view)
    @Override
    public void onClickBlankView() {
        // Closes the panel exactly as a back press does.
        AnimationHelper.get(MyPageActivity.this).upDown(false, svFavorite);
        blankView.setVisibility(View.GONE);
    }

    /**
     * 로그인버튼 클릭
     */
    @OnClick(R.id.btn_my_register_login)
    @Override
    public void onClickLogin() {
        // 1007 is sent both as an extra and as the request code. On return, onActivityResult takes
        // the else branch and redraws the login state.
        Intent wechatIntent = new Intent(MyPageActivity.this, WXEntryActivity.class);
        wechatIntent.putExtra("requestCode", 1007);
        startActivityForResult(wechatIntent, 1007);
    }


    @OnClick(R.id.btn_my_register_logout)
    @Override
    public void onClickLogout() {
        FlurryAgent.logEvent("로그아웃");

        // The in-memory user fields are cleared first, so any later log call sends an empty member
        // id.
        StaticValue.user_authkey = "";
        StaticValue.user_nickname = "";
        StaticValue.user_thumbnail = "";
        StaticValue.user_profile = "";
        StaticValue.user_memberId = "";

        // The persisted credentials are also cleared, so nothing is left for a later automatic
        // login.
        PreferenceUtil.saveID("");
        PreferenceUtil.savePassword("");
        PreferenceUtil.saveLoginInfo("");
        PreferenceUtil.saveSnsId("");
        // The logout page is loaded into the embedded WebView before its cookies are removed.
        webView.loadUrl(HybridUrl.getLogoutPage(this));
        CookieManager cookieManager = CookieManager.getInstance();

        try {
            // Below Lollipop the old synchronous removeAllCookie is used. Newer versions remove
            // cookies asynchronously with no callback, then flush so the removal is written to
            // storage. Any exception is printed and logout carries on.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.removeAllCookie();
            } else {
                cookieManager.removeAllCookies(null);
                cookieManager.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // isLogin is cleared before the presenter call. changeLogin is set only after that call
        // returns.
        StaticValue.isLogin = false;
        presenter.callLogoutConfigAPI();
        StaticValue.changeLogin = true;
    }

    @OnClick(R.id.btn_my_register_edit)
    @Override
    public void onClickEdit() {
        // 1010 matches the light refresh branch in onActivityResult.
        startActivityForResult(new Intent(this, MyInformationActivity.class), 1010);
    }

    @Override
    public void completeLogoutConfig() {
        // The view callback for a finished logout config: it closes this screen.
        finish();
    }

    /**
     * Screen-view log sent from onResume with menu code 11 and flag "1", while the menu clicks
     * send "0".
     */
    private void insertLogServiceView(){
        RetrofitClient.get2().insertLogService(Utils.getLangCode(), StaticValue.user_memberId, StaticValue.LOG_MENU_CODE_11, "1").enqueue(new Callback<BaseResponseInfo>() {
            @Override
            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {

            }

            @Override
            public void onFailure(Call<BaseResponseInfo> call, Throwable t) {
            }
        });
    }

    @Override
    public Context getActivityContext() {
        // Gives the presenter this activity as its Context.
        return this;
    }

    /**
     * Intentionally empty: this screen has no close action.
     */
    @Override
    public void onClickClose() {
    }
}
