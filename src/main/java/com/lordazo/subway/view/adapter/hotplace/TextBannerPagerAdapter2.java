/*
 * Builds ViewPager pages for text-only banners, taking its entries from the hot-place network
 * response type. More than one entry gives an endless pager: a huge page count, with positions
 * folded back into the list. Each page shows the banner name. A tap enqueues a click report and
 * opens the banner's link. The page view itself is the key that identifies and removes the page.
 */
package com.lordazo.subway.view.adapter.hotplace;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.HotPlaceInfo;
import com.lordazo.subway.util.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TextBannerPagerAdapter2 extends PagerAdapter {

    ArrayList<HotPlaceInfo.Body.Hotplace.BannerList> hotPlaceBannerList = new ArrayList<>();

    public TextBannerPagerAdapter2(ArrayList<HotPlaceInfo.Body.Hotplace.BannerList> hotPlaceBannerList) {
        this.hotPlaceBannerList = hotPlaceBannerList;
    }

    @Override
    public int getCount() {
        // Two or more entries give Integer.MAX_VALUE virtual pages. One entry gives one page, and
        // none gives zero.
        if(hotPlaceBannerList.size() > 1) {
            return Integer.MAX_VALUE;
        } else {
            return hotPlaceBannerList.size();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        // For example, with 4 entries, position 10 maps to 10 % 4 = 2, the third entry.
        position = position % hotPlaceBannerList.size();
        final HotPlaceInfo.Body.Hotplace.BannerList item = hotPlaceBannerList.get(position);

        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.pager_hotplace_text, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click report's callbacks are empty, so neither success nor failure changes
                // anything here. The link opens right after the report is enqueued.
                Call<String> call = RetrofitClient.get().sendBannerClick(StaticValue.user_memberId, "72", item.getBannerId());
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {}
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {}
                });
                Utils.moveBannerLink(item, container.getContext());

            }
        });
        TextView textView = view.findViewById(R.id.tv_banner_text);
        textView.setText(item.getBannerName());

        // The view returned here is the object that destroyItem later casts back and removes.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
