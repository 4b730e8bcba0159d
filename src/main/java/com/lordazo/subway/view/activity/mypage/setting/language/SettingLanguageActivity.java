/*
 * Lets the user pick one of five app languages and applies the choice when the screen is closed.
 * Clicks only change a pending index, tmpLanguage, and redraw which row looks selected; nothing is
 * sent until back or the close button runs onClickClose. If the pending index differs from
 * StaticValue.language, the presenter sends it to the server when a network is present, and
 * MainActivity is restarted in a fresh task. On a successful response the presenter calls
 * onMoveMain, which also returns to MainActivity and finishes this screen. An unchanged choice
 * just finishes the screen.
 */
package com.lordazo.subway.view.activity.mypage.setting.language;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flurry.android.FlurryAgent;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.util.NetworkUtil;
import com.lordazo.subway.view.activity.TabActivity;
import com.lordazo.subway.view.activity.main.MainActivity;

import java.util.List;

public class SettingLanguageActivity extends Activity implements SettingLanguageContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Order matters: each row's index in this list is the language number used by tmpLanguage and
     * refreshLanguageView, so the simp row is 0 and the mel row is 4.
     */
    @BindViews({R.id.ll_selectlang_simp, R.id.ll_selectlang_orig, R.id.ll_selectlang_jap, R.id.ll_selectlang_eng, R.id.ll_selectlang_mel}) List<LinearLayout> llLanguageViews;

    private SettingLanguagePresenter presenter;

    /**
     * Pending language number, 0 to 4; onCreate seeds it from StaticValue.language so the current
     * language starts out selected.
     */
    private int tmpLanguage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_sel_language);
        ButterKnife.bind(this);
        presenter = new SettingLanguagePresenter(this);
        // Must run before any click, since it creates the repository that callChangeLanguageAPI
        // uses.
        presenter.onStartPresenter();
        // Set before initView so that refreshLanguageView highlights the stored language on first
        // draw.
        tmpLanguage = StaticValue.language;

        initView();
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.lang_title);
        refreshLanguageView();
    }

    @Override
    public void onBackPressed() {
        onClickClose();
    }

    @Override
    @OnClick(R.id.btn_back)
    public void onClickClose() {
        // The check compares only the final pending value, so picking another language and then
        // going back to the original counts as no change and just finishes.
        if(StaticValue.language != tmpLanguage) {
            // Without a network the request and the log event are skipped, but the restart below
            // still runs.
            if(NetworkUtil.IsAliveNetwork(SettingLanguageActivity.this)) {

                presenter.callChangeLanguageAPI(tmpLanguage);

                String logString = "";

                if(tmpLanguage == 0) logString = "中文简体";
                else if(tmpLanguage == 1) logString = "中文繁體";
                else if(tmpLanguage == 2) logString = "日本語";
                else if(tmpLanguage == 3) logString = "English";
                else if(tmpLanguage == 4) logString = "English";

                FlurryAgent.logEvent(logString);
            }

            // The main screen held by TabActivity is finished before the new MainActivity starts.
            if(!TabActivity.mMainActivity.isDestroyed())
            {
                TabActivity.mMainActivity.finish();
            }
            Intent i = new Intent(SettingLanguageActivity.this, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK makes the new MainActivity the root of a fresh
            // task.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // This screen is not finished here. Clearing the task removes it along with the old screens.
            startActivity(i);

        }
        else
            finish();
    }


    @Override
    @OnClick({R.id.ll_selectlang_simp, R.id.ll_selectlang_orig, R.id.ll_selectlang_jap, R.id.ll_selectlang_eng, R.id.ll_selectlang_mel})
    public void onClickLanguage(View v) {
        // Each case sets the pending number to that row's list index; the guards only skip
        // rewriting an equal value. Example: tapping the jap row sets tmpLanguage to 2.
        switch(v.getId()) {
            case R.id.ll_selectlang_simp:
                if(tmpLanguage != 0) {
                    tmpLanguage = 0;
                }
                break;
            case R.id.ll_selectlang_orig:
                if(tmpLanguage != 1) {
                    tmpLanguage = 1;
                }
                break;
            case R.id.ll_selectlang_jap:
                if(tmpLanguage != 2) {
                    tmpLanguage = 2;
                }
                break;
            case R.id.ll_selectlang_eng:
                if(tmpLanguage != 3) {
                    tmpLanguage = 3;
                }
                break;
            case R.id.ll_selectlang_mel:
                if(tmpLanguage != 4) {
                    tmpLanguage = 4;
                }
                break;
            default:
                break;
        }

        // Runs even for an unknown id, which just redraws the same selection.
        refreshLanguageView();
    }

    @Override
    public void onMoveMain() {
        Intent i = new Intent(SettingLanguageActivity.this, MainActivity.class);
        // CLEAR_TOP reuses a MainActivity already in this task and removes the activities above
        // it; this screen then finishes itself.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);

        finish();
    }

    /**
     * Example: with tmpLanguage 3 the eng row at index 3 is selected and the other four are
     * cleared, so exactly one row shows as chosen.
     */
    @Override
    public void refreshLanguageView() {
        // Only the view whose list index equals the chosen language is selected
        ButterKnife.apply(llLanguageViews, (target, value, index) -> target.setSelected(value == index), tmpLanguage);
    }

    @Override
    public Context getActivityContext() {
        return this;
    }
}
