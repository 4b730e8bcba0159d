/*
 * Fills a RecyclerView timetable from two lists of train times stored under the keys "left" and
 * "right". In all-times mode there is one row per hour from 05 to 24. Each of those rows lists
 * that hour's left times in the previous container and its right times in the next container,
 * highlights the current hour and dims trains that have already left. Otherwise there are two
 * rows: the first lists the left entries as first trains and the second the right entries as last
 * trains, each entry placed in a container by its iotag. The map and the mode come from setters
 * that do not notify, so the caller must refresh the adapter after changing them.
 */
package com.lordazo.subway.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordazo.subway.R;
import com.lordazo.subway.model.dto.subway.SubwayTimeDTO;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.db.StationSQLOperator;
import com.lordazo.subway.util.image.ImageHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SubwayTimeAdapter extends RecyclerView.Adapter<SubwayTimeAdapter.SubwayTimeViewHolder> {

    /**
     * These are the row labels for all-times mode. Position n shows hours[n] and keeps only times
     * whose text begins with it, giving 20 rows from 05 at position 0 to 24 at position 19.
     */
    private String[] hours = new String[]{"05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24"};
    private Context context;
    /**
     * Starts empty, so binding before setLeftRightTimeMap finds null lists. The resulting
     * NullPointerException is caught in onBindViewHolder, and the row keeps only its colors and
     * hour icon.
     */
    private Map<String, ArrayList<SubwayTimeDTO>> leftRightTimeMap = new HashMap<>();
    private boolean isAllTimeMode = false;

    public void setLeftRightTimeMap(Map<String, ArrayList<SubwayTimeDTO>> leftRightTimeMap) {
        this.leftRightTimeMap = leftRightTimeMap;
    }

    /**
     * This changes getItemCount between 20 and 2, so the caller must call notifyDataSetChanged
     * afterwards.
     */
    public void setAllTimeMode(boolean allTimeMode) {
        isAllTimeMode = allTimeMode;
    }

    @Override
    public SubwayTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for onBindViewHolder, which builds its TextViews and reads dimensions from it;
        // RecyclerView creates a holder before binding it, so the field is set by then.
        context = parent.getContext();
        return new SubwayTimeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_timetable, parent, false));
    }

    @Override
    public void onBindViewHolder(SubwayTimeViewHolder holder, int position) {

        try {
            // Recycled rows still hold the text views of an earlier row; clearing both containers
            // first prevents duplicated times.
            holder.prevTimeContainerParentView.removeAllViews();
            holder.nextTimeContainerParentView.removeAllViews();

            ArrayList<SubwayTimeDTO> dtoLefts = leftRightTimeMap.get("left");
            ArrayList<SubwayTimeDTO> dtoRights = leftRightTimeMap.get("right");

            // Reset to the default color first, because a recycled row may still carry the
            // current-hour highlight.
            holder.TimetableParentView.setBackgroundColor(0xff6484c5);
            holder.ivHour.setBackgroundColor(0xff6484c5);
            // In two-row mode this icon is replaced below by the first-train or last-train icon.
            holder.ivHour.setImageResource(ImageHelper.getNumberIcon(hours[position]));

            if (isAllTimeMode) { //전체시간

                // The dp10 value pads the outer side, top and bottom of each container, and dp40
                // pads the side facing the other column.
                int verticalPadding = context.getResources().getDimensionPixelSize(R.dimen.dp10);
                int horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.dp40);

                holder.prevTimeContainerParentView.setPadding(verticalPadding, verticalPadding, horizontalPadding, verticalPadding);
                holder.nextTimeContainerParentView.setPadding(horizontalPadding, verticalPadding, verticalPadding, verticalPadding);

                for (int j = 0; j < dtoLefts.size(); j++) {
                    // Matches on the hour prefix: with hours[2] = "07", a time such as 07:32:00 is
                    // kept and shown as "07:32" followed by its destination.
                    if (dtoLefts.get(j).getTime().startsWith(hours[position])) {

                        // Only the left list decides the highlight: if any of its times in this
                        // hour is in the current hour, the row switches to the darker blue.
                        if (Utils.isSameHour(dtoLefts.get(j).getTime().substring(0, 2))) {
                            holder.TimetableParentView.setBackgroundColor(0xff5172b5);
                            holder.ivHour.setBackgroundColor(0xff5172b5);
                        }

                        String str = "";
                        TextView textView = new TextView(context);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 70);
                        textView.setLayoutParams(lp);
                        textView.setSingleLine();
                        textView.setTextSize(11F);
                        textView.setEllipsize(TextUtils.TruncateAt.END);

                        // Trains still to come are shown in white, and those whose time has passed
                        // in the paler blue.
                        if (Utils.isAfterCurrentTime(dtoLefts.get(j).getTime())) {
                            textView.setTextColor(0xffffffff);
                        } else {
                            textView.setTextColor(0xffa1bef6);
                        }

                        // substring(0, 5) throws on a time shorter than five characters; the catch
                        // at the end then abandons the rest of this row.
                        str = dtoLefts.get(j).getTime().substring(0, 5) + " " + dtoLefts.get(j).getTostation();
                        textView.setText(str);

                        // A value of "Y" adds the rapid icon to the right of the text; a null
                        // getExpress ends the row through the caught exception.
                        if (dtoLefts.get(j).getExpress().equals("Y")) {
                            int rapidIconId = Utils.getDrawableId("rapid_icon");
                            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, rapidIconId, 0);
                            textView.setCompoundDrawablePadding(3);
                        }
                        holder.prevTimeContainerParentView.addView(textView);
                    }
                }

                // Works the same as the left loop, except that right times never change the row's
                // highlight.
                for (int j = 0; j < dtoRights.size(); j++) {
                    if (dtoRights.get(j).getTime().startsWith(hours[position])) {
                        String str = "";
                        TextView textView = new TextView(context);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 70);
                        textView.setLayoutParams(lp);
                        textView.setSingleLine();
                        textView.setTextSize(11F);
                        textView.setEllipsize(TextUtils.TruncateAt.END);

                        if (Utils.isAfterCurrentTime(dtoRights.get(j).getTime())) {
                            textView.setTextColor(0xffffffff);
                        } else {
                            textView.setTextColor(0xffa1bef6);
                        }

                        str = dtoRights.get(j).getTime().substring(0, 5) + " " + dtoRights.get(j).getTostation();
                        textView.setText(str);

                        if (dtoRights.get(j).getExpress().equals("Y")) {
                            int rapidIconId = Utils.getDrawableId("rapid_icon");
                            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, rapidIconId, 0);
                            textView.setCompoundDrawablePadding(3);
                        }
                        holder.nextTimeContainerParentView.addView(textView);
                    }
                }


            } else { //상선,하선

                // In this mode the containers use the title bar height as top and bottom padding
                // instead of dp10.
                int titlebarHeight = context.getResources().getDimensionPixelSize(R.dimen.titlebar_height);
                int verticalPadding = context.getResources().getDimensionPixelSize(R.dimen.dp10);
                int horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.dp40);

                holder.prevTimeContainerParentView.setPadding(verticalPadding, titlebarHeight, horizontalPadding, titlebarHeight);
                holder.nextTimeContainerParentView.setPadding(horizontalPadding, titlebarHeight, verticalPadding, titlebarHeight);

                // Position 0 is the first-train row in the lighter blue, and position 1 is the
                // last-train row in the darker blue.
                holder.TimetableParentView.setBackgroundColor(position == 0 ? 0xff6484c5 : 0xff5172b5);
                holder.ivHour.setBackgroundColor(position == 0 ? 0xff6484c5 : 0xff5172b5);
                holder.ivHour.setImageResource(Utils.getDrawableId(position == 0 ? "first_train" : "last_train"));

                if (position == 0) {
                    for (int i = 0; i < dtoLefts.size(); i++) {

                        String str = "";
                        TextView textView = new TextView(context);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 70);
                        textView.setLayoutParams(lp);
                        textView.setSingleLine();
                        textView.setTextColor(0xffffffff);
                        textView.setTextSize(11F);

                        // Unlike all-times mode, the destination here is a station code resolved
                        // to a name through StationSQLOperator; if getBycode returns null, getName
                        // throws and the caught exception ends the row.
                        str = dtoLefts.get(i).getTime().substring(0, 5) +
                                "  " +
                                StationSQLOperator.get(context).getBycode(dtoLefts.get(i).getTostation()).getName();

                        textView.setText(str);
                        // iotag 1 sends the entry to the previous column and any other value sends
                        // it to the next one, so a single list can fill both columns.
                        if (dtoLefts.get(i).getIotag() == 1) {
                            holder.prevTimeContainerParentView.addView(textView);
                        } else {
                            holder.nextTimeContainerParentView.addView(textView);
                        }
                    }

                } else {
                    for (int i = 0; i < dtoRights.size(); i++) {

                        String str = "";
                        TextView textView = new TextView(context);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 70);
                        textView.setLayoutParams(lp);
                        textView.setSingleLine();
                        textView.setTextColor(0xffffffff);
                        textView.setTextSize(11F);

                        str = dtoRights.get(i).getTime().substring(0, 5) +
                                "  " +
                                StationSQLOperator.get(context).getBycode(dtoRights.get(i).getTostation()).getName();

                        textView.setText(str);
                        if (dtoRights.get(i).getIotag() == 1) {
                            holder.prevTimeContainerParentView.addView(textView);
                        } else {
                            holder.nextTimeContainerParentView.addView(textView);
                        }
                    }
                }
            }
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            // Only these two exceptions are caught. Views already added stay, so a bad entry
            // leaves a partly filled row instead of crashing the list.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Returns 20 hour rows in all-times mode, and otherwise only the first-train and
        // last-train rows.
        return isAllTimeMode ? hours.length : 2;
    }

    public class SubwayTimeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_timetable_parent)
        RelativeLayout TimetableParentView;

        @BindView(R.id.prev_time_container)
        LinearLayout prevTimeContainerParentView;

        @BindView(R.id.next_time_container)
        LinearLayout nextTimeContainerParentView;

        @BindView(R.id.iv_hour)
        ImageView ivHour;

        public SubwayTimeViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView once per holder, so every later rebind in
            // onBindViewHolder can use them directly.
            ButterKnife.bind(this, itemView);
        }
    }
}
