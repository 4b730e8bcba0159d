/*
 * Sends the email to FindPassRepository under request code 1311 and relays the repository's
 * outcome to the view as completeFindPass.
 */
package com.lordazo.subway.view.activity.mypage.account.password.find;

import com.lordazo.subway.model.repository.mypage.account.password.FindPassRepository;
import com.lordazo.subway.network.CommonNetworkCallback;

public class FindPassPresenter implements FindPassContract.Presenter, CommonNetworkCallback {

  private FindPassContract.View view;
  private FindPassRepository repository;

  public FindPassPresenter(FindPassContract.View view) {
    this.view = view;
  }

  @Override
  public void onStartPresenter() {
    // callFindPassAPI relies on this having run, since the repository is null before it.
    this.repository = new FindPassRepository(view.getActivityContext());
    this.repository.setCallback(this);
  }

  @Override
  public void onSuccess(Object result, int requestCode) {
    // Only code 1311 is handled; the result is unboxed and must be a Boolean.
    if (requestCode == 1311) {
      this.view.completeFindPass((boolean)result);
    }
  }

  @Override
  public void onFailed(int requestCode) {
    // Failures under other codes are ignored, so the view hears only about its own request.
    if (requestCode == 1311) {
      this.view.completeFindPass(false);
    }
  }

  @Override
  public void onCancel(int requestCode) {

  }

  @Override
  public void callFindPassAPI(String email) {
    this.repository.callFindPassAPI(email, 1311);
  }
}
