/*
 * Connects ReservationDetailActivity to its layout. The constructor looks up each annotated view
 * id, casts it to the field's type and stores it on the activity. It also gives the three buttons
 * click listeners that call onClickClose or onClickReservationCancel. unbind reverses this: it
 * clears every field and listener so the activity no longer holds views, and it refuses to run
 * twice. Construction has to happen after the layout is set, because missing ids fail at lookup
 * time.
 */
package com.lordazo.subway.view.activity.mypage.pickup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class ReservationDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. Setting it to null marks the binding as released.
     */
    private ReservationDetailActivity target;
    /**
     * Keeps the three clickable views so unbind can detach their listeners even after the
     * activity's fields are cleared.
     */
    private View btBackView;
    private View listBackView;
    private View reservationCancelView;

    @UiThread
    public ReservationDetailActivity_ViewBinding(ReservationDetailActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have
        // been called.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReservationDetailActivity_ViewBinding(final ReservationDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout. Its message names the
        // field and the method so the failure is easy to trace.
        view = Utils.findRequiredView(source, R.id.btBack, "field 'btBack' and method 'onClickClose'");
        // The cast step checks that the found view really is a Button before it is assigned.
        target.btBack = Utils.castView(view, R.id.btBack, "field 'btBack'", Button.class);
        btBackView = view;
        // DebouncingOnClickListener drops a click that arrives right after another click it just
        // handled, so a fast double tap triggers onClickClose only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickClose();
            }
        });
        // These labels are only looked up and cast, and get no listeners.
        target.tv_picup_time = Utils.findRequiredViewAsType(source, R.id.tv_picup_time, "field 'tv_picup_time'", TextView.class);
        target.tv_pick_up_airport = Utils.findRequiredViewAsType(source, R.id.tv_pick_up_airport, "field 'tv_pick_up_airport'", TextView.class);
        target.tv_destarea = Utils.findRequiredViewAsType(source, R.id.tv_destarea, "field 'tv_destarea'", TextView.class);
        target.tv_fltNumber = Utils.findRequiredViewAsType(source, R.id.tv_fltNumber, "field 'tv_fltNumber'", TextView.class);
        target.tv_CarQty = Utils.findRequiredViewAsType(source, R.id.tv_CarQty, "field 'tv_CarQty'", TextView.class);
        target.tv_pob = Utils.findRequiredViewAsType(source, R.id.tv_pob, "field 'tv_pob'", TextView.class);
        target.tv_bagCount = Utils.findRequiredViewAsType(source, R.id.tv_bagCount, "field 'tv_bagCount'", TextView.class);
        target.tv_langSvc = Utils.findRequiredViewAsType(source, R.id.tv_langSvc, "field 'tv_langSvc'", TextView.class);
        target.tv_carInfo = Utils.findRequiredViewAsType(source, R.id.tv_carInfo, "field 'tv_carInfo'", TextView.class);
        target.tv_driverInfo = Utils.findRequiredViewAsType(source, R.id.tv_driverInfo, "field 'tv_driverInfo'", TextView.class);
        target.tv_bNm = Utils.findRequiredViewAsType(source, R.id.tv_bNm, "field 'tv_bNm'", TextView.class);
        target.tv_bTellNo = Utils.findRequiredViewAsType(source, R.id.tv_bTellNo, "field 'tv_bTellNo'", TextView.class);
        target.tv_accTellNo = Utils.findRequiredViewAsType(source, R.id.tv_accTellNo, "field 'tv_accTellNo'", TextView.class);
        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        target.tv_reservation_subtitle_description = Utils.findRequiredViewAsType(source, R.id.tv_reservation_subtitle_description, "field 'tv_reservation_subtitle_description'", TextView.class);
        target.tv_title_picupdate = Utils.findRequiredViewAsType(source, R.id.tv_title_picupdate, "field 'tv_title_picupdate'", TextView.class);
        target.tv_title_pob = Utils.findRequiredViewAsType(source, R.id.tv_title_pob, "field 'tv_title_pob'", TextView.class);
        target.tv_title_carInfo = Utils.findRequiredViewAsType(source, R.id.tv_title_carInfo, "field 'tv_title_carInfo'", TextView.class);
        target.tv_title_driverInfo = Utils.findRequiredViewAsType(source, R.id.tv_title_driverInfo, "field 'tv_title_driverInfo'", TextView.class);
        target.tv_accTellNo_title = Utils.findRequiredViewAsType(source, R.id.tv_accTellNo_title, "field 'tv_accTellNo_title'", TextView.class);
        target.tv_picup_date = Utils.findRequiredViewAsType(source, R.id.tv_picup_date, "field 'tv_picup_date'", TextView.class);
        target.tv_title_cancel = Utils.findRequiredViewAsType(source, R.id.tv_title_cancel, "field 'tv_title_cancel'", TextView.class);
        // bt_list_back is routed to the same onClickClose as btBack, so both buttons close the
        // screen.
        view = Utils.findRequiredView(source, R.id.bt_list_back, "field 'bt_list_back' and method 'onClickClose'");
        target.bt_list_back = Utils.castView(view, R.id.bt_list_back, "field 'bt_list_back'", Button.class);
        listBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickClose();
            }
        });
        // The cancel button is the only binding that passes the clicked view on to its handler.
        view = Utils.findRequiredView(source, R.id.bt_reservation_cancel, "field 'bt_reservation_cancel' and method 'onClickReservationCancel'");
        target.bt_reservation_cancel = Utils.castView(view, R.id.bt_reservation_cancel, "field 'bt_reservation_cancel'", Button.class);
        reservationCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickReservationCancel(v);
            }
        });
        // The cancel-info container is bound as a RelativeLayout, and the activity changes its
        // visibility.
        target.rl_cancel_info = Utils.findRequiredViewAsType(source, R.id.rl_cancel_info, "field 'rl_cancel_info'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReservationDetailActivity target = this.target;
        // A second call throws IllegalStateException, because target was already cleared by the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clears target before the fields, so the binding counts as released from this point on.
        this.target = null;

        target.btBack = null;
        target.tv_picup_time = null;
        target.tv_pick_up_airport = null;
        target.tv_destarea = null;
        target.tv_fltNumber = null;
        target.tv_CarQty = null;
        target.tv_pob = null;
        target.tv_bagCount = null;
        target.tv_langSvc = null;
        target.tv_carInfo = null;
        target.tv_driverInfo = null;
        target.tv_bNm = null;
        target.tv_bTellNo = null;
        target.tv_accTellNo = null;
        target.tv_cancel = null;
        target.tv_reservation_subtitle_description = null;
        target.tv_title_picupdate = null;
        target.tv_title_pob = null;
        target.tv_title_carInfo = null;
        target.tv_title_driverInfo = null;
        target.tv_accTellNo_title = null;
        target.tv_picup_date = null;
        target.tv_title_cancel = null;
        target.bt_list_back = null;
        target.bt_reservation_cancel = null;
        target.rl_cancel_info = null;

        // Removes the listeners from the saved views, which would otherwise keep a reference to
        // the activity through target.
        btBackView.setOnClickListener(null);
        btBackView = null;
        listBackView.setOnClickListener(null);
        listBackView = null;
        reservationCancelView.setOnClickListener(null);
        reservationCancelView = null;
    }
}
