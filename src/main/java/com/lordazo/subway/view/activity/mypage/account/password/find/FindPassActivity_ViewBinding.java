/*
 * Attaches FindPassActivity to its layout. It finds the email field and routes the close and OK
 * buttons to onClickClose and onClickOk, and unbind detaches them again. The one-argument
 * constructor searches the activity's decor view.
 */
package com.lordazo.subway.view.activity.mypage.account.password.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;
import com.lordazo.subway.view.custom.ClearEditText;

public class FindPassActivity_ViewBinding implements Unbinder {
  private FindPassActivity target;

  private View btnCloseView;

  private View btnOkView;

  @UiThread
  public FindPassActivity_ViewBinding(FindPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPassActivity_ViewBinding(final FindPassActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the layout lacks this id or the view is not a
    // ClearEditText.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClickClose'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClickOk'");
    btnOkView = view;
    // Repeat taps in quick succession are collapsed, so one press sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPassActivity target = this.target;
    // Unbinding twice throws; after this the activity's email field is null again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
