/*
 * Lists pickup reservations in a RecyclerView, with one row per entry in the list supplied through
 * setReservationList. Each row's holder finds its views in the constructor. onBind fills the date
 * title, the pickup and destination texts, and a status icon and label, and on tap opens the
 * detail screen for that reservation number. The list must be set before the RecyclerView asks for
 * the item count, because getItemCount reads its size directly. Setting a new list does not notify
 * the RecyclerView, so the caller has to do that.
 */
package com.lordazo.subway.view.adapter.mypage.pickup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordazo.subway.R;
import com.lordazo.subway.network.vo.PickupReservationInfo;
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.view.activity.mypage.pickup.ReservationDetailActivity;

import java.util.ArrayList;

public class ReservationRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;

    private ArrayList<PickupReservationInfo.Body.ReservationList> list;
    /**
     * Taken from the parent in onCreateViewHolder, it is the context the holders use for
     * resources, strings and starting the detail activity.
     */
    private Context mContext;
    /**
     * Holds only the holder bound most recently, and is overwritten on every bind.
     */
    private ReservationViewHolder itemHolder;

    public ReservationRecyclerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setReservationList(ArrayList<PickupReservationInfo.Body.ReservationList> list) {
        // The list is stored as given, with no notification, so rows refresh only when the caller
        // notifies the adapter.
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = inflater.inflate(R.layout.view_reservation_recyclerview, parent, false);
        return new ReservationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder created here is a ReservationViewHolder, so the type check always passes
        // for this adapter's own holders.
        if(holder instanceof ReservationViewHolder) {
            itemHolder = (ReservationViewHolder) holder;
            itemHolder.onBind(position);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ReservationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_reservation) LinearLayout ll_reservation;
        @BindView(R.id.tv_reservation_title) TextView tv_reservation_title;
        @BindView(R.id.tv_pickup_area) TextView tv_pickup_area;
        @BindView(R.id.tv_dest_area) TextView tv_dest_area;
        @BindView(R.id.iv_reservation_icon) ImageView iv_reservation_icon;
        @BindView(R.id.tv_reservation_sub_icon) TextView tv_reservation_sub_icon;

        public ReservationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The direction decides which field gets the airport. For "IN", the terminal goes in the
         * pickup field and the area and address go in the destination field. Any other value swaps
         * the two fields. For example, "IN" with "T2" puts the second terminal string in the
         * pickup field.
         */
        public void onBind(final int index) {
            PickupReservationInfo.Body.ReservationList r = list.get(index);
            LogUtil.d("pickupDate:" + r.getPickUpDate() + ", " + r.getPickUpUse() + ", " + r.getDestArea());

            String rideDate = r.getPickUpDate() + " " + mContext.getResources().getString(R.string.reservation_ride);
            tv_reservation_title.setText(rideDate);

            // Terminal codes match exactly and are case-sensitive. "T1" and "T2" have their own
            // strings, and any other code shows the third string.
            if(r.getPickUpUse().equals("IN")) {
                if (r.getPickUpAirPort().equals("T1")) {
                    tv_pickup_area.setText(R.string.airport_pickup_air_1);
                }
                else if (r.getPickUpAirPort().equals("T2")) {
                    tv_pickup_area.setText(R.string.airport_pickup_air_2);
                }
                else {
                    tv_pickup_area.setText(R.string.airport_pickup_air_3);
                }

                // A byte length above zero just means the string is not empty. "ETC" in any case
                // is shown as the localized text. For example, area "etc" with address "X" shows
                // that text, a newline, then "X". An empty area shows the address alone.
                if (r.getDestArea().getBytes().length > 0) {
                    if (r.getDestArea().equalsIgnoreCase("ETC")) {
                        String etc = mContext.getString(R.string.airport_pickup_air_destination_etc);
                        tv_dest_area.setText(etc + "\n" + r.getDestAddr());
                    }
                    else {
                        tv_dest_area.setText(r.getDestArea() + "\n" + r.getDestAddr());
                    }
                }
                else {
                    tv_dest_area.setText(r.getDestAddr());
                }
            }
            else {
                if (r.getPickUpAirPort().equals("T1")) {
                    tv_dest_area.setText(R.string.airport_pickup_air_1);
                }
                else if (r.getPickUpAirPort().equals("T2")) {
                    tv_dest_area.setText(R.string.airport_pickup_air_2);
                }
                else {
                    tv_dest_area.setText(R.string.airport_pickup_air_3);
                }

                if (r.getDestArea().getBytes().length > 0) {
                    if (r.getDestArea().equalsIgnoreCase("ETC")) {
                        String etc = mContext.getString(R.string.airport_pickup_air_destination_etc);
                        tv_pickup_area.setText(etc + "\n" + r.getDestAddr());
                    } else {
                        tv_pickup_area.setText(r.getDestArea() + "\n" + r.getDestAddr());
                    }
                } else {
                    tv_pickup_area.setText(r.getDestAddr());
                }
            }

            itemViewSetting(r.getState());

            ll_reservation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ReservationDetailActivity.class);
                    // The reservation number is read from the list when the tap happens. If the
                    // list was replaced after binding, this index refers to the new list.
                    intent.putExtra("RsvtNo", list.get(index).getRsvtNo());
                    mContext.startActivity(intent);
                }
            });
        }

        /**
         * The state codes N, S, Y, F, P and R are matched regardless of case. S, Y and R use the
         * blue line with the color #0846cd. N, F and P use the grey line with #979797. Any other
         * code sets nothing, so a recycled row keeps the icon and label of the row it showed
         * before.
         */
        private void itemViewSetting(String state) {
            if (state.equalsIgnoreCase("N")) {
                iv_reservation_icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_reservation_cancel));
                tv_reservation_sub_icon.setText(mContext.getResources().getString(R.string.reservation_cancel));
                tv_reservation_sub_icon.setTextColor(Color.parseColor("#979797"));
                tv_reservation_sub_icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_reservation_txt_line_grey));
            } else if (state.equalsIgnoreCase("S")) {
                iv_reservation_icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_reservation_complete));
                tv_reservation_sub_icon.setText(mContext.getResources().getString(R.string.reservation_complete));
                tv_reservation_sub_icon.setTextColor(Color.parseColor("#0846cd"));
                tv_reservation_sub_icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_reservation_txt_line_blue));
            } else if (state.equalsIgnoreCase("Y")) {
                iv_reservation_icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_reservation_confirm));
                tv_reservation_sub_icon.setText(mContext.getResources().getString(R.string.reservation_confirm));
                tv_reservation_sub_icon.setTextColor(Color.parseColor("#0846cd"));
                tv_reservation_sub_icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_reservation_txt_line_blue));
            } else if (state.equalsIgnoreCase("F")) {
                iv_reservation_icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_reservation_cancel));
                tv_reservation_sub_icon.setText(mContext.getResources().getString(R.string.reservation_fail));
                tv_reservation_sub_icon.setTextColor(Color.parseColor("#979797"));
                tv_reservation_sub_icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_reservation_txt_line_grey));
            } else if (state.equalsIgnoreCase("P")) {
                iv_reservation_icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_reservation_pay_ing));
                tv_reservation_sub_icon.setText(mContext.getResources().getString(R.string.reservation_pay_ing));
                tv_reservation_sub_icon.setTextColor(Color.parseColor("#979797"));
                tv_reservation_sub_icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_reservation_txt_line_grey));
            } else if(state.equalsIgnoreCase("R")) {
                iv_reservation_icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_reservation_confirm));
                // Unlike the other states, the label here is a fixed string in the code rather
                // than a string resource.
                tv_reservation_sub_icon.setText("예약 접수 R");
                tv_reservation_sub_icon.setTextColor(Color.parseColor("#0846cd"));
                tv_reservation_sub_icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_reservation_txt_line_blue));
            }
        }

    }

}
