/*
 * Fills one station-detail card for each StationDTO in a RecyclerView. Each card shows the line
 * colour and icon, the previous and next station names, gate, platform and toilet labels, and up
 * to two upcoming trains per direction with time, minutes remaining and destination name. Before
 * binding starts, the caller must give the station list, the presenter and the click listener
 * through the setters. onCreateViewHolder records the context that onBindViewHolder uses for
 * resources, and each bind queries the presenter for neighbouring stations and timetable rows. A
 * single shared click listener serves every tappable view: the prev/next views carry the
 * neighbouring station code string as their tag, and the two buttons carry the whole StationDTO.
 */
package com.lordazo.subway.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordazo.subway.R;
import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.model.dto.subway.SubwayTimeDTO;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.image.LineDetailUtil;
import com.lordazo.subway.view.activity.subway.station.StationDetailActivity;
import com.lordazo.subway.view.activity.subway.station.StationDetailPresenter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 역 상세 정보 adpater
 */
public class StationDetailAdapter extends RecyclerView.Adapter<StationDetailAdapter.StationDetailViewHolder> {

    /**
     * Taken from the parent in onCreateViewHolder and read by onBindViewHolder for colours and
     * strings. RecyclerView creates a holder before it binds one, so the field is set by then.
     */
    private Context mContext;

    /**
     * Must be set through setStationList before the adapter is attached. getItemCount reads its
     * size directly, so a null list throws.
     */
    private List<StationDTO> mStationList;

    private StationDetailActivity mStationDetailActivity;

    /**
     * Attached to every tappable view of every card. The listener must tell the views apart by
     * their tag type: a String code for the prev/next views, a StationDTO for the two buttons.
     */
    private View.OnClickListener itemIntentClickListener;

    /**
     * Source of every station and timetable lookup made during a bind. Each bind calls it at least
     * for the next station, so it must be set before the list is shown.
     */
    private StationDetailPresenter mPresenter;

    public StationDetailAdapter() {

    }

    public void setStationList(List<StationDTO> mStationList) {
        this.mStationList = mStationList;
    }

    public void setItemIntentClickListener(View.OnClickListener itemIntentClickListener) {
        this.itemIntentClickListener = itemIntentClickListener;
    }

    public void setStationDetailPresenter(StationDetailPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public StationDetailViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        this.mContext = parent.getContext();
        Context context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        // attachToRoot is false because RecyclerView adds the item view itself. The parent is
        // still passed so that the layout params from the XML apply.
        View root = layoutInflater.inflate(R.layout.view_station_detail_item, parent, false);

        return new StationDetailViewHolder(root);
    }

