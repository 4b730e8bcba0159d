/*
 * Connects BBSUploadActivity's annotated fields and click handlers to the views in its layout. The
 * constructor looks up each view under the given root, stores it in the activity's field, and
 * attaches a click listener that forwards to the matching activity method. It keeps its own
 * references to every clickable view so unbind can detach those listeners. unbind then nulls the
 * fields, and it can run only once.
 */
package com.lordazo.subway.view.activity.main.talk.bbs.upload;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class BBSUploadActivity_ViewBinding implements Unbinder {
  private BBSUploadActivity target;

  private View viewBlankView;

  private View btnPhotoView;

  private View btnBackView;

  private View tvDoneView;

  private View btnUploadCategoryView;

  @UiThread
  public BBSUploadActivity_ViewBinding(BBSUploadActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BBSUploadActivity_ViewBinding(final BBSUploadActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception that names the field if the id is missing from the
    // layout or the view has another type.
    target.llPhotoContainer = Utils.findRequiredViewAsType(source, R.id.ll_bbs_photo_container, "field 'llPhotoContainer'", LinearLayout.class);
    target.categoryParent = Utils.findRequiredViewAsType(source, R.id.ll_category_parent, "field 'categoryParent'", LinearLayout.class);
    // view_blank fills the blankView field and also receives the tap that closes the category
    // sheet.
    view = Utils.findRequiredView(source, R.id.view_blank, "field 'blankView' and method 'onClickHideCategory'");
    target.blankView = view;
    viewBlankView = view;
    // DebouncingOnClickListener ignores a second tap on any bound view that comes before the first
    // tap's posted reset. A quick double tap on done therefore starts only one upload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHideCategory();
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_bbs_upload, "field 'etContent'", EditText.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_bbs_title, "field 'etTitle'", EditText.class);
    target.categoryScrollView = Utils.findRequiredViewAsType(source, R.id.sv_category, "field 'categoryScrollView'", ScrollView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_photo, "method 'onClickGoPhoto'");
    btnPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickClose'");
    btnBackView = view;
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
    view = Utils.findRequiredView(source, R.id.btn_upload_category, "method 'onClickShowCategory'");
    btnUploadCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShowCategory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BBSUploadActivity target = this.target;
    // A second call finds target already null and throws rather than clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.llPhotoContainer = null;
    target.categoryParent = null;
    target.blankView = null;
    target.etContent = null;
    target.etTitle = null;
    target.categoryScrollView = null;
    target.tvCategory = null;

    // Each listener holds the final target, so removing the listeners drops the views' hold on the
    // activity.
    viewBlankView.setOnClickListener(null);
    viewBlankView = null;
    btnPhotoView.setOnClickListener(null);
    btnPhotoView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
    btnUploadCategoryView.setOnClickListener(null);
    btnUploadCategoryView = null;
  }
}
