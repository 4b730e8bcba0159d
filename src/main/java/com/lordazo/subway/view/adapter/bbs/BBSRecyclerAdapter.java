/*
 * Lists board posts, turning each IngTalkBBSDTO into one row with category, title, writer
 * nickname, date, and recommend and reply counts. An attached image and a writer profile image are
 * loaded with Glide when their URLs are present. Callers set the list and one click listener.
 * Every row's parent view carries its DTO as a tag and shares that listener, so the listener reads
 * the tag to learn which post was tapped.
 */
package com.lordazo.subway.view.adapter.bbs;

import android.content.Context;
import android.support.annotation.NonNull;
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
import com.lordazo.subway.model.dto.ingtalk.IngTalkBBSDTO;
import com.lordazo.subway.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class BBSRecyclerAdapter extends RecyclerView.Adapter<BBSRecyclerAdapter.BBSViewHolder> {

    /**
     * Starts empty, so the adapter reports zero items until setBBSItemList is called.
     */
    private ArrayList<IngTalkBBSDTO> bbsItemList = new ArrayList<>();

    private Context context;

    private View.OnClickListener bbsItemClickListener;

    /**
     * The reference is kept, not copied, so later changes the caller makes to the list appear at
     * the next bind; this method does not notify the adapter itself.
     */
    public void setBBSItemList(@NonNull ArrayList<IngTalkBBSDTO> list) {
        this.bbsItemList = list;
    }

    public void setBBSItemClickListener(View.OnClickListener listener) {
        this.bbsItemClickListener = listener;
    }

    @NonNull
    @Override
    public BBSViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Saved here because onBindViewHolder needs a context for the color lookup and Glide, and
        // a holder is created before it is first bound.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_bbs_item_main, parent, false);
        return new BBSViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BBSViewHolder holder, int position) {
        /**
         * 리사이클러뷰 항목 생성
         */

        IngTalkBBSDTO bbsdto = bbsItemList.get(position);

        holder.ivRecomm.setBackgroundResource(Utils.getDrawableId("reco"));

        // A recom value of "1" marks a recommended post, which shows the icon and gives the title
        // a fixed color. Any other value hides the icon and uses the normal text color. Both
        // branches set both views because a reused holder may still show the other state.
        if(bbsdto.getRecom().equals("1")) {
            holder.ivRecomm.setVisibility(View.VISIBLE);
            holder.tvTitle.setTextColor(0xFF28BFBD);
        }
        else {
            holder.ivRecomm.setVisibility(View.GONE);
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.color_bbs_text_s));
        }

        //bbsImage 있을 때
        if(bbsdto.getRepThumbnail() != null && bbsdto.getRepThumbnail().length() >= 1) {
            // Reached only for a non-null, non-empty URL; otherwise the image view is hidden.
            holder.ivImage.setVisibility(View.VISIBLE);
            // DATA caching keeps the fetched source bytes on disk, and the memory cache stays on,
            // so scrolling back to a post can reuse its image.
            Glide.with(context)
                    .applyDefaultRequestOptions(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .skipMemoryCache(false)
                    )
                    .load(bbsdto.getRepThumbnail())
                    .into(holder.ivImage);
        }
        else {
            holder.ivImage.setVisibility(View.GONE);
        }

        holder.tvCate.setText(bbsdto.getCateName());
        holder.tvTitle.setText(bbsdto.getTitle());

        //이미지 로딩
        if(bbsdto.getWriterThumbnail().length() > 1) {
            // The writer thumbnail must be non-null here, and a value of one character or fewer
            // hides the profile view instead of loading it. circleCropTransform crops the loaded
            // picture into a circle.
            holder.ivProfile.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .applyDefaultRequestOptions(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .skipMemoryCache(false)
                    )
                    .load(bbsdto.getWriterThumbnail())
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.ivProfile);
        }
        else {
            holder.ivProfile.setVisibility(View.GONE);
        }

        holder.tvId.setText(bbsdto.getWriterNickname());
        holder.tvDate.setText("   " + bbsdto.getRegDate());
        holder.tvRecommend.setText(bbsdto.getRecomCnt());
        holder.tvReply.setText(bbsdto.getReplyCnt());

        // The tag lets the shared click listener find which post the tapped row holds.
        holder.parent.setTag(bbsdto);
        holder.parent.setOnClickListener(bbsItemClickListener);
    }

    @Override
    public int getItemCount() {
        return bbsItemList.size();
    }

    public class BBSViewHolder extends RecyclerView.ViewHolder {

        /**
         * 첨부 이미지 , 추천 아이콘
         */
        @BindView(R.id.iv_bbs_main)
        ImageView ivImage;

        @BindView(R.id.iv_recomm)
        ImageView ivRecomm;

        @BindView(R.id.iv_bbs_profile)
        CircleImageView ivProfile;

        @BindView(R.id.tv_bbs_category)
        TextView tvCate;

        @BindView(R.id.tv_bbs_title)
        TextView tvTitle;

        @BindView(R.id.tv_bbs_id)
        TextView tvId;

        @BindView(R.id.tv_bbs_date)
        TextView tvDate;

        @BindView(R.id.tv_bbs_recommend)
        TextView tvRecommend;

        @BindView(R.id.tv_bbs_reply)
        TextView tvReply;

        @BindView(R.id.bbs_item_parent)
        LinearLayout parent;

        public BBSViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
