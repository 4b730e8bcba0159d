/*
 * Builds one swipeable card per nearby product for a ViewPager. Each card shows a thumbnail,
 * title, station-tinted summary, favorite count and distance. instantiateItem inflates and fills a
 * card, wires a tap that may log a menu code and open the place detail screen, and wires the count
 * label and the checkbox to a favorites request. The reply to that request rewrites favorYn and
 * favCnt in the shared list. getItemPosition always reports POSITION_NONE, so the
 * notifyDataSetChanged call after each reply makes the pager discard every page and rebuild it
 * from the updated list.
 */
package com.lordazo.subway.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.BaseResponseInfo;
import com.lordazo.subway.network.vo.FavoriteAddedInfo;
import com.lordazo.subway.network.vo.NearQuestInfo;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.view.activity.place.PlaceDetailActivity;
import com.lordazo.subway.view.custom.ViewHolder;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NearQuestMapPoiAdapter extends PagerAdapter {
	
	private Activity activity;
	/**
	 * Held by reference from the caller, so favorite replies change the caller's entries in place;
	 * getCount reads its size directly, so it must not be null.
	 */
	private ArrayList<NearQuestInfo.Body.ProductList> list;
	
	public NearQuestMapPoiAdapter(Activity activity, ArrayList<NearQuestInfo.Body.ProductList> list) {
		this.activity = activity;
		this.list = list;
	}
	
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object handed back by instantiateItem is the row view itself, so an identity
        // comparison is enough to match a page to its key.
        return view == object;
    } 
    
    @Override
    public int getCount() {
        return list.size();
    }
    
    @Override
    public void startUpdate(View container) { }
    
    @Override
    public Object instantiateItem(View container, int position) {
        final NearQuestInfo.Body.ProductList item = list.get(position);

		View rowView = LayoutInflater.from(activity).inflate(R.layout.row_near_hotplace, null);
		rowView.setBackgroundColor(Color.TRANSPARENT);
		rowView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only view type "01" reacts to a tap; "4" and any other value do nothing. Within
				// "01", category "3000" logs LOG_MENU_CODE_25 and "5000" logs LOG_MENU_CODE_26,
				// while other categories log nothing. The detail screen opens in every case with
				// request code 1006.
				switch (item.getViewType()) {
					case "01":
						if (item.getCateNo().equals("3000")) {
							insertPoiLogcityService(StaticValue.LOG_MENU_CODE_25);
						} else if(item.getCateNo().equals("5000")){
							insertPoiLogcityService(StaticValue.LOG_MENU_CODE_26);
						}
						Intent intent = new Intent(activity, PlaceDetailActivity.class);
						intent.putExtra("pdId", item.getId());
						activity.startActivityForResult(intent, 1006);
						break;

					case "4":
						break;
				}
			}
		});

		LinearLayout ll_normal = ViewHolder.get(rowView, R.id.ll_normal);
		LinearLayout ll_banner = ViewHolder.get(rowView, R.id.ll_banner);
		TextView tvTitle = ViewHolder.get(rowView, R.id.tv_hotplace_title);
		TextView tvSummary = ViewHolder.get(rowView, R.id.tv_hotplace_summary);
		final TextView tvFavor = ViewHolder.get(rowView, R.id.tv_hotplace_star);
		TextView tvDistance = ViewHolder.get(rowView, R.id.tv_hotplace_distance);

		// Both layouts start hidden; ll_normal is shown again further down, while ll_banner stays
		// gone for every card.
		ll_normal.setVisibility(View.GONE);
		ll_banner.setVisibility(View.GONE);

		final CheckBox cbFavor = ViewHolder.get(rowView, R.id.cb_hotplace_favor);

		// Only the exact string "Y" checks the box; any other value leaves it unchecked.
		if (item.getFavorYn().equals("Y")) {
			cbFavor.setChecked(true);
		} else {
			cbFavor.setChecked(false);
		}
		// The position tag lets the reply callback find the list entry to update.
		tvFavor.setTag(position);
		tvFavor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				RetrofitClient.get2().addFavoritesPlace(StaticValue.user_memberId, item.getId()).enqueue(new Callback<FavoriteAddedInfo>() {
					@Override
					public void onFailure(Call<FavoriteAddedInfo> call, Throwable t) {

					}

					@Override
					public void onResponse(Call<FavoriteAddedInfo> call, Response<FavoriteAddedInfo> response) {
						if(response.body() != null){
							String text = String.valueOf(response.body().getBody().getFavorCnt());
							// The server's count is compared with the count shown before the
							// request. With favCnt 4, a reply of 5 marks the entry "Y", while a
							// reply of 4 or 3 marks it "N". The stored count is then replaced, so
							// the next comparison starts from the server's value.
							if (item.getFavCnt() < response.body().getBody().getFavorCnt()) {
								list.get((Integer) v.getTag()).setFavorYn("Y");
							} else if (item.getFavCnt() >= response.body().getBody().getFavorCnt()) {
								list.get((Integer) v.getTag()).setFavorYn("N");
							}
							tvFavor.setText(text);
							list.get((Integer) v.getTag()).setFavCnt(response.body().getBody().getFavorCnt());
							// The rebuilt page reads its checkbox state and count from the entry
							// just updated.
							notifyDataSetChanged();						}

					}
				});
			}
		});

		cbFavor.setTag(position);
		// The checkbox does the same request and update as the count label, and restores its
		// checked state from favorYn if the request fails.
		cbFavor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				RetrofitClient.get2().addFavoritesPlace(StaticValue.user_memberId, item.getId()).enqueue(new Callback<FavoriteAddedInfo>() {
					@Override
					public void onFailure(Call<FavoriteAddedInfo> call, Throwable t) {
						cbFavor.setChecked("Y".equals(item.getFavorYn()));
					}

					@Override
					public void onResponse(Call<FavoriteAddedInfo> call, Response<FavoriteAddedInfo> response) {
						if(response.body() != null){
							String text = String.valueOf(response.body().getBody().getFavorCnt());
							if (item.getFavCnt() < response.body().getBody().getFavorCnt()) {
								list.get((Integer) v.getTag()).setFavorYn("Y");
							} else if (item.getFavCnt() >= response.body().getBody().getFavorCnt()) {
								list.get((Integer) v.getTag()).setFavorYn("N");
							}
							tvFavor.setText(text);
							list.get((Integer) v.getTag()).setFavCnt(response.body().getBody().getFavorCnt());
							notifyDataSetChanged();						}

					}
				});
			}
		});

		ImageView ivThumb = ViewHolder.get(rowView, R.id.iv_hotplace_thumb);

		ll_normal.setVisibility(View.VISIBLE);


		// Caching is off both on disk and in memory, so the thumbnail is fetched again every time
		// a page is built. A failed load shows icon_poi_non.
		Glide.with(container.getContext()).applyDefaultRequestOptions(new RequestOptions()
				.diskCacheStrategy(DiskCacheStrategy.NONE)
				.skipMemoryCache(true)).load(item.getThumbImg()).error(R.drawable.icon_poi_non).into(ivThumb);

		tvTitle.setText(item.getName());
		// The station name is wrapped in a blue font tag and placed ahead of the summary text
		// before Html.fromHtml renders both.
		tvSummary.setText(Html.fromHtml("<font color='#5974ff'>" +  item.getNearStationName() + " </font>" + item.getSummary()));
		tvFavor.setText(String.valueOf(item.getFavCnt()));

		// A distance of zero or below hides the label with INVISIBLE, so it still takes up its
		// space. Positive values are formatted by Utils.conv with a leading space.
		if (item.getDistance() > 0) {
			tvDistance.setText(" " + Utils.conv(item.getDistance()));
		} else {
			tvDistance.setVisibility(View.INVISIBLE);
		}
        ((ViewPager) container).addView(rowView, 0);
        return rowView;
    }
    
	/**
	 * Removes exactly the view that instantiateItem added, since that view is also the page key.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
	    ((ViewPager) container).removeView((View) object);
	}

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }  

	@Override
	public void finishUpdate(View container) { }
	@Override
	public void restoreState(Parcelable state, ClassLoader loader) { }
	/**
	 * No pager state is saved, so after a restore the pages are rebuilt from the list.
	 */
	@Override
	public Parcelable saveState() { return null; }

	/**
	 * Sends a usage log with the language code, member id and the given menu code. The reply and
	 * any failure are ignored, so the log never holds up or changes navigation.
	 */
	private void insertPoiLogcityService(String menu_code) {
		RetrofitClient.get2().insertLogService(Utils.getLangCode(), StaticValue.user_memberId, menu_code, "0").enqueue(new Callback<BaseResponseInfo>() {
			@Override
			public void onFailure(Call<BaseResponseInfo> call, Throwable t) {

			}

			@Override
			public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {
			}
		});
	}
}
