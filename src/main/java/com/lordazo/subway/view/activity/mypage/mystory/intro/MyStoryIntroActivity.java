/*
 * Shows a prompt inviting the user to make a story, with the stored user nickname filled in. It
 * offers two buttons: close just finishes, and add photos finishes with result code 5873 for the
 * calling screen. onCreate creates and starts the presenter before the text is set.
 */
package com.lordazo.subway.view.activity.mypage.mystory.intro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.util.Utils;

public class MyStoryIntroActivity extends Activity implements MyStoryIntroContract.View {
    private MyStoryIntroPresenter presenter;

    @BindView(R.id.tv_make_story)
    TextView tvMakeStory;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mystory_intro);
        ButterKnife.bind(this);
        presenter = new MyStoryIntroPresenter(this);
        presenter.onStartPresenter();

        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The language configuration is reapplied from StaticValue.language before the base result
        // handling, so returning from another screen keeps the app's chosen locale.
        Utils.setLanguageConfigure(getApplicationContext(), StaticValue.language);
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }


    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public void initView() {
        // no_story_msg is a format pattern, and the nickname fills its placeholder.
        tvMakeStory.setText(String.format(getString(R.string.no_story_msg), StaticValue.user_nickname));
    }

    @OnClick(R.id.btn_story_close)
    @Override
    public void onClickClose() {
        finish();
    }

    @OnClick(R.id.btn_add_photos)
    @Override
    public void onClickAddPhoto() {
        setResult(5873);
        finish();
    }

}
