/*
 * Turns a route-search result into a flat list of display rows for a RecyclerView, with one block
 * of rows per route. updateData reads the DTO's search type. It then either walks the intracity
 * paths and their sub-paths or merges the air, train and express-bus result objects, and fills
 * resultList with RouteResultDTO rows whose view type picks one of four layouts. getItemViewType,
 * onCreateViewHolder and bind all key off that row view type, and every row keeps the index of the
 * route it came from. A tap on a row uses that index to fetch the path or object from
 * pathArrayList or objArrayList, stores it in a StaticValue field and opens RouteDetailActivity,
 * so those lists must stay aligned with the rows built from them.
 */
package com.lordazo.subway.view.adapter.routesearch;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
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

/**
 * All row data comes from resultList, which updateData replaces as a whole on each call instead of
 * editing it in place.
 */
public class RouteSearchTotalAdapter extends RecyclerView.Adapter<RouteSearchTotalAdapter.RouteSearchTotalViewHolder> {
    private LayoutInflater inflater;
    Context context;




    /**
     * Last DTO passed to updateData. While it is null, getItemCount reports no rows, and the click
     * handler reads its search type at tap time.
     */
    RouteSearchResultDTO mData;

    int searchType = 0;// 0 : intracity, otherwise intercity
    boolean isWithInCity = true;
    /**
     * Intracity paths from the last update; an intracity row's index is a position in this list.
     */
    ArrayList<PubTransPathInfo.Path> pathArrayList = null;
    /**
     * Display rows in adapter order. A route's rows run INFO, then HEADER, then any NORMAL rows,
     * then FOOTER.
     */
    ArrayList<RouteResultDTO> resultList =new ArrayList<>();
    /**
     * Merged intercity objects from the last update, in the order air, train, express bus;
     * intercity row indexes point into this list.
     */
    ArrayList<PubTransPathInfo.Obj> objArrayList = null;

