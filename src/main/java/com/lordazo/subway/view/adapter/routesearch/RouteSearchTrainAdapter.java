/*
 * Turns a train route search result into a RecyclerView list and opens a detail screen when a row
 * is tapped. updateData turns each train object into three rows (summary, departure header and
 * arrival footer) and holds them in resultList. It keeps the raw objects in objArrayList.
 * getItemViewType, onCreateViewHolder and onBindViewHolder then read rows by position. Each row
 * records the index of its source object, and the click handler uses that index to find the object
 * again. Rows appear only after updateData has run with usable data, since resultList starts
 * empty.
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

public class RouteSearchTrainAdapter extends RecyclerView.Adapter<RouteSearchTrainAdapter.RouteSearchTrainViewHolder> {
    /**
     * Row kinds are stored in RouteResultDTO.viewType. getItemViewType maps any value other than
     * 0, 1 or 2 to TYPE_FOOTER, and onCreateViewHolder picks one layout per kind.
     */
    public static final int TYPE_INFO = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_FOOTER = 3;
    private LayoutInflater inflater;
    Context context;
    /**
     * Holds the last result passed to updateData, null included. The click handler reads its
     * search type and ignores taps while it is null.
     */
    RouteSearchResultDTO mData;
    ArrayList<PubTransPathInfo.Path> pathArrayList = new ArrayList<>();
    /**
     * Display rows, three per train object after a usable update. Each usable update replaces this
     * list rather than appending to it.
     */
    ArrayList<RouteResultDTO> resultList = new ArrayList<>();
    /**
     * Train objects from the last usable update, in request order. A row's index points into this
     * list.
     */
    ArrayList<PubTransPathInfo.Obj> objArrayList = null;

    public RouteSearchTrainAdapter(Context context) {

        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // With no rows getItemCount returns 0, so this fallback covers calls made while the list
        // is empty.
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
        } else {
            return TYPE_FOOTER;
        }
    }

    @Override
    public RouteSearchTrainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RouteSearchTrainViewHolder holder = null;
        View view = null;
        switch (viewType) {
            case TYPE_INFO:
                view = inflater.inflate(R.layout.item_route_search_info, parent, false);
                holder = new RouteSearchTrainViewHolder(view, viewType);
                break;
            case TYPE_HEADER:
                view = inflater.inflate(R.layout.item_route_search_header, parent, false);
                holder = new RouteSearchTrainViewHolder(view, viewType);
                break;

            case TYPE_NORMAL:
                view = inflater.inflate(R.layout.item_route_search_normal, parent, false);
                holder = new RouteSearchTrainViewHolder(view, viewType);
                break;

            case TYPE_FOOTER:
                view = inflater.inflate(R.layout.item_route_search_footer, parent, false);
                holder = new RouteSearchTrainViewHolder(view, viewType);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RouteSearchTrainViewHolder holder, int position) {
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
     * Rebuilds the rows from the request's train objects. A null result, a missing train request
     * or a missing object list still records mData and refreshes, but resultList and objArrayList
     * stay as they were, so the previous rows are shown again. Example: two objects give six rows
     * with index values 0,0,0,1,1,1, ordered info, header, footer for each object.
     */
    public void updateData(RouteSearchResultDTO data) {
        mData = data;
        if (data == null) {
            notifyDataSetChanged();
            return;
        }

        PubTransPathInfo.TrainRequest req = data.getTrainRequest();
        if (req == null || req.getObj() == null) {
            notifyDataSetChanged();
            return;
        }

        // Collects the objects into a fresh list so that objArrayList and the row indexes come
        // from the same update.
        ArrayList<PubTransPathInfo.Obj> list = new ArrayList<>();
        if (req != null) {
            for (PubTransPathInfo.Obj o : req.getObj()) {
                list.add(o);
            }
        }

        objArrayList = list;
        resultList = new ArrayList<>();
        int i = 0;

        for (PubTransPathInfo.Obj o : list) {

            o.getType();
            o.getTrainType();

            // Summary row: total time and payment come from the object, while the walk and
            // transfer counts are fixed at zero.
            RouteResultDTO resultDTO = new RouteResultDTO();
            resultDTO.setIndex(i);
            resultDTO.setViewType(TYPE_INFO);
            resultDTO.setTotalTime(o.getTime());
            resultDTO.setTotalWalk(0);
            resultDTO.setTransitCount(0);
            resultDTO.setPayment(o.getPayment());

            resultList.add(resultDTO);

            resultDTO = new RouteResultDTO();
            resultDTO.setIndex(i);
            resultDTO.setViewType(TYPE_HEADER);
            // Traffic type 4 keeps the header's number text visible, because bind hides it only
            // for type 1.
            resultDTO.setTrafficType(4);
            resultDTO.setTrainType(o.getTrainType());
            resultDTO.setStartSTN(o.getStartSTN());
            // The header carries the start station and start city name. The footer below carries
            // the end station and end city name.
            resultDTO.setLocationName(data.getStartCityName());
            resultDTO.setTrainCode(o.getTrainCode());


            // Header and footer rows both carry the object's full start and end coordinates.
            resultDTO.setSx(o.getSx());
            resultDTO.setSy(o.getSy());
            resultDTO.setEx(o.getEx());
            resultDTO.setEy(o.getEy());

            resultList.add(resultDTO);

            resultDTO = new RouteResultDTO();
            resultDTO.setIndex(i);
            resultDTO.setViewType(TYPE_FOOTER);
            // Footer rows get traffic type 0, and the footer branch of bind does not read it.
            resultDTO.setTrafficType(0);
            resultDTO.setTrainType(o.getTrainType());
            resultDTO.setEndSTN(o.getEndSTN());
            resultDTO.setLocationName(data.getEndCityName());

            resultDTO.setSx(o.getSx());
            resultDTO.setSy(o.getSy());
            resultDTO.setEx(o.getEx());
            resultDTO.setEy(o.getEy());

            resultList.add(resultDTO);

            i++;
        }

        notifyDataSetChanged();
    }

    public class RouteSearchTrainViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_route_search_btn)
        Button routeIcon;
        @BindView(R.id.item_route_search_title_tv)
        TextView titleTv;
        LinearLayout itemRouteSearchFrontFl;
        TextView numberTv;


        TextView totalTimeTv;
        TextView totalWalkTv;
        TextView transitCountTv;
        TextView paymentTv;

        View line1;
        View line2;


        /**
         * Info rows lack the button and title ids, so their summary views and divider lines are
         * found directly. Other rows are bound through ButterKnife, which throws if the icon or
         * title is missing. numberTv is looked up only for header and normal rows and stays null
         * for info and footer rows.
         */
        public RouteSearchTrainViewHolder(View itemView, int viewType) {
            super(itemView);

            if (viewType == TYPE_INFO) {
                totalTimeTv = (TextView) itemView.findViewById(R.id.item_route_totalTime_tv);
                totalWalkTv = (TextView) itemView.findViewById(R.id.item_route_totalWalk_tv);
                transitCountTv = (TextView) itemView.findViewById(R.id.item_route_transitCount_tv);
                paymentTv = (TextView) itemView.findViewById(R.id.item_route_Payment_tv);

                line1 = itemView.findViewById(R.id.item_route_line1);
                line2 = itemView.findViewById(R.id.item_route_line2);
            } else {
                ButterKnife.bind(this, itemView);

                if (viewType == TYPE_HEADER || viewType == TYPE_NORMAL) {
                    numberTv = (TextView) itemView.findViewById(R.id.item_route_search_number_tv);
                }
            }

            // Every row kind looks up this container and attaches the tap listener, so each of the
            // four layouts needs a LinearLayout with this id.
            itemRouteSearchFrontFl = (LinearLayout) itemView.findViewById(R.id.item_route_search_front_fl);
            itemRouteSearchFrontFl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.d("route detail");
                    // The position is read at tap time rather than captured at bind, so it
                    // reflects later list changes. Taps with no position, or before any result has
                    // been set, are ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION || mData == null) {
                        return;
                    }
                    // Example: with two objects, a tap on position 4 reads the header row of
                    // object 1. It stores objArrayList.get(1) in StaticValue.betweenCityInfos and
                    // then starts RouteDetailActivity. Only header rows set a start station and
                    // only footer rows set an end station, so which of the two extras is filled
                    // depends on the row tapped.
                    RouteResultDTO resultDTO = resultList.get(position);

                    int index = resultDTO.getIndex();
                    StaticValue.betweenCityInfos = objArrayList.get(index);

                    Intent intent = new Intent(context, RouteDetailActivity.class);

                    intent.putExtra("KEY_ROUTE_START", resultDTO.getStartSTN());
                    intent.putExtra("KEY_ROUTE_END", resultDTO.getEndSTN());
                    intent.putExtra("searchType", mData.getSearchType());

                    context.startActivity(intent);
                }
            });
        }

        /**
         * Fills the views that the row's kind provides. Each branch touches only fields that the
         * constructor set for that kind.
         */
        public void bind(RouteResultDTO dto) {
            int viewType = dto.getViewType();
            String routeNumber = "";
            switch (viewType) {
                case TYPE_INFO:

                    // The total time is passed as text to Utils.getRegularTime for display. The
                    // walk, transfer and payment texts are cleared, and both divider lines are
                    // hidden.
                    String totalTime = Utils.getRegularTime(String.valueOf(dto.getTotalTime()));

                    totalTimeTv.setText(totalTime);
                    totalWalkTv.setText("");
                    transitCountTv.setText("");

                    paymentTv.setText("");

                    line1.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                    break;

                case TYPE_HEADER:
                    titleTv.setText(dto.getStartSTN());
                    numberTv.setText("");

                    // The train code must be a decimal integer for Integer.valueOf below. An empty
                    // code clears the icon and returns.
                    String trainCode = dto.getTrainCode();
                    if (trainCode.equals("")) {
                        routeIcon.setBackgroundResource(0);
                        return;
                    }

                    // The numeric code selects the icon drawable. The button's own text is cleared
                    // so only the background shows.
                    int resId = Utils.getResourceIdWithTrainType(Integer.valueOf(trainCode));
                    routeIcon.setText("");
                    routeIcon.setBackgroundResource(resId);

                    if (dto.getTrafficType() == 1) {
                        numberTv.setVisibility(View.GONE);
                    }
                    break;

                case TYPE_NORMAL:
                    // Normal rows show the location name as the title and the route number beside
                    // it. The icon comes from the subway code for type 1 or from the bus type for
                    // type 2; any other type leaves the icon as it was.
                    String start = dto.getLocationName();
                    routeNumber = dto.getRouteNumber();

                    int trafficType = dto.getTrafficType();

                    // traffic type 1 is subway, 2 is bus
                    if (trafficType == 1) {
                        int subwayCode = dto.getSubwayCode();
                        dto.getSubwayCityCode();

                        resId = Utils.getResourceIdWithSubwayCode(subwayCode);
                        routeIcon.setBackgroundResource(resId);
                    } else if (trafficType == 2) {
                        int busType = dto.getType();
                        resId = Utils.getResourceIdWithBusType(busType);

                        routeIcon.setText("");
                        routeIcon.setBackgroundResource(resId);
                    }

                    titleTv.setText(start);
                    numberTv.setText(routeNumber);

                    if (dto.getTrafficType() == 1) {
                        numberTv.setVisibility(View.GONE);
                    }
                    break;

                case TYPE_FOOTER:
                    // Footer rows clear the icon text and show the end station as the title.
                    routeIcon.setText("");
                    titleTv.setText(dto.getEndSTN());
                    break;
            }
        }
    }
}
