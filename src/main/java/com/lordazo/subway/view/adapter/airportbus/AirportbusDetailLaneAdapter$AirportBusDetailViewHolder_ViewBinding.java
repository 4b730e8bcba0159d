/*
 * Connects the three views of an airport bus station row to its view holder. The constructor looks
 * each view up by id in the row view and stores it in the matching holder field, and unbind clears
 * those fields again. One instance serves one holder, and unbind may run only once.
 */
package com.lordazo.subway.view.adapter.airportbus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class AirportbusDetailLaneAdapter$AirportBusDetailViewHolder_ViewBinding implements Unbinder {
    private AirportbusDetailLaneAdapter.AirportBusDetailViewHolder target;

    @UiThread
    public AirportbusDetailLaneAdapter$AirportBusDetailViewHolder_ViewBinding(AirportbusDetailLaneAdapter.AirportBusDetailViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the row layout or the view is
        // not of the given class, so layout ids and field types must agree.
        target.layoutBusType_ll = Utils.findRequiredViewAsType(source, R.id.layoutBusType_ll, "field 'layoutBusType_ll'", LinearLayout.class);
        target.txtBusStationName = Utils.findRequiredViewAsType(source, R.id.txtBusStationName, "field 'txtBusStationName'", TextView.class);
        target.txtBusStationSubInfo = Utils.findRequiredViewAsType(source, R.id.txtBusStationSubInfo, "field 'txtBusStationSubInfo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AirportbusDetailLaneAdapter.AirportBusDetailViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutBusType_ll = null;
        target.txtBusStationName = null;
        target.txtBusStationSubInfo = null;
    }
}
