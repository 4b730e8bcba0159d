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
import com.flurry.android.FlurryAgent;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.hotplace.HotPlaceBannerDTO;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.util.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Endless banner pager. A single page is shown when the list has exactly one banner.
 */
public class ImageBannerPagerAdapter extends PagerAdapter {
    ArrayList<HotPlaceBannerDTO> hotPlaceBannerList = new ArrayList<HotPlaceBannerDTO>();

    public ImageBannerPagerAdapter(ArrayList<HotPlaceBannerDTO> hotPlaceBannerList) {
        this.hotPlaceBannerList = hotPlaceBannerList;
    }

    @Override
    public int getCount() {
        // With two or more banners the count is effectively unbounded, so the user can keep
        // swiping. Positions wrap through modulo. An empty list reports no pages, so
        // instantiateItem is never called for it.
        return hotPlaceBannerList.size() > 1 ? Integer.MAX_VALUE : hotPlaceBannerList.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        // Example: with three banners, position 7 shows banner 1.
        int index = position % hotPlaceBannerList.size();
        final HotPlaceBannerDTO item = hotPlaceBannerList.get(index);
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.pager_hotplace_banner, null);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_banner_title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_banner_content);
        LinearLayout llBack = (LinearLayout) view.findViewById(R.id.ll_back);

        // A null subject or description is skipped on its own. ll_back becomes visible only when
        // one of them is non-empty.
        try{
            if(item.getDispSubject() != null && item.getDispSubject().length() > 0){
                tvTitle.setText(item.getDispSubject());
                llBack.setVisibility(View.VISIBLE);
            }
            if(item.getDispDesc() != null && item.getDispDesc().length() > 0){
                tvContent.setText(item.getDispDesc());
                llBack.setVisibility(View.VISIBLE);
            }
        }catch(NullPointerException e){

        }
        view.setTag(item);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //탭한 배너 아이디 전송
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The banner click is reported in the background, and its result and any
                        // failure are ignored.
                        RetrofitClient.get().sendBannerClick(StaticValue.user_memberId, "14", item.getBannerId()).enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {

                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {

                            }
                        });
                    }
                }).start();

                // The Flurry event is named after the banner.
                FlurryAgent.logEvent(item.getBannerName());
                Utils.moveBannerLink(item, container.getContext());
            }
        });

        ImageView ivBanner = (ImageView) view.findViewById(R.id.iv_banner);
        // Like the list banners, this image skips both disk and memory cache.
        Glide.with(container.getContext())
                .applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true))
                .load(item.getBannerImg())
                .into(ivBanner);

        try {
            // The page is appended to the container. If the insert fails, the error is only
            // printed and the view is returned unattached.
            container.addView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are keyed by their own view, which is why instantiateItem returns it.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object){
        container.removeView((View) object);
    }

    @Override
    public Parcelable saveState() {
        // No page state is kept across recreation.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public void finishUpdate(ViewGroup container) {

    }

    @Override
    public void startUpdate(ViewGroup container) {

    }
}
