/*
 * Collects the text and photos for a travel tip and hands them to a presenter, which either
 * creates a new tip or edits an existing one. The intent supplies the pdId. For an edit it also
 * supplies the current text and the tip's server images, and the text alone is what switches the
 * screen into edit mode. Newly picked local photo paths and the seq values of removed server
 * images are kept in lists. The photo strip is redrawn from these lists, and they go to the
 * presenter when Done is tapped. Success comes back through completeUpload, which closes the
 * screen with result code 1005.
 */
package com.lordazo.subway.view.activity.traveltip.upload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.tip.TipImageDTO;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.view.activity.photo.gallary.PhotoGallaryActivity;
import com.lordazo.subway.wxapi.WXEntryActivity;

import java.io.File;
import java.util.ArrayList;

public class TravelTipUploadActivity extends Activity implements TravelTipUploadContract.View {

    private TravelTipUploadPresenter presenter;
    /**
     * Read once from the "pdId" extra and passed unchanged to both upload calls.
     */
    private String pdId;
    /**
     * True only when the intent carried a "content" extra; it chooses the modify call over the
     * upload call.
     */
    private boolean isModify;
    @BindView(R.id.ll_tip_photo_container)
    LinearLayout llPhotoContainer;
    @BindView(R.id.et_tip_upload)
    EditText etContent;
    /**
     * Local file paths picked in the gallery screen and not yet sent; they go to the presenter as
     * the images to add.
     */
    private ArrayList<String> filePathList;
    /**
     * Images already on the server for the tip being edited, shown as thumbnails; null when no
     * "images" extra was passed.
     */
    private ArrayList<TipImageDTO> tipImageList;
    /**
     * Seq values, as strings, of server images the user removed; only the modify call sends them.
     */
    private ArrayList<String> deleteImageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tipupload);
        // Binding must follow setContentView, because the views are looked up in the window's
        // content.
        ButterKnife.bind(this);
        filePathList = new ArrayList<>();
        tipImageList = new ArrayList<>();
        deleteImageList = new ArrayList<>();
        pdId = getIntent().getStringExtra("pdId");
        // Replaces the empty list made above, so tipImageList is null when the intent has no
        // "images" extra; the null checks below guard that case.
        tipImageList = (ArrayList<TipImageDTO>) getIntent().getSerializableExtra("images");
        presenter = new TravelTipUploadPresenter(this);
        // Creates the repository and registers the presenter as its callback; this must run before
        // any upload call, since those calls use that repository.
        presenter.onStartPresenter();
        initView();

        // Local paths are still empty at this point, so only server thumbnails can be drawn at
        // start.
        if (tipImageList != null) {
            onDrawBottomPhotoList();
        }
    }

    @Override
    public void initView() {
        String content = getIntent().getStringExtra("content");
        if (content != null) {
            isModify = true;
            etContent.setText(content);
        }
    }

    @OnClick(R.id.btn_back)
    public void onClickClose() {
        Utils.hideSoftKeyboard(this, etContent);
        finish();
    }

    @OnClick(R.id.tv_done)
    @Override
    public void onClickUpload() {
        String tip = etContent.getText().toString();

        // The text must exceed 10 characters: an 11-character tip such as "hello world" is sent,
        // while a 10-character one only shows the limit toast.
        if (tip.length() > 10) {
            if (isModify) {
                presenter.callModifyMyTipAPI(pdId, tip, filePathList, deleteImageList);
            } else {
                presenter.callUploadMyTipAPI(pdId, tip, filePathList);
            }
        } else {
            Toast.makeText(this, R.string.limit_10, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btn_photo)
    @Override
    public void onClickGoPhoto() {

        if (StaticValue.isLogin) {
            Intent intent = new Intent(this, PhotoGallaryActivity.class);
            intent.putExtra("mode", 2);
            // Tells the gallery how many photos are already attached, counting local picks and
            // remaining server images; with 3 server and 2 local photos it gets 5 against the
            // limit of 10.
            intent.putExtra("photosize", filePathList.size()
                    + (tipImageList != null ? tipImageList.size() : 0));
            intent.putExtra("limit", 10);
            // The picked paths come back in onActivityResult under request code 789.
            startActivityForResult(intent, 789);
        } else {
            // Without login, goes to the WeChat entry screen instead with request code 1003;
            // onActivityResult here acts only on 789.
            Intent intent = new Intent(this, WXEntryActivity.class);
            intent.putExtra("ingtalk", true);
            intent.putExtra("requestCode", 1003);
            startActivityForResult(intent, 1003);
        }
    }

    @Override
    public void onDrawBottomPhotoList() {
        // Rebuilds the whole strip from both lists every time, so every add or delete ends by
        // calling this method again.
        llPhotoContainer.removeAllViews();

        if (tipImageList != null) {
            for (int i = 0; i < tipImageList.size(); i++) {
                final TipImageDTO item = tipImageList.get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.view_photo_list_child, null);
                ImageView imageView = view.findViewById(R.id.iv_photo);
                // Thumbnails skip both the disk and the memory cache, so each redraw loads them
                // again.
                RequestOptions requestOptions = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true);
                Glide.with(this).applyDefaultRequestOptions(requestOptions)
                        .load(item.getThumbnail())
                        .into(imageView);
                Button btnDelete = view.findViewById(R.id.btn_delete);
                btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tipImageList.remove(item);
                        // Records the removed server image's seq so the modify call can delete it
                        // on the server.
                        deleteImageList.add(String.valueOf(item.getSeq()));
                        onDrawBottomPhotoList();
                    }
                });
                llPhotoContainer.addView(view);
            }
        }

        if (filePathList != null) {
            for (int i = 0; i < filePathList.size(); i++) {

                View view = LayoutInflater.from(this).inflate(R.layout.view_photo_list_child, null);
                ImageView imageView = view.findViewById(R.id.iv_photo);
                final String path = filePathList.get(i);
                String filePath = new File(path).getAbsolutePath();
                // Local photos are decoded at full size straight from the file.
                Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                imageView.setImageBitmap(bitmap);
                Button btnDelete = view.findViewById(R.id.btn_delete);
                btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the first list entry equal to this path, so duplicate picks of
                        // one path disappear one tap at a time.
                        filePathList.remove(path);
                        onDrawBottomPhotoList();
                    }
                });

                llPhotoContainer.addView(view);
            }
        }
    }

    @Override
    public void completeUpload() {
        // The caller receives 1005 as the result code, with no data intent attached.
        setResult(1005);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 789) {
            try {
                // On the first return the gallery's list is used as it is; later returns append to
                // the current list. Any exception while reading the result is printed and not
                // passed on.
                if (filePathList.size() == 0) {
                    filePathList = data.getStringArrayListExtra("uris");
                } else {
                    filePathList.addAll(data.getStringArrayListExtra("uris"));
                }
                onDrawBottomPhotoList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Context getActivityContext() {
        return this;
    }
}
