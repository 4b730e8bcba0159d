/*
 * Shows saved start-to-end route entries in a RecyclerView, one swipeable row per
 * FavoritesBothInfo. getItemViewType picks the row kind and onCreateViewHolder inflates a layout
 * for it. The holder's constructor binds views only for normal rows, and onBindViewHolder then
 * fills the row through bind and wires its clicks. The adapter keeps the list object it was given
 * and one selectedPosition shared by all rows. Tapping a row's front layout stores that position,
 * reports it through OnListItemSelectedInterface and rebinds everything so that only that row is
 * highlighted; deleting removes the entry from that same list object.
 */
package com.lordazo.subway.view.adapter.route;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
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
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.lordazo.subway.R;
import com.lordazo.subway.network.vo.FavoritesBothInfo;
import com.lordazo.subway.util.etc.LogUtil;

import java.util.ArrayList;

public class RouteBookmarkAdapter extends RecyclerView.Adapter<RouteBookmarkAdapter.RouteBookmarkViewHolder>  {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_FOOTER = 3;
    /**
     * Used to build the inflater and to read drawables and colors in bind.
     */
    Context context;

    /**
     * Set by each footer holder's constructor, so it refers to the most recently created footer
     * view.
     */
    TextView footerTv;
    ArrayList<FavoritesBothInfo> mFavList;
    private LayoutInflater inflater;
    /**
     * -1 means no row is highlighted; any other value is compared with each bound position to
     * choose the row background.
     */
    private int selectedPosition = -1;
    private OnListItemSelectedInterface mListener;

    private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();

    public RouteBookmarkAdapter(Context context, ArrayList<FavoritesBothInfo> favList, OnListItemSelectedInterface listener) {
        this.context = context;
        this.mFavList = favList;
        inflater = LayoutInflater.from(context);
        // Lets at most one row's swipe layout be open at a time.
        viewBinderHelper.setOpenOnlyOne(true);
        this.mListener = listener;
    }

    public interface OnListItemSelectedInterface {
        void onItemSelected(View v, int position);
    }

    @Override
    public int getItemViewType(int position) {
        // With a null or empty list the base type 0 is returned; it matches no constant and falls
        // to the default case in onCreateViewHolder.
        if (mFavList == null || mFavList.size() == 0) {
            return super.getItemViewType(position);
        }
        // Only the index equal to the list size gets the footer type; every index below it is a
        // normal row.
        if (mFavList.size() == position) {
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public RouteBookmarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RouteBookmarkViewHolder holder;
        // Header, normal and default all inflate item_route_search, and only the footer uses
        // item_footer. The viewType is passed on so the holder knows whether to bind its views.
        switch (viewType) {
            case TYPE_HEADER: {
                View view = inflater.inflate(R.layout.item_route_search, parent, false);
                holder = new RouteBookmarkViewHolder(view, viewType);

                break;

            }

            case TYPE_NORMAL: {
                View view = inflater.inflate(R.layout.item_route_search, parent, false);
                holder = new RouteBookmarkViewHolder(view, viewType);
                break;

            }
            case TYPE_FOOTER: {
                View view = inflater.inflate(R.layout.item_footer, parent, false);
                holder = new RouteBookmarkViewHolder(view, viewType);

                break;
            }
            default: {
                View view = inflater.inflate(R.layout.item_route_search, parent, false);
                holder = new RouteBookmarkViewHolder(view, viewType);

                break;
            }
        }


        return holder;
    }


    @Override
    public void onBindViewHolder(final RouteBookmarkViewHolder holder, final int position) {
        // Indexes at or past the end of the list have no entry, e.g. index 3 in a three-item list,
        // so nothing is bound.
        if (mFavList.size() <= position) {
            return;
        }


        if(mFavList != null && mFavList.size() != 0){
            holder.bind(mFavList.get(position));
        }

        // Holders not created as TYPE_NORMAL have no bound views, so this field is null and the
        // row gets no highlight or click handling.
        if (holder.itemRouteSearchFrontFl == null) {
            return;
        }
        // Example: after the second row is tapped selectedPosition is 1, so on the next rebind row
        // 1 gets #f7f7f7 and every other row gets #ffffff.
        if(selectedPosition == position){
            holder.itemRouteSearchFrontFl.setBackgroundColor(Color.parseColor("#f7f7f7"));
        }else {
            holder.itemRouteSearchFrontFl.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        holder.itemRouteSearchFrontFl.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                LogUtil.d( "");
                // This is the holder's current adapter position, not the one captured at bind time.
                int clickedPosition = holder.getAdapterPosition();
                if (clickedPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                selectedPosition = clickedPosition;
                RouteBookmarkAdapter.this.mListener.onItemSelected(v, selectedPosition);
                // A full rebind is needed because the previously highlighted row must also switch
                // back to #ffffff.
                RouteBookmarkAdapter.this.notifyDataSetChanged();
            }
        });
    }



