/*
 * Shows a four-column photo grid whose source depends on the "mode" extra: mode 4 loads a place's
 * tip photos, mode 1 loads chat photos page by page as the user scrolls, and modes 2 and 3 list
 * device images for picking. onCreate binds views, starts the presenter and then runs initView
 * directly or after a notice dialog whose answer is kept in PreferenceUtil; declining finishes the
 * activity. Server results come back through drawTipGridView or drawMovePhotoListView, which both
 * refill the one shared adapter. Picked device images are returned with result 789 or 790. Tapping
 * a server photo opens PhotoActivity at that position, and a finished tip upload reloads the grid
 * and makes the activity report 1005 when it closes.
 */
package com.lordazo.subway.view.activity.photo.gallary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.ingtalk.IngTalkImgDTO;
import com.lordazo.subway.model.dto.photo.GallaryImageDTO;
import com.lordazo.subway.model.dto.tip.TipImageDTO;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.view.activity.photo.PhotoActivity;
import com.lordazo.subway.view.activity.traveltip.upload.TravelTipUploadActivity;
import com.lordazo.subway.view.adapter.photo.gallary.PhotoGallaryAdapter;
import com.lordazo.subway.view.dialog.DialogFactory;
import com.lordazo.subway.wxapi.WXEntryActivity;

import java.util.ArrayList;

public class PhotoGallaryActivity extends Activity implements PhotoGallaryContract.View {

