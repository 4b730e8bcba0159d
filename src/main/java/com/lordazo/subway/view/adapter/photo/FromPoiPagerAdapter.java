/*
 * Shows one zoomable tip photo per TipImageDTO in a ViewPager, along with its text, the writer's
 * round avatar, nickname and registration date. The photo source and the avatar path are each
 * chosen by whether the stored string contains RetrofitClient.HTTP_NEW2. Each page is inflated,
 * filled, added to the pager and returned as its own key. destroyItem removes that view again.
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
import com.lordazo.subway.model.dto.tip.TipImageDTO;
import com.lordazo.subway.network.RetrofitClient;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class FromPoiPagerAdapter extends PagerAdapter {
    ArrayList<TipImageDTO> tipImageList = new ArrayList<>();

    public void setTipImageList(ArrayList<TipImageDTO> tipImageList) {
        this.tipImageList = tipImageList;
    }

    @Override
    public int getCount() {
        return tipImageList.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {

        TipImageDTO data = tipImageList.get(position);
        // This layout also holds the content and date fields that the other photo pagers do not
        // fill.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.viewflipper_photo, null);

        PhotoView photoView = view.findViewById(R.id.iv_photo);
        CircleImageView ivProfile = view.findViewById(R.id.iv_profile);
        TextView tvNickname = view.findViewById(R.id.tv_nickname);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvRegDate = view.findViewById(R.id.tv_date);

        tvContent.setText(data.getContent());

        // When getImage contains HTTP_NEW2 the photo is loaded from getRecomImage instead;
        // otherwise getImage itself is loaded.
        if(data.getImage().contains(RetrofitClient.HTTP_NEW2)) {
            Glide.with(container.getContext())
                    .applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).skipMemoryCache(false))
                    .load(data.getRecomImage())
                    .into(photoView);
        } else {
            Glide.with(container.getContext())
                    .applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).skipMemoryCache(false))
                    .load(data.getImage())
                    .into(photoView);
        }


        // An empty thumbnail skips both loads and, unlike in the gallery pager, leaves the avatar
        // visible as the layout defines it.
        if (data.getWriterThumbnail().length() > 0) {
            // A value containing HTTP_NEW2 is loaded as it stands; any other value is prefixed
            // with the host below, so "/p.png" becomes that host followed by "/p.png".
            if(data.getWriterThumbnail().contains(RetrofitClient.HTTP_NEW2)) {
                Glide.with(container.getContext())
                        .applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).skipMemoryCache(false))
                        .load(data.getWriterThumbnail())
                        .apply(RequestOptions.circleCropTransform())
                        .into(ivProfile);
            } else {
                // Relative thumbnail paths are resolved against the web host
                Glide.with(container.getContext())
                        .applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).skipMemoryCache(false))
                        .load("http://www.app-host.example" + data.getWriterThumbnail())
                        .apply(RequestOptions.circleCropTransform())
                        .into(ivProfile);
            }

        }

        // Null or empty nickname makes the text INVISIBLE, keeping its space.
        if (data.getWriterNickname() != null && data.getWriterNickname().length() > 0) {
            tvNickname.setText(data.getWriterNickname());
        } else {
            tvNickname.setVisibility(View.INVISIBLE);
        }

        // With a null date the field keeps whatever text the layout gives it.
        if(data.getRegDate() != null) {
            tvRegDate.setText(data.getRegDate());
        }

        ((ViewPager) container).addView(view, 0);

        return view;
    }


    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched to keys by identity because instantiateItem returns the page view
        // itself.
        return view == object;
    }
}
