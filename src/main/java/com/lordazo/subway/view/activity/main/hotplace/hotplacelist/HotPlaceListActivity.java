/*
 * Shows a paged list of hot places for one category, with a category grid, a row of sub-category
 * chips, and area and sort pickers that all feed the same list request. Every request builds its
 * parameters with HotPlaceUtil.getParams from the shared fields cateId, areaId, sortKey, subCateId
 * and page, sends them through RetrofitClient, and passes the body to handleString. When page is
 * 1, handleString rebuilds the adapter, the filter and sort buttons and the paging listener; for
 * later pages it appends products, so each control resets page to 1 before it asks. The filter and
 * sort pickers fill llContainer inside the sliding ScrollView sv, with blankView as a backdrop
 * that closes it.
 */
package com.lordazo.subway.view.activity.main.hotplace.hotplacelist;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.flurry.android.FlurryAgent;
import com.google.gson.Gson;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.hotplace.HotPlaceAreaDTO;
import com.lordazo.subway.model.dto.hotplace.HotPlaceCateDTO;
import com.lordazo.subway.model.dto.hotplace.HotPlaceDTO;
import com.lordazo.subway.model.dto.hotplace.HotPlaceProductDTO;
import com.lordazo.subway.model.dto.poi.PoiSubCategoryDTO;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.util.NetworkUtil;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.HotPlaceUtil;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.util.etc.AnimationHelper;
import com.lordazo.subway.util.etc.HandlerStringResult;
import com.lordazo.subway.util.etc.HybridUrl;
import com.lordazo.subway.view.activity.TabActivity;
import com.lordazo.subway.view.activity.main.PlanActivity;
import com.lordazo.subway.view.activity.place.PlaceDetailActivity;
import com.lordazo.subway.view.activity.webview.InsideWebViewActivity;
import com.lordazo.subway.view.adapter.HotPlaceAdapter;
import com.lordazo.subway.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The two interfaces supply the overridden handleString, reset and getLocationStr, so list
 * responses and adapter requests both come back into this activity.
 */
