/*
 * Shows one terms text, chosen by the "term" intent extra. onCreate binds the views, starts the
 * presenter and then asks it to load the text; the text arrives later through onSetProvisionText,
 * which fills the body view. The back button just finishes the screen.
 */
package com.lordazo.subway.view.activity.mypage.setting.provision;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordazo.subway.R;

public class ProvisionActivity extends Activity implements ProvisionContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.text)
    TextView tvProvision;

    private ProvisionPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        ButterKnife.bind(this);
        presenter = new ProvisionPresenter(this);
        // Creates the repository, so it has to come before callTermsAPI below.
        presenter.onStartPresenter();

        initView();

        // 파라미터로 어떤 항목인지 파악해 해당 API 호출
        if(getIntent() != null) {
            // A missing extra falls back to 0, so that item is loaded by default.
            int sel = getIntent().getIntExtra("term", 0);

            presenter.callTermsAPI(sel);
        }

    }

    @Override
    public void initView() {
        // The title is always the app name, whichever item is shown.
        tvTitle.setText(R.string.app_name);
    }

    @Override
    @OnClick(R.id.btn_back)
    public void onClickClose() {
        finish();
    }

    @Override
    public void onSetProvisionText(String str) {
        tvProvision.setText(str);
    }

    @Override
    public Context getActivityContext() {
        return this;
    }
}
