package com.lordazo.subway.view.adapter.hotplace;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.BaseResponseInfo;
import com.lordazo.subway.network.vo.HotPlaceInfo;
import com.lordazo.subway.util.NetworkUtil;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.util.etc.HybridUrl;
import com.lordazo.subway.view.activity.main.PlanActivity;
import com.lordazo.subway.view.activity.main.hotplace.hotplacelist.HotPlaceListActivity;
import com.lordazo.subway.view.activity.place.PlaceDetailActivity;
import com.lordazo.subway.view.activity.webview.InsideWebViewActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HotPlaceCategoryAdapter4 extends BaseAdapter {

    /**
     * Holds at most the first ten themes, in input order. getItem and the click handler index into
     * it by position.
     */
    private ArrayList<HotPlaceInfo.Body.Hotplace.ThemeCateList> hotPlaceCateList;

    public HotPlaceCategoryAdapter4(ArrayList<HotPlaceInfo.Body.Hotplace.ThemeCateList> hotPlaceCateDTOS) {
        hotPlaceCateList = new ArrayList<>();
        // Keeps indices 0 to 9 of a longer list, all of a shorter one, and nothing of an empty
        // one. A null argument throws when size() is called.
        for (int i = 0; i < 10 && i < hotPlaceCateDTOS.size(); i++) {
            hotPlaceCateList.add(hotPlaceCateDTOS.get(i));
        }
    }

    @Override
    public int getCount() {
        return hotPlaceCateList.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions outside 0 to getCount() minus one throw IndexOutOfBoundsException from
        // ArrayList.get.
        return hotPlaceCateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not category ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Both locals are final so the click listener below can capture them for this position.
        final Context context = parent.getContext();
        final HotPlaceInfo.Body.Hotplace.ThemeCateList hotPlaceCateDTO = hotPlaceCateList.get(position);

        // convertView is not used. Each call inflates a new cell with no parent root, so the
        // returned view is always a fresh one.
        View convertedView = LayoutInflater.from(context).inflate(R.layout.view_hotplace_category, null);
        ImageView iv = (ImageView) convertedView.findViewById(R.id.iv_hot_cate);
        TextView tv = (TextView) convertedView.findViewById(R.id.tv_hot_cate);

        // Padding of 20 pixels above and below is set on every new cell, since no cell is reused.
        iv.setPadding(0, 20, 0, 20);

        if (hotPlaceCateDTO.getThumbImg().startsWith("http://http://")) // 앞에 http://가 두개인 경우 하나로
            hotPlaceCateDTO.setThumbImg(hotPlaceCateDTO.getThumbImg().replace("http://http://", "http://"));

        // DATA caches the fetched source bytes on disk and the memory cache stays enabled, so
        // revisited thumbnails load without fetching again.
        Glide.with(context)
                .applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                        .skipMemoryCache(false))
                .load(hotPlaceCateDTO.getThumbImg())
                .into(iv);

        tv.setText(hotPlaceCateDTO.getThemeName());

        convertedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // On each click, the parent is hidden when its id is gv_category2 and made visible
                // otherwise. This happens before the report and the navigation below.
                parent.setVisibility(parent.getId() == R.id.gv_category2 ? View.GONE : View.VISIBLE);

                // 클릭한 카테고리 정보 보내기
                RetrofitClient.get2()
                        .sendCategoryClick(StaticValue.user_memberId, String.valueOf(hotPlaceCateDTO.getCateId()), PreferenceUtil.getLocation(), "20171011")
                        .enqueue(new Callback<BaseResponseInfo>() {
                            // The report goes through get2() with cateId turned into a string.
                            // Navigation below runs without waiting for it, the body is only
                            // logged, and failures are ignored.
                            @Override
                            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {
                                Log.d("HotPlaceActivity", "sendCategoryClick" + " - response.body(): " + response.body());
                            }

                            @Override
                            public void onFailure(Call<BaseResponseInfo> call, Throwable t) {
                            }
                        });

                // linkType 이면 linkValue가 뭐든 그 이유형으로 연결
                if (hotPlaceCateDTO.getLinkType() != null && hotPlaceCateDTO.getLinkType().length() > 0) {
                    // A non-empty link type that matches no case falls through, and the tap then
                    // only reports the click and sets visibility.
                    switch (hotPlaceCateDTO.getLinkType()) {
                        case "01":
                            // 공통 - URL 열기
                            String link_url = hotPlaceCateDTO.getLinkValue();
                            // Opens the link value with ACTION_VIEW, so any handler registered for
                            // that URI may receive it.
                            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link_url));
                            context.startActivity(webIntent);
                            break;
                        case "02":
                            //공통 - 장소 상세
                            Intent intent2 = new Intent(context, PlaceDetailActivity.class);
                            intent2.putExtra("pdId", hotPlaceCateDTO.getLinkValue());
                            context.startActivity(intent2);
                            break;
                        case "03":
                            //공통 - 일반 링크
                            Intent intent3 = new Intent(context, InsideWebViewActivity.class);
                            intent3.putExtra("link_url", hotPlaceCateDTO.getLinkValue());
                            context.startActivity(intent3);
                            break;
                        case "04":
                            //공통 - BBS
                            Intent intent4 = new Intent(context, InsideWebViewActivity.class);
                            intent4.putExtra("bbs", true);
                            // The board URL is derived from the link value and the current
                            // language code, and the bbs flag is set alongside it.
                            intent4.putExtra("link_url", NetworkUtil.getBBSurl(context, hotPlaceCateDTO.getLinkValue(), Utils.getLangCode()));
                            context.startActivity(intent4);
                            break;
                        case "M200":
                            //전용 - PlanActivity
                            Intent intent5 = new Intent(context, PlanActivity.class);
                            // M200 starts PlanActivity with no extra. M210, M311 and M300 pass a
                            // link_url from HybridUrl, and M300 does not use the link value.
                            context.startActivity(intent5);
                            break;
                        case "M210":
                            //전용 - 일정 URL 열기
                            Intent intent6 = new Intent(context, PlanActivity.class);
                            intent6.putExtra("link_url", HybridUrl.getSchedule_(context, hotPlaceCateDTO.getLinkValue()));
                            context.startActivity(intent6);
                            break;
                        case "M311":
                            //전용 - Tips
                            Intent intent5tips = new Intent(context, PlanActivity.class);
                            intent5tips.putExtra("link_url", HybridUrl.getTripinfoTips(context, hotPlaceCateDTO.getLinkValue()));
                            context.startActivity(intent5tips);
                            break;
                        case "M300":
                            //전용 - Trip Info
                            Intent intent6trip = new Intent(context, PlanActivity.class);
                            intent6trip.putExtra("link_url", HybridUrl.getTripInfo(context));
                            context.startActivity(intent6trip);
                            break;
                        case "KTIS":
                            // 전용 - Tax Refund
                            PackageManager pm = context.getPackageManager();
                            try {
                                pm.getPackageInfo("com.ktis.mTaxRefund", PackageManager.GET_ACTIVITIES);

                                Intent taxIt = new Intent("com.ktis.mTaxRefund.call.partner");
                                taxIt.putExtra("appId", context.getPackageName());
                                context.startActivity(taxIt);
                            } catch (PackageManager.NameNotFoundException e) {
                                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(hotPlaceCateDTO.getLinkValue()));
                                context.startActivity(marketIntent);
                            }
                            break;
                    }
                } else {
                    //분류 클릭 시 뜨는 목록으로 연결
                    ArrayList<HotPlaceInfo.Body.Hotplace.ThemeCateList> originalList = new ArrayList<>();
                    // Rebuilds every item as a new ThemeCateList, passing cateId and defSortKey
                    // through String.valueOf and the other fields as they are.
                    // HotPlaceListActivity therefore receives new objects rather than this
                    // adapter's own items.
                    for (int i = 0; i < hotPlaceCateList.size(); i++) {
                        originalList.add(new HotPlaceInfo.Body.Hotplace.ThemeCateList(String.valueOf(hotPlaceCateList.get(i).getCateId()), hotPlaceCateList.get(i).getThemeName(), hotPlaceCateList.get(i).getThumbImg(),
                                String.valueOf(hotPlaceCateList.get(i).getDefSortKey()), hotPlaceCateList.get(i).getLinkType(), hotPlaceCateList.get(i).getLinkValue()));
                    }

                    Intent intent = new Intent(context, HotPlaceListActivity.class);
                    // code is the category id as a string. sort is passed exactly as getDefSortKey
                    // returns it, whereas in the copied list it is turned into a string.
                    intent.putExtra("code", String.valueOf(hotPlaceCateDTO.getCateId()));
                    intent.putExtra("category", originalList);
                    intent.putExtra("title", hotPlaceCateDTO.getThemeName());
                    intent.putExtra("sort", hotPlaceCateDTO.getDefSortKey());
                    context.startActivity(intent);
                }
            }
        });

        // Returned on every call, so the AdapterView gets a newly inflated cell for each position
        // it requests.
        return convertedView;
    }

}
