/*
 * Binds the photo screen's pager, counter text and close button to a PhotoActivity, and undoes
 * that binding later. The constructor finds the required views under a root view and stores them
 * in the activity. The close button gets a debouncing listener that calls onClickClose. unbind
 * clears the activity fields and removes the listener; it may run only once.
 */
package com.lordazo.subway.view.activity.photo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class PhotoActivity_ViewBinding implements Unbinder {
  private PhotoActivity target;

  /**
   * Kept only so unbind can remove its click listener; the activity has no field for this button.
   */
  private View btnPhotoCloseView;

  @UiThread
  public PhotoActivity_ViewBinding(PhotoActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoActivity_ViewBinding(final PhotoActivity target, View source) {
    this.target = target;

    View view;
    target.photoPager = Utils.findRequiredViewAsType(source, R.id.photo_pager, "field 'photoPager'", ViewPager.class);
    target.tvCurrentPage = Utils.findRequiredViewAsType(source, R.id.tv_currentpage, "field 'tvCurrentPage'", TextView.class);
    // The close button is found only to attach its click handler.
    view = Utils.findRequiredView(source, R.id.btn_photo_close, "method 'onClickClose'");
    btnPhotoCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoPager = null;
    target.tvCurrentPage = null;

    btnPhotoCloseView.setOnClickListener(null);
    btnPhotoCloseView = null;
  }
}
