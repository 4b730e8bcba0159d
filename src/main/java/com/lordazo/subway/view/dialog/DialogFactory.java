/*
 * Builds the app's dialogs from a Context held at construction. Most methods inflate one of a few
 * shared layouts (a notice layout with title, body and yes/no buttons, airport pickup layouts, a
 * no-title notice, a finish layout), fill in the texts, wire the button listeners and return the
 * Dialog without showing it. The push-message dialogs take a PushMessageDTO and report a click to
 * the server through Retrofit when the message carries a promo code. They then route by message
 * type and app state to a web view, an external link, the talk screen or the app's launch intent,
 * and finish the host Activity. cameraDialog shows a chooser itself and starts gallery, photo or
 * video capture with fixed request codes that the host Activity's result handler must match. The
 * push and camera paths cast the context to Activity, so there it must be one.
 */
package com.lordazo.subway.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.PushMessageDTO;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.util.NetworkUtil;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.view.activity.main.talk.IngTalkActivity;
import com.lordazo.subway.view.activity.mypage.pickup.ReservationListActivity;
import com.lordazo.subway.view.activity.photo.gallary.PhotoGallaryActivity;
import com.lordazo.subway.view.activity.webview.WebViewActivity;
import com.lordazo.subway.wxapi.WXEntryActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 对话框集合
 */
public class DialogFactory {
    /**
     * Type codes compared with PushMessageDTO.getType() to decide where a tapped push message
     * leads; any other code falls through to relaunching the app with the message attached.
     */
    public static final String PRODUCT_DETAIL = "CT";  //商品内容点击
    public static final String COUPON_DETAIL = "CP";  //优惠券内容点击
    public static final String OUT_LINK = "OT";    //外部链接
    public static final String TALK_LINK = "TK";       //粉谈吧

    /**
     * Context used for inflating views and starting activities; in the push and camera paths it is
     * cast to Activity. It is kept for the lifetime of this factory.
     */
    private Context mCtx;

    public DialogFactory(Context ctx) {
        mCtx = ctx;
    }

