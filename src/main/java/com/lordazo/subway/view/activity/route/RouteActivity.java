/*
 * Lets the user choose a trip's start and destination and switches between two tabbed areas:
 * bookmarks and recent searches before both are set, and search results after. The two fields are
 * filled from the launching intent's bundles, from RouteSearchActivity results, from the swap
 * button or from refreshWithRecentlySearching. Each of these paths also writes coordinates and a
 * name into the shared StaticValue.startLocation and endLocation. onResume then shows the result
 * area and records the pair in search history when both fields hold text, and shows the pre-search
 * area otherwise. Back and close first collapse the result area and only leave the screen on a
 * second press.
 */
package com.lordazo.subway.view.activity.route;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.bookmark.BookMarkHotPlaceDTO;
import com.lordazo.subway.model.dto.route.RouteSearchLocationDTO;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.BaseResponseInfo;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.view.activity.routesearch.RouteSearchActivity;
import com.lordazo.subway.view.adapter.route.RoutePagerAdapter;
import com.lordazo.subway.view.adapter.routesearch.RouteSearchPagerAdapter;
import com.lordazo.subway.view.custom.CustomViewPager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 이동시 경로검색 액티비티
 */
public class RouteActivity extends FragmentActivity implements RouteContract.View, TabLayout.OnTabSelectedListener {
    /**
     * Created in onCreate after initView has filled the fields; this class only calls
     * onStartPresenter on it.
     */
    RoutePresenter presenter;
    /**
     * Text that initView last put into the start and destination fields; both start empty, so
     * neither is ever null.
     */
    String strStartPoint = "", strDestination = "";
    /**
     * Location names last shown in the result area. Both start null, so the first onResume that
     * finds both static locations set always selects page 0.
     */
    private String shownStart, shownEnd;
    /**
     * Rebuilt on every edit-field click and sent to RouteSearchActivity; initView uses local
     * bundles of the same name instead.
     */
    Bundle bundle;

    @BindView(R.id.at_route_view)
    View inRouteEditView;           // 길찾기 탭&바텀 버튼 영역
    @BindView(R.id.at_route_search_ll)
    LinearLayout atRouteSearchLl;   // 출발지, 도착지 검색 영역 (검색기록,장소,경로)
    @BindView(R.id.at_route_ll)
    LinearLayout atRouteLl;         // 출발지, 도착지 검색 전 영역 (즐겨찾기, 최근)

    @BindView(R.id.in_route_start_ed)
    EditText inRouteStartEd;        // 출발지 검색 필드
    @BindView(R.id.in_route_end_ed)
    EditText inRouteEndEd;          // 도착지 검색 필드
    @BindView(R.id.in_route_switch)
    ImageButton inRouteSwitch;      // 출발지 / 목적지 필드 값 스위칭 버튼

