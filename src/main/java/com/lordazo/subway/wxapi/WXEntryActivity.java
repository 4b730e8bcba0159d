/*
 * Runs the login screen. The activity checks the input, writes the credentials to PreferenceUtil
 * and then asks WXEntryPresenter to call the server. The presenter answers through completeLogin,
 * completeLoginSns or failedLogin. On success, connectUser copies the returned user fields into
 * StaticValue, saves the checkbox choices, requests a token save and finishes the activity with
 * the caller's code. Every failure path wipes the stored credentials, so none are left from a
 * failed attempt.
 */
package com.lordazo.subway.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.util.etc.HybridUrl;
import com.lordazo.subway.view.activity.mypage.account.password.find.FindPassActivity;
import com.lordazo.subway.view.activity.terms.TermsActivity;
import com.lordazo.subway.view.custom.ClearEditText;

import sns.SnsSignIn;

/**
 * Login screen: e-mail and password, or one of the SNS platforms the server config enables.
 * Callers pass "requestCode"; a successful login returns it as the result code (RESULT_OK when
 * absent). An SNS id the server does not know goes on to sign-up with that id.
 */
public class WXEntryActivity extends Activity implements WXEntryContract.View {
    /**
     * Created in onCreate. Every click handler calls into it, so no handler can run before
     * onCreate has finished.
     */
    private WXEntryPresenter presenter;
    /**
     * Used as the result code on success. When the intent has no "requestCode" extra it is
     * RESULT_OK, which is -1.
     */
    private int requestCode;

