/*
 * Renders travel tips as RecyclerView rows. Each row shows the writer thumbnail, nickname, text,
 * date, like state and count, a recommended badge and up to three photo thumbnails. Rows whose
 * writer device id equals this device's id also get an own-tip background plus edit and delete
 * buttons. Tapping the like area calls the like endpoint and updates the row only if it still
 * shows the same tip. Taps on photos and on the profile open PhotoActivity, edit opens the upload
 * screen for a result, and delete goes to a listener set from outside. The holder saves its
 * original background and padding so recycled rows can be restored.
 */
package com.lordazo.subway.view.adapter.traveltip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.tip.TipDTO;
import com.lordazo.subway.model.dto.tip.TipImageDTO;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.POIDataSet;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.view.activity.photo.PhotoActivity;
import com.lordazo.subway.view.activity.traveltip.upload.TravelTipUploadActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TravelTipRecyclerAdapter extends RecyclerView.Adapter<TravelTipRecyclerAdapter.TravelTipViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 until setTipDTO is called.
     */
    private ArrayList<TipDTO> tipDTO = new ArrayList<>();
    /**
     * Cached in onCreateViewHolder and used by onBindViewHolder for Glide, inflation and starting
     * activities. The edit button casts it to Activity.
     */
    private Context context;
    /**
     * One listener is shared by every own-tip delete button. It can tell tips apart only by the
     * seq stored in the button's tag.
     */
    private View.OnClickListener itemDeleteMyTipClickListener;

    /**
     * Keeps the caller's list itself and does not notify the adapter, so the caller must trigger a
     * refresh.
     */
    public void setTipDTO(ArrayList<TipDTO> tipDTO) {
        this.tipDTO = tipDTO;
    }

    public void setItemDeleteMyTipClickListener(View.OnClickListener listener) {
        this.itemDeleteMyTipClickListener = listener;
    }

    @Override
    public TravelTipViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_tip, viewGroup, false);
        return new TravelTipViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TravelTipViewHolder viewHolder, int i) {
        final TipDTO item = tipDTO.get(i);

        // Disk and memory caching are both off, so each bind fetches the thumbnail again. The
        // image is cropped to a circle.
        Glide.with(context).applyDefaultRequestOptions(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).load(item.getWriterThumbnail()).apply(RequestOptions.circleCropTransform()).into(viewHolder.ivProfile);

        viewHolder.tvId.setText(item.getWriterNickname());
        viewHolder.tvTip.setText(item.getContent());
        viewHolder.tvDate.setText(item.getRegDate());

        // Only the exact string "Y" counts as liked. The flag must be non-null for equals to be
        // called on it.
        if (item.getLikeYn().equals("Y")) {
            viewHolder.ivLike.setBackgroundResource(R.drawable.likeicon_ov);
            // The tag holds the current liked state so the click callback can flip it without
            // looking at the item.
            viewHolder.ivLike.setTag(true);
        } else {
            viewHolder.ivLike.setBackgroundResource(R.drawable.likeicon);
            viewHolder.ivLike.setTag(false);
        }

        viewHolder.llLikeParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the member id and the tip seq as a string. The response body carries the
                // updated like count.
                Call<POIDataSet.POILike> likeCall = RetrofitClient.get2().likeTip(StaticValue.user_memberId, String.valueOf(item.getSeq()));
                likeCall.enqueue(new Callback<POIDataSet.POILike>() {
                    @Override
                    public void onResponse(Call<POIDataSet.POILike> call, Response<POIDataSet.POILike> response) {
                        // The holder may be rebound to another tip before the response arrives.
                        // Updates apply only if its position is valid and still maps to this same
                        // item object. For example, if the row was scrolled away and now holds the
                        // tip at position 10, then tipDTO.get(10) != item and nothing changes.
                        int pos = viewHolder.getAdapterPosition();
                        if (response.isSuccessful() && pos != RecyclerView.NO_POSITION && pos < tipDTO.size() && tipDTO.get(pos) == item) {
                            String likeCount = String.valueOf(response.body().getBody().getLikeCnt());
                            viewHolder.tvLikeCount.setText(likeCount);
                            // A true tag (liked) switches to the plain icon and the next line
                            // stores false, and the reverse for false.
                            viewHolder.ivLike.setBackgroundResource((boolean) viewHolder.ivLike.getTag() ? R.drawable.likeicon : R.drawable.likeicon_ov);
                            viewHolder.ivLike.setTag(!(boolean) viewHolder.ivLike.getTag());
                        }
                    }

                    @Override
                    public void onFailure(Call<POIDataSet.POILike> call, Throwable t) {
                        // On failure the row is left unchanged.
                        t.toString();
                    }
                });
            }
        });

        // The badge drawable is looked up by name. It is shown only when recomm equals 1.
        viewHolder.ivRecomm.setBackgroundResource(Utils.getDrawableId("reco"));
        viewHolder.ivRecomm.setVisibility(item.getRecomm() == 1 ? View.VISIBLE : View.GONE);

        // Shows the count stored in the item. A like response updates only the view, so a later
        // bind shows the item's count again.
        viewHolder.tvLikeCount.setText(String.valueOf(item.getLikeCnt()));

        // A recycled holder still has the previous tip's frames, so they are cleared before adding
        // new ones.
        viewHolder.llPhotoContainer.removeAllViews();

        if (item.getTipImgs() != null && item.getTipImgs().size() > 0) {
            for (int j = 0; j < item.getTipImgs().size(); j++) {
                TipImageDTO tipImage = item.getTipImgs().get(j);
                // At most three thumbnails; the third shows how many more there are
                if (j <= 2) {
                    View view = LayoutInflater.from(context).inflate(R.layout.view_tip_photo_frame, null);
                    final ImageView ivPhoto = view.findViewById(R.id.iv_photo);
                    TextView tvCount = view.findViewById(R.id.tv_photo_count);
                    // With 5 images, frames 0 to 2 are shown and the third one is labelled "+3" (5
                    // - 2).
                    if (item.getTipImgs().size() > 3 && j == 2) {
                        tvCount.setVisibility(View.VISIBLE);
                        tvCount.setText("+" + (item.getTipImgs().size() - 2));
                    }
                    Glide.with(context).applyDefaultRequestOptions(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).load(tipImage.getThumbnail()).into(ivPhoto);

                    // Stores the frame's index so the click opens the viewer at that image.
                    ivPhoto.setTag(R.id.iv_photo, j);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, PhotoActivity.class);
                            // The full image list is passed, so the viewer also reaches images
                            // that have no thumbnail here.
                            intent.putExtra("tipImages", item.getTipImgs());
                            intent.putExtra("position", (Integer) ivPhoto.getTag(R.id.iv_photo));
                            intent.putExtra("photo", true);
                            context.startActivity(intent);
                        }
                    });
                    viewHolder.llPhotoContainer.addView(view);
                }
            }
        }

        // Opens the viewer with a one-item list holding the writer image, which may differ from
        // the thumbnail shown.
        viewHolder.ivProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PhotoActivity.class);
                ArrayList<String> url = new ArrayList<>();
                url.add(item.getWriterImage());
                intent.putExtra("url", url);
                context.startActivity(intent);
            }
        });

        // A tip counts as the user's own when its writer device id equals this device's Android
        // id.
        if (Utils.getAndroidID().equals(item.getWriterDeviceId())) {
            viewHolder.llBack.setBackgroundResource(R.drawable.detail_comment_boxme);
            int padding = context.getResources().getDimensionPixelSize(R.dimen.dp10);
            viewHolder.llBack.setPadding(padding, padding, padding, padding);

            viewHolder.btnModify.setVisibility(View.VISIBLE);
            viewHolder.btnDelete.setVisibility(View.VISIBLE);
            // Opens the upload screen with the tip's seq, text and images. It is started for a
            // result on the hosting Activity with request code 1005.
            viewHolder.btnModify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, TravelTipUploadActivity.class);
                    intent.putExtra("pdId", String.valueOf(item.getSeq()));
                    intent.putExtra("content", item.getContent());
                    intent.putExtra("images", item.getTipImgs());
                    ((Activity) context).startActivityForResult(intent, 1005);
                }
            });
            // The seq goes on the button so the shared delete listener can tell which tip to
            // remove.
            viewHolder.btnDelete.setTag(item.getSeq());
            viewHolder.btnDelete.setOnClickListener(itemDeleteMyTipClickListener);
        } else {
            // Restores the look saved when the holder was created, because a recycled holder may
            // still carry own-tip styling.
            viewHolder.llBack.setBackgroundDrawable(viewHolder.backDefault);
            viewHolder.llBack.setPadding(viewHolder.backDefaultPadding[0], viewHolder.backDefaultPadding[1],
                    viewHolder.backDefaultPadding[2], viewHolder.backDefaultPadding[3]);
            viewHolder.btnModify.setVisibility(View.GONE);
            viewHolder.btnDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return tipDTO.size();
    }

    public class TravelTipViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_thumb)
        CircleImageView ivProfile;
        @BindView(R.id.tv_id)
        TextView tvId;
        @BindView(R.id.tv_tip)
        TextView tvTip;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.ll_photo_container)
        LinearLayout llPhotoContainer;
        @BindView(R.id.ll_like_parent)
        LinearLayout llLikeParent;
        @BindView(R.id.tv_like_count)
        TextView tvLikeCount;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.iv_recomm)
        ImageView ivRecomm;
        @BindView(R.id.tip_parent)
        LinearLayout llBack;
        @BindView(R.id.btn_modify)
        Button btnModify;
        @BindView(R.id.btn_delete)
        Button btnDelete;
        /**
         * Background from the layout, saved before any bind changes it.
         */
        Drawable backDefault;
        /**
         * Left, top, right and bottom padding, in that order, read from llBack as inflated.
         */
        int[] backDefaultPadding;

        public TravelTipViewHolder(View itemView) {
            super(itemView);
            // Binding must come first, because llBack is null until ButterKnife fills it.
            ButterKnife.bind(this, itemView);
            backDefault = llBack.getBackground();
            backDefaultPadding = new int[]{llBack.getPaddingLeft(), llBack.getPaddingTop(),
                    llBack.getPaddingRight(), llBack.getPaddingBottom()};
        }
    }
}
