/*
 * Shows the detail screen for one place, identified by the "pdId" intent extra. onCreate creates
 * PlaceDetailPresenter and FavoritePresenter and asks for the place detail and a banner.
 * completeGetDetailInfo then copies the title, summary, pass URL and coordinates into the
 * selectPoi fields and fills every section of the screen. Near its end it builds the media view
 * type, the photo strip and the tip list, and it calls initView last, because the map URL is built
 * from those fields. Favorite toggles, tip writes, edits and deletes all re-request the detail, so
 * the screen is always rebuilt from the server response. When the screen is closed or backed out
 * after a favorite tap, the caller receives result 1006 with the latest favorite state and count.
 */
package com.lordazo.subway.view.activity.place;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.flurry.android.FlurryAgent;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.hotplace.HotPlaceBannerDTO;
import com.lordazo.subway.model.dto.poi.MapPoiDTO;
import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.model.dto.tip.TipImageDTO;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.FavoritesAirportbusListInfo;
import com.lordazo.subway.network.vo.FavoritesListInfo;
import com.lordazo.subway.network.vo.FavoritesListPlaceInfo;
import com.lordazo.subway.network.vo.POIDataSet;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.db.StationSQLOperator;
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.view.activity.bus.BusDetailActivity;
import com.lordazo.subway.view.activity.main.talk.IngTalkActivity;
import com.lordazo.subway.view.activity.nearquest.NearQuestActivity;
import com.lordazo.subway.view.activity.photo.PhotoActivity;
import com.lordazo.subway.view.activity.photo.gallary.PhotoGallaryActivity;
import com.lordazo.subway.view.activity.report.ReportActivity;
import com.lordazo.subway.view.activity.route.RouteActivity;
import com.lordazo.subway.view.activity.subwayline.SubwayLineActivity;
import com.lordazo.subway.view.activity.traveltip.TravelTipListActivity;
import com.lordazo.subway.view.activity.traveltip.upload.TravelTipUploadActivity;
import com.lordazo.subway.view.activity.webview.BaseWebActivity;
import com.lordazo.subway.view.activity.webview.InsideWebViewActivity;
import com.lordazo.subway.view.common.FavoriteContract;
import com.lordazo.subway.view.common.FavoritePresenter;
import com.lordazo.subway.view.dialog.DialogFactory;
import com.lordazo.subway.wxapi.WXEntryActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlaceDetailActivity extends BaseWebActivity implements FavoriteContract.View, PlaceDetailContract.View
{
    /**
     * Sends the detail, banner, banner-click and tip-delete requests. Its results come back
     * through the PlaceDetailContract.View callbacks below.
     */
    private PlaceDetailPresenter presenter;
    /**
     * Handles only the favorite add/delete toggle here. Of the FavoriteContract.View callbacks,
     * only completeAddDeleteFavoritesPlace does any work in this class.
     */
    private FavoritePresenter presenter_favorite;

    @BindView(R.id.detailStickyIv)
    ImageView detailStickyIv;
    @BindView(R.id.tvMenu)
    TextView tvMenu;
    @BindView(R.id.btNear)
    Button btNear;
    @BindView(R.id.llMenu)
    LinearLayout llMenu;
    @BindView(R.id.llNavi)
    LinearLayout llNavi;
    @BindView(R.id.tvNavi)
    TextView tvNavi;

    @BindView(R.id.ivPoiBanner)
    ImageView ivBanner;

    @BindView(R.id.ll_images_view)
    LinearLayout ll_image_view;

    @BindView(R.id.llMore)
    LinearLayout llMore;

    @BindView(R.id.vMap)
    WebView vMap;

    @BindView(R.id.wb360)
    WebView wb360;

    @BindView(R.id.ivTypeIcon)
    ImageView ivTypeIcon;
    @BindView(R.id.btMainImg)
    Button btMainImg;

    @BindView(R.id.llAction)
    LinearLayout llAction;

    @BindView(R.id.cb_mainpop_bookmark)
    CheckBox cb_mainpop_bookmark;

    @BindView(R.id.btShare)
    TextView btnShare;

    @BindView(R.id.btIngTalk)
    TextView btnIngTalk;

    @BindView(R.id.btFavorite)
    TextView btFavorite;

    @BindView(R.id.tvBigTitle)
    TextView tvBigTitle;
    @BindView(R.id.tvLocalTitle)
    TextView tvLocalTitle;
    @BindView(R.id.ivMainImage)
    ImageView ivMainImage;
    @BindView(R.id.btBuyPass)
    Button btBuyPass;
    @BindView(R.id.llHomepage)
    LinearLayout llHomePage;
    @BindView(R.id.llInfo)
    LinearLayout llInfo;
    @BindView(R.id.llImgContainer)
    LinearLayout llImgContainer;
    @BindView(R.id.llTipContainer)
    LinearLayout llTipContainer;
    @BindView(R.id.btMoreTip)
    TextView btMoreTip;
    @BindView(R.id.llTelnum)
    LinearLayout llTelNum;
    @BindView(R.id.llAddr)
    LinearLayout llAddr;
    @BindView(R.id.llHolyday)
    LinearLayout llHolyDay;
    @BindView(R.id.llPrice)
    LinearLayout llPrice;
    @BindView(R.id.llSaletime)
    LinearLayout llSaleTime;
    @BindView(R.id.llWriteTip)
    LinearLayout llWriteTip;

    @BindView(R.id.tvLangTitle)
    TextView tvLangTitle;
    @BindView(R.id.tvKoreaTitle)
    TextView tvKoreaTitle;

    @BindView(R.id.tvSummary)
    TextView tvSummary;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvHomepage)
    TextView tvHomePage;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvHolyday)
    TextView tvHolyDay;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvSaletime)
    TextView tvSaleTime;
    @BindView(R.id.tvTelnum)
    TextView tvTelNum;
    @BindView(R.id.tvAddr)
    TextView tvAddr;

    @BindView(R.id.llMafengwo)
    LinearLayout llMafenGwo;
    @BindView(R.id.llMafengwoContainer)
    LinearLayout llMaContainer;

    @BindView(R.id.rlReport)
    RelativeLayout rlReport;

    /**
     * Holds the address from getRepImg(), with the base host prefixed when it is relative. It is
     * loaded into both header images and also passed as "link_url" by onClickMainImg.
     */
    private String mainImgId;
    /**
     * Starts as the "pdId" intent extra and is replaced by the detail response's pdId once that
     * arrives. It is the key for every request and for every screen launched from here.
     */
    private String pdId;
    private String selectPoiName;
    private String selectPoiSummary;
    private String selectPoiShareUrl;
    private String selectPoiPassUrl;
    /**
     * Parsed from the detail's text fields. Both start at 0.0 and keep their previous values if
     * parsing fails.
     */
    private double selectPoiLat;
    private double selectPoiLng;

    /**
     * Read from the "recommend" extra. When true, onResume schedules the focus request on the
     * photo strip.
     */
    private boolean isRecommend = false;
    /**
     * The favorite count from the latest detail response. Each toggle reloads the detail, so after
     * a tap this already holds the server's new count when it is returned as "cnt".
     */
    private int favoriteCount = 0;
    /**
     * Set on the first favorite tap and never cleared in this class. It decides whether closing
     * the screen reports result 1006.
     */
    private boolean isClickFavorButton;
    private boolean isAddedFavor;
    /**
     * Shared by the talk-share dialog and the tip-delete dialog. Their button listeners dismiss
     * whatever this field holds at click time, so only one of these dialogs should be open at a
     * time.
     */
    private Dialog dialog;

    private ArrayList<MapPoiDTO> mPoiList = new ArrayList<>();
    /**
     * Set by setPoiViewType. It starts as an empty string rather than null, so the switch in
     * onClickMainImg does not throw before the detail arrives.
     */
    String viewType = "";

    /**
     * Moves focus onto the photo strip. Any exception is printed rather than thrown, because this
     * runs later on the handler and the views may no longer be usable by then.
     */
    private Runnable recommendAutoScrollThread = new Runnable()
    {
        @Override
        public void run()
        {
            try
            {
                ll_image_view.requestFocus();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The layout is set and bound before the presenters are created, because their callbacks
        // write to the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);

        // pdId must be read before the detail request is sent. If the extra is absent, the request
        // is sent with null.
        pdId = getIntent().getStringExtra("pdId");
        isRecommend = getIntent().getBooleanExtra("recommend", false);

        presenter = new PlaceDetailPresenter(this);
        presenter.onStartPresenter();

        presenter_favorite = new FavoritePresenter(this);

        presenter.callGetPlaceDetailInfoAPI(pdId);
        presenter.callGetBannerAPI();
        // In touch mode, requestFocus succeeds only on views that are focusable in touch mode.
        // Without this line, the delayed runnable posted in onResume would have no effect.
        ll_image_view.setFocusableInTouchMode(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1005 is handled, and the result code is not checked. A cancelled tip
        // upload, list or edit also reloads the detail. Returns from the login screen (codes 500
        // and 1003) trigger no reload.
        switch (requestCode)
        {
            case 1005:
                presenter.callGetPlaceDetailInfoAPI(pdId);
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // Reports the same result as onClickClose. setResult must run before super.onBackPressed
        // finishes the activity, otherwise the caller never sees it.
        if (isClickFavorButton)
        {
            LogUtil.d("favoriteCount:" + favoriteCount);
            Intent data = new Intent();
            data.putExtra("favor", isAddedFavor);
            data.putExtra("cnt", favoriteCount);
            setResult(1006, data);
        }

        super.onBackPressed();
    }

    /**
     * Prepares the small map web view. It is called at the end of completeGetDetailInfo, after the
     * name and coordinates have been set from the response.
     */
    @Override
    public void initView()
    {
        setWeb(vMap, null, null);
        // A tap on the map opens NearQuestActivity with "isNear" false, the same extras that
        // onClickMoveFullMap sends. Coordinates travel as text, e.g. 37.5 becomes "37.5".
        vMap.setOnTouchListener(new BusDetailActivity.OnClickWithOnTouchListener(this, new BusDetailActivity.OnClickWithOnTouchListener.OnClickListener()
        {
            @Override
            public void onClick()
            {
                Intent intent = new Intent(PlaceDetailActivity.this, NearQuestActivity.class);
                intent.putExtra("isNear", false);
                intent.putExtra("poiTitle", selectPoiName);
                intent.putExtra("lat", String.valueOf(selectPoiLat));
                intent.putExtra("lng", String.valueOf(selectPoiLng));
                intent.putExtra("pdId", pdId);
                intent.putExtra("ptype", "3");
                startActivity(intent);
            }
        }));

        // Both branches build the same address. Uri.encode percent-encodes the name, so "A B"
        // becomes "A%20B". String.valueOf turns a null name into the text "null".
        if (StaticValue.language == 0)
        {
            String url = RetrofitClient.HTTP_NEW2 + File.separator + getString(R.string.st_url_place_poi_detail,
                    StaticValue.getLangSelCd(),
                    Uri.encode(String.valueOf(selectPoiName)),
                    String.valueOf(selectPoiLat),
                    String.valueOf(selectPoiLng));

            // The base URL is joined with File.separator, which is "/" on Android. The format
            // string takes the language code, the URL-encoded name, latitude and longitude as text.
            vMap.loadUrl(RetrofitClient.HTTP_NEW2 + File.separator + getString(R.string.st_url_place_poi_detail,
                    StaticValue.getLangSelCd(),
                    Uri.encode(String.valueOf(selectPoiName)),
                    String.valueOf(selectPoiLat),
                    String.valueOf(selectPoiLng)));
        }
        else
        {
            String url = RetrofitClient.HTTP_NEW2 + File.separator + getString(R.string.st_url_place_poi_detail,
                    StaticValue.getLangSelCd(),
                    Uri.encode(String.valueOf(selectPoiName)),
                    String.valueOf(selectPoiLat),
                    String.valueOf(selectPoiLng));

            vMap.loadUrl(RetrofitClient.HTTP_NEW2 + File.separator + getString(R.string.st_url_place_poi_detail,
                    StaticValue.getLangSelCd(),
                    Uri.encode(String.valueOf(selectPoiName)),
                    String.valueOf(selectPoiLat),
                    String.valueOf(selectPoiLng)));
        }
    }

    @OnClick(R.id.ivPoiBanner)
    @Override
    public void onClickBanner(View view)
    {
        // The tag is set in completeGetBannerAPI, and the banner is visible only when a banner
        // arrived, so a visible banner always carries its item. The click is recorded first, then
        // Utils.moveBannerLink follows the banner's link.
        HotPlaceBannerDTO item = (HotPlaceBannerDTO) view.getTag(R.id.ivPoiBanner);
        presenter.callSendClickBannerAPI(item.getBannerId());
        Utils.moveBannerLink(item, this);
    }

    @OnClick(R.id.btMainImg)
    @Override
    public void onClickMainImg()
    {

        // For view type "03", setPoiViewType replaces this button's click listener, so this
        // handler then no longer runs. A View holds only one OnClickListener.
        Intent intent = new Intent(this, InsideWebViewActivity.class);
        intent.putExtra("link_url", mainImgId);
        startActivity(intent);

        switch (viewType)
        {
            case "02":
                break;
        }
    }

    /**
     * Bound by a raw resource id. It sends the same 1006 result as onBackPressed before calling
     * finish().
     */
    @OnClick(2131361915)
    @Override
    public void onClickClose()
    {
        if (isClickFavorButton)
        {
            LogUtil.d("favoriteCount:" + favoriteCount);
            Intent data = new Intent();
            data.putExtra("favor", isAddedFavor);
            data.putExtra("cnt", favoriteCount);
            setResult(1006, data);
        }

        finish();
    }

    @OnClick({R.id.btFavorite, R.id.cb_mainpop_bookmark})
    @Override
    public void onClickFavorite(View view)
    {
        FlurryAgent.logEvent("POI_즐겨찾기");
        isClickFavorButton = true;
        presenter_favorite.callAddDeleteFavoritesPlace(pdId);
    }

    @OnClick(R.id.btNear)
    @Override
    public void onClickNearSubwayStation(View view)
    {
        // The tag is the int from getNearStationSeq(), set in completeGetDetailInfo. The button is
        // shown only when that value is non-zero. Seq 123 is looked up as code "123", and the
        // station must exist, because getName() is called on the result.
        int near = (int) view.getTag();
        StationDTO item = StationSQLOperator.get(this).getBycode(String.valueOf(near));

        Intent intent = new Intent(this, SubwayLineActivity.class);
        intent.putExtra("from_type", "todo");
        intent.putExtra("station_name", item.getName());
        startActivity(intent);
    }

    @OnClick(R.id.llWriteTip)
    @Override
    public void onClickWriteTip()
    {
        FlurryAgent.logEvent("POI_후기작성");
        // Logged-in users go to the upload screen with request 1005, so the detail reloads when
        // they come back. Everyone else is sent to WXEntryActivity with code 500.
        if (StaticValue.isLogin)
        {
            Intent intent = new Intent(this, TravelTipUploadActivity.class);
            intent.putExtra("pdId", pdId);
            startActivityForResult(intent, 1005);
        }
        else
        {
            Intent intent = new Intent(this, WXEntryActivity.class);
            intent.putExtra("requestCode", 500);
            startActivityForResult(intent, 500);
        }
    }

    @OnClick(R.id.btMoreTip)
    @Override
    public void onClickMoreTip()
    {
        // Uses request 1005 as well, so edits or deletes made in the full list are reflected on
        // return.
        Intent intent = new Intent(this, TravelTipListActivity.class);
        intent.putExtra("pdId", pdId);
        startActivityForResult(intent, 1005);
    }

    @OnClick(R.id.btShare)
    @Override
    public void onClickShare()
    {
        FlurryAgent.logEvent("POI_공유");
        // The share text is the place name, the platform line separator, and the link that
        // Utils.getShareLink builds from pdId and "0".
        Utils.share(getActivityContext()
                , selectPoiName + System.getProperty("line.separator") + Utils.getShareLink(String.valueOf(pdId), "0"));
    }

    @OnClick(R.id.btBuyPass)
    @Override
    public void onClickBuyPass()
    {
        // Reachable only when the detail had a non-empty pass URL, because completeGetDetailInfo
        // hides the button otherwise.
        Intent intent = new Intent(this, InsideWebViewActivity.class);
        intent.putExtra("link_url", selectPoiPassUrl);
        startActivity(intent);
    }

    @OnClick(R.id.rlReport)
    @Override
    public void onClickMoveReport()
    {
        FlurryAgent.logEvent("POI_잘못된정보제보");
        Intent intent = new Intent(this, ReportActivity.class);
        intent.putExtra("id", pdId);
        intent.putExtra("shopname", selectPoiName);
        startActivity(intent);
    }

    @OnClick(R.id.btIngTalk)
    @Override
    public void onClickShareIngTalk()
    {
        FlurryAgent.logEvent("POI_여행톡공유");
        // When logged in, a confirm dialog opens IngTalkActivity with "share_poi" true and pdId.
        // Otherwise WXEntryActivity is started with code 1003, which onActivityResult ignores.
        if (StaticValue.isLogin)
        {
            dialog = new DialogFactory(this).getNoticeDialog(
                    R.string.notice, R.string.share_ok,
                    new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            Intent intent = new Intent(PlaceDetailActivity.this, IngTalkActivity.class);
                            intent.putExtra("share_poi", true);
                            intent.putExtra("pdId", pdId);
                            startActivity(intent);

                            dialog.dismiss();
                        }
                    },
                    new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            dialog.dismiss();
                        }
                    }
            );
            dialog.show();
        }
        else
        {
            Intent intent = new Intent(this, WXEntryActivity.class);
            intent.putExtra("requestCode", 1003);
            startActivityForResult(intent, 1003);
        }
    }

    @OnClick(2131363496)
    @Override
    public void onClickMoveFullMap()
    {
        // The same extras as the map tap in initView, with "isNear" false.
        Intent intent = new Intent(this, NearQuestActivity.class);
        intent.putExtra("isNear", false);
        intent.putExtra("poiTitle", selectPoiName);
        intent.putExtra("lat", String.valueOf(selectPoiLat));
        intent.putExtra("lng", String.valueOf(selectPoiLng));
        intent.putExtra("pdId", pdId);
        intent.putExtra("ptype", "3");
        startActivity(intent);
    }

    @OnClick(2131361926)
    @Override
    public void onClickSearch()
    {
        // Differs from onClickMoveFullMap only in sending "isNear" true.
        Intent intent = new Intent(this, NearQuestActivity.class);
        intent.putExtra("isNear", true);
        intent.putExtra("poiTitle", selectPoiName);
        intent.putExtra("lat", String.valueOf(selectPoiLat));
        intent.putExtra("lng", String.valueOf(selectPoiLng));
        intent.putExtra("pdId", pdId);
        intent.putExtra("ptype", "3");
        startActivity(intent);
    }

    @OnClick(2131361924)
    @Override
    public void onClickWayfind()
    {
        FlurryAgent.logEvent("POI_길찾기");
        // Sets this place as the route end. The name and coordinates are passed as text inside a
        // nested Bundle under "KEY_BUNDLE_DATA".
        Intent intent = new Intent(this, RouteActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("KEY_ROUTE_TYPE", "KEY_ROUTE_END");
        bundle.putString("KEY_ROUTE_SEARCH", selectPoiName);
        bundle.putString("KEY_ROUTE_LNG", String.valueOf(selectPoiLng));
        bundle.putString("KEY_ROUTE_LAT", String.valueOf(selectPoiLat));
        intent.putExtra("KEY_BUNDLE_DATA", bundle);
        startActivity(intent);
    }

    @Override
    public void completeGetDetailInfo(POIDataSet.POIDetail poiDetail)
    {
        // This is read outside the try block, so a missing body or poiInfo throws here instead of
        // being caught.
        POIDataSet.POIDetail.Body.PoiInfo data = poiDetail.getBody().getPoiInfo();
        try
        {
            selectPoiName = data.getTitle();
            selectPoiSummary = data.getSummary();
            selectPoiShareUrl = data.getShareUrl();
            selectPoiPassUrl = data.getPassUrl();
            // The assignments are ordered. If the latitude text fails to parse, the longitude and
            // pdId assignments after it are skipped, and the old values stay in place.
            selectPoiLat = Double.parseDouble(data.getLat());
            selectPoiLng = Double.parseDouble(data.getLng());
            pdId = data.getPdId();
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        tvLangTitle.setText(selectPoiName);
        tvKoreaTitle.setText(data.getLocalTitle());
        tvSummary.setText(selectPoiSummary);
        // getFavorYn() must be non-null. "Y" means the place is a favorite, and any other value is
        // shown as not a favorite.
        if (data.getFavorYn().equals("Y"))
        {
            cb_mainpop_bookmark.setChecked(true);
            changeFavoriteBtn(true);
        }
        else
        {
            cb_mainpop_bookmark.setChecked(false);
            changeFavoriteBtn(false);
        }
        cb_mainpop_bookmark.setText(String.valueOf(data.getFavorCnt()));

        // Kept for the "cnt" result extra, and the checkbox label above shows the same number.
        favoriteCount = data.getFavorCnt();

        tvBigTitle.setText(selectPoiName);
        tvLocalTitle.setText(data.getLocalTitle());

        isAddedFavor = data.getFavorYn().equals("Y");
        mainImgId = data.getRepImg();

        // A relative path gets the base host prepared in front of it, and an absolute "http…"
        // address is used as is. getRepImg() must be non-null.
        if (!mainImgId.startsWith("http"))
            mainImgId = "http://www.travel-guide.example" + mainImgId;

        // DiskCacheStrategy.DATA caches the downloaded bytes on disk, so reloads after a favorite
        // toggle or tip change reuse them. The second load draws the same image into the sticky
        // header, fitted with centerInside.
        Glide.with(this)
                .applyDefaultRequestOptions(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .skipMemoryCache(false))
                .load(mainImgId)
                .into(ivMainImage);

        Glide.with(this)
                .applyDefaultRequestOptions(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .skipMemoryCache(false))
                .load(mainImgId)
                .centerInside()
                .into(detailStickyIv);

        // A seq of 0 means there is no nearby station, so the button is hidden. The seq is still
        // stored as the tag.
        btNear.setVisibility(data.getNearStationSeq() == 0 ? View.GONE : View.VISIBLE);
        btNear.setTag(data.getNearStationSeq());

        //mafengwo
        if (poiDetail.getBody().getMafengwo() != null && poiDetail.getBody().getMafengwo().size() > 0)
        {
            // Rows are rebuilt only when the list is non-null and non-empty. Otherwise the section
            // is hidden and old rows are removed, so a reload cannot leave stale entries.
            llMafenGwo.setVisibility(View.VISIBLE);
            setMafengwoContainer(poiDetail.getBody().getMafengwo());
        }
        else
        {
            llMafenGwo.setVisibility(View.GONE);
            llMaContainer.removeAllViews();
        }

        // The description is rendered as HTML. null becomes "" before parsing, while the
        // visibility test uses TextUtils.isEmpty, which treats null as empty.
        tvDesc.setVisibility(TextUtils.isEmpty(data.getDesc()) ? View.GONE : View.VISIBLE);
        tvDesc.setText(Html.fromHtml(data.getDesc() == null ? "" : data.getDesc()));

        // Each optional row below is hidden when its text is null or empty, and its text is set
        // either way.
        llSaleTime.setVisibility(TextUtils.isEmpty(data.getCheckInOut()) ? View.GONE : View.VISIBLE);
        tvSaleTime.setText(data.getCheckInOut());

        llHolyDay.setVisibility(TextUtils.isEmpty(data.getHolyday()) ? View.GONE : View.VISIBLE);
        tvHolyDay.setText(data.getHolyday());

        llPrice.setVisibility(TextUtils.isEmpty(data.getPrice()) ? View.GONE : View.VISIBLE);
        tvPrice.setText(data.getPrice());

        llMenu.setVisibility(TextUtils.isEmpty(data.getMenu()) ? View.GONE : View.VISIBLE);
        tvMenu.setText(data.getMenu());

        llNavi.setVisibility(TextUtils.isEmpty(data.getNavi()) ? View.GONE : View.VISIBLE);
        tvNavi.setText(data.getNavi());

        llHomePage.setVisibility(TextUtils.isEmpty(data.getHomepage()) ? View.GONE : View.VISIBLE);
        tvHomePage.setText(data.getHomepage());

        llInfo.setVisibility(TextUtils.isEmpty(data.getStayInfo()) ? View.GONE : View.VISIBLE);
        tvInfo.setText(data.getStayInfo());

        btBuyPass.setVisibility(TextUtils.isEmpty(data.getPassUrl()) ? View.GONE : View.VISIBLE);

        // A sub number is appended on a second line, e.g. "A" and "B" become "A\nB". Without a
        // main number the whole row is hidden, even if a sub number exists.
        if (!TextUtils.isEmpty(data.getTelNum()))
        {
            llTelNum.setVisibility(View.VISIBLE);
            String telNumStr = data.getTelNum();
            if (!TextUtils.isEmpty(data.getTelNumSub()))
            {
                telNumStr += "\n" + data.getTelNumSub();
            }
            tvTelNum.setText(telNumStr);
        }
        else {
            llTelNum.setVisibility(View.GONE);
        }

        // Same pattern as the phone row: the local address is appended on a new line, and only
        // when a main address is present.
        if (!TextUtils.isEmpty(data.getAddr()))
        {
            llAddr.setVisibility(View.VISIBLE);
            String addrStr = data.getAddr();
            if (!TextUtils.isEmpty(data.getLocalAddr()))
                addrStr += "\n" + data.getLocalAddr();

            tvAddr.setText(addrStr);
        }
        else {
            llAddr.setVisibility(View.GONE);
        }

        // These run on every reload and clear their containers first, so the rows never pile up.
        // initView comes last, because it needs the name and coordinates set above.
        setPoiViewType(data.getViewType(), data.getViewTypeVal());
        setPhotoContainer(poiDetail.getBody().getTipImgs(), data.getImgCnt(), selectPoiName);
        setTravelTipContainer(poiDetail.getBody().getTips(), data.getReplyCnt());

        initView();
    }

    /**
     * Only "02", "03" and "04" have effects, and any other value leaves the views as they are.
     * viewType must not be null, because a switch on a null String throws. viewTypeVal is final so
     * the click listeners can capture it.
     */
    @Override
    public void setPoiViewType(String viewType, final String viewTypeVal) {
        this.viewType = viewType;
        switch (viewType)
        {
            case "02":
                // The 360 view runs JavaScript and appends the app marker to the user agent. Text
                // zoom is fixed at 100 so the system font size does not rescale the page.
                wb360.getSettings().setJavaScriptEnabled(true);
                wb360.getSettings().setUserAgentString(wb360.getSettings().getUserAgentString() + "TRAVELGUIDE-APP");
                wb360.getSettings().setTextZoom(100);

                // setMixedContentMode exists only from API 21, hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                {
                    wb360.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                }

                wb360.loadUrl(viewTypeVal);

                ivTypeIcon.setBackgroundResource(R.drawable.gif_icon_b);

                // The page is loaded right away but stays hidden. A tap on the action area swaps
                // the main image and icon out for the web view.
                llAction.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        ivMainImage.setVisibility(View.GONE);
                        ivTypeIcon.setVisibility(View.GONE);
                        wb360.setVisibility(View.VISIBLE);
                    }
                });
                break;
            case "03":
                ivTypeIcon.setBackgroundResource(R.drawable.vr_icon_360);
                btMainImg.setVisibility(View.VISIBLE);

                btMainImg.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // getLaunchIntentForPackage returns null when the named browser package is
                        // not installed. In that case any app that handles ACTION_VIEW opens the
                        // link; otherwise the intent is pinned to that package.
                        if (getPackageManager().getLaunchIntentForPackage("com.android.chrome") == null)
                        {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(viewTypeVal));
                            startActivity(intent);
                        }
                        else
                        {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(viewTypeVal));
                            intent.setPackage("com.android.chrome");
                            startActivity(intent);
                        }
                    }
                });
                break;
            case "04":
                ivTypeIcon.setBackgroundResource(R.drawable.video_play);
                btMainImg.setVisibility(View.GONE);
                // The main-image button is hidden for this type, and the action area opens the
                // video link in whatever app handles it.
                llAction.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(viewTypeVal));
                        startActivity(i);
                    }
                });
                break;
        }
    }

    @Override
    public void setPhotoContainer(ArrayList<POIDataSet.POIDetail.Body.TipImg> tipImgs, int imgCnt, final String title)
    {
        // Shows at most four frames, each a square a quarter of the container's current width.
        // Before the container is laid out, getWidth() returns 0 and the frames get zero size.
        // tipImgs must be non-null.
        llImgContainer.removeAllViews();
        int settingWidth = llImgContainer.getWidth()/4;

        for (int i = 0; i < 4 && i < tipImgs.size() ; i++)
        {
            final POIDataSet.POIDetail.Body.TipImg item = tipImgs.get(i);
            final View view = LayoutInflater.from(this).inflate(R.layout.view_photo_frame, null);
            ImageView ivPhoto = view.findViewById(R.id.iv_photo);
            ImageView ivHighLight = view.findViewById(R.id.iv_highlight);
            TextView tvPhotoCount = view.findViewById(R.id.tv_photo_count);
            LinearLayout.LayoutParams parameter = new LinearLayout.LayoutParams(settingWidth, settingWidth);

            view.setLayoutParams(parameter);  // 레파라미터 설정
            // Frames 0–2 get the highlight selector. Frame 3 shows the remaining count, e.g.
            // imgCnt 10 gives "+7". That label appears only when at least four images were sent.
            if (i < 3)
                ivHighLight.setBackgroundResource(R.drawable.sel_bbs_photo);
            else
                tvPhotoCount.setText("+" + (imgCnt - 3));

            ivHighLight.setOnClickListener(new View.OnClickListener() {
			    @Override
				public void onClick(View v) {
                    // The tag is the frame index set below. Indexes 0–2 open PhotoActivity at that
                    // position, and index 3 opens the gallery in mode 4 with the title "name(10)"
                    // for 10 images.
                    int index = (int) v.getTag();

                    if (index < 3) {
                        Intent intent = new Intent(PlaceDetailActivity.this, PhotoActivity.class);
                        intent.putExtra("position", index);
                        intent.putExtra("photo", true);
                        intent.putExtra("pdId", pdId);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(PlaceDetailActivity.this, PhotoGallaryActivity.class);
                        intent.putExtra("mode", 4);
                        intent.putExtra("title", title + "("+imgCnt+")");
                        intent.putExtra("pdId", pdId);
                        startActivity(intent);
                    }
				}
            });

            // The tag is set before the frame is added, so every click handler can read its index.
            ivHighLight.setTag(i);
            Glide.with(this)
                    .applyDefaultRequestOptions(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .skipMemoryCache(false))
                    .load("http://www.travel-guide.example" + item.getThumbnail())
                    .into(ivPhoto);
            llImgContainer.addView(view);
        }
    }

    @Override
    public void setTravelTipContainer(ArrayList<POIDataSet.POIDetail.Body.Tip> tips, int replyCnt)
    {
        // At most three tips are listed below. The "more" line counts replyCnt minus 3, e.g.
        // replyCnt 5 shows 2.
        if (replyCnt > 3)
        {
            llMore.setVisibility(View.VISIBLE);
            // The count is wrapped in an HTML font tag and parsed with Html.fromHtml, so only the
            // number is coloured.
            String str = getString(R.string.see_more_tip01) + "<font color='#6183f8'>" + (replyCnt - 3) + "</font>" + getString(R.string.see_more_tip02);
            btMoreTip.setText(Html.fromHtml(str));
        }
        else
            llMore.setVisibility(View.GONE);

        llTipContainer.removeAllViews();
        // At most three tips are built, and tips must be non-null. The container is cleared first
        // so a reload replaces the rows.
        for (int i = 0; i < 3 && i < tips.size(); i++)
        {
            final POIDataSet.POIDetail.Body.Tip item = tips.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.view_tip, null);
            final CircleImageView ivThumb = view.findViewById(R.id.iv_thumb);
            TextView tvId = view.findViewById(R.id.tv_id);
            Button btnModify = view.findViewById(R.id.btn_modify);
            Button btnDelete = view.findViewById(R.id.btn_delete);
            TextView tvTip = view.findViewById(R.id.tv_tip);
            TextView tvDate = view.findViewById(R.id.tv_date);
            LinearLayout llPhotoContainer = view.findViewById(R.id.ll_photo_container);
            final TextView tvGood = view.findViewById(R.id.tv_like_count);
            LinearLayout ll_like_parent = view.findViewById(R.id.ll_like_parent);
            ImageView ivRecomm = view.findViewById(R.id.iv_recomm);
            ivRecomm.setBackgroundResource(Utils.getDrawableId("reco"));
            // The recommendation badge shows only when getRecomm() is 1.
            ivRecomm.setVisibility(item.getRecomm() == 1 ? View.VISIBLE : View.GONE);
            final ImageView ivGood = view.findViewById(R.id.iv_like);

            // An empty or null writer thumbnail shows the placeholder. Otherwise the relative path
            // is loaded from the base host and cropped to a circle.
            if (TextUtils.isEmpty(item.getWriterThumbnail()))
                ivThumb.setBackgroundResource(R.drawable.profile_img_talk);
            else
                Glide.with(this)
                        .applyDefaultRequestOptions(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .skipMemoryCache(false))
                        .load("http://www.travel-guide.example" + item.getWriterThumbnail())
                        .apply(RequestOptions.circleCropTransform())
                        .into(ivThumb);

            tvId.setText(item.getWriterNickname());
            tvTip.setText(item.getContent());
            tvDate.setText(item.getRegDate());

            tvGood.setText(String.valueOf(item.getLikeCnt()));
            // getLikeYn() must be non-null, and "Y" selects the filled icon.
            ivGood.setBackgroundResource(item.getLikeYn().equals("Y") ? R.drawable.likeicon_ov : R.drawable.likeicon);

            ll_like_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the current member id and the tip's seq. On success the count comes
                    // from the server, while the liked flag is flipped locally. One tap on a "N"
                    // tip therefore shows "Y" with the server's new count. Failures change nothing
                    // on screen, and a successful response must carry a body.
                    RetrofitClient.get2().likeTip(StaticValue.user_memberId, String.valueOf(item.getSeq())).enqueue(new Callback<POIDataSet.POILike>() {
                        @Override
                        public void onResponse(Call<POIDataSet.POILike> call, Response<POIDataSet.POILike> response) {
                            if (response.isSuccessful()) {
                                String likeCount = String.valueOf(response.body().getBody().getLikeCnt());
                                tvGood.setText(likeCount);

                                item.setLikeYn(item.getLikeYn().equals("Y") ? "N" : "Y");
                                ivGood.setBackgroundResource(item.getLikeYn().equals("Y") ? R.drawable.likeicon_ov : R.drawable.likeicon);
                            }
                        }

                        @Override
                        public void onFailure(Call<POIDataSet.POILike> call, Throwable t) {

                        }
                    });
                }
            });

            if (item.getTipImgs() != null && item.getTipImgs().size() > 0)
            {
                for (int j = 0; j < item.getTipImgs().size(); j++)
                {
                    final POIDataSet.POIDetail.Body.Tip.TipImg_ item2 = item.getTipImgs().get(j);

                    // Only the first three images get frames. Later iterations of the loop do
                    // nothing.
                    if (j <= 2) {
                        View view2 = LayoutInflater.from(this).inflate(R.layout.view_tip_photo_frame, null);
                        final ImageView ivPhoto = view2.findViewById(R.id.iv_photo);
                        TextView textView = view2.findViewById(R.id.tv_photo_count);

                        // The third frame shows the images not counted by the first two, e.g. 5
                        // images gives "+3". The label appears only when there are more than three
                        // images.
                        if(item.getTipImgs().size() > 3 && j == 2) {
                            textView.setVisibility(View.VISIBLE);
                            textView.setText("+"+(item.getTipImgs().size()-2));
                        }

                        Glide.with(this)
                                .applyDefaultRequestOptions(new RequestOptions()
                                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                                        .skipMemoryCache(false))
                                .load("http://www.travel-guide.example" + item2.getThumbnail())
                                .into(ivPhoto);

                        // The image index is stored under the view's own id so the click can open
                        // PhotoActivity at that position, with the whole converted image list.
                        ivPhoto.setTag(R.id.iv_photo, j);
                        view2.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                Intent intent = new Intent(PlaceDetailActivity.this, PhotoActivity.class);
                                intent.putExtra("tipImages", tipImages(item));
                                intent.putExtra("position", (int) ivPhoto.getTag(R.id.iv_photo));
                                intent.putExtra("photo", true);
                                startActivity(intent);
                            }
                        });
                        llPhotoContainer.addView(view2);
                    }
                }
            }

            ivThumb.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The avatar opens the writer's full image, passed as a one-item list under
                    // "url".
                    Intent intent = new Intent(PlaceDetailActivity.this, PhotoActivity.class);
                    ArrayList<String> imageList = new ArrayList<>();
                    imageList.add(item.getWriterImage());
                    intent.putExtra("url", imageList);
                    startActivity(intent);
                }
            });

            // user_memberId must be non-null, because equals is called on it. A tip whose writer
            // id matches is styled as the user's own, with a box background and 10dp padding on
            // all sides.
            if (StaticValue.user_memberId.equals(item.getWriterMemberId()))
            {
                LinearLayout ll_tip_parent = view.findViewById(R.id.tip_parent);
                ll_tip_parent.setBackgroundResource(R.drawable.detail_comment_boxme);
                int paddingValue = getResources().getDimensionPixelSize(R.dimen.dp10);
                ll_tip_parent.setPadding(paddingValue, paddingValue, paddingValue, paddingValue);

                btnModify.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The edit screen receives the tip's seq under the "pdId" key, together
                        // with the text and images. Request 1005 reloads the detail when it
                        // returns.
                        Intent intent = new Intent(PlaceDetailActivity.this, TravelTipUploadActivity.class);
                        intent.putExtra("pdId", String.valueOf(item.getSeq()));
                        intent.putExtra("content", item.getContent());
                        intent.putExtra("images", tipImages(item));
                        startActivityForResult(intent, 1005);
                    }
                });

                btnDelete.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        dialog = new DialogFactory(PlaceDetailActivity.this).getNoticeDialog(
                                R.string.notice, R.string.bookmark_select_del_pop,
                                new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        // The delete is sent with both the place id and the tip
                                        // seq. The dialog is closed without waiting for the
                                        // result.
                                        presenter.callDeleteMyTipAPI(pdId, String.valueOf(item.getSeq()));
                                        dialog.dismiss();
                                    }
                                },
                                new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        dialog.dismiss();
                                    }
                                }
                        );
                        dialog.show();
                    }
                });
            }
            else
            {
                // Tips written by others cannot be modified or deleted from here.
                btnModify.setVisibility(View.GONE);
                btnDelete.setVisibility(View.GONE);
            }

            llTipContainer.addView(view);
        }
    }

    /** The tip's images as the photo viewer and the tip editor read them. */
    private static ArrayList<TipImageDTO> tipImages(POIDataSet.POIDetail.Body.Tip item)
    {
        ArrayList<TipImageDTO> tipImages = new ArrayList<>();
        // A null image list gives an empty list, so callers can always pass the result on.
        if (item.getTipImgs() != null)
        {
            for (POIDataSet.POIDetail.Body.Tip.TipImg_ temp : item.getTipImgs())
            {
                tipImages.add(new TipImageDTO(temp));
            }
        }
        return tipImages;
    }

    @Override
    public void setMafengwoContainer(ArrayList<POIDataSet.POIDetail.Body.Mafengwo> mafengwoList)
    {
        // Only called with a non-empty list, from completeGetDetailInfo. The container is cleared
        // so reloads replace the rows, and each row opens its URL in any app that handles
        // ACTION_VIEW.
        llMaContainer.removeAllViews();
        for (int i = 0 ; i < mafengwoList.size() ; i++)
        {
            final POIDataSet.POIDetail.Body.Mafengwo item = mafengwoList.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.view_mafengwo, null);
            TextView tvMafeng = view.findViewById(R.id.tv_id);
            TextView tvText = view.findViewById(R.id.tv_tip);
            CircleImageView ivLogo = view.findViewById(R.id.iv_thumb);
            view.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl()));
                    startActivity(i);
                }
            });

            // A non-empty logo address is loaded as is and cropped to a circle. Otherwise the same
            // placeholder as the tip avatars is used.
            if(item.getLogo() != null && item.getLogo().length() > 0) {
                Glide.with(this)
                        .applyDefaultRequestOptions(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .skipMemoryCache(false))
                        .load(item.getLogo())
                        .apply(RequestOptions.circleCropTransform())
                        .into(ivLogo);
            }
            else
                ivLogo.setBackgroundResource(R.drawable.profile_img_talk);

            tvMafeng.setText(item.getUsername());
            tvText.setText(item.getComment());
            llMaContainer.addView(view);
        }

    }

    @Override
    public void completeGetBannerAPI(HotPlaceBannerDTO banner)
    {
        // A null banner hides the view, which also keeps onClickBanner from being reached without
        // a tag.
        if (banner != null)
        {
            ivBanner.setVisibility(View.VISIBLE);
            // Both the disk and memory caches are skipped, so the banner image is fetched fresh
            // each time.
            Glide.with(this)
                    .applyDefaultRequestOptions(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true))
                    .load(banner.getBannerImg())
                    .into(ivBanner);

            // Stored under the view's own id, so it cannot clash with any other tag on the view.
            ivBanner.setTag(R.id.ivPoiBanner, banner);
        }
        else
            ivBanner.setVisibility(View.GONE);
    }

    private void changeFavoriteBtn(boolean isFavorite)
    {
        Drawable drawable_on = getResources().getDrawable(R.drawable.icon_bookmark_on);
        Drawable drawable_off = getResources().getDrawable(R.drawable.icon_bookmark_off);

        // Sets only the left compound drawable and clears the other three sides.
        if(isFavorite) {
            btFavorite.setCompoundDrawablesWithIntrinsicBounds(drawable_on, null, null, null);
        }
        else {
            btFavorite.setCompoundDrawablesWithIntrinsicBounds(drawable_off, null, null, null);
        }
    }

    @Override
    public void completeAddDeleteFavoritesPlace(int type)
    {
        // The type argument is ignored. Reloading the detail refreshes the checkbox, the icon,
        // favoriteCount and isAddedFavor from the server.
        presenter.callGetPlaceDetailInfoAPI(pdId);
    }

    @Override
    public Context getActivityContext()
    {
        return this;
    }

    /**
     * This and the favorites callbacks below have empty bodies, so their results change nothing on
     * this screen.
     */
    @Override
    public void initMapView(double latitude, double longitude)
    {

    }

    @Override
    public void completeFavoritesAirPortBus(FavoritesAirportbusListInfo response)
    {

    }

    @Override
    public void completeFavoritesPlaceDelete()
    {

    }

    @Override
    public void completeFavoritesDeleteAll()
    {

    }

    @Override
    public void completeFavoritesPlaceList(FavoritesListPlaceInfo response)
    {

    }

    @Override
    public void completeFavoritesTransList(FavoritesListInfo response)
    {

    }

    @Override
    public void completeFavoritesDelete()
    {

    }

    @Override
    public void completeFavoritesTransDelete()
    {

    }

    @Override
    public void completeDeleteFavoritesTrans()
    {

    }

    @Override
    public void completeAddFavoritesTrans()
    {

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Each resume of a recommended place posts the focus request again, 1000 ms later, on the
        // handler inherited from BaseWebActivity.
        if (isRecommend)
            handler.postDelayed(recommendAutoScrollThread, 1000);
    }
}
