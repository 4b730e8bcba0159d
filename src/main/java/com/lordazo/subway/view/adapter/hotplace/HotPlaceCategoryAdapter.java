/*
 * Feeds a grid of hot-place category tiles, keeping at most the first ten categories it is given.
 * getView inflates a fresh tile, loads its thumbnail with Glide and sets the theme name. A tap
 * logs a Flurry event named after the theme, sends a category-click request through Retrofit, and
 * then navigates by the category's link type. Entries without a link type open
 * HotPlaceListActivity with the category id and the adapter's whole category list; the known link
 * types open a browser, place detail, an in-app web view, the plan screen or a partner app. An
 * unknown non-empty link type only logs and sends the request.
 */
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
import com.flurry.android.FlurryAgent;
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

public class HotPlaceCategoryAdapter extends BaseAdapter {
    /**
     * The adapter's own list, so later changes to the caller's list do not change the tile count.
     */
    private ArrayList<HotPlaceCateDTO> hotPlaceCateList = new ArrayList<>();

    /**
     * Copies up to ten entries: a list of 14 gives 10 tiles, a list of 3 gives 3; a null list
     * throws.
     */
    public HotPlaceCategoryAdapter(ArrayList<HotPlaceCateDTO> list) {
        int i = 0;
        int limitNum = 10;
        for ( ; i < limitNum && i < list.size(); i ++) {
            hotPlaceCateList.add(list.get(i));
        }
    }

    @Override
    public int getCount() {
        return hotPlaceCateList.size();
    }

    @Override
    public Object getItem(int i) {
        return hotPlaceCateList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final Context context = viewGroup.getContext();
        final HotPlaceCateDTO item = hotPlaceCateList.get(i);
        // convertView is never reused, so each call inflates a new tile; inflating with a null
        // parent means the root's layout params from the XML are not applied.
        final View itemView = LayoutInflater.from(context).inflate(R.layout.view_hotplace_category, null);

        final ImageView ivCate = (ImageView) itemView.findViewById(R.id.iv_hot_cate);
        // Padding is in raw pixels, 20 above and 20 below the thumbnail.
        ivCate.setPadding(0, 20, 0, 20);
        // DATA keeps the fetched source data in the disk cache, and the memory cache stays on.
        Glide.with(context)
                .applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).skipMemoryCache(false))
                .load(item.getThumbImg())
                .into(ivCate);

        final TextView tvCate = (TextView) itemView.findViewById(R.id.tv_hot_cate);
        tvCate.setText(item.getThemeName());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FlurryAgent.logEvent(item.getThemeName());
                // A tap inside the gv_category2 grid hides that grid; any other grid is set
                // visible, which leaves it unchanged.
                viewGroup.setVisibility(viewGroup.getId() == R.id.gv_category2 ? View.GONE : View.VISIBLE);

                // The request is sent with the member id, category id, saved hot-place location
                // and a constant string. Its response is only logged and failures are ignored, so
                // navigation below never waits for it.
                RetrofitClient.get2().sendCategoryClick(StaticValue.user_memberId, item.getCateId(), PreferenceUtil.getHotPlaceLocation(), "20171011")
                        .enqueue(new Callback<BaseResponseInfo>() {
                            @Override
                            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {
                                Log.d("HotPlaceActivity", "sendCategoryClick - response.body(): " + response.body());
                            }

                            @Override
                            public void onFailure(Call<BaseResponseInfo> call, Throwable t) {

                            }
                        });

                // A null or empty link type falls to the category-list branch; otherwise the
                // switch picks a screen.
                if (item.getLinkType() != null && item.getLinkType().length() > 0) {
                    switch (item.getLinkType()) {
                        // Opens the link value as a URL through ACTION_VIEW; startActivity throws
                        // ActivityNotFoundException if no app can handle it.
                        case "01":
                            String url = item.getLinkValue();
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            context.startActivity(intent);
                            break;
                        case "02":
                            Intent placeDetail = new Intent(context, PlaceDetailActivity.class);
                            placeDetail.putExtra("pdId", item.getLinkValue());
                            context.startActivity(placeDetail);
                            break;
                        case "03":
                            Intent inside = new Intent(context, InsideWebViewActivity.class);
                            inside.putExtra("link_url", item.getLinkValue());
                            context.startActivity(inside);
                            break;
                        case "04":
                            Intent bbsIntent = new Intent(context, InsideWebViewActivity.class);
                            bbsIntent.putExtra("bbs", true);
                            // The board URL is built from the link value and the current language
                            // code, and the bbs flag is set for the web view.
                            bbsIntent.putExtra("link_url", NetworkUtil.getBBSurl(context, item.getLinkValue(), Utils.getLangCode()));
                            context.startActivity(bbsIntent);
                            break;
                        // Unlike M210, M311 and M300, this case opens PlanActivity without a
                        // link_url extra.
                        case "M200":
                            Intent information = new Intent(context, PlanActivity.class);
                            context.startActivity(information);
                            break;
                        case "M210":
                            Intent schedule = new Intent(context, PlanActivity.class);
                            schedule.putExtra("link_url", HybridUrl.getSchedule_(context, item.getLinkValue()));
                            context.startActivity(schedule);
                            break;
                        case "M311":
                            Intent tripinfoTips = new Intent(context, PlanActivity.class);
                            tripinfoTips.putExtra("link_url", HybridUrl.getTripinfoTips(context, item.getLinkValue()));
                            context.startActivity(tripinfoTips);
                            break;
                        case "M300":
                            Intent tripInfo = new Intent(context, PlanActivity.class);
                            tripInfo.putExtra("link_url", HybridUrl.getTripInfo(context));
                            context.startActivity(tripInfo);
                            break;
                        case "KTIS":
                            // getPackageInfo throws NameNotFoundException when the partner package
                            // is not installed, which sends control to the fallback that opens the
                            // link value as a URL.
                            PackageManager pm = context.getPackageManager();
                            // 택스리펀드 가맹점 앱 설치 유/무 체크
                            try {
                                pm.getPackageInfo("com.ktis.mTaxRefund", PackageManager.GET_ACTIVITIES);
                                // 모듈이 실행될 수 있도록 인텐트를 생성한다.
                                Intent launchIntent = new Intent("com.ktis.mTaxRefund.call.partner");
                                // 파트너 앱에 대한 정보를 추가한다.
                                launchIntent.putExtra("appId", context.getPackageName());
                                context.startActivity(launchIntent);
                            } catch (PackageManager.NameNotFoundException e) {
                                // 앱이 설치되어 있지 않은 경우 링크로 이동한다.
                                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLinkValue()));
                                context.startActivity(intent2);
                            }
                            break;
                    }
                } else {
                    Intent subIntent = new Intent(context, HotPlaceListActivity.class);
                    subIntent.putExtra("code", item.getCateId());
                    // The whole list of up to ten categories goes in as a Serializable ArrayList,
                    // so every HotPlaceCateDTO has to serialize at runtime.
                    subIntent.putExtra("category", hotPlaceCateList);
                    subIntent.putExtra("title", item.getThemeName());
                    subIntent.putExtra("sort", item.getDefSortKey());
                    context.startActivity(subIntent);
                }
            }
        });
        return itemView;
    }
}
