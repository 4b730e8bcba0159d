/*
 * Builds a flat list of rows for a RecyclerView from the paths of a route search result, keeping
 * only paths whose type is 2. Each kept path gives one info row with its totals, one row per bus
 * sub-path listing that sub-path's bus numbers, and a footer row named after the end of the last
 * bus sub-path. updateData rebuilds resultList and pathArrayList and then notifies the view; the
 * adapter callbacks read the row at a position and choose one of four layouts by its stored view
 * type. Each row stores the position of its path in pathArrayList, which lets a tap put that path
 * into StaticValue.path and open RouteDetailActivity.
 */
package com.lordazo.subway.view.adapter.routesearch;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.route.RouteResultDTO;
import com.lordazo.subway.model.dto.route.RouteSearchResultDTO;
import com.lordazo.subway.network.vo.PubTransPathInfo;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.view.activity.route.RouteDetailActivity;

import java.util.ArrayList;

public class RouteSearchBusAdapter extends RecyclerView.Adapter<RouteSearchBusAdapter.RouteSearchBusViewHolder> {

    public static final int TYPE_INFO = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_FOOTER = 3;
    /**
     * Kept so the click handler can read the search type of the latest result.
     */
    RouteSearchResultDTO mData;
    ArrayList<PubTransPathInfo.Path> pathArrayList = new ArrayList<>();
    /**
     * Rows in display order; replaced wholesale by updateData, never changed in place.
     */
    ArrayList<RouteResultDTO> resultList = new ArrayList<>();
    Context context;
    private LayoutInflater inflater;

    public RouteSearchBusAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list makes getItemCount return 0, so the fallback to the base class (which
        // returns 0) is only reached when no rows exist.
        if (resultList != null && resultList.size() != 0) {
            RouteResultDTO data = resultList.get(position);
            int viewType = data.getViewType();
            if (viewType == TYPE_INFO) {
                return TYPE_INFO;
            } else if (viewType == TYPE_HEADER) {
                return TYPE_HEADER;
            } else if (viewType == TYPE_NORMAL) {
                return TYPE_NORMAL;
            } else {
                return TYPE_FOOTER;
            }

        }
        return super.getItemViewType(position);
    }

