/*
 * Shows a dimmed screen with no title bar that holds a CustomCalendarView. Past days are blocked
 * and, when the PLUS1DAY extra is true, today is blocked as well. Pressing OK returns the selected
 * date as a yyyy-MM-dd string under ConfigUtils.RESULT_CALENDAR_PARAM with RESULT_OK; pressing
 * back, or having no selection, finishes without setting a result.
 */
package com.valmeza.mongkacalendar.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.valmeza.mongkacalendar.R;
import com.valmeza.mongkacalendar.utils.ConfigUtils;
import com.valmeza.mongkacalendar.widget.CustomCalendarView;

public class CalendarActivity extends FragmentActivity implements View.OnClickListener {

	public CustomCalendarView calendarView;

	@Override
	public void onBackPressed() {
		finish();
	}

	public void finishToResult(){
		Intent intent = new Intent();
		// An empty selection sets no result, so the caller receives RESULT_CANCELED.
		if (!calendarView.getSelectdate().equals(""))
		{
			intent.putExtra(ConfigUtils.RESULT_CALENDAR_PARAM, calendarView.getSelectdate());
			setResult(Activity.RESULT_OK, intent);
		}
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, as the framework requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		params.dimAmount = 0.7f;

		getWindow().setAttributes(params);
		setContentView(R.layout.activity_calendar);
		
		calendarView = (CustomCalendarView) findViewById(R.id.calendarview);
		//현재 날짜 이전날짜는 선택할 수 없도록 한다.
		calendarView.setPastNoSelect(true);
		// True makes the adapter treat today as past too, so only tomorrow onward can be picked.
		if(getIntent().getBooleanExtra("PLUS1DAY", false)){
			calendarView.setPlus1Day(true);
		}else{
			calendarView.setPlus1Day(false);
		}

		findViewById(R.id.btn_ok).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_ok) {
			finishToResult();
		}
	}
}