    /**
     * Builds the image push dialog: the image loads into iv_push and the body text into
     * tv_content, and both buttons end by dismissing the dialog and finishing the host Activity.
     */
    public Dialog getImagePushDialog(PushMessageDTO msg, ImageLoader il) {
        // The translucent no-title theme lets the rounded image card float over whatever is behind
        // the dialog.
        final Dialog dialog = new Dialog(mCtx, android.R.style.Theme_Translucent_NoTitleBar);
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View v = inflater.inflate(R.layout.dialog_imagepush, null);

        ImageView ivPush = (ImageView) v.findViewById(R.id.iv_push);
        // RoundedBitmapDisplayer rounds the loaded bitmap's corners with a radius of 15 pixels.
        // The image loads asynchronously, so the dialog can appear before the picture does.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .displayer(new RoundedBitmapDisplayer(15))
                .build();
        il.displayImage(msg.getImageUrl(), ivPush, options);

        TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
        TextView btnNo = (TextView) v.findViewById(R.id.btn_no);
        TextView btnYes = (TextView) v.findViewById(R.id.btn_yes);

        tvContent.setText(msg.getBody());
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msg.getPromo().length() > 1) {
                    String PushType = "push";
                    Call<String> pushCall = RetrofitClient.get().sendPushClickToServer("1", PushType, msg.getPromo());
                    Utils.init(mCtx);
                    pushCall.enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {

                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {

                        }
                    });
                }
                if (StaticValue.isAppActive) {
                    if (msg.getType().equals(PRODUCT_DETAIL) || msg.getType().equals(COUPON_DETAIL)) {
                        Intent intent = new Intent(mCtx, WebViewActivity.class);
                        String couponView = NetworkUtil.getContentDetailUrl(mCtx, msg.getValue(), false) + "&couponView=Y";
                        intent.putExtra("link_url", couponView);
                        mCtx.startActivity(intent);
                    } else if (msg.getType().equals(OUT_LINK)) {
                        try {
                            Intent outerLinkIntent = new Intent(Intent.ACTION_VIEW);
                            outerLinkIntent.setData(Uri.parse(msg.getValue()));
                            mCtx.startActivity(outerLinkIntent);
                        } catch (Exception e) {
                            Intent outerLinkIntent = new Intent(Intent.ACTION_VIEW);
                            Uri u = Uri.parse("http://" + msg.getValue());
                            outerLinkIntent.setData(u);
                            mCtx.startActivity(outerLinkIntent);
                        }
                    } else if (msg.getType().equals(TALK_LINK)) {
                        Intent intent = new Intent(mCtx, IngTalkActivity.class);
                        mCtx.startActivity(intent);
                    } else {
                        PackageManager pManager = mCtx.getPackageManager();
                        Intent intent = pManager.getLaunchIntentForPackage(Utils.getPackageName());
                        intent.putExtra("msg", msg);
                        mCtx.startActivity(intent);
                    }
                } else {
                    if (msg.getType().equals(OUT_LINK)) {
                        final Intent outerLinkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(msg.getValue()));
                        mCtx.startActivity(outerLinkIntent);
                    } else {
                        PackageManager pManager = mCtx.getPackageManager();
                        Intent intent = pManager.getLaunchIntentForPackage(Utils.getPackageName());
                        intent.putExtra("msg", msg);
                        mCtx.startActivity(intent);
                    }
                }
                dialog.dismiss();
                ((Activity) mCtx).finish();

            }
        });

        // Declining closes the dialog and finishes the host Activity, so that Activity is expected
        // to exist only to present this push.
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ((Activity) mCtx).finish();
            }
        });

        // On accept, the click is reported and the user is routed by message type. While the app
        // is active the target screen is opened directly. Otherwise product, coupon and talk
        // messages go through the app's launch intent, with the whole message as the "msg" extra,
        // and routing is left to the app's startup.
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only promo values longer than one character are reported: "" or "A" skips the
                // call, "AB" sends it. getPromo() must not return null, because length() is called
                // on it.
                if (msg.getPromo().length() > 1) {
                    String PushType = "push";
                    // The report is fire-and-forget. enqueue runs it off the main thread and both
                    // callbacks are empty, so a failed report neither retries nor delays
                    // navigation.
                    Call<String> pushCall = RetrofitClient.get().sendPushClickToServer("1", PushType, msg.getPromo());
                    pushCall.enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {

                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {

                        }
                    });
                }
                if (StaticValue.isAppActive) {
                    // Product and coupon types open the content detail URL built from
                    // msg.getValue(). The appended parameter starts with "&", so the URL returned
                    // by NetworkUtil is expected to carry a query string already.
                    if (msg.getType().equals(PRODUCT_DETAIL) || msg.getType().equals(COUPON_DETAIL)) {
                        Intent intent = new Intent(mCtx, WebViewActivity.class);
                        String couponView = NetworkUtil.getContentDetailUrl(mCtx, msg.getValue(), false) + "&couponView=Y";
                        intent.putExtra("link_url", couponView);
                        mCtx.startActivity(intent);
                    } else if (msg.getType().equals(OUT_LINK)) {
                        try {
                            Intent outerLinkIntent = new Intent(Intent.ACTION_VIEW);
                            outerLinkIntent.setData(Uri.parse(msg.getValue()));
                            mCtx.startActivity(outerLinkIntent);
                        } catch (Exception e) {
                            Intent outerLinkIntent = new Intent(Intent.ACTION_VIEW);
                            Uri u = Uri.parse("http://" + msg.getValue());
                            outerLinkIntent.setData(u);
                            mCtx.startActivity(outerLinkIntent);
                        }
                    } else if (msg.getType().equals(TALK_LINK)) {
                        Intent intent = new Intent(mCtx, IngTalkActivity.class);
                        mCtx.startActivity(intent);
                    } else {
                        // Unknown types relaunch the app through its launcher intent with the
                        // message as the "msg" extra. putExtra only accepts such an object if
                        // PushMessageDTO is Serializable or Parcelable.
                        PackageManager pManager = mCtx.getPackageManager();
                        Intent intent = pManager.getLaunchIntentForPackage(Utils.getPackageName());
                        intent.putExtra("msg", msg);
                        mCtx.startActivity(intent);
                    }
                } else {
                    // While the app is not active, these three in-app types are not opened
                    // directly. They are handed to the launch intent like unknown types, so the
                    // app starts before the message is acted on.
                    if (msg.getType().equals(PRODUCT_DETAIL) || msg.getType().equals(COUPON_DETAIL) || msg.getType().equals(TALK_LINK)) {
                        PackageManager pManager = mCtx.getPackageManager();
                        Intent intent = pManager.getLaunchIntentForPackage(Utils.getPackageName());
                        intent.putExtra("msg", msg);
                        mCtx.startActivity(intent);
                    } else if (msg.getType().equals(OUT_LINK)) {
                        try {
                            final Intent outerLinkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(msg.getValue()));
                            mCtx.startActivity(outerLinkIntent);
                        } catch (Exception e) {
                            mCtx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + msg.getValue())));
                        }
                    } else {
                        PackageManager pManager = mCtx.getPackageManager();
                        Intent intent = pManager.getLaunchIntentForPackage(Utils.getPackageName());
                        intent.putExtra("msg", msg);
                        mCtx.startActivity(intent);
                    }
                }
                // Dismissing before finishing removes the dialog's window while its Activity still
                // exists.
                dialog.dismiss();
                ((Activity) mCtx).finish();
            }
        });

        // Content is set only after every view is wired. The dialog is returned unshown, so the
        // caller must call show().
        dialog.setContentView(v);

        return dialog;
    }

    public Dialog getPushDialog(PushMessageDTO msg) {
        // Text-only push variant. It reports and routes the same way as the image dialog's accept
        // path, except that product and coupon types are not special-cased and go to the launch
        // intent in both app states.
        final Dialog dialog = new Dialog(mCtx);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View v = inflater.inflate(R.layout.dialog_notice, null);

        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
        TextView btnNo = (TextView) v.findViewById(R.id.btn_no);
        TextView btnYes = (TextView) v.findViewById(R.id.btn_yes);

        tvTitle.setText(R.string.notice);
        tvContent.setText(msg.getBody());

        // As in the image dialog, declining also finishes the host Activity.
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ((Activity) mCtx).finish();
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msg.getPromo().length() > 1) {
                    String PushType = "push";
                    Call<String> pushCall = RetrofitClient.get().sendPushClickToServer("1", PushType, msg.getPromo());
                    pushCall.enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {

                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {

                        }
                    });
                }

                if (StaticValue.isAppActive) {
                    if (msg.getType().equals(OUT_LINK)) {
                        try {
                            Intent outerLinkIntent = new Intent(Intent.ACTION_VIEW);
                            outerLinkIntent.setData(Uri.parse(msg.getValue()));
                            mCtx.startActivity(outerLinkIntent);
                        } catch (Exception e) {
                            Intent outerLinkIntent = new Intent(Intent.ACTION_VIEW);
                            Uri u = Uri.parse("http://" + msg.getValue());
                            outerLinkIntent.setData(u);
                            mCtx.startActivity(outerLinkIntent);
                        }
                    } else if (msg.getType().equals(TALK_LINK)) {
                        Intent intent = new Intent(mCtx, IngTalkActivity.class);
                        mCtx.startActivity(intent);
                    } else {
                        PackageManager pManager = mCtx.getPackageManager();
                        Intent intent = pManager.getLaunchIntentForPackage(Utils.getPackageName());
                        intent.putExtra("msg", msg);
                        mCtx.startActivity(intent);
                    }
                } else {
                    // While the app is inactive, only OUT_LINK is handled here, so the talk type
                    // also goes to the launch intent.
                    if (msg.getType().equals(OUT_LINK)) {
                        try {
                            final Intent outerLinkIntent = new Intent(Intent.ACTION_VIEW);
                            outerLinkIntent.setData(Uri.parse(msg.getValue()));
                            mCtx.startActivity(outerLinkIntent);
                        } catch (Exception e) {
                            mCtx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + msg.getValue())));
                        }
                    } else {
                        PackageManager pManager = mCtx.getPackageManager();
                        Intent intent = pManager.getLaunchIntentForPackage(Utils.getPackageName());
                        intent.putExtra("msg", msg);
                        mCtx.startActivity(intent);
                    }
                }
                dialog.dismiss();
                ((Activity) mCtx).finish();

            }
        });

        dialog.setContentView(v);

        return dialog;
    }

    public Dialog getGpsSettingDialog(int title, int content) {
        final Dialog dialog = new Dialog(mCtx);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature must be called before setContentView, or the Android window throws.
        // Dropping the system title leaves only the layout's own tv_title.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View v = inflater.inflate(R.layout.dialog_notice, null);

        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
        TextView btnNo = (TextView) v.findViewById(R.id.btn_no);
        TextView btnYes = (TextView) v.findViewById(R.id.btn_yes);

        tvTitle.setText(title);
        tvContent.setText(content);
        // Not cancelable: back presses and outside taps do nothing, so one of the two buttons must
        // close it.
        dialog.setCancelable(false);

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnYes.setText(R.string.confirm);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action string equals Settings.ACTION_LOCATION_SOURCE_SETTINGS and opens the
                // system location page. The dialog is dismissed after the launch, and the host
                // Activity keeps running.
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                intent.addCategory(Intent.CATEGORY_DEFAULT);

                mCtx.startActivity(intent);
                dialog.dismiss();
            }
        });

        dialog.setContentView(v);

        return dialog;
    }

    /**
     * One-button information dialog from two resource ids; the button reads R.string.confirm and
     * only dismisses.
     */
    public Dialog getNoticeDialog(int title, int content) {
        final Dialog dialog = new Dialog(mCtx);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View v = inflater.inflate(R.layout.dialog_notice, null);

        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
        TextView btnNo = (TextView) v.findViewById(R.id.btn_no);
        TextView btnYes = (TextView) v.findViewById(R.id.btn_yes);

        tvTitle.setText(title);
        tvContent.setText(content);

        // GONE, unlike INVISIBLE, frees the hidden No button's space in the layout.
        btnNo.setVisibility(View.GONE);

        btnYes.setText(R.string.confirm);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(v);

        return dialog;
    }

    /**
     * Same as getNoticeDialog(int, int) except that the single button reads R.string.ok.
     */
    public Dialog getNoticeOkDialog(int title, int content) {
        final Dialog dialog = new Dialog(mCtx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View v = inflater.inflate(R.layout.dialog_notice, null);

        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
        TextView btnNo = (TextView) v.findViewById(R.id.btn_no);
        TextView btnYes = (TextView) v.findViewById(R.id.btn_yes);

        tvTitle.setText(title);
        tvContent.setText(content);

        btnNo.setVisibility(View.GONE);

        btnYes.setText(R.string.ok);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(v);

        return dialog;
    }

    public Dialog getAirPickUpDialog(int title, int content) {
        // Uses the airport pickup layout, which has a single Button. The dialog stays cancelable,
        // so back also closes it.
        final Dialog dialog = new Dialog(mCtx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View v = inflater.inflate(R.layout.dialog_airpickup, null);

        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
        Button btnYes = (Button) v.findViewById(R.id.btn_yes);

        tvTitle.setText(title);
        tvContent.setText(content);
        btnYes.setText(R.string.ok);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(v);

        return dialog;
    }

    /**
     * Airport pickup time prompt whose only button runs the caller's listener.
     */
    public Dialog getAirPickUpTimeDialog(int content, View.OnClickListener listener) {
        final Dialog dialog = new Dialog(mCtx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View v = inflater.inflate(R.layout.dialog_airpickup, null);

        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
        Button btnYes = (Button) v.findViewById(R.id.btn_yes);

        // INVISIBLE keeps the title's space, so the dialog keeps the height of titled variants
        // while showing no title.
        tvTitle.setVisibility(View.INVISIBLE);
        tvContent.setText(content);

        btnYes.setText(R.string.ok);
        // This dialog never dismisses itself. The caller's listener must dismiss it, although back
        // can still cancel it because cancelable is left at its default.
        btnYes.setOnClickListener(listener);

        dialog.setContentView(v);

        return dialog;
    }

    public Dialog getAirPickUpResultDialog(int title, int content) {
        final Dialog dialog = new Dialog(mCtx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable: the only way out is the button, and that button always navigates away.
        dialog.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View v = inflater.inflate(R.layout.dialog_airpickup, null);

        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
        Button btnYes = (Button) v.findViewById(R.id.btn_yes);

        btnYes.setText(R.string.airport_pickup_result_dialog_reserve_ok);

        tvTitle.setText(title);
        tvContent.setText(content);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NEW_TASK with CLEAR_TASK empties the current task and starts
                // ReservationListActivity as its new root, so back does not return to the screens
                // that led here. The boolean extra "payResult" is set to true for the list screen
                // to read.
                Intent Intent = new Intent(mCtx, ReservationListActivity.class);
                Intent.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Intent.putExtra("payResult", true);
                mCtx.startActivity(Intent);

                dialog.dismiss();
            }
        });

        dialog.setContentView(v);

        return dialog;
    }

    public Dialog getAirPickUpCancelDialog(int title, String content, int content2, View.OnClickListener listener) {
        final Dialog dialog = new Dialog(mCtx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable. Confirm belongs to the caller and cancel only dismisses. The first body
        // line is a runtime String, while the second is a resource id.
        dialog.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View v = inflater.inflate(R.layout.dialog_airpickup_cancel, null);

        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
        TextView tvContent2 = (TextView) v.findViewById(R.id.tv_content2);
        Button btnYes = (Button) v.findViewById(R.id.btn_yes);
        Button btnNo = (Button) v.findViewById(R.id.btn_no);

        tvTitle.setText(title);
        tvContent.setText(content);
        tvContent2.setText(content2);
        btnYes.setOnClickListener(listener);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(v);

        return dialog;
    }

    public Dialog getAirPickUpAreaDialog(int title, View.OnClickListener listener) {
        final Dialog dialog = new Dialog(mCtx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Same contract as the cancel dialog but with a title only: the caller's listener handles
        // confirm and No just dismisses.
        dialog.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View v = inflater.inflate(R.layout.dialog_airpickup_area_cancel, null);

        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
        Button btnYes = (Button) v.findViewById(R.id.btn_yes);
        Button btnNo = (Button) v.findViewById(R.id.btn_no);

        tvTitle.setText(title);
        btnYes.setOnClickListener(listener);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(v);

        return dialog;
    }

    public Dialog getNoticeOkDialog(int title, String content) {
        // String-content overload for text built at runtime. Unlike the int-content version, it
        // does not request FEATURE_NO_TITLE. Its single button reads R.string.ok.
        final Dialog dialog = new Dialog(mCtx);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View v = inflater.inflate(R.layout.dialog_notice, null);

        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
        TextView btnNo = (TextView) v.findViewById(R.id.btn_no);
        TextView btnYes = (TextView) v.findViewById(R.id.btn_yes);

        tvTitle.setText(title);
        tvContent.setText(content);

        btnNo.setVisibility(View.GONE);

        btnYes.setText(R.string.ok);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(v);

        return dialog;
    }

    public Dialog getNoticeDialog(int title, String content) {
        // String-content counterpart of getNoticeDialog(int, int), with the button labelled
        // R.string.confirm. It also skips the FEATURE_NO_TITLE request.
        final Dialog dialog = new Dialog(mCtx);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View v = inflater.inflate(R.layout.dialog_notice, null);

        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
        TextView btnNo = (TextView) v.findViewById(R.id.btn_no);
        TextView btnYes = (TextView) v.findViewById(R.id.btn_yes);

        tvTitle.setText(title);
        tvContent.setText(content);

        btnNo.setVisibility(View.GONE);

        btnYes.setText(R.string.confirm);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(v);

        return dialog;
    }

    public Dialog getNoticeDialog(int content, View.OnClickListener listener) {
        // Fixed "notice" title with one confirm button.
        final Dialog dialog = new Dialog(mCtx);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View v = inflater.inflate(R.layout.dialog_notice, null);

        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
        TextView btnNo = (TextView) v.findViewById(R.id.btn_no);
        TextView btnYes = (TextView) v.findViewById(R.id.btn_yes);

        tvTitle.setText(R.string.notice);
        tvContent.setText(content);

        btnNo.setVisibility(View.GONE);

        btnYes.setText(R.string.confirm);

        // Back cannot cancel, and Yes runs only the caller's listener, so that listener is the
        // only way to close the dialog.
        dialog.setCancelable(false);

        btnYes.setOnClickListener(listener);

        dialog.setContentView(v);

        return dialog;
    }

    public Dialog getNoticeDialog(int title, int content, View.OnClickListener yesListener, View.OnClickListener noListener) {
        final Dialog dialog = new Dialog(mCtx);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View v = inflater.inflate(R.layout.dialog_notice, null);

        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
        TextView btnNo = (TextView) v.findViewById(R.id.btn_no);
        TextView btnYes = (TextView) v.findViewById(R.id.btn_yes);

        tvTitle.setText(title);
        tvContent.setText(content);

        // Both buttons run caller listeners and back cannot cancel, so each listener must dismiss
        // the dialog or leave the screen.
        dialog.setCancelable(false);

        btnNo.setOnClickListener(noListener);

        btnYes.setText(R.string.confirm);
        btnYes.setOnClickListener(yesListener);

        dialog.setContentView(v);

        return dialog;
    }

    public Dialog getAppUpdateDialog(String title, String content, View.OnClickListener yesListener, View.OnClickListener noListener) {
        // Same two-button, non-cancelable shape as the four-argument notice dialog, but the title
        // and content are plain Strings rather than resource ids.
        final Dialog dialog = new Dialog(mCtx);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View v = inflater.inflate(R.layout.dialog_notice, null);

        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
        TextView btnNo = (TextView) v.findViewById(R.id.btn_no);
        TextView btnYes = (TextView) v.findViewById(R.id.btn_yes);

        tvTitle.setText(title);
        tvContent.setText(content);

        dialog.setCancelable(false);

        btnNo.setOnClickListener(noListener);

        btnYes.setText(R.string.confirm);
        btnYes.setOnClickListener(yesListener);

        dialog.setContentView(v);

        return dialog;
    }

    public Dialog getNoticeDialog(int title, int content, int yesText, int noText, View.OnClickListener yesListener, View.OnClickListener noListener) {
        final Dialog dialog = new Dialog(mCtx);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View v = inflater.inflate(R.layout.dialog_notice, null);

        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
        TextView btnNo = (TextView) v.findViewById(R.id.btn_no);
        TextView btnYes = (TextView) v.findViewById(R.id.btn_yes);

        tvTitle.setText(title);
        tvContent.setText(content);

        // Not cancelable. The labels and actions of both buttons come from the caller as resource
        // ids and listeners.
        dialog.setCancelable(false);

        btnNo.setText(noText);
        btnNo.setOnClickListener(noListener);

        btnYes.setText(yesText);
        btnYes.setOnClickListener(yesListener);

        dialog.setContentView(v);

        return dialog;
    }

    public Dialog getNoticeDialog(int title, int content, View.OnClickListener listener) {
        final Dialog dialog = new Dialog(mCtx);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View v = inflater.inflate(R.layout.dialog_notice, null);

        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
        TextView btnNo = (TextView) v.findViewById(R.id.btn_no);
        TextView btnYes = (TextView) v.findViewById(R.id.btn_yes);

        tvTitle.setText(title);
        tvContent.setText(content);

        // No only dismisses and Yes runs the caller's listener. The dialog stays cancelable, so
        // back also closes it.
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnYes.setText(R.string.confirm);
        btnYes.setOnClickListener(listener);

        dialog.setContentView(v);

        return dialog;
    }

    public Dialog getNoticeDialog_Notitle(int content, View.OnClickListener listener) {
        final Dialog dialog = new Dialog(mCtx);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        // The no-title layout has no tv_title, so only the body and the two buttons are filled in.
        View v = inflater.inflate(R.layout.dialog_notice_notitle, null);

        TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
        TextView btnNo = (TextView) v.findViewById(R.id.btn_no);
        TextView btnYes = (TextView) v.findViewById(R.id.btn_yes);

        tvContent.setText(content);

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnYes.setText(R.string.confirm);
        btnYes.setOnClickListener(listener);

        dialog.setContentView(v);

        return dialog;
    }

    public Dialog getNoticeDialog_Notitle(int content) {
        final Dialog dialog = new Dialog(mCtx);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View v = inflater.inflate(R.layout.dialog_notice_notitle, null);

        TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
        TextView btnNo = (TextView) v.findViewById(R.id.btn_no);
        TextView btnYes = (TextView) v.findViewById(R.id.btn_yes);

        tvContent.setText(content);

        // Single-button form of the no-title dialog; confirm only dismisses.
        btnNo.setVisibility(View.GONE);

        btnYes.setText(R.string.confirm);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(v);

        return dialog;
    }

    public Dialog getNetWorkDialog(final Activity act) {
        final Dialog dialog = new Dialog(mCtx);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View v = inflater.inflate(R.layout.dialog_notice, null);

        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
        TextView btnNo = (TextView) v.findViewById(R.id.btn_no);
        TextView btnYes = (TextView) v.findViewById(R.id.btn_yes);

        tvTitle.setText(R.string.notice);
        // The body is fixed to the network-connection message, so the method takes no text
        // arguments.
        tvContent.setText(R.string.net_connect);

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the top-level system settings page rather than a specific network page.
                Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);

                mCtx.startActivity(intent);
                dialog.dismiss();

                // The Activity to finish is separate from mCtx and optional. A null value only
                // dismisses the dialog, while a given Activity is closed after settings opens.
                if (act != null) {
                    act.finish();
                }
            }
        });

        dialog.setContentView(v);

        return dialog;
    }

    public Dialog getFinishDialog(View.OnClickListener listener) {
        final Dialog dialog = new Dialog(mCtx);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View v = inflater.inflate(R.layout.dialog_finish, null);

        final TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
        // The market choice row is used only in the language-0 path below, which changes it from
        // hidden to visible.
        final LinearLayout llMarketChoice = (LinearLayout) v.findViewById(R.id.ll_market_choice);

        // Eight market icons, each opening the URI stored in its view tag. Every tag in
        // dialog_finish must hold a full URI, because a missing tag becomes the text "null"
        // through String.valueOf.
        int[] ids = {R.id.iv01, R.id.iv02, R.id.iv03, R.id.iv04,
                R.id.iv06, R.id.iv07, R.id.iv08, R.id.iv09};

        for (int id : ids) {
            v.findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View iView) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(String.valueOf(iView.getTag())));
                    mCtx.startActivity(intent);
                }
            });
        }

        TextView btnNo = (TextView) v.findViewById(R.id.btn_no);
        TextView btnYes = (TextView) v.findViewById(R.id.btn_yes);

        // No runs the caller's listener, which decides how leaving proceeds; this method adds
        // nothing to it.
        btnNo.setOnClickListener(listener);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each Yes tap raises the stored click count by one (for example 2 becomes 3),
                // even if the user never reaches a store.
                int clickCount = PreferenceUtil.getClickCount();

                PreferenceUtil.saveClickCount(clickCount + 1);

                // When StaticValue.language is 0, the dialog swaps its text and reveals the market
                // icons in place. Otherwise it opens the Google Play listing for the running
                // package name. Neither path dismisses the dialog.
                if (StaticValue.language == 0) {
                    tvContent.setText("请选择APP市场");
                    llMarketChoice.setVisibility(View.VISIBLE);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + mCtx.getPackageName()));
                    mCtx.startActivity(intent);
                }
            }
        });

        dialog.setContentView(v);

        return dialog;
    }

    public void cameraDialog() {
        // Only logged-in users get the chooser. Others are sent to WXEntryActivity, whose result
        // arrives under request code 1003.
        if (StaticValue.isLogin) {
            AlertDialog.Builder choiceDialog = new AlertDialog.Builder(mCtx, 5);
            // The initially checked index of -1 leaves nothing preselected. A tap acts at once,
            // since the builder adds no OK button.
            choiceDialog.setTitle(R.string.getting_photo).setSingleChoiceItems(R.array.cameraChoices, -1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) { //사진선택
                        Intent photoSelectIntent = new Intent(mCtx, PhotoGallaryActivity.class);
                        // The gallery receives "mode" 2 and "limit" 10 and reports back under
                        // request code 1001.
                        photoSelectIntent.putExtra("mode", 2);
                        photoSelectIntent.putExtra("limit", 10);

                        ((Activity) mCtx).startActivityForResult(photoSelectIntent, 1001);
                    } else if (which == 1) { //사진촬영
                        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                        // Seconds-precision timestamp, giving names of the form
                        // JPEG_yyyyMMdd_HHmmss_.jpg. Two captures within one second share a name,
                        // in which case createNewFile returns false and the existing file is
                        // reused.
                        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

                        String mImageFileName = "JPEG_" + timeStamp + "_";

                        // The photo goes to the app's external cache directory, which the system
                        // may clear, so the result handler should copy the photo out if it needs
                        // to keep it.
                        File storageDir = mCtx.getExternalCacheDir();

                        File mTempImageFile = new File(storageDir, mImageFileName + ".jpg");

                        try {
                            // A failed create is only logged; the capture intent is still started
                            // with the same target.
                            mTempImageFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }


                        Uri photoUri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            photoUri = FileProvider.getUriForFile(mCtx,
                                    "com.lordazo.subway.provider",
                                    mTempImageFile);

                            // Only on this branch is the absolute path saved to preferences and
                            // added as "pathFromCamera", so the result handler can find the file
                            // on disk from more than the content URI.
                            PreferenceUtil.setPhotoUrlString(mTempImageFile.getAbsolutePath());

                            takePhotoIntent.putExtra("pathFromCamera", mTempImageFile.getAbsolutePath());
                        } else {
                            photoUri = Uri.fromFile(mTempImageFile);
                        }

                        // EXTRA_OUTPUT makes the camera write the full-size image to that URI. The
                        // result arrives under request code 1002.
                        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        ((Activity) mCtx).startActivityForResult(takePhotoIntent, 1002);
                    } else if (which == 2) { //촬영영상
                        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                        // MediaStore reads the size limit in bytes and the duration limit in
                        // seconds, so clips stop at 7 seconds. The result arrives under request
                        // code 5867.
                        takeVideoIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 19922944L);                            // 용량 제한
                        takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 7);                                // 시간 제한
                        ((Activity) mCtx).startActivityForResult(takeVideoIntent, 5867);
                    }
                    // The chooser closes after any tap. An index outside 0 to 2 starts nothing.
                    dialog.dismiss();
                }
            });
            AlertDialog alertDialog = choiceDialog.create();
            alertDialog.show();
        } else {
            Intent share = new Intent(mCtx, WXEntryActivity.class);
            ((Activity) mCtx).startActivityForResult(share, 1003);
        }
    }
}
