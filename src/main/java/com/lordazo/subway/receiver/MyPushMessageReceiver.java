/*
 * Handles push-service callbacks. onReceive sets up process-wide helpers before the base class
 * dispatches to the other callbacks. onBind saves the push user and channel IDs and, when a
 * network is up, sends them with device, carrier, version and location data to the server on a
 * background thread. onMessage parses a JSON payload into a PushMessageDTO and, when push is
 * enabled in preferences, posts a status-bar notification through geneTask; for types other than
 * "TK" it also opens PushDialog. The tag, arrival, unbind and click callbacks do not change state;
 * all but the click callback simply log what they receive.
 */
package com.lordazo.subway.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.PushMessageDTO;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.util.NetworkUtil;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.ObservableObject;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.util.etc.LocationHelper;
import com.lordazo.subway.util.image.ImageHelper;
import com.lordazo.subway.view.activity.NotificationCheckActivity;
import com.lordazo.subway.view.dialog.PushDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Push消息处理receiver。请编写您需要的回调函数， 一般来说： onBind是必须的，用来处理startWork返回值；
 * onMessage用来接收透传消息； onSetTags、onDelTags、onListTags是tag相关操作的回调；
 * onNotificationClicked在通知被点击时回调； onUnbind是stopWork接口的返回值回调
 * 
 * 返回值中的errorCode，解释如下： 0 - Success 10001 - Network Problem 30600 - Internal
 * Server Error 30601 - Method Not Allowed 30602 - Request Params Not Valid
 * 30603 - Authentication Failed 30604 - Quota Use Up Payment Required 30605 -
 * Data Required Not Found 30606 - Request Time Expires Timeout 30607 - Channel
 * Token Timeout 30608 - Bind Relation Not Found 30609 - Bind Number Too Many
 */