    @BindView(R.id.at_route_search_tl)
    TabLayout tabSearchLayout;      // 출발지, 도착지 검색후 영역의 탭 레이아웃
    @BindView(R.id.at_route_search_vp)
    CustomViewPager vpRouteSearch; // 출발지, 도착지 검색후 영역의 뷰페이저
    /**
     * Built with the result-area tab layout.
     */
    RouteSearchPagerAdapter routeSearchPageAdapter;
    @BindView(R.id.at_route_tl)
    TabLayout tabLayout;      // 출발지, 도착지 검색전 영역의 탭 레이아웃
    @BindView(R.id.at_route_vp)
    CustomViewPager vpRoute; // 출발지, 도착지 검색전 영역의 뷰페이저
    /**
     * Built with the tab count of the pre-search tab layout.
     */
    RoutePagerAdapter routePageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route);
        ButterKnife.bind(this);

        //출발지,도착지 입력 후 영역의 초기화
        routeSearchPageAdapter = new RouteSearchPagerAdapter(getSupportFragmentManager(), tabSearchLayout);
        vpRouteSearch.setAdapter(routeSearchPageAdapter);
        vpRouteSearch.setOffscreenPageLimit(0);
        vpRouteSearch.setPagingDisabled();

        //출발지,도착지 입력 전 영역의 초기화
        routePageAdapter = new RoutePagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        vpRoute.setAdapter(routePageAdapter);
        vpRoute.setPagingDisabled();

        // Must run after ButterKnife.bind and after both adapters are set, because it wires
        // listeners on the bound tab layouts and pagers and writes into the bound fields.
        initView();

        presenter = new RoutePresenter(this);
        presenter.onStartPresenter();
    }

    /**
     * Links each tab layout to this activity and each pager back to its own tab layout, so tab
     * clicks and swipes keep each other in step. It then presets the fields from the intent.
     * KEY_BUNDLE_DATA can set the destination. When KEY_BUNDLE_INIT has KEY_FROM_MYPAGE set to
     * true, KEY_BUNDLE_DATA can also set the start and KEY_BUNDLE_DATA2 the destination.
     */
    @Override
    public void initView() {
        // 출발지,도착지 입력 후 영역의 탭 & 뷰페이저 처리
        tabSearchLayout.addOnTabSelectedListener(this);
        vpRouteSearch.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabSearchLayout));
        // 출발지,도착지 입력 전 영역의 탭 & 뷰페이저 처리
        tabLayout.addOnTabSelectedListener(this);
        vpRoute.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // 도착지 설정
        if (null != getIntent() && null != getIntent().getBundleExtra("KEY_BUNDLE_DATA")) {
            Bundle bundle = getIntent().getBundleExtra("KEY_BUNDLE_DATA");
            // A present KEY_BUNDLE_DATA must carry KEY_ROUTE_TYPE, because equals is called on the
            // value directly.
            String strDataType = bundle.getString("KEY_ROUTE_TYPE");

            // Passes only when the type is KEY_ROUTE_END; a start bundle is handled further down,
            // and only for launches from my page.
            if (!strDataType.equals("KEY_ROUTE_START") && strDataType.equals("KEY_ROUTE_END")) {
                // 목적지 세팅
                String strLng = bundle.getString("KEY_ROUTE_LNG");
                String strLat = bundle.getString("KEY_ROUTE_LAT");
                // The destination DTO is replaced, not updated, so any earlier type value on it is
                // dropped.
                StaticValue.endLocation = new RouteSearchLocationDTO(strLng, strLat);

                strDestination = getIntent().getBundleExtra("KEY_BUNDLE_DATA").getString("KEY_ROUTE_SEARCH");
                inRouteEndEd.setText(strDestination);
                StaticValue.endLocation.locationName = strDestination;
                // Puts the cursor after the last character; for "City Hall" (length 9) that is
                // index 9.
                inRouteEndEd.setSelection(strDestination.length());

                LogUtil.d(getIntent().getBundleExtra("KEY_BUNDLE_DATA") + "|  : " + getIntent().getBundleExtra("KEY_BUNDLE_DATA").getString("KEY_ROUTE_SEARCH"));
            }
        }
        // 초기화면의 필드를 설정한다.
        if (null != getIntent() && null != getIntent().getBundleExtra("KEY_BUNDLE_INIT") && getIntent().getBundleExtra("KEY_BUNDLE_INIT").getBoolean("KEY_FROM_MYPAGE")) {
            if (null != getIntent().getBundleExtra("KEY_BUNDLE_DATA")) {
                Bundle bundle = getIntent().getBundleExtra("KEY_BUNDLE_DATA");
                String strDataType = bundle.getString("KEY_ROUTE_TYPE");
                if (strDataType.equals("KEY_ROUTE_START")) {
                    String strLng = bundle.getString("KEY_ROUTE_LNG");
                    String strLat = bundle.getString("KEY_ROUTE_LAT");
                    StaticValue.startLocation = new RouteSearchLocationDTO(strLng, strLat);

                    strStartPoint = bundle.getString("KEY_ROUTE_SEARCH");
                    inRouteStartEd.setText(strStartPoint);
                    StaticValue.startLocation.locationName = strStartPoint;
                    inRouteStartEd.setSelection(strStartPoint.length());
                }
            }
            if (null != getIntent().getBundleExtra("KEY_BUNDLE_DATA2")) {
                Bundle bundle = getIntent().getBundleExtra("KEY_BUNDLE_DATA2");
                String strDataType = bundle.getString("KEY_ROUTE_TYPE");
                if (strDataType.equals("KEY_ROUTE_END")) {
                    String strLng = bundle.getString("KEY_ROUTE_LNG");
                    String strLat = bundle.getString("KEY_ROUTE_LAT");
                    StaticValue.endLocation = new RouteSearchLocationDTO(strLng, strLat);

                    strDestination = bundle.getString("KEY_ROUTE_SEARCH");
                    inRouteEndEd.setText(strDestination);
                    StaticValue.endLocation.locationName = strDestination;
                    inRouteEndEd.setSelection(strDestination.length());
                }
            }
        }
    }

    /**
     * Also called directly by refreshWithRecentlySearching. Android calls onActivityResult before
     * this, so a value just picked in the search screen is already in the field when this runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 길찾기 결과 Fragment 에서 호출될 경우. 받은 위치정보를 가지고, UI 를 업데이트 한다.
        if (null != StaticValue.startLocation && null != StaticValue.endLocation) {
            // A route other than the one last shown starts again on the first tab.
            if (!TextUtils.equals(shownStart, StaticValue.startLocation.locationName) || !TextUtils.equals(shownEnd, StaticValue.endLocation.locationName)) {
                shownStart = StaticValue.startLocation.locationName;
                shownEnd = StaticValue.endLocation.locationName;
                selectPage(0);
            }
        }
        // The field text alone decides which area is shown, whatever the static locations hold.
        String startEd = inRouteStartEd.getText().toString();
        String endEd = inRouteEndEd.getText().toString();

        // Runs on every resume with both fields filled. Returning from the search screen with both
        // set therefore posts the pair to history again.
        if (!TextUtils.isEmpty(startEd) && !TextUtils.isEmpty(endEd)) {
            insertKeywordSelStart(startEd, endEd); // 검색기록 요청
            atRouteSearchLl.setVisibility(View.VISIBLE);
            atRouteLl.setVisibility(View.GONE);
        } else {
            atRouteSearchLl.setVisibility(View.GONE);
            atRouteLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 닫기 버튼 클릭
     */
    @OnClick(R.id.in_route_back_btn)
    @Override
    public void onClickClose() {
        LogUtil.d("");
        // Does the same as the back key, except that it ends the activity with finish when the
        // pre-search area is already visible.
        if (atRouteSearchLl.getVisibility() == View.VISIBLE) {
            atRouteSearchLl.setVisibility(View.GONE);
            atRouteLl.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    /**
     * 단말의 백키를 눌렀을 때. 이전 데이터를 유지한 상태로 팝업을 종료시킨다.
     */
    @Override
    public void onBackPressed() {
        // The first back press only returns from results to the pre-search area; the second one
        // leaves the screen.
        if (atRouteSearchLl.getVisibility() == View.VISIBLE) {
            atRouteSearchLl.setVisibility(View.GONE);
            atRouteLl.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 출발지 자동완성 클릭
     */
    @OnClick(R.id.in_route_start_ed)
    @Override
    public void onClickStartEdit() {
        LogUtil.d("");
        // Sends the current start text and the START type so the search screen knows which field
        // it edits. Request code 1 is shared with the destination field; onActivityResult tells
        // them apart by the returned type, not by the code.
        Intent intent = new Intent(RouteActivity.this, RouteSearchActivity.class);
        bundle = new Bundle();
        bundle.putString("KEY_ROUTE_SEARCH", inRouteStartEd.getText().toString());
        bundle.putString("KEY_ROUTE_TYPE", "KEY_ROUTE_START");
        intent.putExtra("KEY_BUNDLE_DATA", bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivityForResult(intent, 1);
    }

    /**
     * 목적지 자동완성 클릭
     */
    @OnClick(R.id.in_route_end_ed)
    @Override
    public void onClickEndEdit() {
        LogUtil.d("");
        // Same as onClickStartEdit but for the destination field, with the END type.
        Intent intent = new Intent(RouteActivity.this, RouteSearchActivity.class);
        bundle = new Bundle();
        bundle.putString("KEY_ROUTE_SEARCH", inRouteEndEd.getText().toString());
        bundle.putString("KEY_ROUTE_TYPE", "KEY_ROUTE_END");
        intent.putExtra("KEY_BUNDLE_DATA", bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivityForResult(intent, 1);
    }

    /**
     * 출발지,목적지 데이터 스위치
     */
    @OnClick(R.id.in_route_switch)
    @Override
    public void onClickRouteSwitch() {
        LogUtil.d("");
        // Does nothing unless both fields hold text. Then it swaps the texts, swaps the two DTO
        // references and renames each DTO after its new field. Example: start "A", end "B" becomes
        // start "B", and startLocation becomes the former end DTO, now named "B".
        String startEd = inRouteStartEd.getText().toString();
        String endEd = inRouteEndEd.getText().toString();

        if (startEd.length() != 0 && endEd.length() != 0) {
            inRouteStartEd.setText(endEd);
            inRouteEndEd.setText(startEd);

            // 출발지,목적지 관련 데이터 switching 처리
            if (startEd.length() > 0 && endEd.length() > 0) {
                // Both static locations must be non-null here, since locationName is written on
                // each after the swap.
                RouteSearchLocationDTO tmpLocation = StaticValue.startLocation;
                StaticValue.startLocation = StaticValue.endLocation;
                StaticValue.endLocation = tmpLocation;
                StaticValue.startLocation.locationName = endEd;
                StaticValue.endLocation.locationName = startEd;
            }
            // Edit Focus 가 있을 경우, 커서 위치를 재설정
            if (inRouteStartEd.isFocused() && !TextUtils.isEmpty(endEd)) {
                inRouteStartEd.setSelection(endEd.length());
            }
            if (inRouteEndEd.isFocused() && !TextUtils.isEmpty(startEd)) {
                inRouteEndEd.setSelection(startEd.length());
            }

            // 보이는 Fragment 의 onResume 호출
            resumeVisibleFragments();
        }
    }

    @Override
    public void completeHotPlaceMarkAPI(BookMarkHotPlaceDTO hotPlaceDTO) {
        // Only logs; the received DTO is not used.
        LogUtil.d("completeHotPlaceMarkAPI");

    }

    // 검색시 리스트들(자동완성 및 검색기록) 애니메이션
    private void showSearchBookMark(View anim_layout) {
        if (anim_layout != null) {
            int v = (anim_layout.getVisibility() == View.GONE) ? View.VISIBLE : View.GONE;
            int h_del = anim_layout.getHeight() == 0 ? atRouteSearchLl.getHeight() : anim_layout.getHeight();
            int fromY = v == View.GONE ? 0 : h_del;
            int toY = v == View.GONE ? anim_layout.getHeight() : 0;
            TranslateAnimation animate = new TranslateAnimation(0, 0, fromY, toY);
            animate.setDuration(250);
            // Keeps the layout at its final translated position after the animation ends.
            animate.setFillAfter(true);
            anim_layout.startAnimation(animate);
            anim_layout.setVisibility(v);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Both tab layouts share this listener, so the target pager is chosen by which area is
     * visible, not by which tab layout fired.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (atRouteLl.getVisibility() == View.VISIBLE) {
            vpRoute.setCurrentItem(tab.getPosition());
        } else {
            vpRoute.arrowScroll(View.FOCUS_RIGHT);
            vpRouteSearch.setCurrentItem(tab.getPosition());
        }
    }


    /**
     * 변경된 출발지 / 목적지 데이터를 업데이트 한다.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("onActivityResult");

        if (resultCode == RESULT_OK && null != data) {
            String strResult = data.getStringExtra("KEY_ROUTE_SEARCH");
            if (null != strResult) {
                String strDataType = data.getStringExtra("KEY_ROUTE_TYPE");
                if (strDataType != null && strDataType.equalsIgnoreCase("KEY_ROUTE_START")) {
                    inRouteStartEd.setText(strResult);
                    // 출발지 데이터 설정
                    String strLng = data.getStringExtra("KEY_ROUTE_LNG");
                    String strLat = data.getStringExtra("KEY_ROUTE_LAT");
                    StaticValue.startLocation = new RouteSearchLocationDTO(strLng, strLat);

                    StaticValue.startLocation.locationName = strResult;
                    StaticValue.startLocation.type = data.getStringExtra("KEY_ROUTE_TRAFFIC_TYPE");
                } else {
                    inRouteEndEd.setText(strResult);
                    String strLng = data.getStringExtra("KEY_ROUTE_LNG");
                    String strLat = data.getStringExtra("KEY_ROUTE_LAT");
                    // 목적지 데이터 설정
                    StaticValue.endLocation = new RouteSearchLocationDTO(strLng, strLat);

                    StaticValue.endLocation.locationName = strResult;
                    StaticValue.endLocation.type = data.getStringExtra("KEY_ROUTE_TRAFFIC_TYPE");
                }
            }
        }
    }

    /**
     * 길찾기 결과 Fragment 에서 호출될 경우. 받은 위치정보를 가지고, UI 를 업데이트 한다.
     *
     * @param startingLocation    검색된 출발지 입력창에 대입
     * @param destinationLocation 검색된 도착지 입력창에 대입
     */
    public void refreshWithRecentlySearching(String startingLocation, String destinationLocation) {
        // Sets both fields, then reruns onResume so the visible area and the search history follow
        // the new text, and the visible result fragments search again.
        this.inRouteStartEd.setText(startingLocation);
        this.inRouteEndEd.setText(destinationLocation);
        onResume();
        resumeVisibleFragments();
    }

    /**
     * Calls onResume directly on each fragment the manager reports as visible, whichever pager
     * holds it.
     */
    private void resumeVisibleFragments() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                fragment.onResume();
            }
        }
    }

    /**
     * 이동시 상단 항목 선택 함수 (탭&뷰페이저)
     *
     * @param pos 선택할 페이지 위치
     */
    public void selectPage(int pos) {
        tabLayout.setScrollPosition(pos, 0f, true);
        vpRouteSearch.setCurrentItem(pos);
    }

    /**
     * Sends the start and end names to the keyword-history API, together with the member id,
     * language code, stored location and the fixed code "CC". The call runs asynchronously, and
     * both callbacks are empty, so success and failure leave the screen unchanged.
     */
    private void insertKeywordSelStart(String strStart, String strEnd) {
        RetrofitClient.get2().insertKeywordSelStartArrv(StaticValue.user_memberId, Utils.getLangCode(), "",
                strStart, "", strEnd, PreferenceUtil.getLocation(), "CC").enqueue(new Callback<BaseResponseInfo>() {
            @Override
            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {
                // 서버 통신 성공
            }

            @Override
            public void onFailure(Call<BaseResponseInfo> call, Throwable t) {
                // 서버 통신 실패
            }
        });
    }

    @Override
    public Context getActivityContext() {
        return RouteActivity.this;
    }
}
