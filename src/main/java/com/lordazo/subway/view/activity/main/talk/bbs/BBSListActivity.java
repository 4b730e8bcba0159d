/*
 * Shows a list of board posts in a RecyclerView, loading pages through BBSListPresenter and
 * collecting them in bbsItemList. Tapping an item opens the post in a web view. The write button
 * opens the upload screen when logged in, or the login screen otherwise. Returning from the post
 * or the upload screen clears the list and reloads it. On close or back the activity returns
 * result code 400 with isChanged, which is true only when the latest result came from the upload
 * request.
 */
package com.lordazo.subway.view.activity.main.talk.bbs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.bbs.BBSListDTO;
import com.lordazo.subway.model.dto.ingtalk.IngTalkBBSDTO;
import com.lordazo.subway.model.dto.ingtalk.IngTalkCateDTO;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.view.activity.main.talk.bbs.upload.BBSUploadActivity;
import com.lordazo.subway.view.activity.webview.InsideWebViewActivity;
import com.lordazo.subway.view.adapter.bbs.BBSRecyclerAdapter;
import com.lordazo.subway.wxapi.WXEntryActivity;

import java.util.ArrayList;

public class BBSListActivity extends Activity implements BBSListContract.View {

    @BindView(R.id.rc_bbs_list) RecyclerView bbsListView;

    /**
     * Grows as pages load and is cleared before each reload.
     */
    private ArrayList<IngTalkBBSDTO> bbsItemList = new ArrayList<>();
    /**
     * Category list from the "cate" extra, passed on unchanged to the upload screen.
     */
    private ArrayList<IngTalkCateDTO> origin;
    private BBSRecyclerAdapter adapter;
    private BBSListPresenter presenter;
    private boolean isChanged;
    /**
     * Counts scroll-triggered loads. It is capped at two and never reset, so scrolling requests at
     * most two extra pages over the activity's life.
     */
    private int callCount = 0;

    private View.OnClickListener bbsItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            IngTalkBBSDTO item = (IngTalkBBSDTO) v.getTag();
            Intent intent = new Intent(BBSListActivity.this, InsideWebViewActivity.class);
            // The post link carries the item's seq, the current language code and the logged-in
            // member id as query parameters.
            intent.putExtra("link_url", "http://www.bbs-host.example/v2/talk/bbs/" + item.getSeq() + "?langSelCd=" + Utils.getLangCode() + "&memberId=" + StaticValue.user_memberId);
            intent.putExtra("bbs", true);
            intent.putExtra("seq", String.valueOf(item.getSeq()));
            // Request code 18 makes onActivityResult reload the list when the web view returns.
            startActivityForResult(intent, 18);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbslist);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Unchecked cast; the value is null if the extra is absent, and it is only forwarded to
        // the upload screen.
        origin = (ArrayList<IngTalkCateDTO>) intent.getSerializableExtra("cate");

        // The presenter must be started before initView and the first load, because
        // onStartPresenter creates the repository that every load call uses.
        presenter = new BBSListPresenter(this);
        presenter.onStartPresenter();
        initView();
        presenter.callBBSItemListAPI();
    }

    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        bbsListView.setLayoutManager(manager);
        bbsListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastPosition = lm.findLastVisibleItemPosition();

                // Loads only when the last visible adapter position equals bbsItemList.size(), one
                // past the last loaded post's index. For example, with 20 posts it fires at
                // position 20.
                if(lastPosition == bbsItemList.size()) {
                    if(callCount < 2) {
                        presenter.callBBSItemListAPI();
                        callCount ++;
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        adapter = new BBSRecyclerAdapter();
        adapter.setBBSItemClickListener(bbsItemClickListener);
        bbsListView.setAdapter(adapter);
    }

    @Override
    public void refreshListView(BBSListDTO bbsList) {
        // The first page replaces the list reference with the DTO's list, and later pages are
        // appended to it. The adapter is handed the same list each time and told the whole data
        // set changed.
        if(bbsItemList.size() != 0) {
            bbsItemList.addAll(bbsList.getBbsList());
        } else {
            bbsItemList = bbsList.getBbsList();
        }
        adapter.setBBSItemList(bbsItemList);
        adapter.notifyDataSetChanged();
    }

    @Override
    @OnClick(R.id.btn_go_top)
    public void onClickGoTop() {
        bbsListView.scrollToPosition(0);
    }

    @Override
    @OnClick(R.id.btn_back)
    public void onClickClose() {
        Intent intent = new Intent();
        intent.putExtra("isChanged", isChanged);
        // Result code 400 carries isChanged back to the caller.
        setResult(400, intent);
        finish();
    }

    @Override
    @OnClick(R.id.btn_write)
    public void onClickGoUpload() {
        // Request 1003 marks the login screen. Its result resets isChanged but does not reload the
        // list.
        if(StaticValue.isLogin) {
            Intent intent = new Intent(this, BBSUploadActivity.class);
            intent.putExtra("cate", origin);
            startActivityForResult(intent, 1000);
        } else {
            Intent intent = new Intent(this, WXEntryActivity.class);
            intent.putExtra("requestCode", 1003);
            startActivityForResult(intent, 1003);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // isChanged reflects only the latest result, because any result other than 1000 resets it.
        // For example, uploading and then viewing a post leaves it false.
        if(requestCode == 1000) {
            isChanged = true;
        } else {
            isChanged = false;
        }

        if(requestCode == 1000 || requestCode == 18) {
            // Clearing first makes refreshListView take its replace branch for the reloaded first
            // page instead of appending a duplicate.
            bbsItemList.clear();
            presenter.callBBSItemListAPI();
        }
    }

    @Override
    public void onBackPressed() {
        // Mirrors onClickClose so the back key also returns 400 with isChanged.
        Intent intent = new Intent();
        intent.putExtra("isChanged", isChanged);
        setResult(400, intent);
        super.onBackPressed();
    }

    @Override
    public Context getActivityContext() {
        return this;
    }
}
