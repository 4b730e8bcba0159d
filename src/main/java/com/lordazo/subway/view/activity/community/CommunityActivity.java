/*
 * Shows a paged community feed in a vertical list and opens search, travel talk, place details or
 * photos from it. onCreate binds the views and builds the presenter, whose onStartPresenter must
 * run before any request because it creates the repository. It then sets up the list in initView
 * and asks for page 1. A successful page goes to the adapter and triggers a new-talk request,
 * whose count shows or hides the dot badge. Scrolling to the bottom asks for the next page, and
 * onResume re-logs the view and turns both buttons on or off by network state.
 */
package com.lordazo.subway.view.activity.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flurry.android.FlurryAgent;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.community.CommunityDTO;
import com.lordazo.subway.model.dto.tip.TipImageDTO;
import com.lordazo.subway.model.dto.tip.TipListDTO;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.BaseResponseInfo;
import com.lordazo.subway.network.vo.CommunityInfo;
import com.lordazo.subway.network.vo.NewTalkInfo;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.view.activity.TabActivity;
import com.lordazo.subway.view.activity.main.talk.IngTalkActivity;
import com.lordazo.subway.view.activity.photo.PhotoActivity;
import com.lordazo.subway.view.activity.place.PlaceDetailActivity;
import com.lordazo.subway.view.activity.subway.search.SubwaySearchActivity;
import com.lordazo.subway.view.adapter.community.CommunityAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommunityActivity extends TabActivity implements View.OnClickListener, CommunityContract.View,
        CommunityAdapter.OnListItemSelectedInterface {

    private static final String TAG = CommunityActivity.class.getSimpleName();

    /**
     * Created in onCreate and kept for the activity's life; every request and every result goes
     * through it.
     */
    private CommunityPresenter presenter;

    private CommunityAdapter recommendAdapter;

    /**
     * page starts at 1 and only ever grows, in the scroll listener. totalCnt stays 30 and is sent
     * unchanged with every request.
     */
    private int page = 1, totalCnt = 30;

    @BindView(R.id.tv_finder)
    TextView tv_finder;

    @BindView(R.id.iv_talk)
    ImageView ivTalk;

    /**
     * Badge on the talk button, shown only while the new-talk list count is above zero.
     */
    @BindView(R.id.iv_dot)
    ImageView iv_dot;

    @BindView(R.id.community_list_view)
    RecyclerView communityListView;

    private int imagePostion = 0;

    private TipListDTO tipListDTO = new TipListDTO();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the annotated views
        // inside it.
        setContentView(R.layout.activity_community);
        ButterKnife.bind(this);

        initBottomMenu();

        // onStartPresenter must come before any call* method, because it creates the repository
        // those methods use.
        presenter = new CommunityPresenter(this);
        presenter.onStartPresenter();

        // These listeners are set again, or removed, by checkNetAndProcess on every onResume.
        tv_finder.setOnClickListener(this);
        ivTalk.setOnClickListener(this);

        // Runs before the first request, so recommendAdapter exists by the time
        // completeCommunityListAPI uses it.
        initView();

        //커뮤니티 메인 api
        presenter.callGetCommunityListAPI(page, totalCnt);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes this screen's tab id to TabActivity's tapImageChange each time the screen returns
        // to the front.
        tapImageChange(R.id.lin_tap_4);

        // Sends a view log with menu code 10 and flag "1" on every resume, not just on first
        // creation.
        insertLogServiceView();

        // 네트워크 상태에 따라 버튼 활성화 설정
        checkNetAndProcess();
    }

    @Override
    public void onClick(View v) {
        // Each branch first logs its menu code, 32 for the finder and 30 for talk, and then
        // navigates.
        switch (v.getId()) {
            case R.id.tv_finder:
                insertComLogcityService(StaticValue.LOG_MENU_CODE_32);
                onClickFinder();
                break;

            case R.id.iv_talk:
                FlurryAgent.logEvent("여행톡");
                insertComLogcityService(StaticValue.LOG_MENU_CODE_30);
                onClickTalk();
                break;

        }
    }

    /**
     * Reads StaticValue.isNetworkEnable at resume time only, so a change in network state takes
     * effect the next time the screen resumes. Offline, both buttons are disabled and lose their
     * listener, so taps do nothing. Online, this activity is set as the listener again.
     */
    private void checkNetAndProcess() {
        if (!StaticValue.isNetworkEnable) {
            findViewById(R.id.tv_finder).setEnabled(false);
            findViewById(R.id.tv_finder).setOnClickListener(null);
            findViewById(R.id.iv_talk).setEnabled(false);
            findViewById(R.id.iv_talk).setOnClickListener(null);
        } else {
            findViewById(R.id.tv_finder).setEnabled(true);
            findViewById(R.id.tv_finder).setOnClickListener(this);
            findViewById(R.id.iv_talk).setEnabled(true);
            findViewById(R.id.iv_talk).setOnClickListener(this);
        }
    }

    // 파인더 클릭 이벤트
    public void onClickFinder() {
        Intent intent = new Intent(CommunityActivity.this, SubwaySearchActivity.class);
        startActivity(intent);
    }

    // 여행톡 클릭 이벤트
    public void onClickTalk() {
        Intent talkIntent = new Intent(CommunityActivity.this, IngTalkActivity.class);
        // Starts the talk screen with FLAG_ACTIVITY_NEW_TASK rather than as a normal child of this
        // activity.
        talkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(talkIntent);
    }

    @Override
    public void completeCommunityListAPI(CommunityInfo communityInfo) {
        // The presenter passes null when the request fails; then the list is left as it was and no
        // new-talk request is made.
        if (communityInfo != null) {
            Log.d(TAG, communityInfo.toString());
            // Relies on getBody() being non-null whenever communityInfo is non-null.
            recommendAdapter.updateData(communityInfo.getBody().getCommunities());

            //New Talk API 호출
            presenter.callGetNewTalkListAPI(PreferenceUtil.getNewTalk());
        }
    }

    @Override
    public void completeNewTalkListAPI(NewTalkInfo newTalkInfo) {
        // A failed new-talk request arrives as null and leaves the badge in its current state.
        if (newTalkInfo == null) {
            return;
        }
        // For example, a list count of 3 shows the badge and 0 hides it with GONE, so it takes no
        // space.
        if (newTalkInfo.getBody().getListCnt() > 0) {
            iv_dot.setVisibility(View.VISIBLE);
        } else {
            iv_dot.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        tv_finder.setTypeface(ResourcesCompat.getFont(this, R.font.notosanscjksc_demilight));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        communityListView.setLayoutManager(linearLayoutManager);
        // The activity is passed twice: as a context and as the OnListItemSelectedInterface
        // listener that receives item taps.
        recommendAdapter = new CommunityAdapter(CommunityActivity.this, this);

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

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                Log.d(TAG, "");
            }
        });
        communityListView.setAdapter(recommendAdapter);

        communityListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // canScrollVertically(1) is false when the list cannot move further down, that is,
                // when the last item is fully in view.
                if (!recyclerView.canScrollVertically(1)) {
                    // Only the idle state counts, so one request fires per scroll that
                    // stops at the bottom. The page is advanced before the call, so the first such
                    // event asks for page 2. It advances whether or not that request succeeds.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        Log.d("-----", "end");
                        //커뮤니티 메인 api
                        presenter.callGetCommunityListAPI(++page, totalCnt);

                    }
                }
            }
        });
    }

    @Override
    public Context getActivityContext() {
        // The presenter uses this context to build its CommunityRepository in onStartPresenter.
        return this;
    }

    @Override
    public void onClickClose() {

    }

    // 여행 장소, 카페 등 클릭 이벤트 처리 리스너
    @Override
    public void onItemSelectedForPOI(View v, CommunityDTO communityDTO) {

        // Opens the place detail screen for the tapped item's pdId.
        Intent nextAct = new Intent(CommunityActivity.this, PlaceDetailActivity.class);
        nextAct.putExtra("pdId", communityDTO.community.getPdId());//pdId
        startActivity(nextAct);
    }

    // 맛집, 카페 댓글 클릭 이벤트 처리 리스너
    @Override
    public void onItemSelectedForReply(View v, CommunityDTO communityDTO) {

        Intent nextAct = new Intent(CommunityActivity.this, PlaceDetailActivity.class);
        nextAct.putExtra("pdId", communityDTO.community.getPdId());//pdId
        // Same target as onItemSelectedForPOI, plus a "recommend" flag set to true.
        nextAct.putExtra("recommend", true);
        startActivity(nextAct);

    }

    // 사진 보기 클릭 이벤트 처리 리스너
    @Override
    public void onItemSelectedForPotos(View v, ArrayList<TipImageDTO> tipImageDTOs, int position) {
        // Passes the whole image list and the tapped index so PhotoActivity can open at that
        // photo.
        Intent intent = new Intent(CommunityActivity.this, PhotoActivity.class);
        intent.putExtra("tipImages", tipImageDTOs);
        intent.putExtra("position", position);
        intent.putExtra("photo", true);
        startActivity(intent);
    }

    /**
     * Sends a menu-tap log with flag "0" for the current member and language. Both callbacks are
     * empty, so the result or a failure has no effect on the screen.
     */
    private void insertComLogcityService(String menuCode) {
        RetrofitClient.get2().insertLogService(Utils.getLangCode(), StaticValue.user_memberId, menuCode, "0").enqueue(new Callback<BaseResponseInfo>() {
            @Override
            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {

            }

            @Override
            public void onFailure(Call<BaseResponseInfo> call, Throwable t) {

            }
        });
    }

    private void insertLogServiceView() {
        // Same log request as insertComLogcityService, but with the fixed menu code
        // LOG_MENU_CODE_10 and flag "1" to mark a screen view.
        RetrofitClient.get2().insertLogService(Utils.getLangCode(), StaticValue.user_memberId, StaticValue.LOG_MENU_CODE_10, "1").enqueue(new Callback<BaseResponseInfo>() {
            @Override
            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {
            }

            @Override
            public void onFailure(Call<BaseResponseInfo> call, Throwable t) {

            }
        });
    }
}
