/*
 * Shows hot place entries in a RecyclerView, drawing each one either as a banner row or as a
 * normal place row with a thumbnail, counts, distance and a rank or recommendation badge. Callers
 * hand in the list, the distance-sort flag and a shared row click listener before binding. The
 * Context kept from the last created view holder is then used for image loading and for the
 * activities started on taps. Tapping the favourite box, a review image or a banner sends a
 * request through RetrofitClient. Banner and review taps then go to moveHotPlaceItemLink, which
 * picks a destination from the entry's link type.
 */
package com.lordazo.subway.view.adapter.hotplace;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.flurry.android.FlurryAgent;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.hotplace.HotPlaceProductDTO;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.BaseResponseInfo;
import com.lordazo.subway.network.vo.FavoriteAddedInfo;
import com.lordazo.subway.util.NetworkUtil;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.etc.HybridUrl;
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.view.activity.main.PlanActivity;
import com.lordazo.subway.view.activity.main.hotplace.HotPlaceActivity;
import com.lordazo.subway.view.activity.main.hotplace.hotplacelist.HotPlaceListActivity;
import com.lordazo.subway.view.activity.place.PlaceDetailActivity;
import com.lordazo.subway.view.activity.webview.InsideWebViewActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HotPlaceRecyclerAdapter extends RecyclerView.Adapter<HotPlaceRecyclerAdapter.HotPlaceViewHolder> {

    /**
     * Rows in display order; position indexes straight into this list and getItemCount reports its
     * size. It starts empty so the adapter can be attached before data arrives.
     */
    private ArrayList<HotPlaceProductDTO> hotPlaceList = new ArrayList<>();
    private View.OnClickListener itemClickListener;
    /**
     * Taken from the parent in onCreateViewHolder, so it is null until the first holder is
     * created; every bind and link move runs after that point.
     */
    private Context context;

    /**
     * When true, normal rows get no numbered rank badge, while recommended rows still get theirs.
     */
    private boolean isSortFromDistance = false;

    /**
     * Keeps the caller's list by reference without copying it or notifying the RecyclerView, so
     * the caller must request a refresh after swapping or changing it.
     */
    public void setHotPlaceList(ArrayList<HotPlaceProductDTO> hotPlaceList) {
        this.hotPlaceList = hotPlaceList;
    }

    public void setSortFromDistance(boolean sortFromDistance) {
        isSortFromDistance = sortFromDistance;
    }

    /**
     * One listener is shared by every row's root view; onBindViewHolder tags that view with its
     * position so the listener can tell rows apart.
     */
    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public HotPlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_hotplace, parent, false);
        return new HotPlaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HotPlaceViewHolder holder, int position) {
        // The favourite flag must be non-null, and only the exact string Y counts as favoured.
        final HotPlaceProductDTO item = hotPlaceList.get(position);
        boolean isFavor = item.getFavorYn().equals("Y");

        // The tag holds the position at bind time and is reset on every bind, because holders are
        // recycled.
        holder.parent.setTag(position);
        holder.parent.setOnClickListener(itemClickListener);
        holder.checkFavor.setChecked(isFavor);
        holder.checkFavor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FlurryAgent.logEvent("POI_즐겨찾기");
                // A CheckBox toggles itself before its click listener runs, so this captures the
                // state the user just chose. The empty-body path and the failure path both revert
                // the box to the opposite state.
                final boolean isCheck = holder.checkFavor.isChecked();
                // The same request is sent whether the box was just checked or unchecked.
                RetrofitClient.get2().addFavoritesPlace(StaticValue.user_memberId, item.getId())
                        .enqueue(new Callback<FavoriteAddedInfo>() {
                            @Override
                            public void onResponse(Call<FavoriteAddedInfo> call, Response<FavoriteAddedInfo> response) {
                                if (response.body() == null) {
                                    holder.checkFavor.setChecked(!isCheck);
                                    return;
                                }
                                String favorCnt = Integer.toString(response.body().getBody().getFavorCnt());
                                LogUtil.d("onResponse:" + favorCnt);

                                // On success the count shown comes from the server. The choice is
                                // written back into the item so that rebinding the row after
                                // scrolling keeps it.
                                holder.tvFavor.setText(String.valueOf(response.body().getBody().getFavorCnt()));
                                holder.checkFavor.setChecked(isCheck);
                                item.setFavorYn(isCheck ? "Y":"N");
                                if (holder.checkFavor.isChecked()) {
                                    Toast.makeText(context, R.string.bookmark_success, Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<FavoriteAddedInfo> call, Throwable t) {
                                holder.checkFavor.setChecked(!isCheck);
                            }
                        });
            }
        });

        // Hidden first because a recycled holder may still show the icon of another entry; view
        // types other than the three below leave it hidden.
        holder.ivType.setVisibility(View.GONE);
        switch (item.getViewType()) {
            case "02":
                holder.ivType.setVisibility(View.VISIBLE);
                holder.ivType.setBackgroundResource(R.drawable.gif_icon_b);
                break;

            case "03":
                holder.ivType.setVisibility(View.VISIBLE);
                holder.ivType.setBackgroundResource(R.drawable.vr_360);
                break;

            case "04":
                holder.ivType.setVisibility(View.VISIBLE);
                holder.ivType.setBackgroundResource(R.drawable.video_play);
                break;
        }

        // The banner id is reported without waiting for or checking the reply, and navigation
        // follows immediately.
        holder.ivReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                RetrofitClient.get2().sendBannerId(item.getBannerId(), StaticValue.user_memberId).enqueue(new Callback<BaseResponseInfo>() {
                    @Override
                    public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {

                    }

                    @Override
                    public void onFailure(Call<BaseResponseInfo> call, Throwable t) {

                    }
                });

                moveHotPlaceItemLink(item);

            }
        });

        // Banner rows show only the banner layout and normal rows only the normal one. Both
        // branches set both visibilities so that recycled holders switch cleanly between kinds.
        if(item.getType().equals(HotPlaceActivity.TYPE.BANNER.name())) {
            holder.llNormal.setVisibility(View.GONE);
            holder.llBanner.setVisibility(View.VISIBLE);

            holder.llBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   FlurryAgent.logEvent(item.getName());

                    // Reported fire-and-forget like the review tap, but through the get() client
                    // rather than get2().
                    RetrofitClient.get().sendBannerClick(StaticValue.user_memberId, "12", item.getBannerId()).enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {

                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {

                        }
                    });
                    moveHotPlaceItemLink(item);
                }
            });

            // Banner images skip both the disk and memory caches, so each bind fetches the image
            // anew; thumbnails and review images below keep cached source data.
            Glide.with(context)
                    .applyDefaultRequestOptions(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true) ).
                    load(item.getBannerImg())
                    .into(holder.ivBanner);
        } else {
            holder.llNormal.setVisibility(View.VISIBLE);
            holder.llBanner.setVisibility(View.GONE);

            Glide.with(context)
                    .applyDefaultRequestOptions(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .skipMemoryCache(false) ).
                    load(item.getThumbImg())
                    .into(holder.ivThumb);
            holder.tvTitle.setText(item.getName());
            // The station name is wrapped in a colour tag and followed by a space and the summary.
            // The whole string is parsed as HTML, so any markup in the summary is rendered too.
            holder.tvSummary.setText(Html.fromHtml("<font color='#5974ff'>" + item.getNearStationName() + " </font>" + item.getSummary()));

            // A favourite count of zero or less shows as empty text, while the reply count always
            // shows, including 0.
            holder.tvFavor.setText(item.getFavCnt() > 0 ? String.valueOf(item.getFavCnt()):"");
            holder.tvReply.setText(String.valueOf(item.getReplyCnt()));
            holder.tvDistance.setVisibility(View.VISIBLE);
            holder.tvDistance.setText(Utils.conv(item.getDistance()));

            // The banner image string must be non-null here; an empty string hides the review
            // image.
            if (item.getBannerImg().length() > 0) {
                holder.ivReview.setVisibility(View.VISIBLE);
                Glide.with(context).applyDefaultRequestOptions(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .skipMemoryCache(false))
                        .load(item.getBannerImg())
                        .into(holder.ivReview);
            } else {
                holder.ivReview.setVisibility(View.GONE);
            }

            // Cleared first so a recycled holder cannot keep a stale badge. With distance sorting
            // on, a row that is not recommended ends with no badge.
            holder.ivRank.setBackgroundResource(0);
            if(item.getRecom() == 1 || item.getIsMRecom() == 1) {
                holder.ivRank.setBackgroundResource(Utils.getDrawableId("hotplace_reco"));
            } else {
                // The rank offset is position minus the banner and recommended rows above it.
                // Example: for the list banner, normal, recommended, normal, position 1 has count
                // 1 and gets rank_1, and position 3 has count 2 and gets rank_2.
                if(!isSortFromDistance) {
                    // The banner and recommended rows before this one, counted from the list.
                    int count = 0;
                    for (int i = 0; i < position; i++) {
                        HotPlaceProductDTO prev = hotPlaceList.get(i);
                        if (prev.getType().equals(HotPlaceActivity.TYPE.BANNER.name())
                                || prev.getRecom() == 1 || prev.getIsMRecom() == 1) {
                            count++;
                        }
                    }
                    // Offsets 0 through 9 map to rank_1 through rank_10, each drawable looked up
                    // by name.
                    if (position == count) {
                        holder.ivRank.setBackgroundResource(Utils.getDrawableId("rank_1"));
                    } else if (position == count + 1) {
                        holder.ivRank.setBackgroundResource(Utils.getDrawableId("rank_2"));
                    } else if (position == count + 2) {
                        holder.ivRank.setBackgroundResource(Utils.getDrawableId("rank_3"));
                    } else if (position == count + 3) {
                        holder.ivRank.setBackgroundResource(Utils.getDrawableId("rank_4"));
                    } else if (position == count + 4) {
                        holder.ivRank.setBackgroundResource(Utils.getDrawableId("rank_5"));
                    } else if (position == count + 5) {
                        holder.ivRank.setBackgroundResource(Utils.getDrawableId("rank_6"));
                    } else if (position == count + 6) {
                        holder.ivRank.setBackgroundResource(Utils.getDrawableId("rank_7"));
                    } else if (position == count + 7) {
                        holder.ivRank.setBackgroundResource(Utils.getDrawableId("rank_8"));
                    } else if (position == count + 8) {
                        holder.ivRank.setBackgroundResource(Utils.getDrawableId("rank_9"));
                    } else if (position == count + 9) {
                        holder.ivRank.setBackgroundResource(Utils.getDrawableId("rank_10"));
                    } else {
                        // Past the tenth rank the badge is removed.
                        holder.ivRank.setBackgroundResource(0);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return hotPlaceList.size();
    }

    /**
     * Chooses the destination from the banner link type and relies on context set in
     * onCreateViewHolder. A type not listed starts nothing.
     */
    private void moveHotPlaceItemLink(HotPlaceProductDTO dto) {
        switch (dto.getBannerLinkType()) {
            case "01":
                // The link goes out with ACTION_VIEW, so whichever installed app handles that URI
                // receives it. The intent variable declared here is reused by the later cases,
                // since the whole switch shares one scope.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(dto.getBannerLink()));
                context.startActivity(intent);
                break;

            case "02":
                intent = new Intent(context, PlaceDetailActivity.class);
                intent.putExtra("pdId", dto.getId());
                context.startActivity(intent);
                break;

            case "03":
                intent = new Intent(context, InsideWebViewActivity.class);
                // Both writes use the same key, so when the link and the URL are both non-null the
                // URL wins; when both are null the extra is absent.
                if(dto.getBannerLink() != null) {
                    intent.putExtra("link_url", dto.getBannerLink());
                }
                if(dto.getBannerUrl() != null) {
                    intent.putExtra("link_url", dto.getBannerUrl());
                }
                context.startActivity(intent);
                break;

            case "04":
                intent = new Intent(context, InsideWebViewActivity.class);
                String link = "";
                // A value must be longer than one character to count. The URL again overrides the
                // link, and when neither qualifies the activity gets an empty link_url plus the
                // bbs flag.
                if(dto.getBannerLink() != null && dto.getBannerLink().length() > 1) {
                    intent.putExtra("seq", dto.getBannerLink());
                    link = NetworkUtil.getBBSurl(context, dto.getBannerLink(), Utils.getLangCode());
                }
                if(dto.getBannerUrl() != null && dto.getBannerUrl() != null && dto.getBannerUrl().length() > 1) {
                    intent.putExtra("seq", dto.getBannerUrl());
                    link = NetworkUtil.getBBSurl(context, dto.getBannerUrl(), Utils.getLangCode());
                }
                intent.putExtra("link_url", link);
                intent.putExtra("bbs", true);
                context.startActivity(intent);
                break;

            case "05":
                intent = new Intent(context, HotPlaceListActivity.class);
                intent.putExtra("code", dto.getBannerLinkThemeSeq());
                // Passes the adapter's whole current list as a Serializable extra, together with
                // the entry's theme and default sort key and an empty title.
                intent.putExtra("category",hotPlaceList);
                intent.putExtra("title", "");
                intent.putExtra("sort", dto.getDefSortKey());
                context.startActivity(intent);
                break;

            // Opens the plan screen with no link, whereas the next three types pass a link_url
            // built by HybridUrl.
            case "M200":
                intent = new Intent(context, PlanActivity.class);
                context.startActivity(intent);
                break;

            case "M210":
                intent = new Intent(context, PlanActivity.class);
                intent.putExtra("link_url", HybridUrl.getSchedule_(context, dto.getScheduleSeq()));
                context.startActivity(intent);
                break;

            case "M311":
                intent = new Intent(context, PlanActivity.class);
                intent.putExtra("link_url", HybridUrl.getTripinfoTips(context, dto.getTripTipSeq()));
                context.startActivity(intent);
                break;

            case "M300":
                intent = new Intent(context, PlanActivity.class);
                intent.putExtra("link_url", HybridUrl.getTripInfo(context));
                context.startActivity(intent);
                break;
        }
    }

    /**
     * Holder fields are package-visible so the generated binding class can assign and clear them.
     */
    public class HotPlaceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_hotplace_favor) CheckBox checkFavor;
        @BindView(R.id.iv_type) ImageView ivType;
        @BindView(R.id.iv_ranking) ImageView ivRank;
        @BindView(R.id.iv_hotplace_thumb) ImageView ivThumb;
        @BindView(R.id.iv_banner) ImageView ivBanner;
        @BindView(R.id.iv_review) ImageView ivReview;
        @BindView(R.id.tv_hotplace_distance) TextView tvDistance;
        @BindView(R.id.tv_hotplace_reply) TextView tvReply;
        @BindView(R.id.tv_hotplace_star) TextView tvFavor;
        @BindView(R.id.tv_hotplace_summary) TextView tvSummary;
        @BindView(R.id.tv_hotplace_title) TextView tvTitle;
        @BindView(R.id.ll_banner) LinearLayout llBanner;
        @BindView(R.id.ll_normal)LinearLayout llNormal;
        @BindView(R.id.hotplace_parent) RelativeLayout parent;

        public HotPlaceViewHolder(View view) {
            super(view);
            // Fills the annotated fields through the generated binding. The returned Unbinder is
            // not kept, so the view references live as long as the holder.
            ButterKnife.bind(this, view);
        }
    }
}
