/*
 * Binds ProvisionActivity to its layout: it finds the title and body text views and the back
 * button, sets the activity's fields, and wires the button to onClickClose through a debouncing
 * listener. unbind clears the fields and the listener, and throws if called a second time.
 */
package com.lordazo.subway.view.activity.mypage.setting.provision;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class ProvisionActivity_ViewBinding implements Unbinder {
  private ProvisionActivity target;

  private View btnBackView;

  @UiThread
  public ProvisionActivity_ViewBinding(ProvisionActivity target) {
    // Uses the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProvisionActivity_ViewBinding(final ProvisionActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Throws here if the layout lacks this id, so binding fails at startup rather than at the
    // later setText.
    target.tvProvision = Utils.findRequiredViewAsType(source, R.id.text, "field 'tvProvision'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickClose'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ProvisionActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvProvision = null;

    // Detaching the listener stops the button from keeping the activity reachable.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
