/*
 * Settings screen: it shows the app version, lets the user toggle two push options, share an
 * invitation link, and open the notice page, the language picker and three terms pages. Toggle
 * changes go through SettingPresenter to the server. The two switches are kept consistent, so the
 * talk switch can be on only while the push switch is on. The screen finishes when the stored
 * location no longer matches StaticValue.location, and on close it returns to MainActivity if the
 * language was changed.
 */
package com.lordazo.subway.view.activity.mypage.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.flurry.android.FlurryAgent;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.util.NetworkUtil;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.view.activity.main.MainActivity;
import com.lordazo.subway.view.activity.mypage.setting.language.SettingLanguageActivity;
import com.lordazo.subway.view.activity.mypage.setting.provision.ProvisionActivity;
import com.lordazo.subway.view.activity.webview.InsideWebViewActivity;

public class SettingActivity extends Activity implements SettingContract.View {

    //  Presenter        ---------------------------------------------------------------------------
    private SettingPresenter presenter;
    //  Var              ---------------------------------------------------------------------------
    private boolean isFirst = true;
    //  Bind View        ---------------------------------------------------------------------------
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_info_version)
    TextView tvVersion;
    @BindView(R.id.btn_select_language)
    Button btnSelectLanguage;
    @BindView(R.id.btn_share)
    Button btnShare;
    @BindView(R.id.btn_help)
    Button btnHelp;
    @BindView(R.id.switch_ingtalk)
    Switch ingTalkSwitch;
    @BindView(R.id.switch_push)
    Switch pushSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // Must come before initView, which uses the bound fields. It also attaches the switch
        // listeners, which is why initView's setChecked calls reach onClickPushSetting.
        ButterKnife.bind(this);
        //presenter Create
        presenter = new SettingPresenter(this);
        presenter.onStartPresenter();

        initView();
    }

    @Override
    protected void onResume() {
        // On every resume, the first included, the screen finishes if the saved location differs
        // from StaticValue.location.
        super.onResume();

        //location change
        if (!PreferenceUtil.getLocation().equals(StaticValue.location))
            finish();
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.setting));
        // The string resource, then the literal " Vers. ", then the version name.
        tvVersion.setText(getResources().getString(R.string.now_app_version) + " Vers. " + Utils.getVersionName());

        //lunguage
        btnSelectLanguage.setBackgroundResource(Utils.getDrawableId("setting_01"));
        btnHelp.setBackgroundResource(Utils.getDrawableId("setting_03"));
        btnShare.setBackgroundResource(Utils.getDrawableId("setting_04"));

        // These calls fire onClickPushSetting while isFirst is still true, so nothing is sent.
        ingTalkSwitch.setChecked(PreferenceUtil.getIngPush());
        pushSwitch.setChecked(PreferenceUtil.getSetPush());

        isFirst = false;
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    @OnCheckedChanged({R.id.switch_push, R.id.switch_ingtalk})
    public void onClickPushSetting(CompoundButton buttonView, boolean isChecked) {
        if (isFirst)
            return;

        // Turning push off also turns talk off, and turning talk on also turns push on; each such
        // setChecked re-enters this method for the other switch. Example: with both off, switching
        // talk on sends callIngtalkPushAPI(true), then sets push on, which re-enters and sends
        // callSaveTokenAPI("Y").
        switch (buttonView.getId()) {
            case R.id.switch_push:
                if (isChecked) {
                    // With no network nothing is sent, but the switch keeps its new position.
                    if (NetworkUtil.IsAliveNetwork(this))
                        presenter.callSaveTokenAPI("Y");
                } else {
                    // The off request is sent only if the stored push setting is on, so switching
                    // off something never saved as on sends nothing.
                    if (PreferenceUtil.getSetPush() && NetworkUtil.IsAliveNetwork(this))    //취소
                        presenter.callSaveTokenAPI("N");
                    // INGTALK 은 OFF
                    if (ingTalkSwitch.isChecked())
                        ingTalkSwitch.setChecked(false);
                }
                break;

            case R.id.switch_ingtalk:
                if (isChecked) {
                    if (NetworkUtil.IsAliveNetwork(this))
                        presenter.callIngtalkPushAPI(true);
                    // INGTALK 이 ON 이면 PUSH 는 ON
                    if (!pushSwitch.isChecked())
                        pushSwitch.setChecked(true);
                } else {
                    // The talk off request is sent only if the stored talk setting is on; this
                    // branch also runs when turning push off flips this switch.
                    if (PreferenceUtil.getIngPush() && NetworkUtil.IsAliveNetwork(this))    //취소
                        presenter.callIngtalkPushAPI(false);
                }
                break;
        }
    }

    @Override
    @OnClick(R.id.btn_share)
    public void onClickShare() {
        FlurryAgent.logEvent("앱공유");

        if (!NetworkUtil.IsAliveNetwork(this))
            return; //네트워크 연결되지 않는 경우
        //공유기능
        String viewType = "simp";
        // Language 1 gives "orig", 2 gives "jap", and 3 and 4 give "eng"; any other value, 0
        // included, keeps "simp". The result becomes the viewType query parameter of the shared
        // link.
        if (StaticValue.language == 1)
            viewType = "orig";
        else if (StaticValue.language == 2)
            viewType = "jap";
        else if (StaticValue.language == 3)
            viewType = "eng";
        else if (StaticValue.language == 4)
            viewType = "eng";


        // The message is the invite text, a newline, then the link with viewType appended last.
        StringBuilder msg = new StringBuilder();
        msg.append(getResources().getString(R.string.han_invite_msg)).append("\n")
                .append("http://www.app-share.example")
                .append("/mobile/rcmpApp/content?seq=1&")
                .append("viewType=").append(viewType);


        Utils.share(getActivityContext(), msg.toString());
    }

    @Override
    @OnClick(R.id.btn_help)
    public void onClickHelp() {
        FlurryAgent.logEvent("공지사항");

        //내부 Web
        Intent intent = new Intent(this, InsideWebViewActivity.class);
        intent.putExtra("link_url", NetworkUtil.getHanquoIngUrl(this));
        intent.putExtra("bbs", true);
        startActivity(intent);
    }

    @Override
    @OnClick(R.id.btn_select_language)
    public void onClickSelectLanguage() {
        Intent intent = new Intent(this, SettingLanguageActivity.class);
        startActivity(intent);
    }

    @Override
    @OnClick(R.id.btn_back)
    public void onClickClose() {
        // After a language change, MainActivity is started with CLEAR_TOP instead of finishing; if
        // MainActivity is already in the task, the activities above it, this one included, are
        // removed. The flag is not reset here.
        if(StaticValue.isLanguageChange) {
            //main 으로 이동
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        else {
            finish();
        }
    }

    @Override
    @OnClick(R.id.btn_terms_conditions)
    public void onClickTerms() {
        Intent intent = new Intent(this, ProvisionActivity.class);
        // Each terms button opens ProvisionActivity with its own term value: 0 here, 2 for airport
        // pickup and 1 for the personal policy.
        intent.putExtra("term", 0);
        startActivity(intent);
    }

    @Override
    @OnClick(R.id.btn_terms_pickup)
    public void onClickAirportPickup() {
        Intent intent = new Intent(this, ProvisionActivity.class);
        intent.putExtra("term", 2);
        startActivity(intent);
    }

    @Override
    @OnClick(R.id.btn_personal_policy)
    public void onClickPersonal() {
        Intent intent = new Intent(this, ProvisionActivity.class);
        intent.putExtra("term", 1);
        startActivity(intent);
    }
}
