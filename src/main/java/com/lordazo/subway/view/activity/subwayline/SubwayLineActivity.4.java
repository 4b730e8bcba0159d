package com.lordazo.subway.view.activity.subwayline;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.hotplace.HotPlaceBannerDTO;
import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.util.NetworkUtil;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.util.db.StationSQLOperator;
import com.lordazo.subway.util.etc.LocationHelper;
import com.lordazo.subway.util.image.BitmapUtil;
import com.lordazo.subway.util.image.ImageHelper;
import com.lordazo.subway.util.image.LineDetailUtil;
import com.lordazo.subway.util.subway.StationSearchFunction;
import com.lordazo.subway.view.activity.TabActivity;
import com.lordazo.subway.view.activity.subway.station.StationDetailContract;
import com.lordazo.subway.view.activity.subway.station.StationDetailPresenter;
import com.lordazo.subway.view.common.FavoriteContract;
import com.lordazo.subway.view.custom.SubwaymapImageView;
import com.lordazo.subway.view.dialog.LoadingDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubwayLineActivity extends TabActivity implements FavoriteContract.View, StationDetailContract.View {

    public static boolean isMapMode = false;
    public Button input_start_station, input_end_station;
    public StationDTO startStation, endStation, lastSelecteLine;
    public LinearLayout llLogo, llSearchMode;
    public SubwaymapImageView mapimage;
    public String[] botBanrArr;
    public String viewNum;
    protected static String STATE_SUBWAY_ACT = "SE";
    private ViewPager mLineTimepager;
    private LinearLayout stationdetail_linelist;
    public LinearLayout selected_station_detail_div;
    private TextView tv_station_name;

    private List<StationDTO> stationLines;
    private StationDetailPresenter presenter;
    private StationSearchFunction mStationSearchFuction;

    HotPlaceBannerDTO item;
    private ImageView ivSubwayAd;
    private ImageView iv_banner;
    private LinearLayout llFloatingMenu;
    private RelativeLayout llRightMenu;
    private RelativeLayout rl_tourpop_full_div;
    private LinearLayout select_maindiv;

    private boolean stationIsSelected;//선택 했는가
    private boolean anmationStart; //애니매이션이 시작 되었는지

    private Animation anim_up, anim_down, anim_down_out;
    public RelativeLayout selectDiv;
    private int screenw, screenh;
    private Rect rect;
    private float clickY, clickX;
    private int errorvalue;

    private boolean isMappingMode;
    public StationDTO selectedDemo;
    public boolean flag;


    private Handler handler;
    private boolean fromOnActivity;
    BroadcastReceiver receiverBannerHide;


    private void getScreenSize() {
        screenw = Utils.getWindowWidth();
        screenh = Utils.getWindowHeight();
    }

    private void clearMap() {
        // Clears both the start and end stations, from the fields and from the map, and returns to
        // the logo view.
        flag = true;
        llSearchMode.setVisibility(View.GONE);
        llLogo.setVisibility(View.VISIBLE);
        startStation = null;
        mapimage.setStart(null);

        input_start_station.setText("");
        endStation = null;
        mapimage.setEnd(null);
        input_end_station.setText("");
    }

    private void tourMode(boolean flag) {
        // true hides the right menu and the floating menu, and false shows them again.
        if (flag) {
            llRightMenu.setVisibility(View.GONE);
            llFloatingMenu.setVisibility(View.GONE);
        } else {
            llRightMenu.setVisibility(View.VISIBLE);
            llFloatingMenu.setVisibility(View.VISIBLE);
        }
    }

    private void initMap(Bitmap bb) {
        mapimage.initStartEndImage();
        mapimage.setImageBitmap(bb);
    }


    private void setEndKeyword(String keyword) {
        mStationSearchFuction.setEndKeyWord(keyword);
    }

    private void setStartKeyword(String keyword) {
        mStationSearchFuction.setStartKeyword(keyword);
    }

    private void setStartStation() {
        mStationSearchFuction.setStartStation();
    }

    private void setEndStation() {
        mStationSearchFuction.setEndStation();
    }

    public void showProgressBar () {
        try {
            LoadingDialog.getLoadingDialog(SubwayLineActivity.this).setCancelable(false);
            LoadingDialog.getLoadingDialog(SubwayLineActivity.this).show();
            // The dialog dismisses itself after 7 seconds even if dismissProgressBar is never
            // called.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoadingDialog.getLoadingDialog(SubwayLineActivity.this).dismiss();
                }
            }, 7000);
        } catch (Exception e) {

        }
    }
    public void dismissProgressBar () {
        LoadingDialog.getLoadingDialog(SubwayLineActivity.this).dismiss();
    }

    private void hideStationDetail() {
        selected_station_detail_div.startAnimation(anim_up);
    }

    private void getStationDetail() {
        if (selectedDemo != null) {//자동 완성 검색등으로 받아온 경우 코드만 있거나, 지하철 노선 버튼등을 누를경우 전체 정보가 리스트로 넘어와있다.
            StationSQLOperator.get(this).updateClick(selectedDemo.getCode());
            presenter.callgetFavoritesSubwayCount(selectedDemo.getStationid());
            stationLines = StationSQLOperator.get(this).findByName_byLine(StaticValue.location, selectedDemo.getSimpleChinese());

            tv_station_name.setText(selectedDemo.getName());//역이름을 설정해주고


            if (selected_station_detail_div.getVisibility() != View.VISIBLE) {
                selected_station_detail_div.setVisibility(View.VISIBLE);
                selected_station_detail_div.startAnimation(anim_down);
            }

            // Filled only once. Later selections leave lastSelecteLine unchanged.
            if (lastSelecteLine == null) {
                lastSelecteLine = selectedDemo;
            }

            if (stationLines != null && stationLines.size() > 0) {
                stationdetail_linelist.removeAllViews();

                for (int ii = 0; ii < stationLines.size(); ii++) {
                    LinearLayout.LayoutParams fr_params = new LinearLayout.LayoutParams(BitmapUtil.getPxFromSp(this, 25), BitmapUtil.getPxFromSp(this, 25));
                    fr_params.setMargins(getResources().getDimensionPixelSize(R.dimen.indicator_margin2), 0, 0, 0);
                    final ImageView iv = new ImageView(this);
                    // The tag holds the line's index. The click listener uses it to choose both
                    // the pager page and the highlighted icon, so icon order must match
                    // stationLines and the pager adapter.
                    iv.setTag(ii);
                    // Only the first line starts with the enabled icon. changeBack(0) below
                    // highlights it and makes it selectedDemo.
                    if (ii == 0) {
                        iv.setImageResource(LineDetailUtil.getLineIcon(stationLines.get(ii).getLine(),true));
                    }else {
                        iv.setImageResource(LineDetailUtil.getLineIcon_disable(stationLines.get(ii).getLine(),true));
                    }
                    stationdetail_linelist.addView(iv, fr_params);


                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLineTimepager.setCurrentItem(Integer.parseInt(iv.getTag().toString()));
                            changeBack(Integer.parseInt(iv.getTag().toString()));
                        }
                    });
                }

                changeBack(0);
            }


            mLineTimepager.setAdapter(new TimePagerAdapter());
            // The limit equals the number of lines, so every line's page stays in memory.
            mLineTimepager.setOffscreenPageLimit(stationLines.size());
            mLineTimepager.setCurrentItem(0);
        }
    }

    private void changeBack(int sel) {

        // All backgrounds are cleared first so that only one icon is highlighted at a time.
        for (int ii = 0; ii < stationdetail_linelist.getChildCount(); ii++) {
            stationdetail_linelist.getChildAt(ii).setBackgroundResource(0);
        }
        // Clicking a line icon replaces selectedDemo with that line's entry for the same station.
        selectedDemo = stationLines.get(sel);
        stationdetail_linelist.getChildAt(sel).setBackgroundResource(R.drawable.subwaydot_ov_1);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that onResume reads the extras of the newest launch.
        setIntent(intent);
    }

    public int bnrIdx = 99;
    public void initSubwayAd(){
        try {

            ivSubwayAd.setVisibility(View.GONE);
            if(isMapMode) return;
            if(botBanrArr == null || botBanrArr.length <= 0) {
                // The count request is asynchronous, so on this call botBanrArr is still empty and
                // the banner below is requested with viewNum "init".
                RetrofitClient.get().getBanrCount(Utils.getLangCode()).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        try {
                            if(response.body()!= null) {
                                JSONObject bb = new JSONObject(response.body());
                                Object item = bb.optJSONObject("body");
                                JSONObject json = (JSONObject) item;
                                String seqArr = "";
                                // With org.json, a JSON null is JSONObject.NULL, and its
                                // equals(null) is true. This check therefore skips both a missing
                                // value and an explicit null.
                                if (json.get("seqArr") != null && !json.get("seqArr").equals(null)) {
                                    //배열로 만들어
                                    seqArr = (String) json.get("seqArr");
                                    if (seqArr != null && seqArr.length() > 0) {
                                        botBanrArr = seqArr.split(",");//배열생성
                                    }
                                }
                            }
                        } catch (Exception E){
                            E.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                    }
                });
                viewNum = "init";
            }
            //하단 이미지 카운트용
            if(botBanrArr != null && botBanrArr.length > 0){
                // bnrIdx 99 means the current banner's place in botBanrArr is not known yet. After
                // that, each call moves to the next entry and wraps to 0 at the end. For example,
                // with 3 entries, bnrIdx 2 becomes 3 and then 0, and viewNum becomes
                // botBanrArr[0].
                if(bnrIdx != 99) {
                    bnrIdx++;
                }
                if(bnrIdx == botBanrArr.length) bnrIdx =0;
                if(bnrIdx != 99) viewNum = botBanrArr[bnrIdx];
            }
            RetrofitClient.get().getBanner("05", Utils.getLangCode(), StaticValue.user_memberId,viewNum).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        JSONObject json = new JSONObject(response.body());
                        if(Utils.retroSuccess(json)) {
                            //결과를 담기 전에 초기화를 해줌
                            JSONObject rows = json.optJSONObject("body").optJSONObject("banner");
                            Gson g = new Gson();
                            item = null;
                            item = g.fromJson(rows.toString(), HotPlaceBannerDTO.class);

                            // Done only while bnrIdx is still 99. The index is taken from the
                            // position of the returned banner id in botBanrArr.
                            if(bnrIdx == 99 && botBanrArr != null){//초기 세팅은 1회만 된다.
                                viewNum = item.getBannerId();
                                for (int jj=0; jj<botBanrArr.length; jj++){//적용해야할 배너가 배열 어디쯤오는지 위치 찾아주는 로직.
                                    if(botBanrArr != null && botBanrArr.length >= jj && botBanrArr[jj].equals(viewNum)) bnrIdx = jj;
                                }
                            }
                            //객체로 표현
                            DisplayImageOptions op = new DisplayImageOptions.Builder().displayer(new RoundedBitmapDisplayer(20)).build();
                            ImageHelper.getImageLoader(SubwayLineActivity.this).displayImage(item.getBannerImg(), ivSubwayAd,op,new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String imageUri, View view) {
                                    ivSubwayAd.setVisibility(View.GONE);
                                }

                                @Override
                                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                    ivSubwayAd.setVisibility(View.GONE);
                                }

                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    ivSubwayAd.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onLoadingCancelled(String imageUri, View view) {
                                    ivSubwayAd.setVisibility(View.GONE);
                                }
                            });
                            ivSubwayAd.setTag(item);
                            ivSubwayAd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //배너클릭 전송
                                    RetrofitClient.get().sendBannerClick(StaticValue.user_memberId, "52",item.getBannerId()).enqueue(new Callback<String>() {
                                        @Override
                                        public void onResponse(Call<String> call, Response<String> response) {
                                        }

                                        @Override
                                        public void onFailure(Call<String> call, Throwable t) {
                                        }
                                    });


                                    Utils.moveBannerLink(item,SubwayLineActivity.this);//들어오는 객체 통합
                                }
                            });
                        }
                    }catch (JSONException e) {

                    }catch (NullPointerException e){
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    ivSubwayAd.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        tapImageChange(R.id.lin_tap_1);

        insertLogcityService2();
        insertLogService();
        NetworkUtil.IsAliveNetwork(this);
        LocationHelper.getInstance(this);
        StaticValue.myLocation = LocationHelper.getInstance(this).getLocation();
        // STATE_SUBWAY_ACT is static and remembers the city the map was last drawn for. The map
        // image is reloaded only when the saved location differs from it.
        if (!PreferenceUtil.getLocation().equals(STATE_SUBWAY_ACT)) {
            StaticValue.location = PreferenceUtil.getLocation();

            changeSubwayMapImg();
            STATE_SUBWAY_ACT = PreferenceUtil.getLocation();
        }

        String near_station_seq =  getIntent().getStringExtra("near_station_seq");

        // Opening with near_station_seq switches to that station's city, enters map mode and
        // centres the map on the station. Errors while moving are only printed.
        if (near_station_seq != null && near_station_seq.length() > 0) {
            StationDTO item = StationSQLOperator.get(this).getBycode(near_station_seq);

            PreferenceUtil.saveLocation(item.getCity());
            if (Utils.notifyCityChange()) changeSubwayMapImg();
            isMapMode = true;
            changeMapMode();

            try {
                moveSelectedStation(item.getPosX(),item.getPosY());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            ivSubwayAd.setVisibility(View.GONE);
        }

        // The banner is loaded on resume only when fromOnActivity is false.
        if(!fromOnActivity){
            initSubwayAd();
            fromOnActivity = false;
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered and location updates are removed before the activity is
        // torn down.
        unregisterReceiver(receiverBannerHide);
        LocationHelper.getInstance(this).remove();
        super.onDestroy();
    }

    private String getClickedCode(String str) {
        String ans = "";
        // If several lines match, the last one's code is returned. If none match, the result is
        // "".
        for (StationDTO dto : stationLines) {
            if (str.equals(dto.getLine())) {
                ans = dto.getCode();
            }
        }
        return ans;
    }

    public void tourPopClose(){

        if (rl_tourpop_full_div.getVisibility() == View.VISIBLE) {
            rl_tourpop_full_div.startAnimation(anim_down_out);
        }
        tourMode(false);
        mapimage.setMode(SubwaymapImageView.MODE.NORMAL);
        mapimage.invalidate();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (rl_tourpop_full_div.getVisibility() == View.VISIBLE) {
                // Back is consumed while the tour popup is visible, and is ignored while its
                // animation is running, so the close animation does not start twice.
                if (!anmationStart) tourPopClose();
            }
            else super.onKeyDown(keyCode, event);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //가득지도모드보기를 구현한것
    public Matrix zoomFullSubway(int centerX, int centerY) {
        try {
            float res[] = new float[9];
            Matrix m = new Matrix();
            m.set(mapimage.getImageMatrix());
            m.getValues(res);
            // Always brings the horizontal scale to 2 whatever it was before: at a current scale
            // of 0.5, dis is 4 and postScale gives 0.5 * 4 = 2. Both axes use the X scale, so the
            // aspect ratio is kept.
            float dis = 2 / res[m.MSCALE_X];
            float dis2 = 2 / res[m.MSCALE_X];
            // A pivot of (0, 0) means no pivot, so the scale is applied about the matrix origin
            // instead of about a screen point.
            if (centerX != 0 && centerY != 0) m.postScale(dis, dis2, (float) centerX, (float) centerY);
            else m.postScale(dis, dis2);
            return m;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    private void moveSelectedStation(int x, int y) throws Exception {

        clickX = (float) x;
        clickY = (float) y;

        float res[] = new float[9];
        // The matrix is zoomed to scale 2 before the target is computed, so after_width and
        // after_height describe the zoomed map.
        Matrix m = zoomFullSubway(0,0);
        m.getValues(res);

        float after_width = (float) rect.width() * res[m.MSCALE_X];  //확장된화면의 넓이
        float after_height = (float) rect.height() * res[m.MSCALE_X];//확장된 화면의 높이

        int x1 = (int) clickX;
        int y1 = (int) clickY;

        List<StationDTO> items = StationSQLOperator.get(this).findByPosition(StaticValue.location, x1, y1);
        selectedDemo = null;//여기 들어오는 정보는 역이름과 line
        if (items != null && items.size() > 0) {
            stationIsSelected = true;
            int m1 = 0;
            for (int s = 0; s < items.size(); s++) {
                StationDTO dto = items.get(s);
                int a = dto.getPosX() - x1;
                int b = dto.getPosY() - y1;
                // Squared distance is enough to compare, so no square root is taken. On a tie the
                // earlier row is kept, because only a strictly smaller d1 replaces it.
                int d1 = (a * a) + (b * b);
                if (s == 0) {
                    selectedDemo = dto;
                    m1 = d1;
                } else if (d1 < m1) {
                    m1 = d1;
                    selectedDemo = dto;
                }
            }

            // Converts the station's position in subwaymap pixels into the zoomed image's space.
            // For example, posX 500 on a 2000 px wide map with after_width 4000 gives clickX 1000.
            clickX = (float) (after_width * ((float) selectedDemo.getPosX() / (float) StaticValue.subwaymap.getWidth()));
            clickY = (float) (after_height * ((float) selectedDemo.getPosY() / (float) StaticValue.subwaymap.getHeight()));

            //이폼에 적용

            getStationDetail();
        }

        // stationIsSelected is only ever set to true here, so once a station has been found the
        // banner stays hidden on every later move.
        if(stationIsSelected) iv_banner.setVisibility(View.INVISIBLE);

        // When the detail panel is showing, its measured height is taken off the screen height
        // before centring.
        int stationdetailDivH = screenh;
        if (selected_station_detail_div.getVisibility() == View.VISIBLE) {
            stationdetailDivH = stationdetailDivH - selected_station_detail_div.getMeasuredHeight();
        }

        // Translation that puts the station at the horizontal centre of the screen and the
        // vertical centre of the area above the detail panel.
        float dx = (float) ((float) (screenw / 2) - clickX - (float) res[m.MTRANS_X]);
        float dy = (float) (((float) (stationdetailDivH / 2) - clickY) - (float) res[m.MTRANS_Y]);
        if (res[m.MTRANS_X] + dx > 0) dx = (float) res[m.MTRANS_X] * -1;
        if (res[m.MTRANS_Y] + dy > 0) dy = (float) res[m.MTRANS_Y] * -1;
        // These four checks keep the translation between -(after_width - screenw) and 0, so no
        // empty space shows past the map's edges. For example, with after_width 3000 and screenw
        // 1080, MTRANS_X + dx stays between -1920 and 0. The vertical bound also allows errorvalue
        // extra pixels.
        if ((res[m.MTRANS_X] + dx) * -1 > (after_width - screenw)) dx = ((after_width - (float) screenw) * -1) - (float) res[m.MTRANS_X];
        if ((res[m.MTRANS_Y] + dy) * -1 > (after_height - (float) screenh + errorvalue))
            dy = ((after_height - (float) screenh + errorvalue) * -1) - (float) res[m.MTRANS_Y];

        m.postTranslate(dx, dy);

        mapimage.setImageMatrix(m);
        mapimage.postInvalidateDelayed(150);

        if (stationIsSelected) {//클릭 하고, 선택 모드인데 매핑중이 아닐경우

            if (!isMappingMode) {
                // Deferred so the block reads the image matrix set just above and the measured
                // sizes of select_maindiv and the detail panel. It does not run while in mapping
                // mode.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Requests a banner for every line serving the selected station.
                        List<StationDTO> astation = stationLines;
                        for (int kk = 0; kk < astation.size(); kk++) {
                            String code = astation.get(kk).getStationid();
                            getStationBanner(code);
                        }

                        final int selectDiv_w = select_maindiv.getMeasuredWidth();
                        final int selectDiv_h = select_maindiv.getMeasuredHeight();
                        int half_w = screenw / 2;
                        final float res[] = new float[9];
                        final Matrix m = new Matrix();
                        m.set(mapimage.getImageMatrix());
                        m.getValues(res);

                        int paddingleft = (int)(clickX + res[m.MTRANS_X] - (float)half_w);
                        int paddingright = (int)(clickX - res[m.MTRANS_X] - (float)half_w);
                        int paddingbottom = (int)(clickY + res[m.MTRANS_Y] - selectDiv_h);


                        // When the popup would start left of the screen edge, the map is padded by
                        // that overflow.
                        if (paddingleft <0) {
                            mapimage.setPadding(Math.abs(paddingleft), 0, 0, 0);
                        }else if (paddingright > screenw) {
                            mapimage.setPadding(-paddingleft, 0, 0, 0);
                        }

                        int bottomDiffH = (selected_station_detail_div.getMeasuredHeight() - (int) getResources().getDimension(R.dimen.titlebar_height));
                        // Keeps at least bottomDiffH of room above the station for the popup. The
                        // shortfall is added to the popup's top padding and to the map's top
                        // padding, and passed to setIntervalH. For example, bottomDiffH 300 and
                        // paddingbottom 120 give diff 180 and a paddingbottom of 300.
                        if (paddingbottom < bottomDiffH) {
                            int diff = bottomDiffH - paddingbottom;
                            paddingbottom += diff;;
                            mapimage.setPadding(mapimage.getPaddingLeft() - 2, diff, 0, 0);
                            mapimage.setIntervalH(diff);
                        }

                        // Centres the popup horizontally. For example, a screen width of 1080 and
                        // a popup width of 600 give 240 on each side.
                        int middleDiffH = (screenw - selectDiv_w) / 2;

                        selectDiv.setVisibility(View.VISIBLE);
                        selectDiv.setPadding(middleDiffH, paddingbottom, 0, 0);
                    }
                }, 10);
            }
        }
    }
}
