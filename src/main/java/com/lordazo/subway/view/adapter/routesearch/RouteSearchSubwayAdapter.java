/*
 * Turns a route search result into a flat list of rows for a RecyclerView. updateData walks each
 * path of type 1 and keeps it in pathArrayList. For each such path it emits a summary row, a
 * header row for the first subway leg, normal rows for later subway legs and a footer row naming
 * where the last subway leg ends. Every row carries its path's position in pathArrayList. A click
 * uses that position to put the path in StaticValue.path and open RouteDetailActivity. The row's
 * stored view type picks the layout, which views the holder looks up, and how bind fills them.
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

/** Adapter
 * 지하철 길찾기 결과 리스트
 * Adapter class
 * */
public class RouteSearchSubwayAdapter extends RecyclerView.Adapter<RouteSearchSubwayAdapter.RouteSearchSubwayViewHolder> {

    private LayoutInflater inflater;

    /**
     * Row kinds stored in each RouteResultDTO's view type; getItemViewType maps any other stored
     * value to TYPE_FOOTER.
     */
    public static final int TYPE_INFO = 0;
    public static final int TYPE_HEADER = 1;

    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_FOOTER = 3;

    /**
     * Kept paths in the order updateData met them; a row's index points into this list, so both
     * lists must be rebuilt together.
     */
    ArrayList<PubTransPathInfo.Path> pathArrayList  = new ArrayList<>();

    Context context;

    /**
     * Rows shown by the list; an adapter position is a position in this list.
     */
    ArrayList<RouteResultDTO> resultList = new ArrayList<>();

    public RouteSearchSubwayAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The last result whose paths rebuilt the rows. Its search type is forwarded when a
     * row is clicked.
     */
    RouteSearchResultDTO mData;

    @Override
    public int getItemViewType(int position) {
        // getItemCount reports 0 here, so this branch only returns RecyclerView's default type 0,
        // which equals TYPE_INFO.
        if (resultList == null || resultList.size() == 0) {
            return super.getItemViewType(position);
        }
        int viewType = resultList.get(position).getViewType();
        if (viewType == TYPE_INFO) {
            return TYPE_INFO;
        } else if (viewType == TYPE_HEADER) {
            return TYPE_HEADER;
        } else if (viewType == TYPE_NORMAL) {
            return TYPE_NORMAL;
        }
        return TYPE_FOOTER;
    }