public class MyPushMessageReceiver extends PushMessageReceiver {
	/**
	 * A push can start the process without the launcher, and there is no Application class: the
	 * process-wide helpers get their context here as IntroActivity hands it to them.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// These must run before super.onReceive, because the callbacks it dispatches read Utils
		// and PreferenceUtil; the application context is passed so no receiver context is kept.
		Utils.init(context.getApplicationContext());
		PreferenceUtil.initPreferUtil(context.getApplicationContext());
		// The returned loader is discarded; geneTask later fetches it with
		// ImageLoader.getInstance().
		ImageHelper.getImageLoader(context.getApplicationContext());
		super.onReceive(context, intent);
	}

	/**
	 * 调用PushManager.startWork后，sdk将对push
	 * server发起绑定请求，这个过程是异步的。绑定请求的结果通过onBind返回。 如果您需要用单播推送，需要把这里获取的channel
	 * id和user id上传到应用server中，再调用server接口用channel id和user id给单个手机或者用户推送。
	 * 
	 * @param context
	 *            BroadcastReceiver的执行Context
	 * @param errorCode
	 *            绑定接口返回值，0 - 成功
	 * @param appid
	 *            应用id。errorCode非0时为null
	 * @param userId
	 *            应用user id。errorCode非0时为null
	 * @param channelId
	 *            应用channel id。errorCode非0时为null
	 * @param requestId
	 *            向服务端发起的请求id。在追查问题时有用；
	 * @return none
	 */
	@Override
	public void onBind(final Context context, int errorCode, String appid,
			final String userId, final String channelId, String requestId) {
		// This string is used only for logging.
		String responseString = "onBind errorCode=" + errorCode + " appid="
				+ appid + " userId=" + userId + " channelId=" + channelId
				+ " requestId=" + requestId;

		Log.i("PushMessageReceiver", "onBind: " + responseString);
		// With no network nothing is sent, and the user and channel IDs are not saved either,
		// because saving happens inside the thread.
		boolean isOn = NetworkUtil.IsAliveNetwork(context);
		if (isOn) {
			// 서버에 토큰을 전송한다.
			new Thread(new Runnable() {
				public void run() {
					try {
						// Sends "Y" or "N" depending on the stored push setting.
						String flowYn = PreferenceUtil.getSetPush() ? "Y": "N";
						PreferenceUtil.saveUserId(userId);
						PreferenceUtil.saveChannelId(channelId);
						
						// getGeoLocation is called before getLon and getLat are read below.
						LocationHelper helper = LocationHelper.getInstance(context);
						helper.getGeoLocation();
						
						String carrierCode = Utils.getTelephonecode();
						String longitude = Double.toString(helper.getLon());
						String latitude = Double.toString(helper.getLat());
						String addr = Utils.getGeocoder();
						
						// The arguments are positional and must follow the order of the interface
						// method. enqueue runs the call asynchronously, and both callbacks are
						// empty, so the server's answer and any failure are ignored.
						RetrofitClient.get().getSaveToken_LIB("SAVE_TOKN", "Y", Utils.getAndroidID(), flowYn,
								"1", "1", Build.MODEL, "start", userId, channelId, Utils.getVersion(), carrierCode, "KOR", 
								PreferenceUtil.getLocation(), longitude, latitude, addr).enqueue(new Callback<String>() {
							@Override
							public void onResponse(Call<String> call, Response<String> response) {}
							@Override
							public void onFailure(Call<String> call, Throwable t) {}
						});

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
	}

	/**
	 * 接收透传消息的函数。有些版本无法接收到该消息所以最好两种方法都有实现。
	 * 
	 * @param context
	 *            上下文
	 * @param message
	 *            推送的消息
	 * @param customContentString
	 *            自定义内容,为空或者json字符串
	 */
	@Override
	public void onMessage(Context context, String message,
			String customContentString) {
		String messageString = "message : " + message;
		Log.d("PushMessageReceiver", messageString);

		try {
			// The payload must be a JSON object holding msg, link, promo and pushId objects;
			// getJSONObject throws if any is missing, and the push is then dropped in the catch.
			// The inner fields use optString, so a missing one does not throw.
			JSONObject ovObj = new JSONObject(message);
			JSONObject ojMsg = ovObj.getJSONObject("msg");
			JSONObject ojLink = ovObj.getJSONObject("link");
			JSONObject ojPromo = ovObj.getJSONObject("promo");
			JSONObject ojPush = ovObj.getJSONObject("pushId");

			String msg = ojMsg.optString("body");
			String type = ojLink.optString("type");
			String value = ojLink.optString("value");
			String cityCode = ojLink.optString("cityCd");
			String defSrotKey = ojLink.optString("defSortKey");
			String promo = ojPromo.optString("value");
			String pushId = ojPush.optString("value");
			// imageUrl is read from the top level, not from one of the nested objects, and goes to
			// geneTask as the image to load.
			String thumbImg = ovObj.optString("imageUrl");

			// cityCode and defSortKey come last in the constructor, after thumbImg, not in the
			// order they were read.
			PushMessageDTO pushDto = new PushMessageDTO(msg, type, value, promo, pushId, thumbImg, cityCode, defSrotKey);
			// With push turned off in preferences, the parsed message is dropped.
			if (PreferenceUtil.getSetPush()) {
				if (pushDto.getType().equals("TK")) {
					// A "TK" push only notifies while the app is active and isIngTalk is false;
					// otherwise it is dropped silently, including the ObservableObject update.
					if (StaticValue.isAppActive && !StaticValue.isIngTalk) {
						ObservableObject.getInstance().updateValue();
						// geneTask receives the link value as its url argument; the image URL
						// reaches it separately through execute.
						geneTask task = new geneTask(context, pushDto.getBody(), pushDto.getType(), pushDto.getPromo(), pushDto.getValue());
						task.execute(thumbImg);
					}
				} else {
					geneTask task = new geneTask(context, pushDto.getBody(), pushDto.getType(), pushDto.getPromo(), pushDto.getValue());
					task.execute(thumbImg);
					
					Intent intt = new Intent();
					intt.putExtra("msg", pushDto);
					intt.setClass(context, PushDialog.class);
					// NEW_TASK is needed from a receiver context; CLEAR_TOP clears activities
					// above an existing PushDialog in its task instead of stacking another one on
					// top.
					intt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(intt);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 接收通知点击的函数。注：推送通知被用户点击前，应用无法通过接口获取通知的内容。
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            推送的通知的标题
	 * @param description
	 *            推送的通知的描述
	 * @param customContentString
	 *            自定义内容，为空或者json字符串
	 */
	@Override
	public void onNotificationClicked(Context context, String title,
			String description, String customContentString) {
		String notifyString = "通知点击 title=\"" + title + "\" description=\""
				+ description + "\" customContent=" + customContentString;
		Log.d("PushMessageReceiver", "onNotificationClicked " + notifyString);
		if (customContentString != null
				& TextUtils.isEmpty(customContentString)) {
			JSONObject customJson = null;
			try {
				customJson = new JSONObject(customContentString);
				if (customJson.isNull("mykey")) {
					customJson.getString("mykey");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 接收通知到达的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            推送的通知的标题
	 * @param description
	 *            推送的通知的描述
	 * @param customContentString
	 *            自定义内容,为空或者json字符串
	 */
	@Override
	public void onNotificationArrived(Context context, String title,
			String description, String customContentString) {
		// Arrival is only logged; nothing is shown or stored here.
		Log.d("PushMessageReceiver", "여기에 새롭게 : " + title + "  /  " + description + " / "
				+ customContentString);
	}

	/**
	 * setTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示某些tag已经设置成功；非0表示所有tag的设置均失败。
	 * @param sucessTags
	 *            设置成功的tag
	 * @param failTags
	 *            设置失败的tag
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onSetTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		// This callback and the tag and unbind callbacks below only build a string and log it.
		String responseString = "onSetTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		Log.d("PushMessageReceiver", responseString);

	}

	/**
	 * delTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示某些tag已经删除成功；非0表示所有tag均删除失败。
	 * @param sucessTags
	 *            成功删除的tag
	 * @param failTags
	 *            删除失败的tag
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onDelTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		String responseString = "onDelTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		Log.d("PushMessageReceiver", responseString);
	}

	/**
	 * listTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示列举tag成功；非0表示失败。
	 * @param tags
	 *            当前应用设置的所有tag。
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onListTags(Context context, int errorCode, List<String> tags,
			String requestId) {
		String responseString = "onListTags errorCode=" + errorCode + " tags="
				+ tags;
		Log.d("PushMessageReceiver", responseString);
	}

	/**
	 * PushManager.stopWork() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示从云推送解绑定成功；非0表示失败。
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		String responseString = "onUnbind errorCode=" + errorCode
				+ " requestId = " + requestId;
		Log.d("PushMessageReceiver", responseString);
	}

	/**
	 * 푸시 이미지를 받아 noti 상태바 알림을 생성한다.
	 * 
	 */
	class geneTask extends AsyncTask<String, Void, Bitmap> {
		private Context ctx;
		private String msg;
		private String type;
		private String promo;
		/**
		 * url holds the push link value passed to NotificationCheckActivity, not the image
		 * address.
		 */
		private String url;

		public geneTask(Context context, String msg, String type, String promo, String url) {
			this.ctx = context;
			this.msg = msg;
			this.type = type;
			this.promo = promo;
			this.url = url;
		}

		@Override
		protected Bitmap doInBackground(String... urls) {
			ImageLoader loader = ImageLoader.getInstance();
			return loader.loadImageSync(urls[0]);
		}

		@Override
		protected void onPostExecute(Bitmap bit) {
			super.onPostExecute(bit);
			NotificationManager aNoMan = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
			PendingIntent mPendingIntent = null;
			Intent notificationIntent = new Intent(ctx, NotificationCheckActivity.class);
			notificationIntent.putExtra("url", url);
			notificationIntent.putExtra("type", type);
			notificationIntent.putExtra("promo", promo);
			notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Request code 0 with FLAG_UPDATE_CURRENT means every push reuses one PendingIntent,
			// and its extras are replaced by those of the newest push.
			mPendingIntent = PendingIntent.getActivity(ctx, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			
			// 8.0 버전 이상인지 체크. 이상일경우 별도로 채널을 생성해야한다. 
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				// On API 26 and above a channel is required; creating it again with the same ID
				// does not add a duplicate.
				NotificationChannel channel = new NotificationChannel("subway_channel", "subway Channel", NotificationManager.IMPORTANCE_DEFAULT);
				aNoMan.createNotificationChannel(channel);
				Notification.Builder mBuilder = new Notification.Builder(ctx, "subway_channel");
				mBuilder.setSmallIcon(getNotificationIcon());
				mBuilder.setTicker(msg);
				mBuilder.setWhen(System.currentTimeMillis());
				mBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
				mBuilder.setContentIntent(mPendingIntent);
				mBuilder.setAutoCancel(true);
				// With a bitmap, the collapsed view keeps msg as the title and R.string.finger as
				// the text, while the expanded view shows the app name, msg and the picture.
				// Without a bitmap, the else branch overwrites both with the app name and msg.
				mBuilder.setContentTitle(msg);
				mBuilder.setContentText(ctx.getString(R.string.finger));
				if (bit != null) {
					Notification.BigPictureStyle style = new Notification.BigPictureStyle(mBuilder);
					style.setBigContentTitle(ctx.getString(R.string.app_name));
					style.setSummaryText(msg);
					style.bigPicture(bit);
					mBuilder.setStyle(style);
				} else {
					mBuilder.setContentTitle(ctx.getString(R.string.app_name));
					mBuilder.setContentText(msg);
				}
				int notifyId = 333;
				aNoMan.notify(notifyId, mBuilder.build());
			} else {
				// This builder has no channel; it differs from the branch above only by the large
				// icon set on Lollipop and above.
				Notification.Builder mBuilder = new Notification.Builder(ctx);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					mBuilder.setLargeIcon(BitmapFactory.decodeResource(ctx.getResources(), R.drawable.push_koreasubwayicon));
				}
				mBuilder.setSmallIcon(getNotificationIcon());
				mBuilder.setTicker(msg);
				mBuilder.setWhen(System.currentTimeMillis());
				mBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
				mBuilder.setContentIntent(mPendingIntent);
				mBuilder.setAutoCancel(true);
				mBuilder.setContentTitle(msg);
				mBuilder.setContentText(ctx.getString(R.string.finger));
				if (bit != null) {
					Notification.BigPictureStyle style = new Notification.BigPictureStyle(mBuilder);
					style.setBigContentTitle(ctx.getString(R.string.app_name));
					style.setSummaryText(msg);
					style.bigPicture(bit);
					mBuilder.setStyle(style);
				} else {
					mBuilder.setContentTitle(ctx.getString(R.string.app_name));
					mBuilder.setContentText(msg);
				}
				int notifyId = 333; // 알림 메시지의 아이디(이후 새로운 알림이 같은 아이디면 앞의 알림 대체)
				aNoMan.notify(notifyId, mBuilder.build());
			}
		}

		private int getNotificationIcon() {
			// Lollipop and above get nearsubway_icon, and older releases get ic_launcher4.
			boolean useWhiteIcon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
			return useWhiteIcon ? R.drawable.nearsubway_icon : R.drawable.ic_launcher4;
		}
	}
}
