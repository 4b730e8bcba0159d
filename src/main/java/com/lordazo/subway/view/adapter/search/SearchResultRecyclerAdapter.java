/*
 * A RecyclerView adapter that shows search results as rows. It also serves as the
 * UnifiedSearchContract view, so the presenter it creates can get a context back through
 * getActivityContext. Each row shows the place name, and for results with tabType "0" it adds a
 * subway line icon. Tapping a row opens a station or place detail screen, records the result in
 * local search history and reports it through the presenter; the route button opens RouteActivity
 * with the place as the destination. The list passed to the constructor is read directly by
 * getItemCount and onBind.
 */
package com.lordazo.subway.view.adapter.search;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordazo.subway.R;
import com.lordazo.subway.network.vo.SearchHotPlaceListInfo;
import com.lordazo.subway.network.vo.SearchInfo;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.db.SearchHistorySQLOperator;
import com.lordazo.subway.util.db.StationSQLOperator;
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.util.image.LineDetailUtil;
import com.lordazo.subway.view.activity.place.PlaceDetailActivity;
import com.lordazo.subway.view.activity.route.RouteActivity;
import com.lordazo.subway.view.activity.subway.detail.SubwayDetailActivity_Webview;
import com.lordazo.subway.view.activity.subway.search.UnifiedSearchContract;
import com.lordazo.subway.view.activity.subway.search.UnifiedSearchPresenter;

import java.util.ArrayList;

public class SearchResultRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements UnifiedSearchContract.View {

    private Context context;
    /**
     * Set from the parent in onCreateViewHolder; getActivityContext returns null until the first
     * holder has been created.
     */
    private Context mContext;
    private LayoutInflater inflater;
    private ArrayList<SearchInfo.Body.SearchList> list;
    private UnifiedSearchPresenter presenterSearch;

    public SearchResultRecyclerAdapter(Context context, ArrayList<SearchInfo.Body.SearchList> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View v = inflater.inflate(R.layout.search_detail_item, parent, false);
        SearchResultViewHolder holder=new SearchResultViewHolder(v);
        // A new presenter is created and started each time a holder is created, replacing the
        // field; click listeners read the field when they run, so they use the latest presenter.
        presenterSearch=new UnifiedSearchPresenter(this);
        presenterSearch.onStartPresenter();
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof SearchResultViewHolder){
            // Keeps only the holder bound most recently.
            itemHolder=(SearchResultViewHolder)holder;
            itemHolder.onBind(position);
        }
    }

    private SearchResultViewHolder itemHolder;

    /**
     * The presenter calls this to get a context; it returns the parent's context from
     * onCreateViewHolder.
     */
    @Override
    public Context getActivityContext() {
        return mContext;
    }

    /**
     * The remaining contract callbacks have empty bodies, so presenter calls to them change
     * nothing in this list.
     */
    @Override
    public void initView() {

    }

    @Override
    public void onClickClose() {

    }

    @Override
    public void refreshHotPlaceListView(SearchHotPlaceListInfo info, int postion) {

    }

    @Override
    public void refreshRecommandRankView(SearchInfo info, int postion) {

    }


    public class SearchResultViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_search_result_row)
        LinearLayout ll_search_result_row;
        @BindView(R.id.tv_search_item_num)
        TextView tv_search_item_num;
        @BindView(R.id.tv_search_item_name1)
        TextView tv_search_item_name1;
        @BindView(R.id.ib_find_route)
        TextView ib_find_route;
        @BindView(R.id.ll_search_item_box)
        LinearLayout ll_search_item_box;

        public SearchResultViewHolder(View v) {
            super(v);
            ButterKnife.bind(this,v);
        }

        public void onBind(final int position) {
            final SearchInfo.Body.SearchList item=list.get(position);
            tv_search_item_name1.setText(item.getPoi());
            tv_search_item_num.setText("");
            // The icon is found by its tag and removed first, so a recycled row never shows an old
            // line icon or two icons at once.
            View oldSubway = ll_search_item_box.findViewWithTag("subwayIcon");
            if (oldSubway != null) {
                ll_search_item_box.removeView(oldSubway);
            }
            // tabType "0" rows get a line icon: the station's line name is looked up in the local
            // station database from pdId and mapped to an icon resource.
            if (item.getTabType().equals("0")) {
                int lineIcon= LineDetailUtil.getLineIcon(StationSQLOperator.get(mContext).getLineNameByStaionID(item.getPdId()),true);
                ImageView ivSubway=new ImageView(mContext);
                ivSubway.setTag("subwayIcon");
                ivSubway.setBackgroundResource(lineIcon);
                // 21dp square with a 20dp left margin, left-aligned and vertically centred in the
                // box.
                LinearLayout.LayoutParams parmas =
                        new LinearLayout.LayoutParams(convertDpToPixel(21,mContext), convertDpToPixel(21,mContext));
                parmas.leftMargin = convertDpToPixel(20,mContext);
                parmas.gravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
                ivSubway.setLayoutParams(parmas);
                ll_search_item_box.addView(ivSubway);
            }
            ll_search_result_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.d("onClick:"+item.getTabType()+", "+item.getPoi());
                    // tabType "0" opens the web view station detail with name, coordinates and
                    // pdId; "2" opens the place detail with pdId only; any other tab type opens
                    // nothing.
                    if (item.getTabType().equals("0")) {
                        Intent intent = new Intent(mContext, SubwayDetailActivity_Webview.class);
                        intent.putExtra("poiTitle", item.getPoi());
                        intent.putExtra("lat", item.getLatit());
                        intent.putExtra("lng", item.getLngit());
                        intent.putExtra("pdId", item.getPdId());
                        mContext.startActivity(intent);
                    } else if (item.getTabType().equals("2")) {
                        Intent intent = new Intent(mContext, PlaceDetailActivity.class);
                        intent.putExtra("pdId", item.getPdId());
                        mContext.startActivity(intent);
                    }
                    // History is written and the keyword is reported for every tab type, including
                    // those that opened no screen.
                    SearchHistorySQLOperator.get(mContext).insertHistory("0", item.getPdId(), item.getPoi(), item.getType(), item.getLngit(), item.getLatit(), Utils.getLangCode());
                    presenterSearch.callSearchInsertKeyword(Utils.getLangCode(),item.getType(),item.getConnType(),item.getPdId(),item.getPoi(),item.getAddr(),item.getLngit(),item.getLatit(),5);

                }
            });

            // Set on every bind, so the route button is always visible in this list whatever the
            // result type.
            ib_find_route.setVisibility(View.VISIBLE);
            ib_find_route.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the same nested "KEY_BUNDLE_DATA" Bundle as the popup adapter,
                    // marking the place as the route end.
                    Intent intent = new Intent(mContext, RouteActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_ROUTE_TYPE", "KEY_ROUTE_END");
                    bundle.putString("KEY_ROUTE_SEARCH", item.getPoi());
                    bundle.putString("KEY_ROUTE_LNG", item.getLngit());
                    bundle.putString("KEY_ROUTE_LAT", item.getLatit());
                    intent.putExtra("KEY_BUNDLE_DATA", bundle);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Scales dp by densityDpi / 160 and truncates; e.g. 20dp at 320 dpi gives 40 px.
     */
    private static int convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return (int) px;
    }
}
