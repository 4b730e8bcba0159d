/*
 * Shows a list of bus lanes in a RecyclerView, one row per Lane from the list handed to the
 * constructor. Rows are inflated from item_busdetail, and each holder binds its four views once
 * when it is created. onBindViewHolder then fills in the bus number, start point and end point,
 * and picks an icon from the lane's type. The adapter keeps the caller's list itself rather than a
 * copy, so later changes to that list show up in getItemCount and in binding.
 */
package com.lordazo.subway.view.adapter.bus;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordazo.subway.R;
import com.lordazo.subway.network.vo.BusDetailInfo;

import java.util.ArrayList;

public class BusDetailAdapter extends RecyclerView.Adapter<BusDetailAdapter.BusDetailViewHolder> {
    Context context;
    ArrayList<BusDetailInfo.Body.Result.Lane> mData;

    public BusDetailAdapter(Context context, ArrayList<BusDetailInfo.Body.Result.Lane> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public BusDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params.
        // Attaching the row is left to the RecyclerView, which does it itself.
        View view = (LayoutInflater.from(context)).inflate(R.layout.item_busdetail, parent, false);
        return new BusDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BusDetailViewHolder holder, int position) {
        holder.itemBusdetailTimeTv.setText(mData.get(position).getBusNo());
        holder.itemBusdetailStartPoint.setText(mData.get(position).getBusStartPoint());
        holder.itemBusdetailEndPoint.setText(mData.get(position).getBusEndPoint());
        // Type codes map to icons as written: 3 and 12 use type_2, 5 the airport icon, 13 type_3,
        // 14 type_4, and 6, 11 and any other value use type_1. Every branch sets an image, because
        // a recycled holder would otherwise keep the previous row's icon.
        int busType=mData.get(position).getType();
        switch (busType){
            case 3:
                holder.itemBusdetailImage.setImageResource(R.drawable.icon_bus_station_type_2);
                break;
            case 5:
                holder.itemBusdetailImage.setImageResource(R.drawable.icon_bus_station_airport);
                break;
            case 6:
                holder.itemBusdetailImage.setImageResource(R.drawable.icon_bus_station_type_1 );
                break;
            case 11:
                holder.itemBusdetailImage.setImageResource(R.drawable.icon_bus_station_type_1 );
                break;
            case 12:
                holder.itemBusdetailImage.setImageResource(R.drawable.icon_bus_station_type_2);
                break;
            case 13:
                holder.itemBusdetailImage.setImageResource(R.drawable.icon_bus_station_type_3);
                break;
            case 14:
                holder.itemBusdetailImage.setImageResource(R.drawable.icon_bus_station_type_4);
                break;
            default:
                holder.itemBusdetailImage.setImageResource(R.drawable.icon_bus_station_type_1);

        }
    }

    @Override
    public int getItemCount() {
        // The list must not be null; an empty list gives zero rows.
        return mData.size();
    }

    public class BusDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_busdetail_numver_tv)
        TextView itemBusdetailTimeTv;
        @BindView(R.id.item_busdetail_start_point)
        TextView itemBusdetailStartPoint;
        @BindView(R.id.item_busdetail_end_point)
        TextView itemBusdetailEndPoint;
        @BindView(R.id.item_busdetail_bus_img)
        ImageView itemBusdetailImage;

        public BusDetailViewHolder(View itemView) {
            super(itemView);
            // Binding here fills the four fields once per holder, so onBindViewHolder can use them
            // each time the holder is reused.
            ButterKnife.bind(this, itemView);
        }
    }
}
