/*
 * Shows a list of tours in a RecyclerView using the recommended-spot row layout. Each row has a
 * thumbnail loaded by Glide, a title, content, a distance in metres and a type icon. Clicks on any
 * row go to the single listener given by setItemClickListener, with the row's TourDTO attached to
 * the clicked view as its tag.
 */
package com.lordazo.subway.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lordazo.subway.R;
import com.lordazo.subway.model.dto.subway.tour.TourDTO;
import com.lordazo.subway.util.Utils;

import java.util.ArrayList;

public class TourListAdapter extends RecyclerView.Adapter<TourListAdapter.TourViewHolder> {

    private Context context;
    /**
     * Empty until setTourLists is called; that setter does not notify, so the caller must refresh
     * the adapter after replacing the list.
     */
    private ArrayList<TourDTO> tourLists = new ArrayList<TourDTO>();
    private View.OnClickListener itemClickListener;

    @Override
    public TourViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored for onBindViewHolder, which hands it to Glide; holders are always created before
        // they are bound.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recommend_spot, parent, false);
        return new TourViewHolder(view);
    }

    public void setTourLists(ArrayList<TourDTO> tourLists) {
        this.tourLists = tourLists;
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(TourViewHolder holder, int position) {

        TourDTO dto = tourLists.get(position);

        // Caches the fetched source data on disk (DiskCacheStrategy.DATA) and keeps the memory
        // cache enabled.
        Glide.with(context).applyDefaultRequestOptions(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(false)).load(dto.getThumb_url()).into(holder.ivThumb);

        holder.tvTitle.setText(dto.getTitle());
        holder.tvContent.setText(dto.getContent());
        // The distance value is shown as it is with an " m" suffix, while the other adapters
        // format distance through Utils.conv.
        holder.tvDistance.setText(dto.getDistance() + " m");
        holder.ivType.setBackgroundResource(Utils.getImageTypeResource(dto.getView_type()));

        // Every row shares one listener; the tag set next carries this row's tour, so the listener
        // can tell rows apart from the clicked view.
        holder.parentView.setOnClickListener(itemClickListener);
        holder.parentView.setTag(dto);

    }

    @Override
    public int getItemCount() {
        return tourLists.size();
    }

    public class TourViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_thumb)
        ImageView ivThumb;

        @BindView(R.id.iv_type)
        ImageView ivType;

        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.tv_content)
        TextView tvContent;

        @BindView(R.id.tv_distance)
        TextView tvDistance;

        @BindView(R.id.parent_view)
        LinearLayout parentView;

        public TourViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


}
