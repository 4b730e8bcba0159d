/*
 * On a connectivity-change broadcast, sets StaticValue.isNetworkEnable to whether the mobile or
 * the Wi-Fi network reports connected, and marks StaticValue.isNetworkChanged. If MainActivity or
 * SubwayLineActivity is current, it re-sends an intent to that activity through a one-shot
 * PendingIntent. Broadcasts with any other action are ignored.
 */
package com.lordazo.subway.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.view.activity.main.MainActivity;
import com.lordazo.subway.view.activity.subwayline.SubwayLineActivity;

public class NetworkBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Either NetworkInfo may be null; the branches below cover all four null combinations,
			// and any present, connected network makes isNetworkEnable true.
			NetworkInfo mInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if ( mInfo != null && wInfo != null) {
				// 2G/3G, wifi 둘다 null이 아닌 경우
				if ( !mInfo.isConnected() && !wInfo.isConnected() ) {
					// 넷 둘다 연결 안됨
					StaticValue.isNetworkEnable = false;
				} else {
					StaticValue.isNetworkEnable = true;
				}

			} else {
				if ( mInfo != null && wInfo == null) {
					// 2G/3G 만 연결된 경우
					if (mInfo.isConnected()) {
						StaticValue.isNetworkEnable = true;
					} else {
						StaticValue.isNetworkEnable = false;
					}
				} else if ( mInfo == null && wInfo != null ) {
					// wifi 만 연결된 경우
					if (wInfo.isConnected()) {
						StaticValue.isNetworkEnable = true;
					} else {
						StaticValue.isNetworkEnable = false;
					}
				} else if(mInfo == null && wInfo == null) {
					// 네트워크 미연결
					StaticValue.isNetworkEnable = false;
				}
			}
		
			// This is set on every connectivity broadcast whatever the result; nothing in this
			// class clears it.
			StaticValue.isNetworkChanged = true;
			try {
				if(Utils.isCurrentActivity(context, MainActivity.class.getName()) || Utils.isCurrentActivity(context, SubwayLineActivity.class.getName())) {
					PendingIntent pi = null;
					// MainActivity is checked first, so it is the one relaunched if both checks
					// match.
					if(Utils.isCurrentActivity(context, MainActivity.class.getName())) {
						pi = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_ONE_SHOT);
						pi.send();
					} else {
						pi = PendingIntent.getActivity(context, 0, new Intent(context, SubwayLineActivity.class), PendingIntent.FLAG_ONE_SHOT);
						pi.send();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