    @BindView(R.id.ll_sns)
    LinearLayout llSns;
    @BindView(R.id.et_email)
    ClearEditText etEmail;
    @BindView(R.id.et_password)
    ClearEditText etPassword;
    @BindView(R.id.tv_alarm)
    TextView tvAlarm;
    @BindView(R.id.cb_auto_login)
    CheckBox cbAutoLogin;
    @BindView(R.id.cb_save_id)
    CheckBox cbSaveId;
    @BindView(R.id.icon_qq)
    Button btnQQ;
    @BindView(R.id.icon_twitter)
    Button btnTwiter;
    @BindView(R.id.icon_weibo)
    Button btnWeibo;
    @BindView(R.id.icon_facebook)
    Button btnFacebook;
    @BindView(R.id.icon_wechat)
    Button btnWechat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);
        // Binding has to happen before initView, because initView uses every bound field.
        ButterKnife.bind(this);

        presenter = new WXEntryPresenter(this);
        // onStartPresenter creates the repository that callLoginAPI, callLoginSnsAPI and
        // callSaveTokenAPI use.
        presenter.onStartPresenter();

        requestCode = getIntent().getIntExtra("requestCode", RESULT_OK);
        initView();
    }

    @Override
    public void initView() {
        etEmail.setHint(R.string.email);
        etEmail.setPassword(false);
        etPassword.setHint(R.string.password);
        etPassword.setPassword(true);

        cbAutoLogin.setChecked(PreferenceUtil.isAutoLogin());
        cbSaveId.setChecked(PreferenceUtil.willSaveId());
        // The saved id is put back into the field only when the save-id option is on.
        if (PreferenceUtil.willSaveId()) {
            etEmail.setText(PreferenceUtil.loadId());
        }
        tvAlarm.setVisibility(View.GONE);

        // Only the platforms marked "Y" in the config's web.usableSnsList are offered.
        btnQQ.setVisibility(HybridUrl.usableSns(this, "qq") ? View.VISIBLE : View.GONE);
        btnTwiter.setVisibility(HybridUrl.usableSns(this, "twitter") ? View.VISIBLE : View.GONE);
        btnWeibo.setVisibility(HybridUrl.usableSns(this, "weibo") ? View.VISIBLE : View.GONE);
        btnFacebook.setVisibility(HybridUrl.usableSns(this, "facebook") ? View.VISIBLE : View.GONE);
        btnWechat.setVisibility(HybridUrl.usableSns(this, "wechat") ? View.VISIBLE : View.GONE);
        // The SNS row is hidden when none of the five buttons is visible, so an empty row is never
        // shown.
        boolean anySns = btnQQ.getVisibility() == View.VISIBLE || btnTwiter.getVisibility() == View.VISIBLE
                || btnWeibo.getVisibility() == View.VISIBLE || btnFacebook.getVisibility() == View.VISIBLE
                || btnWechat.getVisibility() == View.VISIBLE;
        llSns.setVisibility(anySns ? View.VISIBLE : View.GONE);
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    @OnClick(R.id.btn_close)
    public void onClickClose() {
        finish();
    }

    /**
     * The credentials are saved first, because the login call and a later auto login read them
     * from preferences. They are cleared again if the login fails.
     */
    @Override
    @OnClick(R.id.btn_login)
    public void onClickLogin() {
        String email = etEmail.getText();
        String password = etPassword.getText();
        // Checks stop at the first problem and show one message. The password check only rejects
        // an empty string.
        if (!Utils.isValidEmail(email)) {
            showAlarm(R.string.error_input_email);
            return;
        }
        if (password.length() < 1) {
            showAlarm(R.string.error_password);
            return;
        }
        tvAlarm.setVisibility(View.GONE);

        PreferenceUtil.saveID(email);
        PreferenceUtil.savePassword(password);
        // Login info and the SNS id are blanked so that no value from an earlier SNS login stays
        // stored next to the e-mail credentials.
        PreferenceUtil.saveLoginInfo("");
        PreferenceUtil.saveSnsId("");
        presenter.callLoginAPI();
    }

    @Override
    @OnClick(R.id.btn_join)
    public void onClickJoin() {
        startActivity(new Intent(this, TermsActivity.class));
        finish();
    }

    @Override
    @OnClick(R.id.btn_find_pass)
    public void onClickFindPassword() {
        startActivity(new Intent(this, FindPassActivity.class));
    }

    @Override
    @OnClick(R.id.icon_qq)
    public void onClickQQLogin() {
        loginSns("qq");
    }

    @Override
    @OnClick(R.id.icon_twitter)
    public void onClickTwitterLogin() {
        loginSns("twitter");
    }

    @Override
    @OnClick(R.id.icon_weibo)
    public void onClickWeiboLogin() {
        loginSns("weibo");
    }

    @Override
    @OnClick(R.id.icon_facebook)
    public void onClickFacebookLogin() {
        loginSns("facebook");
    }

    @Override
    @OnClick(R.id.icon_wechat)
    public void onClickWechatLogin() {
        loginSns("wechat");
    }

    /**
     * The SNS counterpart of onClickLogin. E-mail and password are blanked, and the platform name
     * and the id returned by the platform are stored for callLoginSnsAPI to read.
     */
    private void loginSns(String platform) {
        tvAlarm.setVisibility(View.GONE);
        PreferenceUtil.saveID("");
        PreferenceUtil.savePassword("");
        PreferenceUtil.saveLoginInfo(platform);
        // requestSnsId returns its id directly, so the id is already stored before the presenter
        // call on the next line.
        PreferenceUtil.saveSnsId(requestSnsId(platform));
        presenter.callLoginSnsAPI();
    }

    /**
     * The account id the platform's sign-in hands back (the outside services are stood in for by
     * stubs/snssignin).
     */
    private String requestSnsId(String platform) {
        return SnsSignIn.accountId(platform, Utils.getAndroidID());
    }

    @Override
    public void completeLogin(String[] userInfo) {
        // userInfo[0] is the status string. Only "200" counts as success, and the array must be
        // non-null and non-empty.
        if (userInfo[0].equals("200")) {
            StaticValue.connectByEmail = true;
            connectUser(userInfo);
        } else {
            clearCredentials();
            showAlarm(R.string.login_failed);
        }
    }

    /**
     * A platform id the server does not know is a new member: sign-up continues with it through
     * the terms screen.
     */
    @Override
    public void completeLoginSns(String[] userInfo) {
        if (userInfo[0].equals("200")) {
            StaticValue.connectByEmail = false;
            connectUser(userInfo);
        } else {
            Intent intent = new Intent(this, TermsActivity.class);
            // Both extras are read from preferences before clearCredentials runs. Swapping these
            // steps would send empty strings to the terms screen.
            intent.putExtra("sns", PreferenceUtil.getLoginInfo());
            intent.putExtra("id", PreferenceUtil.getSnsId());
            clearCredentials();
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void failedLogin() {
        // This path handles a request failure rather than a rejection, so it shows the connection
        // message instead of login_failed.
        clearCredentials();
        showAlarm(R.string.net_connect);
    }

    private void connectUser(String[] userInfo) {
        // The array needs at least six entries: indexes 1 to 5 hold the auth key, nickname,
        // thumbnail, profile and member id. A shorter array throws ArrayIndexOutOfBoundsException.
        StaticValue.user_authkey = userInfo[1];
        StaticValue.user_nickname = userInfo[2];
        StaticValue.user_thumbnail = userInfo[3];
        StaticValue.user_profile = userInfo[4];
        StaticValue.user_memberId = userInfo[5];
        StaticValue.isLogin = true;
        StaticValue.changeLogin = true;

        PreferenceUtil.saveAutoLogin(cbAutoLogin.isChecked());
        PreferenceUtil.saveWillSaveId(cbSaveId.isChecked());
        // The token save is not waited for. The activity finishes straight after, and the
        // presenter ignores the result of request 1310.
        presenter.callSaveTokenAPI();

        setResult(requestCode);
        finish();
    }

    /**
     * Called on every failure path. It blanks all four stored values, so a failed or unknown login
     * leaves nothing for auto login to reuse.
     */
    private void clearCredentials() {
        PreferenceUtil.saveID("");
        PreferenceUtil.savePassword("");
        PreferenceUtil.saveLoginInfo("");
        PreferenceUtil.saveSnsId("");
    }

    /**
     * There is a single alarm text, so a new message replaces the old one. Passing validation or
     * tapping an SNS button hides it again.
     */
    private void showAlarm(int stringId) {
        tvAlarm.setText(stringId);
        tvAlarm.setVisibility(View.VISIBLE);
    }
}
