/*
 * Turns one public-transit route into a flat list of RouteSearchDetailDTO rows for a RecyclerView:
 * an info row with totals, a header row, one row per travel segment, and a footer row. updateData
 * builds the rows from a PubTransPathInfo.Path. updateData2 builds them from a main leg
 * (PubTransPathInfo.Obj) plus the start and end legs of a PubTransPathDetailInfo, and expands each
 * of those legs through setPathInfos. getItemViewType reads each row's stored type,
 * onCreateViewHolder inflates the matching layout, and RouteSearchDetailViewHolder.bind fills the
 * views. bind also wires the detail button to open a station, bus or walking-map screen. Whichever
 * of mData or mData2 was set tells bind which update method built the rows.
 */
package com.lordazo.subway.view.adapter.route;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.route.RouteSearchDetailDTO;
import com.lordazo.subway.model.dto.route.RouteSearchLocationDTO;
import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.network.vo.PubTransPathDetailInfo;
import com.lordazo.subway.network.vo.PubTransPathInfo;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.db.StationSQLOperator;
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.view.activity.bus.BusDetailActivity;
import com.lordazo.subway.view.activity.subway.station.StationDetailActivity;
import com.lordazo.subway.view.activity.webview.WalkMapViewActivity;

import java.util.ArrayList;
import java.util.List;

public class RouteSearchDetailAdapter extends RecyclerView.Adapter<RouteSearchDetailAdapter.RouteSearchDetailViewHolder> {
    /**
     * Set by updateData. bind checks whether it is non-null to decide if the info row shows walk
     * time, transit count and the divider lines.
     */
    PubTransPathInfo.Path mData;
    /**
     * Set only by updateData2. bind uses it to show the end leg's total time on the row at
     * position 3.
     */
    PubTransPathDetailInfo mData2;
    /**
     * Sub-paths of the route from updateData. Neighbouring entries are read by index to build the
     * labels for walking rows.
     */
    ArrayList<PubTransPathInfo.SubPath> pathArrayList = null;

    /**
     * Route totals and first/last station names. updateData uses them for the info, header and
     * footer rows and as fallback names.
     */
    PubTransPathInfo.Info info;
    /**
     * Main leg from updateData2. setPathInfos reads it for fallback names and coordinates, so it
     * must be assigned before setPathInfos runs.
     */
    PubTransPathInfo.Obj infos;


    /**
     * Row kinds stored in each RouteSearchDetailDTO. getItemViewType treats any other stored value
     * as TYPE_FOOTER.
     */
    public static final int TYPE_INFO = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_FOOTER = 3;
    /**
     * Rows in display order. Both update methods append to this list, and the adapter position is
     * the index into it.
     */
    ArrayList<RouteSearchDetailDTO> resultList = new ArrayList<>();
    private int checkWalkingCnt = 0;

    private LayoutInflater inflater;
    Context context;

    /**
     * The context is kept for inflating layouts, reading resources and strings, opening the
     * station database and starting activities from the detail button.
     */
    public RouteSearchDetailAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getItemViewType(int position) {
        // With no rows this falls back to the base adapter, which returns 0.
        if (resultList == null || resultList.size() == 0) {
            return super.getItemViewType(position);
        }
        // Stored types 0, 1 and 2 map to themselves. Any other value, for example 7, is reported
        // as TYPE_FOOTER.
        int viewType = resultList.get(position).getViewType();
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

    @Override
    public void onBindViewHolder(RouteSearchDetailViewHolder holder, int position) {
        if (resultList == null || resultList.size() == 0)
            return;
        // The position is passed on because bind chooses the time text shown on the rows at
        // positions 2 and 3 by position.
        holder.bind(resultList.get(position), position);
    }

    @Override
    public RouteSearchDetailViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        RouteSearchDetailViewHolder holder = null;
        View view = null;
        // The same viewType also reaches the holder constructor, which binds a different set of
        // views for TYPE_INFO than for the others. The layout and the binding must therefore
        // agree. Unknown types fall through to the info layout.
        switch (viewType) {
            case TYPE_HEADER:
                view = inflater.inflate(R.layout.item_route_search_detail_header, viewGroup, false);
                holder = new RouteSearchDetailViewHolder(view, viewType);
                break;
            case TYPE_NORMAL:
                view = inflater.inflate(R.layout.item_route_search_detail_normal, viewGroup, false);
                holder = new RouteSearchDetailViewHolder(view, viewType);
                break;
            case TYPE_FOOTER:
                view = inflater.inflate(R.layout.item_route_search_detail_footer, viewGroup, false);
                holder = new RouteSearchDetailViewHolder(view, viewType);
                break;
            case TYPE_INFO:
            default:
                view = inflater.inflate(R.layout.item_route_search_detail_info, viewGroup, false);
                holder = new RouteSearchDetailViewHolder(view, viewType);
        }
        return holder;
    }


