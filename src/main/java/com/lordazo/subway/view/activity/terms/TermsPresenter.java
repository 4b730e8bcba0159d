/*
 * Requests the terms texts through TermRepository with code 1302 and passes the resulting String
 * array to the view. onStartPresenter must run first to create the repository.
 */
package com.lordazo.subway.view.activity.terms;

import com.lordazo.subway.model.repository.term.TermRepository;
import com.lordazo.subway.network.CommonNetworkCallback;

public class TermsPresenter implements TermsContract.Presenter, CommonNetworkCallback {
  private TermsContract.View view;
  private TermRepository repository;

  public TermsPresenter(TermsContract.View view) {
    this.view = view;
  }

  @Override
  public void onStartPresenter() {
    repository = new TermRepository(view.getActivityContext());
    repository.setCallback(this);
  }

  @Override
  public void onSuccess(Object data, int requestCode) {
    switch (requestCode) {
      // Only code 1302 is handled, and its data must be a String array or the cast throws.
      case 1302:
        view.completeTermsView(((String[]) data));
        break;
    }
  }

  @Override
  public void onCancel(int requestCode) {

  }

  @Override
  public void onFailed(int requestCode) {

  }

  @Override
  public void callTermsViewAPI() {
    repository.callTermsViewAPI(1302);
  }
}
