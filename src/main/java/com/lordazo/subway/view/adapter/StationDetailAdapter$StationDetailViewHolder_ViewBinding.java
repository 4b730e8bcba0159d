/*
 * Fills every view field of a StationDetailViewHolder with its view from an inflated
 * station-detail item, then lets the holder release them again. The constructor looks up each
 * field by resource id inside source and casts it to the field's declared widget type. unbind
 * drops the stored holder and nulls each of those same fields. The two form a strict pair: one
 * construction, then at most one unbind, because a second unbind finds the holder already gone and
 * throws.
 */
package com.lordazo.subway.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class StationDetailAdapter$StationDetailViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object fills. It stays set from construction until unbind, and
   * becoming null is the only record that the bindings were cleared.
   */
  private StationDetailAdapter.StationDetailViewHolder target;

  /**
   * Each lookup searches source for the id and casts the view to the given class. If the view is
   * missing or has another type, ButterKnife fails with an exception whose message uses the quoted
   * field description, so the layout and the holder must stay in step.
   */
  @UiThread
  public StationDetailAdapter$StationDetailViewHolder_ViewBinding(StationDetailAdapter.StationDetailViewHolder target,
      View source) {
    // Saved before any lookup so that unbind can later reach the same holder and clear what was
    // assigned here.
    this.target = target;

    target.lineBarParentview = Utils.findRequiredViewAsType(source, R.id.rv_station_detail_linebar, "field 'lineBarParentview'", RelativeLayout.class);
    target.stationTimeInfoParentView = Utils.findRequiredViewAsType(source, R.id.ll_station_detail_timeinfo, "field 'stationTimeInfoParentView'", LinearLayout.class);
    target.stationPrevParentView = Utils.findRequiredViewAsType(source, R.id.ll_station_detail_prev, "field 'stationPrevParentView'", LinearLayout.class);
    target.stationNextParentView = Utils.findRequiredViewAsType(source, R.id.ll_station_detail_next, "field 'stationNextParentView'", LinearLayout.class);
    target.ivPrevButton = Utils.findRequiredViewAsType(source, R.id.iv_prev_button, "field 'ivPrevButton'", ImageView.class);
    target.ivNextButton = Utils.findRequiredViewAsType(source, R.id.iv_next_button, "field 'ivNextButton'", ImageView.class);
    target.tvPrevStationName = Utils.findRequiredViewAsType(source, R.id.tv_prev_station_name, "field 'tvPrevStationName'", TextView.class);
    target.tvPrevStationNum = Utils.findRequiredViewAsType(source, R.id.tv_prev_station_num, "field 'tvPrevStationNum'", TextView.class);
    target.tvNextStationName = Utils.findRequiredViewAsType(source, R.id.tv_next_station_name, "field 'tvNextStationName'", TextView.class);
    target.tvNextStationNum = Utils.findRequiredViewAsType(source, R.id.tv_next_station_num, "field 'tvNextStationNum'", TextView.class);
    target.tvPrevStationTimeFirst = Utils.findRequiredViewAsType(source, R.id.tv_prev_station_time_first, "field 'tvPrevStationTimeFirst'", TextView.class);
    target.tvPrevRemainTimeFirst = Utils.findRequiredViewAsType(source, R.id.tv_prev_remain_time_first, "field 'tvPrevRemainTimeFirst'", TextView.class);
    target.tvPrevStationTimeSecond = Utils.findRequiredViewAsType(source, R.id.tv_prev_station_time_second, "field 'tvPrevStationTimeSecond'", TextView.class);
    target.tvPrevRemainTimeSecond = Utils.findRequiredViewAsType(source, R.id.tv_prev_remain_time_second, "field 'tvPrevRemainTimeSecond'", TextView.class);
    target.tvPrevStationDestiFirst = Utils.findRequiredViewAsType(source, R.id.tv_prev_station_destination_first, "field 'tvPrevStationDestiFirst'", TextView.class);
    target.tvPrevStationDestiSecond = Utils.findRequiredViewAsType(source, R.id.tv_prev_station_destination_second, "field 'tvPrevStationDestiSecond'", TextView.class);
    target.tvNextStationTimeFirst = Utils.findRequiredViewAsType(source, R.id.tv_next_station_time_first, "field 'tvNextStationTimeFirst'", TextView.class);
    target.tvNextRemainTimeFirst = Utils.findRequiredViewAsType(source, R.id.tv_next_remain_time_first, "field 'tvNextRemainTimeFirst'", TextView.class);
    target.tvNextStationTimeSecond = Utils.findRequiredViewAsType(source, R.id.tv_next_station_time_second, "field 'tvNextStationTimeSecond'", TextView.class);
    target.tvNextRemainTimeSecond = Utils.findRequiredViewAsType(source, R.id.tv_next_remain_time_second, "field 'tvNextRemainTimeSecond'", TextView.class);
    target.tvNextStationDestiFirst = Utils.findRequiredViewAsType(source, R.id.tv_next_station_destination_first, "field 'tvNextStationDestiFirst'", TextView.class);
    target.tvNextStationDestiSecond = Utils.findRequiredViewAsType(source, R.id.tv_next_station_destination_second, "field 'tvNextStationDestiSecond'", TextView.class);
    target.ivStationLineIcon = Utils.findRequiredViewAsType(source, R.id.iv_station_line_icon, "field 'ivStationLineIcon'", ImageView.class);
    // Although the field name starts with "iv", it is bound as Button, so the view with this id in
    // the layout must be a Button or a subclass of it. The next line works the same way.
    target.ivStationDetailGoTimetable = Utils.findRequiredViewAsType(source, R.id.iv_station_detail_go_timetable, "field 'ivStationDetailGoTimetable'", Button.class);
    target.ivStationDetailGoFirstlast = Utils.findRequiredViewAsType(source, R.id.iv_station_detail_go_firstlast, "field 'ivStationDetailGoFirstlast'", Button.class);
    target.tvStationExitDoor = Utils.findRequiredViewAsType(source, R.id.tv_station_exit_door, "field 'tvStationExitDoor'", TextView.class);
    target.tvStationDetailPlatform = Utils.findRequiredViewAsType(source, R.id.tv_station_detail_platform, "field 'tvStationDetailPlatform'", TextView.class);
    target.tvStationDetailToilet = Utils.findRequiredViewAsType(source, R.id.tv_station_detail_toilet, "field 'tvStationDetailToilet'", TextView.class);
  }

  /**
   * Call once per binding object. The local copy is taken first so the field can be cleared before
   * the per-view nulling runs.
   */
  @Override
  @CallSuper
  public void unbind() {
    StationDetailAdapter.StationDetailViewHolder target = this.target;
    // A second unbind fails here with IllegalStateException instead of running over a holder that
    // is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call reaches the check above, even if the
    // nulling below is cut short.
    this.target = null;

    // Nulling each field stops the holder from keeping its old item layout reachable through these
    // references. The list must match the constructor's assignments one for one, or a view keeps a
    // stale reference.
    target.lineBarParentview = null;
    target.stationTimeInfoParentView = null;
    target.stationPrevParentView = null;
    target.stationNextParentView = null;
    target.ivPrevButton = null;
    target.ivNextButton = null;
    target.tvPrevStationName = null;
    target.tvPrevStationNum = null;
    target.tvNextStationName = null;
    target.tvNextStationNum = null;
    target.tvPrevStationTimeFirst = null;
    target.tvPrevRemainTimeFirst = null;
    target.tvPrevStationTimeSecond = null;
    target.tvPrevRemainTimeSecond = null;
    target.tvPrevStationDestiFirst = null;
    target.tvPrevStationDestiSecond = null;
    target.tvNextStationTimeFirst = null;
    target.tvNextRemainTimeFirst = null;
    target.tvNextStationTimeSecond = null;
    target.tvNextRemainTimeSecond = null;
    target.tvNextStationDestiFirst = null;
    target.tvNextStationDestiSecond = null;
    target.ivStationLineIcon = null;
    target.ivStationDetailGoTimetable = null;
    target.ivStationDetailGoFirstlast = null;
    target.tvStationExitDoor = null;
    target.tvStationDetailPlatform = null;
    target.tvStationDetailToilet = null;
  }
}
