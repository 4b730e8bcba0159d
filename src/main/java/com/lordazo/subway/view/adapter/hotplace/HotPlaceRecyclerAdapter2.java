/*
 * Shows hot place entries as row_hotplace rows, switching each row between a banner layout and a
 * normal layout with thumbnail, summary, counts, distance and a rank or recommended badge. Callers
 * set the list, the distance-sort flag and a shared row click listener; the Context is taken from
 * the parent in onCreateViewHolder and used for image loads, toasts and navigation. Tapping the
 * favorite box sends a request and sets the box and count from the reply. Tapping a banner or
 * review image goes through moveHotPlaceItemLink, which picks a screen from the item's link type.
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
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.BaseResponseInfo;
import com.lordazo.subway.network.vo.FavoriteAddedInfo;
import com.lordazo.subway.network.vo.HotPlaceInfo;
import com.lordazo.subway.util.NetworkUtil;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.etc.HybridUrl;
import com.lordazo.subway.view.activity.main.PlanActivity;
import com.lordazo.subway.view.activity.main.hotplace.HotPlaceActivity;
import com.lordazo.subway.view.activity.main.hotplace.hotplacelist.HotPlaceListActivity;
import com.lordazo.subway.view.activity.place.PlaceDetailActivity;
import com.lordazo.subway.view.activity.webview.InsideWebViewActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HotPlaceRecyclerAdapter2 extends RecyclerView.Adapter<HotPlaceRecyclerAdapter2.HotPlaceViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 until setHotPlaceList is called.
     */
    private ArrayList<HotPlaceInfo.Body.Hotplace.ProductList> hotPlaceList = new ArrayList<HotPlaceInfo.Body.Hotplace.ProductList>();
    private Context context;
    /**
     * When true, normal rows get no rank overlay; recommended badges are still shown.
     */
    private boolean isSortFromDistance = false;
    private View.OnClickListener itemClickListener;

    /**
     * The list is kept by reference and nothing is notified, so the caller has to refresh the
     * adapter after setting or changing it.
     */
    public void setHotPlaceList(ArrayList<HotPlaceInfo.Body.Hotplace.ProductList> hotPlaceList) {
        this.hotPlaceList = hotPlaceList;
    }

    /**
     * Takes effect only for rows bound after the call.
     */
    public void setSortFromDistance(boolean sortFromDistance) {
        isSortFromDistance = sortFromDistance;
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public HotPlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for onBindViewHolder and moveHotPlaceItemLink, which both need a Context; it is set
        // before any bind can happen.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_hotplace, parent, false);
        return new HotPlaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HotPlaceViewHolder holder, final int position) {
        final HotPlaceInfo.Body.Hotplace.ProductList item = hotPlaceList.get(position);
        // Any value other than "Y" counts as not favorited.
        boolean is_favor = (item.getFavorYn().equals("Y")) ? true : false;

        // The shared itemClickListener can read the row position back from the tag.
        holder.parent.setTag(position);
        holder.parent.setOnClickListener(itemClickListener);
        holder.checkFavor.setChecked(is_favor);
        holder.checkFavor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onClick runs after the box has toggled, so this is the state the user asked for.
                final boolean isCheck = holder.checkFavor.isChecked();

                // The same addFavoritesPlace call is made whether the box was checked or
                // unchecked; the count shown afterwards comes from the reply.
                Call<FavoriteAddedInfo> call = RetrofitClient.get2().addFavoritesPlace(StaticValue.user_memberId, item.getId());
                call.enqueue(new Callback<FavoriteAddedInfo>() {
                    @Override
                    public void onResponse(Call<FavoriteAddedInfo> call, Response<FavoriteAddedInfo> response) {
                        // A non-success HTTP status or an empty body puts the box back to its
                        // state before the tap.
                        if (!response.isSuccessful() || response.body() == null) {
                            holder.checkFavor.setChecked(!isCheck);
                            return;
                        }
                        holder.tvFavor.setText(String.valueOf(response.body().getBody().getFavorCnt()));
                        holder.checkFavor.setChecked(isCheck);
                        // Written back to the item so a later rebind shows the same state. On
                        // failure the checkbox goes back to its earlier state.
                        item.setFavorYn(isCheck ? "Y" : "N");
                        // A toast is shown only when the box ends up checked.
                        if (holder.checkFavor.isChecked()) {
                            Toast.makeText(context, R.string.bookmark_success, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<FavoriteAddedInfo> call, Throwable t) {
                        // A network or parse failure also puts the box back.
                        holder.checkFavor.setChecked(!isCheck);

                    }
                });
            }
        });
        // Hidden first because holders are reused; without this an icon from an earlier item would
        // stay on a row whose view type is not 02, 03 or 04.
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
            default:
        }

        holder.ivReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click report's reply is ignored, and navigation below starts right away
                // without waiting for it.
                Call<BaseResponseInfo> call = RetrofitClient.get2().sendBannerId(item.getBannerId(), StaticValue.user_memberId);
                call.enqueue(new Callback<BaseResponseInfo>() {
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

        // Rows whose type matches BANNER show only llBanner; the text, counts and rank views are
        // not updated for them.
        if (item.getType().equals(HotPlaceActivity.TYPE.BANNER.name())) {
            holder.llNormal.setVisibility(View.GONE);
            holder.llBanner.setVisibility(View.VISIBLE);

            // Replaced on each bind, so the listener always refers to the item now in this holder.
            holder.llBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moveHotPlaceItemLink(item);
                }
            });
            // Banner images are loaded with no disk and no memory cache, so each bind fetches them
            // again.
            Glide.with(context)
                    .applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true))
                    .load(item.getBannerImg())
                    .into(holder.ivBanner);
        } else {
            holder.llNormal.setVisibility(View.VISIBLE);
            holder.llBanner.setVisibility(View.GONE);

            // Thumbnails keep the fetched data on disk and in memory, so rebinding the same row
            // reuses them.
            Glide.with(context)
                    .applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                    .skipMemoryCache(false))
                    .load(item.getThumbImg())
                    .into(holder.ivThumb);
            holder.tvTitle.setText(item.getName());

            // The nearest station name is shown in a colored font, followed by the summary as
            // rendered HTML.
            holder.tvSummary.setText(Html.fromHtml("<font color='#5974ff'>" + item.getNearStationName() + " </font>" + item.getSummary()));
            // A count of 0 or less shows an empty label instead of "0".
            holder.tvFavor.setText(item.getFavCnt() > 0 ? String.valueOf(item.getFavCnt()) : "");
            holder.tvReply.setText(String.valueOf(item.getReplyCnt()));
            if (item.getDistance() > 0) {
                holder.tvDistance.setVisibility(View.VISIBLE);
                // Two decimals in the default locale, e.g. 1.234 gives "1.23km".
                holder.tvDistance.setText(String.format("%.2f", item.getDistance()) + "km");
            } else {
                // INVISIBLE rather than GONE, so the row keeps its layout when no distance is
                // known.
                holder.tvDistance.setVisibility(View.INVISIBLE);
                holder.tvDistance.setText("-");
            }

            // An empty banner image string hides the review image, which is also what opens the
            // banner link.
            if (item.getBannerImg().length() > 0) {
                holder.ivReview.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                        .skipMemoryCache(false))
                        .load(item.getBannerImg())
                        .into(holder.ivReview);
            } else holder.ivReview.setVisibility(View.GONE);

            // recommended items get a badge, the others a rank overlay counted from the last recommended/banner row
            if (item.getRecom() == 1 || item.getIsMRecom() == 1) {
                // Recommended rows also shift the ranks after them (countUnrankedBefore).
                holder.ivRank.setBackgroundResource(Utils.getDrawableId("hotplace_reco"));
            } else {
                // Cleared first, so a reused holder shows no old rank badge when none of the cases
                // below match or when sorting by distance.
                holder.ivRank.setBackgroundResource(0);
                if (!isSortFromDistance) {
                    // count is the number of banner and recommended rows before this position,
                    // so the rank does not depend on the order rows were bound. Example: banners
                    // at positions 0 and 1 give count 2. Position 2 then gets rank_1 and
                    // position 11 gets rank_10.
                    int count = countUnrankedBefore(position);
                    // The offset of position from count picks the badge: an offset of 0 gives
                    // rank_1, each step up gives the next one through rank_10 at offset 9.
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
                        // Past the tenth rank no overlay is shown.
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
     * Field names must match the binding class, which sets and clears each of these views.
     */
    public class HotPlaceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.hotplace_parent)
        RelativeLayout parent;
        @BindView(R.id.ll_normal) LinearLayout llNormal;
        @BindView(R.id.ll_banner) LinearLayout llBanner;
        @BindView(R.id.tv_hotplace_title) TextView tvTitle;
        @BindView(R.id.tv_hotplace_summary) TextView tvSummary;
        @BindView(R.id.tv_hotplace_star) TextView tvFavor;
        @BindView(R.id.tv_hotplace_reply) TextView tvReply;
        @BindView(R.id.tv_hotplace_distance) TextView tvDistance;
        @BindView(R.id.iv_review) ImageView ivReview;
        @BindView(R.id.iv_banner) ImageView ivBanner;
        @BindView(R.id.iv_hotplace_thumb) ImageView ivThumb;
        @BindView(R.id.iv_ranking) ImageView ivRank;
        @BindView(R.id.iv_type) ImageView ivType;
        @BindView(R.id.cb_hotplace_favor) CheckBox checkFavor;

        public HotPlaceViewHolder(View view) {
            super(view);
            // Fills the annotated fields from view; every listed id has to exist in row_hotplace
            // or binding throws.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Counts rows before position that are banners or recommended, since those take no rank. It
     * scans from 0 on each call, so the cost grows with position. Example: a banner at 0, a
     * recommended item at 1 and a normal item at 2 give 2 for position 2, so that item is ranked
     * first.
     */
    private int countUnrankedBefore(int position) {
        int n = 0;
        for (int i = 0; i < position; i++) {
            HotPlaceInfo.Body.Hotplace.ProductList p = hotPlaceList.get(i);
            if (p.getType().equals(HotPlaceActivity.TYPE.BANNER.name()) || p.getRecom() == 1 || p.getIsMRecom() == 1) n++;
        }
        return n;
    }

    private void moveHotPlaceItemLink(HotPlaceInfo.Body.Hotplace.ProductList item) {
        Intent intent = null;
        // An unknown link type matches no case, and the tap then does nothing.
        switch (item.getBannerLinkType()) {
            case "01":
                // Opens the link with a view intent, letting the system choose the app that
                // handles it.
                intent = new Intent("android.intent.action.VIEW", Uri.parse(item.getBannerLink()));
                context.startActivity(intent);
                break;
            case "02":
                intent = new Intent(context, PlaceDetailActivity.class);
                // The item id is sent as the place id for the detail screen.
                intent.putExtra("pdId", item.getId());
                context.startActivity(intent);
                break;
            case "03":
                intent = new Intent(context, InsideWebViewActivity.class);
                if (item.getBannerLink() != null) intent.putExtra("link_url", item.getBannerLink());
                // When both fields are set, the banner URL replaces the link under the same key.
                if (item.getBannerUrl() != null) intent.putExtra("link_url", item.getBannerUrl());
                context.startActivity(intent);
                break;
            case "04":
                intent = new Intent(context, InsideWebViewActivity.class);
                // Stays empty when neither field is longer than one character, and the web view
                // then gets an empty URL.
                String url = "";
                if (item.getBannerLink() != null && item.getBannerLink().length() > 1) {
                    intent.putExtra("seq", item.getBannerLink());
                    url = NetworkUtil.getBBSurl(context, item.getBannerLink(), Utils.getLangCode());
                }
                // As in case 03, a usable banner URL replaces anything taken from the banner link
                // for both seq and the URL.
                if (item.getBannerUrl() != null && item.getBannerUrl() != null && item.getBannerUrl().length() > 1) {
                    intent.putExtra("seq", item.getBannerUrl());
                    url = NetworkUtil.getBBSurl(context, item.getBannerUrl(), Utils.getLangCode());
                }
                intent.putExtra("link_url", url);
                // Tells the web view that the URL is a BBS page.
                intent.putExtra("bbs", true);
                context.startActivity(intent);
                break;
            case "05":
                intent = new Intent(context, HotPlaceListActivity.class);
                intent.putExtra("code", item.getBannerLinkThemeSeq());
                // The whole current list is passed as a Serializable extra, so its entries are
                // serialized with the intent.
                intent.putExtra("category", hotPlaceList);
                intent.putExtra("title", "");
                intent.putExtra("sort", item.getDefSortKey());
                context.startActivity(intent);
                break;
            case "M200":
                intent = new Intent(context, PlanActivity.class);
                context.startActivity(intent);
                break;
            case "M210":
                intent = new Intent(context, PlanActivity.class);
                // Each Mxxx type opens PlanActivity; the link URL is built by HybridUrl from the
                // item's schedule or tip sequence, or left out for M200.
                intent.putExtra("link_url", HybridUrl.getSchedule_(context, item.getScheduleSeq()));
                context.startActivity(intent);
                break;
            case "M311":
                intent = new Intent(context, PlanActivity.class);
                intent.putExtra("link_url", HybridUrl.getTripinfoTips(context, item.getTripTipSeq()));
                context.startActivity(intent);
                break;
            case "M300":
                intent = new Intent(context, PlanActivity.class);
                intent.putExtra("link_url", HybridUrl.getTripInfo(context));
                context.startActivity(intent);
                break;
        }
    }
}
