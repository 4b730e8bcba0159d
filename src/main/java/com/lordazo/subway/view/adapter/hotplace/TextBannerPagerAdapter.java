/*
 * Builds ViewPager pages for text-only banners from a list of HotPlaceBannerDTO entries. With more
 * than one entry it uses the same endless scheme: a huge page count, with each position folded
 * back into the list by a modulo. Each page shows the banner name. A tap enqueues a click report
 * and opens the banner's link. Each page's view is its own key, and destroyItem removes it.
 */
package com.lordazo.subway.view.adapter.hotplace;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.hotplace.HotPlaceBannerDTO;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.util.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TextBannerPagerAdapter extends PagerAdapter {

    /**
     * The constructor swaps this list for the caller's list object, so this adapter shares that
     * list with the caller.
     */
    ArrayList<HotPlaceBannerDTO> hotPlaceBannerList = new ArrayList<>();

    public TextBannerPagerAdapter(ArrayList<HotPlaceBannerDTO> hotPlaceBannerList) {
        this.hotPlaceBannerList = hotPlaceBannerList;
    }

    @Override
    public int getCount() {
        // More than one banner gives Integer.MAX_VALUE pages for endless swiping. Otherwise there
        // is one page per banner, so an empty list has no pages.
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
        // Position 5 with 2 entries gives 5 % 2 = 1, the second entry. getCount returns zero for
        // an empty list, so no page is requested.
        position = position % hotPlaceBannerList.size();
        final HotPlaceBannerDTO item = hotPlaceBannerList.get(position);

        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.pager_hotplace_text, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report is enqueued straight from the click handler, and its response and
                // failure are both ignored. The link opens without waiting for the report.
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

        // The view is added to the container and returned, so isViewFromObject can match it by
        // identity and destroyItem can remove it later.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
