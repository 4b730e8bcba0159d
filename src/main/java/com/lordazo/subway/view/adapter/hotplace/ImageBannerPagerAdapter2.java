/*
 * Builds ViewPager pages for image banners from a list of hot-place banner entries, and repeats
 * the list without end when it holds more than one entry. getCount then reports Integer.MAX_VALUE
 * pages, and instantiateItem maps each page position back into the list before it inflates a view,
 * fills the texts, loads the image with Glide and adds the view to the container. The view itself
 * serves as the page key: isViewFromObject compares it by identity and destroyItem removes it.
 * Tapping a page reports the click and then opens the banner's link.
 */
package com.lordazo.subway.view.adapter.hotplace;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.HotPlaceInfo;
import com.lordazo.subway.util.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImageBannerPagerAdapter2 extends PagerAdapter {

    /**
     * The constructor replaces this initial list with the caller's list object. The adapter
     * therefore sees later changes to that list, but only after the pager is told the data
     * changed.
     */
    ArrayList<HotPlaceInfo.Body.Hotplace.BannerList> hotPlaceBannerList = new ArrayList<>();

    public ImageBannerPagerAdapter2(ArrayList<HotPlaceInfo.Body.Hotplace.BannerList> hotPlaceBannerList) {
        this.hotPlaceBannerList = hotPlaceBannerList;
    }

    @Override
    public int getCount() {
        // One entry gives a single page that does not wrap. An empty list gives zero pages, so the
        // pager has no page to create.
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
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        // Returning null saves no adapter state, and restoreState and the update hooks below do
        // nothing.
        return null;
    }

    @Override
    public void startUpdate(ViewGroup container) {

    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        // The modulo maps the huge virtual position range onto real entries. For example, with 3
        // entries, position 7 becomes 7 % 3 = 1, the second entry.
        position = position % hotPlaceBannerList.size();
        final HotPlaceInfo.Body.Hotplace.BannerList item = hotPlaceBannerList.get(position);

        // The view is inflated with a null parent, so layout params from the layout's root element
        // are not applied when the view is added.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.pager_hotplace_banner, null);

        TextView tv_banner_title = view.findViewById(R.id.tv_banner_title);
        TextView tv_banner_content = view.findViewById(R.id.tv_banner_content);
        LinearLayout ll_back = view.findViewById(R.id.ll_back);

        // Either a non-empty title or a non-empty description makes ll_back visible. If both are
        // empty, its inflated visibility stays. A null title or description is skipped on its own.
        try {
            if (item.getDispSubject() != null && item.getDispSubject().length() > 0) {
                tv_banner_title.setText(item.getDispSubject());
                ll_back.setVisibility(View.VISIBLE);
            }
            if (item.getDispDesc() != null && item.getDispDesc().length() > 0) {
                tv_banner_content.setText(item.getDispDesc());
                ll_back.setVisibility(View.VISIBLE);
            }
        }catch (NullPointerException e) {
        }

        // The tag carries the entry, so any code holding only the view can recover the banner it
        // shows.
        view.setTag(item);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click report runs on a new thread and is enqueued there. Both callbacks are
                // empty, so the result and any failure are dropped. The link below opens at once
                // and does not wait for the report.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Call<String> call = RetrofitClient.get().sendBannerClick(StaticValue.user_memberId, "14", item.getBannerId());
                        call.enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {}
                            @Override
                            public void onFailure(Call<String> call, Throwable t) {}
                        });
                    }
                }).start();
                Utils.moveBannerLink(item, container.getContext());
            }
        });

        ImageView banner = (ImageView) view.findViewById(R.id.iv_banner);

        if(item.getBannerImg().startsWith("http://http://")) {
            item.setBannerImg(item.getBannerImg().replace("http://http://", "http://"));
        }

        // Disk and memory caching are both turned off, so each time a page is built its image is
        // fetched again.
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
        Glide.with(container.getContext())
                .applyDefaultRequestOptions(requestOptions)
                .load(item.getBannerImg())
                .into(banner);
        // If addView throws, the exception is only printed, and the view is still returned as the
        // page key.
        try {
            container.addView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {

    }

}
