/*
 * Runs a live chat room and a community board on one screen. Chat traffic goes over a WebSocket.
 * Each frame from the server is handed to `mHandler` on the main thread and passed to `update`,
 * which adds one live message or a batch of history to `talkList`; `IngTalkAdapter` then renders
 * that list. The board half of the screen comes from Retrofit calls in `retrofitGetBBS`, whose
 * answer is turned into notice, post, photo and theme blocks inside `llPadding`. Photos are picked
 * or captured, uploaded over HTTP, and then announced in the chat as an image message that carries
 * the returned `seq`.
 */
package com.lordazo.subway.view.activity.main.talk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.hotplace.HotPlaceBannerDTO;
import com.lordazo.subway.model.dto.ingtalk.IngTalkBBSDTO;
import com.lordazo.subway.model.dto.ingtalk.IngTalkBBsNoticeDTO;
import com.lordazo.subway.model.dto.ingtalk.IngTalkCateDTO;
import com.lordazo.subway.model.dto.ingtalk.IngTalkDTO;
import com.lordazo.subway.model.dto.ingtalk.IngTalkImgDTO;
import com.lordazo.subway.model.dto.ingtalk.IngTalkProductDTO;
import com.lordazo.subway.model.dto.ingtalk.IngTalkThemeCateDTO;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.util.NetworkUtil;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.FileUtil;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.util.etc.HandlerStringResult;
import com.lordazo.subway.util.etc.HybridUrl;
import com.lordazo.subway.view.activity.main.PlanActivity;
import com.lordazo.subway.view.activity.main.hotplace.hotplacelist.HotPlaceListActivity;
import com.lordazo.subway.view.activity.main.talk.bbs.BBSListActivity;
import com.lordazo.subway.view.activity.main.talk.bbs.upload.BBSUploadActivity;
import com.lordazo.subway.view.activity.photo.PhotoActivity;
import com.lordazo.subway.view.activity.photo.gallary.PhotoGallaryActivity;
import com.lordazo.subway.view.activity.place.PlaceDetailActivity;
import com.lordazo.subway.view.activity.webview.InsideWebViewActivity;
import com.lordazo.subway.view.activity.webview.WebViewActivity;
import com.lordazo.subway.view.custom.ViewHolder;
import com.lordazo.subway.view.dialog.DialogFactory;
import com.lordazo.subway.view.dialog.LoadingDialog;
import com.lordazo.subway.wxapi.WXEntryActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the socket, the message list, the board views and every click handler. It also implements
 * `HandlerStringResult`, so an upload answer delivered as a raw string goes through
 * `handleString`.
 */
public class IngTalkActivity extends Activity implements HandlerStringResult {

    public IngTalkActivity() {
        super();
    }

    private String at = "";

    private PullToRefreshListView mLv;
    private IngTalkAdapter adapter;
    /**
     * Has a single constant. `type.ordinal() + 1` therefore always evaluates to 1, which is the
     * chat type sent to the board request and passed to the photo screens.
     */
    public enum TYPE {
        TRAVEL
    }

    TYPE type = TYPE.TRAVEL;

    /**
     * Messages in display order, oldest first. A history batch is inserted at the front and a live
     * message is appended at the end. The adapter reads this list directly, so every change must
     * be followed by `notifyDataSetChanged` on the main thread.
     */
    private ArrayList<IngTalkDTO> talkList;

    /**
     * Replaced with a new instance on each reconnect. `sendMsg`, `requestPOI` and `requestList`
     * always use whichever instance is current, so a send can hit a client that is still
     * connecting and throw `WebsocketNotConnectedException`.
     */
    WebSocketClient mWebSocketClient;

    /** A message that could not go out while the connection was down; the next connection sends it when it opens. */
    private volatile String unsent;

    private TextView tvTitle;
    ImageButton backButton;
    EditText etTalk;
    Button btnSend;
    private LinearLayout llNewMsg, llPadding;
    private TextView tvNewMsg, tvNewNickname;
    private CircleImageView ivNewThumb;

    /**
     * Colours and the incoming bubble drawable, set in `changeServer` and read by `getView` for
     * every row. They must be assigned before the adapter draws its first row.
     */
    private int bgColor, textColor, tColor, textFromBg;

    private String path;

    private LoadingDialog loadingDialog;

    /**
     * URLs of every full-size chat image in list order, rebuilt after each `update`. The photo
     * viewer gets the whole list plus the index of the tapped image, so the order must match
     * `talkList`.
     */
    private ArrayList<String> imageUrl;

    private DialogFactory excessDialog;

    private Dialog msgexcessDialog;

    private LinearLayout btnLogin;

    /**
     * `what` codes for `mHandler`. UPDATE carries a raw server frame, SEND triggers the first
     * history request, CONNECT asks for a reconnect, and ERROR shows the server-error dialog.
     */
    private final int MSG_UPDATE = 1;
    private final int MSG_SEND = 2;
    private final int MSG_CONNECT = 3;
    private final int MSG_ERROR = 300;

    /**
     * Milliseconds after the first open before the loading dialog is treated as a timeout: 10000
     * ms is 10 seconds.
     */
    private final int ERROR_TIME = 10000;

    /**
     * Posts delayed or deferred runnables on the main thread. This is separate from `mHandler`,
     * which only dispatches socket events by `what`.
     */
    private Handler handler = new Handler();

    /**
     * Body of the last board answer that was processed. `retrofitGetBBS` skips rebuilding when a
     * new body is equal to it; the initial empty string means the first non-empty answer is always
     * processed.
     */
    private String allResult = "";

    boolean isOpened = false;

