/*
 * Connects a BookMarkActivity to its layout using ButterKnife. The constructor looks up each
 * required view by id, stores it in the activity's fields, and wires six buttons to the activity's
 * click handlers; unbind reverses all of this. Views that get a listener are also kept in this
 * object's own fields so that unbind can detach the listeners later. Every lookup throws if its id
 * is missing or has the wrong widget type, so the layout must contain every id used here. Bind
 * after the content view is set, and unbind once the views are no longer needed.
 */
package com.lordazo.subway.view.activity.subway.bookmark;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class BookMarkActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value means the binding has already been cleared.
   */
  private BookMarkActivity target;

  /**
   * Button references are kept here only so that unbind can remove their click listeners.
   */
  private View btnBookmarkStationView;

  private View btnBookmarkTourView;

  private View btnBookmarkCloseView;

  private View btnBookmarkEditView;

  private View btnSelectBookmarkDelView;

  private View btnAllBookmarkDelView;

  @UiThread
  public BookMarkActivity_ViewBinding(BookMarkActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookMarkActivity_ViewBinding(final BookMarkActivity target, View source) {
    this.target = target;

    View view;
    target.llDeleteBottom = Utils.findRequiredViewAsType(source, R.id.ll_bookmark_delete, "field 'llDeleteBottom'", LinearLayout.class);
    target.llEditBottom = Utils.findRequiredViewAsType(source, R.id.ll_bookmark_edit, "field 'llEditBottom'", LinearLayout.class);
    target.llNoResult = Utils.findRequiredViewAsType(source, R.id.ll_no_result, "field 'llNoResult'", LinearLayout.class);
    // The description string appears only in the exception message when the view is missing. The
    // same view serves as the tapStation field and as the click source.
    view = Utils.findRequiredView(source, R.id.btn_bookmark_station, "field 'tapStation' and method 'onClickSubwayTap'");
    target.tapStation = Utils.castView(view, R.id.btn_bookmark_station, "field 'tapStation'", TextView.class);
    btnBookmarkStationView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the previous one has
    // been handled, so a quick double tap runs onClickSubwayTap once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubwayTap();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bookmark_tour, "field 'tapTour' and method 'onClickHotPlaceTap'");
    target.tapTour = Utils.castView(view, R.id.btn_bookmark_tour, "field 'tapTour'", TextView.class);
    btnBookmarkTourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHotPlaceTap();
      }
    });
    target.bookMarkListView = Utils.findRequiredViewAsType(source, R.id.rc_bookmark_list, "field 'bookMarkListView'", RecyclerView.class);
    // The close, edit and both delete buttons are bound only for clicks; the activity keeps no
    // field for them.
    view = Utils.findRequiredView(source, R.id.btn_bookmark_close, "method 'onClickClose'");
    btnBookmarkCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bookmark_edit, "method 'onClickEditMode'");
    btnBookmarkEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_bookmark_del, "method 'onClickDeleteSelect'");
    btnSelectBookmarkDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeleteSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_all_bookmark_del, "method 'onClickDeleteAll'");
    btnAllBookmarkDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeleteAll();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookMarkActivity target = this.target;
    // A second unbind call fails here instead of acting on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the check above catches any later call.
    this.target = null;

    target.llDeleteBottom = null;
    target.llEditBottom = null;
    target.llNoResult = null;
    target.tapStation = null;
    target.tapTour = null;
    target.bookMarkListView = null;

    // Detaching each listener before dropping its view stops the anonymous listeners from keeping
    // the activity reachable through the views.
    btnBookmarkStationView.setOnClickListener(null);
    btnBookmarkStationView = null;
    btnBookmarkTourView.setOnClickListener(null);
    btnBookmarkTourView = null;
    btnBookmarkCloseView.setOnClickListener(null);
    btnBookmarkCloseView = null;
    btnBookmarkEditView.setOnClickListener(null);
    btnBookmarkEditView = null;
    btnSelectBookmarkDelView.setOnClickListener(null);
    btnSelectBookmarkDelView = null;
    btnAllBookmarkDelView.setOnClickListener(null);
    btnAllBookmarkDelView = null;
  }
}
