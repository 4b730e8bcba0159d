/*
 * Supplies the pages of a looping image banner for a ViewPager, each page showing one MainInfo
 * content image. Pages whose content has a move URL and move type 1 or 2 report a click and then
 * follow the link through Utils.mainMoveBannerLink. Page positions are mapped onto the list with a
 * modulo, and each page view is itself the key object the pager tracks.
 */
package com.lordazo.subway.view.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.MainInfo;
import com.lordazo.subway.util.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImageMainPagerAdapter extends PagerAdapter {


    /**
     * Replaced by the constructor argument, which is held by reference.
     */
    ArrayList<MainInfo.contents> mainImageList = new ArrayList<MainInfo.contents>();

    public ImageMainPagerAdapter(ArrayList<MainInfo.contents> mainImageList) {
        this.mainImageList = mainImageList;
    }

    @Override
    public int getCount() {
        // A huge page count lets the user swipe without end, and positions are folded back with a
        // modulo. One image gives one page with no looping, and an empty list gives no pages.
        if (mainImageList.size() > 1)
            return Integer.MAX_VALUE;
        return mainImageList.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        // Folds the virtual position back onto the list. Example: 3 images and position 7 give
        // index 1. The pager only asks for positions below getCount, so this is not reached with
        // an empty list.
        final int index = position % mainImageList.size();
        final MainInfo.contents item = mainImageList.get(index);


        View pagerView = LayoutInflater.from(container.getContext()).inflate(R.layout.pager_main_image, null);


        pagerView.setTag(item);
        // Only pages with a move URL can get a click listener; type 0 and any other type get none.
        if (item.getMoveUrl() != null) {
            switch (item.getMoveType()) {
                case "1":
                case "2":

                    pagerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Reports the click with the member id, a fixed code and the theme id;
                            // the reply is ignored and navigation does not wait for it.
                            RetrofitClient.get().sendBannerClick(StaticValue.user_memberId, "42", String.valueOf(item.getThemeId())).enqueue(new Callback<String>() {
                                @Override
                                public void onResponse(Call<String> call, Response<String> response) {

                                }

                                @Override
                                public void onFailure(Call<String> call, Throwable t) {

                                }
                            });


                            Utils.mainMoveBannerLink(item, container.getContext());

                        }
                    });

                    break;
                case "0":
                default:
                    break;
            }
        }


        if (item.getMoveType().equals("1")) {
            item.getMoveType();
        }


        ImageView imageView = (ImageView) pagerView.findViewById(R.id.iv_main_image);

        // Images bypass both the disk and the memory cache, so each new page loads its image
        // again.
        Glide.with(container.getContext())
                .applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                .load(item.getImgUrl()).into(imageView);

        // The page is appended to the container. Any exception is
        // printed and the page is still returned.
        try {
            container.addView(pagerView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pagerView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the exact view that instantiateItem returned, which is also the key object.
        container.removeView((View) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the page view as its key.
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        // No state is saved, so restoreState has nothing to restore.
        return null;
    }

    @Override
    public void startUpdate(ViewGroup container) {

    }


}
