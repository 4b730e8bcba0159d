/*
 * Shows a user's bookmarks in a RecyclerView, either hot places or subway bookmarks, never both at
 * once. isHotPlaceMode picks the list that getItemCount counts and the holder type that
 * getItemViewType reports. The setters do not refresh the view themselves, so the mode and the
 * matching list must be set before the caller notifies the adapter. Subway rows are a single
 * station or a start-end route; tapping one hands the choice back to the hosting activity through
 * a result code and finishes it. Hot place rows open a detail screen, and in edit mode each row
 * shows a checkbox wired to the caller's listener while taps do nothing.
 */
package com.lordazo.subway.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.bookmark.BookMarkSubwayDTO;
import com.lordazo.subway.model.dto.hotplace.HotPlaceProductDTO;
import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.LeastTransferUtil;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.util.db.StationSQLOperator;
import com.lordazo.subway.util.image.LineDetailUtil;
import com.lordazo.subway.view.activity.place.PlaceDetailActivity;

import java.util.ArrayList;

public class BookMarkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private final int TYPE_SUBWAY_MARK = 0;
    private final int TYPE_HOTPLACE_MARK = 1;
    /**
     * Starts true, so hot places are shown until setHotPlaceMode(false) is called.
     */
    private boolean isHotPlaceMode = true;
    /**
     * When true, row checkboxes are shown and row taps are ignored.
     */
    private boolean isEditMode = false;
    private ArrayList<BookMarkSubwayDTO> subwayMarkList = new ArrayList<>();
    private ArrayList<HotPlaceProductDTO> hotPlaceMarkList = new ArrayList<>();

    /**
     * Attached to every row checkbox; each box is tagged with its row's bookmark for the listener
     * to read.
     */
    private CompoundButton.OnCheckedChangeListener checkItemlistener;

    private Context context;

    /**
     * None of these setters refresh the list; the caller must notify the adapter after changing
     * the mode, the lists or edit mode.
     */
    public void setHotPlaceMode(boolean hotPlaceMode) {
        isHotPlaceMode = hotPlaceMode;
    }

    public void setHotPlaceList(ArrayList<HotPlaceProductDTO> hotPlaceList) {
        this.hotPlaceMarkList = hotPlaceList;
    }

    public void setSubwayMarkList(ArrayList<BookMarkSubwayDTO> list) {
        this.subwayMarkList = list;
    }

    public void setCheckItemlistener(CompoundButton.OnCheckedChangeListener checkItemlistener) {
        this.checkItemlistener = checkItemlistener;
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for binding and clicks, which cast it to Activity, so the RecyclerView must sit
        // inside an Activity.
        this.context = parent.getContext();

        switch (viewType) {
            case TYPE_HOTPLACE_MARK: {
                return new HotPlaceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_hotplace_bookmark, parent, false));
            }

            // Subway rows are also the fallback for any unknown type.
            case TYPE_SUBWAY_MARK: default: {
                return new SubwayViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_bookmark_item, parent, false));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {

        // The type depends only on the mode, never on the position, so every row shares one
        // layout.
        int viewType = TYPE_SUBWAY_MARK;

        if( isHotPlaceMode ) viewType = TYPE_HOTPLACE_MARK;

        return  viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SubwayViewHolder) {
            final SubwayViewHolder viewHolder = (SubwayViewHolder) holder;
            final BookMarkSubwayDTO item = subwayMarkList.get(position);

            // Unchecking happens while the previous binding's listener and tag are still attached,
            // so the listener drops the bookmark this holder showed before; setting the tag first
            // would make it act on the new item.
            viewHolder.cbSelectItem.setChecked(false);
            viewHolder.cbSelectItem.setTag(item);
            viewHolder.cbSelectItem.setOnCheckedChangeListener(checkItemlistener);
            viewHolder.cbSelectItem.setVisibility(isEditMode ? View.VISIBLE : View.GONE);

            String[] lines;

            // A null second part marks a single-station bookmark: name and line icons, with no end
            // station or arrow.
            if (item.getTwoStation() == null) {
                viewHolder.stationName.setText(item.getOneStation().getName());
                viewHolder.llLineIconParent.removeAllViews();
                viewHolder.stationEndName.setVisibility(View.GONE);
                viewHolder.ivFromToIcon.setVisibility(View.GONE);

                // A canTransfer with a comma past its start is split into its lines, so "1,4"
                // gives two entries; otherwise the station's own line is used alone.
                lines = item.getOneStation().getCanTransfer().indexOf(",") > 0
                        ? item.getOneStation().getCanTransfer().split(",")
                        : new String[]{item.getOneStation().getLine()};

                String oldLineName = "";

                for (String line : lines) {
                    // The first character of each entry is compared with the whole previous entry,
                    // so with "1,1A" the second entry is skipped, while with "12,1" both are
                    // drawn.
                    if (oldLineName.equals((line.substring(0, 1)))) continue;
                    oldLineName = line;
                    ImageView subwayLineIcon = new ImageView(context);
                    subwayLineIcon.setImageResource(LineDetailUtil.getLineIcon(line, true));
                    subwayLineIcon.setPadding(0, 0, 10, 0);
                    viewHolder.llLineIconParent.addView(subwayLineIcon);
                }
            }

            // A null first part marks a route bookmark, whose name holds the start and end station
            // codes separated by a comma; each code is resolved through the station database to
            // get its display name.
            if (item.getOneStation() == null) {
                viewHolder.llLineIconParent.removeAllViews();
                lines = item.getTwoStation().getName().split(",");
                StationDTO newStation = StationSQLOperator.get(context).getBycode(lines[0]);
                viewHolder.stationName.setText(newStation.getName());
                viewHolder.stationEndName.setVisibility(View.VISIBLE);
                StationDTO newEndStation = StationSQLOperator.get(context).getBycode(lines[1]);
                viewHolder.stationEndName.setText(newEndStation.getName());
                ImageView subwayLineIcon = new ImageView(context);
                subwayLineIcon.setImageResource(R.drawable.route_icon);
                subwayLineIcon.setPadding(0, 0, 10, 0);
                viewHolder.llLineIconParent.addView(subwayLineIcon);
                viewHolder.ivFromToIcon.setVisibility(View.VISIBLE);

            }

            // The listener is replaced on each bind and captures this row's item.
            viewHolder.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isEditMode) return;
                    Intent finishIntent = new Intent();
                    // Single station: result code 10 carries the station code under station_name,
                    // with from_type set to bookmark.
                    if( item.getTwoStation() == null ) {
                        finishIntent.putExtra("from_type", "bookmark");
                        finishIntent.putExtra("station_name", item.getOneStation().getCode());
                        ((Activity)context).setResult(10, finishIntent);
                    }

                    if( item.getOneStation() == null) {
                        // Route: the least-transfer path is computed and stored in
                        // StaticValue.result before finishing, so the screen that receives result
                        // code 16 can read it; the city is saved as the current location, and the
                        // comma-joined code pair goes under code.
                        StaticValue.result = new LeastTransferUtil(context, item.getTwoStation().getCity()).getByStation(context,
                                item.getTwoStation().getCity(), item.getTwoStation().getStartCode(),
                                item.getTwoStation().getEndCode());
                        PreferenceUtil.saveLocation(item.getTwoStation().getCity());
                        finishIntent.putExtra("code",  item.getTwoStation().getName());
                        ((Activity)context).setResult(16, finishIntent);
                    }

                    ((Activity)context).finish();

                }
            });
        } else {

            final HotPlaceViewHolder viewHolder = (HotPlaceViewHolder) holder;
            final HotPlaceProductDTO hotPlace = this.hotPlaceMarkList.get(position);

            // As for subway rows, the box is unchecked before the new tag is set, so the listener
            // drops the hot place this holder showed before from the selection.
            viewHolder.cbSelectItem.setChecked(false);
            viewHolder.cbSelectItem.setTag(hotPlace);
            // Glide keeps the downloaded source data in its disk cache and leaves memory caching
            // on.
            Glide.with(context).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).skipMemoryCache(false)).load(hotPlace.getThumbImg()).into(viewHolder.ivThumb);
            viewHolder.tvTitle.setText(hotPlace.getName());
            viewHolder.tvContent.setText(hotPlace.getSummary());
            // The badge background is chosen from the place's view type.
            viewHolder.ivType.setBackgroundResource(Utils.getImageTypeResource(hotPlace.getViewType()));
            viewHolder.cbSelectItem.setOnCheckedChangeListener(checkItemlistener);
            viewHolder.cbSelectItem.setVisibility(isEditMode ? View.VISIBLE : View.GONE);

            viewHolder.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isEditMode) return;

                    // Opens the place's detail screen by id; unlike subway rows, this activity
                    // stays open.
                    Intent intent = new Intent(context, PlaceDetailActivity.class);
                    intent.putExtra("pdId", hotPlace.getId());
                    context.startActivity(intent);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Must count the same list that onBindViewHolder reads, which the mode decides.
        return isHotPlaceMode ? this.hotPlaceMarkList.size() : this.subwayMarkList.size();
    }

    /**
     * Fields are package-visible so the binding class can assign them; ButterKnife.bind fills them
     * in the constructor.
     */
    public class HotPlaceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_hotplace_mark_parent)
        RelativeLayout parent;
        @BindView(R.id.cb_delete)
        CheckBox cbSelectItem;
        @BindView(R.id.iv_thumb)
        ImageView ivThumb;
        @BindView(R.id.iv_type)
        ImageView ivType;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;

        public HotPlaceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds a subway bookmark row; its fields are filled by ButterKnife.bind in the constructor.
     */
    public class SubwayViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_subway_mark_parent)
        RelativeLayout parent;
        @BindView(R.id.cb_bookmark_selected)
        CheckBox cbSelectItem;
        @BindView(R.id.txt_bookmark_sname)
        TextView stationName;
        @BindView(R.id.ll_bookmark_sicon)
        LinearLayout llLineIconParent;
        @BindView(R.id.txt_bookmark_ename)
        TextView stationEndName;
        @BindView(R.id.iv_from_to)
        ImageView ivFromToIcon;

        public SubwayViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
