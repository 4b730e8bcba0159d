package com.lordazo.subway;

/**
 * Root of every *Contract.Presenter. A view builds its presenter and then calls
 * onStartPresenter(), where the presenter creates its repository from the view's context.
 */
public interface BasePresenter {
    void onStartPresenter();
}