    @Override
    public void onBindViewHolder(StationDetailViewHolder holder, int i) {
        // The item's station drives everything below. Every view is rewritten or reset here
        // because holders are reused between positions.
        StationDTO stationDTO = mStationList.get(i);

        // The current time is formatted once per bind as "HH:mm:ss" and given to
        // Utils.getDiffMinutes with each train time. The displayed minutes are therefore fixed at
        // bind time and do not refresh by themselves.
        Date currentDate = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        String currentTime = simpleDateFormat.format(currentDate);

        holder.lineBarParentview.setBackgroundColor(LineDetailUtil.getLineColor(mContext, stationDTO.getLine()));
        holder.ivStationLineIcon.setImageResource(LineDetailUtil.getLineIcon(stationDTO.getLine(), false));

        holder.stationPrevParentView.setTag(stationDTO.getPrevStation());
        holder.stationPrevParentView.setOnClickListener(itemIntentClickListener);

        holder.ivPrevButton.setTag(stationDTO.getPrevStation());
        holder.ivPrevButton.setOnClickListener(itemIntentClickListener);

        holder.stationNextParentView.setTag(stationDTO.getNextStation());
        holder.stationNextParentView.setOnClickListener(itemIntentClickListener);

        holder.ivNextButton.setTag(stationDTO.getNextStation());
        holder.ivNextButton.setOnClickListener(itemIntentClickListener);

        // All three labels are made visible again first, because a recycled holder may have had
        // one hidden by a default branch in an earlier bind.
        holder.tvStationExitDoor.setVisibility(View.VISIBLE);
        holder.tvStationDetailPlatform.setVisibility(View.VISIBLE);
        holder.tvStationDetailToilet.setVisibility(View.VISIBLE);
        // Gate codes "R", "L" and "A" each choose a label and an icon. Any other code hides the
        // label. A null gate would throw NullPointerException from the String switch, and the same
        // holds for the platform and toilet switches below.
        switch (stationDTO.getGate()) {
            case "R" : {
                holder.tvStationExitDoor.setText(mContext.getResources().getString(R.string.gate_right));
                // The drawable goes in the top slot, so the icon sits above the text.
                holder.tvStationExitDoor.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.exitdoor_r_old,0,0);
                break;
            }
            case "L" : {
                holder.tvStationExitDoor.setText(mContext.getResources().getString(R.string.gate_left));
                holder.tvStationExitDoor.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.exitdoor_l_old,0,0);
                break;
            }
            case "A" : {
                holder.tvStationExitDoor.setText(mContext.getResources().getString(R.string.gate_both));
                holder.tvStationExitDoor.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.exitdoor_old,0,0);
                break;
            }
            default:
                holder.tvStationExitDoor.setVisibility(View.GONE);
                break;
        }

        // Platform code "0" and "1" each pick a label, and anything else hides the view.
        switch (stationDTO.getPlatform()) {
            case "0" : {
                holder.tvStationDetailPlatform.setText(mContext.getResources().getString(R.string.platform_both));
                break;
            }
            case "1" : {
                holder.tvStationDetailPlatform.setText(mContext.getResources().getString(R.string.platform_center));
                break;
            }
            default:
                holder.tvStationDetailPlatform.setVisibility(View.GONE);
                break;
        }

        // Toilet codes "I", "O" and "A" each pick a label, and any other value hides the view.
        switch (stationDTO.getToilet()) {
            case "I" : {
                holder.tvStationDetailToilet.setText(mContext.getResources().getString(R.string.toilet_in));
                break;
            }
            case "O" : {
                holder.tvStationDetailToilet.setText(mContext.getResources().getString(R.string.toilet_out));
                break;
            }
            case "A" : {
                holder.tvStationDetailToilet.setText(mContext.getResources().getString(R.string.toilet_all));
                break;
            }
            default:
                holder.tvStationDetailToilet.setVisibility(View.GONE);
                break;
        }

        // Both buttons are tagged with the whole StationDTO, unlike the prev/next views, which
        // carry a code string.
        holder.ivStationDetailGoTimetable.setTag(stationDTO);
        holder.ivStationDetailGoTimetable.setOnClickListener(itemIntentClickListener);
        holder.ivStationDetailGoFirstlast.setTag(stationDTO);
        holder.ivStationDetailGoFirstlast.setOnClickListener(itemIntentClickListener);

        // All twelve time slots are blanked, so that a recycled card never shows another station's
        // trains. The emptiness of the first-slot fields is also read at the end of this method to
        // decide what to hide.
        holder.tvPrevStationTimeFirst.setText("");
        holder.tvPrevRemainTimeFirst.setText("");
        holder.tvPrevStationDestiFirst.setText("");
        holder.tvPrevStationTimeSecond.setText("");
        holder.tvPrevRemainTimeSecond.setText("");
        holder.tvPrevStationDestiSecond.setText("");
        holder.tvNextStationTimeFirst.setText("");
        holder.tvNextRemainTimeFirst.setText("");
        holder.tvNextStationDestiFirst.setText("");
        holder.tvNextStationTimeSecond.setText("");
        holder.tvNextRemainTimeSecond.setText("");
        holder.tvNextStationDestiSecond.setText("");

        StationDTO prevStationDTO = null;

        // A previous-station code of "0" skips the lookup, so prevStationDTO stays null and the
        // previous side is hidden. For a comma list, the first code is used: "A,B" looks up "A".
        if (!stationDTO.getPrevStation().equals("0")) {
            String prevStationCode = stationDTO.getPrevStation().contains(",") ? stationDTO.getPrevStation().split(",")[0] : stationDTO.getPrevStation();

            prevStationDTO = mPresenter.callStationCodeDATA(prevStationCode);
        }

        // The previous side is also hidden when the presenter returns null for the code.
        if (prevStationDTO != null) {
            holder.stationPrevParentView.setVisibility(View.VISIBLE);
            holder.ivPrevButton.setVisibility(View.VISIBLE);
            holder.tvPrevStationName.setText(prevStationDTO.getName());
            holder.tvPrevStationNum.setText(prevStationDTO.getFrCode());

            // Timetable rows for this station are requested with 1 on the previous side, and with
            // 2 on the next side further down.
            List<SubwayTimeDTO> subwayPrevTimeDTOList = mPresenter.callStationTimeListDATA(stationDTO.getCode(), 1);

            // Only the first two rows are used. Both destination codes are resolved in one call,
            // and if fewer than two stations come back, the second slot reuses the first name.
            if (subwayPrevTimeDTOList.size() > 1) {

                List<StationDTO> dtoList = mPresenter.callStationCodeDATA(subwayPrevTimeDTOList.get(0).getTostation(), subwayPrevTimeDTOList.get(1).getTostation());

                // A destination of "0" leaves this slot blank.
                if (!subwayPrevTimeDTOList.get(0).getTostation().equals("0")) {
                    int prevDiffTimeFirst = Utils.getDiffMinutes(currentTime, subwayPrevTimeDTOList.get(0).getTime());

                    // substring(0, 5) keeps only hours and minutes: "08:15:30" becomes "08:15".
                    // The time string therefore needs at least five characters.
                    holder.tvPrevStationTimeFirst.setText(subwayPrevTimeDTOList.get(0).getTime().substring(0, 5) + " / ");
                    holder.tvPrevRemainTimeFirst.setText(String.format(mContext.getString(R.string.str_late), String.valueOf(prevDiffTimeFirst)));
                    holder.tvPrevStationDestiFirst.setText(dtoList.get(0).getName());
                }

                if (!subwayPrevTimeDTOList.get(1).getTostation().equals("0")) {
                    int prevDiffTimeSecond = Utils.getDiffMinutes(currentTime, subwayPrevTimeDTOList.get(1).getTime());

                    holder.tvPrevStationTimeSecond.setText(subwayPrevTimeDTOList.get(1).getTime().substring(0, 5) + " / ");
                    holder.tvPrevRemainTimeSecond.setText(String.format(mContext.getString(R.string.str_late), String.valueOf(prevDiffTimeSecond)));
                    holder.tvPrevStationDestiSecond.setText(dtoList.get(dtoList.size() > 1 ? 1 : 0).getName());
                }
            } else if (subwayPrevTimeDTOList.size() == 1) {
                StationDTO prevDestiStationDTO = mPresenter.callStationCodeDATA(subwayPrevTimeDTOList.get(0).getTostation());

                if (!subwayPrevTimeDTOList.get(0).getTostation().equals("0")) {
                    int prevDiffTimeFirst = Utils.getDiffMinutes(currentTime, subwayPrevTimeDTOList.get(0).getTime());

                    holder.tvPrevStationTimeFirst.setText(subwayPrevTimeDTOList.get(0).getTime().substring(0, 5) + " / ");
                    holder.tvPrevRemainTimeFirst.setText(String.format(mContext.getString(R.string.str_late), String.valueOf(prevDiffTimeFirst)));
                    holder.tvPrevStationDestiFirst.setText(prevDestiStationDTO.getName());
                }
            }
        } else {
            holder.stationPrevParentView.setVisibility(View.GONE);
            holder.ivPrevButton.setVisibility(View.GONE);
        }

        // After a comma the second code is taken, unlike the previous side: "A,B" looks up "B".
        // There is no "0" check here, and this method never changes the visibility of the next
        // side.
        String nextStationCode = stationDTO.getNextStation().contains(",") ? stationDTO.getNextStation().split(",")[1] : stationDTO.getNextStation();

        StationDTO nextStationDTO = mPresenter.callStationCodeDATA(nextStationCode);

        holder.tvNextStationName.setText(nextStationDTO.getName());
        holder.tvNextStationNum.setText(nextStationDTO.getFrCode());

        List<SubwayTimeDTO> subwayNextTimeDTOList = mPresenter.callStationTimeListDATA(stationDTO.getCode(), 2);

        if (subwayNextTimeDTOList.size() > 1) {

            // The same two-slot handling as the previous side, applied to the rows fetched with 2.
            List<StationDTO> dtoList = mPresenter.callStationCodeDATA(subwayNextTimeDTOList.get(0).getTostation(), subwayNextTimeDTOList.get(1).getTostation());

            if (!subwayNextTimeDTOList.get(0).getTostation().equals("0")) {
                int nextDiffTimeFirst = Utils.getDiffMinutes(currentTime, subwayNextTimeDTOList.get(0).getTime());

                holder.tvNextStationTimeFirst.setText(subwayNextTimeDTOList.get(0).getTime().substring(0, 5) + " / ");
                holder.tvNextRemainTimeFirst.setText(String.format(mContext.getString(R.string.str_late), String.valueOf(nextDiffTimeFirst)));
                holder.tvNextStationDestiFirst.setText(dtoList.get(0).getName());
            }

            if (!subwayNextTimeDTOList.get(1).getTostation().equals("0")) {
                int nextDiffTimeSecond = Utils.getDiffMinutes(currentTime, subwayNextTimeDTOList.get(1).getTime());

                holder.tvNextStationTimeSecond.setText(subwayNextTimeDTOList.get(1).getTime().substring(0, 5) + " / ");
                holder.tvNextRemainTimeSecond.setText(String.format(mContext.getString(R.string.str_late), String.valueOf(nextDiffTimeSecond)));
                holder.tvNextStationDestiSecond.setText(dtoList.get(dtoList.size() > 1 ? 1 : 0).getName());
            }
        } else if (subwayNextTimeDTOList.size() == 1) {
            StationDTO nextDestiStationDTO = mPresenter.callStationCodeDATA(subwayNextTimeDTOList.get(0).getTostation());

            if (!subwayNextTimeDTOList.get(0).getTostation().equals("0")) {
                int nextDiffTimeFirst = Utils.getDiffMinutes(currentTime, subwayNextTimeDTOList.get(0).getTime());

                holder.tvNextStationTimeFirst.setText(subwayNextTimeDTOList.get(0).getTime().substring(0, 5) + " / ");
                holder.tvNextRemainTimeFirst.setText(String.format(mContext.getString(R.string.str_late), String.valueOf(nextDiffTimeFirst)));
                holder.tvNextStationDestiFirst.setText(nextDestiStationDTO.getName());
            }
        }

        // Only the first-slot time fields decide visibility. When both are blank, for example when
        // neither direction has rows or both first rows have destination "0", the two buttons and
        // the whole time panel are hidden.
        if (TextUtils.isEmpty(holder.tvPrevStationTimeFirst.getText()) && TextUtils.isEmpty(holder.tvNextStationTimeFirst.getText())) {
            holder.ivStationDetailGoTimetable.setVisibility(View.GONE);
            holder.ivStationDetailGoFirstlast.setVisibility(View.GONE);
            holder.stationTimeInfoParentView.setVisibility(View.GONE);
        } else {
            holder.ivStationDetailGoTimetable.setVisibility(View.VISIBLE);
            holder.ivStationDetailGoFirstlast.setVisibility(View.VISIBLE);
            holder.stationTimeInfoParentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list set through setStationList. Changing the list
        // later needs the usual adapter notify calls to show up.
        return mStationList.size();
    }

    /**
     * Holds the views of one card. The fields are package-private so the binding class can assign
     * them, and they are filled in the constructor.
     */
    public class StationDetailViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rv_station_detail_linebar)
        RelativeLayout lineBarParentview;

        @BindView(R.id.ll_station_detail_timeinfo)
        LinearLayout stationTimeInfoParentView;

        @BindView(R.id.ll_station_detail_prev)
        LinearLayout stationPrevParentView;

        @BindView(R.id.ll_station_detail_next)
        LinearLayout stationNextParentView;

        @BindView(R.id.iv_prev_button)
        ImageView ivPrevButton;

        @BindView(R.id.iv_next_button)
        ImageView ivNextButton;

        @BindView(R.id.tv_prev_station_name)
        TextView tvPrevStationName;

        @BindView(R.id.tv_prev_station_num)
        TextView tvPrevStationNum;

        @BindView(R.id.tv_next_station_name)
        TextView tvNextStationName;

        @BindView(R.id.tv_next_station_num)
        TextView tvNextStationNum;

        @BindView(R.id.tv_prev_station_time_first)
        TextView tvPrevStationTimeFirst;

        @BindView(R.id.tv_prev_remain_time_first)
        TextView tvPrevRemainTimeFirst;

        @BindView(R.id.tv_prev_station_time_second)
        TextView tvPrevStationTimeSecond;

        @BindView(R.id.tv_prev_remain_time_second)
        TextView tvPrevRemainTimeSecond;

        @BindView(R.id.tv_prev_station_destination_first)
        TextView tvPrevStationDestiFirst;

        @BindView(R.id.tv_prev_station_destination_second)
        TextView tvPrevStationDestiSecond;

        @BindView(R.id.tv_next_station_time_first)
        TextView tvNextStationTimeFirst;

        @BindView(R.id.tv_next_remain_time_first)
        TextView tvNextRemainTimeFirst;

        @BindView(R.id.tv_next_station_time_second)
        TextView tvNextStationTimeSecond;

        @BindView(R.id.tv_next_remain_time_second)
        TextView tvNextRemainTimeSecond;

        @BindView(R.id.tv_next_station_destination_first)
        TextView tvNextStationDestiFirst;

        @BindView(R.id.tv_next_station_destination_second)
        TextView tvNextStationDestiSecond;

        @BindView(R.id.iv_station_line_icon)
        ImageView ivStationLineIcon;

        @BindView(R.id.iv_station_detail_go_timetable)
        Button ivStationDetailGoTimetable;

        @BindView(R.id.iv_station_detail_go_firstlast)
        Button ivStationDetailGoFirstlast;

        @BindView(R.id.tv_station_exit_door)
        TextView tvStationExitDoor;

        @BindView(R.id.tv_station_detail_platform)
        TextView tvStationDetailPlatform;

        @BindView(R.id.tv_station_detail_toilet)
        TextView tvStationDetailToilet;

        public StationDetailViewHolder(View itemView) {
            super(itemView);
            // The returned Unbinder is not kept, so the fields stay bound for as long as this
            // holder exists.
            ButterKnife.bind(this, itemView);
        }
    }
}
