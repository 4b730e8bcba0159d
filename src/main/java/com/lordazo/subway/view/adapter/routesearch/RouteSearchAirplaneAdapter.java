/*
 * Turns the air entries of a route search result into a flat list of rows for a RecyclerView. Each
 * entry gives three rows in order: an info row with time and payment, a header row with the start
 * station, and a footer row with the end station. updateData rebuilds resultList and objArrayList
 * and then notifies the view; getItemViewType, onCreateViewHolder and onBindViewHolder read the
 * row at a position and pick one of four layouts by its stored view type. Each row keeps the index
 * of its entry in objArrayList, so a tap on a row can find the entry and open RouteDetailActivity.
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

public class RouteSearchAirplaneAdapter extends RecyclerView.Adapter<RouteSearchAirplaneAdapter.RouteSearchAirplaneViewHolder> {

    /**
     * Row kinds, stored in each RouteResultDTO's view type and returned unchanged by
     * getItemViewType; each one selects its own layout in onCreateViewHolder and its own branch in
     * bind.
     */
    public static final int TYPE_INFO = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_FOOTER = 3;
    RouteSearchResultDTO mData;
    ArrayList<PubTransPathInfo.Path> pathArrayList = new ArrayList<>();
    ArrayList<RouteResultDTO> resultList = new ArrayList<>();
    Context context;
    /**
     * Entries of the latest air result, in the order rows were built; stays null until updateData
     * reaches air data, and the click handler indexes it by a row's index.
     */
    ArrayList<PubTransPathInfo.Obj> objArrayList = null;
    private LayoutInflater inflater;

    public RouteSearchAirplaneAdapter(Context context) {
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
    public RouteSearchAirplaneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RouteSearchAirplaneViewHolder vh = null;
        View view = null;
        // vh stays null for a type outside the four constants; getItemViewType only ever returns
        // those four.
        switch (viewType) {
            case TYPE_INFO:
                view = inflater.inflate(R.layout.item_route_search_info, parent, false);
                vh = new RouteSearchAirplaneViewHolder(view, viewType);
                break;
            case TYPE_HEADER:
                view = inflater.inflate(R.layout.item_route_search_header, parent, false);
                vh = new RouteSearchAirplaneViewHolder(view, viewType);
                break;
            case TYPE_NORMAL:
                view = inflater.inflate(R.layout.item_route_search_normal, parent, false);
                vh = new RouteSearchAirplaneViewHolder(view, viewType);
                break;
            case TYPE_FOOTER:
                view = inflater.inflate(R.layout.item_route_search_footer, parent, false);
                vh = new RouteSearchAirplaneViewHolder(view, viewType);
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RouteSearchAirplaneViewHolder holder, int i) {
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
     * A null mData skips the rebuild but still notifies, so the old rows stay on screen. A missing
     * air request or entry list notifies and returns early, also keeping the old rows. Otherwise
     * two entries give six rows: info, header and footer with index 0, then the same three with
     * index 1.
     */
    public void updateData(RouteSearchResultDTO mData) {
        this.mData = mData;
        if (this.mData != null) {

            //Null체크
            PubTransPathInfo.AirRequest airRequest = mData.getAirRequest();
            if (airRequest == null || airRequest.getObj() == null) {
                this.notifyDataSetChanged();
                return;
            }

            //Data객체
            ArrayList<PubTransPathInfo.Obj> objList = new ArrayList<>();
            if (airRequest != null) {
                for (PubTransPathInfo.Obj obj : airRequest.getObj()) {
                    objList.add(obj);
                }
            }
            // objArrayList is replaced together with resultList so that the indexes stored in the
            // new rows point into the matching list.
            this.objArrayList = objList;
            resultList = new ArrayList<>();
            int j = 0;
            for (PubTransPathInfo.Obj objItem : objList) {
                //Info

                RouteResultDTO infoItem = new RouteResultDTO();
                infoItem.setIndex(j);
                infoItem.setViewType(TYPE_INFO);
                // Only time and payment come from the entry; walk and transit are set to zero, and
                // bind clears those text views for info rows anyway.
                infoItem.setTotalTime(objItem.getTime());
                infoItem.setTotalWalk(0);
                infoItem.setTransitCount(0);
                infoItem.setPayment(objItem.getPayment());
                resultList.add(infoItem);

                //Header
                RouteResultDTO headerItem = new RouteResultDTO();
                headerItem.setIndex(j);
                headerItem.setViewType(TYPE_HEADER);
                // The header gets traffic type 6, the same value the click handler writes onto the
                // entry before handing it on.
                headerItem.setTrafficType(6);

                headerItem.setTrainType(objItem.getTrainType());
                headerItem.setStartSTN(objItem.getStartSTN());
                headerItem.setSx(objItem.getSx());
                headerItem.setSy(objItem.getSy());
                headerItem.setEx(objItem.getEx());
                headerItem.setEy(objItem.getEy());

                resultList.add(headerItem);

                //footer
                RouteResultDTO footerItem = new RouteResultDTO();
                footerItem.setIndex(j);
                footerItem.setViewType(TYPE_FOOTER);

                headerItem.setTrafficType(6);

                footerItem.setTrainType(objItem.getTrainType());
                footerItem.setEndSTN(objItem.getEndSTN());
                // Every footer gets the search's end city name, whichever entry it belongs to.
                footerItem.setLocationName(mData.getEndCityName());

                footerItem.setSx(objItem.getSx());
                footerItem.setSy(objItem.getSy());
                footerItem.setEx(objItem.getEx());
                footerItem.setEy(objItem.getEy());



                resultList.add(footerItem);

                // j is the position of objItem in objList, which becomes objArrayList, and is what
                // each of the three rows stores as its index.
                j++;
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * Holds the views of any of the four row layouts; which fields are set depends on the view
     * type passed to the constructor, and bind only touches the fields set for that type.
     */
    public class RouteSearchAirplaneViewHolder extends RecyclerView.ViewHolder {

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
        View line1;
        View line2;

        public RouteSearchAirplaneViewHolder(View itemView, int viewType) {
            super(itemView);

            // Info layouts are looked up by id and never run ButterKnife, so routeIcon and titleTv
            // stay null for them; the other layouts bind those two and only header and normal rows
            // also look up numberTv.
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
                    // The index leads back to the entry, e.g. rows 3, 4 and 5 carry index 1 and
                    // all open objArrayList.get(1).
                    int i = data.getIndex();

                    PubTransPathInfo.Obj path = objArrayList.get(i);
                    // The chosen entry is changed in place and handed on through the static field
                    // StaticValue.betweenCityInfos rather than through the intent.
                    path.setTrafficType(6);
                    StaticValue.betweenCityInfos = path;

                    Intent intent = new Intent(context, RouteDetailActivity.class);
                    // The extras come from the tapped row: a header row sets only the start
                    // station, a footer row only the end station and an info row neither.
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
                    // The total time is turned into text before Utils.getRegularTime formats it;
                    // walk, transit count and payment are cleared for airplane info rows.
                    String totalTime = Utils.getRegularTime(String.valueOf(data.getTotalTime()));
                    totalTimeTv.setText(totalTime);
                    totalWalkTv.setText("");
                    transitCountTv.setText("");
                    paymentTv.setText("");

                    // The two separator lines in the info layout are hidden for airplane rows.
                    line1.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                    break;
                case TYPE_HEADER:

                    String title = data.getStartSTN();

                    titleTv.setText(title);
                    // Headers show the airport drawable with no button text, and the route number
                    // view is hidden.
                    routeIcon.setText("");
                    routeIcon.setBackgroundResource(R.drawable.icon_airport);
                    numberTv.setVisibility(View.GONE);
                    break;


                case TYPE_NORMAL:
                    String title2 = data.getLocationName();
                    String number2 = data.getRouteNumber();

                    int trafficType2 = data.getTrafficType();

                    int drawableId1 = 0;
                    // Traffic type 1 takes the icon from the subway code and type 2 from the bus
                    // type; any other type leaves the icon from the previous binding of this
                    // recycled view.
                    if (trafficType2 == 1) {

                        //지하철
                        //카테고리 정보를 얻어낸다.
                        int subwayCode = data.getSubwayCode();
                        data.getSubwayCityCode();
                        drawableId1 = Utils.getResourceIdWithSubwayCode(subwayCode);
                        routeIcon.setBackgroundResource(drawableId1);

                    } else if (trafficType2 == 2) {
                        //버스
                        drawableId1 = Utils.getResourceIdWithBusType(data.getType());
                        routeIcon.setText("");
                        routeIcon.setBackgroundResource(drawableId1);

                    }

                    titleTv.setText(title2);
                    numberTv.setText(number2);
                    // The number text is set and then hidden, so it is never visible in this
                    // adapter.
                    numberTv.setVisibility(View.GONE);
                    break;
                case TYPE_FOOTER:
                    // Footers clear the icon text and show the end station as the title; the icon
                    // background is not changed here.
                    routeIcon.setText("");
                    String title3 = data.getEndSTN();
                    titleTv.setText(title3);
                    break;
            }
        }


    }
}
