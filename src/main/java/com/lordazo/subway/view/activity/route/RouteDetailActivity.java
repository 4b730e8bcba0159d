/*
 * Shows the step-by-step detail of one public-transit route in a list, with the start and end
 * names cut down to a few lines. On create it binds the views and attaches an adapter whose
 * observer toggles a no-result notice. It then starts the presenter and takes one of two paths,
 * chosen by the searchType extra. A nonzero value fills station coordinates from
 * StaticValue.betweenCityInfos and asks the presenter for the detail, which returns through
 * completeRouteDetailAPI. Zero shows the route already held in StaticValue.path, named by intent
 * extras, so the matching StaticValue field must be set before this screen starts.
 */
package com.lordazo.subway.view.activity.route;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.route.RouteSearchDetailDTO;
import com.lordazo.subway.model.dto.route.RouteSearchLocationDTO;
import com.lordazo.subway.network.vo.PubTransPathDetailInfo;
import com.lordazo.subway.network.vo.PubTransPathInfo;
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.view.adapter.route.RouteSearchDetailAdapter;

import java.util.ArrayList;

public class RouteDetailActivity extends FragmentActivity implements View.OnClickListener, RouteDetailContract.View {

    @BindView(R.id.frag_route_search_in)
    RecyclerView recyclerView;
    @BindView(R.id.in_back_btn)
    ImageButton backButton;
    @BindView(R.id.text_empty)
    TextView emptyView;


    @BindView(R.id.route_detail_start)
    TextView routeDetailStartTV;
    @BindView(R.id.route_detail_end)
    TextView routeDetailEndTV;

