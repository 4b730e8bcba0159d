/*
 * Shows five language buttons and turns a tap into a language code held in tmpLanguage. If the
 * code differs from the app-wide StaticValue.language, it stores the code there and asks the
 * presenter to save and apply it. Either way it then sets and saves StaticValue.isFirst, opens
 * MainActivity and closes itself. onCreate must build and start the presenter, because the click
 * handler calls into it.
 */
package com.lordazo.subway.view.activity.intro.language;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.view.activity.main.MainActivity;

public class IntroLanguageActivity extends Activity implements IntroLanguageContract.View{

    private IntroLanguagePresenter presenter;
    /**
     * The pending choice. onCreate seeds it from StaticValue.language, so tapping the language
     * already in use triggers no save.
     */
    private int tmpLanguage = 0;

    @Override
    protected void onCreate ( final Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_intro_language );

        try {
            // If the platform rejects the portrait lock with IllegalStateException, the error is
            // only logged and setup goes on.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException e){
            e.printStackTrace();
        }

        // Attaches the click listeners for the five buttons, so taps can arrive from here on.
        ButterKnife.bind(this);
        // onStartPresenter creates the repository that callSaveSelLangAPI uses later, so both
        // calls must come before any tap.
        presenter = new IntroLanguagePresenter(this);
        presenter.onStartPresenter();
        tmpLanguage = StaticValue.language;
    }

    @Override
    public void initView () {

    }

    @Override
    public Context getActivityContext () {
        return this;
    }


    @Override
    public void onClickClose () {

    }

    /**
     * Example: tapping lang_sel_jp while StaticValue.language is 3 sets tmpLanguage to 2, and
     * since 2 != 3, the global becomes 2 and a save runs. A view id outside the switch leaves
     * tmpLanguage unchanged.
     */
    @Override
    @OnClick({R.id.lang_sel_cn, R.id.lang_sel_tw, R.id.lang_sel_jp, R.id.lang_sel_en, R.id.lang_sel_mel})
    public void onClickSelectLanguage ( View item ) {
        // language codes: 0 cn, 1 tw, 2 jp, 3 en, 4 mel
        switch (item.getId()) {
            case R.id.lang_sel_cn:{
                if(tmpLanguage != 0) {
                    tmpLanguage = 0;
                }
                break;
            }

            case R.id.lang_sel_tw: {
                if(tmpLanguage != 1) {
                    tmpLanguage = 1;
                }
                break;
            }

            case R.id.lang_sel_jp: {
                if(tmpLanguage != 2) {
                    tmpLanguage = 2;
                }
                break;
            }

            case R.id.lang_sel_en: {
                if(tmpLanguage != 3) {
                    tmpLanguage = 3;
                }
                break;
            }

            case R.id.lang_sel_mel: {
                if(tmpLanguage != 4) {
                    tmpLanguage = 4;
                }
                break;
            }
        }

        item.setBackgroundColor(Color.parseColor("#00a7b6"));

        // StaticValue.language is assigned before the presenter call because the presenter reads
        // the new code from that static field.
        if(StaticValue.language != tmpLanguage) {
            StaticValue.language = tmpLanguage;
            presenter.callSaveSelLangAPI();
        }

        // isFirst = true로 저장하고
        StaticValue.isFirst = true;
        PreferenceUtil.saveIsFirst();

        // MainActivity로 이동
        Intent intent = new Intent( this, MainActivity.class );
        // With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
        // removed instead of stacking a new copy on top.
        intent.addFlags ( Intent.FLAG_ACTIVITY_CLEAR_TOP ) ;
        startActivity( intent );
        // Finishing removes the picker, so pressing back from MainActivity does not return here.
        finish();
    }
}
