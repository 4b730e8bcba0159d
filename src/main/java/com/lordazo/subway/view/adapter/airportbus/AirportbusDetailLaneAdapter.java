/*
 * Shows the stations of one airport bus lane, one row per entry in the station list passed to the
 * constructor. Each bind writes the station name and its ARS id into the row. On xxhdpi and
 * xxxhdpi screens it also resizes the bus line strip of the first and last rows, in pixels.
 * Holders are marked non-recyclable, so every row keeps the layout params it was given.
 */
package com.lordazo.subway.view.adapter.airportbus;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.lordazo.subway.R;
import com.lordazo.subway.network.vo.AirportBusLaneDetailInfo;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.etc.LogUtil;

import java.util.ArrayList;

public class AirportbusDetailLaneAdapter extends RecyclerView.Adapter<AirportbusDetailLaneAdapter.AirportBusDetailViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();
    private AirportBusLaneDetailInfo result;
    /**
     * Backing list, read directly by onBindViewHolder and getItemCount, so it must not be null;
     * its size is the item count.
     */
    private ArrayList<AirportBusLaneDetailInfo.Body.Result.AirportBusStation> airportBusStationList;


    public AirportbusDetailLaneAdapter(@NonNull Context context,
                                       AirportBusLaneDetailInfo result,
                                       ArrayList<AirportBusLaneDetailInfo.Body.Result.AirportBusStation> airportBusStationList) {
        LogUtil.d("");
        this.context = context;
        this.result = result;
        this.airportBusStationList = airportBusStationList;
        inflater = LayoutInflater.from(context);
        viewBinderHelper.setOpenOnlyOne(true);
    }

    @Override
    @NonNull
    public AirportBusDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_aiportbus_info_line, parent, false);
        AirportBusDetailViewHolder viewHolder = new AirportBusDetailViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AirportBusDetailViewHolder holder, int position) {
        // Turning off recycling keeps the pixel sizes set below for the first and last rows from
        // carrying over to a middle row that would reuse the holder.
        holder.setIsRecyclable(false);
        AirportBusLaneDetailInfo.Body.Result.AirportBusStation item = airportBusStationList.get(position);

        // The params object is changed in place and reapplied after the density checks; rows other
        // than the first and last keep the layout's own values.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.layoutBusType_ll.getLayoutParams();

        DisplayMetrics metrics = Utils.getScreenMetrics(context);

        // Buckets are checked in rising dpi order, and each density lands in the first bucket
        // whose upper bound it does not exceed. A 420 dpi screen passes 160, 240 and 320 and lands
        // in the 480 branch, giving the first row height 100 and top margin 63. Screens at or
        // below 320 dpi, or above 640 dpi, are only logged.
        if (metrics.densityDpi <= DisplayMetrics.DENSITY_MEDIUM) {
            LogUtil.d("mdpi");
        } else if (metrics.densityDpi <= DisplayMetrics.DENSITY_HIGH) {
            LogUtil.d("hdpi");
        } else if (metrics.densityDpi <= DisplayMetrics.DENSITY_XHIGH) {
            LogUtil.d("xhdpi");
        } else if (metrics.densityDpi <= DisplayMetrics.DENSITY_XXHIGH) {
            LogUtil.d("xxhdpi");
            // With a single station, position 0 is also the last position, and only this first
            // branch runs, so only the top margin and height are set.
            if (position == 0) {
                params.height = 100;
                params.topMargin = 63;
            } else if (position == getItemCount() - 1) {
                params.height = 80;
                params.bottomMargin = 45;
            }
        } else if (metrics.densityDpi <= DisplayMetrics.DENSITY_XXXHIGH) {
            LogUtil.d("xxxhdpi");
            if (position == 0) {
                params.height = 130;
                params.topMargin = 90;
            } else if (position == getItemCount() - 1) {
                params.height = 100;
                params.bottomMargin = 40;
            }
        }
        holder.layoutBusType_ll.setLayoutParams(params);

        holder.txtBusStationName.setText(item.getStationName());
        // A missing ARS id shows as empty text.
        holder.txtBusStationSubInfo.setText(item.getArsID() == null ? "" : item.getArsID());
    }

    @Override
    public int getItemCount() {
        return airportBusStationList.size();
    }

    /**
     * Delegates to the default, which returns 0 for every position, so all rows share one view
     * type.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = super.getItemViewType(position);
        return viewType;
    }

    public class AirportBusDetailViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layoutBusType_ll)
        LinearLayout layoutBusType_ll;
        @BindView(R.id.txtBusStationName)
        TextView txtBusStationName;
        @BindView(R.id.txtBusStationSubInfo)
        TextView txtBusStationSubInfo;

        public AirportBusDetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
