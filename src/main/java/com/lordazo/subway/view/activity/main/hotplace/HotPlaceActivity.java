/*
 * Shows the hot-place screen: image and text banners, a category grid, and a paged list of places
 * for the location stored by PreferenceUtil. The view asks HotPlacePresenter for data through
 * callGetHotPlaceAPI(cateId, areaId, sortKey, page), and the result returns through
 * refreshHotPlaceList. On page 1 that call replaces the whole screen state; on later pages it only
 * appends products. The fields page, cateId, areaId, sortKey and hotPlaceDTO are shared by the
 * scroll listener, the filter sheet, the location dialog and onResume, and each of those resets
 * them before it fetches. One Handler drives the two banner auto-scroll Runnables, and onDestroy
 * removes both.
 */
package com.lordazo.subway.view.activity.main.hotplace;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flurry.android.FlurryAgent;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.hotplace.HotPlaceAreaDTO;
import com.lordazo.subway.model.dto.hotplace.HotPlaceCateDTO;
import com.lordazo.subway.model.dto.hotplace.HotPlaceDTO;
import com.lordazo.subway.model.dto.hotplace.HotPlaceProductDTO;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.BaseResponseInfo;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.util.etc.AnimationHelper;
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.view.activity.TabActivity;
import com.lordazo.subway.view.activity.papago.PapagoActivity;
import com.lordazo.subway.view.activity.place.PlaceDetailActivity;
import com.lordazo.subway.view.activity.subway.search.SubwaySearchActivity;
import com.lordazo.subway.view.adapter.hotplace.HotPlaceCategoryAdapter;
import com.lordazo.subway.view.adapter.hotplace.HotPlaceRecyclerAdapter;
import com.lordazo.subway.view.adapter.hotplace.ImageBannerPagerAdapter;
import com.lordazo.subway.view.adapter.hotplace.TextBannerPagerAdapter;
import com.lordazo.subway.view.custom.IndicatorView;

import java.util.ArrayList;

import me.kaelaela.verticalviewpager.VerticalViewPager;
import me.kaelaela.verticalviewpager.transforms.DefaultTransformer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Subway Project.
 */
public class HotPlaceActivity extends TabActivity implements HotPlaceContract.View {
    @BindView(R.id.hot_place_scroll)
    NestedScrollView mainScrollView;

    @BindView(R.id.btn_select_location)
    Button btnSelectLocation;               // 위치 선택

    @BindView(R.id.btn_category)
    Button btnCategory;                     // 카테고리

    @BindView(R.id.btn_papago)
    Button btnPapago;                       // 파파고

    @BindView(R.id.rc_hotplace_list)
    RecyclerView hotPlaceListView;              // Hot Place

    @BindView(R.id.btn_hotplace_filter)
    Button btnFilter;                       // 지역 필터

    @BindView(R.id.btn_hotplace_sort)
    Button btnSort;                         // 정렬 필터

    @BindView(R.id.sticky_title)
    LinearLayout stickyView;
    @BindView(R.id.itemTop)
    LinearLayout topView;                   // 스크롤시 타이틀 고정

    @BindView(R.id.btn_sticky_hotplace_filter)
    Button btnStickyFilter;                 // 고정 지역 필터

    @BindView(R.id.btn_sticky_hotplace_sort)
    Button btnStickySort;                   // 고정 정렬 필터

    @BindView(R.id.gv_category2)
    GridView gvCategory2;                   // 카테고리 헤더 고정

    @BindView(R.id.gv_category)
    GridView gvCategory;

    @BindView(R.id.view_blank)
    View blankView;

    @BindView(R.id.ll_category_parent)
    LinearLayout categoryParent;

    @BindView(R.id.sv_category)
    ScrollView categoryScrollView;              // 지역 / 정렬 선택 목록
    @BindView(R.id.image_banner_indicator)
    IndicatorView imageBannerIndicator;
    @BindView(R.id.image_banner_pager)
    ViewPager imageBannerViewPager;
    @BindView(R.id.text_banner_pager)
    VerticalViewPager textBannerViewPager;

    /**
     * Static, so the category list from the latest page-1 response outlives this instance and can
     * be read without a reference to the activity.
     */
    public static ArrayList<HotPlaceCateDTO> hotPlaceCateList;