    @Override
    public int getItemCount() {
        if (resultList != null && resultList.size() > 0) {
            return resultList.size();
        } else {
            return 0;
        }
    }

    /**
     * Appends info, header, one TYPE_NORMAL row per sub-path (except zero-distance walks) and a
     * footer, then notifies. A null path appends nothing but still notifies. A null sub-path list
     * returns before notifying.
     */
    public void updateData(PubTransPathInfo.Path data) {
        mData = data;
        if (mData != null) {
            info = data.getInfo();
            pathArrayList = data.getSubPathList();
            if (pathArrayList == null) return;
            RouteSearchDetailDTO data1 = new RouteSearchDetailDTO();
            data1.setViewType(TYPE_INFO);
            data1.setTotalTime(info.getTotalTime());
            data1.setTotalWalk(info.getTotalWalk());
            // Transfers are counted across both modes, e.g. 1 bus transfer plus 2 subway transfers
            // gives 3.
            data1.setTransitCount(info.getBusTransitCount() + info.getSubwayTransitCount());
            data1.setPayment(info.getPayment());
            resultList.add(data1);

            RouteSearchDetailDTO data2 = new RouteSearchDetailDTO();
            data2.setViewType(TYPE_HEADER);
            data2.setStartName(info.getFirstStartStation());
            resultList.add(data2);

            // Counts every sub-path, including skipped walks, so that index-1 and index+1 always
            // address neighbours in pathArrayList rather than in resultList.
            int index = 0;
            for (PubTransPathInfo.SubPath node : pathArrayList) {
                RouteSearchDetailDTO resultDTO = new RouteSearchDetailDTO();
                String startName = node.getStartName();
                String endName = node.getEndName();

                // First sub-path: an empty start name falls back to the route's first station, and
                // the end name is taken from the second sub-path's start. This branch expects at
                // least two sub-paths.
                if (index == 0) {
                    resultDTO.setViewType(TYPE_NORMAL);
                    if (startName == null || startName.isEmpty())
                        startName = info.getFirstStartStation();

                    int currentTrafficTye = node.getTrafficType();
                    endName = pathArrayList.get(index + 1).getStartName();

                    // Traffic type 3 is a walk. Its title joins both ends on two lines, e.g. "A\n→
                    // B". Other types keep the plain start name, reuse the start name when the end
                    // is empty, and store the start and end ids for the detail screens.
                    if (currentTrafficTye == 3) {
                        resultDTO.setStartName(startName + "\n→ " + endName);
                        resultDTO.setEndName(endName);
                    } else {
                        resultDTO.setStationID(node.getStartID());
                        resultDTO.setStartName(startName);
                        if (endName.equals(""))
                            endName = startName;
                        resultDTO.setEndName(endName);
                        resultDTO.setStartID(node.getStartID());
                        resultDTO.setEndID(node.getEndID());
                    }
                } else if (index == pathArrayList.size() - 1) {
                    resultDTO.setViewType(TYPE_NORMAL);
                    int currentTrafficTye = node.getTrafficType();

                    if (currentTrafficTye == 3) {
                        PubTransPathInfo.SubPath prevNode = pathArrayList.get(index - 1);
                        if (endName == null || endName.isEmpty())
                            endName = info.getLastEndStation();
                        String prevStr = prevNode.getEndName();
                        startName = prevStr + "\n→ " + endName;
                    }
                    resultDTO.setStationID(node.getStartID());
                    resultDTO.setStartName(startName);
                    resultDTO.setStartID(node.getStartID());
                    resultDTO.setEndID(node.getEndID());
                } else {
                    resultDTO.setViewType(TYPE_NORMAL);
                    int currentTrafficTye = node.getTrafficType();
                    String nextStr = pathArrayList.get(index + 1).getStartName();

                    if (currentTrafficTye == 3) {
                        if (nextStr.equals(""))
                            resultDTO.setEndName(endName);
                        String prevStr = pathArrayList.get(index - 1).getEndName();
                        if (prevStr.isEmpty())
                            prevStr = info.getLastEndStation();
                        resultDTO.setStartName(prevStr + "\n→ " + nextStr);
                        resultDTO.setEndName(nextStr);
                    } else {
                        resultDTO.setStartName(startName);
                        resultDTO.setEndName(endName);
                        resultDTO.setStationID(node.getStartID());
                        resultDTO.setStartID(node.getStartID());
                        resultDTO.setEndID(node.getEndID());

                    }
                }

                // Each lane overwrites the route fields, so with several lanes the last one
                // decides. Lane type 0 takes the subway code and lane name. Any other lane type
                // takes the bus id and bus number, and a positive lane type is also stored as the
                // row type.
                List<PubTransPathInfo.Lane> laneList = node.getLane();
                if (laneList != null) {
                    for (PubTransPathInfo.Lane lane : laneList) {
                        int laneType = lane.getType();
                        if (laneType > 0) resultDTO.setType(laneType);
                        int subwayCode = lane.getSubwayCode();
                        if (laneType == 0) {
                            resultDTO.setSubwayCode(subwayCode);
                            resultDTO.setRouteNumber(lane.getName());
                        } else {
                            resultDTO.setBusId(lane.getBusID());
                            resultDTO.setRouteNumber(lane.getBusNo());
                        }
                        resultDTO.setStartX(node.getStartX());
                        resultDTO.setStartY(node.getStartY());
                        resultDTO.setEndX(node.getEndX());
                        resultDTO.setEndY(node.getEndY());

                    }
                } else {
                    resultDTO.setStartX(node.getStartX());
                    resultDTO.setStartY(node.getStartY());
                    resultDTO.setEndX(node.getEndX());
                    resultDTO.setEndY(node.getEndY());
                }
                resultDTO.setTrafficType(node.getTrafficType());
                resultDTO.setSectionTime(node.getSectionTime());
                resultDTO.setDistance(node.getDistance());
                resultDTO.setDoor(node.getDoor());
                resultDTO.setWay(node.getWay());
                resultDTO.setStationCount(node.getStationCount());


                if (resultDTO.getTrafficType() == 3 && resultDTO.getDistance() == 0) {
                    // walking segments without distance are not listed
                } else {
                    resultList.add(resultDTO);
                }
                // Incremented for skipped rows too, keeping the first/last branches tied to
                // pathArrayList positions.
                index++;

            }

            // The footer always names the route's last end station, whatever the last segment row
            // holds.
            RouteSearchDetailDTO data3 = new RouteSearchDetailDTO();
            data3.setViewType(TYPE_FOOTER);
            data3.setEndName(info.getLastEndStation());
            resultList.add(data3);
        }
        notifyDataSetChanged();
    }

