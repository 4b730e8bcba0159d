/*
 * Feeds a ranked list of spots to a ListView, with a rank badge on each of the first ten rows.
 * When viewType is 3, rows come from the hot-place list supplied through setSearchRecommandHot.
 * Each of those rows shows a cached thumbnail, title, summary and distance, and its route button
 * records the search and opens the route screen with the place as destination. Otherwise counts
 * and items come from the RecommendSpotDTO list given to the first constructor, and getView sets
 * only the rank badge. The tab id given to the second constructor picks the search codes sent with
 * a route request.
 */
package com.lordazo.subway.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.flurry.android.FlurryAgent;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.poi.RecommendSpotDTO;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.BaseResponseInfo;
import com.lordazo.subway.network.vo.SearchHotPlaceListInfo;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.view.activity.route.RouteActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecommendSpotAdapter extends BaseAdapter {
	private Context mCtx;
	private ArrayList<RecommendSpotDTO> mList;
	ImageLoader loader;
	DisplayImageOptions options;
	private String nowTabId;
	private Context mContext;

	/**
	 * Only the value 3 is ever checked; it switches the row source from mList to hotPlacelist. The
	 * first constructor leaves it at 0.
	 */
	private int viewType;
	ArrayList<SearchHotPlaceListInfo.Body.Hotplace> hotPlacelist;

	public RecommendSpotAdapter(Context context, ArrayList<RecommendSpotDTO> list, ImageLoader loader, DisplayImageOptions options) {
		this.mCtx = context;
		this.mList = list;
		this.loader = loader;
		this.options = options;
	}

	/**
	 * Leaves mList null, so with this constructor getCount and getItem work only when viewType is
	 * 3 and setSearchRecommandHot has supplied hotPlacelist.
	 */
	public RecommendSpotAdapter(Context context, ImageLoader loader, DisplayImageOptions options, int viewType, String nowTabId) {
		this.mCtx = context;
		this.loader = loader;
		this.options = options;
		this.viewType = viewType;
		this.nowTabId = nowTabId;
	}

	/**
	 * Replaces the viewType 3 row source and the display options without calling
	 * notifyDataSetChanged, so rows change on screen only after the caller triggers a refresh.
	 */
	public void setSearchRecommandHot(ArrayList<SearchHotPlaceListInfo.Body.Hotplace> hotPlacelist, DisplayImageOptions options){
		LogUtil.d("");
		this.hotPlacelist = hotPlacelist;
		this.options = options;
	}

	@Override
	public int getCount() {
		if(viewType == 3){
			return hotPlacelist.size();
		}else {
			return mList.size();
		}
	}

	@Override
	public Object getItem(int position) {
		if(viewType == 3){
			return hotPlacelist.get(position);
		} else {
			return mList.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Two view types are declared, but every row reports type 0, so all rows share one recycled
	 * pool and one layout.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		int itemViewType = 0;
		return itemViewType;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The parent's context is kept for starting RouteActivity from the click listener; mCtx is
		// used for inflating and for image loading.
		mContext = parent.getContext();
		ViewHolder holder;
		// Child views are looked up once per inflated row and cached in its tag; recycled rows
		// reuse that holder.
		if (convertView == null) {
			convertView = LayoutInflater.from(mCtx).inflate(R.layout.row_recommend_spot, null);
			holder = new ViewHolder();
			holder.ivThumb = (ImageView) convertView.findViewById(R.id.iv_thumb);
			holder.ivType = (ImageView) convertView.findViewById(R.id.iv_type);
			holder.iv_ranking = (ImageView) convertView.findViewById(R.id.iv_ranking);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
			holder.tvDistance = (TextView) convertView.findViewById(R.id.tv_distance);
			holder.ib_find_route = (TextView) convertView.findViewById(R.id.ib_find_route);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		// Positions 0 to 9 get the badges rank_1 to rank_10. Position 12, for example, falls to
		// the last branch, which clears the background with resource 0 so that a recycled row does
		// not keep an old badge.
		if(position == 0){
			holder.iv_ranking.setBackgroundResource(Utils.getDrawableId("rank_1"));
		}else if(position == 1){
			holder.iv_ranking.setBackgroundResource(Utils.getDrawableId("rank_2"));
		}else if(position == 2){
			holder.iv_ranking.setBackgroundResource(Utils.getDrawableId("rank_3"));
		}else if(position == 3){
			holder.iv_ranking.setBackgroundResource(Utils.getDrawableId("rank_4"));
		}else if(position == 4){
			holder.iv_ranking.setBackgroundResource(Utils.getDrawableId("rank_5"));
		}else if(position == 5){
			holder.iv_ranking.setBackgroundResource(Utils.getDrawableId("rank_6"));
		}else if(position == 6){
			holder.iv_ranking.setBackgroundResource(Utils.getDrawableId("rank_7"));
		}else if(position == 7){
			holder.iv_ranking.setBackgroundResource(Utils.getDrawableId("rank_8"));
		}else if(position == 8){
			holder.iv_ranking.setBackgroundResource(Utils.getDrawableId("rank_9"));
		}else if(position == 9){
			holder.iv_ranking.setBackgroundResource(Utils.getDrawableId("rank_10"));
		}else {
			holder.iv_ranking.setBackgroundResource(0);
		}

		if(viewType == 3){
			final SearchHotPlaceListInfo.Body.Hotplace item = hotPlacelist.get(position);

			// This keeps the original image data in the disk cache and uses the memory cache, so
			// revisited rows can load without a new download.
			Glide.with(mCtx).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).skipMemoryCache(false)).load(item.getThumbImg()).into(holder.ivThumb);

			holder.ib_find_route.setTag(position);
			holder.ib_find_route.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tab "03" sends search code "2" with log code "A6", "04" sends "3" with "A8",
					// and "05" sends "4" with "AA". Any other tab leaves both as empty strings.
					// nowTabId must not be null, because equals is called on it.
					String searchGb = "";
					String logCode = "";
					if(nowTabId.equals("03")){
						searchGb = "2"; logCode = "A6";
					}else if(nowTabId.equals("04")){
						searchGb = "3"; logCode = "A8";
					}else if(nowTabId.equals("05")){
						searchGb = "4"; logCode = "AA";
					}

					FlurryAgent.logEvent(item.getName());
					// The keyword record is fire-and-forget: the route screen opens at once
					// without waiting, and the reply is ignored.
					RetrofitClient.get2().getSearchInsertKeyword(StaticValue.user_memberId,
							StaticValue.getLangSelCd(), "0", searchGb, "0",
							"3", item.getId(), item.getName(),
							"", item.getLngit(), item.getLatit(), "", "2", logCode).enqueue(new Callback<BaseResponseInfo>() {
						@Override
						public void onFailure(Call<BaseResponseInfo> call, Throwable t) {
						}
						@Override
						public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {
						}
					});

					// The bundle marks the place as the route's end and passes its name, longitude
					// and latitude strings under KEY_BUNDLE_DATA.
					Intent intent = new Intent(mContext, RouteActivity.class);
					Bundle data = new Bundle();
					data.putString("KEY_ROUTE_TYPE", "KEY_ROUTE_END");
					data.putString("KEY_ROUTE_SEARCH", item.getName());
					data.putString("KEY_ROUTE_LNG", item.getLngit());
					data.putString("KEY_ROUTE_LAT", item.getLatit());
					intent.putExtra("KEY_BUNDLE_DATA", data);
					mContext.startActivity(intent);
				}
			});
			holder.ib_find_route.setTag(position);

			holder.tvTitle.setText(item.getName());
			holder.tvContent.setText(item.getSummary());
			// Without a known location the distance shows a dash instead of a converted value.
			if (StaticValue.myLocation == null) {
				holder.tvDistance.setText("  -");
			} else {
				holder.tvDistance.setText(" " +  Utils.conv(item.getDistance()));
			}
		}
		return convertView;
	}

	/**
	 * Cached child views of one row_recommend_spot row, kept in that row's tag.
	 */
	public static class ViewHolder {
		public ImageView ivThumb;
		public ImageView ivType;
		public ImageView iv_ranking;
		public TextView tvTitle;
		public TextView tvContent;
		public TextView tvDistance;
		public TextView ib_find_route;
	}
}
