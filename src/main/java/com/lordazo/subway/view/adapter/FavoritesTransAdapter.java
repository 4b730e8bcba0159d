/*
 * Feeds a RecyclerView of favorites in one of four modes, every row inflated from
 * view_favorites_trans_item and bound through TransViewHolder. Whichever list setter ran last
 * picks the mode: subway favorites, bus favorites, airport-bus favorites, or stored bookmarks read
 * from the local database followed by saved routes. onBindViewHolder reads the item for the
 * current mode, fills the row and attaches a click listener that, outside edit mode, starts the
 * matching detail or route screen; getItemCount picks or sums list sizes with the same indexing.
 * None of the setters calls a notify method, so the list on screen changes only once the caller
 * triggers a refresh.
 */
package com.lordazo.subway.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.bookmark.BookMarkDTO;
import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.network.vo.FavoritesAirportbusListInfo;
import com.lordazo.subway.network.vo.FavoritesListInfo;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.LeastTransferUtil;
import com.lordazo.subway.util.db.BookmarkSQLOperator;
import com.lordazo.subway.util.db.StationSQLOperator;
import com.lordazo.subway.util.image.LineDetailUtil;
import com.lordazo.subway.util.subway.StationSearchFunction;
import com.lordazo.subway.view.activity.airportbus.AirportBusDetailActivity;
import com.lordazo.subway.view.activity.bus.BusDetailActivity;
import com.lordazo.subway.view.activity.route.RouteActivity;
import com.lordazo.subway.view.activity.subway.TransferModeActivity;
import com.lordazo.subway.view.activity.subway.detail.SubwayDetailActivity_Webview;
import com.lordazo.subway.view.custom.BitmapFactoryExtend;
import com.lordazo.subway.view.custom.SubwaymapImageView;
import com.lordazo.subway.view.dialog.LoadingDialog;

import java.util.ArrayList;

