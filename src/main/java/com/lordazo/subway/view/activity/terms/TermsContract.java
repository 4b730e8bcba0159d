/*
 * Pairs the terms screen with its presenter. The view handles the check and next taps and receives
 * the three terms texts, and the presenter requests those texts.
 */
package com.lordazo.subway.view.activity.terms;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;

public interface TermsContract {
  interface View extends BaseView {
    void notifyCheck();

    void onClickAllAgree();

    void onClickTermsFirst();

    void onClickTermsSecond();

    void onClickTermsThird();

    void onClickNext();

    void completeTermsView(String[] contents);
  }

  interface Presenter extends BasePresenter {
    void callTermsViewAPI();
  }

}
