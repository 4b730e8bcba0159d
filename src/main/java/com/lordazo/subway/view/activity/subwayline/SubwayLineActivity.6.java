package com.lordazo.subway.view.activity.subwayline;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import com.google.gson.Gson;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.BannerDTO;
import com.lordazo.subway.model.dto.mappinDTO;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.BaseResponseInfo;
import com.lordazo.subway.network.vo.FavoritesAirportbusListInfo;
import com.lordazo.subway.network.vo.FavoritesListPlaceInfo;
import com.lordazo.subway.util.NetworkUtil;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.util.etc.HybridUrl;
import com.lordazo.subway.util.image.ImageHelper;
import com.lordazo.subway.view.activity.TabActivity;
import com.lordazo.subway.view.activity.main.PlanActivity;
import com.lordazo.subway.view.activity.main.hotplace.HotPlaceActivity;
import com.lordazo.subway.view.activity.main.hotplace.hotplacelist.HotPlaceListActivity;
import com.lordazo.subway.view.activity.place.PlaceDetailActivity;
import com.lordazo.subway.view.activity.subway.station.StationDetailContract;
import com.lordazo.subway.view.activity.webview.InsideWebViewActivity;
import com.lordazo.subway.view.common.FavoriteContract;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Subway line screen. It loads and shows a station banner, keeps the map pin values used by the
 * view logs, and implements the favorite and station-detail contracts.
 */
public class SubwayLineActivity extends TabActivity implements FavoriteContract.View, StationDetailContract.View {
    /**
     * Set only by callMapping's success path. Until that response arrives it stays 0, and the view
     * logs send 0.
     */
    private int mappinSeq                         ;
    /**
     * Set together with mappinSeq. It stays null until callMapping succeeds, and
     * insertLogServiceView2 sends it as it is.
     */
    private String mappinStationId                         ;

    private ImageView iv_banner;

    @Override
    public void initView() {

    }

    @Override
    public void onClickClose() {

    }

    /**
     * The contract callbacks here are required by the interfaces, but this screen takes no action
     * on them.
     */
    @Override
    public void completeFavoritesTransDelete() {

    }

    @Override
    public void completeFavoritesDelete() {

    }

    @Override
    public void completeFavoritesDeleteAll() {

    }

    @Override
    public void completeFavoritesPlaceList(FavoritesListPlaceInfo list) {

    }

    @Override
    public void completeFavoritesAirPortBus(FavoritesAirportbusListInfo list) {

    }

    @Override
    public void completeAddFavoritesTrans() {

    }

    @Override
    public void completeDeleteFavoritesTrans() {

    }

    @Override
    public void completeAddDeleteFavoritesPlace(int id) {

    }

    @Override
    public void completeFavoritesPlaceDelete() {

    }

    /**
     * The presenters get the activity itself, so the context they hold lives only as long as this
     * screen.
     */
    @Override
    public Context getActivityContext() {
        return this;
    }

    /**
     * Deletes files under dir recursively, starting from the app cache directory when dir is null.
     * Directories themselves are kept, with only the files inside them removed.
     */
    protected void clearApplicationCache(java.io.File dir){
        if(dir==null)
            dir = getCacheDir();
        if(dir==null)
            return;
        // listFiles returns null for a non-directory or an I/O error. The loop then throws, and
        // the empty catch ends this level without stopping the caller.
        java.io.File[] children = dir.listFiles();
        try{
            for(java.io.File child:children)
            {
                if(child.isDirectory())
                    clearApplicationCache(child);
                else
                    child.delete();
            }
        }
        catch(Exception e)
        {
        }
    }