public class FavoritesTransAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int TYPE_TRANS_MARK = 0;
    private final int TYPE_HOTPLACE_MARK = 1;

    private boolean isHotPlaceMode = true;
    /**
     * Read both at bind time, for check box visibility, and at tap time, where it blocks
     * navigation. A change therefore affects taps at once but shows or hides boxes only after rows
     * are rebound.
     */
    private boolean isEditMode = false;
    /**
     * Replaced by the RecyclerView's context in onCreateViewHolder. The click handler casts it to
     * Activity to start screens, so it must be an Activity context.
     */
    private Context context;
    public SubwaymapImageView mapimage;
    /**
     * 0 subway, 1 bus, 2 airport bus, 3 bookmarks plus routes. Only the four list setters change
     * it; any other value makes getItemCount return 0, so no rows bind.
     */
    public int mode = 0;

    ArrayList<FavoritesListInfo.Body.Favorites.Trans> subwayList = new ArrayList<>();
    ArrayList<FavoritesListInfo.Body.Favorites.Trans> busList = new ArrayList<>();
    ArrayList<FavoritesAirportbusListInfo.Body.FavoritesList> airportbusList = new ArrayList<>();
    ArrayList<FavoritesListInfo.Body.Favorites.Route> routeList = new ArrayList<>();
    /**
     * Scratch slots for the item most recently read in onBindViewHolder. The second switch there
     * reads item and airportBusItem, so the first switch must set them for the same position
     * beforehand.
     */
    FavoritesListInfo.Body.Favorites.Trans item;
    FavoritesAirportbusListInfo.Body.FavoritesList airportBusItem;
    FavoritesListInfo.Body.Favorites.Route routeItem;
    BookMarkDTO bookmarkItem;
    private StationSearchFunction mStationSearchFuction = new StationSearchFunction(this);

    public FavoritesTransAdapter(Context context) {
        this.context = context;
    }

    /**
     * One row's views, filled by ButterKnife.bind in the constructor. Every mode uses the same
     * holder, so each bind has to set the visibility of the optional views itself.
     */
    public class TransViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_subway_mark_parent)
        RelativeLayout parent;
        @BindView(R.id.cb_bookmark_selected)
        CheckBox cbSelectItem;

        @BindView(R.id.txt_bookmark_sname)
        TextView stationName;

        @BindView(R.id.txt_bookmark_ename)
        TextView stationEndName;
        @BindView(R.id.iv_from_to)
        ImageView ivFromToIcon;
        @BindView(R.id.iv_icon)
        ImageView iv_icon;

        @BindView(R.id.iv_station_line_icon)
        ImageView iv_station_line_icon;
        @BindView(R.id.iv_station_line_icon_2)
        ImageView iv_station_line_icon_2;

        public TransViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Keeps the caller's list object rather than a copy, so later changes the caller makes to it
     * show up at the next bind.
     */
    public void setSubwayList(ArrayList<FavoritesListInfo.Body.Favorites.Trans> subwayList) {
        this.subwayList = subwayList;
        mode = 0;
    }

    public void setBusList(ArrayList<FavoritesListInfo.Body.Favorites.Trans> busList) {
        this.busList = busList;
        mode = 1;
    }

    public void setAirportBusList(ArrayList<FavoritesAirportbusListInfo.Body.FavoritesList> airportbusList) {
        this.airportbusList = airportbusList;
        mode = 2;
    }

    /**
     * Reloads bookmarks from the database on every call, so mode 3 reflects the stored bookmarks
     * at that moment. For example, 2 bookmarks and 3 routes give 5 rows: bookmarks at positions 0
     * and 1, routes at 2 to 4.
     */
    public void setRouteList(ArrayList<FavoritesListInfo.Body.Favorites.Route> routeList) {
        this.bookmarkDTOList = BookmarkSQLOperator.get(context).getBookmark();
        this.routeList = routeList;
        mode = 3;

    }

    /**
     * Attached to every row's check box at bind time. The box's tag holds the bound item (Trans,
     * airport entry, Route or BookMarkDTO, by mode), so the listener can tell which item changed.
     */
    private CompoundButton.OnCheckedChangeListener checkItemlistener;
    private ArrayList<BookMarkDTO> bookmarkDTOList = new ArrayList<>();


    /**
     * Rows bound before this call keep the earlier listener until they are rebound.
     */
    public void setCheckItemlistener(CompoundButton.OnCheckedChangeListener checkItemlistener) {
        this.checkItemlistener = checkItemlistener;
    }

    public void setEditMode(boolean isEdit) {
        this.isEditMode = isEdit;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captures the RecyclerView's context, which the database lookups and click handling use
        // afterwards.
        context = parent.getContext();
        return new TransViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_favorites_trans_item, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder ignores viewType and inflates the same layout for either value.
        return isHotPlaceMode ? TYPE_HOTPLACE_MARK : TYPE_TRANS_MARK;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TransViewHolder viewHolder = (TransViewHolder) holder;
        // The position is stored as a tag so the click handler can read it at tap time. It is
        // rewritten on every bind, so a recycled row always carries its current position.
        viewHolder.parent.setTag(position);
        switch (mode) {
            case 0:
                item = subwayList.get(position);
                viewHolder.iv_icon.setBackgroundResource(R.drawable.ic_subway);
                break;
            case 1:
                item = busList.get(position);
                viewHolder.iv_icon.setBackgroundResource(R.drawable.ic_bus);
                break;
            case 2:
                airportBusItem = airportbusList.get(position);
                // Only "5" and "6" set an icon; any other type leaves the icon the recycled row
                // already had, and the click handler also does nothing for it.
                switch (airportBusItem.getType()) {
                    case "5":
                        viewHolder.iv_icon.setBackgroundResource(R.drawable.ic_bus);
                        break;
                    case "6":
                        viewHolder.iv_icon.setBackgroundResource(R.drawable.ic_place);
                        break;
                }
                break;
            // Positions below bookmarkDTOList.size() are bookmarks and the rest are routes. With 2
            // bookmarks, position 3 maps to routeList index 1, the same offset the click handler
            // and getItemCount use.
            case 3:
                //즐겨찾기 경로
                if(position>bookmarkDTOList.size()-1){
                    //경로
                    routeItem = routeList.get(position - bookmarkDTOList.size());
                    // Every bind clears the box, so a selection is not kept once a row scrolls out
                    // and is rebound.
                    viewHolder.cbSelectItem.setChecked(false);
                    viewHolder.cbSelectItem.setTag(routeItem);
                    viewHolder.cbSelectItem.setOnCheckedChangeListener(checkItemlistener);
                    viewHolder.cbSelectItem.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
                    viewHolder.stationName.setText(routeItem.getDptPoi());
                    viewHolder.stationEndName.setText(routeItem.getAvlPoi());
                    viewHolder.stationEndName.setVisibility(View.VISIBLE);
                    viewHolder.ivFromToIcon.setVisibility(View.VISIBLE);
                    // Route rows have no station lines, so both line icons are hidden; a recycled
                    // bookmark row would otherwise still show them.
                    viewHolder.iv_station_line_icon.setVisibility(View.GONE);
                    viewHolder.iv_station_line_icon_2.setVisibility(View.GONE);
                    viewHolder.iv_icon.setBackgroundResource(R.drawable.icon_route);
                }else{
                    //즐찾
                    bookmarkItem = bookmarkDTOList.get(position);
                    // The name must hold at least two comma-separated station codes, start then
                    // end. Each code is looked up in the station table for its display name and
                    // line; with no comma, reading names[1] throws.
                    String[] names = bookmarkItem.getName().split(",");
                    StationDTO startDto = StationSQLOperator.get(context).getBycode(names[0]);
                    StationDTO endDto = StationSQLOperator.get(context).getBycode(names[1]);

                    viewHolder.cbSelectItem.setChecked(false);
                    viewHolder.cbSelectItem.setTag(bookmarkItem);
                    viewHolder.cbSelectItem.setOnCheckedChangeListener(checkItemlistener);
                    viewHolder.cbSelectItem.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
                    viewHolder.stationName.setText(startDto.getName());
                    viewHolder.stationEndName.setText(endDto.getName());
                    viewHolder.stationEndName.setVisibility(View.VISIBLE);
                    viewHolder.ivFromToIcon.setVisibility(View.VISIBLE);

                    // Both line icons are made visible again because a recycled route row may have
                    // hidden them.
                    viewHolder.iv_station_line_icon.setVisibility(View.VISIBLE);
                    viewHolder.iv_station_line_icon_2.setVisibility(View.VISIBLE);
                    viewHolder.iv_station_line_icon.setBackgroundResource(LineDetailUtil.getLineIcon(startDto.getLine(), true));
                    viewHolder.iv_station_line_icon_2.setBackgroundResource(LineDetailUtil.getLineIcon(endDto.getLine(), true));
                    viewHolder.iv_icon.setBackgroundResource(R.drawable.ic_subway);
                }
                break;
        }
        // Modes 0 to 2 fill the row here from the item picked above. Mode 3 set every view in the
        // first switch and has no case here.
        switch (mode) {
            case 0:
            case 1:

                viewHolder.cbSelectItem.setChecked(false);
                viewHolder.cbSelectItem.setTag(item);
                viewHolder.cbSelectItem.setOnCheckedChangeListener(checkItemlistener);
                viewHolder.cbSelectItem.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
                viewHolder.stationName.setText(item.getPoi());

                // Single-point favorites have no end name or arrow. These are hidden explicitly
                // because a holder last bound in mode 3 leaves them visible.
                viewHolder.stationEndName.setVisibility(View.GONE);
                viewHolder.ivFromToIcon.setVisibility(View.GONE);
                break;
            case 2:
                viewHolder.cbSelectItem.setChecked(false);
                viewHolder.cbSelectItem.setTag(airportBusItem);
                viewHolder.cbSelectItem.setOnCheckedChangeListener(checkItemlistener);
                viewHolder.cbSelectItem.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
                viewHolder.stationName.setText(airportBusItem.getPoi());

                viewHolder.stationEndName.setVisibility(View.GONE);
                viewHolder.ivFromToIcon.setVisibility(View.GONE);
                break;
        }

        // A new listener is attached on each bind. It reads the position from the tag when tapped
        // instead of using the bind-time position, which may have changed since.
        viewHolder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                // In edit mode taps only toggle selection through the check box, so navigation is
                // skipped.
                if (isEditMode) {
                    return;
                }
                Intent intent;
                switch (mode) {
                    case 0:
                        // Subway favorites open the web detail screen with the place name,
                        // coordinates and favorites id.
                        intent = new Intent(context, SubwayDetailActivity_Webview.class);
                        intent.putExtra("poiTitle", subwayList.get(position).getPoi());
                        intent.putExtra("lat", subwayList.get(position).getLatit());
                        intent.putExtra("lng", subwayList.get(position).getLngit());
                        intent.putExtra("pdId", subwayList.get(position).getFavoritesId());
                        ((Activity) context).startActivity(intent);
                        break;
                    case 1:
                        intent = new Intent(context, BusDetailActivity.class);
                        intent.putExtra("poiTitle", busList.get(position).getPoi());
                        intent.putExtra("lat", busList.get(position).getLatit());
                        intent.putExtra("lng", busList.get(position).getLngit());
                        intent.putExtra("pdId", busList.get(position).getFavoritesId());
                        // The false flag separates a plain bus favorite from an airport-list entry
                        // of type "6", which opens the same screen with true.
                        intent.putExtra("airportBus", false);
                        ((Activity) context).startActivity(intent);
                        break;
                    case 2:
                        // Re-reads the airport list at the tapped position. This overwrites the
                        // shared airportBusItem field.
                        airportBusItem = airportbusList.get(position);
                        switch (airportBusItem.getType()) {
                            case "5":
                                intent = new Intent(context, AirportBusDetailActivity.class);
                                // Type "5" passes only the favorites id to the airport bus screen.
                                intent.putExtra("busID", airportbusList.get(position).getFavoritesId());
                                ((Activity) context).startActivity(intent);
                                break;
                            case "6":
                                intent = new Intent(context, BusDetailActivity.class);
                                intent.putExtra("poiTitle", airportbusList.get(position).getPoi());
                                intent.putExtra("lat", airportbusList.get(position).getLatit());
                                intent.putExtra("lng", airportbusList.get(position).getLngit());
                                intent.putExtra("pdId", airportbusList.get(position).getFavoritesId());
                                intent.putExtra("airportBus", true);
                                ((Activity) context).startActivity(intent);
                                break;
                        }
                        break;
                    case 3:
                        // bookmarks come first, routes after them
                        if(position>bookmarkDTOList.size()-1){
                            //경로
                            intent = new Intent(context, RouteActivity.class);
                            // Turns the list position into a routeList index. This changes only
                            // the local copy read from the tag, so the row's tag stays as it was.
                            position -= bookmarkDTOList.size();
                            Bundle bundleInit = new Bundle();
                            // The init bundle only marks that the route screen was opened from
                            // favorites; the start and end points go in the two data bundles.
                            bundleInit.putBoolean("KEY_FROM_MYPAGE", true);

                            Bundle bundleSend1 = new Bundle();
                            bundleSend1.putString("KEY_ROUTE_TYPE", "KEY_ROUTE_START"); //start or end
                            bundleSend1.putString("KEY_ROUTE_SEARCH", routeList.get(position).getDptPoi()); //출발지 명
                            // Coordinates are passed as strings through String.valueOf, not as
                            // numbers.
                            bundleSend1.putString("KEY_ROUTE_LNG", String.valueOf(routeList.get(position).getDptLngit())); //출발지 경도
                            bundleSend1.putString("KEY_ROUTE_LAT", String.valueOf(routeList.get(position).getDptLatit())); //출발지 위도

                            Bundle bundleSend2 = new Bundle();
                            bundleSend2.putString("KEY_ROUTE_TYPE", "KEY_ROUTE_END"); //start or end
                            bundleSend2.putString("KEY_ROUTE_SEARCH", routeList.get(position).getAvlPoi()); //도착지 명
                            bundleSend2.putString("KEY_ROUTE_LNG", String.valueOf(routeList.get(position).getAvlLngit())); //도착지 경도
                            bundleSend2.putString("KEY_ROUTE_LAT", String.valueOf(routeList.get(position).getAvlLatit())); //도착지 위도
                            intent.putExtra("KEY_BUNDLE_INIT", bundleInit);
                            intent.putExtra("KEY_BUNDLE_DATA", bundleSend1);
                            intent.putExtra("KEY_BUNDLE_DATA2", bundleSend2);
                            ((Activity) context).startActivity(intent);
                        }else{
                            //즐찾
                            String city = bookmarkDTOList.get(position).getCity();
                            if (city.equalsIgnoreCase("SE")) {
                                StaticValue.subwaymap = BitmapFactoryExtend.decodeResource(context, context.getResources(), Utils.getDrawableId("subwaymap_se"), SubwaymapImageView.MODE.NORMAL.ordinal(), LoadingDialog.getLoadingDialog(context));
                            } else if (city.equalsIgnoreCase("BU")) {
                                StaticValue.subwaymap = BitmapFactoryExtend.decodeResource(context, context.getResources(), Utils.getDrawableId("subwaymap_bu"), SubwaymapImageView.MODE.NORMAL.ordinal(), LoadingDialog.getLoadingDialog(context));
                            } else if (city.equalsIgnoreCase("DG")) {
                                StaticValue.subwaymap = BitmapFactoryExtend.decodeResource(context, context.getResources(), Utils.getDrawableId("subwaymap_dg"), SubwaymapImageView.MODE.NORMAL.ordinal(), LoadingDialog.getLoadingDialog(context));
                            } else if (city.equalsIgnoreCase("DJ")) {
                                StaticValue.subwaymap = BitmapFactoryExtend.decodeResource(context, context.getResources(), Utils.getDrawableId("subwaymap_dj"), SubwaymapImageView.MODE.NORMAL.ordinal(), LoadingDialog.getLoadingDialog(context));
                            } else if (city.equalsIgnoreCase("GJ")) {
                                StaticValue.subwaymap = BitmapFactoryExtend.decodeResource(context, context.getResources(), Utils.getDrawableId("subwaymap_gj"), SubwaymapImageView.MODE.NORMAL.ordinal(), LoadingDialog.getLoadingDialog(context));
                            }

                            // This intent carries no extras; the map and the least-transfer result
                            // are left in StaticValue fields set just before startActivity.
                            intent = new Intent(context, TransferModeActivity.class);
                            // The least-transfer search between the bookmark's start and end codes
                            // runs on the tap, in the click handler, and its result is stored
                            // before the activity starts.
                            StaticValue.result = new LeastTransferUtil(context, bookmarkDTOList.get(position).getCity()).getByStation(context, bookmarkDTOList.get(position).getCity(), bookmarkDTOList.get(position).getStartCode(), bookmarkDTOList.get(position).getEndCode());
                            ((Activity) context).startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count must match the indexing in onBindViewHolder. Mode 3 counts bookmarks first and
        // then routes, matching the offset used for route rows.
        switch (mode) {
            case 0:
                return subwayList.size();
            case 1:
                return busList.size();
            case 2:
                return airportbusList.size();
            case 3:
                return bookmarkDTOList.size() + routeList.size();
        }
        return 0;

    }
}
