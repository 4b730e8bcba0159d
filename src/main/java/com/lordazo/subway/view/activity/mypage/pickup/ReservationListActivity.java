/*
 * Shows the user's pickup reservations in a vertical list, acting as the view half of a presenter
 * pair. onCreate binds the views and creates the presenter, whose repository must exist before
 * onResume asks it for the list. Each resume shows the loading overlay and requests a fresh list,
 * and the presenter's callback hides the overlay and either fills the list or shows the empty
 * text. A payResult extra changes where the close and back actions lead.
 */
package com.lordazo.subway.view.activity.mypage.pickup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordazo.subway.R;
import com.lordazo.subway.network.vo.PickupReservationInfo;
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.view.activity.TabActivity;
import com.lordazo.subway.view.activity.mypage.MyPageActivity;
import com.lordazo.subway.view.adapter.mypage.pickup.ReservationRecyclerAdapter;

public class ReservationListActivity extends TabActivity implements ReservationContract.View {

    private ReservationPresenter presenter;
    private ReservationRecyclerAdapter adapter;
    /**
     * Read from the launching intent. When true, the next close or back press opens MyPageActivity
     * instead of finishing, and the flag is reset so a later press simply finishes.
     */
    private boolean payResult = false;

    @BindView(R.id.reservation_list_view)
    RecyclerView reservation_list_view;

    @BindView(R.id.empty_tv)
    TextView empty;

    @BindView(R.id.rel_loading)
    RelativeLayout rel_loading;

    @BindView(R.id.btBack)
    Button btBack;

    @Override
    public void initView() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pickup_reservation_list);
        ButterKnife.bind(this);

        presenter = new ReservationPresenter(this);
        // Must run before onResume calls callReservationList, because it creates the repository
        // that call uses.
        presenter.onStartPresenter();

        payResult = getIntent().getBooleanExtra("payResult", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The overlay stays visible until refreshReservationListView runs, which the presenter
        // calls on both success and failure.
        rel_loading.setVisibility(View.VISIBLE);
        presenter.callReservationList();
    }

    @Override
    public void refreshReservationListView(PickupReservationInfo vo) {
        rel_loading.setVisibility(View.GONE);
        // null comes from the presenter on a failed request; the overlay is already hidden, and
        // any list shown earlier is left as it was.
        if(vo == null)
            return;

        LogUtil.d("getReservationList:"+vo.getBody().getReservationList().size());

        // An empty list shows the empty text and hides the list view.
        if(vo.getBody().getReservationList().size() == 0) {
            empty.setVisibility(View.VISIBLE);
            reservation_list_view.setVisibility(View.GONE);
            return;
        }
        empty.setVisibility(View.GONE);
        reservation_list_view.setVisibility(View.VISIBLE);


        // A new layout manager and adapter are built on every refresh, so each resume replaces the
        // list instead of adding to it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivityContext(), LinearLayoutManager.VERTICAL, false);
        reservation_list_view.setLayoutManager(linearLayoutManager);
        adapter = new ReservationRecyclerAdapter(getActivityContext());
        adapter.setReservationList(vo.getBody().getReservationList());
        reservation_list_view.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    @OnClick(R.id.btBack)
    public void onClickClose() {
        // With payResult set, MyPageActivity is started with NEW_TASK and CLEAR_TOP; if it is
        // already in the task, CLEAR_TOP removes the activities above it, this one included.
        if(payResult) {
            payResult = false;
            Intent intent = new Intent(this, MyPageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Same branching as onClickClose, so the hardware back key and the back button lead to the
        // same place.
        if(payResult) {
            payResult = false;
            Intent intent = new Intent(this, MyPageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            finish();
        }
    }

}