    /**
     * Finishes the screen and clears the cache first, so both happen before the process is torn
     * down below.
     */
    public void requestKillProcess(final Context context) {
        finish();
        clearApplicationCache(null);

        // Older releases take the restartPackage path directly. Newer ones go through a background
        // thread instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            am.restartPackage(getPackageName());
        } else {
            // Restarts the package if this process is still listed, then kills it; repeats until gone
            Thread killer = new Thread(new Runnable() {
                @Override
                public void run() {
                    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    String pname = getApplicationInfo().processName;
                    // The loop has no exit of its own. It stops only when killProcess ends this
                    // process.
                    while(true) {
                        for (ActivityManager.RunningAppProcessInfo pi : am.getRunningAppProcesses()) {
                            if (pi.processName.equals(pname)) {
                                pi.importance = 500;
                                if (pi.importance >= 400) {
                                    am.restartPackage(getPackageName());
                                }
                                Thread.yield();
                                break;
                            }
                        }
                        android.os.Process.killProcess(android.os.Process.myPid());
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, "Process Killer");
            killer.start();
        }
    }

    /**
     * Fetches the map pin for the current language, member and location. A failed call or a
     * missing body leaves the previous values untouched.
     */
    private void callMapping(){
        Call<String> call = RetrofitClient.get().getMappinBanner(Utils.getLangCode(), StaticValue.user_memberId, PreferenceUtil.getLocation());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body());
                    if (Utils.retroSuccess(json)) {
                        JSONObject body = json.optJSONObject("body");
                        // If "body" is absent, body.toString() throws and lands in the
                        // NullPointerException catch, so the fields stay unset.
                        mappinDTO mappin = new Gson().fromJson(body.toString(), mappinDTO.class);
                        mappinSeq = mappin.getSeq();
                        mappinStationId = mappin.getStationSeq();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    /**
     * Loads the banner for one station. Any failure, including a null response body or a missing
     * "banner" object, leaves iv_banner as it was.
     */
    private void getStationBanner(String stationCode) {
        Call<String> call = RetrofitClient.get().getStationBanner("08",Utils.getLangCode(), stationCode, StaticValue.user_memberId);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                try {
                    JSONObject json = new JSONObject(response.body());
                    if (Utils.retroSuccess(json)) {
                        JSONObject body = json.optJSONObject("body");
                        JSONObject banner = body.optJSONObject("banner");

                        // A missing "banner" object throws here and is swallowed, so no banner is
                        // shown.
                        BannerDTO item = new Gson().fromJson(banner.toString(), BannerDTO.class);

                        createBannerView(item);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    /**
     * Runs from a Retrofit callback, which on Android is delivered on the main thread, so the view
     * can be changed directly.
     */
    private void createBannerView(final BannerDTO item) {

        iv_banner.setVisibility(View.VISIBLE);

        // The banner image is drawn with rounded corners of radius 15 px.
        ImageHelper.getImageLoader(SubwayLineActivity.this).displayImage(item.getImage(), iv_banner, new DisplayImageOptions.Builder().displayer(new RoundedBitmapDisplayer(15)).build());

        iv_banner.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The click is logged fire-and-forget. Navigation below does not wait for this
                // call, and it runs whether or not the call succeeds.
                Call<String> call1 = RetrofitClient.get().sendBannerClick(StaticValue.user_memberId,"92",item.getSeq());
                call1.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {

                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {

                    }
                });
                Intent intent;
                // item.getValue() means something different for each type: a URL, a place id, a
                // board item, a hot place code or a schedule key. A type not listed here opens
                // nothing, but the click is still logged.
                switch (item.getType()){
                    case "01"://외부웹
                        String url = item.getValue();
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        break;
                    case "02"://장소상세
                        intent = new Intent(SubwayLineActivity.this, PlaceDetailActivity.class);
                        intent.putExtra("pdId",item.getValue());
                        startActivity(intent);
                        break;
                    case "03"://내부웹
                        intent = new Intent(SubwayLineActivity.this, InsideWebViewActivity.class);
                        intent.putExtra("link_url",item.getValue());
                        startActivity(intent);
                        break;
                    case "04"://게시판상세
                        intent = new Intent(SubwayLineActivity.this, InsideWebViewActivity.class);
                        intent.putExtra("bbs",true);
                        intent.putExtra("link_url", NetworkUtil.getBBSurl(SubwayLineActivity.this,item.getValue(), Utils.getLangCode()));
                        startActivity(intent);
                        break;
                    case "05"://핫플레이스 목록
                        intent = new Intent(SubwayLineActivity.this, HotPlaceListActivity.class);
                        // The code and category extras are added only when present, so the list
                        // screen must work without them.
                        if (item.getValue() != null) {
                            intent.putExtra("code", item.getValue());
                        }

                        if (HotPlaceActivity.hotPlaceCateList != null) {
                            intent.putExtra("category", HotPlaceActivity.hotPlaceCateList);
                        }
                        intent.putExtra("title", "");
                        intent.putExtra("sort", "0");

                        startActivity(intent);

                        break;
                    case "M200"://플랜
                        intent = new Intent(SubwayLineActivity.this, PlanActivity.class);
                        startActivity(intent);
                        break;
                    case "M210"://일정
                        intent = new Intent(SubwayLineActivity.this, PlanActivity.class);
                        intent.putExtra("link_url", HybridUrl.getSchedule_(SubwayLineActivity.this, item.getValue()));
                        startActivity(intent);
                        break;
                    case "M311":
                        intent = new Intent(SubwayLineActivity.this, PlanActivity.class);
                        intent.putExtra("link_url", HybridUrl.getTripinfoTips(SubwayLineActivity.this, item.getValue()));
                        startActivity(intent);
                        break;
                    case "M300":
                        intent = new Intent(SubwayLineActivity.this, PlanActivity.class);
                        intent.putExtra("link_url", HybridUrl.getTripInfo(SubwayLineActivity.this));
                        startActivity(intent);
                        break;

                }
            }
        });
    }

    /**
     * The extra is removed so that later reads of this same Intent, for example after returning to
     * the screen, no longer see the nearby station.
     */
    @Override
    protected void onPause() {
        super.onPause();
        getIntent().removeExtra("near_station_seq");
    }

    private void insertLogService(){

        // Menu-code-02 log keyed by the stored location, with flag "1".
        Call<BaseResponseInfo> call = RetrofitClient.get2().insertLogService2(Utils.getLangCode(), StaticValue.user_memberId, StaticValue.LOG_MENU_CODE_02, PreferenceUtil.getLocation(), "1");
        call.enqueue(new Callback<BaseResponseInfo>() {
            @Override
            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {

            }

            @Override
            public void onFailure(Call<BaseResponseInfo> call, Throwable t) {

            }
        });
    }

    private void insertLogcityService(String subwayName){

        // Menu-code-19 log keyed by the given subway name rather than the location, with flag "0".
        Call<BaseResponseInfo> call = RetrofitClient.get2().insertLogService2(Utils.getLangCode(), StaticValue.user_memberId, StaticValue.LOG_MENU_CODE_19, subwayName, "0");
        call.enqueue(new Callback<BaseResponseInfo>() {
            @Override
            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {

            }

            @Override
            public void onFailure(Call<BaseResponseInfo> call, Throwable t) {

            }
        });
    }

    private void insertLogcityService2(){

        // The same menu-code-19 log as insertLogcityService, but keyed by the stored location.
        Call<BaseResponseInfo> call = RetrofitClient.get2().insertLogService2(Utils.getLangCode(), StaticValue.user_memberId, StaticValue.LOG_MENU_CODE_19, PreferenceUtil.getLocation(), "0");
        call.enqueue(new Callback<BaseResponseInfo>() {
            @Override
            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {

            }

            @Override
            public void onFailure(Call<BaseResponseInfo> call, Throwable t) {

            }
        });
    }

    /**
     * The twelve strings are passed positionally after the member id and language, so callers must
     * keep this exact order.
     */
    private void callSearchInsertKeyword(String str0, String str1, String str2, String str3, String str4, String str5, String str6, String str7
            , String str8, String str9, String str10, String str11 ){
        Call<BaseResponseInfo> call = RetrofitClient.get2().getSearchInsertKeyword(StaticValue.user_memberId, StaticValue.getLangSelCd(), str0, str1,
                str2, str3, str4, str5, str6, str7, str8, str9, str10, str11);

        call.enqueue(new Callback<BaseResponseInfo>() {
            @Override
            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {

            }

            @Override
            public void onFailure(Call<BaseResponseInfo> call, Throwable t) {

            }
        });
    }
    private void insertLogServiceView(String subwayName){

        // Sends mappinSeq, which is 0 if callMapping has not yet succeeded.
        Call<BaseResponseInfo> call = RetrofitClient.get2().insertLogService4(Utils.getLangCode(), StaticValue.user_memberId, subwayName, PreferenceUtil.getLocation(), mappinSeq, "1");
        call.enqueue(new Callback<BaseResponseInfo>() {
            @Override
            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {

            }

            @Override
            public void onFailure(Call<BaseResponseInfo> call, Throwable t) {

            }
        });
    }

    private void insertLogServiceView2(String subwayName, String cityName){


        // Sends the current mappinSeq and mappinStationId together. They come from the same
        // callMapping response, or are 0 and null before it.
        Call<BaseResponseInfo> call = RetrofitClient.get2().insertLogService(Utils.getLangCode(), StaticValue.user_memberId, StaticValue.LOG_MENU_CODE_18, cityName, PreferenceUtil.getLocation(), mappinSeq, mappinStationId, "1");
        call.enqueue(new Callback<BaseResponseInfo>() {
            @Override
            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {

            }

            @Override
            public void onFailure(Call<BaseResponseInfo> call, Throwable t) {

            }
        });
    }
}
