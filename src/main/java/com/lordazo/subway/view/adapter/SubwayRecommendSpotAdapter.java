/*
 * Binds recommended spots into list rows, each with a thumbnail loaded by the supplied image
 * loader, a title, content, a distance from the current location and a type icon. The list, loader
 * and display options come from the constructor and are used as they are on each getView.
 */
package com.lordazo.subway.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.poi.RecommendSpotDTO;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.view.custom.ViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class SubwayRecommendSpotAdapter extends BaseAdapter {

    private Context mCtx;
    private ArrayList<RecommendSpotDTO> mList;
    DisplayImageOptions options;
    ImageLoader loader;

    public SubwayRecommendSpotAdapter(Context mCtx, ArrayList<RecommendSpotDTO> mList, ImageLoader loader, DisplayImageOptions options) {
        this.mCtx = mCtx;
        this.mList = mList;
        this.loader = loader;
        this.options = options;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(final int position) {
        RecommendSpotDTO dto = mList.get(position);
        if (dto.isFavorite()) return 1;
        else return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final RecommendSpotDTO dto = mList.get(position);

        // Inflating without a parent means the layout_ attributes on the root of
        // row_recommend_spot are ignored, and the list assigns default params instead.
        if (convertView == null)
            convertView = LayoutInflater.from(mCtx).inflate(R.layout.row_recommend_spot, null);

        ImageView ivThumb = (ImageView) ViewHolder.get(convertView, R.id.iv_thumb);
        ImageView ivType = (ImageView) ViewHolder.get(convertView, R.id.iv_type);
        TextView tvTitle = (TextView) ViewHolder.get(convertView, R.id.tv_title);
        TextView tvContent = (TextView) ViewHolder.get(convertView, R.id.tv_content);
        TextView tvDistance = (TextView) ViewHolder.get(convertView, R.id.tv_distance);

        // Runs on every bind so that a recycled row shows this spot's thumbnail and not the
        // previous one's.
        loader.displayImage(dto.getThumb_url(), ivThumb, options);
        tvTitle.setText(dto.getTitle());
        tvContent.setText(dto.getContent());
        // Without a known location there is nothing to measure from, so a placeholder dash is
        // shown instead of a distance.
        if (StaticValue.myLocation == null) tvDistance.setText("  -");
        else {
            tvDistance.setText(Utils.conv(dto.getDistance(StaticValue.myLocation.getLatitude(), StaticValue.myLocation.getLongitude())));
        }


        // The view type code is mapped to a drawable id by Utils.getImageTypeResource and set as
        // the background, not as the image.
        int ivTypeData = Utils.getImageTypeResource(dto.getView_type());
        ivType.setBackgroundResource(ivTypeData);


        return convertView;
    }
}
