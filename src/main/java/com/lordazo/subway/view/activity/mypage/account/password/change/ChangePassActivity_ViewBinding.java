/*
 * Connects ChangePassActivity to its layout. The constructor looks up the two password fields and
 * the close and OK buttons and routes button clicks to the activity, and unbind later releases all
 * of it. The single-argument constructor searches the activity's whole decor view.
 */
package com.lordazo.subway.view.activity.mypage.account.password.change;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;
import com.lordazo.subway.view.custom.ClearEditText;

public class ChangePassActivity_ViewBinding implements Unbinder {
  private ChangePassActivity target;

  private View btnCloseView;

  private View btnOkView;

  @UiThread
  public ChangePassActivity_ViewBinding(ChangePassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePassActivity_ViewBinding(final ChangePassActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here with an exception quoting the description
    // string, rather than leaving a null field.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", ClearEditText.class);
    target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'etPasswordAgain'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClickClose'");
    btnCloseView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on OK does not send two
    // change requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClickOk'");
    btnOkView = view;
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
    ChangePassActivity target = this.target;
    // A second unbind throws instead of passing silently, and after this the activity's bound
    // fields are null again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.etPasswordAgain = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
