/*
 * Finds FeedbackInputActivity's views in a root view, stores them in the activity's fields and
 * sends clicks on five of them to its handler methods. The one-argument constructor uses the
 * window's decor view as that root. unbind clears the same fields and listeners and may run only
 * once.
 */
package com.lordazo.subway.view.activity.feedback.input;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

/**
 * Binds FeedbackInputActivity's input fields, photo strip and category panel, and wires the
 * keyboard toggle, photo, close, send and category buttons.
 */
public class FeedbackInputActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second call is detected.
   */
  private FeedbackInputActivity target;

  /**
   * Click-bound views are kept here so unbind can remove their listeners.
   */
  private View bottomUpdownView;

  private View btnGoPhotoView;

  private View btnCloseView;

  private View btnSendView;

  private View btnCategoryView;

  @UiThread
  public FeedbackInputActivity_ViewBinding(FeedbackInputActivity target) {
    // Searches the whole window, so the activity's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackInputActivity_ViewBinding(final FeedbackInputActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field's name if the id is missing or the view has another type.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.hsPhotoScrollParent = Utils.findRequiredViewAsType(source, R.id.ll_faq_photo_parent, "field 'hsPhotoScrollParent'", HorizontalScrollView.class);
    target.llPhotoContainer = Utils.findRequiredViewAsType(source, R.id.ll_faq_photo_container, "field 'llPhotoContainer'", LinearLayout.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    // This view is both a field and a click target, so it is found once, cast for the field and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.bottom_updown, "field 'keyUpDownImage' and method 'onClickKeyboardUpDown'");
    target.keyUpDownImage = Utils.castView(view, R.id.bottom_updown, "field 'keyUpDownImage'", ImageView.class);
    bottomUpdownView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickKeyboardUpDown();
      }
    });
    target.categoryScrollView = Utils.findRequiredViewAsType(source, R.id.sv_category, "field 'categoryScrollView'", ScrollView.class);
    // The remaining buttons are only click targets; the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.btn_go_photo, "method 'onClickGoPhoto'");
    btnGoPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClickClose'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClickSend'");
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_category, "method 'onClickFilter'");
    btnCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFilter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackInputActivity target = this.target;
    // A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its references to the views.
    target.llContainer = null;
    target.etTitle = null;
    target.etContent = null;
    target.hsPhotoScrollParent = null;
    target.llPhotoContainer = null;
    target.tvCategory = null;
    target.keyUpDownImage = null;
    target.categoryScrollView = null;

    // Listeners are removed before the references are cleared, so the views stop calling into the
    // activity.
    bottomUpdownView.setOnClickListener(null);
    bottomUpdownView = null;
    btnGoPhotoView.setOnClickListener(null);
    btnGoPhotoView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnCategoryView.setOnClickListener(null);
    btnCategoryView = null;
  }
}
