/*
 * Binds a list of hot-place rows for a ListView. Each row is either a full-width banner image or a
 * normal place card with a thumbnail, summary, counts, distance and a rank or recommendation
 * badge. getView chooses the section for each row. A tap on a banner or review image goes through
 * link, which routes by the row's link type to a browser, an in-app screen, or back to the host
 * through HotPlaceAdapterCallback. Favorite toggles write the server's answer back into the shared
 * DTO, so later binds of that row show it. Rank badges depend on how many banner and recommended
 * rows come before each position.
 */
package com.lordazo.subway.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.hotplace.HotPlaceProductDTO;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.BaseResponseInfo;
import com.lordazo.subway.network.vo.FavoriteAddedInfo;
import com.lordazo.subway.util.NetworkUtil;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.etc.HybridUrl;
import com.lordazo.subway.view.activity.main.PlanActivity;
import com.lordazo.subway.view.activity.main.hotplace.HotPlaceActivity;
import com.lordazo.subway.view.activity.place.PlaceDetailActivity;
import com.lordazo.subway.view.activity.webview.InsideWebViewActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HotPlaceAdapter extends BaseAdapter {

    /**
     * When true, non-recommended rows never get a rank badge; their badge background is only
     * cleared.
     */
    boolean isSortFromDistance;
    private Context mCtx;
    /**
     * Backing rows, held by reference as passed in; getView reads them by position, and the
     * favorite callbacks change their items in place.
     */
    private ArrayList<HotPlaceProductDTO> mlist;
    // number of banner / recommended rows seen so far; shifts the ranking index
    private int count = 0;
    /**
     * Receives taps on link type "05" so the host screen can reload by theme and sort key.
     */
    private HotPlaceAdapterCallback callback;

    public HotPlaceAdapter(Context mCtx, ArrayList<HotPlaceProductDTO> list, boolean isSortFromDistance, HotPlaceAdapterCallback callback) {

        this.mCtx = mCtx;
        this.mlist = list;
        this.isSortFromDistance = isSortFromDistance;
        this.callback = callback;
    }


    /**
     * Routes a tap by the row's banner link type; an unknown type does nothing, and the string
     * switch needs a non-null type. The M-codes all open PlanActivity: M210 and M311 pass a URL
     * built from a schedule or trip-tip sequence, M300 passes a fixed trip-info URL, and M200
     * passes no URL.
     */
    private void link(HotPlaceProductDTO dto) {

        switch (dto.getBannerLinkType()) {


            case "01":
                // The intent declared here is in scope for the whole switch body, which is why the
                // later M-cases assign to it without declaring it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(dto.getBannerLink()));
                mCtx.startActivity(intent);
                break;
            case "02":
                // Opens the place detail screen keyed by the row's own id, not by its link field.
                Intent intent_02 = new Intent(mCtx, PlaceDetailActivity.class);
                intent_02.putExtra("pdId", dto.getId());
                mCtx.startActivity(intent_02);
                break;

            case "03":
                Intent intent3 = new Intent(mCtx, InsideWebViewActivity.class);

                if (dto.getBannerLink() != null) {
                    intent3.putExtra("link_url", dto.getBannerLink());
                }

                 // Put after the link extra under the same key, so when both fields are set the
                 // banner URL wins.
                 if (dto.getBannerUrl() != null) {
                    intent3.putExtra("link_url", dto.getBannerUrl());
                }

                mCtx.startActivity(intent3);
                break;
            case "04":
                Intent intent4 = new Intent(mCtx, InsideWebViewActivity.class);
                String link_url = "";
                // Only values longer than one character count here; the value is sent as "seq" and
                // is also turned into a board URL for the current language code.
                if (dto.getBannerLink() != null && dto.getBannerLink().length()>1) {
                    intent4.putExtra("seq", dto.getBannerLink());
                    link_url = NetworkUtil.getBBSurl(mCtx, dto.getBannerLink(), Utils.getLangCode());
                }

                // Checked second, so a usable banner URL overrides the link value for both extras;
                // if neither qualifies, link_url keeps its initial value.
                if (dto.getBannerUrl() != null) {

                    if(dto.getBannerUrl() != null && dto.getBannerUrl().length()>1) {
                        intent4.putExtra("seq", dto.getBannerUrl());
                        link_url = NetworkUtil.getBBSurl(mCtx, dto.getBannerUrl(), Utils.getLangCode());
                    }
                }



                intent4.putExtra("link_url", link_url);
                intent4.putExtra("bbs", true);
                mCtx.startActivity(intent4);
                break;
            case "05":

                // No screen is started here; the host gets the theme sequence and the default sort
                // key and decides what to reload.
                callback.reset(dto.getBannerLinkThemeSeq(), dto.getDefSortKey());
                break;
            case "M200":
                intent = new Intent(mCtx, PlanActivity.class);
                mCtx.startActivity(intent);
                break;
            case "M210":
                intent = new Intent(mCtx, PlanActivity.class);
                intent.putExtra("link_url", HybridUrl.getSchedule_(mCtx, dto.getScheduleSeq()));
                mCtx.startActivity(intent);
                break;
            case "M311":
                intent = new Intent(mCtx, PlanActivity.class);
                intent.putExtra("link_url", HybridUrl.getTripinfoTips(mCtx, dto.getTripTipSeq()));
                mCtx.startActivity(intent);
                break;
            case "M300":
                intent = new Intent(mCtx, PlanActivity.class);
                intent.putExtra("link_url", HybridUrl.getTripInfo(mCtx));
                mCtx.startActivity(intent);
                break;

        }

    }


    /**
     * Counts the rows before position that are banners or have either recommendation flag equal to
     * 1; a row that matches several conditions counts once. It scans linearly on every bind, so
     * the cost grows with position. Example: rows [banner, place, recommended, place] and position
     * 3 give 2.
     */
    private int countBannerAndRecomBefore(int position) {
        int n = 0;
        for (int i = 0; i < position; i++) {
            HotPlaceProductDTO dto = mlist.get(i);
            if (dto.getType().equals(HotPlaceActivity.TYPE.BANNER.name()) || dto.getRecom() == 1 || dto.getIsMRecom() == 1) n++;
        }
        return n;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id follows the slot, not the item, when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        final HotPlaceProductDTO item = mlist.get(position);
        // Recomputed from scratch on each bind, because ListView binds rows in any order and a
        // running total would drift when scrolling back up.
        count = countBannerAndRecomBefore(position);

        final View view ;

        // Reuses the recycled row when one is given, so every piece of row state set below has to
        // be reset explicitly.
        if (convertView == null) {
            view = LayoutInflater.from(mCtx).inflate(R.layout.row_hotplace, null);
        } else {
            view = convertView;
        }

        final LinearLayout ll_normal = (LinearLayout) view.findViewById(R.id.ll_normal);
        final LinearLayout ll_banner = (LinearLayout) view.findViewById(R.id.ll_banner);
        final TextView tvTitle = (TextView) view.findViewById(R.id.tv_hotplace_title);
        final TextView tvSummary = (TextView) view.findViewById(R.id.tv_hotplace_summary);
        final TextView tvFavor = (TextView) view.findViewById(R.id.tv_hotplace_star);
        final TextView tvReply = (TextView) view.findViewById(R.id.tv_hotplace_reply);
        final TextView tvDistance = (TextView) view.findViewById(R.id.tv_hotplace_distance);
        final ImageView ivReview = (ImageView) view.findViewById(R.id.iv_review);
        final CheckBox cbFavor = (CheckBox) view.findViewById(R.id.cb_hotplace_favor);
        final ImageView ivBanner = (ImageView) view.findViewById(R.id.iv_banner);
        final ImageView ivThumb = (ImageView) view.findViewById(R.id.iv_hotplace_thumb);
        final ImageView rankImage = (ImageView) view.findViewById(R.id.iv_ranking);

        final ImageView iv_type = (ImageView) view.findViewById(R.id.iv_type);


        // Both sections are hidden first and exactly one is shown again below, so a recycled
        // banner row does not keep its banner.
        ll_normal.setVisibility(View.GONE);
        ll_banner.setVisibility(View.GONE);

        if (item.getFavorYn().equals("Y")) cbFavor.setChecked(true);
        else cbFavor.setChecked(false);

        // The tag marks which item this checkbox currently shows; the async callbacks compare it
        // with their captured item and skip UI updates once the row has been recycled for another
        // item.
        cbFavor.setTag(item);
        cbFavor.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Both branches send the same request and handle the reply the same way; the count
                // the server returns decides the new state, not the checkbox.
                if (cbFavor.isChecked()) {
                    RetrofitClient.get2().addFavoritesPlace(StaticValue.user_memberId, item.getId()).enqueue(new Callback<FavoriteAddedInfo>() {
                        @Override
                        public void onResponse(Call<FavoriteAddedInfo> call, Response<FavoriteAddedInfo> response) {

                            // No body: the checkbox is restored from the item's last known
                            // favorite flag, which undoes the visual toggle of the click.
                            if (response.body() == null) {
                                if (v.getTag() == item) ((CheckBox) v).setChecked(item.getFavorYn().equals("Y"));
                                return;
                            }
                            // Added means the count went up. Example: favCnt 4 and a server count
                            // of 5 give added true, a checked box and favorYn Y; a server count of
                            // 3 gives false and N.
                            final boolean added = item.getFavCnt() < response.body().getBody().getFavorCnt();
                            if (v.getTag() == item) ((CheckBox) v).setChecked(added);

                            // The item is updated even when the row has been recycled, so the next
                            // bind of this item shows the new values.
                            item.setFavCnt(response.body().getBody().getFavorCnt());
                            // tvFavor belongs to the same row as the checkbox, so the tag check on
                            // the checkbox also guards this text.
                            if (v.getTag() == item) tvFavor.setText(String.valueOf(response.body().getBody().getFavorCnt()));
                            item.setFavorYn(added ? "Y" : "N");
                        }

                        @Override
                        public void onFailure(Call<FavoriteAddedInfo> call, Throwable t) {
                            // A network failure rolls the checkbox back to the stored flag.
                            if (v.getTag() == item) ((CheckBox) v).setChecked(item.getFavorYn().equals("Y"));
                        }
                    });
                } else {
                    RetrofitClient.get2().addFavoritesPlace(StaticValue.user_memberId, item.getId()).enqueue(new Callback<FavoriteAddedInfo>() {
                        @Override
                        public void onResponse(Call<FavoriteAddedInfo> call, Response<FavoriteAddedInfo> response) {
                            if (response.body() == null) {
                                if (v.getTag() == item) ((CheckBox) v).setChecked(item.getFavorYn().equals("Y"));
                                return;
                            }
                            final boolean added = item.getFavCnt() < response.body().getBody().getFavorCnt();
                            if (v.getTag() == item) ((CheckBox) v).setChecked(added);
                            item.setFavCnt(response.body().getBody().getFavorCnt());
                            if (v.getTag() == item) tvFavor.setText(String.valueOf(response.body().getBody().getFavorCnt()));
                            item.setFavorYn(added ? "Y" : "N");
                        }

                        @Override
                        public void onFailure(Call<FavoriteAddedInfo> call, Throwable t) {
                            if (v.getTag() == item) ((CheckBox) v).setChecked(item.getFavorYn().equals("Y"));
                        }
                    });
                }
            }
        });

        if (item.getFavorYn().equals("Y")) cbFavor.setChecked(true);
        else cbFavor.setChecked(false);

        // Hidden on every bind so a recycled row drops an old media icon; types 00 and 01 and
        // unknown values show none.
        iv_type.setVisibility(View.GONE);
        switch (item.getViewType()) {
            case "00":
                break;
            case "01":
                break;
            case "02":
                iv_type.setVisibility(View.VISIBLE);
                iv_type.setBackgroundResource(R.drawable.gif_icon_b);
                break;
            case "03":
                iv_type.setVisibility(View.VISIBLE);
                iv_type.setBackgroundResource(R.drawable.vr_360);
                break;
            case "04":
                iv_type.setVisibility(View.VISIBLE);
                iv_type.setBackgroundResource(R.drawable.video_play);
                break;
        }


        ivReview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {


                // Sends the banner-id report without using its reply; link runs right away on the
                // calling thread and does not wait for it.
                new Thread(new Runnable() {


                    public void run() {

                        RetrofitClient.get2().sendBannerId(item.getBannerId(), StaticValue.user_memberId).enqueue(new Callback<BaseResponseInfo>() {
                            @Override
                            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {

                            }

                            @Override
                            public void onFailure(Call<BaseResponseInfo> call, Throwable t) {

                            }
                        });

                    }


                }).start();

                link(item);


            }
        });

        // Rows are classed by comparing the type string with the BANNER enum name.
        if (item.getType().equals(HotPlaceActivity.TYPE.BANNER.name())) {
            ll_banner.setVisibility(View.VISIBLE);

            ll_banner.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {

                    link(item);

                }
            });


            // Banner images skip both the disk and the memory cache, so each bind loads them
            // again.
            Glide.with(mCtx)
                    .applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                    .load(item.getBannerImg()).into(ivBanner);
            // This counter is recomputed from the list at the start of every bind. The rank
            // positions below depend on it.
            count++;
        } else {
            ll_normal.setVisibility(View.VISIBLE);

            // Thumbnails cache the fetched source data on disk and keep memory caching on, unlike
            // banners.
            Glide.with(mCtx)
                    .applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).skipMemoryCache(false))
                    .load(item.getThumbImg()).into(ivThumb);


            tvTitle.setText(item.getName());


            // The nearest station name is shown in a colored font ahead of the summary, and the
            // whole string is parsed as HTML.
            tvSummary.setText(Html.fromHtml("<font color='#5974ff'>" + item.getNearStationName() + " </font>" + item.getSummary()));
            // A count of zero or less shows as empty text instead of a number.
            tvFavor.setText(String.valueOf(item.getFavCnt() > 0 ? String.valueOf(item.getFavCnt()) : ""));

            tvReply.setText(String.valueOf(item.getReplyCnt()));
            // A distance of zero or less hides the text but keeps its space, because INVISIBLE is
            // used rather than GONE.
            if (item.getDistance() > 0.0) {
                tvDistance.setVisibility(View.VISIBLE);
                tvDistance.setText(Utils.conv(item.getDistance()));
            }
            else tvDistance.setVisibility(View.INVISIBLE);
            // A normal row with a banner image shows it as a tappable review image; an empty
            // string hides it.
            if (item.getBannerImg().length() > 0) {
                ivReview.setVisibility(View.VISIBLE);

                Glide.with(mCtx)
                        .applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).skipMemoryCache(false))
                        .load(item.getBannerImg()).into(ivReview);
            } else ivReview.setVisibility(View.GONE);


            // Recommended rows get the recommendation badge instead of a rank.
            if (item.getRecom() == 1 || item.getIsMRecom() == 1) {
                rankImage.setBackgroundResource(Utils.getDrawableId("hotplace_reco"));
                count++;
            } else {
                if (!isSortFromDistance) {


                    // The rank is position minus the preceding banner and recommended rows, plus
                    // one, for ranks 1 to 10. Example: position 5 with count 2 matches count + 3
                    // and shows rank_4.
                    if (position == count)
                        rankImage.setBackgroundResource(Utils.getDrawableId("rank_1"));
                    else if (position == count + 1)
                        rankImage.setBackgroundResource(Utils.getDrawableId("rank_2"));
                    else if (position == count + 2)
                        rankImage.setBackgroundResource(Utils.getDrawableId("rank_3"));
                    else if (position == count + 3)
                        rankImage.setBackgroundResource(Utils.getDrawableId("rank_4"));
                    else if (position == count + 4)
                        rankImage.setBackgroundResource(Utils.getDrawableId("rank_5"));
                    else if (position == count + 5)
                        rankImage.setBackgroundResource(Utils.getDrawableId("rank_6"));
                    else if (position == count + 6)
                        rankImage.setBackgroundResource(Utils.getDrawableId("rank_7"));
                    else if (position == count + 7)
                        rankImage.setBackgroundResource(Utils.getDrawableId("rank_8"));
                    else if (position == count + 8)
                        rankImage.setBackgroundResource(Utils.getDrawableId("rank_9"));
                    else if (position == count + 9)
                        rankImage.setBackgroundResource(Utils.getDrawableId("rank_10"));
                    else {
                        // Rows past rank 10 get no badge; resource 0 removes any background left
                        // over from recycling.
                        count = 0;
                        rankImage.setBackgroundResource(0);
                    }
                } else {
                    // Distance sorting shows no rank, and the background is cleared for recycled
                    // rows.
                    rankImage.setBackgroundResource(0);
                }
            }
        }

        return view;

    }


    /**
     * Host hook that link calls for type "05" with the banner's theme sequence and default sort
     * key.
     */
    public interface HotPlaceAdapterCallback {

        public void reset(String themeSeq, String defSortKey);
    }


}
