/*
 * Static helpers used across the app, nearly all sharing one Context that init must store before
 * any other call. They convert GPS coordinates, dates, distances and prices; route banner taps to
 * the right activity through Intent extras; pick drawable and string resources from the language
 * index and region code held in StaticValue and PreferenceUtil; and wrap system services for the
 * keyboard, display, packages and telephony. Helpers that go through getContext throw
 * InitNotSetException when init hasn't run, while those that read mContext directly fail with a
 * NullPointerException instead.
 */
package com.lordazo.subway.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.hotplace.HotPlaceBannerDTO;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.HotPlaceInfo;
import com.lordazo.subway.network.vo.MainInfo;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.util.etc.HybridUrl;
import com.lordazo.subway.util.etc.InitNotSetException;
import com.lordazo.subway.util.etc.LocationHelper;
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.view.activity.main.MainActivity;
import com.lordazo.subway.view.activity.main.PlanActivity;
import com.lordazo.subway.view.activity.main.hotplace.HotPlaceActivity;
import com.lordazo.subway.view.activity.main.hotplace.hotplacelist.HotPlaceListActivity;
import com.lordazo.subway.view.activity.place.PlaceDetailActivity;
import com.lordazo.subway.view.activity.webview.InsideWebViewActivity;
import com.lordazo.subway.view.dialog.DialogFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.dom4j.Element;
import org.json.JSONObject;

public class Utils {
	/**
	 * Shared Context set once by init and read by most helpers; it stays null until init runs.
	 */
	static private Context mContext;
	public static final String RELEASE_DATE =  "(2019.08.26)";
	public static final String DEBUG_REVISION =  " cc539ae";
	/**
	 * Must run before any helper that needs a Context; a later call replaces the stored Context
	 * for every caller.
	 */
	public static synchronized void init( Context context ) {
		mContext = context;
	}
	/**
	 * Guards Context access so a missing init call fails with InitNotSetException instead of a
	 * NullPointerException further down.
	 */
	private static Context getContext() {
		if( mContext == null ) {
			throw new InitNotSetException();
		}
		return mContext;
	}

	/**
	 * Parses three comma-separated rationals "num/den" for degrees, minutes and seconds and sums
	 * them as D + M/60 + S/3600; for example "37/1,33/1,36/1" gives 37 + 0.55 + 0.01 = 37.56. The
	 * split limits keep any extra commas or slashes in the last piece, and a zero denominator
	 * yields Infinity or NaN rather than an exception.
	 */
	public static Float convertToDegree(String stringDMS) {
		Float result;
		String[] DMS = stringDMS.split(",", 3);

		String[] stringD = DMS[0].split("/", 2);
		Double D0 = new Double(stringD[0]);
		Double D1 = new Double(stringD[1]);
		Double FloatD = D0/D1;

		String[] stringM = DMS[1].split("/", 2);
		Double M0 = new Double(stringM[0]);
		Double M1 = new Double(stringM[1]);
		Double FloatM = M0/M1;

		String[] stringS = DMS[2].split("/", 2);
		Double S0 = new Double(stringS[0]);
		Double S1 = new Double(stringS[1]);
		Double FloatS = S0/S1;

		result = new Float(FloatD + (FloatM/60) + (FloatS/3600));

		return result;
	}

