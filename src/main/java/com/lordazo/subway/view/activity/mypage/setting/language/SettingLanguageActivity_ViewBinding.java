/*
 * Connects SettingLanguageActivity to its layout: it looks up the title, the back button and the
 * five language rows, wires their clicks to the activity, and fills the activity's view fields.
 * unbind reverses this by clearing those fields, removing each listener and dropping the kept view
 * references. It may run only once per binding.
 */
package com.lordazo.subway.view.activity.mypage.setting.language;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class SettingLanguageActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which uses null here to tell that the bindings were already cleared.
   */
  private SettingLanguageActivity target;

  /**
   * The back button and each row are kept so unbind can detach their listeners.
   */
  private View btnBackView;

  private View llSelectlangSimpView;

  private View llSelectlangOrigView;

  private View llSelectlangJapView;

  private View llSelectlangEngView;

  private View llSelectlangMelView;

  @UiThread
  public SettingLanguageActivity_ViewBinding(SettingLanguageActivity target) {
    // Binds against the window's decor view, so the activity must already have set its content
    // view, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingLanguageActivity_ViewBinding(final SettingLanguageActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw when an id is missing from the layout; the description
    // string names the field or method in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickClose'");
    btnBackView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, so a
    // quick double tap on back does not run onClickClose twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_selectlang_simp, "method 'onClickLanguage'");
    llSelectlangSimpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onClickLanguage can switch on its id.
        target.onClickLanguage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_selectlang_orig, "method 'onClickLanguage'");
    llSelectlangOrigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLanguage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_selectlang_jap, "method 'onClickLanguage'");
    llSelectlangJapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLanguage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_selectlang_eng, "method 'onClickLanguage'");
    llSelectlangEngView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLanguage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_selectlang_mel, "method 'onClickLanguage'");
    llSelectlangMelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLanguage(p0);
      }
    });
    // Built in the same order as the ids in the activity's @BindViews, which gives each row its
    // language index; these are the same row views that got click listeners above.
    target.llLanguageViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.ll_selectlang_simp, "field 'llLanguageViews'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_selectlang_orig, "field 'llLanguageViews'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_selectlang_jap, "field 'llLanguageViews'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_selectlang_eng, "field 'llLanguageViews'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_selectlang_mel, "field 'llLanguageViews'", LinearLayout.class));
  }

  @CallSuper
  @Override
  public void unbind() {
    SettingLanguageActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llLanguageViews = null;

    // Listeners are removed so the views no longer reach the activity through them.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    llSelectlangSimpView.setOnClickListener(null);
    llSelectlangSimpView = null;
    llSelectlangOrigView.setOnClickListener(null);
    llSelectlangOrigView = null;
    llSelectlangJapView.setOnClickListener(null);
    llSelectlangJapView = null;
    llSelectlangEngView.setOnClickListener(null);
    llSelectlangEngView = null;
    llSelectlangMelView.setOnClickListener(null);
    llSelectlangMelView = null;
  }
}
