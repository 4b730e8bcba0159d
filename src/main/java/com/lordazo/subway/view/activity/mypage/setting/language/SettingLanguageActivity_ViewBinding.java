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

/**
 * Binds the title, the back button and the five language rows of SettingLanguageActivity. unbind
 * reverses all of it.
 */
public class SettingLanguageActivity_ViewBinding implements Unbinder {
  private SettingLanguageActivity target;

  private View view2131361946;

  private View view2131362745;

  private View view2131362744;

  private View view2131362742;

  private View view2131362741;

  private View view2131362743;

  @UiThread
  public SettingLanguageActivity_ViewBinding(SettingLanguageActivity target) {
    // The window's decor view is the root, so setContentView must run before binding, as onCreate
    // does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingLanguageActivity_ViewBinding(final SettingLanguageActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from the layout, so every bound id must exist
    // there.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickClose'");
    view2131361946 = view;
    // The debounced listener drops a second tap that arrives before the first click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    // The clicked view is passed on because onClickLanguage switches on its id.
    view = Utils.findRequiredView(source, R.id.ll_selectlang_simp, "method 'onClickLanguage'");
    view2131362745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLanguage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_selectlang_orig, "method 'onClickLanguage'");
    view2131362744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLanguage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_selectlang_jap, "method 'onClickLanguage'");
    view2131362742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLanguage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_selectlang_eng, "method 'onClickLanguage'");
    view2131362741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLanguage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_selectlang_mel, "method 'onClickLanguage'");
    view2131362743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLanguage(p0);
      }
    });
    // The same five rows are also click targets. This order gives indices 0 to 4, which must match
    // the language numbers.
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
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llLanguageViews = null;

    // Listeners are cleared so the views stop holding the activity.
    view2131361946.setOnClickListener(null);
    view2131361946 = null;
    view2131362745.setOnClickListener(null);
    view2131362745 = null;
    view2131362744.setOnClickListener(null);
    view2131362744 = null;
    view2131362742.setOnClickListener(null);
    view2131362742 = null;
    view2131362741.setOnClickListener(null);
    view2131362741 = null;
    view2131362743.setOnClickListener(null);
    view2131362743 = null;
  }
}