	/**
	 * Launches the system crop activity for a square 640x640 result written to a fixed file in
	 * external storage; the caller's onActivityResult must check request code 1009 and read that
	 * file. A failure to create the file is only printed, and the crop request is sent anyway.
	 */
	public static void cropImage(Activity activity, Uri ImageUri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(ImageUri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 640);
		intent.putExtra("outputY", 640);
		File f = new File(Environment.getExternalStorageDirectory(), "/temporary_holder.jpg");
		try {
			f.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		intent.putExtra("output", Uri.fromFile(f));
		activity.startActivityForResult(intent, 1009);
	}

	/**
	 * Inserts the bitmap into the media store under the title "Title" and returns the content URI
	 * string that insertImage reports, parsed into a Uri.
	 */
	public static Uri getImageUri(Bitmap bitmap) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		String path = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap, "Title", null);
		return Uri.parse(path);
	}

	/**
	 * Queries the given URI and returns the DATA column of its first row as a file path; when the
	 * query gives no cursor or no rows, the input string comes back unchanged.
	 */
	public static String getRealPath(String uri) {
		Uri mURI= Uri.parse(uri);
		Cursor cursor = mContext.getContentResolver().query(mURI, null, null, null, null);

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				if(mURI == MediaStore.Images.Media.EXTERNAL_CONTENT_URI|| mURI == MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
						|| mURI == MediaStore.Video.Media.EXTERNAL_CONTENT_URI){}
				uri = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
			}
			cursor.close();
		}
		return uri;
	}

	/**
	 * Produces the comma-separated rational form that convertToDegree reads, with every part over
	 * 1; for example "37:33:36" from Location.convert becomes "37/1,33/1,36/1".
	 */
	public static String convertTagGPSFormat(double coordinate) {
		String outputString = "";
		// 숫자를 도,분,초,단위로 계산해서 일시적으로 스트링에 넣음
		String inputString = Location.convert( coordinate, Location.FORMAT_SECONDS );
		// ":" 를 기준으로 도, 분, 초를 나눈다
		String words[] = inputString.split( ":" );
		// 나눈 숫자들을 다시 스트링에 저장함
		for( String word : words ) {
			// Seconds keep their fractional digits from Location.convert, so the last part can
			// look like "36.5/1".
			outputString += word + "/1,";
		}
		// 마지막의 ,을 제거함
		outputString = outputString.substring( 0, outputString.lastIndexOf( "," ));
		return outputString;
	}


	/**
	 * Routes a banner tap by its link type code, and an unknown code does nothing. Where two
	 * fields are checked in turn, the later non-empty one wins, and a value of length 0 or 1
	 * counts as absent. Only the external-browser case catches a failed startActivity; a null link
	 * type throws from the string switch.
	 */
	public static void moveBannerLink(HotPlaceBannerDTO dto , Context mContext) {
		Intent intent;
		switch (dto.getBannerLinkType()) {
			// Opens the URL in an outside app through ACTION_VIEW; bannerUrl overrides bannerLink,
			// and with neither set the intent carries an empty URI.
			case "01":
				String url ="";
				if (dto.getBannerLink() != null && dto.getBannerLink().length() > 1) {
					url = dto.getBannerLink();
				}
				if (dto.getBannerUrl() != null && dto.getBannerUrl().length() > 1) {
					url = dto.getBannerUrl();
				}
				intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));

				try {
					mContext.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(mContext, "link error", Toast.LENGTH_SHORT).show();
				}

				break;
			// pdId takes priority over bannerUrl because it is written to the same extra key
			// second.
			case "02":
				intent = new Intent( mContext, PlaceDetailActivity.class);
				if (dto.getBannerUrl() != null && dto.getBannerUrl().length() > 1) {
					intent.putExtra("pdId", dto.getBannerUrl());
				}
				if (dto.getPdId() != null && dto.getPdId().length() > 1) {
					intent.putExtra("pdId", dto.getPdId());
				}

				mContext.startActivity(intent);

				break;
			case "03":
				// Opens the in-app web view; bannerLink overrides bannerUrl here, the reverse of
				// the "01" order.
				intent = new Intent( mContext, InsideWebViewActivity.class);
				if (dto.getBannerUrl() != null && dto.getBannerUrl().length() > 1) {
					intent.putExtra("link_url", dto.getBannerUrl());
				}
				if (dto.getBannerLink() != null && dto.getBannerLink().length() > 1) {
					intent.putExtra("link_url", dto.getBannerLink());
				}
				mContext.startActivity(intent);

				break;
			case "04":
				// Board-post view: the "bbs" flag is set, "seq" carries the post id, and link_url
				// is first set to "" and then replaced by the board URL NetworkUtil builds from
				// that id and getLangCode, so it stays "" when neither field has an id.
				intent = new Intent( mContext, InsideWebViewActivity.class);
				intent.putExtra("link_url", "");
				intent.putExtra("bbs", true);
				String bbsUrl = "";

				if (dto.getBannerLink() != null && dto.getBannerLink().length() > 1) {
					intent.putExtra("seq", dto.getBannerLink());
					bbsUrl = NetworkUtil.getBBSurl(mContext, dto.getBannerLink(),  Utils.getLangCode());
				}
				if (dto.getBannerUrl() != null) {
					if (dto.getBannerUrl() != null && dto.getBannerUrl().length() > 1) {
						intent.putExtra("seq", dto.getBannerUrl());
						bbsUrl = NetworkUtil.getBBSurl(mContext, dto.getBannerUrl(), Utils.getLangCode());
					}

				}
				intent.putExtra("link_url",bbsUrl );
				mContext.startActivity(intent);

				break;

			case "05":
				// Opens the hot place list; the category list is the static one HotPlaceActivity
				// holds, so it is only attached once that activity has filled it.
				intent = new Intent( mContext, HotPlaceListActivity.class );
				if (dto.getBannerLinkThemeSeq() != null) {
					intent.putExtra("code", dto.getBannerLinkThemeSeq());
				}
				if (HotPlaceActivity.hotPlaceCateList != null) {
					intent.putExtra("category", HotPlaceActivity.hotPlaceCateList);
				}
				intent.putExtra("title", "");
				if (dto.getDefSortKey() != null) {
					intent.putExtra("sort", dto.getDefSortKey());
				}
				mContext.startActivity(intent);
				break;
			// The M-codes all open PlanActivity; M200 sends no URL, and the others pass a
			// HybridUrl page built from the DTO's schedule or tip sequence, or the plain trip-info
			// page.
			case "M200":
				intent = new Intent( mContext, PlanActivity.class );
				mContext.startActivity(intent);
				break;
			case "M210":
				intent = new Intent( mContext, PlanActivity.class );
				intent.putExtra("link_url", HybridUrl.getSchedule_(mContext,dto.getScheduleSeq()));
				mContext.startActivity(intent);
				break;

			case "M311":
				intent = new Intent( mContext, PlanActivity.class );
				intent.putExtra("link_url", HybridUrl.getTripinfoTips(mContext,dto.getTripTipSeq()));
				mContext.startActivity(intent);
				break;
			case "M300":
				intent = new Intent( mContext, PlanActivity.class );
				intent.putExtra("link_url", HybridUrl.getTripInfo(mContext));
				mContext.startActivity(intent);
				break;
		}
	}
	/**
	 * Main-screen version of banner routing with two move types: "2" goes to an outside app
	 * through ACTION_VIEW (empty URI when moveUrl is too short) and "1" goes to the in-app web
	 * view; any other type does nothing.
	 */
	public static void mainMoveBannerLink(MainInfo.contents dto , Context mContext) {
		Intent intent;
		switch (dto.getMoveType()) {

			case "2":
				String url ="";
				if (dto.getMoveUrl() != null && dto.getMoveUrl().length() > 1) {
					url = dto.getMoveUrl();
				}
				intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));

				try {
					mContext.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(mContext, "link error", Toast.LENGTH_SHORT).show();
				}

				break;
			case "1":
				intent = new Intent( mContext, InsideWebViewActivity.class);
				if (dto.getMoveUrl() != null && dto.getMoveUrl().length() > 1) {
					intent.putExtra("link_url", dto.getMoveUrl());
				}
				mContext.startActivity(intent);

				break;

		}
	}

	/**
	 * Same routing as the HotPlaceBannerDTO overload, but reading the network BannerList shape:
	 * bannerUrl supplies the link in every URL case, bannerId overrides it for place detail, and
	 * theme seq and sort key are ints where -1 means unset.
	 */
	public static void moveBannerLink(HotPlaceInfo.Body.Hotplace.BannerList dto , Context mContext) {
		Intent intent;
		switch (dto.getBannerLinkType()) {
			case "01":
				String url ="";
				if (dto.getBannerUrl() != null && dto.getBannerUrl().length() > 1) {
					url = dto.getBannerUrl();
				}
				if (dto.getBannerUrl() != null && dto.getBannerUrl().length() > 1) {
					url = dto.getBannerUrl();
				}
				intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));

				try {
					mContext.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(mContext, "link error", Toast.LENGTH_SHORT).show();
				}

				break;
			case "02":
				intent = new Intent( mContext, PlaceDetailActivity.class);
				if (dto.getBannerUrl() != null && dto.getBannerUrl().length() > 1) {
					intent.putExtra("pdId", dto.getBannerUrl());
				}
				if (dto.getBannerId() != null && dto.getBannerId().length() > 1) {
					intent.putExtra("pdId", dto.getBannerId());
				}

				mContext.startActivity(intent);

				break;
			case "03":
				intent = new Intent( mContext, InsideWebViewActivity.class);
				if (dto.getBannerUrl() != null && dto.getBannerUrl().length() > 1) {
					intent.putExtra("link_url", dto.getBannerUrl());
				}
				if (dto.getBannerUrl() != null && dto.getBannerUrl().length() > 1) {
					intent.putExtra("link_url", dto.getBannerUrl());
				}
				mContext.startActivity(intent);

				break;
			case "04":
				intent = new Intent( mContext, InsideWebViewActivity.class);
				intent.putExtra("link_url", "");
				intent.putExtra("bbs", true);
				String bbsUrl = "";

				if (dto.getBannerUrl() != null && dto.getBannerUrl().length() > 1) {
					intent.putExtra("seq", dto.getBannerUrl());
					bbsUrl = NetworkUtil.getBBSurl(mContext, dto.getBannerUrl(),  Utils.getLangCode());
				}
				if (dto.getBannerUrl() != null) {
					if (dto.getBannerUrl() != null && dto.getBannerUrl().length() > 1) {
						intent.putExtra("seq", dto.getBannerUrl());
						bbsUrl = NetworkUtil.getBBSurl(mContext, dto.getBannerUrl(), Utils.getLangCode());
					}

				}
				intent.putExtra("link_url",bbsUrl );
				mContext.startActivity(intent);

				break;

			case "05":
				intent = new Intent( mContext, HotPlaceListActivity.class );
				// -1 marks a missing theme sequence, so the "code" extra is left out rather than
				// sent as -1.
				if (!(dto.getBannerLinkThemeSeq() ==-1)) {
					intent.putExtra("code", dto.getBannerLinkThemeSeq());
				}
				if (HotPlaceActivity.hotPlaceCateList != null) {
					intent.putExtra("category", HotPlaceActivity.hotPlaceCateList);
				}
				intent.putExtra("title", "");
				if (!(dto.getDefSortKey()==-1)) {
					intent.putExtra("sort", dto.getDefSortKey());
				}
				mContext.startActivity(intent);
				break;
			case "M200":
				intent = new Intent( mContext, PlanActivity.class );
				mContext.startActivity(intent);
				break;
			case "M210":
				intent = new Intent( mContext, PlanActivity.class );
				intent.putExtra("link_url", HybridUrl.getSchedule_(mContext,dto.getScheduleSeq()));
				mContext.startActivity(intent);
				break;

			case "M311":
				intent = new Intent( mContext, PlanActivity.class );
				intent.putExtra("link_url", HybridUrl.getTripinfoTips(mContext,dto.getTripTipSeq()));
				mContext.startActivity(intent);
				break;
			case "M300":
				intent = new Intent( mContext, PlanActivity.class );
				intent.putExtra("link_url", HybridUrl.getTripInfo(mContext));
				mContext.startActivity(intent);
				break;
		}
	}

	/**
	 * Returns either the cached Location or a dialog object, so callers must check the type with
	 * instanceof. A dialog explaining the failed fix is returned when GPS is on but no location
	 * has arrived yet, and one leading to GPS settings is returned when GPS is off.
	 */
	public static Object getLocation( Context context ) {
		DialogFactory dialogFactory=new DialogFactory(context);
		if( LocationHelper.getInstance( context ).isGpsOn() ) {
			// location이 아직 한번도 갱신이 안 되었다면
			if( StaticValue.myLocation == null ) {
				return dialogFactory.getNoticeDialog(R.string.notice, R.string.gps_detect_fail);
			}
			else {
				return StaticValue.myLocation;
			}		}
		else {
			return dialogFactory.getGpsSettingDialog(R.string.notice, R.string.gps_setting_go);
		}
	}

	/**
	 * Succeeds only when header.statusCode reads as the string "200"; optString turns a numeric
	 * 200 into "200", so both JSON forms match.
	 */
	public static boolean retroSuccess( JSONObject json ) {
		JSONObject header = json.optJSONObject("header");
		if (header.optString("statusCode").equals(Integer.toString(200)))
			return true;
		return false;
	}

	// 위치가 바뀌었는지 아닌지 판단함 -> 화면 갱신할 것인가 판단하기 위함
	public static boolean notifyCityChange() {
		boolean changed = false;
		// Updating the cached location after a mismatch makes the next call return false until the
		// stored preference changes again, so each change is reported once.
		if (!StaticValue.location.equals( PreferenceUtil.getLocation() )) {
			changed = true;
			StaticValue.location = PreferenceUtil.getLocation();
		}
		return changed;
	}

	// HOt PLACE 에서 시가 바뀌었는지 아닌지 판단함 -> 화면 갱신할 것인가 판단하기 위함
	public static boolean notifyHotPlaceCityChange(String location_data) {
		boolean changed = false;
		// Compares the stored hot-place region with the caller's value; on a mismatch it refreshes
		// StaticValue.location from the general location preference, not the hot-place one, and
		// leaves the hot-place preference as it was.
		if (!PreferenceUtil.getHotPlaceLocation(  ).equals( location_data )) {
			changed = true;
			StaticValue.location = PreferenceUtil.getLocation();
		}
		return changed;
	}

	// app의 버전을 string 값으로 리턴함
	public static String getVersion() {
		// Returns the manifest versionName, or "0.0.0" if the package lookup fails.
		PackageInfo info;
		try {
			info = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
			return info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "0.0.0";
		}
	}
	// 액티비티에서 공유하기!
	public static void share(Context context , String link_data) {
		// The NEW_TASK flag goes on the inner send intent, and the chooser titled "공유" is started
		// from the caller's context.
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		String shareBody = link_data;
		share.putExtra(Intent.EXTRA_TEXT, shareBody);
		share.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
		context.startActivity(Intent.createChooser(share, "공유"));
	}
	//app에서 공유하기!
	public static void share(String link_data) {
		// The flag is added to the chooser intent itself because that is what startActivity
		// launches from the stored context, which need not be an Activity.
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		String shareBody = link_data;
		share.putExtra(Intent.EXTRA_TEXT, shareBody);
		getContext().startActivity(Intent.createChooser(share, "공유").addFlags( Intent.FLAG_ACTIVITY_NEW_TASK ));
	}

	/**
	 * Builds a landing-gate URL on RetrofitClient.HTTP_NEW2; for example id "123" with type "1"
	 * gives ".../mobile/appLandingGate?type=1&stationId=123". Any type other than "0" to "3"
	 * returns the bare path with no query, and the id is appended as given.
	 */
	public static String getShareLink(String id , String pdType){

		StringBuilder pathbuilder = new StringBuilder().
				append(RetrofitClient.HTTP_NEW2 + File.separator+"mobile/appLandingGate");
		if(pdType.equals("0")){
			pathbuilder.append("?pdid="+id);
		}else if(pdType.equals("1")){
			pathbuilder.append("?type=1&stationId="+id);
		}else if(pdType.equals("2")){
			pathbuilder.append("?type=2&stationId="+id);
		}else if(pdType.equals("3")){
			pathbuilder.append("?busId="+String.valueOf(id));
		}
		return  pathbuilder.toString();

	}

	// 메니페스트의 meta-data 에서 값을 가져옴!
	public static String getMetaValue(String infoName) {
		// Returns null when init hasn't run, the name is null, the package lookup fails, or the
		// key is missing or not a string value.
		String string = null;

		if (mContext == null || infoName == null)
			return null;
		try {
			ApplicationInfo appInfo = mContext.getPackageManager().getApplicationInfo(
					mContext.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = appInfo != null ? appInfo.metaData : null;
			if (bundle != null)
				string = bundle.getString(infoName);
		} catch (PackageManager.NameNotFoundException e) {
		}
		return string;
	}

	// URL에 이미 쿼리가 있으면 "&", 없으면 "?" 를 돌려준다
	public static String querySeparator( String baseUrl ) {
		// For example "a.com/x?y=1" gives "&" and "a.com/x" gives "?", so the next parameter can
		// be appended either way.
		return baseUrl.contains( "?" ) ? "&" : "?";
	}
	//obj equels obj1
	public static boolean equals(Object obj, Object obj1) {
		// Null-safe equality: two nulls are equal, and a null never equals a non-null.
		return obj == null ? obj1 == null : obj.equals(obj1);
	}

	/**
	 * Maps a media type code to its badge drawable; any other code, such as "01", returns 0, which
	 * means no badge. A null type throws from the string switch.
	 */
	public static int getImageTypeResource(String type)
	{
		int result=0;

		switch(type)
		{
			case "02":
				result= R.drawable.gif_icon_b;
				break;
			case "03":
				result= R.drawable.vr_360;
				break;
			case "04":
				result= R.drawable.video_play;
				break;
		}

		return  result;
	}

	// 국가 코드 가져오겠다!cn tw jp en ko
	public static String getNatioinCode()
	{
		// Maps the language index 0 to 4 to a lowercase two-letter code; any other index falls
		// back to "cn", like index 0.
		String result ="cn";
		if(StaticValue.language==0)
		{result="cn";}
		else if(StaticValue.language==1)
		{result="tw";}
		else if(StaticValue.language==2)
		{result="jp";}
		else if(StaticValue.language==3)
		{result="en";}
		else if(StaticValue.language==4)
		{result="ko"; }
		return result;
	}

	/**
	 * Maps the stored region code to a fixed map centre; any code not listed keeps the default
	 * coordinate set on the first line.
	 */
	public static LatLng getGeoPointGoogle()
	{
		LatLng result = new LatLng( 37.561008,126.986400 );;
		switch (PreferenceUtil.getLocation())
		{
			case "DJ":
				result =  new LatLng( 36.340730,127.391888 );
				break;
			case "JJ":
				result =  new LatLng( 33.552448,126.549080 );
				break;
			case "BU":
				result =  new LatLng( 35.161623,129.046392 );
				break;
			case "DG":
				result =  new LatLng( 35.830755,128.564982 );
				break;
			case "CB":
				result =  new LatLng( 36.6342244,127.495644 );
				break;
			case "GJ":
				result =  new LatLng( 35.156207,126.835045 );
				break;
			case "GW":
				result =  new LatLng( 38.058795,128.662937 );
				break;
			case "JE":
				result =  new LatLng( 35.815132,127.15396 );
				break;
		}
		return result;
	}


	/**
	 * Same region codes as getGeoPointGoogle, resolved to localized names; unmatched codes use
	 * R.string.seoul.
	 */
	public static String getLocationStr()
	{
		String strresult="";
		switch (PreferenceUtil.getLocation())
		{
			case "DJ":
				strresult = mContext.getResources().getString(R.string.daejeon);
				break;
			case "JJ":
				strresult = mContext.getResources().getString(R.string.jeju);
				break;
			case "BU":
				strresult = mContext.getResources().getString(R.string.busan);
				break;
			case "DG":
				strresult = mContext.getResources().getString(R.string.daegu);
				break;
			case "CB":
				strresult = mContext.getResources().getString(R.string.cbuk);
				break;
			case "GJ":
				strresult = mContext.getResources().getString(R.string.gwangju);
				break;
			case "GW":
				strresult = mContext.getResources().getString(R.string.gangwondo);
				break;
			case "JE":
				strresult = mContext.getResources().getString(R.string.jeonju);
				break;
			default:
				strresult = mContext.getResources().getString(R.string.seoul);
		}
		return strresult;
	}



	/**
	 * Like getRealPath, but throws IllegalArgumentException when the DATA column is missing
	 * instead of returning the input, and the finally block closes the cursor even when a read
	 * throws.
	 */
	public static String getPath( Uri uri ) {

		String cursorPath = "";
		Cursor cursor = mContext.getContentResolver().query(uri, null, null, null, null);
		try {
			cursor.moveToFirst();

			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursorPath = cursor.getString(column_index);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return cursorPath;
	}
	// 키보드를 내리겠다!!

	public static void hideSoftKeyboard(Activity activity) {
		// Needs a focused view in the activity, since the window token comes from getCurrentFocus;
		// the overload below takes the view explicitly.
		InputMethodManager imm = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
	}
	public static void hideSoftKeyboard(Activity activity, View view) {
		InputMethodManager imm = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	// 키보드를 띄우겠다!!
	public static void showSoftKeyboard(Activity activity, View view){
		// SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may decline, for
		// example when a hardware keyboard is attached.
		InputMethodManager imm = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		imm.getLastInputMethodSubtype();
	}

	// 숫자인지 아닌지 판단한다
	public static boolean isNumeric(String str) {
		// Double.parseDouble also accepts forms such as "1e3", " 12 ", "NaN" and "Infinity", so
		// all of these count as numeric; a null argument throws NullPointerException, which is not
		// caught here.
		try {
			Double.parseDouble(str);
		}
		catch(NumberFormatException nfe) {
			return false;
		}
		return true;
	}
	// int 값을 반환하겠다!!
	public static int getCurrentTime() {
		// Leading zeros disappear in the int, so 09:05:30 gives 90530; isAfterCurrentTime compares
		// against this value.
		SimpleDateFormat simpleDate = new SimpleDateFormat("HHmmss");
		Date mDate = new Date();
		return Integer.parseInt(simpleDate.format(mDate));
	}
	// 현재시간을 가저오겠다(분 + 초)!!
	public static String getTime() {
		// Returns only minutes and seconds of the current time in the default time zone, with no
		// hour.
		SimpleDateFormat simpleDate = new SimpleDateFormat("mm:ss");
		Date mDate = new Date();
		return simpleDate.format(mDate);
	}

	// 날짜 변활한다!!
	public static String convertDate(String str){
		// Reads a compact yyyyMMddHHmmss-style timestamp and keeps only the date part, reformatted
		// with dots as yyyy.MM.dd.
		Date date = null;
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmsss");
		try {
			date = format.parse(str);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		SimpleDateFormat convertDate = new SimpleDateFormat("yyyy.MM.dd");
		return convertDate.format(date);
	}


	public static String getIngTalkDate(String str){
		Date date = null;
		// The input is read as UTC and then formatted in the device's default time zone, so the
		// shown day can differ from the raw digits near midnight. Language index 2 uses its own
		// day suffix; a parse failure returns "".
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmsss");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		String strCurrentTime = "";
		try {
			date = format.parse(str);
			SimpleDateFormat convertDate;
			SimpleDateFormat weekDate = new SimpleDateFormat("MM.dd.yyyy E");
			if(StaticValue.language ==2){
				convertDate = new SimpleDateFormat("yyyy年MM月ddデイ E");
			}else{
				convertDate = new SimpleDateFormat("yyyy年MM月dd日 E");
			}
			strCurrentTime = convertDate.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return strCurrentTime;
	}
	public static String getIngTalkTime(String str){
		Date date = null;
		// Output is 12-hour time with the locale's AM/PM marker in front, in the device time zone;
		// a parse failure returns "".
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmsss");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		String strCurrentTime = "";
		try {
			date = format.parse(str);
			SimpleDateFormat convertDate = new SimpleDateFormat("a hh:mm");
			strCurrentTime = convertDate.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return strCurrentTime;
	}

	// 5시 이전은 0, 이후는 현재 시에서 5를 뺀 값
	public static int getCurrentHour() {
		// For example hour 14 gives 9, hour 6 gives 1, and hours 0 through 5 all give 0.
		SimpleDateFormat simpleDate = new SimpleDateFormat("HH");
		Date mDate = new Date();
		int hour = Integer.parseInt(simpleDate.format(mDate)) ;
		int result = 5;
		if(hour <= 5)
		{
			result =  0;
		}else{
			result =  hour - result;
		}

		return result;
	}

	//같은 시간인지 알려준다.
	public static boolean isSameHour(String getTime) {
		// The current hour is two digits, so the argument must be zero-padded: "09" matches at
		// nine o'clock, "9" never does.
		SimpleDateFormat simpleDate = new SimpleDateFormat("HH");
		Date mDate = new Date();
		String currentTime = simpleDate.format(mDate);

		return currentTime.equals(getTime);
	}

	//원하는 시간이 현재시간 보다 높냐?.
	public static boolean isAfterCurrentTime(String getTime){
		boolean result = false;
		// Colons are removed before comparing with getCurrentTime, so the argument should be
		// HH:mm:ss; "18:30:00" becomes 183000, while "18:30" becomes 1830 and is compared as
		// 00:18:30. Equal times count as after, and text that is not a number throws
		// NumberFormatException.
		String originStr = getTime.replace(":","");
		int nTime = Integer.parseInt(originStr);
		if(nTime >= getCurrentTime()){
			result =true ;
		}
		return result;
	}

	/**
	 * Matches case-insensitively with the search quoted, so regex characters in it are literal,
	 * and replaces each match with the search text wrapped in a colour tag; the displayed match
	 * therefore uses the search string's casing. Any exception leaves the text empty, so an empty
	 * result comes back.
	 */
	public static CharSequence highlight(String search, String originalText) {

		String normalizedText = "";
		try {
			String colorStart = "<font color='#5873fe'>";
			String colorEnd = "</font>";

			String replacement = colorStart + search + colorEnd;
			normalizedText = originalText.replaceAll("(?i)" + Pattern.quote(search) , Matcher.quoteReplacement(replacement));
		} catch(Exception exc) {
			exc.printStackTrace();
		}

		return Html.fromHtml(normalizedText);
	}

	/**
	 * Colours only the first match. The original text is lowercased but the search is not, so the
	 * search should be lowercase to match. With no match the start is -1, setSpan throws, the
	 * exception is caught, and the text is returned without styling.
	 */
	public static CharSequence highlight(String search, String originalText, int highlightColor) {

		Spannable spannable = new SpannableString(originalText);
		try {
			int start = originalText.toLowerCase().indexOf(search);
			int end = start + search.length();

			spannable.setSpan(new ForegroundColorSpan(highlightColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} catch(Exception exc) {
			exc.printStackTrace();
		}

		return spannable;
	}

	/**
	 * Returns null when the package can't be found; getVersionName and getPackageName below
	 * dereference it without checking.
	 */
	public static PackageInfo getPackageInfo() {
		try {
			Context context = getContext();
			return context.getPackageManager().getPackageInfo(context.getPackageName(),0);
		} catch(PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * Date.getYear counts from 1900 and getMonth starts at 0, and the three numbers are joined
	 * with no padding or separator, so the length of the string varies.
	 */
	public static String getToday(){
		long time = System.currentTimeMillis();
		Date d = new Date(time);

		String yyyy = d.getYear() + "";
		String mm = d.getMonth() + "";
		String dd = d.getDate() + "";

		String today = yyyy + mm + dd;
		return today;
	}

	public static int getCurrentWeekTag(){
		Calendar cal = Calendar.getInstance();

		Date mDate = new Date();
		cal.setTime(mDate);
		// Calendar numbers Sunday 1 through Saturday 7, so Monday (2) to Friday (6) are tested as
		// a range before the two weekend days.
		int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
		// 평일 -> 1, 토요일 -> 2, 일요일 -> 3
		if(dayOfWeek >= Calendar.MONDAY && dayOfWeek <= Calendar.FRIDAY){
			dayOfWeek = 1;
		}else if(dayOfWeek == Calendar.SATURDAY){
			dayOfWeek = 2;
		}else if(dayOfWeek == Calendar.SUNDAY){
			dayOfWeek = 3;
		}

		return (dayOfWeek);
	}

	/**
	 * Language index 0 to 4 picks the locale, and index 4 uses a Locale built from "ms", "MY",
	 * "MY". Any other index leaves the locale null, and Locale.setDefault then throws. This
	 * changes the process default locale and the given context's resource configuration.
	 */
	public static void setLanguageConfigure(Context context, int language) {
		Configuration config = context.getResources().getConfiguration();

		Locale locale = null;
		if (language == 0) {
			locale = Locale.CHINA;
		} else if (language == 1) {
			locale = Locale.TAIWAN;
		} else if (language == 2) {
			locale = Locale.JAPANESE;
		} else if (language == 3) {
			locale = Locale.ENGLISH;
		}
		if (language == 4) {
			locale = new Locale("ms", "MY", "MY");
		}
		Locale.setDefault(locale);
		config.locale = locale;
		context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
	}

	public static int getDiffMinutes(String updateTime , String checkTime ){
		try{
			SimpleDateFormat fm = new SimpleDateFormat("HH:mm:ss");
			Date date_updateTime = fm.parse( updateTime);
			Date date_checkTime = fm.parse(checkTime);

			// diffSeconds holds seconds here. Whole hours are removed before converting, so the
			// result is only the minute part, 0..59. For example, "10:45:30" and "09:10:00" differ
			// by 5730 s; dropping 3600 leaves 2130 s, which gives 35. Swapping the arguments gives
			// -35 before Math.abs, so argument order doesn't matter. A parse failure returns 0.
			int diffSeconds = (int)((date_updateTime.getTime()-date_checkTime.getTime())/1000);

			return Math.abs((diffSeconds- (diffSeconds / 3600) * 3600) / 60);
		}catch (ParseException e){
			e.printStackTrace();
		}
		return 0;
	}
	/**
	 * Takes a minute count; under 60 it returns minutes only, otherwise hours and minutes, so
	 * "135" gives 2 hours and 15 minutes with the localized unit strings. Non-numeric text throws
	 * NumberFormatException.
	 */
	public static String getRegularTime(String regularTime ){
		if(Integer.valueOf(regularTime) < 60 ){
			return regularTime+getContext().getString(R.string.st_time_min);
		}else{
			int HH = Integer.valueOf(regularTime)/60;
			int mm = Integer.valueOf(regularTime)%60;

			return HH+getContext().getString(R.string.st_time_hour)+" "+mm+getContext().getString(R.string.st_time_min);
		}
	}
	public static String getWalkTime(String walkTime){
		// Divides the value by 60 and labels the result with the minute string, so "300" gives 5.
		int hour  =Integer.valueOf(walkTime)/60;
		return getContext().getString(R.string.walking)+hour+getContext().getString(R.string.st_time_min);
	}

	public static String getCommaWithPrice(String mPrice) {
		// Groups digits in threes with the locale's separator, so "1234567" gives "1,234,567"; the
		// input must parse as an int.
		DecimalFormat commaDecimal = new DecimalFormat("###,###");
		return commaDecimal.format(Integer.parseInt(mPrice));
	}

	// 언어 문자열을 가져오겠다! simp orig jap eng mal
	public static String getLangStr()
	{
		// Same index mapping as getNatioinCode, with "simp" as the default for index 0 and for any
		// value out of range.
		String result ="simp";
		if(StaticValue.language==1)
		{result="orig";}
		else if(StaticValue.language==2)
		{result="jap";}
		else if(StaticValue.language==3)
		{result="eng";}
		else if(StaticValue.language==4)
			{result="mal";}
		return result;
	}

	public static String getLangCode()
	{
		// Returns "" for a language index outside 0 to 4; getResourceIdWithSubwayCode relies on
		// "02" to pick its alternate icons.
		String result ="";
		if(StaticValue.language==0)
		{result= "01";}
		else if(StaticValue.language==1)
		{result="02";}
		else if(StaticValue.language==2)
		{result="05";}
		else if(StaticValue.language==3)
		{result="04";}
		else if(StaticValue.language==4)
		{result= "06"; }
		return result;
	}

	public static String getLangquage()
	{
		// Index 4 shares "en_US" with index 3; out-of-range values give "".
		String result ="";
		if(StaticValue.language==0)
		{result= "zh_CN";}
		else if(StaticValue.language==1)
		{result="zh_TW";}
		else if(StaticValue.language==2)
		{result="ja_JP";}
		else if(StaticValue.language==3)
		{result="en_US";}
		else if(StaticValue.language==4)
		{result= "en_US"; }
		return result;
	}
	public static int getDrawableId(String fileName )
	{
		String filePath ="";
		// Adds a language suffix to the base name; for index 0 or an unknown index the name stays
		// "", getIdentifier finds nothing, and the base name is used. For example "banner" at
		// index 2 tries "banner_j" and falls back to "banner" if that drawable is missing, and 0
		// is returned when neither exists.
		if(StaticValue.language==1)
		{filePath=fileName+"_";}
		else if(StaticValue.language==2)
		{filePath=fileName+"_j";}
		else if(StaticValue.language==3)
		{filePath=fileName+"_e";}
		else if(StaticValue.language==4)
		{filePath=fileName+"_e";}

		int resId = getContext().getResources().getIdentifier(filePath, "drawable", getContext().getPackageName());
		if (resId == 0) {
			resId = getContext().getResources().getIdentifier(fileName, "drawable", getContext().getPackageName());
		}
		return resId;
	}

	// 화면 세로 사이즈를 알려줌
	public static int getWindowHeight()
	{
		// Display.getSize reports the app's usable area, which can be smaller than the physical
		// panel once system bars are taken out.
		Display display = ((WindowManager) getContext().getSystemService( Context.WINDOW_SERVICE)).getDefaultDisplay();
		final android.graphics.Point size = new android.graphics.Point();
		display.getSize(size);
		return size.y;
	}

	// 화면의 가로 사이즈를 알려줌
	public static int getWindowWidth() {
		Display display = ((WindowManager) getContext().getSystemService( Context.WINDOW_SERVICE)).getDefaultDisplay();
		final android.graphics.Point size = new android.graphics.Point();
		display.getSize(size);
		return size.x;
	}

	// 패키지의 버전 이름을 가저옴
	public static String getVersionName() {
		// Throws NullPointerException when getPackageInfo returned null; the same holds for
		// getPackageName below.
		PackageInfo info = getPackageInfo();
		return info.versionName;
	}

	public static String getPackageName() {
		PackageInfo info = getPackageInfo();
		return info.packageName;
	}

	// 이메일 인지 아닌지 판단한다
	public static boolean isValidEmail( CharSequence target ) {
		// Empty or null input is rejected before the platform email pattern is tried.
		return !TextUtils.isEmpty( target ) && android.util.Patterns.EMAIL_ADDRESS.matcher( target ).matches();
	}


	public static boolean passwordValidate( String str ) {
		// 영문자 포함, 특수문자 또는 숫자 포함 8~16자 정규식 체크
		String regex = "^(?=.*[a-zA-Z]+)(?=.*[!@#$%^*+=-]|.*[0-9]+).{8,16}$";
		Pattern pattern = Pattern.compile(regex);
		return pattern.matcher(str).matches();
	}

	// 컨텐츠와 연결된 힙 메모리의 크기
	public static int getHeapMemorySize() {
		// Returns the large-heap memory class in megabytes, or 0 if the service lookup throws.
		int heapMemorySize = 0;
		try {
			ActivityManager am = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
			heapMemorySize = am.getLargeMemoryClass();
		} catch (Exception e) {
			e.printStackTrace();
		}



		return heapMemorySize;
	}

	// Subway tour 역에 대해서 동일한 항목이 이미 등록되었는지 체크한다. 동일하다면 true.
	public static boolean hasTour(  String strTours ) {
		// Exact match against the comma-separated ids stored in preferences. An empty stored list
		// splits into one empty string, so an empty argument then counts as registered.
		String regitedTours;
		boolean isExist = false;
		regitedTours = PreferenceUtil.readPoiSubwayList();
		String[] arrayTours = regitedTours.split( "," );
		for (String poiId:arrayTours) {
			if(strTours.equals(poiId))
				isExist = true;
		}
		return isExist;
	}

	public static String getAndroidID()
	{
		// Returns a fixed placeholder id when the system gives no ANDROID_ID.
		String android_id = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
		if(android_id==null)
		{android_id="1111-TEST-ANDROID";}
		return android_id;
	}

	// element text 얻기
	public static String strGetElementText(Element elem) {
		// A null element and an element with empty text both give "", so callers never get null.
		if (elem == null) {
			return "";
		}
		if (elem.getText().length() > 0) {
			return elem.getText();
		}
		return "";
	}


	public static String getTelephonecode() {
		try {
			// The network operator string begins with the three-digit mobile country code, which
			// is what this returns. A string of length 3 or less gives "", and an exception from
			// the service gives null.
			TelephonyManager telManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
			String simOpeator = telManager.getNetworkOperator();
			if (simOpeator.length() > 3) {
				return simOpeator.substring(0, 3);
			} else {
				return "";
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}





    /**
     * Reverse-geocodes the last cached location, asking for one result, and returns its country
     * code. It returns null when there is no location yet, the lookup throws, or nothing is found.
     * getFromLocation blocks while it waits for the result.
     */
    public static String getGeocoder()
    {
        List<Address> addressList	 = null;
		Geocoder geocoder = new Geocoder(mContext);
		try
        {
            Location location = StaticValue.myLocation;
            if(location!=null){
                addressList = geocoder.getFromLocation( StaticValue.myLocation.getLatitude(), StaticValue.myLocation.getLongitude(), 1);
            }else{
                addressList=null;
            }
		}
        catch (Exception e)
        {
            e.printStackTrace();
        }

        if (addressList != null && addressList.size() > 0) {
            String countryCode = addressList.get(0).getCountryCode();
            return countryCode;

        }else{
            return null;
        }

    }


	/**
	 * True only for a non-null, non-empty string; whitespace counts as a value.
	 */
	public static boolean gethasValue(String parameter) {
		if (parameter == null || parameter.length() == 0) {
			return false;
		}
		return true;
	}
	public static boolean gethasElement(List<?> parameter) {
		if (parameter == null || parameter.isEmpty()) {
			return false;
		}
		return true;
	}

	/**
	 * The divisor depends on the density: 1 gives px/4, 1.5 gives px/3, 2 gives px/4, and any
	 * other density gives px/density. For example 100 px at density 1.5 returns about 33.3.
	 */
	public static float pxToDp(Context context, float px) {
		float density = context.getResources().getDisplayMetrics().density;
		if(density == 1){
			return (float)(px / (density*4d));
		}else if(density == 1.5){
			return px / (density*2f);
		}else if(density == 2){
			return (float)(px / (density*2d));
		}else{
			return px / density;
		}
	}

	public static float dpToPx(Context context, float dp){
		// Scales by densityDpi/160 and truncates to a whole number before returning as float, so
		// 10 dp at 240 dpi gives 15.0.
		return (int)(dp * (context.getResources().getDisplayMetrics().densityDpi / 160f));
	}

	/**
	 * Under 1000 the meters are truncated, so 999.9 gives "999m". From 1000 up it shows kilometres
	 * to one decimal in the default locale's format, so 1234 gives "1.2km".
	 */
	public static String conv(double meter) {
		if (meter < 1000) {
			long var = (long) meter;
			return var + "m";
		} else {
			return String.format("%.1f", meter * 0.001) + "km";
		}
	}

	public static int getResourceIdWithSubwayCode(int subwayCode) {
		String subwayResourceName = "";
		// Codes 1 to 9 return straight away from a generated name, so they never receive the "_s"
		// suffix below.
		if (subwayCode >= 1 && subwayCode < 10) {
			subwayResourceName = "time_line_" + subwayCode + "_dot";
			return mContext.getResources().getIdentifier( subwayResourceName, "drawable", mContext.getPackageName() );
		}
		if(subwayCode == 21){
			subwayResourceName = "time_incheong_1_line_dot";
		}else if(subwayCode == 22){
			subwayResourceName = "time_ic_2_line";
		}else if(subwayCode == 31){
			subwayResourceName = "daejeon_time_1_line_dot";
		}else if(subwayCode == 41){
			subwayResourceName = "daegu_time_1_line_dot";
		} else if (subwayCode == 42) {
			subwayResourceName = "daegu_time_2_line_dot";
		}else if(subwayCode == 43){
			subwayResourceName = "daegu_time_3_line_dot";
		}else if(subwayCode == 51){
			subwayResourceName = "gwangju_time_1_line_dot";
		}else if(subwayCode == 71){
			subwayResourceName = "busan_time_1_line_dot";
		}else if(subwayCode == 72){
			subwayResourceName = "busan_time_2_line_dot";
		}else if (subwayCode == 73) {
			subwayResourceName = "busan_time_3_line_dot";
		}else if (subwayCode == 74) {
			subwayResourceName = "busan_time_4_line_dot";
		}else if(subwayCode == 79){
			subwayResourceName = "busan_time_bgimhaeline_dot";
		}else if (subwayCode == 100) {
			subwayResourceName = "time_bundang_line_dot";
		}else if (subwayCode == 101) {
			subwayResourceName = "time_airportrailroad_line_dot";
		}else if(subwayCode == 104){
			subwayResourceName = "time_gyeonguijung_line_dot";
		}
		else if (subwayCode == 107) {
			subwayResourceName = "time_everline_line_dot";
		}else if (subwayCode == 108) {
			subwayResourceName = "time_gyeongchun_line_dot";
		}else if (subwayCode == 109) {
			subwayResourceName = "time_shinbundang_line_dot";
		}else if (subwayCode == 110) {
			subwayResourceName = "time_uijeongbu_line_dot";
		}else if (subwayCode == 111) {
			subwayResourceName = "time_suin_line_dot";
		}else if (subwayCode == 112) {
			subwayResourceName = "time_gyeonggang_line_dot";
		}
		else if (subwayCode == 78) {
			subwayResourceName = "l_line_icon_d";
		}else if (subwayCode == 102) {
			subwayResourceName = "l_line_icon_m";
		}else if (subwayCode == 113) {
			subwayResourceName = "l_line_icon_ui";
		}else if (subwayCode == 114) {
			subwayResourceName = "l_line_icon_west";
		} else {
			// Any code not listed falls back to the first line's dot icon.
			subwayResourceName = "time_line_1_dot";
		}
		// 중국어는 아이콘을 한개 더 사용함!!

		if(getLangCode().equals("02"))
			subwayResourceName += "_s";

		// getIdentifier returns 0 when no drawable has the built name, for example when a "_s"
		// variant is missing.
		return mContext.getResources().getIdentifier( subwayResourceName, "drawable", mContext.getPackageName() );
	}

	public static int getResourceIdWithBusType(int busType) {
		String subwayResourceName = "type_1";
	// Codes are grouped into four icon types plus an airport icon, with type_1 for all others; for
	// example 13 gives "icon_bus_line_type_3".
	if (busType == 1 || busType == 12 || busType == 3) {
			subwayResourceName = "type_2";
		} else if (busType == 2 || busType == 4 || busType == 6 || busType == 14 || busType == 15 || busType == 26) {
			subwayResourceName = "type_4";
		} else if (busType == 13) {
			subwayResourceName = "type_3";
		} else if (busType == 5) {
			subwayResourceName = "airport";
		}
		subwayResourceName = "icon_bus_line_" + subwayResourceName;
		return mContext.getResources().getIdentifier( subwayResourceName, "drawable", mContext.getPackageName() );
	}

	public static int getResourceIdWithTrainType(int trainKind) {
		String trainResourceName = "ktx";
		// -1 and 2 share one icon; an unknown kind keeps the default name; "icon_" is added to
		// every name before the lookup.
		switch (trainKind) {
			case -1 :
				trainResourceName = "srt";
				break;
			case 1 : // KTX
				trainResourceName = "ktx";
				break;
			case 2 :
				trainResourceName = "srt";
				break;
			case 3 :
				trainResourceName = "mugunghwa";
				break;
			case 4 :
				trainResourceName = "nuriro";
				break;
			case 5 :
				trainResourceName = "itx_1";
				break;
			case 6 :
				trainResourceName = "itx_2";
				break;
			default:
				break;
		}
		trainResourceName = "icon_"+trainResourceName;
		return mContext.getResources().getIdentifier( trainResourceName, "drawable", mContext.getPackageName() );
	}

	/**
	 * Returns the text's width in pixels at a 64-pixel serif text size, truncated to an int; the
	 * stroke settings do not change measureText.
	 */
	public static int getStringToDP(String nameKr){
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(5f);
		paint.setStrokeCap(Paint.Cap.ROUND);        // 펜 설정값
		paint.setTextSize(64);
		int textWidth = 0;

		Typeface tf = Typeface.create(Typeface.SERIF, Typeface.NORMAL);
		paint.setTypeface(tf);

		int namelen = nameKr.length();

		int nameSize=0;
		nameSize = (int) paint.measureText(nameKr,0,namelen);

		textWidth = nameSize;

		return  textWidth;
	}


	public static String convHistoryToParam(String filKind)
	{

		// Maps "1" to "2", "2" to "0", "3" to "5" and "5" to "6"; "4" and any other value give
		// "4". A null argument throws.
		String _filKind="";
		if(filKind.equals("1")){
			_filKind="2";
		}else if(filKind.equals("2")){
			_filKind="0";
		}else if(filKind.equals("3")){
			_filKind="5";
		}else if(filKind.equals("4")){
			_filKind="4";
		}else if(filKind.equals("5")){
			_filKind="6";
		}else{
			_filKind="4";
		}
		return _filKind;
	}

	public static DisplayMetrics getScreenMetrics(Context context){
		// Logs the width and density of the default display before returning its metrics.
		Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);

		LogUtil.d("screenWidth:"+dm.widthPixels);
		LogUtil.d("density:"+dm.density);
		LogUtil.d("densityDpi:"+dm.densityDpi);
		return dm;
	}


	public static boolean currentIsMainActivity(Context context) {
		// Checks only the top activity of the most recent task, comparing full class names. On
		// newer Android versions getRunningTasks returns only the caller's own tasks.
		ActivityManager activityManager = (ActivityManager)context.getSystemService(Activity.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);

		for(ActivityManager.RunningTaskInfo tasks:taskInfo){
			String className = tasks.topActivity.getClassName();
			if(className.equals(MainActivity.class.getName())){
				return true;
			}
		}
		return false;
	}

	public static boolean isCurrentActivity(Context context, String activityNameStr) {
		// Same check as above against any fully qualified class name the caller supplies.
		ActivityManager activityManager = (ActivityManager)context.getSystemService(Activity.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);

		for(ActivityManager.RunningTaskInfo tasks:taskInfo){
			String className = tasks.topActivity.getClassName();
			if(className.equals(activityNameStr)){
				return true;
			}
		}
		return false;
	}

	public static int pxToDp(int px){
		 // Uses the system-wide density rather than an app context and truncates, so 100 px at
		 // density 3 gives 33.
		 DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
		 int dp = (int) (px / displayMetrics.density);
		return dp;

	}

	public static int dpToPx(int dp){
		DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
		// Truncates as well, so 5 dp at density 1.5 gives 7.
		int px = (int) (dp * displayMetrics.density);
		return px;
	}


	public static int getLangquageChange(String lang)
	{
		// Matches only the exact uppercase codes "JA", "EN" and "ZH"; everything else, including
		// lowercase, gets the default resource.
		int result =R.string.airport_pickup_air_china;;
		if(lang.equals("JA"))
		{result=R.string.airport_pickup_air_japan;}
		else if(lang.equals("EN"))
		{result=R.string.airport_pickup_air_eng;}
		else if(lang.equals("ZH"))
		{result= R.string.airport_pickup_air_china;}
		return result;
	}

	public static String getPicupArea(String area)
	{
		String strresult = area;

		// T1 and T2 match case-insensitively and keep the caller's text after the localized name,
		// so "t1" stays lowercase. "G" becomes a localized name alone, and any other area is
		// returned unchanged.
		if(area.equalsIgnoreCase("T1")||area.equalsIgnoreCase("T2"))
		{
			strresult=mContext.getResources().getString(R.string.incheon_airport)+area;
		}
		else if(area.equalsIgnoreCase("G"))
		{
			strresult= mContext.getResources().getString(R.string.Gimpo_airport);
		}

		return  strresult;
	}

	public static boolean locationOver()
	{
		boolean isReturn	= false;
		try {
			// True when the cached location falls outside a fixed latitude and longitude box. With
			// no location yet, the null access is caught and the result is false.
			if (StaticValue.myLocation.getLatitude() > 38.792321 ||
					StaticValue.myLocation.getLatitude() < 33.032518 ||
					StaticValue.myLocation.getLongitude() > 131.072392 ||
					StaticValue.myLocation.getLongitude() < 123.767530) {
				isReturn = true;
			}
		}
		catch (Exception e){
			e.printStackTrace();
		}
		return isReturn;
	}

	public static boolean retroSuccess( int statusCode ) {
		// The boxed 200 is unboxed, so this is a plain int comparison.
		if( statusCode == Integer.valueOf( 200 ))
			return true;
		return false;
	}

}