    /**
     * One-based page number of the next or latest request. Endless scrolling increments it, and
     * every filter, sort, location or login change resets it to 1.
     */
    private int page = 1;
    private HotPlacePresenter presenter;
    private HotPlaceDTO hotPlaceDTO;
    private HotPlaceRecyclerAdapter adapter;
    private int preLast;
    /**
     * Item count at which the last extra page was requested. It stops one scroll position from
     * sending the same page request twice, and refreshHotPlaceList resets it to -1 on each page-1
     * load.
     */
    private int requestedItemCount = -1;
    /**
     * Adapter position of the product opened in PlaceDetailActivity, used when its favourite state
     * comes back in onActivityResult.
     */
    private int itemClickPosition; //정보공유 Item Click Position
    /**
     * Ids sent with every list request. The value "0" is what every reset path writes back, and it
     * pairs with the locally added area entry in refreshHotPlaceList.
     */
    private String cateId = "0";
    private String areaId = "0";
    /**
     * Location code the current list was loaded for. onResume compares it with the stored location
     * to decide whether to reload.
     */
    private String STATE_HOT_ACT="";
    /**
     * gvCategory's height is captured only on the first page-1 refresh and kept in gridViewHeight.
     * Later resizes are multiples of that first one-row height, not of an already doubled height.
     */
    private boolean gridViewFirst = true;
    private int gridViewHeight;
    /**
     * Pager item the image auto-scroll moves to next. It only grows, and the indicator maps it
     * back into the banner list by modulo.
     */
    private int imageBannerPosition;
    private int textBannerPosition;
    /**
     * Set by a touch on the image pager, so the next page selection that follows a manual swipe
     * restarts the auto-scroll timer.
     */
    private boolean bannerImageFirst = false;

    // 기본 정렬 키(1)
    private String sortKey = "1";

    /**
     * Builds the sort options as label and key pairs. It is rebuilt from string resources on each
     * call, and keys "1" to "4" are the values sent as sortKey. Key "3" also switches the adapter
     * to distance mode.
     */
    private ArrayList<String[]> sort() {
        ArrayList<String[]> mSort = new ArrayList<>();
        mSort.add(new String[]{getString(R.string.recently_favorite), "1"});
        mSort.add(new String[]{getString(R.string.popular_order), "2"});
        mSort.add(new String[]{getString(R.string.distance_order), "3"});
        mSort.add(new String[]{getString(R.string.new_order), "4"});
        return mSort;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotplace);
        ButterKnife.bind(this);

