/*
 * Connects the upload activity to its layout. It finds the photo container and the text field and
 * stores them in the activity's fields. It also attaches click handlers to the back, done and
 * photo buttons, and each handler calls the matching activity method. unbind reverses every one of
 * these steps.
 */
package com.lordazo.subway.view.activity.traveltip.upload;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class TravelTipUploadActivity_ViewBinding implements Unbinder {
  private TravelTipUploadActivity target;

  private View btnBackView;

  private View tvDoneView;

  private View btnPhotoView;

  @UiThread
  public TravelTipUploadActivity_ViewBinding(TravelTipUploadActivity target) {
    // Searches from the window's decor view, so it only finds the views after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelTipUploadActivity_ViewBinding(final TravelTipUploadActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field or method when the id is missing
    // from the layout.
    target.llPhotoContainer = Utils.findRequiredViewAsType(source, R.id.ll_tip_photo_container, "field 'llPhotoContainer'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_tip_upload, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickClose'");
    btnBackView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_done, "method 'onClickUpload'");
    tvDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpload();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_photo, "method 'onClickGoPhoto'");
    btnPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoPhoto();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelTipUploadActivity target = this.target;
    // A second unbind call is rejected with an exception instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPhotoContainer = null;
    target.etContent = null;

    // Listeners are cleared so the views no longer reach the activity through the anonymous
    // handlers.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
    btnPhotoView.setOnClickListener(null);
    btnPhotoView = null;
  }
}