    @Override
    public RouteSearchSubwayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case TYPE_INFO: {
                view = inflater.inflate(R.layout.item_route_search_info, parent, false);
                break;
            }
            case TYPE_HEADER: {
                view = inflater.inflate(R.layout.item_route_search_header, parent, false);
                break;
            }
            case TYPE_NORMAL: {
                view = inflater.inflate(R.layout.item_route_search_normal, parent, false);
                break;
            }
            case TYPE_FOOTER: {
                view = inflater.inflate(R.layout.item_route_search_footer, parent, false);
                break;
            }
            // getItemViewType yields only the four values above, so this null return is not
            // reached through it.
            default:
                return null;
        }
        // The view type goes to the holder so it looks up only the views this layout has.
        return new RouteSearchSubwayAdapter.RouteSearchSubwayViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RouteSearchSubwayAdapter.RouteSearchSubwayViewHolder holder, final int position) {
        if (resultList == null || resultList.size() == 0) {
            return;
        }
        holder.bind(resultList.get(position));

    }

    @Override
    public int getItemCount() {
        if (resultList == null || resultList.size() == 0) {
            return 0;
        }
        return resultList.size();
    }


    /**
     * A null result skips the rebuild but still refreshes the list; a result with a null path list
     * returns before the refresh, leaving the old rows shown.
     */
    public void updateData(RouteSearchResultDTO routeSearchResultDTO) {
        if (routeSearchResultDTO != null) {
            ArrayList<PubTransPathInfo.Path> pathList = routeSearchResultDTO.getPath();

            if (pathList == null) {
                return;
            }

            // New lists replace the old ones, and mData is swapped at the same time, so clicks
            // read the search type of the result these rows came from.
            resultList = new ArrayList<>();
            pathArrayList = new ArrayList<>();
            mData = routeSearchResultDTO;

            int pathIndex = 0;

            for (PubTransPathInfo.Path path : pathList) {

                PubTransPathInfo.Info info = path.getInfo();

                // Paths of any other type are skipped entirely and take no index.
                if (path.getPathType() == 1) {

                    int transitCount = info.getSubwayTransitCount();

                    pathArrayList.add(path);

                    ArrayList<PubTransPathInfo.SubPath> subPathList = path.getSubPathList();

                    // Subway legs are counted first so the next loop can spot the last one. For
                    // legs walk, subway, walk, subway the count is 2, and the second subway leg
                    // gets index 2 and adds the footer.
                    int subPathSubwayCount = 0;
                    for (PubTransPathInfo.SubPath subPath : subPathList) {
                        if (subPath.getTrafficType() != 1) continue;
                        subPathSubwayCount++;
                    }

                    // Counts subway legs only, starting at 1; other legs are skipped before it
                    // changes.
                    int subPathIndex = 1;
                    for (PubTransPathInfo.SubPath subPath : subPathList) {

                        int trafficType = subPath.getTrafficType();

                        if (trafficType != 1) continue;

                        // The summary row is added once per path, just before its first subway
                        // leg. A path with no subway leg gets no rows at all.
                        if (subPathIndex == 1) {
                            RouteResultDTO routeResultDTO = new RouteResultDTO();
                            routeResultDTO.setIndex(pathIndex);
                            routeResultDTO.setViewType(TYPE_INFO);
                            routeResultDTO.setTotalTime(info.getTotalTime());
                            routeResultDTO.setTotalWalk(info.getTotalWalk());
                            routeResultDTO.setTransitCount(transitCount);
                            routeResultDTO.setPayment(info.getPayment());
                            routeResultDTO.setStartSTN(routeSearchResultDTO.getStartCityName());
                            routeResultDTO.setEndSTN(routeSearchResultDTO.getEndCityName());
                            resultList.add(routeResultDTO);
                        }

                        RouteResultDTO routeResultDTO = new RouteResultDTO();
                        routeResultDTO.setIndex(pathIndex);
                        // The first subway leg becomes a header row, every later one a normal row.
                        if (subPathIndex > 1) {
                            routeResultDTO.setViewType(TYPE_NORMAL);
                        } else {
                            routeResultDTO.setViewType(TYPE_HEADER);
                        }


                        routeResultDTO.setTrafficType(trafficType);
                        routeResultDTO.setLocationName(subPath.getStartName());
                        ArrayList<PubTransPathInfo.Lane> lanes = subPath.getLane();

                        for (int i = 0; i < lanes.size(); i++) {
                            PubTransPathInfo.Lane lane = lanes.get(i);

                            routeResultDTO.setSubwayCode(lane.getSubwayCode());
                            routeResultDTO.setSubwayCityCode(lane.getSubwayCityCode());
                            routeResultDTO.setRouteNumber(lane.getName());
                            routeResultDTO.setStartSTN(routeSearchResultDTO.getStartCityName());
                            routeResultDTO.setEndSTN(routeSearchResultDTO.getEndCityName());
                        }
                        // One row per leg; with several lanes it shows the last, as the detail does.
                        if (!lanes.isEmpty()) resultList.add(routeResultDTO);

                        // 마지막 지하철 구간이면 도착지 footer 추가
                        if (resultList.size() > 0 && subPathIndex == subPathSubwayCount) {
                            // The footer takes the end name of the last subway leg, the point
                            // where the subway part of the trip ends.
                            RouteResultDTO endRouteResultDTO = new RouteResultDTO();

                            endRouteResultDTO.setIndex(pathIndex);
                            endRouteResultDTO.setViewType(TYPE_FOOTER);
                            endRouteResultDTO.setStartSTN(routeSearchResultDTO.getStartCityName());
                            endRouteResultDTO.setEndSTN(routeSearchResultDTO.getEndCityName());
                            endRouteResultDTO.setLocationName(subPath.getEndName());
                            resultList.add(endRouteResultDTO);
                            // Leaves the leg loop, since no subway leg follows the last one.
                            break;
                        }

                        subPathIndex++;
                    }

                    // Advances once for every kept path, in step with pathArrayList.add, so row
                    // indexes stay valid even when a path produced no rows.
                    pathIndex++;
                }
            }
        }
        notifyDataSetChanged();
    }


    public class RouteSearchSubwayViewHolder extends RecyclerView.ViewHolder {

        /**
         * The button and title are bound for header, normal and footer rows only; in summary rows
         * they stay null.
         */
        @BindView(R.id.item_route_search_btn) Button routeIcon;

        @BindView(R.id.item_route_search_title_tv) TextView titleTv;

        /**
         * Looked up in all four layouts and given the click listener, so each row layout must
         * contain this view.
         */
        LinearLayout itemRouteSearchFrontFl;

        TextView totalTimeTv;
        TextView totalWalkTv;
        TextView transitCountTv;
        TextView paymentTv;

        /**
         * Found only for header and normal rows, the only kinds whose bind sets it.
         */
        TextView numberTv;



        public RouteSearchSubwayViewHolder(View itemView, int viewType) {
            super(itemView);
            // Summary rows find their four text views directly and skip the ButterKnife bind,
            // since that bind requires the button and title.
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
            itemRouteSearchFrontFl = (LinearLayout) itemView.findViewById(R.id.item_route_search_front_fl);
            itemRouteSearchFrontFl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtil.d("route detail");

                    // The position is read at click time, not captured at bind, so the click hits
                    // the row now at that spot. NO_POSITION appears while the holder is being
                    // removed or a refresh is pending.
                    int adapterPosition = getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) return;

                    final RouteResultDTO routeResultDTO = resultList.get(adapterPosition);
                    final int index = routeResultDTO.getIndex();


                    // The row's index, not its list position, selects the path. All rows of one
                    // path, from summary to footer, open the same detail.
                    final PubTransPathInfo.Path path = pathArrayList.get(index);

                    // The path travels through this shared static field rather than the intent, so
                    // it must be set before startActivity.
                    StaticValue.path = path;

                    Intent intent = new Intent(context, RouteDetailActivity.class);
                    intent.putExtra("KEY_ROUTE_START", routeResultDTO.getStartSTN());
                    intent.putExtra("KEY_ROUTE_END", routeResultDTO.getEndSTN());
                    // mData is set whenever updateData built the rows, so it matches the result
                    // behind the clicked row.
                    intent.putExtra("searchType", mData.getSearchType());



                    context.startActivity(intent);

                }
            });


        }

        /**
         * Fills views according to the row's own view type, the same value getItemViewType used to
         * choose this holder's layout.
         */
        public void bind(final RouteResultDTO routeResultDTO) {


            final int viewType = routeResultDTO.getViewType();

            switch (viewType) {
                case TYPE_INFO: {
                    // For a transit count of 2, the transfer text is the trans_trans string, then
                    // "2", then the st_route_transit string. The payment is comma-formatted before
                    // going into st_total_coast.
                    String totalTime = Utils.getRegularTime(String.valueOf(routeResultDTO.getTotalTime()));
                    String totalWalk = Utils.getWalkTime(String.valueOf(routeResultDTO.getTotalWalk()));
                    String transCount = context.getString(R.string.trans_trans) + routeResultDTO.getTransitCount() + context.getString(R.string.st_route_transit);
                    String cost = context.getString(R.string.st_total_coast, Utils.getCommaWithPrice(String.valueOf(routeResultDTO.getPayment())));

                    totalTimeTv.setText(totalTime);
                    totalWalkTv.setText(totalWalk);
                    transitCountTv.setText(transCount);
                    paymentTv.setText(cost);

                    break;
                }
                case TYPE_HEADER: {
                    String title = routeResultDTO.getLocationName();
                    String number = routeResultDTO.getRouteNumber();
                    int subwayCode = routeResultDTO.getSubwayCode();
                    int subwayCityCode = routeResultDTO.getSubwayCityCode();
                    // The line's icon background comes from the subway code of the leg's last
                    // lane.
                    int id = Utils.getResourceIdWithSubwayCode(subwayCode);
                    routeIcon.setBackgroundResource(id);
                    titleTv.setText(title);
                    numberTv.setText(number);
                    // updateData builds header and normal rows only for traffic type 1, so for
                    // those rows the line number text is always hidden.
                    if (routeResultDTO.getTrafficType() == 1) {
                        numberTv.setVisibility(View.GONE);
                    }
                    break;
                }
                case TYPE_NORMAL: {
                    String title = routeResultDTO.getLocationName();
                    String number = routeResultDTO.getRouteNumber();
                    int subwayCode = routeResultDTO.getSubwayCode();
                    int subwayCityCode = routeResultDTO.getSubwayCityCode();
                    int id = Utils.getResourceIdWithSubwayCode(subwayCode);
                    routeIcon.setBackgroundResource(id);
                    titleTv.setText(title);
                    numberTv.setText(number);

                    if (routeResultDTO.getTrafficType() == 1) {
                        numberTv.setVisibility(View.GONE);
                    }
                    break;
                }
                case TYPE_FOOTER: {
                    String title = routeResultDTO.getLocationName();
                    // Footer rows clear the button text and show only the end location name.
                    routeIcon.setText("");
                    titleTv.setText(title);
                    break;
                }
            }
        }
    }
}
