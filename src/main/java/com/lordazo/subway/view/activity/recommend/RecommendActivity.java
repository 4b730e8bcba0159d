/*
 * Shows the recommendation list screen. onCreate builds the presenter and the list, and each
 * onResume asks the presenter for the list and sends a view log. The presenter hands the result
 * back through completeRecommendListAPI, which feeds the adapter. The adapter calls onItemSelected
 * when an entry is tapped, and the entry's content type picks which screen starts and with which
 * extras. The adapter exists only once initView has run, which onCreate does before onResume makes
 * the first fetch.
 */
package com.lordazo.subway.view.activity.recommend;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.BaseResponseInfo;
import com.lordazo.subway.network.vo.RecommInfo;
import com.lordazo.subway.util.NetworkUtil;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.etc.HybridUrl;
import com.lordazo.subway.view.activity.TabActivity;
import com.lordazo.subway.view.activity.main.PlanActivity;
import com.lordazo.subway.view.activity.main.hotplace.HotPlaceActivity;
import com.lordazo.subway.view.activity.main.hotplace.hotplacelist.HotPlaceListActivity;
import com.lordazo.subway.view.activity.place.PlaceDetailActivity;
import com.lordazo.subway.view.activity.webview.InsideWebViewActivity;
import com.lordazo.subway.view.adapter.recommend.RecommendAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecommendActivity extends TabActivity implements RecommendContract.View,
                                                              RecommendAdapter.OnListItemSelectedInterface {

    private static final String TAG = RecommendActivity.class.getSimpleName();

    /**
     * Created in onCreate. Its onStartPresenter must run before callGetRecommendListAPI, because
     * that step builds the repository the call goes through.
     */
    private RecommendPresenter presenter;
    /**
     * Set in initView. completeRecommendListAPI writes into it, so it must exist before a list
     * result comes back.
     */
    private RecommendAdapter recommendAdapter;

    @BindView(R.id.ll_bottom_menu) LinearLayout llTabBar;
    @BindView(R.id.tvBigTitle) TextView tvBigTitle;
    @BindView(R.id.text_top) TextView textTop;
    @BindView(R.id.recommend_list_view) RecyclerView recommendListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        initBottomMenu();
        // Binding comes after setContentView because the lookup searches the window's view tree
        // and throws when a required view is missing.
        ButterKnife.bind(this);
        presenter = new RecommendPresenter(this);
        presenter.onStartPresenter();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        // This runs on every resume, not only the first, so the list is fetched again and a new
        // view log is sent each time the screen comes back into view.
        tapImageChange(R.id.lin_tap_3);
        presenter.callGetRecommendListAPI();

        insertLogServiceView(); // 통계 삽입
    }

    @Override
    public void onItemSelected(View view, RecommInfo.Body.ContsList listItems) {
        // Only taps reported from a view whose class is exactly ImageView open anything; a
        // subclass of ImageView, or any other view, is ignored.
        if (view.getClass() == ImageView.class) {
            Intent intent;
            // Content types: 0 web view, 1 external link, 2 place, 3 bulletin, 4 trip tip, 5 plan, 6 schedule, 7 hot place list
            switch (listItems.getContsType()) {
                case "0":
                    intent = new Intent(RecommendActivity.this, InsideWebViewActivity.class);
                    // The link extra is added only when a URL is present; otherwise the web view
                    // screen starts without one.
                    if (listItems.getMoveUrl() != null) {
                        intent.putExtra("link_url", listItems.getMoveUrl());
                    }
                    startActivity(intent);
                    break;
                case "1":
                    // Hands the URL to whatever outside app handles ACTION_VIEW for it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(listItems.getMoveUrl())));
                    break;
                case "2":
                    intent = new Intent(RecommendActivity.this, PlaceDetailActivity.class);
                    intent.putExtra("pdId", listItems.getPoiId());
                    startActivity(intent);
                    break;
                case "3":
                    intent = new Intent(RecommendActivity.this, InsideWebViewActivity.class);
                    intent.putExtra("bbs", true);
                    // For a bulletin, the URL is built from the entry's bulletin number and the
                    // current language code, and the bbs flag is set as well.
                    intent.putExtra("link_url", NetworkUtil.getBBSurl(RecommendActivity.this, String.valueOf(listItems.getBbsSeq()), Utils.getLangCode()));
                    startActivity(intent);
                    break;
                case "4":
                    intent = new Intent(RecommendActivity.this, PlanActivity.class);
                    intent.putExtra("link_url", HybridUrl.getTripinfoTips(RecommendActivity.this, String.valueOf(listItems.getTripTipSeq())));
                    startActivity(intent);
                    break;
                case "5":
                    // Opens the plan screen with no link extra, unlike types 4 and 6.
                    startActivity(new Intent(this, PlanActivity.class));
                    break;
                case "6":
                    intent = new Intent(RecommendActivity.this, PlanActivity.class);
                    intent.putExtra("link_url", HybridUrl.getSchedule_(RecommendActivity.this, String.valueOf(listItems.getScheduleSeq())));
                    startActivity(intent);
                    break;
                case "7":
                    intent = new Intent(RecommendActivity.this, HotPlaceListActivity.class);
                    intent.putExtra("code", String.valueOf(listItems.getContsThemeSeq()));
                    // Passes the category list held in HotPlaceActivity's static field, with the
                    // theme number as the code and the entry's own sort order.
                    intent.putExtra("category", HotPlaceActivity.hotPlaceCateList);
                    intent.putExtra("title", "");
                    intent.putExtra("sort", listItems.getSortOrd());
                    startActivity(intent);
                    break;
            }
        }
    }

    @Override
    public void onClickClose() {

    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public void completeRecommendListAPI(RecommInfo data) {
        // The presenter sends null on failure, and a null result leaves the list as it is.
        if (data != null) {
            Log.d(TAG, data.toString());
            // Only the body's category list reaches the adapter.
            recommendAdapter.updateData(data.getBody().getCtgryList());
        }
    }

    @Override
    public void initView() {
        tvBigTitle.setTypeface(ResourcesCompat.getFont(this, R.font.notosanscjksc_medium));
        textTop.setTypeface(ResourcesCompat.getFont(this, R.font.notosanscjksc_regular));
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL); // recyclerview 가로 세로 세팅
        recommendListView.setLayoutManager(llm);
        // The activity is passed twice: as context and as the listener whose onItemSelected
        // receives taps.
        recommendAdapter = new RecommendAdapter(this, this);
        recommendAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
            }
        });
        recommendListView.setAdapter(recommendAdapter);
    }

    /**
     * Sends a view log for this menu with the language code and member id. Neither the reply nor a
     * failure is acted on, so the screen never waits for it.
     */
    private void insertLogServiceView() {
        RetrofitClient.get2().insertLogService(Utils.getLangCode(), StaticValue.user_memberId, StaticValue.LOG_MENU_CODE_09, "1").enqueue(new Callback<BaseResponseInfo>() {
            @Override
            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {
            }

            @Override
            public void onFailure(Call<BaseResponseInfo> call, Throwable t) {
            }
        });
    }
}