public class HotPlaceListActivity extends TabActivity
implements HandlerStringResult, HotPlaceAdapter.HotPlaceAdapterCallback{

	/**
	 * Sliding sheet holding llContainer; init moves it off-screen and the filter and sort buttons
	 * bring it in.
	 */
	protected ScrollView sv;
	/**
	 * Backdrop shown together with sv; tapping it or pressing Back hides both.
	 */
	protected View blankView;
	protected LinearLayout llContainer;
	/**
	 * Row of sub-category chips, rebuilt on each sub-category response; it is assigned at the end
	 * of init, and the chip-building callbacks read it.
	 */
	private LinearLayout llCategory;

	private TextView tvTitle;
	private Button btnFilter, btnSort;

	/**
	 * Request state shared by every list call; "0" for area and sub-category is also the tag the
	 * added "all" entries carry.
	 */
	private String cateId = "0";
	private String areaId = "0";
	private String sortKey = "1";
	private String subCateId = "0";
	/**
	 * Counts from 1 and decides in handleString whether a response replaces the list (1) or is
	 * appended (above 1).
	 */
	private int page = 1;

	/**
	 * interval is the negative offset that parks the category grid, preLast the row count that
	 * last triggered a page load, and clickPosition the product row opened in the detail screen.
	 */
	private int interval, preLast, clickPosition;
	private boolean isViewed;

	private HotPlaceAdapter mHotAdapter;
	private ListView mListView;

	/**
	 * Categories passed in the intent; they fill the grid and name the title through getThemeName.
	 */
	private ArrayList<HotPlaceCateDTO> category;
	/**
	 * Latest page-1 response; later pages append into its product list, and every control sets it
	 * to null before starting a fresh load.
	 */
	private HotPlaceDTO hotPlaceDTO;
	/**
	 * Used to post the next-page load out of the scroll callback.
	 */
	Handler handler = new Handler();

	@Override
	protected void onResume() {
		super.onResume();
		// Marks this screen's tab through the inherited tapImageChange each time the activity
		// returns to the foreground.
		tapImageChange(R.id.lin_tap_2);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotplacelist);
		initBottomMenu();

		// cateId and sortKey come from the extras "code" and "sort"; cityCd, when present,
		// replaces the stored hot-place location for the first load only.
		cateId = getIntent().getStringExtra("code");
		sortKey = getIntent().getStringExtra("sort");
		String cityCd = getIntent().getStringExtra("cityCd");

		// A missing sort or one below 1 becomes "1", keeping the later sort().get(sortKey - 1)
		// lookup at index 0 or above; a non-numeric value throws here.
		if (sortKey == null || Integer.parseInt(sortKey) < 1) {
			sortKey = "1";
		}

		category = (ArrayList<HotPlaceCateDTO>) getIntent().getSerializableExtra("category");

		//getCategory
		RetrofitClient.get().getSubCategoryDetail(Utils.getLangCode(),cateId).enqueue(new Callback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {

				// Rebuilds the chip row: clears it, adds an "all" chip tagged "0" in the highlight
				// colour, then one chip per sub-category with a non-empty name, tagged with its
				// sub id.
				try{

					//parsing
					subCateId = "0";

					if(llCategory.getChildCount()>0){
						llCategory.removeAllViews();
					}
					TextView textView;
					LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
					View view = inflater.inflate(R.layout.hotplace_sub_category, null);
					textView = (TextView) view;
					textView.setText(getString(R.string.filter_bbs01));
					textView.setTag("0");
					// Only this first chip has its left padding set to zero.
					textView.setPadding(0,textView.getPaddingTop(),textView.getPaddingRight(),textView.getPaddingBottom());
					textView.setTextColor(Color.parseColor("#6183F8"));
					textView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
						// The tapped chip's tag becomes subCateId; every chip is reset to the
						// plain colour and then the tapped one is highlighted, so one chip shows
						// as selected.
						subCateId = (String)view.getTag();

						for(int i=0; i<llCategory.getChildCount(); i++){
							TextView tcate = (TextView)llCategory.getChildAt(i);
							tcate.setTextColor(Color.parseColor("#22315D"));
						}
						((TextView) view).setTextColor(Color.parseColor("#6183F8"));

						// Closes the picker sheet in case it is open, then restarts at page 1 so
						// handleString replaces the list instead of appending.
						AnimationHelper.get(HotPlaceListActivity.this).upDown(false, sv);
						blankView.setVisibility(View.GONE);

						page = 1;
						hotPlaceDTO = null;

						// Passing subCateId selects the longer getParams form; when it returns
						// more than ten values the GetHotPlace2 call carries the eleventh,
						// otherwise GetHotPlace takes the first ten.
						String[] params = HotPlaceUtil.getParams(cateId, areaId, sortKey, 1,
								StaticValue.user_memberId, PreferenceUtil.getNation(),
								PreferenceUtil.getHotPlaceLocation(),subCateId);

						if (LoadingDialog.getLoadingDialog(HotPlaceListActivity.this) != null) {
							LoadingDialog.getLoadingDialog(HotPlaceListActivity.this).show();
						}

						Call<String> call1;
						if (params.length > 10) {
							call1 = RetrofitClient.get().GetHotPlace2(params[0], params[1], params[2], params[3], params[4],
									params[5], params[6], params[7], params[8], params[9], params[10], "20180108");
						} else {
							call1 = RetrofitClient.get().GetHotPlace(params[0], params[1], params[2], params[3], params[4],
									params[5], params[6], params[7], params[8], params[9], "20180108");
						}

						call1.enqueue(new Callback<String>() {
							@Override
							public void onResponse(Call<String> call1, Response<String> response1) {
								// The response goes through handleString, which sees page 1 and
								// replaces the list.
								handleString(response1.body());
								if (LoadingDialog.getLoadingDialog(HotPlaceListActivity.this) != null) {
									LoadingDialog.getLoadingDialog(HotPlaceListActivity.this).dismiss();
								}
							}

							@Override
							public void onFailure(Call<String> call1, Throwable t) {
							}
						});
						}
					});

					llCategory.addView(textView);
					// An empty or missing body leaves only the "all" chip. Otherwise the chip list
					// is read from the "body" object, which Gson maps onto SubCates.list.
					if(response.body() != null && !response.body().equals("") && !(response.body().length()==0)) {
						JSONObject jsonOb = new JSONObject(response.body());

						JSONObject bodyjsonob = jsonOb.optJSONObject("body");

						Gson gson = new Gson();
						SubCates subCates = gson.fromJson(bodyjsonob.toString(), SubCates.class);

						if (subCates != null && subCates.getList() != null && !subCates.getList().isEmpty()) {

							for (PoiSubCategoryDTO categoryDTO : subCates.getList()) {
								// Entries with a null or empty name are skipped, so no blank chip
								// is added.
								if (categoryDTO.getName() == null || categoryDTO.getName().isEmpty()) {
								} else {
									LayoutInflater inflater1 = LayoutInflater.from(getApplicationContext());
									View view1 = inflater1.inflate(R.layout.hotplace_sub_category, null);
									textView = (TextView) view1;
									textView.setText(categoryDTO.getName());
									textView.setTag(categoryDTO.getSubId());

									// Same selection and reload steps as the "all" chip, with the
									// tag holding this sub-category's id.
									textView.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View view) {
											subCateId = (String) view.getTag();

											for(int i=0; i<llCategory.getChildCount(); i++){
												TextView tcate = (TextView)llCategory.getChildAt(i);
												tcate.setTextColor(Color.parseColor("#22315D"));
											}
											((TextView) view).setTextColor(Color.parseColor("#6183F8"));

											AnimationHelper.get(HotPlaceListActivity.this).upDown(false, sv);
											blankView.setVisibility(View.GONE);

											page = 1;
											hotPlaceDTO = null;

											String[] params = HotPlaceUtil.getParams(cateId, areaId, sortKey, 1,
													StaticValue.user_memberId, PreferenceUtil.getNation(),
													PreferenceUtil.getHotPlaceLocation(),subCateId);

											if (LoadingDialog.getLoadingDialog(HotPlaceListActivity.this) != null) {
												LoadingDialog.getLoadingDialog(HotPlaceListActivity.this).show();
											}

											Call<String> call1;
											if (params.length > 10) {
												call1 = RetrofitClient.get().GetHotPlace2(params[0], params[1], params[2], params[3], params[4],
														params[5], params[6], params[7], params[8], params[9], params[10], "20180108");
											} else {
												call1 = RetrofitClient.get().GetHotPlace(params[0], params[1], params[2], params[3], params[4],
														params[5], params[6], params[7], params[8], params[9], "20180108");
											}

											call1.enqueue(new Callback<String>() {
												@Override
												public void onResponse(Call<String> call1, Response<String> response1) {
													handleString(response1.body());
													if (LoadingDialog.getLoadingDialog(HotPlaceListActivity.this) != null) {
														LoadingDialog.getLoadingDialog(HotPlaceListActivity.this).dismiss();
													}
												}

												@Override
												public void onFailure(Call<String> call1, Throwable t) {
												}
											});
										}
									});

									llCategory.addView(textView);
								}
							}
						}
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}



			@Override
			public void onFailure(Call<String> call, Throwable t) {

			}
		});

		// Retrofit on Android delivers the sub-category callback on the main thread after onCreate
		// returns, by which point init has assigned llCategory.
		init();

		// First load uses the seven-argument getParams without a sub-category, with cityCd in
		// place of the stored location when the intent gave one; its ten values go to GetHotPlace.
		if (cityCd != null) {
			String[] params = HotPlaceUtil.getParams(cateId, areaId, sortKey, page,
					StaticValue.user_memberId, PreferenceUtil.getNation(), cityCd);

			if (LoadingDialog.getLoadingDialog(this) != null) {
				LoadingDialog.getLoadingDialog(this).show();
			}

			RetrofitClient.get().GetHotPlace(params[0], params[1], params[2], params[3], params[4],
					params[5], params[6], params[7], params[8], params[9], "20180108").enqueue(new Callback<String>() {
						@Override
						public void onResponse(Call<String> call, Response<String> response) {
							handleString(response.body());
							if (LoadingDialog.getLoadingDialog(HotPlaceListActivity.this) != null) {
								LoadingDialog.getLoadingDialog(HotPlaceListActivity.this).dismiss();
							}
						}

						@Override
						public void onFailure(Call<String> call, Throwable t) {
							if (LoadingDialog.getLoadingDialog(HotPlaceListActivity.this) != null) {
								LoadingDialog.getLoadingDialog(HotPlaceListActivity.this).dismiss();
							}
						}
					});
		} else {
			String[] params = HotPlaceUtil.getParams(cateId, areaId, sortKey, page,
					StaticValue.user_memberId, PreferenceUtil.getNation(), PreferenceUtil.getHotPlaceLocation());

			if (LoadingDialog.getLoadingDialog(this) != null) {
				LoadingDialog.getLoadingDialog(this).show();
			}

			RetrofitClient.get().GetHotPlace(params[0], params[1], params[2], params[3], params[4],
					params[5], params[6], params[7], params[8], params[9], "20180108").enqueue(new Callback<String>() {
						@Override
						public void onResponse(Call<String> call, Response<String> response) {
							handleString(response.body());
							if (LoadingDialog.getLoadingDialog(HotPlaceListActivity.this) != null) {
								LoadingDialog.getLoadingDialog(HotPlaceListActivity.this).dismiss();
							}
						}

						@Override
						public void onFailure(Call<String> call, Throwable t) {
						}
					});
		}

		// btnFilter is found here, after the first request is queued; the response calls
		// initButton, which uses it.
		btnFilter = (Button) findViewById(R.id.btn_hotplace_filter);
		// The filter label starts as the name of the stored hot-place location, even when cityCd
		// was used for the first load.
		btnFilter.setText(getLocationStr());
	}

	/**
	 * cateId 파라미터로 넘어온 값에서 카테고리명을 찾아내는 메서드.
	 */
	private String getThemeName(String value) {
		// Linear search over the intent categories; it returns an empty string when category is
		// null or no cateId matches, and init then falls back to the app name.
		if (category != null) {
			for (int i=0; i<category.size(); i++) {
				String cateId = category.get(i).getCateId();
				if (cateId.equals(value)) {
					return category.get(i).getThemeName();
				}
			}
		}
		return "";
	}

	private void init() {
		llContainer = (LinearLayout) findViewById(R.id.ll_container);
		blankView = findViewById(R.id.view_blank);
		sv = (ScrollView) findViewById(R.id.sv_hotplace);
		// Posted so it runs after layout, when getHeight is known; the sheet is then shifted down
		// by its own height, out of view until it is animated in.
		sv.post(new Runnable() {
			@Override
			public void run() {
				sv.setTranslationY(sv.getHeight());
			}
		});
		blankView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AnimationHelper.get(HotPlaceListActivity.this).upDown(false, sv);
				blankView.setVisibility(View.GONE);
			}
		});

		findViewById(R.id.btn_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				HotPlaceListActivity.this.finish();
			}
		});

		final View llTitle = findViewById(R.id.title);
		final GridView llSelect = (GridView) findViewById(R.id.gv_selectsel);
		
		// Also posted to get measured heights. The grid is shifted up by its height minus the
		// title's: a 600 px grid under a 120 px title gives interval -480, which the grid click
		// handler passes back to AnimationHelper.
		llSelect.post(new Runnable() {
			@Override
			public void run() {
				interval = -(llSelect.getHeight() - llTitle.getHeight());
				llSelect.setTranslationY(interval);
			}
		});
		
		tvTitle = (TextView) findViewById(R.id.tv_title);
		// handleString later replaces this title with the response's category name when that name
		// is non-empty.
		if (getThemeName(cateId).isEmpty()) {
			tvTitle.setText(R.string.app_name);
		} else {
			tvTitle.setText(getThemeName(cateId));
		}
		
		// The title is made clickable only when there are categories to pick; otherwise its
		// background drawable is removed.
		if (category != null && category.size() > 0) {
			tvTitle.setClickable(true);
		} else {
			tvTitle.setBackgroundResource(0);
		}
		
		mListView = (ListView)findViewById(R.id.lv_hotplace_detail);
		Animation animation = AnimationUtils.loadAnimation(HotPlaceListActivity.this, R.anim.rotate);
		animation.setRepeatCount(Animation.INFINITE);
		mListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// clickPosition records the row so onActivityResult can update that product's
				// favourite state; the detail screen is started with request code 1006.
				clickPosition = position;
				Intent intent = new Intent(HotPlaceListActivity.this, PlaceDetailActivity.class);
				intent.putExtra("pdId", ((HotPlaceProductDTO) parent.getItemAtPosition(position)).getId());
				intent.putExtra("prev_Activity", "HotPlaceListActivity");
				startActivityForResult(intent, 1006);
			}
		});
		
		if (category != null) {
			// The grid shows at most the first ten categories, as CategoryAdapter trims the list.
			final CategoryAdapter mSelectAdapter = new CategoryAdapter(category);
			llSelect.setAdapter(mSelectAdapter);
			llSelect.setOnItemClickListener(new OnItemClickListener() {		
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// After any tap the title gets the top_menu_open background and the grid is
					// moved with the stored interval.
					isViewed = false;
					tvTitle.setBackgroundResource(R.drawable.top_menu_open);
					AnimationHelper.get(HotPlaceListActivity.this).upDown(true, llSelect, interval);
					
					// The tapped cell's tag is its HotPlaceCateDTO, set in
					// CategoryAdapter.getView.
					HotPlaceCateDTO lastDto = (HotPlaceCateDTO) view.getTag();
					
					// A category with a link type opens its target and leaves cateId unchanged:
					// "01" a view intent on the link, "02" a place detail, "03" and "04" the
					// in-app web view (the latter with a board URL), "M200", "M210", "M311" and
					// "M300" PlanActivity with or without a built URL, and "KTIS" the partner
					// app's action if installed or the link otherwise. Unknown types open nothing.
					if (lastDto.getLinkType() != null && lastDto.getLinkType().length() >0) {
						switch(lastDto.getLinkType()) {
						case "01": {
							String url = lastDto.getLinkValue();
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
							startActivity(intent);
							break;
						}
						case "02": {
							Intent intent = new Intent(HotPlaceListActivity.this, PlaceDetailActivity.class);
							intent.putExtra("pdId", lastDto.getLinkValue());
							intent.putExtra("prev_Activity", "HotPlaceListActivity");
							startActivity(intent);
							break;
						}
						case "03": {
							Intent intent = new Intent(HotPlaceListActivity.this, InsideWebViewActivity.class);
							intent.putExtra("link_url", lastDto.getLinkValue());
							startActivity(intent);
							break;
						}
						case "04": {
							Intent intent = new Intent(HotPlaceListActivity.this, InsideWebViewActivity.class);
							intent.putExtra("bbs",true);
							intent.putExtra("link_url",
									NetworkUtil.getBBSurl(HotPlaceListActivity.this, lastDto.getLinkValue(), Utils.getLangCode()));
							startActivity(intent);
							break;
						}
						case "M200": {
							Intent intent = new Intent(HotPlaceListActivity.this, PlanActivity.class);
							startActivity(intent);
							break;
						}
						case "M210": {
											Intent intent = new Intent(HotPlaceListActivity.this, PlanActivity.class);
											intent.putExtra("link_url",
													HybridUrl.getSchedule_(HotPlaceListActivity.this, lastDto.getLinkValue()));
											startActivity(intent);
											break;
										}
						case "M311": {
											Intent intent = new Intent(HotPlaceListActivity.this, PlanActivity.class);
											intent.putExtra("link_url",
													HybridUrl.getTripinfoTips(HotPlaceListActivity.this, lastDto.getLinkValue()));
											startActivity(intent);
											break;
										}
						case "M300": {
											Intent intent = new Intent(HotPlaceListActivity.this, PlanActivity.class);
											intent.putExtra("link_url", HybridUrl.getTripInfo(HotPlaceListActivity.this));
											startActivity(intent);
											break;
										}
						case "KTIS": {
												if (isPackageInstalled("com.ktis.mTaxRefund")) {
													Intent intent = new Intent("com.ktis.mTaxRefund.call.partner");
													intent.putExtra("appId", getPackageName());
													startActivity(intent);
												} else {
													Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(lastDto.getLinkValue()));
													startActivity(intent);
												}
											}
										break;
						default:
							break;
						}
					} else {
						// Without a link type, the tapped category becomes the current one and its
						// theme name becomes the title.
						page = 1;	
						hotPlaceDTO = null;
						cateId = ((HotPlaceCateDTO) view.getTag()).getCateId();
						String themeName = ((HotPlaceCateDTO) view.getTag()).getThemeName();
						tvTitle.setText(themeName);
					}
					
					// Both branches then reload page 1 and the chips for cateId. This reload uses
					// the getParams form without subCateId, and the sub-category response resets
					// subCateId to "0".
					page = 1;
					String[] params = HotPlaceUtil.getParams(cateId, areaId, sortKey, page,
							StaticValue.user_memberId, PreferenceUtil.getNation(), PreferenceUtil.getHotPlaceLocation());

					if (LoadingDialog.getLoadingDialog(HotPlaceListActivity.this) != null) {
						LoadingDialog.getLoadingDialog(HotPlaceListActivity.this).show();
					}

					RetrofitClient.get().GetHotPlace(params[0], params[1], params[2], params[3], params[4],
							params[5], params[6], params[7], params[8], params[9], "20180108").enqueue(new Callback<String>() {
						@Override
						public void onResponse(Call<String> call, Response<String> response) {
							handleString(response.body());
							if (LoadingDialog.getLoadingDialog(HotPlaceListActivity.this) != null) {
								LoadingDialog.getLoadingDialog(HotPlaceListActivity.this).dismiss();
							}
						}

						@Override
						public void onFailure(Call<String> call, Throwable t) {
						}
					});


					// Same chip rebuild as in onCreate, now for the category just chosen.
					RetrofitClient.get().getSubCategoryDetail(Utils.getLangCode(),cateId).enqueue(new Callback<String>() {
						@Override
						public void onResponse(Call<String> call, Response<String> response) {

							try{

								//parsing
								subCateId = "0";

								if(llCategory.getChildCount()>0){
									llCategory.removeAllViews();
								}
								TextView textView;
								LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
								View view = inflater.inflate(R.layout.hotplace_sub_category, null);
								textView = (TextView) view;
								textView.setText(getString(R.string.filter_bbs01));
								textView.setTag("0");
								textView.setPadding(0,textView.getPaddingTop(),textView.getPaddingRight(),textView.getPaddingBottom());
								textView.setTextColor(Color.parseColor("#6183F8"));

								textView.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										subCateId = (String)view.getTag();

										for(int i=0; i<llCategory.getChildCount(); i++){
											TextView tcate = (TextView)llCategory.getChildAt(i);
											tcate.setTextColor(Color.parseColor("#22315D"));
										}
										((TextView) view).setTextColor(Color.parseColor("#6183F8"));

										AnimationHelper.get(HotPlaceListActivity.this).upDown(false, sv);
										blankView.setVisibility(View.GONE);

										page = 1;
										hotPlaceDTO = null;

										String[] params = HotPlaceUtil.getParams(cateId, areaId, sortKey, 1,
												StaticValue.user_memberId, PreferenceUtil.getNation(),
												PreferenceUtil.getHotPlaceLocation(),subCateId);

										if (LoadingDialog.getLoadingDialog(HotPlaceListActivity.this) != null) {
											LoadingDialog.getLoadingDialog(HotPlaceListActivity.this).show();
										}

										Call<String> call1;
										if (params.length > 10) {
											call1 = RetrofitClient.get().GetHotPlace2(params[0], params[1], params[2], params[3], params[4],
													params[5], params[6], params[7], params[8], params[9], params[10], "20180108");
										} else {
											call1 = RetrofitClient.get().GetHotPlace(params[0], params[1], params[2], params[3], params[4],
													params[5], params[6], params[7], params[8], params[9], "20180108");
										}

										call1.enqueue(new Callback<String>() {
											@Override
											public void onResponse(Call<String> call1, Response<String> response1) {
												handleString(response1.body());
												if (LoadingDialog.getLoadingDialog(HotPlaceListActivity.this) != null) {
													LoadingDialog.getLoadingDialog(HotPlaceListActivity.this).dismiss();
												}
											}

											@Override
											public void onFailure(Call<String> call1, Throwable t) {
											}
										});
									}
								});

								llCategory.addView(textView);
								if(response.body() != null && !response.body().equals("") && !(response.body().length()==0)) {
									JSONObject jsonOb = new JSONObject(response.body());

									JSONObject bodyjsonob = jsonOb.optJSONObject("body");

									Gson gson = new Gson();
									SubCates subCates = gson.fromJson(bodyjsonob.toString(), SubCates.class);

									if (subCates != null && subCates.getList() != null && !subCates.getList().isEmpty()) {

										for (PoiSubCategoryDTO categoryDTO : subCates.getList()) {
											if (categoryDTO.getName() == null || categoryDTO.getName().isEmpty()) {
											} else {
												LayoutInflater inflater1 = LayoutInflater.from(getApplicationContext());
												View view1 = inflater1.inflate(R.layout.hotplace_sub_category, null);
												textView = (TextView) view1;
												textView.setText(categoryDTO.getName());
												textView.setTag(categoryDTO.getSubId());

												textView.setOnClickListener(new View.OnClickListener() {
													@Override
													public void onClick(View view) {
														subCateId = (String) view.getTag();

														for(int i=0; i<llCategory.getChildCount(); i++){
															TextView tcate = (TextView)llCategory.getChildAt(i);
															tcate.setTextColor(Color.parseColor("#22315D"));
														}
														((TextView) view).setTextColor(Color.parseColor("#6183F8"));

														AnimationHelper.get(HotPlaceListActivity.this).upDown(false, sv);
														blankView.setVisibility(View.GONE);

														page = 1;
														hotPlaceDTO = null;

														String[] params = HotPlaceUtil.getParams(cateId, areaId, sortKey, 1,
																StaticValue.user_memberId, PreferenceUtil.getNation(),
																PreferenceUtil.getHotPlaceLocation(),subCateId);

														if (LoadingDialog.getLoadingDialog(HotPlaceListActivity.this) != null) {
															LoadingDialog.getLoadingDialog(HotPlaceListActivity.this).show();
														}

														Call<String> call1;
														if (params.length > 10) {
															call1 = RetrofitClient.get().GetHotPlace2(params[0], params[1], params[2], params[3], params[4],
																	params[5], params[6], params[7], params[8], params[9], params[10], "20180108");
														} else {
															call1 = RetrofitClient.get().GetHotPlace(params[0], params[1], params[2], params[3], params[4],
																	params[5], params[6], params[7], params[8], params[9], "20180108");
														}

														call1.enqueue(new Callback<String>() {
															@Override
															public void onResponse(Call<String> call1, Response<String> response1) {
																handleString(response1.body());
																if (LoadingDialog.getLoadingDialog(HotPlaceListActivity.this) != null) {
																	LoadingDialog.getLoadingDialog(HotPlaceListActivity.this).dismiss();
																}
															}

															@Override
															public void onFailure(Call<String> call1, Throwable t) {
															}
														});
													}
												});

												llCategory.addView(textView);
											}
										}
									}
								}
							}catch (Exception e){
								e.printStackTrace();
							}
						}



						@Override
						public void onFailure(Call<String> call, Throwable t) {

						}
					});
				}
			});
		}

		// Jumps the list back to its first row.
		Button btnGoTop = (Button) findViewById(R.id.btn_go_top);
		btnGoTop.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				mListView.setSelection(0);
			}
		});
		llCategory=(LinearLayout)findViewById(R.id.ll_category);
	}

	/**
	 * Asks the package manager for the package; NameNotFoundException means it is not installed.
	 */
	private boolean isPackageInstalled(String packageName) {
		PackageManager packageManager = getPackageManager();
		try {
			packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	private boolean isSortFromDistance() {
		// True for sort keys "3" and "4"; the adapter is built with this flag.
		return sortKey.equals("3") || sortKey.equals("4");
	}

	@Override
	public void handleString(String result) {
		Log.d("###", "handleString  " + result);
		Gson gson = new Gson();
		// With page 1, the response replaces hotPlaceDTO, the adapter, the buttons and the scroll
		// listener. Other pages only append.
		if (page == 1) {
			JSONObject json = null;
			try {
				// A body that is null or lacks body.hotplace is caught here, and the method
				// returns before touching the screen.
				json = new JSONObject(result).getJSONObject("body").getJSONObject("hotplace");
			} catch (JSONException | NullPointerException e) {
				e.printStackTrace();
				return;
			}

			// Gson maps the hotplace object onto HotPlaceDTO, whose area list is then edited in
			// place.
			hotPlaceDTO = gson.fromJson(json.toString(), HotPlaceDTO.class);

			// 전체를 추가해준다.
			HotPlaceAreaDTO hotPlaceAreaDTO = new HotPlaceAreaDTO("0", getString(R.string.filter_bbs01), "0");
			hotPlaceDTO.getAreaList().add(0, hotPlaceAreaDTO);

			if (hotPlaceDTO.getCateName() != null && !hotPlaceDTO.getCateName().isEmpty()) {
				tvTitle.setText(hotPlaceDTO.getCateName());
			}
		
			try {
				// A NullPointerException while building the adapter is swallowed, leaving the
				// previous adapter on the list.
				mHotAdapter = new HotPlaceAdapter(HotPlaceListActivity.this, hotPlaceDTO.getProductList(), isSortFromDistance(), this);
				mListView.setAdapter(mHotAdapter);
			} catch (NullPointerException e) {

			}

			// initButton needs hotPlaceDTO set above, since it reads the area list to decide how
			// the filter button behaves.
			initButton();
			// preLast goes back to 0 so the fresh list can trigger paging again.
			preLast = 0;
			// A first page with fewer than 30 products removes the scroll listener, so no further
			// page is requested. With 30 or more, a listener that loads the next page is
			// installed.
			if (hotPlaceDTO.getProductList().size() < 30) {
				mListView.setOnScrollListener(null);
			} else {
				mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

					@Override
					public void onScrollStateChanged(AbsListView view, int scrollState) {
					}

					@Override
					public void onScroll(AbsListView view, int firstVisibleItem,
										 int visibleItemCount, int totalItemCount) {

						// Fires when the last visible row is the last row, once per list size.
						// With 30 rows, first visible 25 and 5 visible, lastItem is 30, preLast
						// becomes 30 and page 2 is requested; further events at 30 rows are
						// ignored until appended rows raise the total.
						final int lastItem = firstVisibleItem + visibleItemCount;

						if (lastItem == totalItemCount) {
							if (preLast != lastItem) {
								preLast = lastItem;

								// The load is posted to the handler rather than run inside
								// onScroll. The request keeps cateId, areaId, sortKey and
								// subCateId.
								handler.post(new Runnable() {
									@Override
									public void run() {
										// page is raised before the params are built, so the
										// response reaches handleString with a value above 1 and
										// is appended.
										page++;

										String[] params = HotPlaceUtil.getParams(cateId, areaId, sortKey, page,
												StaticValue.user_memberId, PreferenceUtil.getNation(),
												PreferenceUtil.getHotPlaceLocation(),subCateId);

										if (LoadingDialog.getLoadingDialog(HotPlaceListActivity.this) != null) {
											LoadingDialog.getLoadingDialog(HotPlaceListActivity.this).show();
										}

										Call<String> call;
										if (params.length > 10) {
											call = RetrofitClient.get().GetHotPlace2(params[0], params[1], params[2], params[3], params[4],
													params[5], params[6], params[7], params[8], params[9], params[10], "20180108");
										} else {
											call = RetrofitClient.get().GetHotPlace(params[0], params[1], params[2], params[3], params[4],
													params[5], params[6], params[7], params[8], params[9], "20180108");
										}

										call.enqueue(new Callback<String>() {
											@Override
											public void onResponse(Call<String> call, Response<String> response) {
												handleString(response.body());
												if (LoadingDialog.getLoadingDialog(HotPlaceListActivity.this) != null) {
													LoadingDialog.getLoadingDialog(HotPlaceListActivity.this).dismiss();
												}
											}

											@Override
											public void onFailure(Call<String> call, Throwable t) {
											}
										});
									}
								});
							}
						}
					}
				});
			}
		} else {
			// Pages after the first are parsed from body.hotplace as page 1 is, and their products
			// are appended to the list the adapter already holds.
			try {
				JSONObject json = new JSONObject(result).getJSONObject("body").getJSONObject("hotplace");
				HotPlaceDTO hotPlaceDTO2 = gson.fromJson(json.toString(), HotPlaceDTO.class);
				// Appends to the same list the adapter was built on, then notifies it; any failure
				// is printed and the list stays as it was.
				this.hotPlaceDTO.getProductList().addAll(hotPlaceDTO2.getProductList());
				mHotAdapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} 
	}

	private ArrayList<String[]> sort() {
		// Sort choices as [label, key] pairs, where the list index is the key minus 1, which
		// initButton relies on for the button label. A new list is built on every call.
		ArrayList<String[]> listForSort = new ArrayList<String[]>();
		String[] recently = { getString(R.string.recently_favorite), "1" };
		String[] popular = { getString(R.string.popular_order), "2" };
		String[] nearest = { getString(R.string.distance_order), "3" };
		String[] newest = { getString(R.string.new_order), "4" };
		listForSort.add(recently);
		listForSort.add(popular);
		listForSort.add(nearest);
		listForSort.add(newest);
		
		return listForSort;
	}

	private void initButton() {
		if (hotPlaceDTO != null) {
			// A missing area list makes the filter button unclickable and removes its arrow;
			// otherwise, tapping it lists the areas.
			if (hotPlaceDTO.getAreaList() == null) {
				btnFilter.setClickable(false);
				btnFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			} else {
				btnFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_down, 0);
				btnFilter.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The popup is rebuilt on each tap. Each row is tagged with the area idx,
						// and the row whose name equals the button text is coloured as selected.
						llContainer.removeAllViews();
						for (int i = 0; i < hotPlaceDTO.getAreaList().size(); i++) {
							RelativeLayout rl = (RelativeLayout) LayoutInflater.from(HotPlaceListActivity.this)
									.inflate(R.layout.view_custom_textview, null);
							TextView textView = (TextView) rl.findViewById(R.id.tv_custom);
							textView.setText(hotPlaceDTO.getAreaList().get(i).getAreaName());
							textView.setTag(hotPlaceDTO.getAreaList().get(i).getIdx());
							if (btnFilter.getText().toString().equals(hotPlaceDTO.getAreaList().get(i).getAreaName())) {
								textView.setTextColor(0xff5984ff);	// 선택된 아이템에 대한 글씨 색
							}
							textView.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									AnimationHelper.get(HotPlaceListActivity.this).upDown(false, sv);
									blankView.setVisibility(View.GONE);

									// Choosing an area sets the button text and areaId, then
									// reloads page 1 keeping cateId, sortKey and subCateId.
									page = 1;				
									btnFilter.setText(((TextView) v).getText().toString());
									areaId = String.valueOf(v.getTag());
									// The tapped area's name, shown as the row text, is logged.
									FlurryAgent.logEvent(((TextView) v).getText().toString());
									
									hotPlaceDTO = null;

									String[] params = HotPlaceUtil.getParams(cateId, areaId, sortKey, 1,
											StaticValue.user_memberId, PreferenceUtil.getNation(),
											PreferenceUtil.getHotPlaceLocation(),subCateId);

									if (LoadingDialog.getLoadingDialog(HotPlaceListActivity.this) != null) {
										LoadingDialog.getLoadingDialog(HotPlaceListActivity.this).show();
									}

									Call<String> call;
									if (params.length > 10) {
										call = RetrofitClient.get().GetHotPlace2(params[0], params[1], params[2], params[3], params[4],
												params[5], params[6], params[7], params[8], params[9], params[10], "20180108");
									} else {
										call = RetrofitClient.get().GetHotPlace(params[0], params[1], params[2], params[3], params[4],
												params[5], params[6], params[7], params[8], params[9], "20180108");
									}

									call.enqueue(new Callback<String>() {
										@Override
										public void onResponse(Call<String> call, Response<String> response) {
											handleString(response.body());
											if (LoadingDialog.getLoadingDialog(HotPlaceListActivity.this) != null) {
												LoadingDialog.getLoadingDialog(HotPlaceListActivity.this).dismiss();
											}
										}

										@Override
										public void onFailure(Call<String> call, Throwable t) {
										}
									});
								}
							});
							llContainer.addView(rl);
						}
						// The backdrop is shown as the sheet animates in, so a tap outside the
						// list closes it.
						blankView.setVisibility(View.VISIBLE);
						AnimationHelper.get(HotPlaceListActivity.this).upDown(true, sv);
					}
				});
			}
		}
		btnSort = (Button) findViewById(R.id.btn_hotplace_sort);
		btnSort.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same popup built from sort(); each row's tag is its sort key, and the row
				// matching sortKey is coloured.
				llContainer.removeAllViews();
				for (int i = 0; i < sort().size(); i++) {
					RelativeLayout rl = (RelativeLayout) LayoutInflater.from(HotPlaceListActivity.this)
							.inflate(R.layout.view_custom_textview, null);
					TextView textView = (TextView) rl.findViewById(R.id.tv_custom);
					textView.setText(sort().get(i)[0]);
					textView.setTag(sort().get(i)[1]);
					if (sortKey.equals(sort().get(i)[1])) {
						textView.setTextColor(0xff5984ff);
					}
					textView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							AnimationHelper.get(HotPlaceListActivity.this).upDown(false, sv);
							blankView.setVisibility(View.GONE);

							// Choosing a sort replaces sortKey with the row's tag and the button
							// text with its label, then reloads page 1 keeping area and
							// sub-category.
							page = 1;
							hotPlaceDTO = null;
							btnSort.setText(((TextView) v).getText().toString());
							sortKey = String.valueOf(v.getTag());

							String[] params = HotPlaceUtil.getParams(cateId, areaId, sortKey, page,
									StaticValue.user_memberId, PreferenceUtil.getNation(),
									PreferenceUtil.getHotPlaceLocation(),subCateId);

							if (LoadingDialog.getLoadingDialog(HotPlaceListActivity.this) != null) {
								LoadingDialog.getLoadingDialog(HotPlaceListActivity.this).show();
							}

							Call<String> call;
							if (params.length > 10) {
								call = RetrofitClient.get().GetHotPlace2(params[0], params[1], params[2], params[3], params[4],
										params[5], params[6], params[7], params[8], params[9], params[10], "20180108");
							} else {
								call = RetrofitClient.get().GetHotPlace(params[0], params[1], params[2], params[3], params[4],
										params[5], params[6], params[7], params[8], params[9], "20180108");
							}

							call.enqueue(new Callback<String>() {
								@Override
								public void onResponse(Call<String> call, Response<String> response) {
									handleString(response.body());
									if (LoadingDialog.getLoadingDialog(HotPlaceListActivity.this) != null) {
										LoadingDialog.getLoadingDialog(HotPlaceListActivity.this).dismiss();
									}
								}

								@Override
								public void onFailure(Call<String> call, Throwable t) {
								}
							});
						}
					});
					llContainer.addView(rl);
				}
				blankView.setVisibility(View.VISIBLE);
				AnimationHelper.get(HotPlaceListActivity.this).upDown(true, sv);
			}
		});
		// Label lookup by key: sortKey "3" reads index 2, the distance label. The lookup needs
		// sortKey between 1 and 4.
		btnSort.setText(sort().get(Integer.parseInt(sortKey) - 1)[0]); 
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// The favourite update runs when the result code is 1006. It rewrites the product at
		// clickPosition with favorYn "Y" or "N" and the returned count (0 if absent). A null
		// intent or an empty product list is caught and printed.
		switch (resultCode) {
		case 1006:
			try {
				boolean isFavor = data.getBooleanExtra("favor", false);
				if (isFavor) {
					HotPlaceProductDTO dto = hotPlaceDTO.getProductList().get(clickPosition);
					dto.setFavorYn("Y");
					dto.setFavCnt(data.getIntExtra("cnt", 0));
					hotPlaceDTO.getProductList().set(clickPosition, dto);
					mHotAdapter.notifyDataSetChanged();
				} else {
					HotPlaceProductDTO dto = hotPlaceDTO.getProductList().get(clickPosition);
					dto.setFavorYn("N");
					dto.setFavCnt(data.getIntExtra("cnt", 0));
					hotPlaceDTO.getProductList().set(clickPosition, dto);
					mHotAdapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		}
	}

	/**
	 * Feeds the category grid; each cell carries its DTO as the tag the grid click handler reads.
	 */
	private class CategoryAdapter extends BaseAdapter {
		private List<HotPlaceCateDTO> list;
		
		public CategoryAdapter(List<HotPlaceCateDTO> list) {
			// Keeps at most ten categories, and subList gives a view over the intent's list rather
			// than a copy.
			if (list.size() > 10) {
				this.list = list.subList(0, 10);
			} else {
				this.list = list;
			}
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HotPlaceCateDTO hotPlaceCateDTO = list.get(position);

			// A fresh cell is inflated for every position, and convertView is not reused.
			View ll = LayoutInflater.from(HotPlaceListActivity.this).inflate(R.layout.view_hotplace_category, null);
			
			ImageView iv = (ImageView) ll.findViewById(R.id.iv_hot_cate);
			TextView tv = (TextView) ll.findViewById(R.id.tv_hot_cate);
			tv.setTextColor(getResources().getColor(R.color.white));
			iv.setPadding(0, 20, 0, 20);
			try {
				ll.setTag(hotPlaceCateDTO);
			} catch (NullPointerException e) {

			}
			
			// The thumbnail is loaded through Glide, with the source data cached on disk and
			// memory caching left on.
			Glide.with(HotPlaceListActivity.this)
			.applyDefaultRequestOptions(new RequestOptions()
								.diskCacheStrategy(DiskCacheStrategy.DATA)
								.skipMemoryCache(false))
			.load(hotPlaceCateDTO.getThumbImg())
			.into(iv);
			
			tv.setText(hotPlaceCateDTO.getThemeName());
			return ll;
		}
		
	}

	@Override
	public void onBackPressed() {
		// Back closes the picker sheet first when the backdrop is showing, and only leaves the
		// screen when it is not.
		if (blankView.getVisibility() == View.VISIBLE) {
			AnimationHelper.get(this).upDown(false, sv);
			blankView.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void reset(String categoryCode, String sortCode) {
		// Reached through the adapter callback. It reloads page 1 for the given category and sort
		// without storing them in cateId or sortKey, and it keeps the current areaId.
		page = 1;

		String[] params = HotPlaceUtil.getParams(categoryCode, areaId, sortCode, page,
				StaticValue.user_memberId, PreferenceUtil.getNation(), PreferenceUtil.getHotPlaceLocation());

		if (LoadingDialog.getLoadingDialog(this) != null) {
			LoadingDialog.getLoadingDialog(this).show();
		}

		RetrofitClient.get().GetHotPlace(params[0], params[1], params[2], params[3], params[4],
				params[5], params[6], params[7], params[8], params[9], "20180108").enqueue(new Callback<String>() {
					@Override
					public void onResponse(Call<String> call, Response<String> response) {
						handleString(response.body());
						if (LoadingDialog.getLoadingDialog(HotPlaceListActivity.this) != null) {
							LoadingDialog.getLoadingDialog(HotPlaceListActivity.this).dismiss();
						}
					}

					@Override
					public void onFailure(Call<String> call, Throwable t) {
					}
				});
	}

	@Override
	public String getLocationStr() {
		// Maps the stored location code to its "all" label; codes BU, JJ, CB, GW, JE, DJ, DG and
		// GJ each have their own string, and any other code falls back to seoul_all.
		String locationKey = PreferenceUtil.getHotPlaceLocation();
		return getString(locationKey.equals("BU") ? R.string.busan_all : locationKey.equals("JJ") ? R.string.jeju_all :
				locationKey.equals("CB") ? R.string.cbuk_all : locationKey.equals("GW") ? R.string.gangwondo_all :
				locationKey.equals("JE") ? R.string.jeonju_all : locationKey.equals("DJ") ? R.string.daejeon_all :
				locationKey.equals("DG") ? R.string.daegu_all : locationKey.equals("GJ") ? R.string.gwangju_all : R.string.seoul_all);
	}

	/**
	 * Gson target for the sub-category response's body object, of which only the list field is
	 * read.
	 */
	private class SubCates{
		private ArrayList<PoiSubCategoryDTO> list;

		public ArrayList<PoiSubCategoryDTO> getList() {
			return list;
		}

		public void setList(ArrayList<PoiSubCategoryDTO> list) {
			this.list = list;
		}
	}
}
