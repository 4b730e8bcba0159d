/*
 * Shows favorite places as rows with a thumbnail, title, summary, type icon and distance, and
 * opens a detail or quest screen when a row is tapped. Callers supply the list and an optional
 * checkbox listener, and they toggle edit mode, which shows each row's checkbox and turns off
 * taps. Each bind rewrites the row from the item at its position and cleans that item's thumbnail
 * URL in place.
 */
package com.lordazo.subway.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lordazo.subway.R;
import com.lordazo.subway.network.vo.FavoritesListPlaceInfo;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.view.activity.nearquest.NearQuestActivity;
import com.lordazo.subway.view.activity.place.PlaceDetailActivity;

import java.util.ArrayList;

public class FavoritesPlaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read at bind time for checkbox visibility and at click time to block navigation, so rows
     * already on screen keep their old visibility until they are rebound.
     */
    private boolean isEditMode = false;
    /**
     * Taken from the parent in onCreateViewHolder and used for Glide and for starting activities,
     * so it is null until the first row is created.
     */
    private Context context;
    private CompoundButton.OnCheckedChangeListener checkItemlistener;


    public void setCheckItemlistener(CompoundButton.OnCheckedChangeListener checkItemlistener) {
        this.checkItemlistener = checkItemlistener;
    }

    private ArrayList<FavoritesListPlaceInfo.Body.PoiList> placeList = new ArrayList<>();

    /**
     * The given list is stored as is, so later changes to it show up in getItemCount and binding,
     * and no refresh is triggered here.
     */
    public void setPlaceList(ArrayList<FavoritesListPlaceInfo.Body.PoiList> placeList) {
        this.placeList = placeList;
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    @Override
    public int getItemViewType(int position) {
        // Always 1, and onCreateViewHolder has only a default branch, so every row is a
        // HotPlaceViewHolder and the cast in onBindViewHolder holds.
        return 1;
    }

    public int mode = 0;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();


        switch (viewType) {
            default:
                return new HotPlaceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.favorites_place_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotPlaceViewHolder viewHolder = (HotPlaceViewHolder) holder;

        final FavoritesListPlaceInfo.Body.PoiList placeInfo = placeList.get(position);
        viewHolder.cbSelectItem.setTag(placeInfo);
        // A recycled holder still has the listener from its last bind, so unchecking a checked box
        // here calls checkItemlistener with false while the tag already holds the new item.
        viewHolder.cbSelectItem.setChecked(false);

        // 중복된 "http://" 접두어 정리
        if (placeInfo.getThumbImg().startsWith("http://http://")) {
            placeInfo.setThumbImg(placeInfo.getThumbImg().replace("http://http://", "http://"));
        }

        // Glide 캐시 설정
        Glide.with(context)
                .applyDefaultRequestOptions(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .skipMemoryCache(false)
                )
                .load(placeInfo.getThumbImg())
                .error(R.drawable.icon_poi_non)
                .into(viewHolder.ivThumb);



        viewHolder.tvTitle.setText(placeInfo.getName());
        viewHolder.tvContent.setText(placeInfo.getSummary());
        viewHolder.ivType.setBackgroundResource(Utils.getImageTypeResource(placeInfo.getViewType()));
        viewHolder.cbSelectItem.setOnCheckedChangeListener(checkItemlistener);

        viewHolder.tv_distance.setText(Utils.conv(Double.valueOf(placeInfo.getDistance())));

        viewHolder.cbSelectItem.setVisibility(isEditMode ? View.VISIBLE : View.GONE);


        LogUtil.d("Type:"+placeInfo.getType());

        viewHolder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // In edit mode a tap does nothing, and selection happens only through the
                // checkbox.
                if (isEditMode) {
                    return;
                }

                // Matches any type string containing the digit 0: "0" or "10" opens the place
                // detail by id, while "1" goes to NearQuestActivity with the name, coordinates and
                // id.
                if(  placeInfo.getType().contains("0")){
                    Intent intent = new Intent(context, PlaceDetailActivity.class);
                    intent.putExtra("pdId", placeInfo.getId());
                    context.startActivity(intent);

                }else{
                    Intent intent = new Intent(context, NearQuestActivity.class);
                    intent.putExtra("isNear", false);
                    intent.putExtra("poiTitle", placeInfo.getName());
                    intent.putExtra("lat",placeInfo.getLat());
                    intent.putExtra("lng",placeInfo.getLng());
                    intent.putExtra("pdId",placeInfo.getId());
                    intent.putExtra("ptype", "4");

                    context.startActivity(intent);


                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return placeList.size();
    }

    /**
     * Non-static, so each holder refers to its adapter, and its package-private fields are filled
     * by the generated binding class.
     */
    public class HotPlaceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_hotplace_mark_parent) RelativeLayout parent;
        @BindView(R.id.cb_delete) CheckBox cbSelectItem;
        @BindView(R.id.iv_thumb) ImageView ivThumb;
        @BindView(R.id.iv_type) ImageView ivType;
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.tv_content) TextView tvContent;
        @BindView(R.id.tv_distance) TextView tv_distance;
        public HotPlaceViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor means every field is set before onBindViewHolder first
            // uses the holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
