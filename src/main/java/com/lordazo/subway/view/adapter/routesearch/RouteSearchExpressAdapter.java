/*
 * Turns a route search result into a flat list of rows and shows them in a RecyclerView, with one
 * layout per row type. updateData copies the route objects into objArrayList and expands each
 * route into three rows (info, header, footer) in resultList. Every row keeps its route's position
 * as its index, so a click can go from a row back to its route object. getItemViewType,
 * onCreateViewHolder and the view holder constructor must agree on the row type, since each type
 * looks up a different set of views and bind touches only that set. Clicking a row stores its
 * route in a static value and opens the route detail screen.
 */
package com.lordazo.subway.view.adapter.routesearch;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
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

public class RouteSearchExpressAdapter extends RecyclerView.Adapter<RouteSearchExpressAdapter.RouteSearchExpressViewHolder> {
    /**
     * These values are stored in each row's viewType, returned as the RecyclerView view type, and
     * used to choose the row layout.
     */
    public static final int TYPE_INFO = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_FOOTER = 3;
    ArrayList<PubTransPathInfo.Path> pathArrayList = null;
    Context context;
    /**
     * Starts empty and is replaced as a whole by updateData. Row positions in it are the adapter
     * positions.
     */
    ArrayList<RouteResultDTO> resultList = new ArrayList<>();
    /**
     * Route objects in the order the packet lists them. A row's index is a position in this list.
     */
    ArrayList<PubTransPathInfo.Obj> objArrayList = null;
    /**
     * The last non-null result passed to updateData. A click reads its search type.
     */
    RouteSearchResultDTO mData;
    private LayoutInflater inflater;


