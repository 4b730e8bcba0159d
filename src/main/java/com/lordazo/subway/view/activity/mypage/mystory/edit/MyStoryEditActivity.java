/*
 * Lets the user edit an existing story. The story object from the intent fills the text box, the
 * preview image and the tag boxes, and the user can add more tags. Share rebuilds the tag list
 * from the boxes, writes the text back into the same object and passes it to the presenter. On
 * success completeEditMyStory returns result 5872, and a child result of 5868 makes this screen
 * finish with 5870.
 */
package com.lordazo.subway.view.activity.mypage.mystory.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lordazo.subway.R;
import com.lordazo.subway.model.dto.mystory.ContentTagDTO;
import com.lordazo.subway.model.dto.mystory.MyCordContentDTO;
import com.lordazo.subway.model.dto.mystory.MyRecordContentDTO;
import com.lordazo.subway.view.custom.CustomTagBox;
import com.lordazo.subway.view.dialog.LoadingDialog;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;

public class MyStoryEditActivity extends Activity implements MyStoryEditContract.View {

    @BindView(R.id.iv_record)
    ImageView ivRecord;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.fl_tag_parent)
    FlowLayout flTagParentView;

    private MyStoryEditPresenter presenter;

    /**
     * initView replaces this with the intent's object, so the initial empty instance is never
     * sent.
     */
    private MyCordContentDTO myCordContentDTO = new MyCordContentDTO();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mystory_edit);
        ButterKnife.bind(this);

        presenter = new MyStoryEditPresenter(this);
        presenter.onStartPresenter();

        initView();
    }

    @Override
    public void initView() {

        LoadingDialog.getLoadingDialog(this).show();

        // setFilters replaces any filters the box already had, such as a length limit from the
        // layout.
        etContent.setFilters(new InputFilter[]{CustomTagBox.EMOJI_FILTER});
        etContent.requestFocus();

        // The intent must carry the story under "myStory", with a record content and a tag list.
        // If any of these is missing, a NullPointerException is thrown here or in the tag loop.
        myCordContentDTO = (MyCordContentDTO) getIntent().getSerializableExtra("myStory");
        MyRecordContentDTO myRecordContentDTO = myCordContentDTO.getMyRecordContent();

        if (!TextUtils.isEmpty(myRecordContentDTO.getText())) {
            etContent.setText(myRecordContentDTO.getText());
        }

        // A non-empty thumbnail path shows the video icon and loads the thumbnail. Otherwise the
        // file path itself is loaded as the image. Both paths are appended to a fixed host prefix.
        if (!TextUtils.isEmpty(myRecordContentDTO.getThumbPath())) {
            ivVideo.setVisibility(View.VISIBLE);

            // Disk and memory caching are both off, so the image is fetched again each time the
            // screen opens.
            Glide.with(this)
                    .applyDefaultRequestOptions(
                            new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true))
                    .load("http://www.media-host.example" + myRecordContentDTO.getThumbPath())
                    .into(ivRecord);

        } else {

            Glide.with(this)
                    .applyDefaultRequestOptions(
                            new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true))
                    .load("http://www.media-host.example" + myRecordContentDTO.getFilePath())
                    .into(ivRecord);
        }

        for (int i = 0; i < myCordContentDTO.getContentTagList().size(); i++) {
            ContentTagDTO contentTagDTO = myCordContentDTO.getContentTagList().get(i);
            // Inserting at index i keeps the tags in list order, ahead of any children the layout
            // already holds.
            flTagParentView.addView(new CustomTagBox(this, contentTagDTO.getText()), i);
        }

        LoadingDialog.getLoadingDialog(this).dismiss();

    }

    @Override
    @OnClick(R.id.btn_back)
    public void onClickClose() {
        finish();
    }

    @Override
    @OnClick(R.id.btn_add_tag)
    public void onClickAddTag() {
        // Inserting at count minus one puts the new empty box just before the current last child,
        // so that child stays last.
        flTagParentView.addView(new CustomTagBox(this, ""), flTagParentView.getChildCount() - 1);
    }

    @Override
    @OnClick(R.id.tv_share)
    public void onClickShare() {

        ArrayList<ContentTagDTO> contentTagList = new ArrayList<>();
        for (int i = 0; i < flTagParentView.getChildCount(); i++) {

            View v = flTagParentView.getChildAt(i);

            // Only a LinearLayout whose first child is a RelativeLayout holding an EditText is
            // read as a tag. A LinearLayout with a different first child fails the cast.
            if (v instanceof LinearLayout) {

                LinearLayout linearLayout = (LinearLayout) v;
                RelativeLayout relativeLayout = (RelativeLayout) linearLayout.getChildAt(0);
                View rlChild = relativeLayout.getChildAt(0);

                if (rlChild instanceof EditText) {

                    EditText editText = (EditText) rlChild;
                    // Spaces and '#' are stripped from anywhere in the text, so " #sub way "
                    // becomes "subway". Boxes left empty are skipped.
                    String tag = editText.getText().toString().replaceAll(" ", "").replaceAll("#", "");

                    if (!TextUtils.isEmpty(tag)) {
                        ContentTagDTO contentTagDTO = new ContentTagDTO();
                        contentTagDTO.setText(tag);
                        contentTagList.add(contentTagDTO);
                    }
                }
            }
        }

        // The old tag list is replaced rather than merged, so the story keeps only the tags
        // currently in the boxes.
        myCordContentDTO.setContentTagList(contentTagList);
        myCordContentDTO.getMyRecordContent().setText(etContent.getText().toString());
        presenter.callMyStoryEditAPI(myCordContentDTO);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 5868 is the code MyStoryCompleteActivity returns from its go-main button and back press.
        // Other codes only reach super.
        if (resultCode == 5868) {

            try {
                setResult(5870);
                finish();

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void completeEditMyStory() {
        // Called by the presenter after the edit request succeeds.
        setResult(5872);
        finish();
    }

    @Override
    public Context getActivityContext() {
        return this;
    }
}