    @Override
    public RouteSearchBusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RouteSearchBusViewHolder vh = null;
        View view = null;
        // vh stays null for a type outside the four constants; getItemViewType only ever returns
        // those four.
        switch (viewType) {
            case TYPE_INFO:
                view = inflater.inflate(R.layout.item_route_search_info, parent, false);
                vh = new RouteSearchBusViewHolder(view, viewType);
                break;
            case TYPE_HEADER:
                view = inflater.inflate(R.layout.item_route_search_header, parent, false);
                vh = new RouteSearchBusViewHolder(view, viewType);
                break;
            case TYPE_NORMAL:
                view = inflater.inflate(R.layout.item_route_search_normal, parent, false);
                vh = new RouteSearchBusViewHolder(view, viewType);
                break;
            case TYPE_FOOTER:
                view = inflater.inflate(R.layout.item_route_search_footer, parent, false);
                vh = new RouteSearchBusViewHolder(view, viewType);
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RouteSearchBusViewHolder holder, int i) {
        if (resultList != null && resultList.size() != 0) {
            RouteResultDTO data = resultList.get(i);
            holder.bind(data);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty resultList both report zero rows.
        if (resultList != null && resultList.size() != 0) {
            return resultList.size();
        }
        return 0;
    }

    /**
     * A null mData clears the rows and notifies the view. A null path list returns before
     * notifying, so the view is left exactly as it was.
     */
    public void updateData(RouteSearchResultDTO mData) {
        this.mData = mData;
        if (this.mData == null) {
            resultList = new ArrayList<>();
            pathArrayList = new ArrayList<>();
        }
        if (this.mData != null) {

            //Null체크
            ArrayList<PubTransPathInfo.Path> pathList = mData.getPath();
            if (pathList == null)
                return;

            resultList = new ArrayList<>();
            // indexes stored in the items point into this list, so it starts over with the results
            pathArrayList = new ArrayList<>();
            int j = 0;
            // Paths of other types add nothing and do not advance j, so j always equals the kept
            // path's position in pathArrayList; for path types 1, 2, 2 the two kept paths get
            // indexes 0 and 1.
            for (PubTransPathInfo.Path pathItem : pathList) {
                PubTransPathInfo.Info info = pathItem.getInfo();
                if (pathItem.getPathType() == 2) { //버스
                    // The transit count shown for a bus result is taken from getBusTransitCount
                    // of the path info.
                    int busTransitCount = info.getBusTransitCount();
                    // The path is kept even when it has no bus sub-path, in which case j still
                    // advances but no rows point at it.
                    pathArrayList.add(pathItem);

                    ArrayList<PubTransPathInfo.SubPath> subPathList = pathItem.getSubPathList();

                    // len counts the bus sub-paths so the footer can follow the last one; for
                    // walk, bus, walk, bus, walk it is 2.
                    int len = 0;
                    for (PubTransPathInfo.SubPath subPathItem : subPathList) {
                        int trafficType = subPathItem.getTrafficType();
                        if (trafficType == 2) {
                            len++;
                        }
                    }


                    //subpath
                    int i = 1;
                    for (PubTransPathInfo.SubPath subPathItem : subPathList) {

                        int trafficType = subPathItem.getTrafficType();
                        if (trafficType == 2) { //버스
                            if (i == 1) {
                                //Info
                                RouteResultDTO infoItem = new RouteResultDTO();
                                infoItem.setIndex(j);
                                infoItem.setViewType(TYPE_INFO);

                                // The info row takes time, walk and payment from the whole path,
                                // not from this sub-path.
                                int totalTime = info.getTotalTime();
                                int totalWalk = info.getTotalWalk();
                                int transitCount = busTransitCount;
                                int payment = info.getPayment();

                                infoItem.setTotalTime(totalTime);
                                infoItem.setTotalWalk(totalWalk);
                                infoItem.setTransitCount(transitCount);
                                infoItem.setPayment(payment);


                                resultList.add(infoItem);
                            }

                            //Header
                            RouteResultDTO headerItem = new RouteResultDTO();
                            headerItem.setIndex(j);
                            if (i > 1) {
                                headerItem.setViewType(TYPE_NORMAL);
                            } else {
                                headerItem.setViewType(TYPE_HEADER);
                            }

                            headerItem.setTrafficType(trafficType);
                            String startName2 = subPathItem.getStartName();
                            headerItem.setLocationName(startName2);
                            // Every header and footer carries the search's start and end city
                            // names, which the click handler passes as extras; the row's own title
                            // is the sub-path's start name.
                            headerItem.setStartSTN(mData.getStartCityName());
                            headerItem.setEndSTN(mData.getEndCityName());

                            ArrayList<PubTransPathInfo.Lane> laneList = subPathItem.getLane();
                            String busNo = "";
                            // Bus numbers of all lanes are joined with ", ", so lanes 100, 200 and
                            // 300 give "100, 200, 300", and the row is added once after the last
                            // lane. setType runs for every lane, so the last lane's type picks the
                            // icon, and an empty lane list adds no row.
                            for (int k = 0; k < laneList.size(); k++) {
                                PubTransPathInfo.Lane lane = laneList.get(k);
                                headerItem.setType(lane.getType());

                                if (k == 0) {
                                    busNo = lane.getBusNo();

                                    if (laneList.size() == 1) {
                                        headerItem.setRouteNumber(busNo);
                                        resultList.add(headerItem);
                                    }

                                } else {
                                    busNo += ", " + lane.getBusNo();
                                    if (k == laneList.size() - 1) {
                                        headerItem.setRouteNumber(busNo);
                                        resultList.add(headerItem);
                                    }
                                }
                            }


                            // Reached on the last bus sub-path; its end name becomes the footer
                            // title and the loop stops, so sub-paths after it are not scanned.
                            if (resultList.size() > 0 && i == len) {
                                RouteResultDTO footerItem = new RouteResultDTO();
                                footerItem.setIndex(j);
                                footerItem.setViewType(TYPE_FOOTER);
                                footerItem.setStartSTN(mData.getStartCityName());
                                footerItem.setEndSTN(mData.getEndCityName());
                                String endName2 = subPathItem.getEndName();

                                footerItem.setLocationName(endName2);

                                resultList.add(footerItem);
                                break;
                            }


                            // i advances only for bus sub-paths, so it can be compared with len.
                            i++;
                        }
                    }

                    j++;
                }
            }
        }
        // Runs after a rebuild and also after a null result cleared both lists.
        this.notifyDataSetChanged();
    }

    /**
     * Holds the views of any of the four row layouts; which fields are set depends on the view
     * type passed to the constructor, and bind only touches the fields set for that type.
     */
    public class RouteSearchBusViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_route_search_btn)
        Button routeIcon;
        @BindView(R.id.item_route_search_title_tv)
        TextView titleTv;
        TextView numberTv;
        LinearLayout itemRouteSearchFrontFl;
        TextView totalTimeTv;
        TextView totalWalkTv;
        TextView transitCountTv;
        TextView paymentTv;