    public RouteSearchExpressAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Any stored viewType other than 0, 1 or 2 is shown as a footer. The empty branch returns
        // the base adapter's default of 0, but getItemCount is 0 then.
        if (resultList != null && resultList.size() != 0) {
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

        } else {
            return super.getItemViewType(position);
        }
    }

    @NonNull
    @Override
    public RouteSearchExpressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This stays null only for a view type outside the four constants, which getItemViewType
        // does not return.
        RouteSearchExpressViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case TYPE_INFO:
                view = inflater.inflate(R.layout.item_route_search_info, parent, false);
                viewHolder = new RouteSearchExpressViewHolder(view, viewType);
                break;
            case TYPE_HEADER:
                view = inflater.inflate(R.layout.item_route_search_header, parent, false);
                viewHolder = new RouteSearchExpressViewHolder(view, viewType);
                break;
            case TYPE_NORMAL:
                view = inflater.inflate(R.layout.item_route_search_normal, parent, false);
                viewHolder = new RouteSearchExpressViewHolder(view, viewType);
                break;
            case TYPE_FOOTER:
                view = inflater.inflate(R.layout.item_route_search_footer, parent, false);
                viewHolder = new RouteSearchExpressViewHolder(view, viewType);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RouteSearchExpressViewHolder holder, int position) {
        if (resultList != null && resultList.size() != 0) {
            RouteResultDTO dto = resultList.get(position);
            holder.bind(dto);
        }
    }

    @Override
    public int getItemCount() {
        if (resultList != null && resultList.size() != 0) {
            return resultList.size();
        } else {
            return 0;
        }
    }

    /**
     * With null data nothing changes except the notify call. If the packet or its route list is
     * null, mData is replaced but the previous rows and route objects stay. For example, two
     * routes give six rows with indexes 0,0,0,1,1,1 and types info, header, footer for each route.
     */
    public void updateData(RouteSearchResultDTO data) {
        if (data != null) {
            mData = data;
            PubTransPathInfo.ExOutBusRequest packet = data.getExOutBusRequest();
            if (packet == null || packet.getObj() == null) {
                notifyDataSetChanged();
                return;
            }
            // The routes go into a new list, so objArrayList is a different list object from the
            // packet's own list.
            ArrayList<PubTransPathInfo.Obj> routList = new ArrayList<>();
            if (packet != null) {
                for (PubTransPathInfo.Obj o : packet.getObj()) {
                    routList.add(o);
                }
            }
            objArrayList = routList;

            // A fresh list drops the rows from any earlier call before the new ones are added.
            resultList = new ArrayList<>();
            int outPutIndex = 0;
            for (PubTransPathInfo.Obj o : routList) {
                RouteResultDTO resultDTO = new RouteResultDTO();
                resultDTO.setIndex(outPutIndex);
                resultDTO.setViewType(TYPE_INFO);
                resultDTO.setTotalTime(o.getTime());
                // Walk and transfer counts are fixed at 0, and bind blanks those fields for info
                // rows anyway.
                resultDTO.setTotalWalk(0);
                resultDTO.setTransitCount(0);
                resultDTO.setPayment(o.getPayment());
                resultList.add(resultDTO);

                RouteResultDTO startDTO = new RouteResultDTO();
                startDTO.setIndex(outPutIndex);
                startDTO.setViewType(TYPE_HEADER);
                // Header rows carry traffic type 5. bind hides the number only for type 1, so the
                // number view stays visible for these rows.
                startDTO.setTrafficType(5);
                startDTO.setTrainType(o.getTrainType());
                startDTO.setStartSTN(o.getStartSTN());

                startDTO.setSx(o.getSx());
                startDTO.setSy(o.getSy());
                startDTO.setEx(o.getEx());
                startDTO.setEy(o.getEy());
                resultList.add(startDTO);

                RouteResultDTO endDTO = new RouteResultDTO();
                endDTO.setIndex(outPutIndex);
                endDTO.setViewType(TYPE_FOOTER);
                endDTO.setTrafficType(0);
                endDTO.setTrainType(o.getTrainType());
                endDTO.setEndSTN(o.getEndSTN());
                endDTO.setLocationName(data.getEndCityName());
                endDTO.setSx(o.getSx());
                endDTO.setSy(o.getSy());
                endDTO.setEx(o.getEx());
                endDTO.setEy(o.getEy());
                resultList.add(endDTO);
                // The index moves on once per route, so all three rows of route n share index n.
                outPutIndex++;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * As an inner class, the holder reads the adapter's resultList, objArrayList, mData and
     * context when it is clicked.
     */
    public class RouteSearchExpressViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_route_search_btn)
        Button routeIcon;
        @BindView(R.id.item_route_search_title_tv)
        TextView titleTv;
        TextView numberTv;

        TextView totalTimeTv;
        TextView totalWalkTv;
        TextView transitCountTv;
        TextView paymentTv;
        View line1;
        View line2;

        LinearLayout itemRouteSearchFrontFl;

        public RouteSearchExpressViewHolder(View itemView, int viewType) {
            super(itemView);
            // Info rows look up their own views by hand, so routeIcon, titleTv and numberTv stay
            // null for them. The other row types go through ButterKnife, which needs the button
            // and title in each of those layouts. numberTv is looked up only for header and normal
            // rows, and footer binding never uses it.
            if (viewType == TYPE_INFO) {
                totalTimeTv = itemView.findViewById(R.id.item_route_totalTime_tv);
                totalWalkTv = itemView.findViewById(R.id.item_route_totalWalk_tv);
                transitCountTv = itemView.findViewById(R.id.item_route_transitCount_tv);
                paymentTv = itemView.findViewById(R.id.item_route_Payment_tv);
                line1 = itemView.findViewById(R.id.item_route_line1);
                line2 = itemView.findViewById(R.id.item_route_line2);

            } else {
                ButterKnife.bind(this, itemView);

                if (viewType == TYPE_HEADER || viewType == TYPE_NORMAL) {
                    numberTv = itemView.findViewById(R.id.item_route_search_number_tv);
                }
            }
            // The listener is set for every row type without a null check, so all four layouts
            // must contain this view.
            itemRouteSearchFrontFl = itemView.findViewById(R.id.item_route_search_front_fl);

            itemRouteSearchFrontFl.setOnClickListener(v -> {
                LogUtil.d("route detail");
                // The position is read at click time rather than captured at bind time, because
                // rows can move. NO_POSITION means the holder is no longer tied to a row.
                int index = getAdapterPosition();
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                RouteResultDTO dto = resultList.get(index);
                // For example, adapter position 4 is the header of the second route, whose index 1
                // selects objArrayList.get(1).
                int infoNum = dto.getIndex();


                // The route is passed through a static field, not the intent. It has to be set
                // before the detail activity starts.
                StaticValue.betweenCityInfos =  objArrayList.get(infoNum);

                Intent intent = new Intent(context, RouteDetailActivity.class);

                // From updateData, only header rows carry a start station and only footer rows an
                // end station. Info rows send both extras as null.
                intent.putExtra("KEY_ROUTE_START", dto.getStartSTN());
                intent.putExtra("KEY_ROUTE_END", dto.getEndSTN());
                intent.putExtra("searchType", mData.getSearchType());

                context.startActivity(intent);
            });
        }

        /**
         * bind relies on the holder having been built for the same view type as dto, because the
         * views of other types are null here.
         */
        public void bind(RouteResultDTO dto) {
            switch (dto.getViewType()) {
                case TYPE_INFO:
                    String time = Utils.getRegularTime(String.valueOf(dto.getTotalTime()));
                    totalTimeTv.setText(time);
                    totalWalkTv.setText("");
                    transitCountTv.setText("");
                    paymentTv.setText("");
                    line1.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                    break;
                case TYPE_HEADER:
                    titleTv.setText(dto.getStartSTN());
                    numberTv.setText("");
                    // Headers always take the icon looked up for bus type 0.
                    int type2 = 0;
                    int btnResourseId = Utils.getResourceIdWithBusType(type2);
                    routeIcon.setText("");
                    routeIcon.setBackgroundResource(btnResourseId);
                    if (dto.getTrafficType() == 1)
                        numberTv.setVisibility(View.GONE);
                    break;

                case TYPE_NORMAL:

                    String locationName = dto.getLocationName();
                    String lineLabel = dto.getRouteNumber();
                    type2 = dto.getTrafficType();


                    // Traffic type 1 picks the icon by subway line code and type 2 by bus type.
                    // Any other type leaves the icon from the holder's earlier row.
                    if (type2 == 1) {
                        int subwayCode = dto.getSubwayCode();
                        int subwayCityCode = dto.getSubwayCityCode();
                        // 지하철
                        int btnResourceId = Utils.getResourceIdWithSubwayCode(subwayCode);
                        routeIcon.setBackgroundResource(btnResourceId);


                    } else if (type2 == 2) {
                        int type = dto.getType();
                        int busBtnResourseId = Utils.getResourceIdWithBusType(type);
                        // 버스
                        routeIcon.setText("");
                        routeIcon.setBackgroundResource(busBtnResourseId);
                    }
                    titleTv.setText(locationName);
                    numberTv.setText(lineLabel);
                    if (dto.getTrafficType() == 1)
                        numberTv.setVisibility(View.GONE);
                    break;

                // The footer clears the icon label and shows the end station. The location name
                // stored on footer rows is not displayed.
                case TYPE_FOOTER:
                    routeIcon.setText("");
                    titleTv.setText(dto.getEndSTN());
                    break;

            }

        }


    }


}
