/*
 * Shows up to ten hot-place categories in a RecyclerView, each as a Glide-loaded thumbnail and a
 * theme name, and turns a tap into navigation. The constructor trims the incoming list.
 * onCreateViewHolder stores the Context from the parent view into a field, and onBindViewHolder
 * and the click listener read that field, so binding relies on a holder having been created first.
 * Each click reports the category id to the server through Retrofit. It then picks a destination
 * from the item's link type, or, when no link type is set, opens the category list screen with the
 * whole trimmed list.
 */
package com.lordazo.subway.view.adapter.hotplace;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.hotplace.HotPlaceCateDTO;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.BaseResponseInfo;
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

public class HotPlaceCategoryAdapter2 extends RecyclerView.Adapter<HotPlaceCategoryAdapter2.SimpleViewHolder> {

    /**
     * Holds a copy of at most the first ten categories. The click handler passes this same list to
     * HotPlaceListActivity under "category".
     */
    private ArrayList<HotPlaceCateDTO> hotPlaceCateList;
    /**
     * Set from the parent view in onCreateViewHolder. onBindViewHolder and the click handler read
     * it to start Glide loads and activities.
     */
    private Context context;

    public HotPlaceCategoryAdapter2(ArrayList<HotPlaceCateDTO> hotPlaceCateDTOS) {
        hotPlaceCateList = new ArrayList<>();
        context = context;

        // Copies at most ten entries, in order: a list of 15 keeps indices 0 to 9, a list of 3
        // keeps all three, and an empty list leaves zero items. The argument must not be null,
        // since size() is called on it.
        for (int i = 0; i < 10 && i < hotPlaceCateDTOS.size(); i++) {
            hotPlaceCateList.add(hotPlaceCateDTOS.get(i));
        }
    }

    /**
     * Caches the root view and its image and text children, so binding does not search the layout
     * again for a reused holder.
     */
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {

        View v;
        ImageView iv;
        TextView tv;

        public SimpleViewHolder(View v) {
            super(v);
            this.v = v;
            iv = (ImageView) v.findViewById(R.id.iv_hot_cate);
            tv = (TextView) v.findViewById(R.id.tv_hot_cate);
            // Adds 20 pixels of padding above and below the thumbnail once per holder, and every
            // position later bound to the holder keeps it.
            iv.setPadding(0, 20, 0, 20);
        }
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each holder creation stores the parent's Context. Binding and click handling use this
        // field, so they depend on this assignment having run.
        context = viewGroup.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.view_hotplace_category, viewGroup, false);

        // Hides the parent when its id is gv_category2 and shows it otherwise. This runs again for
        // every holder created.
        viewGroup.setVisibility(viewGroup.getId() == R.id.gv_category2 ? View.GONE : View.VISIBLE);
        return new SimpleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder simpleViewHolder, int i) {

        HotPlaceCateDTO hotPlaceCateDTO = hotPlaceCateList.get(i);

        // DATA caches the fetched source bytes on disk and the memory cache stays enabled, so a
        // thumbnail seen before reloads without fetching the image again.
        Glide.with(context)
                .applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                        .skipMemoryCache(false))
                .load(hotPlaceCateDTO.getThumbImg())
                .into(simpleViewHolder.iv);

        simpleViewHolder.tv.setText(hotPlaceCateDTO.getThemeName());

        // A new listener is set on each bind and replaces the one from the holder's previous
        // position, so a recycled holder acts on the item it currently shows.
        simpleViewHolder.v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 클릭한 카테고리 정보 보내기
                RetrofitClient.get()
                        .sendCategoryClick(StaticValue.user_memberId, hotPlaceCateDTO.getCateId(), PreferenceUtil.getLocation(), "20171011")
                        .enqueue(new Callback<BaseResponseInfo>() {
                            // The click report does not hold up navigation: the code below runs
                            // without waiting for it, the response body is only logged, and
                            // failures are ignored.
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
                    // Any non-empty link type is routed here. A value that matches none of the
                    // cases falls through the switch, and the tap then does nothing beyond the
                    // click report.
                    switch (hotPlaceCateDTO.getLinkType()) {
                        case "01":
                            // 공통 - URL 열기
                            String link_url = hotPlaceCateDTO.getLinkValue();
                            // Hands the link value as a URI to whatever activity handles
                            // ACTION_VIEW for it, which can take the user outside the app.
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
                            // Builds the board link from the link value and the current language
                            // code. The bbs flag goes along with it to the web view.
                            intent4.putExtra("link_url", NetworkUtil.getBBSurl(context, hotPlaceCateDTO.getLinkValue(), Utils.getLangCode()));
                            context.startActivity(intent4);
                            break;
                        // M200 opens PlanActivity with no extra. M210, M311 and M300 open it with
                        // a link_url built by HybridUrl, and M300 ignores the link value.
                        case "M200":
                            //전용 - PlanActivity
                            Intent intent5 = new Intent(context, PlanActivity.class);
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
                        // Looks up an external app by package name. If it is installed, its
                        // partner action is started with this app's package name as appId.
                        // Otherwise NameNotFoundException is caught and the link value is opened
                        // as a view URI instead.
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
                    Intent intent = new Intent(context, HotPlaceListActivity.class);
                    // With no link type, the list screen gets the category id as code, the trimmed
                    // list as category, the theme name as title and the default sort key as sort.
                    intent.putExtra("code", hotPlaceCateDTO.getCateId());
                    intent.putExtra("category", hotPlaceCateList);
                    intent.putExtra("title", hotPlaceCateDTO.getThemeName());
                    intent.putExtra("sort", hotPlaceCateDTO.getDefSortKey());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions 0 to at most 9, not category ids.
        return position;
    }

    @Override
    public int getItemCount() {
        return hotPlaceCateList.size();
    }

}
