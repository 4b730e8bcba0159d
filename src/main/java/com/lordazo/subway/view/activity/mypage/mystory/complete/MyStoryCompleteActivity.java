/*
 * Shows a completion popup whose image follows the app language setting, then closes with a result
 * code for the caller. The go-main button and the back press return 5868, and the go-story button
 * returns 5869. The presenter is created and started in onCreate before the image is chosen, and
 * the two buttons are wired through ButterKnife.bind.
 */
package com.lordazo.subway.view.activity.mypage.mystory.complete;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;

public class MyStoryCompleteActivity extends Activity implements MyStoryCompleteContract.View {

    @BindView(R.id.iv_pop_img)
    ImageView ivPopImg;

    private MyStoryCompletePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_story_complete);
        ButterKnife.bind(this);

        presenter = new MyStoryCompletePresenter(this);
        presenter.onStartPresenter();

        initView();

    }

    @Override
    public void onBackPressed() {

        // This uses the same code as onClickGoMain, so the caller cannot tell a back press from
        // the go-main button.
        setResult(5868);
        finish();

        super.onBackPressed();
    }

    @Override
    public void onClickClose() {


    }

    @Override
    public void initView() {

        // Languages 3 and 4 share one image. Any other value leaves the layout's own image in
        // place.
        if (StaticValue.language == 1){
            ivPopImg.setImageDrawable(getResources().getDrawable(R.drawable.popup_imgmap_));
        }else if (StaticValue.language == 2){
            ivPopImg.setImageDrawable(getResources().getDrawable(R.drawable.popup_imgmap_j));
        }else if (StaticValue.language == 3){
            ivPopImg.setImageDrawable(getResources().getDrawable(R.drawable.popup_imgmap_e));
        }else if (StaticValue.language == 4){
            ivPopImg.setImageDrawable(getResources().getDrawable(R.drawable.popup_imgmap_e));
        }

    }

    @Override
    @OnClick(R.id.btn_go_main)
    public void onClickGoMain() {

        setResult(5868);
        finish();

    }

    @Override
    @OnClick(R.id.btn_go_story)
    public void onClickGoMyStory() {

        setResult(5869);
        finish();

    }

    @Override
    public Context getActivityContext() {
        return this;
    }
}