        public RouteSearchBusViewHolder(View itemView, int viewType) {
            super(itemView);

            // Info layouts are looked up by id and never run ButterKnife, so routeIcon and titleTv
            // stay null for them; the other layouts bind those two and only header and normal rows
            // also look up numberTv.
            if (viewType == TYPE_INFO) {
                totalTimeTv = (TextView) itemView.findViewById(R.id.item_route_totalTime_tv);
                totalWalkTv = (TextView) itemView.findViewById(R.id.item_route_totalWalk_tv);
                transitCountTv = (TextView) itemView.findViewById(R.id.item_route_transitCount_tv);
                paymentTv = (TextView) itemView.findViewById(R.id.item_route_Payment_tv);
            } else {
                ButterKnife.bind(this, itemView);
                if (viewType == TYPE_HEADER || viewType == TYPE_NORMAL) {
                    numberTv = (TextView) itemView.findViewById(R.id.item_route_search_number_tv);
                }
            }

            // Every layout needs this view, because setOnClickListener is called on it for each
            // view type.
            itemRouteSearchFrontFl = (LinearLayout) itemView.findViewById(R.id.item_route_search_front_fl);
            itemRouteSearchFrontFl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.d("route detail");
                    // A holder whose row is being removed or not yet laid out reports NO_POSITION,
                    // and the tap is ignored.
                    int adapterPosition = getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) return;
                    RouteResultDTO data = resultList.get(adapterPosition);
                    int i = data.getIndex();
                    // The row's index selects the kept path, which is handed on through the static
                    // field StaticValue.path rather than through the intent.
                    StaticValue.path = pathArrayList.get(i);
                    Intent intent = new Intent(context, RouteDetailActivity.class);
                    // Header, normal and footer rows carry the search's city names; an info row
                    // has none set.
                    intent.putExtra("KEY_ROUTE_START", data.getStartSTN());
                    intent.putExtra("KEY_ROUTE_END", data.getEndSTN());
                    intent.putExtra("searchType", mData.getSearchType());
                    context.startActivity(intent);
                }
            });
        }

        public void bind(RouteResultDTO data) {
            switch (data.getViewType()) {
                case TYPE_INFO:
                    String totalTime = Utils.getRegularTime(String.valueOf(data.getTotalTime()));
                    String totalWalk = Utils.getWalkTime(String.valueOf(data.getTotalWalk()));
                    // The transit text is the count placed between two string resources, e.g. a
                    // count of 1 lands between the trans_trans and st_route_transit texts.
                    String transitCount = context.getString(R.string.trans_trans) + data.getTransitCount() + context.getString(R.string.st_route_transit);
                    // The payment is given comma grouping by Utils.getCommaWithPrice and then put
                    // into the st_total_coast format string.
                    String payment = context.getString(R.string.st_total_coast, Utils.getCommaWithPrice(String.valueOf(data.getPayment())));
                    totalTimeTv.setText(totalTime);
                    totalWalkTv.setText(totalWalk);
                    transitCountTv.setText(transitCount);
                    paymentTv.setText(payment);
                    break;
                case TYPE_HEADER:
                    String title2 = data.getLocationName();
                    String number2 = data.getRouteNumber();
                    // The icon follows the type of the last lane stored on the row.
                    int drawableId2 = Utils.getResourceIdWithBusType(data.getType());



                    routeIcon.setBackgroundResource(drawableId2);


                    titleTv.setText(title2);
                    numberTv.setText(number2);

                    if (data.getTrafficType() == 1) {
                        numberTv.setVisibility(View.GONE);
                    }
                    break;

                case TYPE_NORMAL:
                    String title3 = data.getLocationName();
                    String number3 = data.getRouteNumber();
                    int drawableId3 = Utils.getResourceIdWithBusType(data.getType());
                    routeIcon.setBackgroundResource(drawableId3);
                    titleTv.setText(title3);
                    numberTv.setText(number3);

                    if (data.getTrafficType() == 1) {
                        numberTv.setVisibility(View.GONE);
                    }
                    break;
                case TYPE_FOOTER:
                    // Footers show the end name of the last bus sub-path and clear the icon text;
                    // the icon background is not changed here.
                    String title = data.getLocationName();
                    routeIcon.setText("");
                    titleTv.setText(title);
                    break;
            }
        }
    }
}
