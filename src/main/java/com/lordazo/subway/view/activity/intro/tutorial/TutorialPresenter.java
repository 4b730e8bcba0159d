/*
 * Presenter for the tutorial screen. onStartPresenter builds an IntroRepository from the view's
 * context and registers this object as its network callback.
 */
package com.lordazo.subway.view.activity.intro.tutorial;

import com.lordazo.subway.model.repository.IntroRepository;
import com.lordazo.subway.network.CommonNetworkCallback;

public class TutorialPresenter implements TutorialContract.Presenter, CommonNetworkCallback {
    private TutorialContract.View view;
    private IntroRepository repository;

    public TutorialPresenter( TutorialContract.View view ) {
        // The view is kept so onStartPresenter can get the activity context for the repository.
        this.view = view;
    }

    @Override
    public void onStartPresenter () {
        repository = new IntroRepository(view.getActivityContext());
        repository.setCallback(this);
    }

    @Override
    public void onSuccess ( Object result, int requestID ) {

    }

    @Override
    public void onFailed ( int requestID ) {

    }

    @Override
    public void onCancel ( int requestID ) {

    }

}
