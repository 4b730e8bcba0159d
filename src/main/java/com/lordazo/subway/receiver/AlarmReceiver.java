/*
 * On each broadcast, builds the current time as a zero-padded "HH:mm" string and asks
 * StationSQLOperator for an alarm stored at that time. When one matches, it builds a message from
 * the station name and minute count. After a 50 ms delay it vibrates or plays the default
 * notification sound, depending on the ringer mode, and opens TimeAlarmActivity with the message.
 * The found alarm is then deleted, and when no alarms remain the broadcast that targets this
 * receiver is cancelled. The message field is written in onReceive and read later by the posted
 * Runnables.
 */
package com.lordazo.subway.receiver;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Vibrator;

import com.lordazo.subway.R;
import com.lordazo.subway.model.dto.subway.SubwayAlarmDTO;
import com.lordazo.subway.util.db.StationSQLOperator;
import com.lordazo.subway.view.dialog.TimeAlarmActivity;

import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class AlarmReceiver extends BroadcastReceiver{
	/** 消息提示 */
	private String message;
	private Handler handler = new Handler();
	public static Vibrator vib;  //震动器类
	@Override
	public void onReceive(final Context context, Intent intent) {
		
		// 시간에 알람을 주기 위해 Alarm을 울리게 한다.
		String hour = String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
		// Pads single digits, so hour 9 becomes "09"; curr_time must equal alarm_time exactly at
		// the check below.
		if(Integer.parseInt(hour) < 10) {
			hour = "0"+hour;
		}
		String minute = String.valueOf(Calendar.getInstance().get(Calendar.MINUTE));
		if(Integer.parseInt(minute) < 10) {
			minute = "0"+minute;
		}
		// For example, 7 o'clock and 3 minutes gives "07:03".
		final String curr_time = hour+":"+minute;
		
		// 현재 소리모드 검사
		final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// The mode is read once here, so the choice between vibration and sound uses the mode at
		// receive time, not when the Runnable runs.
		int ring_mode = audioManager.getRingerMode();
		
		
		SubwayAlarmDTO sdto = null;
		try {
			// A failing query is only logged; sdto stays null and everything below is skipped.
			sdto = StationSQLOperator.query(context, curr_time);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 없을 경우 널포인트 에러 exception 발생. 
		if(sdto != null && sdto.getAlarm_time() != null) {
			// A returned alarm whose time differs still falls through to the deletion below
			// without ringing.
			if(sdto.getAlarm_time().equals(curr_time)) {
				// 메시지 설정
				message = "[" + sdto.getSimpleChinese() + "] " + context.getResources().getString(R.string.alram_receiver_str1)
						+ sdto.getMinute() + context.getResources().getString(R.string.alram_receiver_str2);
				if(ring_mode == AudioManager.RINGER_MODE_VIBRATE) {
					// The Runnable reads the message field when it runs, after onReceive has
					// returned.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE); //震动器实例
							// Vibrates for 10000 ms; the Vibrator is kept in the public static vib
							// field, which other classes can reach.
							vib.vibrate(10000);  

							Intent dialogIntent = new Intent(context, TimeAlarmActivity.class);
							dialogIntent.putExtra("minute", message);
							// NEW_TASK is required because this context is a receiver context, not
							// an Activity.
							dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(dialogIntent);
						}
					}, 50);
				} else {
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							PlaySound(context);
							Intent dialogIntent = new Intent(context, TimeAlarmActivity.class);
							dialogIntent.putExtra("minute", message);
							dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(dialogIntent);
						}
					}, 50);
				}
			}
			// 알람완료된 알람 삭제
			StationSQLOperator.deleteAlarm(sdto);
			
			// 알람 삭제 후 리스트가 존재하지 않는다면 알람 완전 종료
			List<SubwayAlarmDTO> list = StationSQLOperator.query_list();
			// A null list and an empty list both count as no remaining alarms.
			if(list == null || list.size() < 1) {	// 리스트가 존재하지 않다면 
				AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
				Intent it = new Intent(context, AlarmReceiver.class);
				// AlarmManager.cancel only removes an alarm whose PendingIntent has an equal
				// intent, so this request code 0 and this bare intent must match how the alarm was
				// registered.
				PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, it, 0);
				am.cancel(pendingIntent);
			}
		}
		
	}
	
	/**
	 * Posts an otherwise empty notification with DEFAULT_SOUND so the system plays the default
	 * sound. The ID comes from a time-seeded Random, so repeated calls are unlikely to replace one
	 * another. The ID is returned to the caller.
	 */
	public static int PlaySound(Context aCon) {
		NotificationManager aNoMan = (NotificationManager)aCon.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification aNo = new Notification();
		aNo.defaults = Notification.DEFAULT_SOUND;
 
		Random aRand = new Random(System.currentTimeMillis());
		int aNotifyID = aRand.nextInt(Integer.MAX_VALUE);
		aNoMan.notify(aNotifyID, aNo);
		return aNotifyID;
	}
}
