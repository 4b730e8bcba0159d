package com.lordazo.subway.view.activity.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.util.NetworkUtil;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.view.activity.TabActivity;
import com.lordazo.subway.view.activity.mypage.mystory.MyStoryActivity;
import com.lordazo.subway.view.activity.mypage.mystory.sticker.MyStoryStickerActivity;
import com.lordazo.subway.view.activity.mypage.travel.MyTravelMapActivity;
import com.lordazo.subway.view.activity.place.PlaceDetailActivity;
import com.lordazo.subway.view.dialog.DialogFactory;
import com.lordazo.subway.view.dialog.LoadingDialog;
import com.lordazo.subway.wxapi.WXEntryActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyStoryWebActivity extends TabActivity{
    WebView webView;
    Context mContext;
    private Button btnCamera;
    private ImageView ivBubbleInfo;
    private RelativeLayout rlTitle;
    private LinearLayout llTabBar;
    /**
     * Gets one entry in onCreate: "myStory" when a story was requested, otherwise the initial
     * nowPage.
     */
    private ArrayList<String> pageIndex;//back标志
    /**
     * Image paths passed to the sticker screen; a new list is created on every onActivityResult
     * call.
     */
    private ArrayList<String> filePaths;
    private Animation animation;
    /**
     * Path of the current page after the story base URL, without its query, e.g. "/main2";
     * rewritten in onPageStarted and read by onBackPressed and the reload after login.
     */
    private String nowPage = "/main2";
    /**
     * True while the loading URL contains "main"; the scroll listener shows the camera button only
     * when this is set.
     */
    private Boolean isMain = true;
    private ImageView ibTourmap,ibWeather;
    /**
     * Text after the "?" of a checkLogin link, appended as seq or focusSeq when the page reloads
     * after login.
     */
    private String nowSeq;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_mystory_web);

        initBottomMenu();
        initCameraBtn();
        // btnCamera and llTabBar are both assigned before the first loadUrl, because onPageStarted
        // and the scroll listener change their visibility.
        llTabBar = (LinearLayout) findViewById(R.id.ll_bottom_menu);

        webView = (WebView) findViewById(R.id.webview_story);

        setting(webView.getSettings());
        webView.setWebViewClient(new setWebViewClient());
        webView.setWebChromeClient(new CustomWebChormeClient());
        // The "Android" bridge is registered only on API 17 and above, where the page can call
        // only methods annotated with @JavascriptInterface.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            webView.addJavascriptInterface(new WebAppInterface(this), "Android");
        }
        // These headers go only with the two initial loads below; the reload after login calls
        // loadUrl without them.
        Map<String, String> header = new HashMap<String, String>();
        header.put("x-deviceId", Utils.getAndroidID());
        header.put("x-authKey",StaticValue.user_authkey);
        header.put("x-memberId", StaticValue.user_memberId);

        pageIndex = new ArrayList<String>();

        // A non-zero storySeq extra opens the story list focused on that story; a missing extra
        // reads as 0 and opens main2 for the current city.
        if(getIntent().getIntExtra("storySeq",0)!=0){
            pageIndex.add("myStory");
            int storySeq = getIntent().getIntExtra("storySeq",0);
            webView.loadUrl("https://www.metro-guide.example/v4/story/myStory?langCd="+Utils.getLangCode()+"&focusSeq="+storySeq+"&memberId="+StaticValue.user_memberId,header);
        }else{
            pageIndex.add(nowPage);
            webView.loadUrl("https://www.metro-guide.example/v4/story/main2?langCd="+ Utils.getLangCode() +"&nationCd=KOR&cityCd="+StaticValue.location,header);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            // setOnScrollChangeListener exists only from API 23, so on older devices the camera
            // button changes only on page loads and search links.
            webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The button shows only on a main page near the top: scrollY 5 shows it,
                    // scrollY 10 hides it.
                    if (isMain && scrollY<10){
                        btnCamera.setVisibility(View.VISIBLE);
                    }else{
                        btnCamera.setVisibility(View.GONE);
                    }
                }
            });

        }


        // The bubble image is looked up by drawable name; onResume hides it after 4 seconds.
        ivBubbleInfo = (ImageView)findViewById(R.id.iv_bubble_info);
        ivBubbleInfo.setImageResource(Utils.getDrawableId("photo_infobubble"));

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The loading dialog shown by onPageStarted can still be up when the user comes back, so
        // it is dismissed here.
        LoadingDialog.getLoadingDialog(MyStoryWebActivity.this).dismiss();
    }

    private void setting(WebSettings webSettings){

        // With no network, the settings stay untouched, so JavaScript stays off, and an offline
        // panel whose back button finishes the activity is laid over the content; onCreate still
        // calls loadUrl afterwards.
        if (!NetworkUtil.IsAliveNetwork(MyStoryWebActivity.this)){
            ViewGroup vg = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);

            // 다이얼로그 레이아웃 설정
            LayoutInflater inflater = LayoutInflater.from(MyStoryWebActivity.this);
            View popupView = inflater.inflate(R.layout.network_unavailable, null);

            Button btnBack = (Button) popupView.findViewById(R.id.btn_back);
            TextView tvTitle = (TextView) popupView.findViewById(R.id.tv_title);

            tvTitle.setText("Network");

            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            vg.addView(popupView);

        } else{

            webSettings.setJavaScriptEnabled(true);
            // Appends a fixed marker, with no separator, to the default user agent string.
            webSettings.setUserAgentString(webView.getSettings().getUserAgentString() + "HANGUOING-APP");

            // Fixing text zoom at 100 keeps the system font size from scaling the page text.
            webSettings.setTextZoom(100);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Compatibility mode lets an HTTPS page load some HTTP subresources; the setting
                // exists only from API 21.
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        tapImageChange(R.id.lin_tap_3);
        animation = new AlphaAnimation(1f,0f);
        animation.setDuration(500);
        // Each resume posts a new hide: after 4000 ms the bubble is hidden and the 500 ms fade-out
        // is attached.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivBubbleInfo.setVisibility(View.GONE);
                ivBubbleInfo.setAnimation(animation);
            }
        },4000);
    }



    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1003 comes back from the login screen started with request 1003, and the page
        // reloads only if login succeeded. For example, nowPage "/comment" with nowSeq "42" loads
        // ".../story/comment?langCd=..&memberId=..&loginYn=true&seq=42".
        if(resultCode==1003){
            String url = "https://www.metro-guide.example/v4/story"+nowPage+"?langCd="+Utils.getLangCode()+"&memberId="+StaticValue.user_memberId+"&loginYn="+StaticValue.isLogin;
            if(StaticValue.isLogin){
                if(nowPage.contains("comment")){
                    url = url+"&seq="+nowSeq;
                }
                if(nowPage.contains("list")){
                    url = url+"&focusSeq="+nowSeq;
                }
                webView.loadUrl(url);
            }
        }
        //일반 갤러리 촬영시
        filePaths = new ArrayList<String>();
        // Request 1001 returns a "uris" string list from the gallery; a non-empty list goes to the
        // sticker screen with request 5864.
        if (requestCode == 1001 && data != null){
            //여러장입력
            filePaths = data.getStringArrayListExtra("uris");
            if (!filePaths.isEmpty()){
                Intent intent = new Intent();
                intent.setClass(MyStoryWebActivity.this, MyStoryStickerActivity.class);
                intent.putExtra("uris",filePaths);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivityForResult(intent,5864);
            }
        }

        //카메라 촬영 후
        if (requestCode == 1002){
            // On API 24 and above the camera writes to the path stored by PreferenceUtil, and the
            // path is forwarded only if that file exists, with isCamera 1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                File file = new File(PreferenceUtil.getPhotoUrlString());
                if (file.exists()){
                    filePaths.add(file.getAbsolutePath());
                    Intent intent = new Intent();
                    intent.setClass(MyStoryWebActivity.this, MyStoryStickerActivity.class);
                    intent.putExtra("isCamera", 1);
                    intent.putExtra("uris",filePaths);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivityForResult(intent,5864);
                }
            }else{
                // Below API 24 the image is the Bitmap in the result's "data" extra, passed as
                // "bitMap" while uris holds one empty string.
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (!bundle.isEmpty()) {
                        filePaths.add("");
                        Intent intent = new Intent();
                        intent.setClass(MyStoryWebActivity.this, MyStoryStickerActivity.class);
                        intent.putExtra("isCamera", 1);
                        intent.putExtra("uris",filePaths);
                        intent.putExtra("bitMap", (Bitmap)bundle.get("data"));
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivityForResult(intent,5864);
                    }
                }
            }
        }

        //사진앨범에서 카메라 촬영 후
        if (requestCode == 5867){
            // Request 5867 forwards the returned data URI only when it is present and non-empty,
            // with isCamera 2.
            if (data != null && data.getData() != null && (data.getData().toString()).length()!=0) {
                filePaths.add(data.getData().toString());
                Intent intent = new Intent();
                intent.setClass(MyStoryWebActivity.this, MyStoryStickerActivity.class);
                intent.putExtra("isCamera", 2);
                intent.putExtra("uris",filePaths);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivityForResult(intent,5864);
            }
        }

        //사진 업로드 후
        if(resultCode==5870){
            // Result 5870 reloads the current page; 5871 brings up MyStoryActivity with CLEAR_TOP,
            // which closes the activities above an existing instance in the task.
            webView.reload();
        }

        if(resultCode==5871){
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClass(MyStoryWebActivity.this,MyStoryActivity.class);
            startActivity(intent);
        }
    }


    private void initCameraBtn(){
        btnCamera = (Button) findViewById(R.id.btn_camera);

        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFactory dFactory = new DialogFactory(MyStoryWebActivity.this);
                dFactory.cameraDialog();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // nowPage still names the page being left here, because onPageStarted for the back step
        // runs later. So on "/main2" or "/myStory" the activity finishes even after goBack, while
        // other pages step back in history.
        if (webView.canGoBack()){
            webView.goBack();

            if(nowPage.equals("/main2") || nowPage.equals("/myStory")){
                finish();
            }
        } else {
            finish();
        }
    }


    /**
     * Methods the page's JavaScript calls as "Android.<method>"; they run on the WebView's bridge
     * thread, not the UI thread.
     */
    public class WebAppInterface {
        Context iContext;

        /** Instantiate the interface and set the context */
        WebAppInterface(Context c) {
            iContext = c;
        }

        @JavascriptInterface
        public void searchOpen(final boolean search) {
            // called on the WebView's bridge thread: the views change on the UI thread
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (search){
                        llTabBar.setVisibility(View.GONE);
                        btnCamera.setVisibility(View.GONE);
                    } else{
                        llTabBar.setVisibility(View.VISIBLE);
                    }
                }
            });




        }


    }


    /**
     * Intercepts custom links from the story pages and keeps nowPage, isMain and the bars in step
     * with each page load.
     */
    private class setWebViewClient extends WebViewClient {

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            // Re-sends POST data without asking when a page reached by a form is reloaded.
            resend.sendToTarget();
        }

        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Story list URLs open MyStoryListWebActivity, and this load is cancelled. The query
            // goes along as "param": ".../story/list?seq=3&x=1" passes "seq=3&x=1".
            if(url.contains("/list?")){
                Intent intent = new Intent(MyStoryWebActivity.this,MyStoryListWebActivity.class);
                String param = url.substring(url.indexOf("?")+1);
                intent.putExtra("param",param);
                startActivity(intent);
                return true;
            }

            // There is no return here, so after finish() the URL still runs through the checks
            // below and may still load.
            if(url.contains("view@close")){
                finish();
            }

            if(url.startsWith("hanguoingapp://")){
                String parameter = url.replace("hanguoingapp://","");
                Uri.parse(url);
                Log.d("###",parameter);

                // These two actions need an exact match and open the login screen only when the
                // member is logged out.
                if((parameter.equals("likeCilck") || parameter.equals("focusInput"))){
                    if(!StaticValue.isLogin){
                        Intent intent = new Intent(MyStoryWebActivity.this, WXEntryActivity.class);
                        intent.putExtra("requestCode",1003);
                        startActivityForResult(intent,1003);
                    }
                }

                if(parameter.contains("checkLogin") && !StaticValue.isLogin){
                    // "checkLogin?12" gives "12"; without a "?", indexOf returns -1 and the whole
                    // parameter is kept.
                    nowSeq = parameter.substring(parameter.indexOf("?")+1);
                    Log.d("###","nowSeq "+nowSeq);
                    Intent intent = new Intent(MyStoryWebActivity.this, WXEntryActivity.class);
                    intent.putExtra("requestCode",1003);
                    startActivityForResult(intent,1003);
                }

                if(parameter.contains("searchOpen")){
                    btnCamera.setVisibility(View.GONE);
                    llTabBar.setVisibility(View.GONE);
                }
                if(parameter.contains("searchClose")){
                    btnCamera.setVisibility(View.VISIBLE);
                    llTabBar.setVisibility(View.VISIBLE);
                }

                // A logged-out member is sent to login first; a logged-in member goes straight to
                // the travel map.
                if(parameter.contains("toTourMap")){
                    if(!StaticValue.isLogin){
                        Intent intent = new Intent(MyStoryWebActivity.this, WXEntryActivity.class);
                        intent.putExtra("requestCode",1003);
                        startActivityForResult(intent,1003);
                    }else{
                        Intent intent = new Intent(MyStoryWebActivity.this, MyTravelMapActivity.class);
                        startActivity(intent);
                    }
                }

                if(parameter.contains("goPoi")){
                    // "goPoi?P100" gives "P100"; a blank id opens nothing.
                    String pdId = parameter.substring(parameter.indexOf("?")+1);
                    if(pdId.trim().length()>0){
                        Intent intent = new Intent(MyStoryWebActivity.this,PlaceDetailActivity.class);
                        intent.putExtra("pdId",pdId);
                        startActivity(intent);
                    }
                }

                if(parameter.startsWith("shareToSns")){
                    String param = parameter.substring(parameter.indexOf("?")+1);
                    // The link's query is appended to the share list URL and passed to
                    // Utils.share.
                    Utils.share(mContext,"http://www.metro-guide.example/v4/story/pg/view/share/list?"+param);
                }
                return true;
            }
            // 공유 부분
            else if(url.contains("sharebbs://")){

                url = url.replace("sharebbs://","");
                String[] param = url.split("/");

                Utils.share(mContext, getResources().getString(R.string.han_invite_msg) + System.getProperty("line.separator") + NetworkUtil.getBBSurl(MyStoryWebActivity.this, String.valueOf(Integer.parseInt(param[0])), param[1]));
                return true;
            }

            // 맛집 상세 화면 이동
            else if(url.startsWith("contentview:")){

                // "contentview:pdId=123" gives "123"; a link without "pdId=" passes its whole
                // remainder.
                String pdId = url.replace("contentview:pdId=","");
                Intent intent_place = new Intent(MyStoryWebActivity.this,PlaceDetailActivity.class);
                intent_place.putExtra("pdId", pdId);
                startActivity(intent_place);
                return true;
            }

            // Every other URL gets the default handling and loads in this WebView.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Pages with certificate errors are never shown, because the load is cancelled.
            handler.cancel();
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The dialog shown at each page start is dismissed in onPageFinished or onRestart.
            LoadingDialog.getLoadingDialog(MyStoryWebActivity.this).show();
            // ".../v4/story/main2?langCd=zh" becomes "/main2". A URL outside that base keeps its
            // full text, minus the query.
            nowPage = url.replace("https://www.metro-guide.example/v4/story","");
            // strip the query string, if any
            if(nowPage.indexOf("?") >= 0){
                nowPage = nowPage.substring(0,nowPage.indexOf("?"));
            }

            // "main" anywhere in the URL, query included, counts as a main page.
            if(url.contains("main")){
                isMain = true;

                btnCamera.setVisibility(View.VISIBLE);
                llTabBar.setVisibility(View.VISIBLE);
            }else{
                isMain = false;

                btnCamera.setVisibility(View.GONE);
                llTabBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LoadingDialog.getLoadingDialog(MyStoryWebActivity.this).dismiss();


        }
    }

    /**
     * Splits the query on "&" and keeps only pieces with exactly one "=", URL-decoding the value:
     * "a=1" is kept, while "b", "d=" and "c=1=2" are dropped. A repeated key keeps its last value.
     */
    private Map<String,String> getQueryMap(String queryString){
        Map<String,String> hMap = new HashMap<String, String>();
        String param;
        String value;
        String query = queryString.substring(queryString.indexOf("?")+1,queryString.length()-1);
        String[] valueString = query.split("&");
        for(int i=0;i<valueString.length;i++){
            param = valueString[i];
            if(param.split("=").length==2){
                value = Uri.decode(param.split("=")[1]);
                hMap.put(param.split("=")[0], value);

            }
        }
        return hMap;
    }
}