        // The presenter is created before initView, so the listeners set up there can already call
        // it.
        presenter = new HotPlacePresenter(this);
        presenter.onStartPresenter();
        initBottomMenu();
        initView();
        initSelectLocationBtn(onSelectLocation);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen drops the category id back to "0", so later requests send the default
        // category.
        cateId = "0";
    }

    @Override
    public void onDestroy() {
        // Both Runnables repost themselves on the same Handler. Removing them here ends the
        // chains, which would otherwise keep touching the pagers after destruction.
        handler.removeCallbacks(imageBannerAutoScrollThread);
        handler.removeCallbacks(textBannerAutoScrollThread);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        tapImageChange(R.id.lin_tap_2);
        insertLogServiceView();

        // 로그인 상태 또는 지역이 바뀌면 api 재 호출
        if(StaticValue.changeLogin || !PreferenceUtil.getHotPlaceLocation().equals(STATE_HOT_ACT)){
            // Remembers the new location, then puts paging, filters and button labels back to
            // their defaults before fetching page 1. Without this reset, stale area ids from
            // another city would be sent.
            STATE_HOT_ACT = PreferenceUtil.getHotPlaceLocation();
            page = 1;
            cateId = "0";
            areaId = "0";
            sortKey = "1";
            btnFilter.setText(getHotPlaceLocationFilterStr());
            btnSort.setText(R.string.recently_favorite);
            btnStickyFilter.setText(getHotPlaceLocationFilterStr());
            btnStickySort.setText(R.string.recently_favorite);
            presenter.callGetHotPlaceAPI(cateId, areaId, sortKey, page);
            // The login flag is consumed here, so a later resume without a new login does not
            // reload again.
            StaticValue.changeLogin = false;
            // Returns to the top, because the reloaded list starts at page 1.
            mainScrollView.scrollTo(0,0);
        }
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public void initView() {
        btnFilter.setText(getHotPlaceLocationFilterStr());
        btnStickyFilter.setText(getHotPlaceLocationFilterStr());

        // Language setting 4 hides the Papago button but keeps its space in the layout (INVISIBLE,
        // not GONE).
        if (StaticValue.language == 4) {
            btnPapago.setVisibility(View.INVISIBLE);
        }
        Animation rotation = AnimationUtils.loadAnimation(getActivityContext(), R.anim.rotate);
        rotation.setRepeatCount(Animation.INFINITE);
        // Runs after layout, when the height is known. The filter sheet is pushed down by its own
        // height so it starts hidden below the screen until AnimationHelper slides it up.
        categoryScrollView.post(new Runnable() {
            @Override
            public void run() {
                categoryScrollView.setTranslationY(categoryScrollView.getHeight());
            }
        });

        adapter = new HotPlaceRecyclerAdapter();
        adapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter stores each row's position as the view tag, and this index reads the
                // same product list the adapter shows.
                itemClickPosition = (int) v.getTag();

                Intent intent = new Intent(HotPlaceActivity.this, PlaceDetailActivity.class);
                intent.putExtra("pdId", hotPlaceDTO.getProductList().get(itemClickPosition).getId());
                startActivityForResult(intent, 1006);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        hotPlaceListView.setLayoutManager(linearLayoutManager);
        hotPlaceListView.setAdapter(adapter);
        // With nested scrolling off, the RecyclerView scrolls inside the outer NestedScrollView.
        // The outer scroll listener below therefore has to detect the end of the list and load
        // more.
        hotPlaceListView.setNestedScrollingEnabled(false);

        // The scroll listener reuses this Rect, so no new one is allocated on each scroll event.
        final Rect rect = new Rect();
        mainScrollView.getHitRect(rect);
        mainScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) hotPlaceListView.getLayoutManager();
                if (v.getChildAt(v.getChildCount() - 1) != null) {
                    // True when scrolling down and the outer content bottom is reached. For
                    // example, a 3000 px child in a 1000 px viewport triggers at scrollY 2000 or
                    // more.
                    if ((scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) &&
                            scrollY > oldScrollY) {
                        //code to fetch more data for endless scrolling
                        if (v.getChildAt(v.getChildCount() - 1) != null) {
                            int visibleItemCount = linearLayoutManager.getChildCount();
                            int totalItemCount = linearLayoutManager.getItemCount();
                            int pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();
                            // Requires the last adapter item to be laid out, a loaded first page,
                            // and a total that was not already requested. With 20 items, a second
                            // event at the same total sends nothing.
                            if ((visibleItemCount + pastVisibleItems) >= totalItemCount
                                    && hotPlaceDTO != null && totalItemCount != requestedItemCount) {
                                requestedItemCount = totalItemCount;
                                if (preLast != pastVisibleItems) {
                                    preLast = pastVisibleItems;
                                }
                                // The page is incremented before the call. refreshHotPlaceList
                                // then sees page > 1 and appends instead of replacing.
                                page += 1;
                                presenter.callGetHotPlaceAPI(cateId, areaId, sortKey, page);
                            }
                        }
                    }
                    // When any part of the in-content title bar is still on screen, the sticky
                    // copy is hidden; once it scrolls away, the sticky copy shows.
                    stickyView.setVisibility(topView.getLocalVisibleRect(rect) ? View.GONE : View.VISIBLE);
                    // 고정 카테고리 Sticky 된 상태 일 때 카테고리 View 감춤
                    if (stickyView.getVisibility() == View.GONE) {
                        // With the sticky bar gone, the pinned category grid is hidden too, so it
                        // cannot float over the content.
                        gvCategory2.setVisibility(View.GONE);
                    }
                }
            }
        });

        imageBannerViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch to the pager. The flag only marks that the next
                // page selection came from the user.
                bannerImageFirst = true;
                return false;
            }
        });
        imageBannerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any selection cancels the pending auto step, so a manual swipe restarts the
                // 10-second wait instead of jumping right after it.
                handler.removeCallbacks(imageBannerAutoScrollThread);
                if (position < imageBannerPosition) {
                    // The counter is set one below the page reached by swiping back, and a forward
                    // swipe already leaves it one below. The auto step started below then
                    // increments to the current page. For example, swiping from 5 to 3 sets 2, the
                    // step moves to 3, and nothing jumps.
                    imageBannerPosition = position - 1;
                }
                if (hotPlaceDTO != null) {
                    // Pager positions keep growing past the list, so the dot is the position
                    // modulo the banner count. Position 7 with 3 banners lights dot 1.
                    imageBannerIndicator.setNum(position % hotPlaceDTO.getBannerList().size());
                }
                if (bannerImageFirst) {
                    bannerImageFirst = false;
                    // Runs one auto step at once. It lands on the page just shown, as described
                    // above, and schedules the next step 10 seconds later.
                    handler.post(imageBannerAutoScrollThread);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    @OnClick(R.id.btn_papago)
    public void onClickPapago() {
        insertMenuLogService(StaticValue.LOG_MENU_CODE_28);
        presenter.callSendPapagoAPI();
        startActivity(new Intent(getActivityContext(), PapagoActivity.class));
    }

    @Override
    @OnClick(R.id.view_blank)
    public void onClickBlankView() {
        // Tapping the dimmed area behind the filter sheet closes the sheet and hides the dimmed
        // area.
        AnimationHelper.get(getActivityContext())
                .upDown(false, categoryScrollView);
        blankView.setVisibility(View.GONE);
    }

    @Override
    @OnClick(R.id.btn_search)
    public void onClickSearch() {

        insertMenuLogService(StaticValue.LOG_MENU_CODE_31);
        presenter.callSendTabTypeAPI();
        Intent intent = new Intent(this, SubwaySearchActivity.class);
        intent.putExtra("where", true);
        intent.putExtra("from_type", "tour");
        startActivityForResult(intent, 104);
    }

    @Override
    @OnClick({R.id.btn_hotplace_filter, R.id.btn_hotplace_sort,
            R.id.btn_sticky_hotplace_filter, R.id.btn_sticky_hotplace_sort})
    public void onClickHotPlaceFilter(final View view) {
        // The sheet is shared by the sort and area lists, so the rows from the previous opening
        // are cleared first.
        categoryParent.removeAllViews();

        // Both the normal and the sticky sort buttons open the same list, and both labels are
        // updated together, so either button can be compared.
        if (view.getId() == R.id.btn_hotplace_sort || view.getId() == R.id.btn_sticky_hotplace_sort) {
            for (int i = 0; i < sort().size(); i++) {
                RelativeLayout rl = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.view_custom_textview, null);
                final TextView tv = rl.findViewById(R.id.tv_custom);

                tv.setText(sort().get(i)[0]);
                tv.setTag(sort().get(i)[1]);

                // The option whose label matches the current sort button text is highlighted,
                // which marks the active sort.
                if (btnSort.getText().toString().equals(sort().get(i)[0])) {

                    tv.setTextColor(0xFF5984FF);
                }
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnimationHelper.get(getActivityContext())
                                .upDown(false, categoryScrollView);
                        blankView.setVisibility(View.GONE);

                        // A new sort restarts at page 1 and drops the old data. Until the reply
                        // arrives, the area list is unavailable.
                        page = 1;
                        if (hotPlaceDTO != null) {
                            hotPlaceDTO = null;
                        }
                        if (view.getId() == R.id.btn_hotplace_sort || view.getId() == R.id.btn_sticky_hotplace_sort) {
                            btnSort.setText(((TextView) v).getText().toString());
                            btnStickySort.setText(((TextView) v).getText().toString());

                            //  정렬 태그 (recently_favorite : 1, popular_order : 2, distance_order : 3, new_order : 4)
                            sortKey = String.valueOf(v.getTag());
                        } else {
                            btnFilter.setText(tv.getText().toString());
                            btnStickyFilter.setText(tv.getText().toString());

                            areaId = String.valueOf(v.getTag());
                        }
                        // The current category and area are kept, and only the sort changes.
                        presenter.callGetHotPlaceAPI(cateId, areaId, sortKey, page);
                    }
                });
                categoryParent.addView(rl);
            }
        }

        // 목록을 다시 불러오는 중이면 지역 목록이 없음
        if ((view.getId() == R.id.btn_hotplace_filter || view.getId() == R.id.btn_sticky_hotplace_filter)
                && hotPlaceDTO != null) {
            // The area list needs a loaded response. If a reload is in progress, hotPlaceDTO is
            // null, no area rows are added, and the sheet opens empty.
            for (int i = 0; i < hotPlaceDTO.getAreaList().size(); i++) {
                RelativeLayout rl = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.view_custom_textview, null);
                final TextView tv = rl.findViewById(R.id.tv_custom);

                // A failure while reading one area entry only skips its label and highlight. The
                // row is still added with its click listener.
                try {
                    tv.setText(hotPlaceDTO.getAreaList().get(i).getAreaName());
                    tv.setTag(hotPlaceDTO.getAreaList().get(i).getIdx());
                    if (btnFilter.getText().toString().equals(hotPlaceDTO.getAreaList().get(i).getAreaName())) {
                        tv.setTextColor(0xFF5984FF);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnimationHelper.get(getActivityContext())
                                .upDown(false, categoryScrollView);
                        blankView.setVisibility(View.GONE);

                        page = 1;
                        if (view.getId() == R.id.btn_hotplace_sort || view.getId() == R.id.btn_sticky_hotplace_sort) {
                            btnSort.setText(((TextView) v).getText().toString());
                            btnStickySort.setText(((TextView) v).getText().toString());

                            //  정렬 태그 (recently_favorite : 1, popular_order : 2, distance_order : 3, new_order : 4)
                            sortKey = String.valueOf(v.getTag());
                        } else {
                            btnFilter.setText(tv.getText().toString());
                            btnStickyFilter.setText(tv.getText().toString());

                            // The area id comes from the row tag, which holds the area entry's
                            // getIdx value.
                            areaId = String.valueOf(v.getTag());

                            // flurry log
                            FlurryAgent.logEvent(tv.getText().toString());

                        }
                        // Clearing the data before the page-1 request makes the next refresh
                        // replace everything, and it blocks endless scrolling until the reply
                        // arrives.
                        hotPlaceDTO = null;
                        presenter.callGetHotPlaceAPI(cateId, areaId, sortKey, page);
                    }
                });
                categoryParent.addView(rl);
            }
        }
        // The dimmed area is shown before the sheet slides up, so a tap outside the sheet can
        // close it.
        blankView.setVisibility(View.VISIBLE);
        AnimationHelper.get(this).upDown(true, categoryScrollView);
    }

    @Override
    @OnClick(R.id.btn_category)
    public void onClickHotPlaceCategory() {
        // Toggles the pinned category grid by sliding it up out of view by its own height, or down
        // from that offset into place. fillAfter keeps the end position after the 200 ms
        // animation.
        if (gvCategory2.getVisibility() == View.VISIBLE) {
            TranslateAnimation animate = new TranslateAnimation(
                    0, // fromXDelta
                    0, // toXDelta
                    0, // fromYDelta
                    -gvCategory2.getHeight()); // toYDelta
            animate.setDuration(200);
            animate.setFillAfter(true);
            gvCategory2.setAnimation(animate);
            gvCategory2.setVisibility(View.GONE);
        } else {
            TranslateAnimation animate = new TranslateAnimation(
                    0, // fromXDelta
                    0, // toXDelta
                    -gvCategory2.getHeight(), // fromYDelta
                    0); // toYDelta
            animate.setDuration(200);
            animate.setFillAfter(true);
            gvCategory2.setAnimation(animate);
            gvCategory2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends a fire-and-forget usage log for the chosen city with menu code 27. The reply and any
     * failure are ignored.
     */
    private void insertHotLogcityService(String city) {
        RetrofitClient.get2().insertLogService2(Utils.getLangCode(), StaticValue.user_memberId,
                StaticValue.LOG_MENU_CODE_27, city, "0")
                .enqueue(new Callback<BaseResponseInfo>() {
                    @Override
                    public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {
                    }

                    @Override
                    public void onFailure(Call<BaseResponseInfo> call, Throwable t) {
                    }
                });
    }

    /**
     * Fire-and-forget menu usage log for the given menu code. The reply and any failure are
     * ignored.
     */
    private void insertMenuLogService(String code) {
        RetrofitClient.get2().insertLogService(Utils.getLangCode(), StaticValue.user_memberId, code, "0")
                .enqueue(new Callback<BaseResponseInfo>() {
                    @Override
                    public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {
                    }

                    @Override
                    public void onFailure(Call<BaseResponseInfo> call, Throwable t) {
                    }
                });
    }

    /**
     * Maps each city button to a city code and logs the choice. If no case matches, city stays the
     * stored location, so nothing reloads.
     */
    private View.OnClickListener onSelectLocation = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The stored location is the starting value, so any button not listed below counts as
            // no change.
            String city = PreferenceUtil.getHotPlaceLocation();

            switch (v.getId()) {
                case R.id.btn_seoul:
                    city = "SE";
                    FlurryAgent.logEvent("Seoul");
                    insertHotLogcityService(city);
                    break;
                case R.id.btn_daejeon:
                    city = "DJ";
                    FlurryAgent.logEvent("Daejeon");
                    insertHotLogcityService(city);
                    PreferenceUtil.saveTutorial(true);
                    break;
                case R.id.btn_daegu:
                    city = "DG";
                    FlurryAgent.logEvent("Daegu");
                    insertHotLogcityService(city);
                    PreferenceUtil.saveTutorial(true);
                    break;
                case R.id.btn_busan:
                    city = "BU";
                    FlurryAgent.logEvent("Busan");
                    insertHotLogcityService(city);
                    PreferenceUtil.saveTutorial(true);
                    break;
                case R.id.btn_gwangju:
                    city = "GJ";
                    FlurryAgent.logEvent("Gwangju");
                    insertHotLogcityService(city);
                    PreferenceUtil.saveTutorial(true);
                    break;
                case R.id.btn_cbuk:
                    city = "CB";
                    FlurryAgent.logEvent("Chungbuk");
                    insertHotLogcityService(city);
                    PreferenceUtil.saveTutorial(true);
                    break;
                case R.id.btn_gangwon:
                    city = "GW";
                    FlurryAgent.logEvent("Gangwon");
                    insertHotLogcityService(city);
                    PreferenceUtil.saveTutorial(true);
                    break;
                case R.id.btn_jeonju:
                    city = "JE";
                    FlurryAgent.logEvent("Jeonju");
                    insertHotLogcityService(city);
                    PreferenceUtil.saveTutorial(true);
                    break;
                case R.id.btn_jeju:
                    city = "JJ";
                    FlurryAgent.logEvent("Jeju-do");
                    insertHotLogcityService(city);
                    PreferenceUtil.saveTutorial(true);
                    break;
            }

            // Only a real change of city resets the labels, paging and filters and reloads page 1.
            // Picking the current city just closes the dialog.
            if(!PreferenceUtil.getHotPlaceLocation().equals(city)) {
                PreferenceUtil.saveHotPlaceLocation(city);
                STATE_HOT_ACT = city;

                btnFilter.setText(getHotPlaceLocationFilterStr());
                btnSort.setText(R.string.recently_favorite);
                btnStickyFilter.setText(getHotPlaceLocationFilterStr());
                btnStickySort.setText(R.string.recently_favorite);

                page = 1;
                hotPlaceDTO = null;
                cateId = "0";
                sortKey = "1";
                areaId = "0";
                presenter.callGetHotPlaceAPI(cateId, areaId, sortKey, page);
            }

            // The chosen code is saved again whether or not it changed, and then the dialog is
            // closed.
            PreferenceUtil.saveHotPlaceLocation(city);
            mSelectDialog.dismiss();

        }
    };

    @Override
    public void onClickClose() {

    }

    /*
    *
    * 이미지 자동 슬라이드 핸들러
    *
    * */

    private Handler handler = new Handler();
    /**
     * Advances the image pager by one page with animation every 10 seconds. It removes its own
     * pending copy first, so only one chain can run.
     */
    private Runnable imageBannerAutoScrollThread = new Runnable() {
        @Override
        public void run() {
            try {
                handler.removeCallbacks(imageBannerAutoScrollThread);
                imageBannerPosition++;
                imageBannerViewPager.setCurrentItem(imageBannerPosition, true);
                handler.postDelayed(imageBannerAutoScrollThread, 10000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Advances the vertical text banner every 5 seconds. Unlike the image Runnable, it does not
     * clear pending copies itself, so callers remove it before posting.
     */
    private Runnable textBannerAutoScrollThread = new Runnable() {
        @Override
        public void run() {
            try {
                textBannerPosition++;
                textBannerViewPager.setCurrentItem(textBannerPosition, true);
                handler.postDelayed(textBannerAutoScrollThread, 5000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /*
    *
    * HotPlaceList refresh & 지역, 정렬 값 설정, 최초 배경이미지, 카테고리 호출
    *
    * */
    @Override
    public void refreshHotPlaceList(HotPlaceDTO hotPlaceDTO) {
        // The location label is refreshed on every response, including appended pages.
        btnSelectLocation.setText(getHotPlaceLocationStr());
        btnSelectLocation.invalidate();
        // 1) 최초에 카테고리 / 배너 검색
        // 2) Array 추가 Loading 시 상품 목록만 추가
        if (page == 1) {
            // Page 1 replaces the whole model: banners, categories, area list and products all
            // come from this response.
            if (this.hotPlaceDTO != null)
                this.hotPlaceDTO = null;

            this.hotPlaceDTO = hotPlaceDTO;
            // A new list resets the duplicate-request guard, so endless scrolling can fire again.
            requestedItemCount = -1;
            HotPlaceAreaDTO hotPlaceAreaDTO = new HotPlaceAreaDTO("0", getString(R.string.filter_bbs01), "0");
            // A locally built entry labelled with R.string.filter_bbs01 is inserted at index 0 of
            // the area list, ahead of the server areas, each time page 1 arrives.
            this.hotPlaceDTO.getAreaList().add(0, hotPlaceAreaDTO);

            // 배너 view
            if (hotPlaceDTO.getBannerList().size() > 0) {
                imageBannerViewPager.setVisibility(View.VISIBLE);
                imageBannerViewPager.setAdapter(new ImageBannerPagerAdapter(hotPlaceDTO.getBannerList()));
                // Every banner page is kept alive, so swiping does not rebuild the image views.
                imageBannerViewPager.setOffscreenPageLimit(hotPlaceDTO.getBannerList().size());
                // A single banner gets no indicator and no auto-scroll. With two or more, the
                // first step waits 3 seconds and later steps wait 10.
                if (hotPlaceDTO.getBannerList().size() > 1) {
                    handler.removeCallbacks(imageBannerAutoScrollThread);
                    imageBannerIndicator.init(hotPlaceDTO.getBannerList().size());
                    imageBannerIndicator.setVisibility(View.VISIBLE);
                    handler.postDelayed(imageBannerAutoScrollThread, 3000);
                } else {
                    imageBannerIndicator.setVisibility(View.GONE);
                }
            } else {
                imageBannerViewPager.setVisibility(View.GONE);
                imageBannerIndicator.setVisibility(View.GONE);
            }
            if (hotPlaceDTO.getTextBannerList().size() > 0) {
                // Any running text-banner chain is cancelled before a new adapter and a new
                // 5-second chain are set.
                handler.removeCallbacks(textBannerAutoScrollThread);
                textBannerViewPager.setVisibility(View.VISIBLE);
                textBannerViewPager.setOffscreenPageLimit(hotPlaceDTO.getTextBannerList().size());
                textBannerViewPager.setAdapter(new TextBannerPagerAdapter(hotPlaceDTO.getTextBannerList()));
                textBannerViewPager.setPageTransformer(false, new DefaultTransformer());
                handler.postDelayed(textBannerAutoScrollThread, 5000);
            } else {
                textBannerViewPager.setVisibility(View.GONE);
            }

            // 카테고리 Grid view (카테고리 리스트, Image, Name)
            hotPlaceCateList = hotPlaceDTO.getThemeCategory();
            if (gridViewFirst) {
                gridViewHeight = gvCategory.getHeight();
                gridViewFirst = false;
            }
            // Up to 5 categories use one row's height, and more use double. For example, with a
            // first measured height of 120 px, 7 categories give both grids 240 px.
            if (hotPlaceCateList.size() <= 5) {
                ViewGroup.LayoutParams gv1Params = gvCategory.getLayoutParams();
                ViewGroup.LayoutParams gv2Params = gvCategory2.getLayoutParams();

                gv1Params.height = gridViewHeight;
                gv2Params.height = gridViewHeight;

                gvCategory.setLayoutParams(gv1Params);
                gvCategory2.setLayoutParams(gv2Params);
            } else {
                ViewGroup.LayoutParams gv1Params = gvCategory.getLayoutParams();
                ViewGroup.LayoutParams gv2Params = gvCategory2.getLayoutParams();

                gv1Params.height = gridViewHeight * 2;
                gv2Params.height = gridViewHeight * 2;

                gvCategory.setLayoutParams(gv1Params);
                gvCategory2.setLayoutParams(gv2Params);
            }

            // Both the in-page and the pinned grids get their own adapter over the same category
            // list.
            gvCategory.setAdapter(new HotPlaceCategoryAdapter(hotPlaceCateList));
            gvCategory2.setAdapter(new HotPlaceCategoryAdapter(hotPlaceCateList));

            gvCategory.setNestedScrollingEnabled(false);
            gvCategory2.setNestedScrollingEnabled(false);
        } else {
            // Later pages only append products. Banners, categories and areas stay as loaded on
            // page 1.
            this.hotPlaceDTO.getProductList().addAll(hotPlaceDTO.getProductList());
        }

        // The adapter is pointed at the model's product list each time, and that is the same list
        // the item click and onActivityResult index into.
        adapter.setHotPlaceList(this.hotPlaceDTO.getProductList());
        // Distance mode is on only while sort key "3" is active.
        adapter.setSortFromDistance(sortKey.equals("3"));
        adapter.notifyDataSetChanged();
        // With no area list, the dropdown arrow is removed from both filter buttons, so they do
        // not look like they open a list.
        if (this.hotPlaceDTO.getAreaList() == null) {
            btnFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            btnStickyFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            btnFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_down, 0);
            btnStickyFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_down, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The switch is on the result code, not the request code. Code 1006 updates the favourite
        // flag and count of the clicked row, and code 129 reloads page 1 with the current filters.
        switch (resultCode) {
            case 1006:
                try {
                    // Both branches copy the returned count into the product at itemClickPosition
                    // and differ only in the favourite flag. A null intent or a missing row is
                    // caught and leaves the list unchanged.
                    if (intent.getBooleanExtra("favor", false)) {
                        HotPlaceProductDTO productDTO = hotPlaceDTO.getProductList().get(itemClickPosition);
                        productDTO.setFavorYn("Y");
                        int favorCnt = intent.getIntExtra("cnt", 0);
                        LogUtil.d("favorCnt:" + favorCnt);
                        productDTO.setFavCnt(favorCnt);
                        hotPlaceDTO.getProductList().set(itemClickPosition, productDTO);
                        adapter.notifyDataSetChanged();
                    } else {
                        HotPlaceProductDTO productDTO = hotPlaceDTO.getProductList().get(itemClickPosition);
                        productDTO.setFavorYn("N");
                        int favorCnt = intent.getIntExtra("cnt", 0);
                        LogUtil.d("favorCnt:" + favorCnt);
                        productDTO.setFavCnt(favorCnt);
                        hotPlaceDTO.getProductList().set(itemClickPosition, productDTO);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // page = 1 is enough, because refreshHotPlaceList replaces the model whenever page is
            // 1.
            case 129:
                page = 1;
                presenter.callGetHotPlaceAPI(cateId, areaId, sortKey, page);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // An open filter sheet, shown by the visible dimmed area, is closed first, and Back leaves
        // the screen only when no sheet is open.
        if(blankView.getVisibility() == View.VISIBLE){
            AnimationHelper.get(this)
                    .upDown(false, categoryScrollView);
            blankView.setVisibility(View.GONE);
        }else{
            super.onBackPressed();
        }
    }

    //
    // 관광지 화면 뷰 횟수 기록
    //
    private void insertLogServiceView() {
        // Logs one view of this screen for the stored location, with menu code 08 and value "1".
        // The reply is ignored.
        RetrofitClient.get2().insertLogService2(Utils.getLangCode(), StaticValue.user_memberId, StaticValue.LOG_MENU_CODE_08, PreferenceUtil.getHotPlaceLocation(), "1").enqueue(new Callback<BaseResponseInfo>() {
            @Override
            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {

            }

            @Override
            public void onFailure(Call<BaseResponseInfo> call, Throwable t) {
            }
        });
    }

    public enum TYPE {
        PRODUCT, BANNER
    }
}
