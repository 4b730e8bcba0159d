/*
 * Shows one zoomable photo per plain image URL in a ViewPager, using the same page layout as the
 * gallery pager. A bare URL carries no writer data, so the profile picture and nickname are hidden
 * on every page. Pages are added and removed by the adapter itself, and each view doubles as its
 * own key.
 */
package com.lordazo.subway.view.adapter.photo;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lordazo.subway.R;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class FromIngTalkPagerAdapter extends PagerAdapter {
    ArrayList<String> imageUrlList = new ArrayList<>();

    public void setImageList(ArrayList<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    @Override
    public Object instantiateItem(View container, int position) {

        // Inflated without a parent because the page is added to the pager by hand below.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.activity_photo, null);
        String url = imageUrlList.get(position);
        PhotoView imageView = view.findViewById(R.id.iv_photo);
        Glide.with(container.getContext())
                .applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).skipMemoryCache(false))
                .load(url)
                .into(imageView);

        ImageView ivProfile = view.findViewById(R.id.iv_profile);
        TextView tvNickname = view.findViewById(R.id.tv_nickname);
        // Both are GONE, so they take no space and the photo fills the page.
        ivProfile.setVisibility(View.GONE);
        tvNickname.setVisibility(View.GONE);

        ((ViewPager) container).addView(view, 0);

        // Returned as the key that isViewFromObject compares by identity.
        return view;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);

    }

    @Override
    public int getCount() {
        return imageUrlList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
