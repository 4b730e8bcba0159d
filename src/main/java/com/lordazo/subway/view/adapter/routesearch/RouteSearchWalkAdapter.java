/*
 * Shows a flat list of public transit paths as swipeable rows with a bookmark toggle and a delete
 * action. updateData points the adapter at the result's path list. bind reads each path's bookmark
 * state from a set shared by the whole adapter, so recycled holders show the right color. Taps
 * change that set, or remove rows from the same list that the count and bind methods read.
 */
package com.lordazo.subway.view.adapter.routesearch;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.lordazo.subway.R;
import com.lordazo.subway.model.dto.route.RouteSearchResultDTO;
import com.lordazo.subway.network.vo.PubTransPathInfo;
import com.lordazo.subway.util.etc.LogUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class RouteSearchWalkAdapter extends RecyclerView.Adapter<RouteSearchWalkAdapter.RouteBookmarkViewHolder> {
    private LayoutInflater inflater;

    Context context;
    RouteSearchResultDTO mData;
    ArrayList<PubTransPathInfo.Path> pathArrayList = null;
    /**
     * Bookmarked paths across all rows. Membership follows the paths' equals and hashCode rather
     * than row position, so it is unaffected when deletions shift positions.
     */
    private final Set<PubTransPathInfo.Path> bookmarkedPaths = new HashSet<>();

    public RouteSearchWalkAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RouteBookmarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_route_search, parent, false);
        return new RouteBookmarkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RouteBookmarkViewHolder holder, int position) {
        if (pathArrayList == null || pathArrayList.size() == 0) {
            return;
        }
        holder.bind(pathArrayList.get(position));
    }

    @Override
    public int getItemCount() {
        if (pathArrayList == null || pathArrayList.size() == 0) {
            return 0;
        }

        return pathArrayList.size();
    }

    /**
     * A null argument resets mData but keeps the old path list, and with it the old item count.
     */
    public void updateData(RouteSearchResultDTO data) {
        mData = data;
        if (data != null) {
            pathArrayList = data.getPath();
        }
    }

    public class RouteBookmarkViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_route_search_delete_fl)
        FrameLayout itemRouteSearchDeleteFl;
        @BindView(R.id.item_route_search_front_fl)
        FrameLayout itemRouteSearchFrontFl;
        @BindView(R.id.item_route_search_swipe)
        SwipeRevealLayout itemRouteSearchSwipe;
        @BindView(R.id.item_route_search_bookmark_add_btn)
        Button addBtn;
        @BindView(R.id.item_route_search_delete_btn)
        Button deleteBtn;
        @BindView(R.id.item_route_search_tv)
        TextView titleTv;
        @BindView(R.id.item_route_search_btn)
        Button searchBtn;


        public RouteBookmarkViewHolder(View itemView) {
            super(itemView);
            // Binding throws if any of the seven ids is missing from item_route_search.
            ButterKnife.bind(this, itemView);
        }

        public void bind(final PubTransPathInfo.Path path) {
            // Listeners are replaced on every bind, and each one captures the path bound at that
            // moment, so a recycled holder acts on its new path.
            boolean bookmarked = bookmarkedPaths.contains(path);
            addBtn.setSelected(bookmarked);
            addBtn.setBackgroundColor(ContextCompat.getColor(context, bookmarked ? R.color.s : R.color.s2));
            addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.d("");
                    // The state before the tap decides the action. If it was selected, the path is
                    // removed and the button is painted with color s2; otherwise the path is added
                    // and the button is painted with color s, matching the colors set at bind.
                    boolean selected = addBtn.isSelected();

                    addBtn.setSelected(!selected);
                    if (selected) {
                        bookmarkedPaths.remove(path);
                    } else {
                        bookmarkedPaths.add(path);
                    }
                    if (selected) {
                        addBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.s2));
                    } else {
                        addBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.s));
                    }
                }
            });

            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current adapter position is used so that a removal after earlier
                    // deletions hits the right element. notifyItemRemoved then updates only that
                    // row.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    pathArrayList.remove(position);
                    notifyItemRemoved(position);

                    LogUtil.d("");
                }
            });

            // Taps on the front container only write a log line.
            itemRouteSearchFrontFl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.d("");
                }
            });
        }
    }
}
