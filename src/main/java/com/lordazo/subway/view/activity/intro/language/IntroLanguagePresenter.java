/*
 * Presenter for the language picker. onStartPresenter must run before callSaveSelLangAPI, because
 * it creates the IntroRepository the call uses and registers this object as its callback.
 * callSaveSelLangAPI reads StaticValue.language, saves it to preferences and applies it to the
 * activity context's configuration. It then sets StaticValue.isLanguageChange and sends the
 * repository request.
 */
package com.lordazo.subway.view.activity.intro.language;

import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.repository.IntroRepository;
import com.lordazo.subway.network.CommonNetworkCallback;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.PreferenceUtil;

public class IntroLanguagePresenter implements IntroLanguageContract.Presenter, CommonNetworkCallback {
    private IntroLanguageContract.View view;
    private IntroRepository repository;

    public IntroLanguagePresenter( IntroLanguageContract.View view ) {
        this.view = view;

    }

    @Override
    public void onStartPresenter () {
        repository = new IntroRepository(view.getActivityContext());
        repository.setCallback(this);
    }

    @Override
    public void onSuccess ( Object objects, int apiID ) {

    }

    @Override
    public void onFailed ( int apiID ) {

    }

    @Override
    public void onCancel ( int apiID ) {

    }

    @Override
    public void callSaveSelLangAPI () {
        // Prefernces에 저장한다.
        PreferenceUtil.saveLanguage(StaticValue.language);

        // Language changed
        Utils.setLanguageConfigure(view.getActivityContext(), StaticValue.language);

        StaticValue.isLanguageChange = true;

        // The request uses the repository set up in onStartPresenter, so it needs that call to
        // have run first.
        repository.callSaveSelLangAPI(1103);
    }
}