    private RouteSearchDetailAdapter searchDetailAdapter;
    private ArrayList<RouteSearchDetailDTO> dtoArrayList;
    /**
     * Created with this activity as its view; it must be started before any request, because
     * starting it builds the repository it uses.
     */
    private RouteDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_detail);

        ButterKnife.bind(this);

        dtoArrayList = new ArrayList<>();

        backButton.setOnClickListener(this);

        // recycler layout 의 방향지정(세로 리니어)
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // 기본 adapter 설정
        searchDetailAdapter = new RouteSearchDetailAdapter(this);
        // Refreshes the empty notice whenever the adapter reports a full change, an insertion or a
        // removal.
        searchDetailAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                checkEmpty();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                checkEmpty();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                checkEmpty();
            }
        });
        recyclerView.setAdapter(searchDetailAdapter);

        presenter = new RouteDetailPresenter(this);
        // Starting here, before the searchType branch, ensures the repository exists when
        // callPostRouteDetailAPI runs further down.
        presenter.onStartPresenter();


        /* 경로 text 라인 제한 재설정 한다 */
        routeDetailStartTV.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Runs after layout, when getLineCount and getLayout have values; getLayout can be
            // null before the view is laid out.
            public void onGlobalLayout() {
                // draw 과정이 끝나면 호출된다.
                // 더이상 화면에 그릴 필요가 없으므로 리스너를 제거한다.
                routeDetailStartTV.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                /*  텍스트 라인의 유효성 체크(2라인까지 유지)  */
                if (routeDetailStartTV.getLineCount() > 2) {
                    LogUtil.d("Line[" + routeDetailStartTV.getLineCount() + "]" + routeDetailStartTV.getText());
                    // Cuts at the offset getLineEnd(2) returns, three characters short, then
                    // appends "..."; e.g. an offset of 40 keeps characters 0 to 36 and adds three
                    // dots, 40 characters in all.
                    int lineEndIndex = routeDetailStartTV.getLayout().getLineEnd(2);
                    String subString = routeDetailStartTV.getText().subSequence(0, lineEndIndex - 3) + "...";
                    routeDetailStartTV.setText(subString);
                }
            }
        });
        // Same one-shot truncation for the end text, with its own listener.
        routeDetailEndTV.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // draw 과정이 끝나면 호출된다.
                // 더이상 화면에 그릴 필요가 없으므로 리스너를 제거한다.
                routeDetailEndTV.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                /*  텍스트 라인의 유효성 체크(2라인까지 유지)  */
                if (routeDetailEndTV.getLineCount() > 2) {
                    LogUtil.d("Line[" + routeDetailEndTV.getLineCount() + "]" + routeDetailEndTV.getText());
                    int lineEndIndex = routeDetailEndTV.getLayout().getLineEnd(2);
                    String subString = routeDetailEndTV.getText().subSequence(0, lineEndIndex - 3) + "...";
                    routeDetailEndTV.setText(subString);
                }
            }
        });


        // Nonzero requests detail for the route in StaticValue.betweenCityInfos; zero shows
        // StaticValue.path as it is.
        int searchType = getIntent().getExtras().getInt("searchType");

        if (searchType != 0) {

            /* 교통경로 상세정보 API 호출 */
            PubTransPathInfo.Obj obj = StaticValue.betweenCityInfos;
            try {
                double sx = obj.getSx();
                double sy = obj.getSy();
                double ex = obj.getEx();
                double ey = obj.getEy();

                // A zero coordinate leaves the earlier StaticValue.startStation in place; e.g. sx
                // 127.0 with sy 0 skips the assignment, so the request reuses the station stored
                // before.
                if (sx != 0 && sy != 0)
                    StaticValue.startStation = new RouteSearchLocationDTO(String.valueOf(sx), String.valueOf(sy));

                if (ex != 0 && ey != 0)
                    StaticValue.endStation = new RouteSearchLocationDTO(String.valueOf(ex), String.valueOf(ey));

                // All four locations are read from StaticValue at call time; the answer comes back
                // later through completeRouteDetailAPI.
                presenter.callPostRouteDetailAPI(StaticValue.startLocation, StaticValue.endLocation, StaticValue.startStation, StaticValue.endStation);
            } catch (Exception e) {
            }
        } else {
            Intent intent = getIntent();
            String start = intent.getStringExtra("KEY_ROUTE_START");
            String end = intent.getStringExtra("KEY_ROUTE_END");
            routeDetailStartTV.setText(start);
            routeDetailEndTV.setText(end);

            // The intent's names are written into the shared path's info before the adapter gets
            // it, so the shared object itself changes.
            PubTransPathInfo.Path path = StaticValue.path;
            path.getInfo().setFirstStartStation(start);
            path.getInfo().setLastEndStation(end);

            searchDetailAdapter.updateData(path);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        }
    }

    /**
     * 결과가 없으면 빈 화면 안내 문구를 표시
     */
    private void checkEmpty() {
        emptyView.setVisibility(searchDetailAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        emptyView.setText(R.string.st_no_result_wayfind);
    }

    @Override
    public void completeRouteDetailAPI(PubTransPathDetailInfo pubTransPathDetailInfo) {
        LogUtil.d("completeRouteDetailAPI");

        try {
            // Names come from the shared locations, not from the response, and are set even when
            // the response is null.
            routeDetailStartTV.setText(StaticValue.startLocation.locationName);
            routeDetailEndTV.setText(StaticValue.endLocation.locationName);
        } catch (Exception e) {
        }

        // A failed request arrives as null and shows the no-result notice.
        if (pubTransPathDetailInfo == null) {
            checkEmpty();
            return;
        }
        // The adapter receives both the summary held in StaticValue and the fetched detail.
        searchDetailAdapter.updateData2(StaticValue.betweenCityInfos, pubTransPathDetailInfo);
    }

    /**
     * Empty bodies satisfy the contract; nothing calls for work here.
     */
    @Override
    public void onClickClose() {

    }

    @Override
    public void initView() {

    }

    @Override
    public Context getActivityContext() {
        // The presenter uses this context to build its repository.
        return this;
    }
}