    @Override
    public int getItemCount() {
        // mFavList must be non-null here, although getItemViewType accepts null.
        return mFavList.size();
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
        public RouteBookmarkViewHolder(View itemView, int type) {
            super(itemView);


            if (type == TYPE_NORMAL) {
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the click with the holder's current adapter position; unlike the
                        // front layout's listener, it does not change selectedPosition.
                        int position = getAdapterPosition();
                        RouteBookmarkAdapter.this.mListener.onItemSelected(v, position);
                    }
                });
            }
            else if(type == TYPE_FOOTER){
                footerTv = (TextView) itemView.findViewById(R.id.item_footer_tv);

            }

        }


        /**
         * Runs on every bind, so the listeners below are replaced each time and capture the
         * current entry.
         */
        public void bind(final FavoritesBothInfo data) {
            // Dragging is locked, so the user cannot swipe the row open.
            itemRouteSearchSwipe.setLockDrag(true);
            // Picks the icon by whether an entry with the same favorites id is in mFavList.
            if (isFav(data)) {
                searchBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.icon_route_bookmark));
            } else {
                searchBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.icon_route));
            }

            addBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LogUtil.d( "addBtn");
                    // The selected state flips on each tap, while the background color depends
                    // only on isFav and not on that state.
                    boolean tempStatus = addBtn.isSelected();
                    addBtn.setSelected(!tempStatus);
                    if (isFav(data)){
                        addBtn.setBackgroundColor(ContextCompat.getColor(context,R.color.s2));
                    }else {
                        addBtn.setBackgroundColor(ContextCompat.getColor(context,R.color.s));
                    }

                }
            });

            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read once, so the removal and the notification use the same
                    // index.
                    int removePosition = getAdapterPosition();
                    // NO_POSITION is returned once the holder is no longer tied to an item, e.g.
                    // on a second tap during its removal; removing at -1 would throw.
                    if (removePosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mFavList.remove(removePosition);
                    notifyItemRemoved(removePosition);
                    LogUtil.d( "");
                }
            });

            // With null data the title keeps whatever text the recycled view showed before.
            // Example: start "A" and end "B" are shown as "A → B".
            if(data != null){
                String startLocaton = data.getStartLocation();
                String endLocation = data.getEndLocation();
                titleTv.setText(startLocaton + " → " + endLocation);
            }


        }

    }

    /**
     * Both methods hand the Bundle to viewBinderHelper, so the caller can keep and restore the
     * swipe layouts' state there.
     */
    public void saveStates(Bundle outState) {
        viewBinderHelper.saveStates(outState);
    }

    public void restoreStates(Bundle inState) {
        viewBinderHelper.restoreStates(inState);
    }



    /**
     * Scans in list order and stops at the first entry with an equal favorites id. A null mFavList
     * gives false. Otherwise data and its id must be non-null, since equals is called on that id.
     */
    public boolean isFav(final FavoritesBothInfo data) {
        boolean isFav = false;
        if(mFavList == null){
            return  isFav;
        }

        for (int i = 0; i < mFavList.size(); i++) {
            if (data.getFavoritesId().equals(mFavList.get(i).getFavoritesId())) {
                isFav = true;
                break;
            }

        }
        return isFav;
    }

    /**
     * Keeps the new list by reference and rebinds all rows. selectedPosition is not reset, so the
     * highlight stays on the same index in the new list.
     */
    public void update(ArrayList<FavoritesBothInfo> favList) {
        this.mFavList = favList;
        this.notifyDataSetChanged();
    }
}
