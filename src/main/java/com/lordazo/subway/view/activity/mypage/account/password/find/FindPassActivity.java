/*
 * Screen that asks for an account email, checks it locally, and passes it to FindPassPresenter.
 * The presenter's answer arrives in completeFindPass, which closes the screen on success and stays
 * open on failure.
 */
package com.lordazo.subway.view.activity.mypage.account.password.find;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordazo.subway.R;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.view.custom.ClearEditText;

public class FindPassActivity extends Activity implements FindPassContract.View {

    private FindPassPresenter presenter;

    @BindView(R.id.et_email)
    ClearEditText etEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_find_pass);
        ButterKnife.bind(this);

        this.presenter = new FindPassPresenter(this);
        // Builds the repository before the OK button can trigger callFindPassAPI.
        this.presenter.onStartPresenter();
    }

    @Override
    public void initView() {

    }

    @Override
    @OnClick(R.id.btn_close)
    public void onClickClose() {
        finish();
    }

    @Override
    @OnClick(R.id.btn_ok)
    public void onClickOk() {
        String email = this.etEmail.getText();
        // An address that Utils.isValidEmail rejects, or one under two characters such as an empty
        // field, shows enter_email and sends nothing.
        if (!Utils.isValidEmail(email) || email.length() < 2) {
            Toast.makeText(this, R.string.enter_email, Toast.LENGTH_SHORT).show();
        } else {
            this.presenter.callFindPassAPI(email);
        }
    }

    @Override
    public void completeFindPass(boolean result) {
        if (result) {
            // On success the notice_email message is shown and the screen closes.
            Toast.makeText(this, R.string.notice_email, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // Failure shows the literal text "fail" and keeps the entered address for another try.
            Toast.makeText(this, "fail", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public Context getActivityContext() {
        return this;
    }
}
