package com.lordazo.subway.view.activity.intro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.repository.IntroRepository;
import com.lordazo.subway.network.CommonNetworkCallback;
import com.lordazo.subway.util.NetworkUtil;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.util.image.ImageHelper;
import com.lordazo.subway.view.activity.intro.language.IntroLanguageActivity;
import com.lordazo.subway.view.activity.main.MainActivity;

/**
 * Launcher. Push and alarm screens restart the app through it as well. It runs the start-up work
 * of IntroRepository, then opens the language picker on the first run and MainActivity later.
 */
public class IntroActivity extends Activity implements CommonNetworkCallback {
    private static final int TASK_CONFIG = 1100;
    private static final int TASK_AUTO_LOGIN = 1101;
    private static final int TASK_SAVE_TOKEN = 1102;
    private static final int TASK_RECOMMEND_STATION = 1104;
    private static final int TASK_STATION_STATS = 1105;

    private IntroRepository repository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        // No Application class exists, so the launcher hands the process-wide helpers their
        // context before anything reads preferences, device data or loads images.
        Utils.init(getApplicationContext());
        PreferenceUtil.initPreferUtil(getApplicationContext());
        ImageHelper.getImageLoader(getApplicationContext());
        StaticValue.isAppActive = true;

        // The constructor sets the language, reads the location and copies the database when
        // needed. The version is saved afterwards, so the next start skips the copy.
        repository = new IntroRepository(this);
        repository.setCallback(this);
        PreferenceUtil.saveVersion(Utils.getVersion());

        if (NetworkUtil.IsAliveNetwork(this)) {
            repository.callInitConfigAPI(TASK_CONFIG);
        } else {
            moveNext();
        }
    }

    /**
     * After config the other start-up calls go out without being waited for. Saved credentials
     * are used only when auto login is on; an empty login_info means an e-mail account.
     */
    @Override
    public void onSuccess(Object result, int taskId) {
        if (taskId == TASK_CONFIG) {
            repository.callSaveTokenAPI(PreferenceUtil.getSetPush() ? "Y" : "N", PreferenceUtil.getUserId(), PreferenceUtil.getChannelId(), TASK_SAVE_TOKEN);
            repository.callRecommendStationAPI(TASK_RECOMMEND_STATION);
            repository.callSendStationStatsAPI(TASK_STATION_STATS);

            if (PreferenceUtil.isAutoLogin() && (PreferenceUtil.loadId().length() > 0 || PreferenceUtil.getSnsId().length() > 0)) {
                repository.callAutoLoginAPI(PreferenceUtil.getLoginInfo().length() == 0, TASK_AUTO_LOGIN);
            } else {
                moveNext();
            }
        } else if (taskId == TASK_AUTO_LOGIN) {
            moveNext();
        }
    }

    /**
     * A failed config or login does not stop the start; the app runs as a guest.
     */
    @Override
    public void onFailed(int taskId) {
        if (taskId == TASK_CONFIG || taskId == TASK_AUTO_LOGIN) {
            moveNext();
        }
    }

    @Override
    public void onCancel(int taskId) {

    }

    /**
     * The first run goes to the language picker, which marks the first run done. Later runs go to
     * MainActivity with this intent's extras (deep link, push message) handed on.
     */
    private void moveNext() {
        Intent intent;
        if (PreferenceUtil.getIsFirst()) {
            intent = new Intent(this, IntroLanguageActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
        }
        startActivity(intent);
        finish();
    }
}
