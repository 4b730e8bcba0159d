/*
 * Shows the signed-in user's travel map: a profile header, a WebView that loads a page built from
 * the language code and member id, and buttons to share the map or leave. onCreate builds a
 * MyTravelMapPresenter, starts it, and asks it for the story list. Results come back through the
 * MyTravelMapContract.View methods. Sharing draws the WebView into a JPEG in the cache directory
 * and passes its path to the presenter. When a result arrives under code 1326, the presenter calls
 * sendShareIntent with it. An empty travel-map reply sends the user to MyStoryActivity and closes
 * this screen.
 */
package com.lordazo.subway.view.activity.mypage.travel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.mystory.MyRecordContentDTO;
import com.lordazo.subway.model.dto.mystory.MyStoryDTO;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.view.activity.main.talk.IngTalkActivity;
import com.lordazo.subway.view.activity.mypage.mystory.MyStoryActivity;
import com.lordazo.subway.view.activity.webview.BaseWebActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MyTravelMapActivity extends BaseWebActivity implements MyTravelMapContract.View {

    @BindView(R.id.tvMyTourTitle)
    TextView tvMyTourTitle;

    @BindView(R.id.my_tourmap_profile_img)
    CircleImageView myProfileImageView;

    @BindView(R.id.my_tourmap_profile_tv)
    TextView tvMyProfileName;

    @BindView(R.id.my_tourmap_description_tv)
    TextView tvMyProfileInfo;

    @BindView(R.id.btShare)
    Button btnShare;

    @BindView(R.id.btSave)
    Button btnSave;

    @BindView(R.id.btIngTalk)
    Button btnIngTalk;

    @BindView(R.id.mMap)
    WebView mMap;

    private MyTravelMapPresenter presenter;
    /**
     * Each row is {latitude, longitude}. It is filled either by initView from the stored stories
     * or by completeGetMyTravelData from the presenter.
     */
    private double[][] selectItemLocation;
    /**
     * Starts as a new, unfilled DTO. completeMyStoryList replaces it only when the reply has a
     * non-empty list.
     */
    private MyStoryDTO myStoryDTO = new MyStoryDTO();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mytravel_map);
        // Binding must come after setContentView, because the bound views come from that layout.
        ButterKnife.bind(this);
        presenter = new MyTravelMapPresenter(this);
        // This must run before any presenter call, because it creates the repository the calls
        // use.
        presenter.onStartPresenter();
        presenter.callMyStoryListAPI(true);

        // initView reads myStoryDTO as it stands at this point, after the story-list request has
        // been issued.
        initView();
    }

    @Override
    public void initView() {
        tvMyTourTitle.setText(getText(R.string.my_tourmap_menu));
        tvMyProfileName.setText(String.format(getString(R.string.my_tourmap_welcome), StaticValue.user_nickname));
        tvMyProfileInfo.setText(getString(R.string.my_tourmap_description));
        // The disk cache is off and the memory cache is skipped, so the thumbnail is fetched anew
        // each time; the result is cropped to a circle.
        Glide.with(this)
                .applyDefaultRequestOptions(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true))
                .load(StaticValue.user_thumbnail)
                .apply(RequestOptions.circleCropTransform())
                .into(myProfileImageView);
        // The button backgrounds are looked up by drawable name through Utils.getDrawableId.
        btnShare.setBackgroundResource(Utils.getDrawableId("my_tour_share_btn"));
        btnSave.setBackgroundResource(Utils.getDrawableId("my_tour_save_btn"));
        btnIngTalk.setBackgroundResource(Utils.getDrawableId("my_tour_talkshare_btn"));

        if (myStoryDTO.getMyStories() == null || myStoryDTO.getMyStories().size() == 0) {
            // 유저 기록이 없을 경우 여행 지도 데이터 요청.

            presenter.callGetMyTravelMapAPI();

            // The page URL is RetrofitClient.HTTP_NEW2, then "/", then the formatted resource
            // filled with the language code and member id.
            setWeb(mMap, null, null);
            String url=RetrofitClient.HTTP_NEW2 + "/"+ getString(R.string.st_url_my_story_poi, StaticValue.getLangSelCd(), StaticValue.user_memberId);

            mMap.loadUrl(RetrofitClient.HTTP_NEW2 + "/"+ getString(R.string.st_url_my_story_poi, StaticValue.getLangSelCd(), StaticValue.user_memberId));

        } else {
            //유저 기록 있을 경우 바로 지도 표시.
            selectItemLocation = new double[myStoryDTO.getMyStories().size()][2];
            for (int i = 0; i < myStoryDTO.getMyStories().size(); i++) {
                // parseDouble throws on a null or non-numeric latitude or longitude. Row i holds
                // {latitude, longitude}.
                MyRecordContentDTO myRecordContentDTO = myStoryDTO.getMyStories().get(i).getMyRecordContent();
                selectItemLocation[i][0] = Double.parseDouble(myRecordContentDTO.getLatit());
                selectItemLocation[i][1] = Double.parseDouble(myRecordContentDTO.getLngit());
            }

            // Loads the same page as the other branch; only selectItemLocation differs between
            // them.
            setWeb(mMap, null, null);
            String url=RetrofitClient.HTTP_NEW2 + "/"+ getString(R.string.st_url_my_story_poi, StaticValue.getLangSelCd(), StaticValue.user_memberId);

            mMap.loadUrl(RetrofitClient.HTTP_NEW2 + "/"+ getString(R.string.st_url_my_story_poi, StaticValue.getLangSelCd(), StaticValue.user_memberId));
        }
    }

    @Override
    public void showNoMyTravelData() {
        // REORDER_TO_FRONT brings an existing MyStoryActivity in this task forward instead of
        // stacking a new one. finish() then keeps back navigation from returning here.
        startActivity(new Intent(this, MyStoryActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        finish();

    }

    @Override
    public void completeGetMyTravelData(double[][] selectItemLocation) {
        this.selectItemLocation = selectItemLocation;
    }

    @Override
    @OnClick(R.id.btBack)
    public void onClickClose() {
        finish();
    }

    /**
     * The map as shown is saved as a picture and uploaded; sendShareIntent then shares its link.
     */
    @OnClick(R.id.btShare)
    public void onClickShare() {
        // createBitmap rejects a zero width or height. Before layout, Math.max gives a 1x1 bitmap
        // instead of throwing.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, mMap.getWidth()), Math.max(1, mMap.getHeight()), Bitmap.Config.ARGB_8888);
        mMap.draw(new Canvas(bitmap));
        // The file name is fixed, so each share overwrites the previous snapshot.
        File file = new File(getCacheDir(), "my_tour_map.jpg");
        // Try-with-resources closes the stream. If an IOException occurs, only the trace is
        // printed and the upload below still runs.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        presenter.callUploadMyTravelImageAPI(file.getAbsolutePath());
    }

    @Override
    public void completeMyStoryList(MyStoryDTO myStoryDTO) {

        // A null or empty list leaves the previously stored DTO in place.
        if (myStoryDTO.getMyStories() != null  && myStoryDTO.getMyStories().size() != 0){
            this.myStoryDTO = myStoryDTO;
        }
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public void initMapView() {
    }

    @Override
    public void sendShareIntent(String seq) {
        // Sends plain text holding a link that ends with the seq from the upload result.
        // createChooser lets the user pick the target app.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "http://www.tourmap.example/v3/api/tourMap/fileName?seq=" + seq);

        startActivity(Intent.createChooser(sendIntent, "Choose"));
    }

    @Override
    public void moveIngTalk() {
        // This screen stays on the back stack under IngTalkActivity.
        startActivity(new Intent(this, IngTalkActivity.class));
    }
}
