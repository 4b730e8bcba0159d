/*
 * Stores four views of an AirportBusListFragment's inflated layout in its fields: a RecyclerView
 * of search results, a SwipeMenuListView, an empty-state text and an empty-state container. unbind
 * sets all four back to null and may run only once, after the constructor has bound them from a
 * layout that already exists.
 */
package com.lordazo.subway.view.fragment.transportation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.lordazo.subway.R;

/**
 * Binds the search result list, the swipe list for history and favorites, and the empty-state
 * views of activity_airportlimousine_list.
 */
public class AirportBusListFragment_ViewBinding implements Unbinder {
  private AirportBusListFragment target;

  @UiThread
  public AirportBusListFragment_ViewBinding(AirportBusListFragment target, View source) {
    this.target = target;

    // The field names differ from the layout ids (airportbus_list_view, main_swipelistview,
    // ll_no_list). Renaming either side means changing both the id and the quoted name.
    target.airportbus_searchlist_view = Utils.findRequiredViewAsType(source, R.id.airportbus_list_view, "field 'airportbus_searchlist_view'", RecyclerView.class);
    // SwipeMenuListView comes from a library outside this package, so the layout must declare that
    // exact class or the type check here fails.
    target.airportlimousineListView = Utils.findRequiredViewAsType(source, R.id.main_swipelistview, "field 'airportlimousineListView'", SwipeMenuListView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.ll_no_list, "field 'emptyview'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirportBusListFragment target = this.target;
    // this.target is set to null just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.airportbus_searchlist_view = null;
    target.airportlimousineListView = null;
    target.tv_empty = null;
    target.emptyview = null;
  }
}
