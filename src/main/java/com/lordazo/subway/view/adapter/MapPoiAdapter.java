/*
 * Feeds a ViewPager of place cards for map points, reusing the hot-place row layout with only its
 * normal section shown. Each page is a freshly inflated view built from one MapPoiDTO. Tapping a
 * page opens the place detail screen for a result, and its checkbox toggles the favorite on the
 * server. Pages are never reused, because getItemPosition reports every page as gone when the data
 * changes.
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
import com.lordazo.subway.model.dto.poi.MapPoiDTO;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.FavoriteAddedInfo;
import com.lordazo.subway.view.activity.place.PlaceDetailActivity;
import com.lordazo.subway.view.custom.ViewHolder;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * spot thumbnail list adapter
 */
public class MapPoiAdapter extends PagerAdapter {

	/**
	 * Used to inflate pages and to start the detail screen, so its result comes back to this
	 * activity.
	 */
	private Activity activity;

	/**
	 * Held by reference; getCount and instantiateItem read it directly.
	 */
	private ArrayList<MapPoiDTO> list;

	public MapPoiAdapter(Activity activity, ArrayList<MapPoiDTO> list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}

	/**
	 * Uses the View-based PagerAdapter overloads, so the container is cast to ViewPager to add and
	 * remove pages.
	 */
	@Override
	public Object instantiateItem(View view, int position) {
		final MapPoiDTO item = list.get(position);

		View rowView = LayoutInflater.from(activity).inflate(R.layout.row_hotplace, null);

		rowView.setBackgroundColor(Color.TRANSPARENT); // row_hotplace.xml background color
		rowView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, PlaceDetailActivity.class);
				intent.putExtra("pdId", item.getId());
				// Request code 700 identifies this launch in the activity's onActivityResult.
				activity.startActivityForResult(intent, 700);

			}
		});

		final LinearLayout ll_normal = (LinearLayout) ViewHolder.get(rowView, R.id.ll_normal);
		final LinearLayout ll_banner = (LinearLayout) ViewHolder.get(rowView, R.id.ll_banner);
		final TextView tvTitle = (TextView) ViewHolder.get(rowView, R.id.tv_hotplace_title);
		final TextView tvSummary = (TextView) ViewHolder.get(rowView, R.id.tv_hotplace_summary);
		final TextView tvFavor = (TextView) ViewHolder.get(rowView, R.id.tv_hotplace_star);
		final TextView tvReply = (TextView) ViewHolder.get(rowView, R.id.tv_hotplace_reply);
		final TextView tvDistance = (TextView) ViewHolder.get(rowView, R.id.tv_hotplace_distance);

		ll_normal.setVisibility(View.GONE);
		ll_banner.setVisibility(View.GONE);

		final CheckBox cbFavor = (CheckBox) ViewHolder.get(rowView, R.id.cb_hotplace_favor);


		if(item.getFavorYn().equals("Y"))cbFavor.setChecked(true);
		else cbFavor.setChecked(false);

		// This runs when the favorite checkbox is clicked. Either branch sends one request per
		// click.
		cbFavor.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The branch follows the item's stored flag rather than the checkbox, which the
				// click has already toggled.
				if (item.getFavorYn().equals("Y")) {
					RetrofitClient.get2().addFavoritesPlace(StaticValue.user_memberId,item.getId()).enqueue(new Callback<FavoriteAddedInfo>() {
						@Override
						public void onResponse(Call<FavoriteAddedInfo> call, Response<FavoriteAddedInfo> response) {
							// A non-2xx or empty reply changes nothing, and onFailure is empty, so
							// the checkbox keeps whatever state the click gave it.
							if (!response.isSuccessful() || response.body() == null) return;

							// On removal, the stored count, the text, the checkbox and the flag
							// all move to the server's answer.
							item.setFavCnt(response.body().getBody().getFavorCnt());
							tvFavor.setText(String.valueOf(response.body().getBody().getFavorCnt()));
							cbFavor.setChecked(false);
							item.setFavorYn("N");

						}

						@Override
						public void onFailure(Call<FavoriteAddedInfo> call, Throwable t) {

						}
					});
				} else {
					RetrofitClient.get2().addFavoritesPlace(StaticValue.user_memberId, item.getId()).enqueue(new Callback<FavoriteAddedInfo>() {
						@Override
						public void onResponse(Call<FavoriteAddedInfo> call, Response<FavoriteAddedInfo> response) {
							if (!response.isSuccessful() || response.body() == null) return;

							// On adding, the text, the checkbox and the flag are set from the
							// reply.
							tvFavor.setText(String.valueOf(response.body().getBody().getFavorCnt()));
							cbFavor.setChecked(true);
							item.setFavorYn("Y");

						}

						@Override
						public void onFailure(Call<FavoriteAddedInfo> call, Throwable t) {

						}
					});
				}
			}
		});

		ImageView ivThumb = (ImageView) ViewHolder.get(rowView, R.id.iv_hotplace_thumb);
		// The banner section stays hidden; map cards always use the normal section.
		ll_normal.setVisibility(View.VISIBLE);

		// Thumbnails here skip both the disk and the memory cache.
		Glide.with(view.getContext())
				.applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
				.load(item.getThumbImg()).into(ivThumb);


		tvTitle.setText(item.getName());


		tvSummary.setText(Html.fromHtml("<font color='#5974ff'>" + item.getNearStationName() + " </font>" + item.getSummary()));
		// Zero or fewer favorites show as empty text.
		tvFavor.setText(String.valueOf(item.getFavCnt() > 0 ? String.valueOf(item.getFavCnt()) : ""));
		tvReply.setText(String.valueOf(item.getReplyCnt()));
		// Distance is shown to two decimals in km using the default locale. Example: 1.234 becomes
		// 1.23km, while 0 or less hides the text but keeps its space.
		if (item.getDistance() > 0.0) tvDistance.setText(String.format("%.2f", item.getDistance()) + "km");
		else tvDistance.setVisibility(View.INVISIBLE);

		((ViewPager) view).addView(rowView, 0);

		return rowView;
	}

	@Override
	public void destroyItem(View view, int position, Object object) {
		((ViewPager) view).removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager destroy and re-create every page on notifyDataSetChanged,
		// so list changes always show.
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public void startUpdate(View container) {
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public Parcelable saveState() {
		// Nothing is saved, so pages are rebuilt from the list.
		return null;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

}
