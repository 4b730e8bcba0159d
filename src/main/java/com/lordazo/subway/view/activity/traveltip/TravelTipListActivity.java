/*
 * Shows the travel tips of one place in a vertical list and lets the user delete their own tip or
 * write a new one. onCreate reads the place id, starts the presenter, builds the adapter and asks
 * for the list. The presenter's answer arrives in completeTipList, which fills the adapter and
 * toggles the empty text. The same pdId field feeds the list call, the delete call and the upload
 * screen, so it must be read before any of them.
 */
package com.lordazo.subway.view.activity.traveltip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.tip.TipDTO;
import com.lordazo.subway.model.dto.tip.TipListDTO;
import com.lordazo.subway.view.activity.traveltip.upload.TravelTipUploadActivity;
import com.lordazo.subway.view.adapter.traveltip.TravelTipRecyclerAdapter;
import com.lordazo.subway.wxapi.WXEntryActivity;

import java.util.ArrayList;

/**
 * Every travel tip of the place in extra "pdId". Writing and editing a tip come back with request
 * 1005, which reloads the list; the caller reloads its place on 1005 as well.
 */
public class TravelTipListActivity extends Activity implements TravelTipListContract.View {
    private TravelTipListPresenter presenter;
    private TravelTipRecyclerAdapter adapter;
    private String pdId;

    @BindView(R.id.rv_tip_list)
    RecyclerView rvTipList;
    @BindView(R.id.tv_tip_list_empty)
    TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_tip_list);
        ButterKnife.bind(this);

        pdId = getIntent().getStringExtra("pdId");
        presenter = new TravelTipListPresenter(this);
        // The presenter creates its repository here, and an API call made before this would find
        // no repository.
        presenter.onStartPresenter();

        initView();
        presenter.callGetTipListAPI(pdId);
    }

    /**
     * The delete button's tag holds the tip's seq.
     */
    @Override
    public void initView() {
        adapter = new TravelTipRecyclerAdapter();
        adapter.setItemDeleteMyTipClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is reloaded here: once the delete answers, the list arrives through
                // completeTipList like a plain list call.
                presenter.callDeleteMyTipAPI(String.valueOf(view.getTag()), pdId);
            }
        });
        rvTipList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvTipList.setAdapter(adapter);
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    @OnClick(R.id.btn_tip_list_close)
    public void onClickClose() {
        finish();
    }

    /**
     * Writing needs a login, the same way as on the place screen.
     */
    @Override
    @OnClick(R.id.btn_tip_list_write)
    public void onClickWriteTip() {
        if (StaticValue.isLogin) {
            Intent intent = new Intent(this, TravelTipUploadActivity.class);
            intent.putExtra("pdId", pdId);
            // Request 1005 is the code onActivityResult matches to reload the list.
            startActivityForResult(intent, 1005);
        } else {
            Intent intent = new Intent(this, WXEntryActivity.class);
            // When not logged in, the login screen opens with 500 both as an extra and as the
            // request code, and no reload follows that result here.
            intent.putExtra("requestCode", 500);
            startActivityForResult(intent, 500);
        }
    }

    @Override
    public void completeTipList(TipListDTO tipListDTO) {
        // A missing tip list is shown as an empty one, so the empty text appears and the adapter
        // never gets null.
        ArrayList<TipDTO> tips = tipListDTO.getTips() != null ? tipListDTO.getTips() : new ArrayList<TipDTO>();
        adapter.setTipDTO(tips);
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(tips.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This reloads on 1005 whatever the result code is, so backing out of the upload screen
        // also refreshes the list.
        if (requestCode == 1005) {
            presenter.callGetTipListAPI(pdId);
        }
    }
}
