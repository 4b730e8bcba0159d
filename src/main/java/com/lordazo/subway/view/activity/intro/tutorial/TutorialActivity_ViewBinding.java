/*
 * Looks up the tutorial's image view and indicator in a view tree and writes them into
 * TutorialActivity's fields, checking each view's type. The one-argument constructor searches from
 * the activity window's decor view. unbind may run only once and nulls both fields.
 */
package com.lordazo.subway.view.activity.intro.tutorial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordazo.subway.R;
import com.lordazo.subway.view.custom.IndicatorView;

public class TutorialActivity_ViewBinding implements Unbinder {
  private TutorialActivity target;

  @UiThread
  public TutorialActivity_ViewBinding(TutorialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TutorialActivity_ViewBinding(TutorialActivity target, View source) {
    this.target = target;

    target.ivTutorial = Utils.findRequiredViewAsType(source, R.id.iv_tutorial, "field 'ivTutorial'", ImageView.class);
    target.imageTutoIndicator = Utils.findRequiredViewAsType(source, R.id.image_tuto_indicator, "field 'imageTutoIndicator'", IndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorialActivity target = this.target;
    // A second unbind throws, since target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTutorial = null;
    target.imageTutoIndicator = null;
  }
}
