/*
 * Runs the screen for writing a board post with a title, body text, up to a gallery's worth of
 * photos and one category. onCreate reads the category list from the "cate" extra, binds the
 * views, then starts the presenter so its repository exists before any upload. initView runs last
 * because it reads both the bound views and the list. Picked photo paths collect in filePaths and
 * are redrawn as removable thumbnails. The category sheet slides in and out over blankView, whose
 * visibility marks whether the sheet is open. A valid upload goes through the presenter, which
 * calls completeUpload on success.
 */
package com.lordazo.subway.view.activity.main.talk.bbs.upload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.ingtalk.IngTalkCateDTO;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.etc.AnimationHelper;
import com.lordazo.subway.view.activity.photo.gallary.PhotoGallaryActivity;
import com.lordazo.subway.wxapi.WXEntryActivity;

import java.io.File;
import java.util.ArrayList;

public class BBSUploadActivity extends Activity implements BBSUploadContract.View{
    @BindView(R.id.ll_bbs_photo_container) LinearLayout llPhotoContainer;
    @BindView(R.id.ll_category_parent)     LinearLayout categoryParent;
    @BindView(R.id.view_blank)             View blankView;
    @BindView(R.id.et_bbs_upload)          EditText etContent;
    @BindView(R.id.et_bbs_title)           EditText etTitle;
    @BindView(R.id.tv_category)            TextView tvCategory;
    @BindView(R.id.sv_category)            ScrollView categoryScrollView;
    private ArrayList<String>              filePaths = new ArrayList<>();
    private ArrayList<IngTalkCateDTO>      categoryDataList = new ArrayList<>();
    private BBSUploadPresenter             presenter;
    /**
     * Sent as the category; initView sets it to the first list entry, whose name the label shows
     * at start, and picking from the sheet replaces it.
     */
    private String                         cateId = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbsupload);
        // The extra replaces the empty list the field started with, so every later read of
        // categoryDataList sees what the caller sent.
        categoryDataList = (ArrayList<IngTalkCateDTO>)getIntent().getSerializableExtra("cate");
        // Binding must come before initView, which writes to tvCategory and posts work to
        // categoryScrollView.
        ButterKnife.bind(this);
        presenter = new BBSUploadPresenter(this);
        presenter.onStartPresenter();
        initView();
    }

    @Override
    public void initView() {
        // With an empty list the label falls back to a string resource and cateId keeps its
        // default "1".
        tvCategory.setText((categoryDataList.size() > 0) ? categoryDataList.get(0).getName() : getResources().getString(R.string.filter_bbs02));
        if(categoryDataList.size() > 0) {
            cateId = String.valueOf(categoryDataList.get(0).getCateSeq());
        }
        // Posting waits until the first layout pass, when getHeight returns the measured height.
        // Moving the sheet down by its own height parks it out of view until upDown(true) slides
        // it back.
        categoryScrollView.post(new Runnable() {
            @Override
            public void run() {
                categoryScrollView.setTranslationY(categoryScrollView.getHeight());
            }
        });
    }

    @OnClick(R.id.btn_photo)
    @Override
    public void onClickGoPhoto() {
        // When logged in, the gallery is opened in mode 2 and told how many photos are already
        // picked; 789 is the request code onActivityResult matches. Otherwise the login screen
        // opens with request code 1003, which onActivityResult does not act on, so the user taps
        // again once logged in.
        if(StaticValue.isLogin) {
            Intent intent = new Intent(this, PhotoGallaryActivity.class);
            intent.putExtra("mode", 2);
            intent.putExtra("photosize", filePaths.size());
            startActivityForResult(intent, 789);
        }else{
            Intent loginIntent = new Intent(this, WXEntryActivity.class);
            loginIntent.putExtra("ingtalk", true);
            loginIntent.putExtra("requestCode", 1003);
            startActivityForResult(loginIntent, 1003);
        }
    }

    @OnClick(R.id.btn_back)
    @Override
    public void onClickClose() {
        // Closes the keyboard first so it does not stay up after the screen is gone.
        Utils.hideSoftKeyboard(this);
        finish();
    }

    @OnClick(R.id.tv_done)
    @Override
    public void onClickUpload() {
        String content = etContent.getText().toString();
        String title = etTitle.getText().toString();
        // The title must be 5 to 30 characters long: "Hello" (5) passes, "Hiya" (4) and any title
        // of 31 characters fail. Beyond that, either body text or at least one photo is enough.
        if(title.length() > 4 && title.length() < 31) {
            if (content.length() > 0 || filePaths.size() > 0) {
                presenter.callBBSUploadAPI(cateId, content, title, filePaths);
            } else {
                Toast.makeText(this, R.string.input_text, Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(this, R.string.input3to30, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btn_upload_category)
    @Override
    public void onClickShowCategory() {
        // The sheet's rows are rebuilt on every open, and clearing first keeps them from piling
        // up.
        categoryParent.removeAllViews();
        for(int i = 0 ; i<categoryDataList.size() ; i++) {
            final IngTalkCateDTO item = categoryDataList.get(i);
            RelativeLayout custom = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.view_custom_textview, null);
            TextView tvCustom = (TextView)custom.findViewById(R.id.tv_custom);
            tvCustom.setText(item.getName());
            tvCustom.setTag(Integer.valueOf(item.getCateSeq()));
            // The current choice is found by matching names, so two categories with the same name
            // would both be highlighted.
            if(tvCategory.getText().toString().equals(item.getName())){
                tvCustom.setTextColor(0xFF5984FF);
            }
            // Picking a row updates the label and cateId together and closes the sheet the same
            // way onClickHideCategory does.
            tvCustom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvCategory.setText(item.getName());
                    AnimationHelper.get(BBSUploadActivity.this).upDown(false, categoryScrollView);
                    cateId = String.valueOf(item.getCateSeq());
                    blankView.setVisibility(View.GONE);
                }
            });
            categoryParent.addView(custom);
        }
        // A visible blankView both catches taps outside the sheet and tells onBackPressed that the
        // sheet is open.
        blankView.setVisibility(View.VISIBLE);
        AnimationHelper.get(this).upDown(true, categoryScrollView);

    }

    @OnClick(R.id.view_blank)
    @Override
    public void onClickHideCategory() {
        AnimationHelper.get(this).upDown(false, categoryScrollView);
        blankView.setVisibility(View.GONE);
    }

    @Override
    public void onDrawBottomPhotoList() {
        // Every change redraws the whole strip from filePaths, so the views always follow the
        // list.
        llPhotoContainer.removeAllViews();
        if(filePaths != null) {
            for (int i = 0; i < filePaths.size(); i++) {
                View v = LayoutInflater.from(this).inflate(R.layout.view_photo_list_child, null);
                ((ImageView) v.findViewById(R.id.iv_photo)).setImageBitmap(BitmapFactory.decodeFile(new File(filePaths.get(i)).getAbsolutePath()));
                Button btnDelete = (Button) v.findViewById(R.id.btn_delete);
                // The path is stored as the tag, and remove(Object) drops the first equal entry.
                // If one path was picked twice, each tap removes one copy.
                btnDelete.setTag(filePaths.get(i));
                btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        filePaths.remove(view.getTag());
                        onDrawBottomPhotoList();
                    }
                });
                llPhotoContainer.addView(v);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open category sheet first, and only a second press leaves the screen.
        if(blankView.getVisibility() == View.VISIBLE){
            AnimationHelper.get(this).upDown(false, categoryScrollView);
            blankView.setVisibility(View.GONE);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 789) {
            try {
                // With no photos yet, the returned list replaces filePaths. Otherwise the new
                // paths are added after the ones already picked.
                if(filePaths.size() == 0) {
                    filePaths = data.getStringArrayListExtra("uris");
                }else{
                    filePaths.addAll(data.getStringArrayListExtra("uris"));
                }
                onDrawBottomPhotoList();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void completeUpload() {
        // Result code 1000 tells the calling screen that a post was uploaded.
        setResult(1000);
        finish();
    }

    @Override
    public Context getActivityContext() {
        // Used by the presenter to build its repository.
        return BBSUploadActivity.this;
    }
}