    /**
     * Both are overwritten in onCreate by getStringExtra, which gives null when the extra is
     * absent; pdid feeds tip requests and uploads, chattype feeds chat photo pages.
     */
    String pdid = "";
    String chattype = "";
    @BindView(R.id.rc_photo_gallary)
    RecyclerView gridImageListView;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.btn_ok)
    TextView btnOk;

    @BindView(R.id.btn_upload)
    ImageView btnTipUpload;

    private DisplayMetrics mMetrics;
    /**
     * Only page starts at 1; mode is set in onCreate. The scroll listener advances page, the
     * upload refresh and PhotoActivity reuse it.
     */
    private int mode,page = 1;

    private PhotoGallaryPresenter presenter;
    /**
     * Which of these three lists the adapter shows depends on mode.
     */
    private ArrayList<IngTalkImgDTO> gallaryImages = new ArrayList<>();
    private ArrayList<GallaryImageDTO> deviceImages = new ArrayList<>();
    private ArrayList<TipImageDTO> tipImages = new ArrayList<>();

    private Dialog dialog;
    private PhotoGallaryAdapter adapter;

    /**
     * Set when the upload screen (request 1005) returns, so leaving by back or close reports 1005
     * to the caller.
     */
    private boolean isUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_gallary);
        ButterKnife.bind(this);
        // A missing mode is treated as mode 1, the chat photo list.
        mode = getIntent().getIntExtra("mode",1);
        chattype = getIntent().getStringExtra("chattype");
        pdid = getIntent().getStringExtra("pdId");
        presenter = new PhotoGallaryPresenter(this);
        // Must run before initView, because onStartPresenter creates the repository that every
        // presenter call uses.
        presenter.onStartPresenter();

        DialogFactory dialogFactory = new DialogFactory(this);
        // First visit: the flag is cleared right after showing the dialog, so later launches skip
        // this branch whatever the user answers.
        if (PreferenceUtil.getFirstGallary()) {
            dialog = dialogFactory.getNoticeDialog(R.string.photo_first_info_title, R.string.photo_first_info, R.string.allow, R.string.not_allow, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    PreferenceUtil.setConfirmGallary(true);
                    initView();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    PreferenceUtil.setConfirmGallary(false);
                    finish();
                }
            });
            dialog.show();
            PreferenceUtil.setFirstGallary(false);
        } else if (!PreferenceUtil.getFirstGallary() && !PreferenceUtil.getConfirmGallary()) {
            dialog = dialogFactory.getNoticeDialog(R.string.notice, R.string.photo_first_info, R.string.cancel, R.string.setting, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    PreferenceUtil.setConfirmGallary(false);
                    finish();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    PreferenceUtil.setConfirmGallary(true);
                    initView();
                }
            });
            dialog.show();
        } else {
            // The user accepted earlier, so the grid is built at once.
            initView();
        }
    }

    @Override
    public void initView() {
        adapter = new PhotoGallaryAdapter();
        // Selection limit defaults to 9 and photosize to 0 when the caller passes none.
        adapter.setLimit(getIntent().getIntExtra("limit", 9));
        adapter.setPhotoSize(getIntent().getIntExtra("photosize", 0));
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        gridImageListView.setLayoutManager(layoutManager);
        gridImageListView.setAdapter(adapter);
        btnOk.setVisibility(View.GONE);
        btnTipUpload.setVisibility(View.VISIBLE);
        //mode에 따라 사진 목록 로드 및 버튼 표시 처리
        if (mode == 4) {
            presenter.callGetPoiPhotoAPI(pdid, page);
            tvTitle.setText(getIntent().getStringExtra("title"));
        } else if (mode == 1) {
            presenter.callGetFirstPhotoListAPI(chattype);
            tvTitle.setText(getString(R.string.photo));
            btnTipUpload.setVisibility(View.GONE);
            btnOk.setVisibility(View.GONE);
        } else if (mode == 2 || mode == 3) {
            // Device images load at once, with no callback, so the title count is known right
            // away, e.g. 120 images give the photo label followed by "(120)".
            deviceImages = presenter.getDeviceAllImages();
            adapter.setGallaryImageList(deviceImages);
            adapter.notifyDataSetChanged();
            tvTitle.setText(getString(R.string.photo) + "(" + deviceImages.size() + ")");
            btnOk.setVisibility(View.VISIBLE);
            btnTipUpload.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_back)
    @Override
    public void onClickClose() {
        if (isUpdate) {
            // 1005 matches the upload request code and tells the caller that tips changed.
            setResult(1005);
        }
        finish();
    }

    @OnClick(R.id.btn_ok)
    @Override
    public void onClickOK() {
        Intent intent = new Intent();
        intent.putExtra("uris", adapter.getSelectedImageList());
        // Mode 3 answers with 790, every other mode with 789, so the caller can tell the two
        // picking flows apart.
        setResult(mode == 3 ? 790 : 789, intent);
        finish();
    }

    @OnClick(R.id.btn_upload)
    @Override
    public void onClickUpload() {
        // Without a login the login screen opens with request 500; onActivityResult only reacts to
        // 1005, so this return does not reload the grid.
        if (StaticValue.isLogin) {
            Intent intent = new Intent(this, TravelTipUploadActivity.class);
            intent.putExtra("pdId",pdid);
            startActivityForResult(intent, 1005);
        } else {
            Intent intent = new Intent(this, WXEntryActivity.class);
            intent.putExtra("requestCode",500);
            startActivityForResult(intent, 500);
        }
    }

    @Override
    public void drawTipGridView(ArrayList<TipImageDTO> tipImages) {
        this.tipImages = tipImages;
        // Tip results are not paged, so the listener is removed to keep scrolling from requesting
        // chat pages.
        gridImageListView.removeOnScrollListener(scrollListener);
        adapter.setGallaryImageList(tipImages);
        adapter.setItemClickListener(moveItemClickListener);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void drawMovePhotoListView(ArrayList<IngTalkImgDTO> imgList, boolean isNew) {
        // isNew is true only for the first page (1501) and replaces the list; later pages (1502)
        // are appended.
        if (isNew) {
            gallaryImages = imgList;
        } else {
            gallaryImages.addAll(imgList);
        }
        tvTitle.setText(getString(R.string.photo) + "(" + gallaryImages.size() + ")");
        gridImageListView.addOnScrollListener(scrollListener);
        adapter.setGallaryImageList(gallaryImages);
        adapter.setItemClickListener(moveItemClickListener);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the tips at the current page whatever result code the upload screen returned.
        if (requestCode == 1005) {
            isUpdate = true;
            presenter.callGetPoiPhotoAPI(pdid, page);
        }
    }

    @Override
    public void onBackPressed() {
        if (isUpdate) {
            setResult(1005);
        }
        super.onBackPressed();
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    /**
     * Remembers the bottom position that last started a load, so the repeated onScrolled calls
     * while resting at the end ask for the next page once. Example: with 30 items, reaching
     * position 29 sets preLast to 29 and requests page 2; after 30 more arrive, reaching 59
     * requests page 3.
     */
    private int preLast;
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int lastItem = ((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            // Only fires when the last loaded item is visible.
            if (lastItem == gallaryImages.size() - 1) {
                if (preLast != lastItem) {
                    preLast = lastItem;
                    page++;
                    presenter.callGetPhotoListAPI(chattype, page);
                }
            }
        }
    };

    private View.OnClickListener moveItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(PhotoGallaryActivity.this, PhotoActivity.class);
            // Mode 4 sends the tip list; mode 1 sends the chat list with its chattype and current
            // page.
            if (mode == 4) {
                intent.putExtra("tipImages", tipImages);
            } else if (mode == 1) {
                intent.putExtra("listFromGallary", gallaryImages);
                intent.putExtra("chattype", chattype);
                intent.putExtra("page", page);
            }
            // The clicked view's tag holds its grid position and must be an Integer, or this cast
            // throws.
            intent.putExtra("position", (int) v.getTag());
            intent.putExtra("photo", true);
            startActivity(intent);
        }
    };
}