    /**
     * The inflater is created once from the given context. That context is also used later for
     * string resources and to start the detail activity.
     */
    public RouteSearchTotalAdapter(Context context) {
        this.context = context;

        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Passes the row's stored view type through, and maps any value other than INFO, HEADER or
     * NORMAL to FOOTER.
     */
    @Override
    public int getItemViewType(int position) {
        if(resultList != null && resultList.size() != 0){
            int viewType = resultList.get(position).getViewType();
            if(viewType == TYPE_INFO){
                return TYPE_INFO;
            }else if(viewType == TYPE_HEADER){
                return TYPE_HEADER;
            }else if(viewType == TYPE_NORMAL){
                return TYPE_NORMAL;
            }else {
                return TYPE_FOOTER;
            }
        }
        // With no rows, RecyclerView's default of 0 is returned, which equals TYPE_INFO.
        return super.getItemViewType(position);
    }

    /**
     * View type codes stored on each RouteResultDTO and used directly as RecyclerView view types.
     * They decide which layout is inflated and which views the holder looks up.
     */
    public  static final int TYPE_INFO = 0;
    public  static final int TYPE_HEADER =1;
    public  static final int TYPE_NORMAL = 2;
    public  static final int TYPE_FOOTER = 3;

    /**
     * The view type is passed to the holder as well, so the holder only looks up the views that
     * the chosen layout contains.
     */
    @Override
    public RouteSearchTotalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        RouteSearchTotalViewHolder holder = null;
        switch (viewType){
            case TYPE_INFO:
                view = inflater.inflate(R.layout.item_route_search_info,parent,false);
                holder = new RouteSearchTotalViewHolder(view,viewType);
                break;
            case TYPE_HEADER:
                view = inflater.inflate(R.layout.item_route_search_header,parent,false);
                holder = new RouteSearchTotalViewHolder(view,viewType);
                break;
            case TYPE_NORMAL:
                view = inflater.inflate(R.layout.item_route_search_normal,parent,false);
                holder = new RouteSearchTotalViewHolder(view,viewType);
                break;
            case TYPE_FOOTER:
                view = inflater.inflate(R.layout.item_route_search_footer, parent,false);
                holder = new RouteSearchTotalViewHolder(view,viewType);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RouteSearchTotalViewHolder holder, int position) {
        if(resultList == null||resultList.size() == 0){
            return;
        }
        holder.bind(resultList.get(position));
    }

    /**
     * Rows are counted only while a result DTO is set. After updateData(null), the list shows
     * empty even though resultList still holds the earlier rows.
     */
    @Override
    public int getItemCount() {
        if(mData == null){
            return 0;
        }
        if(resultList != null && resultList.size() > 0){
        return resultList.size();
    }else{
            return 0;
        }

    }

    /**
     * Rebuilds resultList from a new search result and refreshes the whole list. Search type 0
     * builds intracity rows from paths; any other value builds intercity rows from the air, train
     * and express-bus requests.
     */
    public void updateData(RouteSearchResultDTO data){
        mData = data;

        if(data != null)
        {

            isWithInCity = mData.getSearchType() == 0 ? true: false;
            searchType = mData.getSearchType();



            if(mData.getSearchType() == 0)
            {
                pathArrayList=mData.getPath();

                // Clears resultList and refreshes the view before returning.
                if(pathArrayList == null)
                {
                    resultList = new ArrayList<>();
                    notifyDataSetChanged();
                    return;
                }

                resultList = new ArrayList<>();
                int index = 0;
                for(PubTransPathInfo.Path path : pathArrayList)
                {


                    // Transfer count shown on the INFO row: path type 1 uses the subway count, 2
                    // the bus count, and any other type their sum. For example, 1 subway plus 2
                    // bus transfers gives 3.
                    PubTransPathInfo.Info info = path.getInfo();
                    int transitCount = 0;
                    int pathType = path.getPathType();
                    if(pathType == 1){
                        transitCount = info.getSubwayTransitCount();
                    }else if(pathType == 2){
                        transitCount = info.getBusTransitCount();
                    }else {
                        transitCount = info.getBusTransitCount()+info.getSubwayTransitCount();
                    }


                    // Counts the subway (1) and bus (2) legs so the loop below can tell which leg
                    // is last and close the route with a FOOTER there. Legs of other traffic types
                    // add no rows. For legs typed [3, 1, 3, 2, 3] the count is 2.
                    ArrayList<PubTransPathInfo.SubPath> subPathList=  path.getSubPathList();
                    int totalTrafficCount = 0;
                    for (PubTransPathInfo.SubPath subPath: subPathList) {
                        int trafficType =subPath.getTrafficType();
                        if(trafficType == 1 || trafficType==2){
                            totalTrafficCount++;
                        }
                    }

                    // 1-based position among subway and bus legs. The first such leg gets the INFO
                    // row and a HEADER; later ones get NORMAL rows. Trace for legs [3, 1, 3, 2,
                    // 3]: the subway leg adds INFO and HEADER and moves the counter to 2. The bus
                    // leg then adds NORMAL, matches the count of 2, adds a FOOTER named after its
                    // end stop, and the loop ends.
                    int trafficIndex = 1;

                    for (PubTransPathInfo.SubPath subPath: subPathList) {
                        int trafficType =subPath.getTrafficType();
                        if(( trafficType==1 || trafficType==2)&& trafficIndex ==1)
                        {
                            // The INFO row carries the path-wide totals from info plus the
                            // transfer count above, and is added before the first leg's own row so
                            // that it heads the route's block.
                            RouteResultDTO routeResultDTO = new RouteResultDTO();
                            routeResultDTO.setIndex(index);
                            routeResultDTO.setViewType(RouteSearchTotalAdapter.TYPE_INFO);
                            routeResultDTO.setTotalTime(info.getTotalTime());
                            routeResultDTO.setTotalWalk(info.getTotalWalk());
                            routeResultDTO.setTransitCount(transitCount);
                            routeResultDTO.setPayment(info.getPayment());
                            routeResultDTO.setStartSTN(mData.getStartCityName());
                            routeResultDTO.setEndSTN(mData.getEndCityName());
                            resultList.add(routeResultDTO);
                        }
                       // A subway row takes the leg's start station as its location and the lane's
                       // subway and city codes for its icon. The leg still advances trafficIndex,
                       // and can still close the route, when its lane list is empty and no row is
                       // added.
                       if(trafficType==1)//subway
                       {
                           RouteResultDTO routeResultDTO = new RouteResultDTO();
                           routeResultDTO.setIndex(index);
                           if(trafficIndex>1){
                               routeResultDTO.setViewType(RouteSearchTotalAdapter.TYPE_NORMAL);
                           }else{
                               routeResultDTO.setViewType(RouteSearchTotalAdapter.TYPE_HEADER);
                           }
                           routeResultDTO.setTrafficType(trafficType);
                           routeResultDTO.setLocationName(subPath.getStartName());

                           ArrayList<PubTransPathInfo.Lane> laneArrayList = subPath.getLane();
                           for (int i =0; i < laneArrayList.size(); i++)
                           {
                               PubTransPathInfo.Lane lane=laneArrayList.get(i);
                               routeResultDTO.setSubwayCode(lane.getSubwayCode());
                               routeResultDTO.setSubwayCityCode(lane.getSubwayCityCode());
                               routeResultDTO.setRouteNumber(lane.getName());
                               routeResultDTO.setStartSTN(mData.getStartCityName());
                               routeResultDTO.setEndSTN(mData.getEndCityName());
                           }
                           // One row per leg; with several lanes it shows the last, as the detail does.
                           if(!laneArrayList.isEmpty()) resultList.add(routeResultDTO);
                           if(resultList.size()>0)
                           {
                               // The FOOTER takes this leg's end name as the route's final stop.
                               if(trafficIndex ==totalTrafficCount)
                               {
                                   RouteResultDTO endRouteResultDTO = new RouteResultDTO();
                                   endRouteResultDTO.setIndex(index);
                                   endRouteResultDTO.setViewType(RouteSearchTotalAdapter.TYPE_FOOTER);
                                   endRouteResultDTO.setStartSTN(mData.getStartCityName());
                                   endRouteResultDTO.setEndSTN(mData.getEndCityName());
                                   endRouteResultDTO.setLocationName(subPath.getEndName());
                                   resultList.add(endRouteResultDTO);
                                   // last traffic segment of this path: stop here
                                   break;
                               }
                           }
                           // Only subway and bus legs advance the counter, which keeps it in step
                           // with totalTrafficCount.
                           trafficIndex++;
                       }else if(trafficType==2)//bus
                       {
                           // Bus rows get the city names here because their lane loop, unlike the
                           // subway one, does not set them.
                           RouteResultDTO routeResultDTO = new RouteResultDTO();
                           routeResultDTO.setIndex(index);

                           if(trafficIndex >1){
                               routeResultDTO.setViewType(RouteSearchTotalAdapter.TYPE_NORMAL);
                           }else{
                               routeResultDTO.setViewType(RouteSearchTotalAdapter.TYPE_HEADER);
                           }
                           routeResultDTO.setTrafficType(trafficType);
                           routeResultDTO.setLocationName(subPath.getStartName());
                           routeResultDTO.setStartSTN(mData.getStartCityName());
                           routeResultDTO.setEndSTN(mData.getEndCityName());
                           ArrayList<PubTransPathInfo.Lane> laneArrayList = subPath.getLane();
                           // Several lane entries for one bus leg still yield a single row. Index
                           // 0 adds it only when it is the sole lane; otherwise the last index
                           // adds it, with that lane's bus number and type. For lanes [A, B, C]
                           // only C adds the row, and an empty lane list adds none.
                           for (int i =0; i < laneArrayList.size(); i++)
                           {
                               PubTransPathInfo.Lane lane=laneArrayList.get(i);
                               routeResultDTO.setType(lane.getType());
                               String busNo= lane.getBusNo();
                               if(i==0)
                               {
                                   if(laneArrayList.size()==1)
                                   {
                                       routeResultDTO.setRouteNumber(busNo);
                                       resultList.add(routeResultDTO);
                                   }

                               }else if(i==laneArrayList.size()-1)
                               {
                                   routeResultDTO.setRouteNumber(busNo);
                                   resultList.add(routeResultDTO);
                               }

                           }
                           if(resultList.size()>0)
                           {
                               if(trafficIndex == totalTrafficCount)
                               {
                                   RouteResultDTO endRouteResultDTO = new RouteResultDTO();
                                   endRouteResultDTO.setIndex(index);
                                   endRouteResultDTO.setViewType(RouteSearchTotalAdapter.TYPE_FOOTER);
                                   endRouteResultDTO.setStartSTN(mData.getStartCityName());
                                   endRouteResultDTO.setEndSTN(mData.getEndCityName());
                                   endRouteResultDTO.setLocationName(subPath.getEndName() );
                                   resultList.add(endRouteResultDTO);
                                   // last traffic segment of this path: stop here
                                   break;
                               }
                           }

                           trafficIndex++;
                       }
                    }

                   // index advances once per path, including paths with no subway or bus legs, so
                   // it always equals the path's position in pathArrayList.
                   index++;
                }
            }else {
                //열차/고속/항공 쪽 데이터 핸들링 부분
                PubTransPathInfo.TrainRequest trainRequest = mData.getTrainRequest();
                PubTransPathInfo.ExOutBusRequest exOutBusRequest = mData.getExOutBusRequest();
                PubTransPathInfo.AirRequest airRequest = mData.getAirRequest();

                // With all three requests missing, the list is emptied and refreshed early. A
                // present request with a null object list simply contributes nothing.
                if(trainRequest == null && exOutBusRequest == null && airRequest == null)
                {
                    resultList = new ArrayList<>();
                    notifyDataSetChanged();
                    return;
                }

                // Merges the three result lists into one and tags each object with traffic type 6,
                // 4 or 5 so the rows built below can tell them apart. The tag is written onto the
                // request's own objects.
                ArrayList<PubTransPathInfo.Obj> objRequestArrayList = new ArrayList<>();
                if(airRequest != null && airRequest.getObj() != null){
                    for (PubTransPathInfo.Obj obj: airRequest.getObj()) {
                        obj.setTrafficType(6);// 항공
                        objRequestArrayList.add(obj);
                    }
                }
                if(trainRequest != null && trainRequest.getObj() != null)
                {
                    for (PubTransPathInfo.Obj obj: trainRequest.getObj()) {
                        obj.setTrafficType(4);// 열차
                        objRequestArrayList.add(obj);
                    }
                }
                if(exOutBusRequest != null && exOutBusRequest.getObj() != null)
                {
                    for (PubTransPathInfo.Obj obj: exOutBusRequest.getObj()) {
                        obj.setTrafficType(5);// 고속버스
                        objRequestArrayList.add(obj);
                    }
                }

                // Kept as a field because the click handler maps a row's index back into this
                // list.
                objArrayList = objRequestArrayList;

                resultList = new ArrayList<>();
                // index is the object's position in objArrayList. Every object adds exactly three
                // rows (INFO, HEADER and FOOTER), so two objects give six rows with indexes 0, 0,
                // 0, 1, 1, 1.
                int index = 0;

                for (PubTransPathInfo.Obj obj: objArrayList){
                    obj.getType();
                    obj.getTrainType();
                    int trafficType = obj.getTrafficType();


                    RouteResultDTO routeResultDTO = new RouteResultDTO();
                    routeResultDTO.setIndex(index);
                    routeResultDTO.setViewType(RouteSearchTotalAdapter.TYPE_INFO);
                    routeResultDTO.setTotalTime(obj.getTime());
                    // Intercity INFO rows have no walk or transfer data, so both are 0. bind
                    // blanks those fields for traffic types 4 and above in any case.
                    routeResultDTO.setTotalWalk(0);
                    routeResultDTO.setTransitCount(0);
                    routeResultDTO.setPayment(obj.getPayment());


                    // The branches differ only in extras: train HEADER rows also get the train
                    // code and the start city name. Anything not tagged 4 or 5 is treated as type
                    // 6.
                    if(trafficType == 4)//열차
                    {
                        routeResultDTO.setTrafficType(4);
                        resultList.add(routeResultDTO);

                        RouteResultDTO detailResultDTO = new RouteResultDTO();
                        detailResultDTO.setIndex(index);
                        detailResultDTO.setViewType(RouteSearchTotalAdapter.TYPE_HEADER);
                        detailResultDTO.setTrafficType(trafficType);
                        detailResultDTO.setTrainType(obj.getTrainType());
                        detailResultDTO.setStartSTN(obj.getStartSTN());// 도착/출발 터미널은 stn에 담는다.
                        detailResultDTO.setEndSTN(obj.getEndSTN());
                        detailResultDTO.setLocationName(mData.getStartCityName());
                        detailResultDTO.setTrainCode(obj.getTrainCode());
                        detailResultDTO.setSx(obj.getSx());
                        detailResultDTO.setSy(obj.getSy());
                        detailResultDTO.setEx(obj.getEx());
                        detailResultDTO.setEy(obj.getEy());
                        resultList.add(detailResultDTO);
                    }else if(trafficType == 5) {//시외버스
                        routeResultDTO.setTrafficType(5);
                        resultList.add(routeResultDTO);

                        RouteResultDTO detailResultDTO = new RouteResultDTO();
                        detailResultDTO.setIndex(index);
                        detailResultDTO.setViewType(RouteSearchTotalAdapter.TYPE_HEADER);
                        detailResultDTO.setTrafficType(trafficType);
                        detailResultDTO.setTrainType(obj.getTrainType());
                        detailResultDTO.setStartSTN(obj.getStartSTN());// 도착/출발 터미널은 stn에 담는다.
                        detailResultDTO.setEndSTN(obj.getEndSTN());
                        detailResultDTO.setSx(obj.getSx());
                        detailResultDTO.setSy(obj.getSy());
                        detailResultDTO.setEx(obj.getEx());
                        detailResultDTO.setEy(obj.getEy());
                        resultList.add(detailResultDTO);
                    }else
                    {
                        routeResultDTO.setTrafficType(6);
                        resultList.add(routeResultDTO);

                        RouteResultDTO detailResultDTO = new RouteResultDTO();
                        detailResultDTO.setIndex(index);
                        detailResultDTO.setViewType(RouteSearchTotalAdapter.TYPE_HEADER);
                        detailResultDTO.setTrafficType(6);
                        detailResultDTO.setTrainType(obj.getTrainType());
                        detailResultDTO.setStartSTN(obj.getStartSTN());
                        detailResultDTO.setEndSTN(obj.getEndSTN());
                        detailResultDTO.setSx(obj.getSx());
                        detailResultDTO.setSy(obj.getSy());
                        detailResultDTO.setEx(obj.getEx());
                        detailResultDTO.setEy(obj.getEy());
                        resultList.add(detailResultDTO);
                    }

                    // The FOOTER gets traffic type 0, which bind pairs with a positive searchType
                    // to show the end terminal instead of the location name.
                    RouteResultDTO endRouteResultDTO = new RouteResultDTO();

                    endRouteResultDTO.setIndex(index);
                    endRouteResultDTO.setViewType(RouteSearchTotalAdapter.TYPE_FOOTER);
                    endRouteResultDTO.setTrafficType(0);
                    endRouteResultDTO.setTrainType(obj.getTrainType());
                    endRouteResultDTO.setStartSTN(obj.getStartSTN());
                    endRouteResultDTO.setEndSTN(obj.getEndSTN());
                    endRouteResultDTO.setLocationName(mData.getEndCityName());
                    endRouteResultDTO.setSx(obj.getSx());
                    endRouteResultDTO.setSy(obj.getSy());
                    endRouteResultDTO.setEx(obj.getEx());
                    endRouteResultDTO.setEy(obj.getEy());
                    resultList.add(endRouteResultDTO);
                    index++;
                }
            }


        }
        // Reached for both search types and for null data. A full refresh fits here because the
        // row list is replaced, not edited.
        notifyDataSetChanged();
    }


    /**
     * One holder class serves all four layouts. Which fields are set depends on the view type
     * given to the constructor, and the rest stay null.
     */
    public  class RouteSearchTotalViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.item_route_search_btn) Button routeIcon;
        @BindView(R.id.item_route_search_title_tv) TextView titleTv;
        TextView totalTimeTv;
        TextView totalWalkTv;
        TextView transitCountTv;
        TextView paymentTv;
        TextView numberTv;
        View line1;
        View line2;
        /**
         * Gravities read from the layout at creation. They restore the intracity look after this
         * holder has shown an intercity HEADER with BOTTOM/TOP gravity.
         */
        int titleGravity;
        int numberGravity;

