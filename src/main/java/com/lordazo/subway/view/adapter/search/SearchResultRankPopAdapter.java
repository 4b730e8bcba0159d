/*
 * Fills a list of search result rows from SearchInfo results. The left badge is drawn according to
 * the viewType fixed at construction and, for viewType 2, according to each result's type.
 * setSearchResultList must be called before the list asks for rows, because getCount and getView
 * read rankList and keyword directly. Each row's route button logs the chosen place, sends it to
 * the search keyword endpoint without waiting for the reply, and opens RouteActivity with that
 * place as the destination. nowTabId, set once in the constructor, picks the tab number and page
 * id sent with that request.
 */
package com.lordazo.subway.view.adapter.search;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.flurry.android.FlurryAgent;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.BaseResponseInfo;
import com.lordazo.subway.network.vo.SearchInfo;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.db.StationSQLOperator;
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.util.image.LineDetailUtil;
import com.lordazo.subway.view.activity.route.RouteActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchResultRankPopAdapter extends BaseAdapter {
    private Context context;
    private int viewType;
    /**
     * Context of the list's parent, refreshed on every getView call; the route click listeners use
     * it to build and start their Intent.
     */
    private Context mContext;
    private LayoutInflater inflater;
    private ArrayList<SearchInfo.Body.SearchList> rankList;
    /**
     * Configured in the constructor so that at most one swipe row is open at a time.
     */
    private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();
    private String keyword;
    private String nowTabId;

    /**
     * viewType selects the badge style in getView (0 rank number, 1 subway icon, 2 icon per result
     * type); nowTabId is matched against "01" and "02" when a route button is clicked.
     */
    public SearchResultRankPopAdapter(Context context, int viewType,String nowTabId) {
        this.context = context;
        this.viewType = viewType;
        inflater = LayoutInflater.from(context);
        viewBinderHelper.setOpenOnlyOne(true);
        this.nowTabId=nowTabId;
    }

    /**
     * Replaces the list reference and the keyword; nothing here notifies the list, so the caller
     * decides when rows are redrawn.
     */
    public void setSearchResultList(ArrayList<SearchInfo.Body.SearchList> rankList, String keyword) {
        LogUtil.d("");
        this.rankList = rankList;
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return rankList.size();
    }

    @Override
    public Object getItem(int i) {
        return rankList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LogUtil.d("");
        // Taken from the parent rather than the constructor argument, and kept in a field because
        // the click listener below reads it later.
        mContext = viewGroup.getContext();
        View v = view;
        // Suffix appended to the place name; it stays empty unless viewType is 2 and the result
        // type is "1".
        String str = "";
        if (v == null) {
            v = inflater.inflate(R.layout.search_detail_item, viewGroup, false);
        }
        TextView tvLeftText = (TextView) v.findViewById(R.id.tv_search_item_num);
        TextView tvRightText = (TextView) v.findViewById(R.id.tv_search_item_name1);
        TextView ibFindRoute = (TextView) v.findViewById(R.id.ib_find_route);
        LinearLayout ll1Box=(LinearLayout)v.findViewById(R.id.ll_search_item_1box);
        // Recycled rows may still hold a line icon added for an earlier type "2" result, so the
        // box is emptied before this row is filled.
        ll1Box.removeAllViews();

        // One-based rank shown in the badge for viewType 0, e.g. position 0 shows "1".
        int nowValue = i + 1;
        SearchInfo.Body.SearchList nowDATA = rankList.get(i);
        // contains rather than equals, so any type string holding the character 3 hides the route
        // button while keeping its space in the layout.
        if (nowDATA.getType().contains("3")) {
            ibFindRoute.setVisibility(View.INVISIBLE);
        } else {
            ibFindRoute.setVisibility(View.VISIBLE);
        }
        LogUtil.d("getType:"+nowDATA.getType()+"getPoi:"+nowDATA.getPoi()+", lngit:"+nowDATA.getLngit()+", latit:"+nowDATA.getLatit());

        LogUtil.d("rank:" + nowValue);
        ibFindRoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values stay empty strings when nowTabId is neither "01" nor "02"; the
                // request is still sent with them.
                String nowTabNumber="";
                String pageID="";
                if(nowTabId.equals("01")){
                    nowTabNumber="0";
                    pageID="A2";
                }else if(nowTabId.equals("02")){
                    nowTabNumber="1";
                    pageID="A4";
                }
                FlurryAgent.logEvent(nowDATA.getPoi());
                // The callbacks are empty, so the reply or failure is ignored and the route screen
                // opens whether or not the request succeeds.
                RetrofitClient.get2().getSearchInsertKeyword(StaticValue.user_memberId, StaticValue.getLangSelCd(), "0", nowTabNumber, nowDATA.getType(), nowDATA.getConnType(), nowDATA.getPdId(), nowDATA.getPoi(), nowDATA.getAddr(), nowDATA.getLngit(), nowDATA.getLatit(), nowDATA.getArsID(), "2",pageID).enqueue(new Callback<BaseResponseInfo>() {
                    @Override
                    public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {

                    }

                    @Override
                    public void onFailure(Call<BaseResponseInfo> call, Throwable t) {

                    }
                });
                // The place name and its coordinates go into a Bundle nested under
                // "KEY_BUNDLE_DATA", with "KEY_ROUTE_END" as the route type.
                Intent intent = new Intent(mContext, RouteActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("KEY_ROUTE_TYPE", "KEY_ROUTE_END");
                bundle.putString("KEY_ROUTE_SEARCH", nowDATA.getPoi());
                bundle.putString("KEY_ROUTE_LNG", nowDATA.getLngit());
                bundle.putString("KEY_ROUTE_LAT", nowDATA.getLatit());
                intent.putExtra("KEY_BUNDLE_DATA", bundle);
                mContext.startActivity(intent);
            }
        });
        tvLeftText.setVisibility(View.VISIBLE);
        if (viewType == 0) {
            tvLeftText.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_number_frame));
            tvLeftText.setText(Integer.toString(nowValue));
        } else if (viewType == 1) {
            tvLeftText.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_subway));
            tvLeftText.setText("");
        } else if (viewType == 2) {
            tvLeftText.setText("");
            switch (nowDATA.getType()) {
                case "0":
                case "4":
                    tvLeftText.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_place));
                    break;
                case "1":
                    tvLeftText.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_bus_bookmark));
                    // Wraps pdId in parentheses and puts a hyphen in place of the character at
                    // index 3; e.g. "ABCDE" becomes "(ABCDE)" and then "(AB-DE)". pdId needs at
                    // least two characters or substring throws.
                    String getPdID="("+nowDATA.getPdId()+")";
                    str=getPdID.substring(0,3)+"-"+getPdID.substring(4);
                    break;
                case "2":
                    tvLeftText.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_subway));
                    // The station's line name is looked up in the local station database from pdId
                    // and turned into a line icon resource.
                    LogUtil.d("getLineNameByStaionID:"+StationSQLOperator.get(mContext).getLineNameByStaionID(nowDATA.getPdId()));
                    int lineIcon= LineDetailUtil.getLineIcon(StationSQLOperator.get(mContext).getLineNameByStaionID(nowDATA.getPdId()),true);
                    ImageView ivSubway=new ImageView(mContext);
                    ivSubway.setBackgroundResource(lineIcon);
                    // The icon is 21dp square with a 3dp left margin, right-aligned and vertically
                    // centred in the box.
                    LinearLayout.LayoutParams parmas =
                            new LinearLayout.LayoutParams(convertDpToPixel(21,mContext), convertDpToPixel(21,mContext));
                    parmas.leftMargin = convertDpToPixel(3,mContext);
                    parmas.gravity = Gravity.RIGHT|Gravity.CENTER_VERTICAL;
                    ivSubway.setLayoutParams(parmas);
                    ll1Box.addView(ivSubway);
                    break;
                case "3":
                    tvLeftText.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_bus_airport));
                    break;
                default:
                    break;
            }
        }
        // Only viewType 2 passes the keyword to Utils.highlight; other view types show the plain
        // text.
        if (viewType == 2) {
            tvRightText.setText(Utils.highlight(keyword, nowDATA.getPoi()+str));
        } else {
            tvRightText.setText(nowDATA.getPoi()+str);
        }

        ImageView ivTitleIcon = (ImageView) v.findViewById(R.id.iv_search_item_searchicon);
        ivTitleIcon.setVisibility(View.INVISIBLE);

        return v;
    }


    /**
     * Scales dp by densityDpi / 160 and truncates; e.g. 21dp at 480 dpi gives 63 px and 3dp at 240
     * dpi gives 4.5, which becomes 4.
     */
    private static int convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return (int) px;
    }
}
