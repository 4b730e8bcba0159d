/*
 * Connects the five language buttons found in a view tree to
 * IntroLanguageActivity.onClickSelectLanguage, and later detaches them. The one-argument
 * constructor searches from the activity window's decor view. The two-argument one finds each id,
 * keeps the view in a field, and sets a click listener that passes the tapped view to the
 * activity. unbind may run only once: it clears target, removes each listener and drops the view
 * references, and a second call throws.
 */
package com.lordazo.subway.view.activity.intro.language;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class IntroLanguageActivity_ViewBinding implements Unbinder {
  private IntroLanguageActivity target;

  /**
   * These view fields exist only so unbind can reach each button again to remove its listener.
   */
  private View langSelCnView;

  private View langSelTwView;

  private View langSelJpView;

  private View langSelEnView;

  private View langSelMelView;

  @UiThread
  public IntroLanguageActivity_ViewBinding(IntroLanguageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroLanguageActivity_ViewBinding(final IntroLanguageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the source tree. The description string
    // names the binding in that error.
    view = Utils.findRequiredView(source, R.id.lang_sel_cn, "method 'onClickSelectLanguage'");
    langSelCnView = view;
    // The debouncing listener drops clicks that follow too quickly after one already handled, so a
    // double tap does not run the selection twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectLanguage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lang_sel_tw, "method 'onClickSelectLanguage'");
    langSelTwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectLanguage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lang_sel_jp, "method 'onClickSelectLanguage'");
    langSelJpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectLanguage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lang_sel_en, "method 'onClickSelectLanguage'");
    langSelEnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectLanguage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lang_sel_mel, "method 'onClickSelectLanguage'");
    langSelMelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectLanguage(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Guards against a second unbind, when target and the view fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    langSelCnView.setOnClickListener(null);
    langSelCnView = null;
    langSelTwView.setOnClickListener(null);
    langSelTwView = null;
    langSelJpView.setOnClickListener(null);
    langSelJpView = null;
    langSelEnView.setOnClickListener(null);
    langSelEnView = null;
    langSelMelView.setOnClickListener(null);
    langSelMelView = null;
  }
}
