/*
 * Runs the sign-up screen for either an email account or a social account, chosen by whether an
 * "id" extra came with the launching intent. The activity checks input locally, sends availability
 * checks and the join request through JoinPresenter, and gets each answer back through a matching
 * complete callback. A successful join stores credentials in preferences, then chains the config,
 * login and token-save calls before opening MyPageActivity. Email and nickname availability are
 * tracked in two flags that any edit resets, so sign-up needs a fresh successful check after every
 * change.
 */
package com.lordazo.subway.view.activity.mypage.account.join;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.view.activity.mypage.MyPageActivity;
import com.lordazo.subway.view.activity.terms.TermsActivity;
import com.lordazo.subway.view.custom.ClearEditText;

public class JoinActivity extends Activity implements JoinContract.View {
    private JoinPresenter presenter;

    @BindView(R.id.ll_email)
    LinearLayout emailParentView;
    @BindView(R.id.et_nickname)
    ClearEditText etNickname;
    @BindView(R.id.et_email)
    ClearEditText etEmail;
    @BindView(R.id.et_password)
    ClearEditText etPassword;
    @BindView(R.id.et_password_again)
    ClearEditText etPasswordAgain;

    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_sign_up)
    Button btnSignUp;
    @BindView(R.id.btn_check_email)
    Button btnCheckEmail;
    @BindView(R.id.btn_check_nickname)
    Button btnCheckNickname;
    @BindView(R.id.btn_close)
    Button btnClose;

    @BindView(R.id.webview)
    WebView webView;

    /**
     * Set true only by a successful availability check and reset to false on every edit of the
     * matching field, so join() refuses a value that changed after it was checked.
     */
    private boolean passEmail;
    private boolean passNickName;

    /**
     * True when an "id" extra was supplied; it is decided in initView, hides the email and
     * password fields and switches join() to the social API.
     */
    private boolean isSns;

    /**
     * Both come from the launching intent and may be null; id is sent as the social account id,
     * and sns is saved as the login info that completeConfig later reads.
     */
    String sns;
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join);
        ButterKnife.bind(this);

        // The presenter must exist and build its repository before initView or any click, because
        // every API call goes through the repository that onStartPresenter creates from this
        // activity's context.
        presenter = new JoinPresenter(this);
        presenter.onStartPresenter();

        // Read before initView, which decides social mode from id.
        sns = getIntent().getStringExtra("sns");
        id = getIntent().getStringExtra("id");

        initView();
    }

    @Override
    public void checkEmail() {
        // The format check runs before the network call, so an invalid address never reaches the
        // availability request.
        if(!Utils.isValidEmail(etEmail.getText().toString())) {
            Toast.makeText(this, R.string.error_input_email, Toast.LENGTH_SHORT).show();
            return;
        }

        presenter.callCheckEmailAPI(etEmail.getText().toString());
    }

    @Override
    public void initConfig() {
        // getNetworkOperator returns the MCC followed by the MNC, and only the three-digit MCC is
        // kept: a five-digit value keeps its first three digits, while a value of three characters
        // or fewer, such as an empty one, sends an empty string.
        TelephonyManager telephoneManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String networkOperator = telephoneManager.getNetworkOperator();
        String mccmncStr = "";
        if (networkOperator.length() > 3) {
            mccmncStr = networkOperator.substring (0, 3);
        }
        presenter.callConfigAPI(mccmncStr);
    }

    /**
     * userInfo must hold at least six entries: index 0 is the status the callers check, and
     * indexes 1 to 5 are copied into StaticValue as auth key, nickname, thumbnail, profile and
     * member id. The token save is requested once these are set, and the activity finishes right
     * after starting MyPageActivity, so the join screen leaves the back stack.
     */
    @Override
    public void connectUser(String[] userInfo, WebView webView) {
        StaticValue.user_authkey = userInfo[1];
        StaticValue.user_nickname = userInfo[2];
        StaticValue.user_thumbnail = userInfo[3];
        StaticValue.user_profile = userInfo[4];
        StaticValue.user_memberId = userInfo[5];

        presenter.callSaveTokenAPI();

        Intent intent = new Intent(this, MyPageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    @OnClick(R.id.btn_check_email)
    public void onClickCheckEmail() {
        // Input shorter than two characters is rejected here; longer input still has to pass
        // checkEmail's format test.
        if(etEmail.getText().length() < 2) {
            Toast.makeText(this, R.string.error_input_email, Toast.LENGTH_SHORT).show();
        } else {
            checkEmail();
        }
    }

    @Override
    @OnClick(R.id.btn_check_nickname)
    public void onClickCheckNickname() {
        // At least two characters are needed before the availability request is sent; a
        // one-character nickname only shows a toast.
        if(etNickname.getText().length() >= 2) {
            checkNickname();
        } else {
            Toast.makeText(this, R.string.nickname_is_duplicate_not, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    @OnClick(R.id.btn_cancel)
    public void onClickCancel() {
        // Goes back to the terms screen and finishes this one, so pressing back does not return
        // here.
        startActivity(new Intent(this, TermsActivity.class));
        finish();
    }

    @Override
    @OnClick(R.id.btn_sign_up)
    public void onClickSignUp() {
        // Passes the mode fixed in initView; the intent extras are not read again.
        join(isSns);
    }

    @Override
    public void initView() {
        // A null id means email sign-up; any non-null id, even an empty one, selects social mode.
        if(id == null) {
            isSns = false;
        } else {
            isSns = true;
        }

        etNickname.setHint(R.string.nickname);

        etEmail.setHint(R.string.email);
        etEmail.setPassword(false);

        etPassword.setHint(R.string.password);
        etPassword.setPassword(true);

        etPasswordAgain.setHint(R.string.hint_password_again);
        etPasswordAgain.setPassword(true);

        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change cancels the earlier email check, and afterTextChanged restores the
                // button's unchecked look.
                passEmail = false;
            }

            @Override
            public void afterTextChanged(Editable s) {
                btnCheckEmail.setBackgroundResource(R.drawable.signup_overlap_bt);
                btnCheckEmail.setTextColor(getResources().getColor(R.color.blue_text));
            }
        });

        etNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passNickName = false;
            }

            @Override
            public void afterTextChanged(Editable s) {
                btnCheckNickname.setBackgroundResource(R.drawable.signup_overlap_bt);
                btnCheckNickname.setTextColor(getResources().getColor(R.color.blue_text));

                // The toast only warns at ten characters or more; typing is not blocked, and
                // join() does not check length.
                if(s.length() >= 10) {
                    Toast.makeText(JoinActivity.this, R.string.nickname_is_duplicate_not, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Social accounts need no email or password, so those fields are hidden and the password
        // length watcher is never attached.
        if(isSns) {
            emailParentView.setVisibility(View.GONE);
            etPassword.setVisibility(View.GONE);
            etPasswordAgain.setVisibility(View.GONE);
        } else {
            emailParentView.setVisibility(View.VISIBLE);
            etPassword.setVisibility(View.VISIBLE);
            etPasswordAgain.setVisibility(View.VISIBLE);

            etPassword.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Warns at sixteen characters or more without blocking input; the rule join()
                    // enforces is Utils.passwordValidate.
                    if(s.length() >= 16) {
                        Toast.makeText(JoinActivity.this, R.string.error_password, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    @OnClick(R.id.btn_close)
    public void onClickClose() {
        finish();
    }

    @Override
    public void checkNickname() {
        presenter.callCheckNicknameAPI(etNickname.getText().toString());
    }

    @Override
    public void completeCheckEmail(boolean result) {
        // A negative result leaves passEmail unchanged and only restores the unchecked button
        // look.
        if(result) {
            passEmail = true;
            btnCheckEmail.setBackgroundResource(R.drawable.signup_overlap_bt_ov);
            btnCheckEmail.setTextColor(getResources().getColor(R.color.white));

            Toast.makeText(this, R.string.available_email, Toast.LENGTH_SHORT).show();
        } else {
            btnCheckEmail.setBackgroundResource(R.drawable.signup_overlap_bt);
            btnCheckEmail.setTextColor(getResources().getColor(R.color.blue_text));

            Toast.makeText(this, R.string.duplicate_email, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void completeCheckNickname(boolean result) {
        if(result) {
            passNickName = true;
            btnCheckNickname.setBackgroundResource(R.drawable.signup_overlap_bt_ov);
            btnCheckNickname.setTextColor(getResources().getColor(R.color.white));

            Toast.makeText(this, R.string.available_nickname, Toast.LENGTH_SHORT).show();
        } else {
            btnCheckNickname.setBackgroundResource(R.drawable.signup_overlap_bt);
            btnCheckNickname.setTextColor(getResources().getColor(R.color.blue_text));

            Toast.makeText(this, R.string.duplicate_nickname, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void join(boolean isSns) {
        // Checks run in a fixed order and stop at the first failure, showing one toast: nickname
        // availability, then for email accounts the address format, email availability, the
        // password rule and the matching confirmation.
        if(!passNickName) {
            Toast.makeText(this, R.string.nickname_is_duplicate_not, Toast.LENGTH_SHORT).show();
            return;
        }

        if(!isSns) {
            if (!Utils.isValidEmail(etEmail.getText().toString())) {
                Toast.makeText(this, R.string.error_input_email, Toast.LENGTH_SHORT).show();
                return;
            }

            if(!passEmail) {
                Toast.makeText(this, R.string.email_is_duplicate_not, Toast.LENGTH_SHORT).show();
                return;
            }

            if(!Utils.passwordValidate(etPassword.getText().toString())) {
                Toast.makeText(this, R.string.error_password, Toast.LENGTH_SHORT).show();
                return;
            }

            // Exact string comparison: for example, "abc1" against "abc1 " fails because of the
            // trailing space.
            if(!etPassword.getText().toString().equals(etPasswordAgain.getText().toString())) {
                Toast.makeText(this, R.string.incorrect_again_password, Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // The social call sends the nickname with the sns and id extras; the email call sends both
        // password fields.
        if(isSns) {
            presenter.callJoinMemberSnsAPI(etNickname.getText().toString(), sns, id);
        } else {
            presenter.callJoinMemberAPI(etEmail.getText().toString(), etPassword.getText().toString(), etPasswordAgain.getText().toString(),
                    etNickname.getText().toString());
        }
    }

    @Override
    public void completeJoinMemberSns(boolean result) {
        if(result) {
            Toast.makeText(this, R.string.success, Toast.LENGTH_SHORT).show();
            // The stored login info is what completeConfig reads to choose social login over email
            // login.
            PreferenceUtil.saveLoginInfo(sns);
            PreferenceUtil.saveSnsId(id);
            initConfig();
        } else {
            Toast.makeText(this, "fail:", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void completeJoinMember(boolean result) {
        if(result) {
            // These are stored before the config call, and callLoginAPI later receives no
            // credentials as arguments.
            PreferenceUtil.saveID(etEmail.getText().toString());
            PreferenceUtil.savePassword(etPassword.getText().toString());
            initConfig();
        } else {
            Toast.makeText(this, "fail : ", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void completeConfig(boolean success) {
        LogUtil.d("");
        // The success flag is not consulted: empty stored login info selects email login, and
        // anything else selects social login.
        if(PreferenceUtil.getLoginInfo().length() == 0) {
            presenter.callLoginAPI();
        } else {
            presenter.callLoginSnsAPI();
        }
    }

    @Override
    public void completeLogin(String[] userInfo) {
        // Only status "200" continues; any other status leaves the user on this screen with no
        // message.
        if (userInfo[0].equals("200")) {
            StaticValue.connectByEmail = true;
            StaticValue.isLogin = true;
            connectUser(userInfo, webView);
        }
    }

    @Override
    public void completeLoginSns(String[] userInfo) {
        LogUtil.d("");
        // Unlike completeLogin, this path leaves connectByEmail as it was.
        if(userInfo[0].equals("200")) {
            StaticValue.isLogin = true;
            connectUser(userInfo, webView);
        }
    }

    @Override
    public Context getActivityContext() {
        return JoinActivity.this;
    }
}