    /**
     * Rows come out as: info (time and payment only), header with StaticValue.startLocation's
     * name, the start leg's rows, one row for the main leg, the end leg's rows, and a footer with
     * StaticValue.endLocation's name. With data non-null, data2 and its body, start and end must
     * be non-null, and both StaticValue locations must be set.
     */
    public void updateData2(PubTransPathInfo.Obj data, PubTransPathDetailInfo data2) {
        infos = data;
        if (infos != null) {
            mData2 = data2;

            PubTransPathDetailInfo.Body body = mData2.getBody();
            PubTransPathDetailInfo.Body.Start start = body.getStart();
            PubTransPathDetailInfo.Body.End end = body.getEnd();

            RouteSearchDetailDTO data1 = new RouteSearchDetailDTO();
            data1.setViewType(TYPE_INFO);

            data1.setTotalTime(infos.getTime());
            data1.setPayment(infos.getPayment());
            resultList.add(data1);

            RouteSearchDetailDTO data4 = new RouteSearchDetailDTO();
            RouteSearchDetailDTO data5 = new RouteSearchDetailDTO();
            RouteSearchDetailDTO data6 = new RouteSearchDetailDTO();

            data4.setViewType(TYPE_HEADER);
            data4.setStartName(StaticValue.startLocation.locationName);
            resultList.add(data4);

            ArrayList<PubTransPathDetailInfo.SubPath> subPaths1 = start.getSubPaths();
            PubTransPathDetailInfo.Info StartInfo = start.getInfo();
            // Type 0 marks the leg before the main ride, so its final walk can lead to the main
            // leg's start station.
            setPathInfos(subPaths1, StartInfo, 0);


            // The main leg row keeps the train type and train code. bind uses these to choose the
            // train icon and to skip the ride/quit suffixes.
            data5.setViewType(TYPE_NORMAL);
            data5.setTrafficType(infos.getTrafficType());
            data5.setStartName(infos.getStartSTN());
            // The type is forced to 0 only for traffic type 5 with a type string of "ex" or "out".
            // Otherwise it is left unset here.
            if (infos.getTrafficType() == 5) {
                if (infos.getType().equals("ex") || infos.getType().equals("out"))
                    data5.setType(0);
            }
            data5.setTrainType(infos.getTrainType());
            data5.setSectionTime(infos.getTime());
            data5.setTrainType(infos.getTrainType());
            data5.setTrainCode(infos.getTrainCode());

            data5.setEndName(infos.getEndSTN());
            resultList.add(data5);


            ArrayList<PubTransPathDetailInfo.SubPath> subPaths2 = end.getSubPaths();
            PubTransPathDetailInfo.Info EndInfo = end.getInfo();
            // Type 1 marks the leg after the main ride, so its first walk starts where the main
            // leg ends.
            setPathInfos(subPaths2, EndInfo, 1);

            data6.setViewType(TYPE_FOOTER);
            data6.setEndName(StaticValue.endLocation.locationName);
            resultList.add(data6);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends one TYPE_NORMAL row for every sub-path of a leg. Unlike updateData, zero-distance
     * walks are kept. Walks get a two-line "from\n→ to" title. The type flag picks which fallbacks
     * apply: the main leg's start for a leg before the ride, or the main leg's end and the end
     * location for a leg after it.
     */
    private void setPathInfos(ArrayList<PubTransPathDetailInfo.SubPath> subPaths, PubTransPathDetailInfo.Info fromInfo, int type) {

        String toName = null;

        fromInfo.getFirstStartStation();
        // The leg's last end station serves as the fallback end name for non-walking rows that are
        // not last.
        toName = fromInfo.getLastEndStation();

        // index counts sub-paths. pos and lastPos are its neighbours, clamped into the list.
        int index = 0;
        int pos = 0;
        int lastPos = 0;

        for (PubTransPathDetailInfo.SubPath node : subPaths) {
            RouteSearchDetailDTO resultDTO = new RouteSearchDetailDTO();
            resultDTO.setViewType(TYPE_NORMAL);

            String startName = node.getStartName();
            String endName = node.getEndName();

            int currentTrafficTye = node.getTrafficType();

            // On the last index, a walking segment reads index - 1, clamped to 0, so a leg that is
            // a single walk reads itself as the previous node. nextNode here is the current node itself,
            // so the end name comes from this walk's own start name.
            if (index == subPaths.size() - 1) {
                if (currentTrafficTye == 3) {
                    PubTransPathDetailInfo.SubPath prevNode = subPaths.get(Math.max(index - 1, 0));
                    PubTransPathDetailInfo.SubPath nextNode = subPaths.get(index);

                    String prevStr = prevNode.getEndName();
                    String nextStr = nextNode.getStartName();

                    // A walk that closes the start leg (type 0) ends at the main leg. An empty
                    // name falls back to its start station, and the end coordinates are the main
                    // leg's sx/sy. For the end leg, the fallbacks are the end location's name and
                    // the node's own coordinates.
                    endName = nextStr;
                    if (type == 0) {
                        if (endName.isEmpty())
                            endName = infos.getStartSTN();
                        resultDTO.setEndX(infos.getSx());
                        resultDTO.setEndY(infos.getSy());
                    } else {
                        if (endName.isEmpty())
                            endName = StaticValue.endLocation.locationName;
                        resultDTO.setEndX(node.getEndX());
                        resultDTO.setEndY(node.getEndY());
                    }

                    // e.g. previous end "A" and end name "B" give the title "A\n→ B".
                    startName = prevStr + "\n→ " + endName;
                }
                resultDTO.setStationID(node.getStartID());
                resultDTO.setStartID(node.getStartID());
                resultDTO.setEndID(node.getEndID());
                resultDTO.setStartName(startName);
                resultDTO.setEndName(endName);
                resultDTO.setStartX(node.getStartX());
                resultDTO.setStartY(node.getStartY());
            } else {
                // Clamping makes the first row its own previous node, e.g. index 0 of 3 gives pos
                // 0 and lastPos 1.
                pos = index - 1;
                lastPos = index + 1;

                if (pos < 0) pos = 0;
                if (lastPos >= subPaths.size())
                    lastPos = subPaths.size() - 1;
                PubTransPathDetailInfo.SubPath prevNode = subPaths.get(pos);
                PubTransPathDetailInfo.SubPath nextNode = subPaths.get(lastPos);

                if (currentTrafficTye == 3) {
                    String prevStr = prevNode.getEndName();
                    String nextStr = "";

                    // In the start leg, an empty previous name falls back to the start location's
                    // name. In the end leg, the first walk falls back to the main leg's end
                    // station and starts at the main leg's ex/ey, so the walking map begins where
                    // the ride ended.
                    if (type == 0) {

                        if (prevStr.isEmpty()) {
                            prevStr = StaticValue.startLocation.locationName;
                        }
                        resultDTO.setStartX(node.getStartX());
                        resultDTO.setStartY(node.getStartY());
                    } else {
                        if (index == 0) {
                            if (prevStr.isEmpty()) {
                                prevStr = infos.getEndSTN();
                            }
                            resultDTO.setStartX(infos.getEx());
                            resultDTO.setStartY(infos.getEy());
                        } else {
                            prevStr = prevNode.getEndName();
                            resultDTO.setStartX(node.getStartX());
                            resultDTO.setStartY(node.getStartY());
                        }
                    }
                    // The next segment's start becomes both the second title line and the end
                    // name, e.g. "A\n→ B" with end "B".
                    nextStr = nextNode.getStartName();
                    startName = prevStr + "\n→ " + nextStr;
                    endName = nextStr;

                    resultDTO.setStartName(startName);
                    resultDTO.setEndName(endName);
                    resultDTO.setStationID(node.getStartID());
                    resultDTO.setStartID(node.getStartID());
                    resultDTO.setEndID(node.getEndID());
                    resultDTO.setEndX(node.getEndX());
                    resultDTO.setEndY(node.getEndY());
                } else {
                    // Non-walking rows before the last keep their own names, with the leg's final
                    // station as the fallback end.
                    if (endName == null || endName.isEmpty())
                        endName = toName;
                    resultDTO.setStartName(startName);
                    resultDTO.setEndName(endName);
                    resultDTO.setStationID(node.getStartID());
                    resultDTO.setStartID(node.getStartID());
                    resultDTO.setEndID(node.getEndID());
                    resultDTO.setStartX(node.getStartX());
                    resultDTO.setStartY(node.getStartY());
                    resultDTO.setEndX(node.getEndX());
                    resultDTO.setEndY(node.getEndY());
                }
            }

            // Lanes are read only for traffic types 1 and 2. For those rows this also fills the
            // end coordinates, which the last-index branch otherwise leaves unset.
            if (currentTrafficTye == 1 || currentTrafficTye == 2) {
                List<PubTransPathDetailInfo.Lane> laneList = node.getLane();
                if (laneList != null) {
                    for (PubTransPathDetailInfo.Lane lane : laneList) {
                        int laneType = lane.getType();
                        if (laneType > 0) resultDTO.setType(laneType);
                        int subwayCode = lane.getSubwayCode();
                        if (laneType == 0) {
                            resultDTO.setSubwayCode(subwayCode);
                            resultDTO.setRouteNumber(lane.getName());
                        } else {
                            resultDTO.setBusId(lane.getBusID());
                            resultDTO.setRouteNumber(lane.getBusNo());
                        }
                        resultDTO.setStartX(node.getStartX());
                        resultDTO.setStartY(node.getStartY());
                        resultDTO.setEndX(node.getEndX());
                        resultDTO.setEndY(node.getEndY());

                        resultDTO.setStationID(node.getStartID());
                        resultDTO.setStartID(node.getStartID());
                        resultDTO.setEndID(node.getEndID());


                    }
                }
            }
            resultDTO.setTrafficType(node.getTrafficType());
            resultDTO.setSectionTime(node.getSectionTime());
            resultDTO.setDistance(node.getDistance());
            resultDTO.setDoor(node.getDoor());
            resultDTO.setWay(node.getWay());
            resultDTO.setStationCount(node.getStationCount());

            resultList.add(resultDTO);
            index++;
        }
    }


    private void moveSelectedStation(int x, int y) throws Exception {
        List<StationDTO> stationDTOs = StationSQLOperator.get(context).findByPosition(StaticValue.location, (x), (y));
        selectedDemo = null;
        if (stationDTOs == null || stationDTOs.size() <= 0) {
            return;
        } else {
            if (stationDTOs.size() > 0) {
                StationDTO SelectedStation = stationDTOs.get(0);
                SelectedStation.getPosX();
                SelectedStation.getPosY();
                selectedDemo = SelectedStation;
            }
        }
    }

    StationDTO selectedDemo;

    /**
     * Inner class, so bind reads the adapter's context, mData and mData2. The annotated fields are
     * bound only for header, normal and footer rows; info rows use the plain fields found by hand.
     */
    public class RouteSearchDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_route_search_detail_btn)
        Button routeIcon;

        @BindView(R.id.item_route_search_detail_title_tv)
        TextView titleTv;
        /**
         * Looked up only for TYPE_NORMAL rows, and bind writes it only in the TYPE_NORMAL case.
         */
        TextView titleTv2;
        @BindView(R.id.item_route_search_number_tv)
        TextView numberTv;
        @BindView(R.id.item_route_search_number2_tv)
        TextView numberTv2;
        @BindView(R.id.item_route_detail_btn)
        ImageButton detailButton;
        @BindView(R.id.item_route_detail_icon)
        ImageView iconIv;
        @BindView(R.id.item_route_detail_time)
        TextView timeTv;

        /**
         * Present only in the info layout. They stay null for the other row types.
         */
        TextView totalTimeTv;
        TextView totalWalkTv;
        TextView transitCountTv;
        TextView paymentTv;
        View line1;
        View line2;


        public RouteSearchDetailViewHolder(View itemView, int viewType) {
            super(itemView);
            // Info rows skip ButterKnife, so detailButton and the other annotated fields stay null
            // there. bind relies on that null to leave the detail button alone.
            if (viewType == TYPE_INFO) {
                totalTimeTv = (TextView) itemView.findViewById(R.id.item_route_totalTime_tv);
                totalWalkTv = (TextView) itemView.findViewById(R.id.item_route_totalWalk_tv);
                transitCountTv = (TextView) itemView.findViewById(R.id.item_route_transitCount_tv);
                paymentTv = (TextView) itemView.findViewById(R.id.item_route_Payment_tv);
                line1 = itemView.findViewById(R.id.item_route_line1);
                line2 = itemView.findViewById(R.id.item_route_line2);
            } else {
                // Every annotated id must exist in the header, normal and footer layouts, or
                // binding throws.
                ButterKnife.bind(this, itemView);
                if (viewType == TYPE_HEADER || viewType == TYPE_NORMAL || viewType == TYPE_FOOTER)
                    numberTv = (TextView) itemView.findViewById(R.id.item_route_search_number_tv);
                if (viewType == TYPE_NORMAL)
                    titleTv2 = (TextView) itemView.findViewById(R.id.item_route_search_detail_title_tv2);

            }
        }


        /**
         * First sets the detail button's icon and click target from the row's traffic type, then
         * fills the views for the row's view type. Holders are recycled across rows, so texts,
         * icons and visibility are set again on every call.
         */
        public void bind(final RouteSearchDetailDTO data, int position) {
            int viewType = data.getViewType();

            // The icon depends on the traffic type: types 1 and 3 share one drawable, type 2 has
            // another, and any other type clears it.
            if (detailButton != null) {
                final int trafficType = data.getTrafficType();
                if (trafficType == 1 || trafficType == 3) {
                    detailButton.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_arrow_walk));
                } else if (trafficType == 2) {
                    detailButton.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_subway_time));
                } else {
                    detailButton.setImageDrawable(null);
                }

                // The debouncing listener lets only the first of several quick taps through.
                detailButton.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        Intent i = null;
                        if (trafficType == 1) {
                            data.getStartName();
                            // Looks up the station by the row's start id and also stores it in
                            // StaticValue.station, then opens the station screen with that
                            // station's getSimpleChinese value.
                            StationDTO dkDemoStationDTO = StaticValue.station = StationSQLOperator.get(context).getByStationID(Integer.toString(data.getStartID()));
                            i = new Intent(context, StationDetailActivity.class);
                            i.putExtra("station_name", dkDemoStationDTO.getSimpleChinese());
                            context.startActivity(i);
                        } else if (trafficType == 2) {
                            LogUtil.d("getStationID:" + data.getStationID() + ", startID:" + data.getStartID() + ", endID:" + data.getEndID());
                            // Passes the start name, the start coordinates as strings (Y as lat, X
                            // as lng) and the station id to the bus screen.
                            i = new Intent(context, BusDetailActivity.class);
                            i.putExtra("poiTitle", data.getStartName());
                            i.putExtra("lat", String.valueOf(data.getStartY()));
                            i.putExtra("lng", String.valueOf(data.getStartX()));
                            i.putExtra("pdId", String.valueOf(data.getStationID()));
                            i.putExtra("airportBus", false);
                            i.putExtra("routeDetail", true);
                            context.startActivity(i);
                        } else if (trafficType == 3) {
                            // Both ends of the walk are wrapped as location DTOs for the walking
                            // map.
                            RouteSearchLocationDTO start = new RouteSearchLocationDTO(String.valueOf(data.getStartX()), String.valueOf(data.getStartY()));
                            RouteSearchLocationDTO end = new RouteSearchLocationDTO(String.valueOf(data.getEndX()), String.valueOf(data.getEndY()));
                            i = new Intent(context, WalkMapViewActivity.class);
                            i.putExtra("KEY_ROUTE_START", start);
                            i.putExtra("KEY_ROUTE_END", end);
                            context.startActivity(i);
                        }
                    }
                });
            }

            switch (viewType) {
                case TYPE_INFO:
                    // mData is non-null only after updateData, which supplies walk time and
                    // transit count. Rows from updateData2 show time and payment only, with the
                    // other texts cleared and the divider lines hidden.
                    if (mData != null) {
                        String totalTimeText = Utils.getRegularTime(String.valueOf(data.getTotalTime()));
                        String totalWalkText = Utils.getWalkTime(String.valueOf(data.getTotalWalk()));
                        String transitCountText = "";
                        // e.g. a count of 2 is shown between the trans_trans and st_route_transit
                        // strings.
                        transitCountText += context.getString(R.string.trans_trans) + data.getTransitCount() + context.getString(R.string.st_route_transit);
                        String paymentText = context.getString(R.string.st_total_coast, Utils.getCommaWithPrice(String.valueOf(data.getPayment())));

                        totalTimeTv.setText(totalTimeText);
                        totalWalkTv.setText(totalWalkText);
                        transitCountTv.setText(transitCountText);
                        paymentTv.setText(paymentText);
                        line1.setVisibility(View.VISIBLE);
                        line2.setVisibility(View.VISIBLE);
                    } else {
                        String totalTimeText = Utils.getRegularTime(String.valueOf(data.getTotalTime()));
                        String paymentText = context.getString(R.string.st_total_coast, Utils.getCommaWithPrice(String.valueOf(data.getPayment())));

                        totalTimeTv.setText(totalTimeText);
                        totalWalkTv.setText("");
                        transitCountTv.setText("");
                        paymentTv.setText(paymentText);
                        line1.setVisibility(View.GONE);
                        line2.setVisibility(View.GONE);
                    }
                    break;

                // The header title always comes from StaticValue.startLocation, not from the row's
                // stored start name. Time, icon and button text are cleared first.
                case TYPE_HEADER:
                    String startName = StaticValue.startLocation.locationName;
                    String routeNumber = data.getRouteNumber();
                    int trafficType = data.getTrafficType();
                    int time = 1;
                    timeTv.setText("");
                    iconIv.setBackground(null);
                    routeIcon.setText("");

                    if (trafficType == 3) {
                        int distance = data.getDistance();
                        numberTv.setText(context.getString(R.string.walking) + " " + distance + " " + context.getString(R.string.meter));
                        titleTv.setText(startName);
                    } else {
                        if (trafficType == 1) {
                            titleTv.setText(startName);
                            numberTv.setVisibility(View.GONE);
                            detailButton.setVisibility(View.GONE);
                        } else
                            titleTv.setText(startName);
                        numberTv.setText(routeNumber);
                    }
                    break;

                // Each traffic type picks a time-line icon. Types not listed keep the bus icon
                // chosen as the default.
                case TYPE_NORMAL:
                    startName = data.getStartName();
                    routeNumber = data.getRouteNumber();
                    String endStation = data.getEndName();
                    trafficType = data.getTrafficType();
                    int iconId = R.drawable.icon_time_bus;
                    if (trafficType == 1) {
                        iconId = R.drawable.icon_time_subway;
                    } else if (trafficType == 3) {
                        startName = data.getStartName();

                        iconId = R.drawable.icon_time_walk;
                    } else if (trafficType == 6) {
                        iconId = R.drawable.icon_time_airport;
                    } else if (trafficType == 4) {
                        iconId = R.drawable.icon_time_ktx;
                    } else if (trafficType == 5) {
                        iconId = R.drawable.icon_time_bus;
                    } else if (trafficType == 0) {
                        iconId = R.drawable.icon_time_ktx;
                    }
                    iconIv.setBackground(context.getResources().getDrawable(iconId));

                    // A subway row with code 0 or with a train type (as the main leg from
                    // updateData2 has) shows a train icon chosen from the train code and hides the
                    // detail button. An empty code uses the type-0 bus icon. Other subway rows
                    // show the line icon and door text, falling back to way; the literal text
                    // "null" counts as absent.
                    if (trafficType == 1) {
                        int subwayCode = data.getSubwayCode();
                        String trainType = data.getTrainType();
                        numberTv.setText("");
                        if (subwayCode == 0 || trainType != null) {
                            String trainCode = data.getTrainCode();

                            if (trainCode.isEmpty()) {
                                int bus_icon_id_res = Utils.getResourceIdWithBusType(0);
                                routeIcon.setBackgroundResource(bus_icon_id_res);
                            } else {
                                // The train code must parse as an integer here.
                                int bus_icon_id_res = Utils.getResourceIdWithTrainType(Integer.valueOf(trainCode));
                                routeIcon.setBackgroundResource(bus_icon_id_res);
                            }

                            detailButton.setVisibility(View.GONE);
                        } else {
                            data.getSubwayCityCode();
                            int resId = Utils.getResourceIdWithSubwayCode(subwayCode);
                            String doorText = data.getDoor();
                            routeIcon.setBackgroundResource(resId);
                            if (doorText != null && !doorText.equalsIgnoreCase("null")) {
                                numberTv.setText(doorText);
                            } else {
                                doorText = data.getWay();
                                if (doorText != null && !doorText.equalsIgnoreCase("null")) {
                                    numberTv.setText(doorText);
                                }
                            }
                            detailButton.setVisibility(View.VISIBLE);
                        }

                    } else if (trafficType == 2) {
                        int bus_icon_id_res = Utils.getResourceIdWithBusType(data.getType());

                        routeIcon.setText("");
                        routeIcon.setBackgroundResource(bus_icon_id_res);
                    } else {
                        // Walk titles hold two lines ("A\n→ B"), so only walks allow multiple
                        // lines.
                        if (trafficType == 3) {
                            titleTv.setSingleLine(false);
                        } else {
                            titleTv.setSingleLine(true);
                        }
                        routeIcon.setText("");
                        if (trafficType == 3) {
                            routeIcon.setBackgroundResource(R.drawable.icon_walk);
                        } else if (trafficType == 4) {
                            int bus_icon_id_res = Utils.getResourceIdWithTrainType(data.getType());
                            routeIcon.setBackgroundResource(bus_icon_id_res);
                        } else if (trafficType == 5) {
                            int bus_icon_id_res = Utils.getResourceIdWithBusType(0);
                            routeIcon.setBackgroundResource(bus_icon_id_res);
                        } else if (trafficType == 0) {

                            // For traffic type 0 the train type must be non-null. "itx" selects
                            // train icon 5; anything else selects 6.
                            if (data.getTrainType().equals("itx")) {
                                int bus_icon_id_res = Utils.getResourceIdWithTrainType(5);
                                routeIcon.setBackgroundResource(bus_icon_id_res);
                            } else {
                                int bus_icon_id_res = Utils.getResourceIdWithTrainType(6);
                                routeIcon.setBackgroundResource(bus_icon_id_res);
                            }

                        } else {
                            routeIcon.setBackgroundResource(R.drawable.icon_airport);
                        }
                    }

                    // Position 0 is the info row and 1 is the header, so 2 is the first segment.
                    // At position 3, rows from updateData2 show the end leg's total time; every
                    // other row shows its own section time.
                    if (position == 2) {
                        time = data.getSectionTime();
                        String sectionTimeText = Utils.getRegularTime(String.valueOf(time));
                        timeTv.setText(sectionTimeText);
                    } else if (position == 3) {
                        if (mData2 != null) {
                            String sectionTimeText = Utils.getRegularTime(String.valueOf(mData2.getBody().getEnd().getInfo().getTotalTime()));
                            timeTv.setText(sectionTimeText);
                        } else {
                            time = data.getSectionTime();
                            String sectionTimeText = Utils.getRegularTime(String.valueOf(time));
                            timeTv.setText(sectionTimeText);
                        }
                    } else {
                        time = data.getSectionTime();
                        String sectionTimeText = Utils.getRegularTime(String.valueOf(time));
                        timeTv.setText(sectionTimeText);
                    }

                    // Subway rows without a train code get ride and quit suffixes. Bus rows get
                    // only the quit suffix. Walks leave the second title empty.
                    if (trafficType == 1) {
                        String code = data.getTrainCode();
                        if (code == null) {
                            startName += " " + context.getString(R.string.st_ride);
                            endStation += " " + context.getString(R.string.st_quit);
                        }
                        titleTv.setText(startName);
                        titleTv2.setText(endStation);
                    } else if (trafficType == 2) {
                        titleTv.setText(startName);
                        endStation += " " + context.getString(R.string.st_quit);
                        titleTv2.setText(endStation);
                    } else if (trafficType == 3) {
                        titleTv.setText(startName);
                        titleTv2.setText("");
                    } else {
                        titleTv.setText(startName);
                        titleTv2.setText(endStation);
                    }

                    // The small grey style is restored on every bind because a recycled holder may
                    // still carry the larger coloured bus style.
                    numberTv.setTextSize(11);
                    numberTv.setTextColor(Color.parseColor("#959595"));

                    if (trafficType == 3) {
                        int distance = data.getDistance();
                        numberTv.setText(context.getString(R.string.walking) + " " + distance + " " + context.getString(R.string.meter));
                        numberTv.setVisibility(View.VISIBLE);
                    } else if (trafficType == 1) {
                        numberTv.setVisibility(View.VISIBLE);
                    } else if (trafficType == 2) {
                        numberTv.setTextSize(15);
                        numberTv.setTextColor(Color.parseColor("#5873fe"));
                        numberTv.setVisibility(View.VISIBLE);
                        // With no route number, the bus row keeps whatever text numberTv already
                        // had.
                        if (routeNumber != null)
                            numberTv.setText(routeNumber + " " + context.getResources().getString(R.string.st_onboard));
                    } else {
                        numberTv.setVisibility(View.GONE);
                    }
                    break;

                // The footer shows only the end name as its title. The time text set first is
                // cleared right after, and the icon and detail button are cleared or hidden.
                case TYPE_FOOTER:
                    startName = data.getEndName();
                    time = data.getSectionTime();

                    iconIv.setBackground(null);
                    timeTv.setText(time + context.getString(R.string.st_time_min));
                    timeTv.setText("");
                    routeIcon.setText("");
                    titleTv.setText(startName);
                    detailButton.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
