/*
 * Binds TermsActivity's three text views and six buttons from its layout, routes each button's
 * click to the matching handler, and clears all of this in unbind. The two-argument constructor
 * finds each view by id under the given root, stores it in the activity field, and installs a
 * debouncing listener on every button. Each button is also kept in a private field so unbind can
 * remove its listener. unbind throws if it is called again after the target has been cleared.
 */
package com.lordazo.subway.view.activity.terms;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class TermsActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the bindings as already cleared.
   */
  private TermsActivity target;

  /**
   * Button views kept only so unbind can detach their listeners.
   */
  private View btnCloseView;

  private View btnTermsFirstView;

  private View btnTermsSecondView;

  private View btnTermsThirdView;

  private View btnTermsAllView;

  private View btnNextView;

  @UiThread
  public TermsActivity_ViewBinding(TermsActivity target) {
    // Searches the whole window decor view, so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TermsActivity_ViewBinding(final TermsActivity target, View source) {
    this.target = target;

    View view;
    // The text views get no listener. A missing id makes the required lookup throw an exception
    // naming the field.
    target.tvContentFirst = Utils.findRequiredViewAsType(source, R.id.tv_content_first, "field 'tvContentFirst'", TextView.class);
    target.tvContentSecond = Utils.findRequiredViewAsType(source, R.id.tv_content_second, "field 'tvContentSecond'", TextView.class);
    target.tvContentThird = Utils.findRequiredViewAsType(source, R.id.tv_content_third, "field 'tvContentThird'", TextView.class);
    // Each button is found once, cast into its field, remembered, and then given a listener. The
    // debouncing listener suppresses rapid repeat clicks, so a quick double tap is not delivered
    // as two toggles.
    view = Utils.findRequiredView(source, R.id.btn_terms_first, "field 'btnTermFirst' and method 'onClickTermsFirst'");
    target.btnTermFirst = Utils.castView(view, R.id.btn_terms_first, "field 'btnTermFirst'", Button.class);
    btnTermsFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTermsFirst();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_terms_second, "field 'btnTermSecond' and method 'onClickTermsSecond'");
    target.btnTermSecond = Utils.castView(view, R.id.btn_terms_second, "field 'btnTermSecond'", Button.class);
    btnTermsSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTermsSecond();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_terms_third, "field 'btnTermThird' and method 'onClickTermsThird'");
    target.btnTermThird = Utils.castView(view, R.id.btn_terms_third, "field 'btnTermThird'", Button.class);
    btnTermsThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTermsThird();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClickClose'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", Button.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_terms_all, "field 'btnTermsAll' and method 'onClickAllAgree'");
    target.btnTermsAll = Utils.castView(view, R.id.btn_terms_all, "field 'btnTermsAll'", Button.class);
    btnTermsAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAllAgree();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClickNext'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears the target first, so a second call fails instead of clearing everything
    // twice.
    TermsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContentFirst = null;
    target.tvContentSecond = null;
    target.tvContentThird = null;
    target.btnTermFirst = null;
    target.btnTermSecond = null;
    target.btnTermThird = null;
    target.btnClose = null;
    target.btnTermsAll = null;
    target.btnNext = null;

    // Removing the listeners stops the buttons from referencing the anonymous listeners that hold
    // the activity.
    btnTermsFirstView.setOnClickListener(null);
    btnTermsFirstView = null;
    btnTermsSecondView.setOnClickListener(null);
    btnTermsSecondView = null;
    btnTermsThirdView.setOnClickListener(null);
    btnTermsThirdView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnTermsAllView.setOnClickListener(null);
    btnTermsAllView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
