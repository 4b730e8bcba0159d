/*
 * Screen where the user types a new password twice. It checks the two entries locally and, only
 * when they pass, hands them to ChangePassPresenter, which calls the server and reports back
 * through completeChangePass. The OK button and the editor action on the second field both lead
 * into changePass. Success closes the screen, while failure keeps it open.
 */
package com.lordazo.subway.view.activity.mypage.account.password.change;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordazo.subway.R;
import com.lordazo.subway.view.custom.ClearEditText;

public class ChangePassActivity extends Activity implements ChangePassContract.View {

    private ChangePassPresenter presenter;

    @BindView(R.id.et_password)
    ClearEditText etPassword;
    @BindView(R.id.et_password_again)
    ClearEditText etPasswordAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, since Android rejects window features that are
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_change_pass);
        // Fills the bound fields; initView below would hit null fields if this ran later.
        ButterKnife.bind(this);

        this.presenter = new ChangePassPresenter(this);
        // Creates the repository the presenter needs for its API call, so it must run before the
        // user can press OK.
        this.presenter.onStartPresenter();
        this.initView();
    }

    @Override
    public void initView() {
        this.etPassword.setHint(R.string.password);
        this.etPassword.setPassword(true);
        this.etPasswordAgain.setHint(R.string.hint_password_again);
        this.etPasswordAgain.setPassword(true);

        // Any editor action on the second field submits, the same as pressing OK; for key events
        // only the key down submits. Returning false leaves the default action handling in place.
        this.etPasswordAgain.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                if (keyEvent != null && keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                changePass();
                return false;
            }
        });
    }

    @Override
    @OnClick(R.id.btn_close)
    public void onClickClose() {
        finish();
    }

    @Override
    @OnClick(R.id.btn_ok)
    public void onClickOk() {
        changePass();
    }

    @Override
    public void changePass() {
        String password = this.etPassword.getText();
        String passwordAgain = this.etPasswordAgain.getText();
        // Length is checked before equality. So "abc" in both fields reports error_password, while
        // "abcdefgh" and "abcdefgi" pass the length test and report incorrect_input_password. The
        // comparison is case-sensitive.
        if (password.length() < 8) {
            Toast.makeText(this, R.string.error_password, Toast.LENGTH_SHORT).show();
        } else if (!password.equals(passwordAgain)) {
            Toast.makeText(this, R.string.incorrect_input_password, Toast.LENGTH_SHORT).show();
        } else {
            // Only reached when both entries are identical and at least eight characters long.
            this.presenter.callChangePassAPI(password, passwordAgain);
        }
    }

    @Override
    public void completeChangePass(boolean result) {
        // Failure leaves the screen open with the typed text, so the user can retry.
        if (result) {
            Toast.makeText(this, R.string.success, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, R.string.api_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public Context getActivityContext() {
        return this;
    }
}