    /**
     * Socket callbacks arrive on the WebSocket library's own thread. They post here so that list,
     * view and dialog work happens on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_UPDATE) {
                update(String.valueOf(msg.obj));
                // When the screen was opened to share a place, the share is sent one second after
                // the first frame arrives, so it follows the history load. The flag is cleared
                // inside the delayed runnable.
                if (fromPoiShare) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestPOI(msgType, pdId);
                            fromPoiShare = false;
                        }
                    }, 1000);
                }
            } else if (msg.what == MSG_SEND) {
                // First history request, sent one second after the first connection opens.
                // `fromIdx` 0 is used here; pull-to-refresh passes the oldest loaded id instead.
                requestList(0);
            } else if (msg.what == MSG_CONNECT && !isFinishing() && !isDestroyed()) {   // no new connection once the screen is gone
                try {
                    connectWebSocket(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == MSG_ERROR) {
                new DialogFactory(IngTalkActivity.this).getNoticeDialog(R.string.server_error, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing first makes `onClose` post MSG_CONNECT. By the time that message
                        // is handled, `finish()` has run, so the `isFinishing()` check in the
                        // branch above stops a new connection.
                        mWebSocketClient.close();
                        finish();
                    }
                }).show();
            }
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private boolean fromPoiShare;
    private String msgType;
    private String pdId;

    private Context mContext;

    /**
     * Reads the share extras, builds the views, opens the chat connection through `changeServer`,
     * and then loads the top banner.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_ingtalk_new);

        // With `share_poi` set, `msgType` and `pdId` are kept so that `mHandler` can send them as
        // a chat message once the chat is live.
        fromPoiShare = getIntent().getBooleanExtra("share_poi", false);
        if (fromPoiShare) {
            msgType = getIntent().getStringExtra("msgType");
            pdId = getIntent().getStringExtra("pdId");
        }

        imageUrl = new ArrayList<>();
        tvTitle = (TextView) findViewById(R.id.tv_title);
        llNewMsg = (LinearLayout) findViewById(R.id.ll_new_msg);

        excessDialog = new DialogFactory(IngTalkActivity.this);

        // The list must exist before `init()` creates the adapter, because `getCount` reads it
        // directly.
        talkList = new ArrayList<>();
        talkList.clear();

        // `init()` creates `loadingDialog`, `llPadding`, `mLv` and the adapter. `initNewMsgView()`
        // binds the new-message text views. `changeServer()` uses all of them, so it has to run
        // last.
        init();

        initNewMsgView();

        setListnerToRootView();

        changeServer();

        // Banner request. If the answer has no body, no `header` or no `banner`, the resulting
        // NullPointerException lands in the generic catch, which hides the image. A JSON parse
        // error only prints the trace and leaves the image as it was.
        RetrofitClient.get().GetBanner(StaticValue.user_memberId, Utils.getLangCode()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                final ImageView iv = (ImageView) findViewById(R.id.iv_ingtalk_banner);
                try {
                    JSONObject json = new JSONObject(response.body());
                    String statusCode = json.optJSONObject("header").optString("statusCode");
                    JSONObject jb = json.optJSONObject("body").optJSONObject("banner");
                    // The DTO is parsed before the status check. A status other than "200" hides
                    // the banner even when the parse succeeded.
                    final HotPlaceBannerDTO item = new Gson().fromJson(jb.toString(), HotPlaceBannerDTO.class);
                    if (statusCode.equals("200")) {
                        Glide.with(IngTalkActivity.this).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).load(item.getBannerImg()).into(iv);
                        iv.setVisibility(View.VISIBLE);
                        iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The click report is fire-and-forget: both callbacks are empty,
                                // and the link opens immediately without waiting for the report.
                                RetrofitClient.get().sendBannerClick(StaticValue.user_memberId, "16", item.getBannerId()).enqueue(new Callback<String>() {
                                    @Override
                                    public void onResponse(Call<String> call, Response<String> response) {

                                    }

                                    @Override
                                    public void onFailure(Call<String> call, Throwable t) {

                                    }
                                });
                                Utils.moveBannerLink(item, IngTalkActivity.this);
                            }
                        });
                    } else {
                        iv.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    iv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    /**
     * The new-message strip starts hidden. `update` shows it when a message arrives while the user
     * is scrolled up, and tapping it jumps to the bottom.
     */
    private void initNewMsgView() {
        llNewMsg.setVisibility(View.GONE);

        tvNewMsg = (TextView) findViewById(R.id.tv_new_msg);
        tvNewNickname = (TextView) findViewById(R.id.tv_new_msg_nickname);
        ivNewThumb = (CircleImageView) findViewById(R.id.iv_new_msg_thumb);

        llNewMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollMyListViewToBottom();
            }
        });
    }


    /**
     * Wires the back button, list, input box and buttons, and shows the loading dialog. The dialog
     * stays up until `update` processes its first frame or the error timer fires.
     */
    private void init() {
        backButton = (ImageButton) findViewById(R.id.in_back_btn);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                IngTalkActivity.this.finish();

            }

        });

        loadingDialog = new LoadingDialog(IngTalkActivity.this);
        loadingDialog.show();

        llPadding = (LinearLayout) findViewById(R.id.talk_background);

        mLv = (PullToRefreshListView) findViewById(R.id.lv_ingtalk);

        mLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Hides the new-message strip once the last row is on screen. For example, with
                // first 10, visible 5 and total 15, we have 10 + 5 = 15, so the user is at the
                // bottom.
                if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                    if (llNewMsg.getVisibility() == View.VISIBLE)
                        llNewMsg.setVisibility(View.GONE);
                }
            }
        });

        mLv.setOnRefreshListener(new OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                try {
                    // Asks for messages before the oldest loaded one. On an empty list, `get(0)`
                    // throws, the exception is caught, and nothing is sent.
                    requestList(talkList.get(0).getId());

                } catch (Exception e) {
                    e.printStackTrace();

                }

                // The refresh spinner is stopped after one second whatever the server does. The
                // history answer itself arrives later through `update`.
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // 완료되었다고 UI에 알려준다
                        mLv.onRefreshComplete();

                    }
                }, 1000);


            }
        });

        adapter = new IngTalkAdapter();

        mLv.setAdapter(adapter);


        btnLogin = (LinearLayout) findViewById(R.id.btn_trans);
        // The login strip is shown only when logged out. Its result, request 1003, hides it again
        // in `onActivityResult`.
        if (StaticValue.isLogin) {
            btnLogin.setVisibility(View.GONE);
        } else {
            btnLogin.setVisibility(View.VISIBLE);
            btnLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent loginIntent = new Intent(IngTalkActivity.this, WXEntryActivity.class);
                    loginIntent.putExtra("ingtalk", true);
                    loginIntent.putExtra("requestCode", 1003);
                    startActivityForResult(loginIntent, 1003);
                }
            });
        }
        etTalk = (EditText) findViewById(R.id.et_talk);
        // The three cases track the mention prefix held in `at`. Shorter than the prefix means the
        // user deleted into it, so the mention and the text are dropped. Equal means only the
        // prefix is present, so the send button is hidden. Longer shows the button.
        etTalk.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: with `at` = "@abc " (5 characters), deleting the space leaves 4
                // characters, which is less than 5, so the box is cleared and `at` is reset to "".
                // With no mention, `at` is "", so an empty box hides the button and any text shows
                // it.
                if (s.toString().length() < at.length()) {
                    btnSend.setVisibility(View.GONE);
                    at = "";
                    s.clear();
                } else if (s.toString().length() == at.length()) {
                    btnSend.setVisibility(View.GONE);
                } else {
                    btnSend.setVisibility(View.VISIBLE);
                }
            }
        });

        // The watcher registered above already refers to `btnSend`. It only runs on a text change,
        // and no text can be entered before this assignment, which happens within the same `init`
        // call.
        btnSend = (Button) findViewById(R.id.btn_send);
        btnSend.setBackgroundResource(Utils.getDrawableId("send"));
        btnSend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (StaticValue.isLogin) {

                    // Messages longer than 150 characters are refused with a notice. A
                    // 151-character message is not sent, and the text stays in the box so the user
                    // can shorten it.
                    if (etTalk.getText().toString().length() > 150) {
                        msgexcessDialog = excessDialog.getNoticeOkDialog(R.string.notice, R.string.limit_textsize);
                        msgexcessDialog.show();

                    } else {
                        // The box is cleared right after sending, without waiting for the server.
                        // The sent message appears only when the server echoes it back through
                        // `update`.
                        sendMsg(etTalk.getText().toString(), false);
                        etTalk.setText("");
                    }

                } else {
                    Intent loginIntent = new Intent(IngTalkActivity.this, WXEntryActivity.class);
                    loginIntent.putExtra("ingtalk", true);
                    loginIntent.putExtra("requestCode", 1003);
                    startActivityForResult(loginIntent, 1003);
                }
            }
        });

        // Logged-in users get a choice between gallery and camera; everyone else is sent to login
        // with request code 1003. `showPhotoDialog` below repeats the same flow for the photo
        // block of the board.
        Button btnCamera = (Button) findViewById(R.id.btn_camera);
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (StaticValue.isLogin) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(IngTalkActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                    dialog.setTitle(R.string.getting_photo);
                    dialog.setSingleChoiceItems(R.array.choices, -1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Index 0 of `R.array.choices` picks from the gallery (result 1001).
                            // Index 1 opens the camera (result 1002).
                            if (which == 0) {
                                Intent i = new Intent(Intent.ACTION_PICK);
                                i.setType("image/*");
                                startActivityForResult(i, 1001);
                            } else if (which == 1) {
                                Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // From Android N on, a camera app must be given a content URI, not
                                // a file path. So an empty JPEG is created in the external cache
                                // and shared through the FileProvider authority.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                                    String imageFileName = "JPEG_" + timeStamp + "_";
                                    File photo = new File(mContext.getExternalCacheDir(), imageFileName + ".jpg");
                                    try {
                                        photo.createNewFile();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    Uri photoUri = FileProvider.getUriForFile(
                                            mContext, "com.lordazo.subway.provider", photo);
                                    // The camera result does not carry the path of a file that was
                                    // passed through EXTRA_OUTPUT. So the path is kept in
                                    // preferences, and `onActivityResult` reads it back for
                                    // request 1002.
                                    PreferenceUtil.setPhotoUrlString(photo.getAbsolutePath());
                                    i.putExtra("pathFromCamera", photo.getAbsolutePath());
                                    i.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                                    startActivityForResult(i, 1002);
                                } else {
                                    startActivityForResult(i, 1002);
                                }
                            }
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alertDialog = dialog.create();
                    alertDialog.show();
                } else {
                    Intent loginIntent = new Intent(IngTalkActivity.this, WXEntryActivity.class);
                    loginIntent.putExtra("ingtalk", true);
                    loginIntent.putExtra("requestCode", 1003);
                    startActivityForResult(loginIntent, 1003);
                }
            }
        });

        // The one-off chat notice is shown while the stored flag is true. Closing it stores false,
        // so it does not appear on later visits.
        if (PreferenceUtil.readIngNoti()) {
            final LinearLayout llingNoti = (LinearLayout) findViewById(R.id.ll_ing_noti);
            llingNoti.setVisibility(View.VISIBLE);
            Button btnClose = (Button) findViewById(R.id.btn_close_ing_noti);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PreferenceUtil.saveIngNoti(false);
                    llingNoti.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Same gallery-or-camera choice as the camera button in `init`, with the same request codes
     * 1001 and 1002. It is called from the upload button of the board's photo block.
     */
    private void showPhotoDialog() {
        if (StaticValue.isLogin) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(IngTalkActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            dialog.setTitle(R.string.getting_photo);
            dialog.setSingleChoiceItems(R.array.choices, -1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        Intent i = new Intent(Intent.ACTION_PICK);
                        i.setType("image/*");
                        startActivityForResult(i, 1001);
                    } else if (which == 1) {
                        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                            String imageFileName = "JPEG_" + timeStamp + "_";
                            File photo = new File(mContext.getExternalCacheDir(), imageFileName + ".jpg");
                            try {
                                photo.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            Uri photoUri = FileProvider.getUriForFile(
                                    mContext, "com.lordazo.subway.provider", photo);
                            PreferenceUtil.setPhotoUrlString(photo.getAbsolutePath());
                            i.putExtra("pathFromCamera", photo.getAbsolutePath());
                            i.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                            startActivityForResult(i, 1002);
                        } else {
                            startActivityForResult(i, 1002);
                        }
                    }
                    dialog.dismiss();
                }
            });
            AlertDialog alertDialog = dialog.create();
            alertDialog.show();
        } else {
            Intent loginIntent = new Intent(IngTalkActivity.this, WXEntryActivity.class);
            loginIntent.putExtra("ingtalk", true);
            loginIntent.putExtra("requestCode", 1003);
            startActivityForResult(loginIntent, 1003);
        }
    }

    /**
     * Resets the list and the colour scheme for the single chat type, connects with `isFirst`
     * true, and loads the board. It runs once, from `onCreate`.
     */
    private void changeServer() {
        this.loadingDialog.show();

        talkList.clear();

        type = TYPE.TRAVEL;
        type = TYPE.TRAVEL;
        tvTitle.setText(R.string.ingtalk);
        findViewById(R.id.view_text).setBackgroundColor(0xFFD3DBEF);
        findViewById(R.id.arrow).setBackgroundResource(R.drawable.talk_message_view_arrow);
        bgColor = 0xFFC0C8DF;
        textColor = 0xFF000000;
        tColor = 0xFFFFFFFF;
        textFromBg = R.drawable.talk_bubble_1;
        // The colours are set after `initNewMsgView` has bound `tvNewMsg` and `tvNewNickname`; run
        // earlier, these calls would find null fields.
        llNewMsg.setBackgroundResource(R.drawable.shape_han_newmsg);
        tvNewMsg.setTextColor(textColor);
        tvNewNickname.setTextColor(textColor);
        connectWebSocket(true);
        retrofitGetBBS();

    }

    /**
     * Builds a send frame with `actType` "10" and `msgType` "01" for text or "02" for an image.
     * For an image, `txt` is the upload `seq`, not the message text.
     */
    private void sendMsg(String txt, boolean isImg) {

        JSONObject json = new JSONObject();
        try {
            json.put("actType", "10");

            if (isImg)
                json.put("msgType", "02");
            else
                json.put("msgType", "01");

            json.put("memberId", StaticValue.user_memberId);
            json.put("fromIdx", 0);

            json.put("msg", txt);
            json.put("langCd", Utils.getLangCode());

            // A mention is one-shot. The target device id rides on this message only, and then
            // `toUser` and `toDeviceId` are reset, so the next message goes to the room again.
            if (toUser) {
                if (toDeviceId.length() > 0) {
                    json.put("toDeviceId", toDeviceId);

                    toUser = false;
                    toDeviceId = "";
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If the socket is down, the frame is kept in `unsent` and a reconnect is started.
        // `onOpen` of the new client sends it. Only the last failed frame is kept, because a
        // second failure overwrites the first.
        try {
            mWebSocketClient.send(json.toString());
        } catch (WebsocketNotConnectedException e) {
            unsent = json.toString();
            connectWebSocket(false);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }


    }

    /**
     * Sends a shared place as a chat message. The type comes from the share intent, with "03" when
     * none was given, and the place id goes in `msg`. A failed send here is not kept for
     * resending.
     */
    private void requestPOI(String poiMsgType, String poiId) {
        JSONObject json = new JSONObject();
        try {
            json.put("actType", "10");

            if (poiMsgType != null) {
                json.put("msgType", poiMsgType);
            } else {
                json.put("msgType", "03");
            }

            json.put("memberId", StaticValue.user_memberId);
            json.put("fromIdx", 0);

            json.put("msg", poiId);
            json.put("langCd", Utils.getLangCode());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            mWebSocketClient.send(json.toString());
        } catch (WebsocketNotConnectedException e) {
            connectWebSocket(false);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks for history with `actType` "20". The server's answer comes back through `onMessage` and
     * is handled by the `msgList` branch of `update`.
     */
    private void requestList(int fromIdx) {
        JSONObject json = new JSONObject();
        try {
            json.put("actType", "20");
            json.put("msgType", "01");
            json.put("memberId", StaticValue.user_memberId);

            json.put("fromIdx", fromIdx);

            json.put("msg", "");
            json.put("langCd", Utils.getLangCode());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            mWebSocketClient.send(json.toString());

        } catch (WebsocketNotConnectedException e) {
            connectWebSocket(false);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles one server frame on the main thread. The live-message path and the history path both
     * end in the `finally` block, which rebuilds `imageUrl` and closes the loading dialog.
     */
    private void update(String msg) {

        try {
            // A single new message carries a "msg" object; a history answer has none
            // and ends up in the NullPointerException branch below.
            JSONObject json = new JSONObject(msg);
            JSONObject tempjson = json.optJSONObject("msg");

            IngTalkDTO item = new IngTalkDTO();
            // `optJSONObject` returns null when "msg" is absent or is not an object. The first
            // call on it then throws the NullPointerException that routes the frame to the history
            // branch.
            item.setId(tempjson.optInt("id"));
            item.setDeviceId(tempjson.optString("memberId"));
            item.setMsgType(tempjson.optString("msgType"));
            item.setMsg(tempjson.optString("msg"));
            item.setNickname(tempjson.optString("nickname"));
            item.setProfileImg(tempjson.optString("profileImg"));
            item.setProfileThumbnail(tempjson.optString("profileThumbnail"));
            item.setImage(tempjson.optString("image"));
            item.setThumbnail(tempjson.optString("thumbnail"));
            item.setRegDate(tempjson.optString("regDate"));
            item.setToDeviceId(tempjson.optString("toDeviceId"));
            item.setMemberId(tempjson.optString("memberId"));

            // Live messages are appended at the end, after any history that was loaded earlier.
            this.talkList.add(item);

            this.adapter.notifyDataSetChanged();

            // Posted so that the position check runs after the list has processed
            // `notifyDataSetChanged`.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    int last = mLv.getRefreshableView().getLastVisiblePosition();
                    // If the last visible row is not the newest one, the user has scrolled up.
                    // Instead of jumping, the strip previews the message. Example: with 20 rows
                    // and row 12 the last visible, 12 is not 19, so the strip is shown.
                    if (last != adapter.getCount()-1) {
                        llNewMsg.setVisibility(View.VISIBLE);

                        if (tempjson.optString("image").length() > 0) {
                            tvNewMsg.setText("[" + getString(R.string.photo) + "]");
                        } else {
                            tvNewMsg.setText(tempjson.optString("msg"));
                        }
                        tvNewNickname.setText(tempjson.optString("nickname"));
                        // A thumbnail value shorter than 10 characters, including an empty one, is
                        // treated as missing, and the default avatar is used.
                        if (tempjson.optString("profileThumbnail").length() < 10) {
                            ivNewThumb.setImageResource(R.drawable.profile_img_talk);
                        } else {
                            Glide.with(getApplicationContext()).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).load(tempjson.optString("profileThumbnail")).into(ivNewThumb);
                        }
                    } else
                        scrollMyListViewToBottom();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {

            try {

                // History answer: a `msgList` array with the same fields as a live message, parsed
                // into a separate list so it can be inserted in one step.
                ArrayList<IngTalkDTO> tempList = new ArrayList<IngTalkDTO>();
                JSONObject json = new JSONObject(msg);
                JSONArray array = json.optJSONArray("msgList");
                try {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject tempjson = array.getJSONObject(i);

                        IngTalkDTO item = new IngTalkDTO();
                        item.setId(tempjson.optInt("id"));
                        item.setDeviceId(tempjson.optString("memberId"));
                        item.setMsgType(tempjson.optString("msgType"));
                        item.setMsg(tempjson.optString("msg"));
                        item.setNickname(tempjson.optString("nickname"));
                        item.setProfileImg(tempjson.optString("profileImg"));
                        item.setProfileThumbnail(tempjson.optString("profileThumbnail"));
                        item.setImage(tempjson.optString("image"));
                        item.setThumbnail(tempjson.optString("thumbnail"));
                        item.setRegDate(tempjson.optString("regDate"));
                        item.setToDeviceId(tempjson.optString("toDeviceId"));
                        item.setMemberId(tempjson.optString("memberId"));
                        tempList.add(item);
                    }
                    // Inserting at index 0 puts an older batch above the messages already shown,
                    // keeping the list oldest first.
                    talkList.addAll(0, tempList);
                    // Setting the adapter again makes the list redraw from scratch, which also
                    // resets its scroll position.
                    mLv.setAdapter(this.adapter);
                    adapter.notifyDataSetChanged();

                    // Stores the id of the newest message in the list, for code outside this
                    // screen that reads it through `PreferenceUtil`.
                    if (!talkList.isEmpty())
                        PreferenceUtil.saveNewTalk(talkList.get(talkList.size()-1).getId());

                    mLv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Only the first history load jumps to the newest message. Later loads
                            // from pull-to-refresh keep the user near the older messages they
                            // asked for. The 700 ms delay lets the new rows lay out first.
                            if (isFirstList) {
                                isFirstList = false;
                                mLv.getRefreshableView().setSelection(adapter.getCount()-1);
                            }
                        }
                    }, 700);

                } catch (NullPointerException e1) {
                    // A frame with neither a "msg" object nor a "msgList" array ends up here,
                    // because `array.length()` on null throws. The user then sees the `black_list`
                    // string.
                    Toast toast = Toast.makeText(IngTalkActivity.this, R.string.black_list, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } finally {
            // Only images longer than 5 characters are collected; text messages have an empty
            // image value. The viewer indexes this list, so rebuilding it after every frame keeps
            // it aligned with the rows.
            imageUrl.clear();
            for (int i = 0; i < talkList.size(); i++) {
                if (talkList.get(i).getImage().length() > 5) {
                    imageUrl.add(talkList.get(i).getImage());
                }
            }

            // Whatever the first frame was, the loading dialog closes here. The error timer in
            // `onOpen` checks this dialog to decide whether the server answered.
            if (this.loadingDialog.isShowing())
                this.loadingDialog.dismiss();
        }
    }

    /**
     * `toUser` and `toDeviceId` are set by a long press on an avatar and consumed by the next
     * `sendMsg`. `isFirstList` lets `update` jump to the bottom after the first history batch
     * only.
     */
    private boolean toUser;
    private String toDeviceId = "";
    private boolean isFirstList = true;

    /**
     * Renders `talkList`. Each row holds both the "from" layout for others and the "to" layout for
     * the user's own messages; only one is made visible per row.
     */
    class IngTalkAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return IngTalkActivity.this.talkList.size();

        }

        @Override
        public Object getItem(int position) {
            return IngTalkActivity.this.talkList.get(position);

        }

        @Override
        public long getItemId(int position) {

            // The position is used as the id. Since history is inserted at the front, ids shift
            // whenever older messages load.
            return position;
        }

        @SuppressLint("SimpleDateFormat")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final IngTalkDTO item = talkList.get(position);

            View rowView = convertView;

            if (rowView == null) {
                rowView = LayoutInflater.from(IngTalkActivity.this).inflate(R.layout.row_ingtalk, null);
            }

            rowView.setBackgroundColor(bgColor);

            TextView dateText = (TextView) ViewHolder.get(rowView, R.id.tv_ingtalk_date);

            // The first eight characters of `regDate` are compared with the previous row's to
            // decide whether a date separator goes above this row.
            String videwdate = item.getRegDate().substring(0, 8);
            String lastdate = "";

            try {

                // For position 0, `getItem(-1)` throws, which is caught, so `lastdate` stays ""
                // and the first row always shows a separator.
                IngTalkDTO getlast = (IngTalkDTO) getItem(position - 1);
                lastdate = getlast.getRegDate().substring(0, 8);

            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }

            // the date separator is shown only when the day changes
            if (lastdate.equals(videwdate)) {
                dateText.setVisibility(View.GONE);
                rowView.findViewById(R.id.v_1).setVisibility(View.GONE);
                rowView.findViewById(R.id.v_2).setVisibility(View.GONE);
            } else {
                dateText.setVisibility(View.VISIBLE);
                dateText.setTextColor(tColor);
                rowView.findViewById(R.id.v_1).setVisibility(View.VISIBLE);
                rowView.findViewById(R.id.v_2).setVisibility(View.VISIBLE);
                rowView.findViewById(R.id.v_1).setBackgroundColor(tColor);
                rowView.findViewById(R.id.v_2).setBackgroundColor(tColor);
                dateText.setText(Utils.getIngTalkDate(item.getRegDate()));
            }

            LinearLayout llFrom = (LinearLayout) ViewHolder.get(rowView, R.id.ll_from);

            CircleImageView ivThumb = (CircleImageView) ViewHolder.get(rowView, R.id.iv_ingtalk_thumb);

            TextView tvTextFrom = (TextView) ViewHolder.get(rowView, R.id.tv_ingtalk_from);

            // Colours are set on every bind, not only when a row is inflated, because recycled
            // rows keep whatever the previous bind set.
            tvTextFrom.setTextColor(textColor);

            TextView tvNickname = (TextView) ViewHolder.get(rowView, R.id.tv_ingtalk_nickname);

            TextView tvDateFrom = (TextView) ViewHolder.get(rowView, R.id.tv_ingtalk_date01);

            final ImageView ivImageFrom = (ImageView) ViewHolder.get(rowView, R.id.iv_ingtalk_image_from);

            // Opens the full-size profile image, and only when the message carries a non-empty
            // profile URL.
            ivThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (item.getProfileImg() != null) {
                        if (item.getProfileImg().length() > 0) {
                            Intent intent = new Intent(IngTalkActivity.this, PhotoActivity.class);
                            ArrayList<String> temp = new ArrayList<String>();
                            temp.add(item.getProfileImg());
                            intent.putExtra("url", temp);

                            startActivity(intent);
                        }
                    }
                }
            });
            // a long press addresses the next message to this user
            ivThumb.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    at = "@" + item.getNickname() + " ";
                    etTalk.setText(at);
                    etTalk.setSelection(at.length());
                    etTalk.requestFocus();
                    Utils.showSoftKeyboard(IngTalkActivity.this, etTalk);

                    toUser = true;
                    toDeviceId = item.getDeviceId();
                    return true;
                }
            });

            // Finds the tapped image in `imageUrl` so the viewer opens on it. Example: if the list
            // is [a, b, c] and this row shows b, `large` becomes 1. With duplicate URLs, the last
            // match wins.
            ivImageFrom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(IngTalkActivity.this, PhotoActivity.class);
                    intent.putExtra("url", imageUrl);
                    int large = 0;
                    for (int i = 0; i < imageUrl.size(); i++) {
                        if (imageUrl.get(i).equals(item.getImage()))
                            large = i;
                    }
                    intent.putExtra("position", large);
                    intent.putExtra("photo", true);

                    startActivity(intent);

                }
            });

            LinearLayout llTo = (LinearLayout) ViewHolder.get(rowView, R.id.ll_to);

            TextView tvTextTo = (TextView) ViewHolder.get(rowView, R.id.tv_ingtalk_to);

            TextView tvDateTo = (TextView) ViewHolder.get(rowView, R.id.tv_ingtalk_date02);

            ImageView ivImageTo = (ImageView) ViewHolder.get(rowView, R.id.iv_ingtalk_image_to);

            LinearLayout btnCustom = (LinearLayout) ViewHolder.get(rowView, R.id.btn_custom);

            LinearLayout btnCustomMe = (LinearLayout) ViewHolder.get(rowView, R.id.btn_custom_me);

            // Recycled rows keep their previous visibility, so every optional part is hidden first
            // and then the branches below show only what this message needs.
            llFrom.setVisibility(View.GONE);
            tvTextFrom.setVisibility(View.GONE);
            ivImageFrom.setVisibility(View.GONE);
            llTo.setVisibility(View.GONE);
            tvTextTo.setVisibility(View.GONE);
            ivImageTo.setVisibility(View.GONE);
            btnCustom.setVisibility(View.GONE);
            btnCustomMe.setVisibility(View.GONE);

            ivImageTo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(IngTalkActivity.this, PhotoActivity.class);
                    intent.putExtra("url", imageUrl);
                    int large = 0;
                    for (int i = 0; i < imageUrl.size(); i++) {
                        if (imageUrl.get(i).equals(item.getImage()))
                            large = i;
                    }
                    intent.putExtra("position", large);
                    intent.putExtra("photo", true);

                    startActivity(intent);
                }
            });

            RelativeLayout llBackgroundFrom = (RelativeLayout) ViewHolder.get(rowView, R.id.ll_background_from);

            RelativeLayout llBackgroundTo = (RelativeLayout) ViewHolder.get(rowView, R.id.ll_background_to);

            // A message counts as the user's own when its `memberId` equals the logged-in member
            // id; such messages use the right-hand "to" layout.
            if (StaticValue.user_memberId.equals(item.getMemberId())) {

                llTo.setVisibility(View.VISIBLE);

                // The message type chooses the body: "01" is a text bubble, "02" is an image
                // thumbnail, and any other non-null type is a shared-content card.
                if (item.getMsgType().equals("01")) {
                    llBackgroundTo.setBackgroundResource(R.drawable.talk_bubble_2_me);
                    tvTextTo.setVisibility(View.VISIBLE);
                    tvTextTo.setText(item.getMsg());

                } else if (item.getMsgType().equals("02")) {
                    ivImageTo.setVisibility(View.VISIBLE);
                    Glide.with(IngTalkActivity.this).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).load(item.getThumbnail()).into(ivImageTo);
                    llBackgroundTo.setBackgroundResource(0);
                } else {
                    if (item.getMsgType() != null) {
                        llBackgroundTo.setBackgroundResource(0);

                        // shared content: code||id||title||summary
                        final String[] parts = item.getMsg().split("\\|\\|");

                        btnCustomMe.setVisibility(View.VISIBLE);
                        TextView tvCustomTitleMe = (TextView) ViewHolder.get(rowView, R.id.tv_custom_title_me);
                        TextView tvCustomSummaryMe = (TextView) ViewHolder.get(rowView, R.id.tv_custom_summary_me);
                        ImageView ivCustomThumbMe = (ImageView) ViewHolder.get(rowView, R.id.iv_custom_me);
                        try {
                            btnCustomMe.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The first part selects the destination. Four fixed codes
                                    // open a web page built by `HybridUrl` from the second part;
                                    // any other code opens the place detail screen with the second
                                    // part as `pdId`.
                                    if (parts[0].equals("M210")) {
                                        Intent intent = new Intent(IngTalkActivity.this, WebViewActivity.class);
                                        intent.putExtra("link_url", HybridUrl.getSchedule_(IngTalkActivity.this, parts[1]));
                                        startActivity(intent);
                                    } else if (parts[0].equals("M331")) {
                                        Intent intent = new Intent(IngTalkActivity.this, WebViewActivity.class);
                                        intent.putExtra("link_url", HybridUrl.getTripinfoEvent(IngTalkActivity.this, parts[1]));
                                        startActivity(intent);
                                    } else if (parts[0].equals("M321")) {
                                        Intent intent = new Intent(IngTalkActivity.this, WebViewActivity.class);
                                        intent.putExtra("link_url", HybridUrl.getTripinfoCoupons(IngTalkActivity.this, parts[1]));
                                        startActivity(intent);
                                    } else if (parts[0].equals("M311")) {
                                        Intent intent = new Intent(IngTalkActivity.this, WebViewActivity.class);
                                        intent.putExtra("link_url", HybridUrl.getTripinfoTips(IngTalkActivity.this, parts[1]));
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(IngTalkActivity.this, PlaceDetailActivity.class);
                                        intent.putExtra("pdId", parts[1]);

                                        startActivity(intent);
                                    }
                                }
                            });

                            tvCustomTitleMe.setText(parts[2]);
                            tvCustomSummaryMe.setText(parts[3]);

                            Glide.with(IngTalkActivity.this).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).load(item.getThumbnail()).into(ivImageTo);
                        } catch (Exception e) {
                        }

                    }

                }

                // The time of day is shown next to the bubble. The day itself is shown only by the
                // separator above.
                tvDateTo.setTextColor(tColor);
                tvDateTo.setText(Utils.getIngTalkTime(item.getRegDate()));

            } else {

                llFrom.setVisibility(View.VISIBLE);

                // Reset to black on every bind, because the mention branch below turns it white
                // and rows are recycled.
                tvTextFrom.setTextColor(0xFF000000);

                if (item.getMsgType().equals("01")) {
                    llBackgroundFrom.setBackgroundResource(textFromBg);
                    tvTextFrom.setVisibility(View.VISIBLE);

                    tvTextFrom.setText(item.getMsg());

                } else if (item.getMsgType().equals("02")) {
                    llBackgroundFrom.setBackgroundResource(0);

                    ivImageFrom.setVisibility(View.VISIBLE);
                    Glide.with(IngTalkActivity.this).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).load(item.getThumbnail()).into(ivImageFrom);
                } else {
                    if (item.getMsgType() != null) {
                        llBackgroundFrom.setBackgroundResource(0);

                        // Same "||" card format as for the user's own messages: code, id, title,
                        // summary.
                        final String[] parts = item.getMsg().split("\\|\\|");
                        btnCustom.setVisibility(View.VISIBLE);
                        TextView tvCustomTitle = (TextView) ViewHolder.get(rowView, R.id.tv_custom_title);
                        TextView tvCustomSummary = (TextView) ViewHolder.get(rowView, R.id.tv_custom_summary);
                        ImageView ivCustomThumb = (ImageView) ViewHolder.get(rowView, R.id.iv_custom);

                        try {
                            btnCustom.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (parts[0].equals("M210")) {
                                        Intent intent = new Intent(IngTalkActivity.this, WebViewActivity.class);
                                        intent.putExtra("link_url", HybridUrl.getSchedule_(IngTalkActivity.this, parts[1]));
                                        startActivity(intent);
                                    } else if (parts[0].equals("M331")) {
                                        Intent intent = new Intent(IngTalkActivity.this, WebViewActivity.class);
                                        intent.putExtra("link_url", HybridUrl.getTripinfoEvent(IngTalkActivity.this, parts[1]));
                                        startActivity(intent);
                                    } else if (parts[0].equals("M321")) {
                                        Intent intent = new Intent(IngTalkActivity.this, WebViewActivity.class);
                                        intent.putExtra("link_url", HybridUrl.getTripinfoCoupons(IngTalkActivity.this, parts[1]));
                                        startActivity(intent);
                                    } else if (parts[0].equals("M311")) {
                                        Intent intent = new Intent(IngTalkActivity.this, WebViewActivity.class);
                                        intent.putExtra("link_url", HybridUrl.getTripinfoTips(IngTalkActivity.this, parts[1]));
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(IngTalkActivity.this, PlaceDetailActivity.class);
                                        intent.putExtra("pdId", parts[1]);

                                        startActivity(intent);
                                    }
                                }
                            });

                            tvCustomTitle.setText(parts[2]);
                            tvCustomSummary.setText(parts[3]);

                            Glide.with(IngTalkActivity.this).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).load(item.getThumbnail()).into(ivCustomThumb);
                        } catch (Exception e) {
                            // Unlike the user's own cards, a malformed card here has its stack
                            // trace printed.
                            e.printStackTrace();
                        }

                    } else {
                        // A message aimed at this device, matched by comparing `toDeviceId` with
                        // the Android ID, gets the highlighted bubble and white text.
                        if (item.getToDeviceId() != null) {
                            if (item.getToDeviceId().equals(Utils.getAndroidID())) {
                                llBackgroundFrom.setBackgroundResource(R.drawable.id_talk_bubble_1);
                                tvTextFrom.setTextColor(Color.WHITE);
                                tvTextFrom.setVisibility(View.VISIBLE);
                                tvTextFrom.setText(item.getMsg());

                            }
                        }

                    }
                }
                tvNickname.setText(item.getNickname());
                tvDateFrom.setTextColor(tColor);
                tvDateFrom.setText(Utils.getIngTalkTime(item.getRegDate()));

                // The default avatar is set before loading, so a recycled row does not show the
                // previous sender's picture while the new one loads or when there is none.
                ivThumb.setImageResource(R.drawable.profile_img_talk);
                if (item.getProfileThumbnail().length() > 10)
                    Glide.with(IngTalkActivity.this).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).load(item.getProfileThumbnail()).into(ivThumb);

            }

            return rowView;
        }

    }

    /**
     * Sets the global chat-visible flag when the screen starts; `onPause` clears it.
     */
    protected void onStart() {
        super.onStart();
        StaticValue.isIngTalk = true;
    }

    /**
     * Keeps the keyboard closed when the screen comes back, until the user taps the input box.
     */
    protected void onResume() {
        super.onResume();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Closing the socket makes `onClose` post MSG_CONNECT. `isDestroyed()` is already true when
     * the handler runs it, so no new connection is made.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebSocketClient.close();
        if (loadingDialog != null) {
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
        }
    }

    @SuppressWarnings("deprecation")
    private void connectWebSocket(final boolean isFirst) {

        URI uri;
        try {
            uri = new URI(RetrofitClient.webSocketUrl("ws://chat.travelapp.example:28080/wsv3"));
        } catch (URISyntaxException e) {
            return;
        }
        if (mWebSocketClient != null && !mWebSocketClient.isClosed())
            return;   // the current connection is still opening or open: it is used
        mWebSocketClient = new WebSocketClient(uri) {
            @Override
            public void onOpen(ServerHandshake serverHandshake) {
                // Runs on the socket thread as soon as the handshake completes. A frame that
                // failed while the connection was down goes out first, then the flag is cleared.
                if (unsent != null) {
                    send(unsent);
                    unsent = null;
                }
                // Only the connection made by `changeServer` passes `isFirst` true. Reconnects
                // after a drop do not reload history or start the timer.
                if (isFirst) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = MSG_SEND;
                    mHandler.sendMessageDelayed(msg, 1000);
                    // if the history has not arrived in time, report a server error
                    new Timer().schedule(new TimerTask() {

                        @Override
                        public void run() {
                            // Ten seconds after opening, a dialog that is still showing means no
                            // frame reached `update`. The dialog is closed, and MSG_ERROR shows
                            // the server-error notice.
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                                Message msg = mHandler.obtainMessage();
                                msg.what = MSG_ERROR;
                                mHandler.sendMessage(msg);
                            }
                        }
                    }, ERROR_TIME);
                }
            }

            @Override
            public void onMessage(String s) {
                Message msg = mHandler.obtainMessage();
                msg.what = MSG_UPDATE;
                msg.obj = s;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onClose(int i, String s, boolean b) {
                Message msg = mHandler.obtainMessage();
                msg.what = MSG_CONNECT;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onError(Exception e) {
            }
        };
        mWebSocketClient.connect();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The login strip is hidden on any return from login, including a cancelled one.
        if (requestCode == 1003) {
            btnLogin.setVisibility(View.GONE);
        } else if (requestCode == 1000) {
            retrofitGetBBS();
        } else if (requestCode == 400) {
            // The board list screen reports whether anything changed, and the board is reloaded
            // only if it did.
            boolean isChanged = data.getBooleanExtra("isChanged", false);
            if (isChanged)
                retrofitGetBBS();
        } else if (requestCode == 18) {
            retrofitGetBBS();
        } else if (resultCode == RESULT_OK) {
            try {
                if (requestCode == 1001) {
                    path = Utils.getPath(data.getData());
                } else if (requestCode == 1002) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // If the camera app left no file, `path` keeps its previous value and that
                        // value is what gets uploaded next.
                        File imgFile = new  File(PreferenceUtil.getPhotoUrlString());
                        if(imgFile.exists()){
                            path = imgFile.getAbsolutePath();
                        }
                    } else {
                        path = Utils.getPath(data.getData());
                    }
                }

                if (!loadingDialog.isShowing())
                    loadingDialog.show();

                // Any exception in resolving the path or starting the upload is printed. The
                // loading dialog may then remain showing until the next frame or upload callback
                // closes it.
                callUploadMyTravelImageIngTalkAPI(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Uploads the photo as a multipart form with the member id and a resized copy of the file. On
     * success, it sends the returned `seq` into the chat as an image message and reloads the
     * board's photo block.
     */
    private void callUploadMyTravelImageIngTalkAPI(String photoPath) {

        Map<String, RequestBody> params = new HashMap<String, RequestBody>();

        @SuppressWarnings("deprecation")
        RequestBody reqBody = RequestBody.create(MediaType.parse("text/plan"), StaticValue.user_memberId);

        params.put("memberId", reqBody);

        FileUtil.get(IngTalkActivity.this);
        // `FileUtil.get` is called first with this activity, ahead of `resizedFile`, which
        // produces the file that is actually sent.
        File file = FileUtil.resizedFile(photoPath, true);
        @SuppressWarnings("deprecation")
        RequestBody reqFile = RequestBody.create(MediaType.parse("image/*"), file);
        // With a Retrofit part map, the key becomes the part's name inside the Content-Disposition
        // header. Appending `"; filename="` adds a file name to that header, and removing quotes
        // from the file name keeps the header well formed.
        params.put("imgFile\"; filename=\"" + file.getName().replace("\"", ""), reqFile);

        RetrofitClient.get().callUploadMyTravelImageIngTalkAPI(params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body());
                    JSONObject obj = json.optJSONObject("body");
                    // The `seq` of the stored image is what the chat frame carries. Receivers
                    // display the image from the `image` and `thumbnail` fields that the server
                    // sends back.
                    obj = obj.optJSONObject("image");
                    String seq = obj.optString("seq");

                    sendMsg(seq, true);
                } catch (JSONException | NullPointerException e) {
                    e.printStackTrace();
                } finally {
                    if (loadingDialog.isShowing())
                        loadingDialog.dismiss();
                }
                // Runs after success or failure of the parsing above, so the board's photo block
                // picks up the new upload.
                retrofitGetBBS();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                Toast.makeText(IngTalkActivity.this, R.string.api_error, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Called once from `onCreate` to start the chat scrolled to the bottom.
     */
    public void setListnerToRootView() {
        getWindow().getDecorView().findViewById(android.R.id.content);
        scrollMyListViewToBottom();
    }

    /**
     * Clears the global chat-visible flag that `onStart` set.
     */
    protected void onPause() {
        super.onPause();
        StaticValue.isIngTalk = false;
    }

    /**
     * Waits 800 ms so that rows added just before are laid out, then selects position `getCount()`
     * on the inner list, which puts the newest message in view.
     */
    private void scrollMyListViewToBottom() {
        mLv.postDelayed(new Runnable() {
            @Override
            public void run() {
                mLv.getRefreshableView().setSelection(adapter.getCount());
            }
        }, 800);
    }

    /**
     * Loads the board for chat type `type.ordinal() + 1`, which is 1. A failed request leaves the
     * current board as it is.
     */
    private void retrofitGetBBS() {
        RetrofitClient.get().getBBS(type.ordinal()+1, Utils.getLangCode(), StaticValue.user_memberId, "KOR", "SE").enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // only rebuild the board views when the answer changed
                if(!allResult.equals(response.body())) {
                try {
                    JSONObject json = new JSONObject(response.body());
                    String statusCode = json.optJSONObject("header").optString("statusCode");
                    if (statusCode.equals("200")) {
                        JSONObject body = json.optJSONObject("body");
                        BBSBody bbsBody = new Gson().fromJson(body.toString(), BBSBody.class);
                        // Board blocks are added one after another, so the old ones are removed
                        // first. Otherwise every reload would stack a second copy below the first.
                        llPadding.removeAllViews();
                        // Order on screen: posts with notice and weather first, then the photo
                        // strip, then one block per theme.
                        addBbsView(bbsBody);
                        addImgView(bbsBody.getImgList(), bbsBody.getImgRestCnt());
                        addThemeView(bbsBody.getThemeCateList());
                        // Counts screens that showed the board, up to 5, at most once per process
                        // thanks to `StaticValue.isFirstBBS`. Example: a stored count of 4 becomes
                        // 5; from 5 on, nothing more is saved.
                        int cnt = PreferenceUtil.readShowingBBSCount();
                        if (cnt < 5) {
                            if (!StaticValue.isFirstBBS) {
                                StaticValue.isFirstBBS = true;
                                PreferenceUtil.saveShowingBBSCount(cnt + 1);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The body is stored even when the status was not "200" or parsing failed, so an
                // identical answer is not processed again.
                allResult = response.body();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    /**
     * Gson target for the board answer's `body` object. The field names must match the JSON keys,
     * because nothing maps them by annotation.
     */
    class BBSBody {
        private IngTalkBBsNoticeDTO notice;
        private IngTalkBBsNoticeDTO weather;
        private ArrayList<IngTalkCateDTO> cateList;
        private ArrayList<IngTalkImgDTO> imgList;
        private int imgRestCnt;
        private ArrayList<IngTalkBBSDTO> bbsList;
        private ArrayList<IngTalkThemeCateDTO> themeCateList;

        public IngTalkBBsNoticeDTO getWeather() {
            return weather;
        }

        public ArrayList<IngTalkCateDTO> getCateList() {
            return cateList;
        }

        public int getImgRestCnt() {
            return imgRestCnt;
        }

        public ArrayList<IngTalkBBSDTO> getBbsList() {
            return bbsList;
        }

        public ArrayList<IngTalkThemeCateDTO> getThemeCateList() {
            return themeCateList;
        }

        public ArrayList<IngTalkImgDTO> getImgList() {
            return imgList;
        }

        public IngTalkBBsNoticeDTO getNotice() {
            return notice;
        }
    }

    /**
     * Builds the posts block: header buttons for writing (which needs login) and for the full
     * list, then optional notice and weather rows, then one row per post.
     */
    private void addBbsView(final BBSBody bbsBody) {
        final View v = LayoutInflater.from(IngTalkActivity.this).inflate(R.layout.bbs_basic, null);
        llPadding.addView(v);
        LinearLayout ll = (LinearLayout) v.findViewById(R.id.ll_container);
        ll.setOrientation(LinearLayout.VERTICAL);

        final LinearLayout btnBbsAll = (LinearLayout) v.findViewById(R.id.btn_bbs_all);
        LinearLayout btnFunction = (LinearLayout) v.findViewById(R.id.btn_function);

        TextView bbsAll = (TextView) v.findViewById(R.id.tv_bbs_seemore);
        // The header's text is cleared, and an icon is shown in its place.
        bbsAll.setText("");
        bbsAll.setBackgroundResource(R.drawable.icon_image_write);


        btnBbsAll.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (StaticValue.isLogin) {
                    Intent intent = new Intent(IngTalkActivity.this, BBSUploadActivity.class);
                    intent.putExtra("cate", bbsBody.getCateList());
                    // Request 1000 reloads the board when the writing screen returns.
                    startActivityForResult(intent, 1000);
                } else {
                    Intent loginIntent = new Intent(IngTalkActivity.this, WXEntryActivity.class);
                    loginIntent.putExtra("ingtalk", true);
                    loginIntent.putExtra("requestCode", 1003);
                    startActivityForResult(loginIntent, 1003);
                }
            }
        });

        btnFunction.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IngTalkActivity.this, BBSListActivity.class);
                intent.putExtra("cate", bbsBody.getCateList());
                // Request 400 reloads only when the list screen returns `isChanged` true.
                startActivityForResult(intent, 400);
            }
        });

        // A notice whose title or date is missing throws inside the try, and the row is then
        // skipped silently.
        if (bbsBody.getNotice() != null) {
            try {
                View vNotice = LayoutInflater.from(IngTalkActivity.this).inflate(R.layout.bbs_list_notice, null);
                ImageView ivRecom = (ImageView) vNotice.findViewById(R.id.iv_recomm);
                TextView tvTitle = (TextView) vNotice.findViewById(R.id.tv_title);
                TextView tvDate = (TextView) vNotice.findViewById(R.id.tv_date);

                ivRecom.setBackgroundResource(Utils.getDrawableId("noti_ico"));
                tvTitle.setText(bbsBody.getNotice().getTitle().trim());
                tvDate.setText(bbsBody.getNotice().getRegDate());

                vNotice.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(IngTalkActivity.this, InsideWebViewActivity.class);

                        intent.putExtra("link_url", HybridUrl.getHelpdeskNotice(IngTalkActivity.this));
                        startActivity(intent);
                    }
                });

                ll.addView(vNotice);
            } catch (Exception e) {
            }
        }

        // The weather row reuses the notice layout with a different icon, and opens the
        // trip-information page when tapped.
        if (bbsBody.getWeather() != null) {
            try {
                View vWeather = LayoutInflater.from(IngTalkActivity.this).inflate(R.layout.bbs_list_notice, null);
                ImageView ivRecom = (ImageView) vWeather.findViewById(R.id.iv_recomm);
                TextView tvTitle = (TextView) vWeather.findViewById(R.id.tv_title);
                TextView tvDate = (TextView) vWeather.findViewById(R.id.tv_date);

                ivRecom.setBackgroundResource(Utils.getDrawableId("label_weather"));
                tvTitle.setText(bbsBody.getWeather().getTitle().trim());
                tvDate.setText(bbsBody.getWeather().getRegDate());

                vWeather.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(IngTalkActivity.this, PlanActivity.class);
                        intent.putExtra("link_url", HybridUrl.getTripInfo(IngTalkActivity.this));
                        startActivity(intent);
                    }
                });

                ll.addView(vWeather);
            } catch (Exception e) {
            }
        }

        // A missing `bbsList` in the answer throws here and stops the rest of `onResponse`. The
        // photo and theme blocks are not added, although `allResult` still records the body.
        for (int i = 0; i < bbsBody.getBbsList().size(); i++) {
            final IngTalkBBSDTO item = bbsBody.getBbsList().get(i);
            View view = LayoutInflater.from(IngTalkActivity.this).inflate(R.layout.bbs_list, null);

            ImageView ivMainImg = (ImageView) view.findViewById(R.id.iv_bbs_main);
            TextView tvBbsCategory = (TextView) view.findViewById(R.id.tv_bbs_category);
            TextView tvBbsTitle = (TextView) view.findViewById(R.id.tv_bbs_title);
            CircleImageView ivProfileImg = (CircleImageView) view.findViewById(R.id.iv_bbs_profile);
            TextView tvProfileId = (TextView) view.findViewById(R.id.tv_bbs_id);
            TextView tvDate = (TextView) view.findViewById(R.id.tv_bbs_date);
            TextView tvRecommendCnt = (TextView) view.findViewById(R.id.tv_bbs_recommend);
            ImageView ivRecommendCnt = (ImageView) view.findViewById(R.id.iv_recomm);
            TextView tvReplyCnt = (TextView) view.findViewById(R.id.tv_bbs_reply);

            ivRecommendCnt.setBackgroundResource(Utils.getDrawableId("reco"));

            String replyCnt = item.getReplyCnt();
            // An empty reply count is shown as "-".
            if (item.getReplyCnt().length() == 0)
                replyCnt = "-";

            tvReplyCnt.setText(replyCnt);

            // A recommended post, with the value "1", gets a coloured title and the recommendation
            // icon; any other value shows a black title without the icon.
            if (item.getRecom().equals("1")) {
                tvBbsTitle.setTextColor(0xFF28BFBD);
                ivRecommendCnt.setVisibility(View.VISIBLE);
            } else {
                ivRecommendCnt.setVisibility(View.GONE);
                tvBbsTitle.setTextColor(0xFF000000);
            }

            view.setClickable(true);
            // The post is kept as the row's tag, and the click handler reads its `seq` back from
            // the tapped view.
            view.setTag(item);
            view.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(IngTalkActivity.this, InsideWebViewActivity.class);

                    intent.putExtra("link_url", NetworkUtil.getBBSurl(IngTalkActivity.this, "" + ((IngTalkBBSDTO) v.getTag()).getSeq(), Utils.getLangCode()));

                    intent.putExtra("bbs", true);
                    intent.putExtra("seq", String.valueOf(((IngTalkBBSDTO) v.getTag()).getSeq()));

                    // Request 18 reloads the board when the post page closes, so new replies and
                    // recommendation counts appear.
                    startActivityForResult(intent, 18);
                }
            });

            if (item.getRepThumbnail() == null || item.getRepThumbnail().length() < 1) {
                ivMainImg.setVisibility(View.GONE);
            } else {
                Glide.with(IngTalkActivity.this).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).load(item.getRepThumbnail()).into(ivMainImg);
            }
            tvBbsCategory.setText(item.getCateName());
            tvBbsTitle.setText(item.getTitle());
            DisplayImageOptions options = new DisplayImageOptions.Builder().displayer(new RoundedBitmapDisplayer(100)).build();

            if (item.getWriterThumbnail() == null || item.getWriterThumbnail().length() < 1) {
                ivProfileImg.setBackgroundResource(R.drawable.profile_img_talk);
            } else {
                Glide.with(IngTalkActivity.this).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).load(item.getWriterThumbnail()).apply(RequestOptions.circleCropTransform()).into(ivProfileImg);
            }
            tvProfileId.setText(item.getWriterNickname());
            tvDate.setText("   " + item.getRegDate());
            tvRecommendCnt.setText(item.getRecomCnt());

            ll.addView(view);
        }
    }

    /**
     * Builds the horizontal photo strip. Its header opens the gallery, and its function button
     * starts the pick-or-capture flow through `showPhotoDialog`.
     */
    private void addImgView(final ArrayList<IngTalkImgDTO> list, int imgRestCnt) {
        View v = LayoutInflater.from(IngTalkActivity.this).inflate(R.layout.bbs_basic, null);
        llPadding.addView(v);
        LinearLayout ll = (LinearLayout) v.findViewById(R.id.ll_container);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setGravity(Gravity.CENTER);

        TextView tvTitle = (TextView) v.findViewById(R.id.tv_bbs_title);

        LinearLayout btnBbsAll = (LinearLayout) v.findViewById(R.id.btn_bbs_all);
        LinearLayout btnFunction = (LinearLayout) v.findViewById(R.id.btn_function);
        ImageView ivFunction = (ImageView) v.findViewById(R.id.iv_function);
        TextView tvFunction = (TextView) v.findViewById(R.id.tv_function);

        ivFunction.setBackgroundResource(R.drawable.upload_picture);
        tvFunction.setText(R.string.upload_photo);

        tvTitle.setText(R.string.photo);

        btnBbsAll.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IngTalkActivity.this, PhotoGallaryActivity.class);
                intent.putExtra("mode", 1);
                intent.putExtra("chattype", String.valueOf(type.ordinal() + 1));
                startActivity(intent);
            }
        });

        btnFunction.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showPhotoDialog();
            }
        });


        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(IngTalkActivity.this).inflate(R.layout.view_photo_frame, null);
            ImageView ivPhoto = (ImageView) view.findViewById(R.id.iv_photo);
            ImageView ivHighlight = (ImageView) view.findViewById(R.id.iv_highlight);
            final TextView tvPhotoCnt = (TextView) view.findViewById(R.id.tv_photo_count);

            try {
                IngTalkImgDTO item = list.get(i);

                // from the third photo on, the frame shows how many more photos there are
                if (i == 0 || i == 1) {
                    // Example: with `imgRestCnt` 12, the first two frames get the selectable
                    // highlight, and the third frame reads "+12".
                    ivHighlight.setBackgroundResource(R.drawable.sel_bbs_photo);
                } else {
                    tvPhotoCnt.setText("+" + imgRestCnt);
                }

                // The loop index is the tag, and it becomes the start position in the photo
                // viewer.
                ivHighlight.setTag(i);

                Glide.with(IngTalkActivity.this).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).load(item.getThumbnail()).into(ivPhoto);

                ivHighlight.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(IngTalkActivity.this, PhotoActivity.class);

                        intent.putExtra("position", (Integer) v.getTag());
                        intent.putExtra("chattype", String.valueOf(type.ordinal() + 1));
                        intent.putExtra("photo", true);

                        startActivity(intent);
                    }
                });
            } catch (Exception e) {
                // A frame whose item cannot be read or loaded is still added, with a plain white
                // highlight and no click handler.
                ivHighlight.setBackgroundColor(Color.WHITE);
            }

            ll.addView(view);

        }
    }

    /**
     * Builds one block per theme category. Each block has a header that opens the place list for
     * that category and up to three product frames.
     */
    private void addThemeView(final ArrayList<IngTalkThemeCateDTO> list) {
        for (int i = 0; i < list.size(); i++) {

            final IngTalkThemeCateDTO cate = list.get(i);

            View v = LayoutInflater.from(IngTalkActivity.this).inflate(R.layout.bbs_basic, null);
            llPadding.addView(v);
            LinearLayout ll = (LinearLayout) v.findViewById(R.id.ll_container);
            ll.setOrientation(LinearLayout.HORIZONTAL);
            ll.setGravity(Gravity.CENTER);

            TextView tvTitle = (TextView) v.findViewById(R.id.tv_bbs_title);

            LinearLayout btnBbsAll = (LinearLayout) v.findViewById(R.id.btn_bbs_all);
            LinearLayout btnFunction = (LinearLayout) v.findViewById(R.id.btn_function);
            // Every block hides the function button; the check below turns it back on for one
            // block.
            btnFunction.setVisibility(View.GONE);

            // only the last theme gets the invite button
            if (i + 1 == list.size()) {
                btnFunction.setVisibility(View.VISIBLE);
                ImageView ivFunction = (ImageView) v.findViewById(R.id.iv_function);
                TextView tvFunction = (TextView) v.findViewById(R.id.tv_function);

                ivFunction.setBackgroundResource(R.drawable.friend_addition);
                tvFunction.setText(R.string.invite_friend);

                btnFunction.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Utils.share(mContext, getResources().getString(R.string.han_invite_msg) + "\n" + "http://www.travelapp.example");
                    }
                });
            }

            tvTitle.setText(cate.getThemeName());

            btnBbsAll.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(IngTalkActivity.this, HotPlaceListActivity.class);
                    intent.putExtra("code", cate.getCateId());
                    intent.putExtra("title", cate.getThemeName());
                    intent.putExtra("sort", "4");

                    startActivity(intent);
                }
            });

            // Three slots are built for every theme. Example: with two products, `get(2)` throws
            // for the third slot, which stays as a white frame without a click handler.
            for (int j = 0; j < 3; j++) {
                View view = LayoutInflater.from(IngTalkActivity.this).inflate(R.layout.view_photo_frame, null);
                ImageView ivPhoto = (ImageView) view.findViewById(R.id.iv_photo);
                ImageView ivHighlight = (ImageView) view.findViewById(R.id.iv_highlight);
                TextView tvPhotoCnt = (TextView) view.findViewById(R.id.tv_photo_count);

                try {
                    final IngTalkProductDTO product = cate.getProductList().get(j);

                    tvPhotoCnt.setText(product.getName());

                    // The theme index is stored as the tag, but the click handler opens the
                    // product it captured and does not use the tag.
                    ivHighlight.setTag(i);

                    Glide.with(IngTalkActivity.this).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).load(product.getThumbImg()).into(ivPhoto);

                    ivHighlight.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(IngTalkActivity.this, PlaceDetailActivity.class);
                            intent.putExtra("pdId", product.getId());
                            startActivity(intent);
                        }
                    });

                } catch (Exception e) {
                    ivHighlight.setBackgroundColor(Color.WHITE);
                }
                ll.addView(view);
            }
        }
    }

    /**
     * String callback from `HandlerStringResult`. It treats the message as an upload answer, as
     * `callUploadMyTravelImageIngTalkAPI` does: the `seq` goes into the chat as an image message
     * and the loading dialog closes.
     */
    @Override
    public void handleString(String message) {
        if (message != null) {
            try {
                JSONObject json = new JSONObject(message);
                JSONObject obj = json.optJSONObject("body");
                // A missing `body` or `image` object throws a NullPointerException, which this
                // catch does not handle; only the `finally` block runs before it propagates.
                obj = obj.optJSONObject("image");
                String seq = obj.optString("seq");

                sendMsg(seq, true);
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }
        }
        // The board is reloaded even when the message was null, so the photo strip is refreshed
        // after every upload callback.
        retrofitGetBBS();
    }
}
