/*
 * Shows one zoomable photo per IngTalkImgDTO in a ViewPager, with the writer's round profile
 * picture and nickname when the item has them. instantiateItem inflates a page, loads the images
 * with Glide, adds the page to the pager itself and returns the view as the page key. destroyItem
 * removes that same view, and isViewFromObject matches by identity. setImageList only stores the
 * reference, and getCount reads its current size.
 */
package com.lordazo.subway.view.adapter.photo;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lordazo.subway.R;
import com.lordazo.subway.model.dto.ingtalk.IngTalkImgDTO;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class FromGallaryPagerAdapter extends PagerAdapter {

    ArrayList<IngTalkImgDTO> imageList = new ArrayList<>();

    public void setImageList(ArrayList<IngTalkImgDTO> imageList) {
        this.imageList = imageList;
    }

    @Override
    public Object instantiateItem(View container, int position) {

        IngTalkImgDTO dto = imageList.get(position);
        // Inflated without a parent because the page is added to the pager by hand below.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.activity_photo, null);

        PhotoView imageView = view.findViewById(R.id.iv_photo);
        CircleImageView ivProfile = view.findViewById(R.id.iv_profile);
        TextView tvNickname = view.findViewById(R.id.tv_nickname);

        // DATA keeps the fetched source bytes in Glide's disk cache while the memory cache stays
        // on.
        Glide.with(container.getContext())
                .applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).skipMemoryCache(false))
                .load(dto.getImage())
                .into(imageView);

        // With an empty thumbnail string the avatar is GONE and takes no space.
        if (dto.getWriterThumbnail().length() > 0) {
            Glide.with(container.getContext())
                    .applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).skipMemoryCache(false))
                    .load(dto.getWriterThumbnail())
                    .apply(RequestOptions.circleCropTransform())
                    .into(ivProfile);
        } else {
            ivProfile.setVisibility(View.GONE);
        }

        // An empty nickname makes the text INVISIBLE, so it still keeps its space in the layout.
        if (dto.getWriterNickname().length() > 0) {
            tvNickname.setText(dto.getWriterNickname());
        } else {
            tvNickname.setVisibility(View.INVISIBLE);
        }

        ((ViewPager) container).addView(view, 0);

        // The view itself is the key that isViewFromObject and destroyItem receive back.
        return view;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);

    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