        LinearLayout itemRouteSearchFrontFl;

        public RouteSearchTotalViewHolder(View itemView,int type) {
            super(itemView);
            // INFO layouts are looked up by id directly. The ButterKnife binding, which requires
            // both the button and the title view, runs only for the other three types.
            if(type == TYPE_INFO)
            {
                totalTimeTv = itemView.findViewById(R.id.item_route_totalTime_tv);
                totalWalkTv = itemView.findViewById(R.id.item_route_totalWalk_tv);
                transitCountTv = itemView.findViewById(R.id.item_route_transitCount_tv);
                paymentTv = itemView.findViewById(R.id.item_route_Payment_tv);
                line1 = itemView.findViewById(R.id.item_route_line1);
                line2 = itemView.findViewById(R.id.item_route_line2);

            }else
                {
                    ButterKnife.bind(this,itemView);

                    if(type == TYPE_HEADER || type == TYPE_NORMAL)
                    {
                        numberTv = itemView.findViewById(R.id.item_route_search_number_tv);
                        titleGravity = titleTv.getGravity();
                        numberGravity = numberTv.getGravity();
                    }
                }

            // Every layout inflated by this adapter must contain this view, because the click
            // listener is attached to it for all four types.
            itemRouteSearchFrontFl = itemView.findViewById(R.id.item_route_search_front_fl);

            itemRouteSearchFrontFl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtil.d("route detail");

                    // NO_POSITION is returned when the holder is not tied to a row, such as during
                    // a pending layout after the data changed, so the tap is ignored.
                    int Position = getAdapterPosition();
                    if(Position == RecyclerView.NO_POSITION)
                        return;
                    RouteResultDTO route = resultList.get(Position);

                    // The row's index selects the source route. The selection reaches the detail
                    // screen through static fields on StaticValue rather than through the Intent.
                    if(mData.getSearchType() == 0)
                    {
                        int index = route.getIndex();
                        StaticValue.path = pathArrayList.get(index);
                    }else
                    {
                        int index = route.getIndex();
                        StaticValue.betweenCityInfos = objArrayList.get(index);
                    }

                    Intent intent =new Intent(context, RouteDetailActivity.class);

                    intent.putExtra("KEY_ROUTE_START",route.getStartSTN());
                    intent.putExtra("KEY_ROUTE_END",route.getEndSTN());
                    intent.putExtra("searchType", mData.getSearchType());
                    context.startActivity(intent);

                }
            });

        }

        /**
         * Each case touches only the views that exist for that layout: INFO uses the summary text
         * views, and the other types use the title, the icon and, for HEADER and NORMAL, the
         * number.
         */
        public void bind (RouteResultDTO data){
           int resId = 0;
           String locationName = "";
           String number="";
           String totalTime = "";
           String walkTime = "";
           String transitCount = "";
           String paymentString = "";
           int trafficType = 0;

            //{TYPE_INFO, TYPE_HEADER, TYPE_NORMAL, TYPE_FOOTER};
            switch (data.getViewType()){
                case TYPE_INFO:
                    // Total time is formatted by Utils. Rows whose traffic type is 4 or higher
                    // blank the walk, transfer and fare texts and hide both separators.
                    totalTime = Utils.getRegularTime(String.valueOf(data.getTotalTime()));

                    totalTimeTv.setText(totalTime);

                    if(data.getTrafficType()<4)
                    {
                        walkTime = Utils.getWalkTime(String.valueOf(data.getTotalWalk()));
                        // The transfer text wraps the count in two string resources. The fare is
                        // formatted by Utils and inserted into a format string.
                        transitCount = context.getString(R.string.trans_trans)+data.getTransitCount() + context.getString(R.string.st_route_transit);
                        paymentString = context.getString(R.string.st_total_coast, Utils.getCommaWithPrice(String.valueOf(data.getPayment())));

                        totalWalkTv.setText(walkTime);
                        transitCountTv.setText(transitCount);
                        paymentTv.setText(paymentString);

                        line1.setVisibility(View.VISIBLE);
                        line2.setVisibility(View.VISIBLE);
                    }else
                    {
                        totalWalkTv.setText("");
                        transitCountTv.setText("");
                        paymentTv.setText("");

                        line1.setVisibility(View.GONE);
                        line2.setVisibility(View.GONE);
                    }
                    break;
                case TYPE_HEADER:
                    locationName= data.getLocationName();
                    number = data.getRouteNumber();
                    trafficType = data.getTrafficType();

                    int subWayCode = 0;
                    int subWayCityCode = 0;
                    int busType = 0;
                    int trainType = 0;

                    // Intercity headers show the departure terminal, push the title down and the
                    // empty number up. Other headers restore the gravities captured in the
                    // constructor, because a recycled holder may still carry the intercity
                    // settings.
                    if(trafficType == 4 || trafficType == 5 || trafficType ==6)
                    {
                        locationName= data.getStartSTN();

                        titleTv.setText(locationName);
                        titleTv.setGravity(Gravity.BOTTOM);
                        number="";
                        numberTv.setText(number);
                        numberTv.setGravity(Gravity.TOP);
                    }else
                    {
                        titleTv.setText(locationName);
                        titleTv.setGravity(titleGravity);
                        numberTv.setText(number);
                        numberTv.setGravity(numberGravity);
                    }

                    if(trafficType == 1)
                    {
                        subWayCode = data.getSubwayCode();
                        subWayCityCode = data.getSubwayCityCode();
                        resId = Utils.getResourceIdWithSubwayCode(subWayCode);

                        routeIcon.setBackgroundResource(resId);
                    }else if(trafficType ==2)
                    {
                        busType = data.getType();
                        resId = Utils.getResourceIdWithBusType(busType);
                        routeIcon.setText("");
                        routeIcon.setBackgroundResource(resId);
                    }else if(trafficType ==4)
                    {
                        // An empty train code returns before the icon and the number visibility
                        // are updated. Otherwise the code must parse as an integer, since
                        // Integer.valueOf throws NumberFormatException on other text.
                        if(data.getTrainCode().equals("") == true )
                        {
                            return;
                        }
                        trainType =Integer.valueOf(data.getTrainCode());
                        resId = Utils.getResourceIdWithTrainType(trainType);
                        routeIcon.setText("");
                        routeIcon.setBackgroundResource(resId);
                    }else if(trafficType ==5)
                    {
                        // Express-bus headers use the icon for bus type 0 rather than a type taken
                        // from the row.
                        busType = 0;
                        resId = Utils.getResourceIdWithBusType(busType);
                        routeIcon.setText("");
                        routeIcon.setBackgroundResource(resId);
                    }else if(trafficType == 6)
                    {
                        routeIcon.setText("");
                        routeIcon.setBackgroundResource(R.drawable.icon_airport);
                    }

                    // Subway rows hide the number text. All other traffic types show it, and it is
                    // empty for intercity headers.
                    if(data.getTrafficType() == 1){
                        numberTv.setVisibility(View.GONE);
                    }else{
                        numberTv.setVisibility(View.VISIBLE);
                    }
                    break;
                // NORMAL rows come only from intracity subway and bus legs, and a NORMAL holder
                // only ever binds NORMAL rows, so the gravity restore used for headers is not
                // needed here.
                case TYPE_NORMAL:
                    locationName= data.getLocationName();
                    number = data.getRouteNumber();
                    trafficType = data.getTrafficType();

                    subWayCode = 0;
                    subWayCityCode = 0;
                    busType = 0;
                    trainType = 0;

                    if(trafficType == 1)
                    {
                        subWayCode = data.getSubwayCode();
                        subWayCityCode = data.getSubwayCityCode();
                        resId = Utils.getResourceIdWithSubwayCode(subWayCode);

                        routeIcon.setBackgroundResource(resId);
                    }else if(trafficType ==2)
                    {
                        busType = data.getType();
                        resId = Utils.getResourceIdWithBusType(busType);
                        routeIcon.setText("");
                        routeIcon.setBackgroundResource(resId);
                    }
                    titleTv.setText(locationName);
                    numberTv.setText(number);

                    if(data.getTrafficType() == 1){
                        numberTv.setVisibility(View.GONE);
                    }else{
                        numberTv.setVisibility(View.VISIBLE);
                    }

                    break ;
                case TYPE_FOOTER:
                    locationName = data.getLocationName();
                    trafficType = data.getTrafficType();
                    routeIcon.setText("");

                    // Intercity footers carry traffic type 0 and show the end terminal from
                    // endSTN. Intracity footers show the end stop stored in locationName.
                    if((trafficType==0 && searchType>0)|| trafficType == 4 || trafficType == 5 || trafficType ==6) {
                        locationName= data.getEndSTN();
                        titleTv.setText(locationName);
                    }else
                    {
                        titleTv.setText(locationName);
                    }
                    break;
            }
        }
    }
}
