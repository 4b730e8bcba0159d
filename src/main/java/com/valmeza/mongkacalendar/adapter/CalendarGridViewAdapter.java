/*
 * Backs a month grid of day cells. Each DateItem becomes a 30 dp square TextView whose colours
 * follow its selected flag and whether isPastDate blocks it. Items with a day of month of zero or
 * less render as blank cells that cannot be clicked. Clicking an allowed day clears every item's
 * flag through setOneSelect, marks that one, restyles the cell and reports the date to the owning
 * CustomCalendarView as a yyyy-MM-dd string. isPastDate relies on getDifferenceOfDate and on the
 * view's pastNoSelect and plus1Day settings to decide which days are blocked.
 */
package com.valmeza.mongkacalendar.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valmeza.mongkacalendar.R;
import com.valmeza.mongkacalendar.item.DateItem;
import com.valmeza.mongkacalendar.utils.ConfigUtils;
import com.valmeza.mongkacalendar.widget.CustomCalendarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalendarGridViewAdapter extends BaseAdapter {
	/**
	 * The DateItem objects are changed in place by clicks, so the caller's list sees the selection
	 * flags.
	 */
	private List<DateItem> list;
	private Context context;
	/**
	 * -1 means the default selected colour is used; any other value is applied as a background
	 * resource to the selected cell.
	 */
	private int itembackgourd;
	/**
	 * Supplies the pastNoSelect and plus1Day switches and receives the setSelect and removeSelect
	 * calls.
	 */
	private CustomCalendarView customCalendarView;

	public CalendarGridViewAdapter(CustomCalendarView customCalendarView, Context context, List<DateItem> list, int itembackgourd) {
		this.context = context;
		this.list = list;
		this.itembackgourd = itembackgourd;
		this.customCalendarView = customCalendarView;
	}

	/**
	 * Swaps in a new list, for example another month, and redraws every cell.
	 */
	public void setDate(List<DateItem> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 현재 날짜 이전 날짜를 선택할 수 없도록 처리한다.
	 * @param position
	 */
	public boolean isPastDate(int position){
		// With pastNoSelect off, no day is blocked and the method falls through to false.
		if (customCalendarView.isPastNoSelect()) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
			StringBuilder tempDate = new StringBuilder();

			// The month is stored zero-based, hence the + 1 when building the text.
			tempDate.append(list.get(position).getYear() + "-");
			if (String.valueOf(list.get(position).getMonth()).length() == 1) {
				tempDate.append("0" + String.valueOf(list.get(position).getMonth() + 1) + "-");
			} else {
				tempDate.append((list.get(position).getMonth() + 1) + "-");
			}
			if (String.valueOf(list.get(position).getDateOfMonth()).length() == 1) {
				tempDate.append("0" + String.valueOf(list.get(position).getDateOfMonth()));
			} else {
				tempDate.append(String.valueOf(list.get(position).getDateOfMonth()));
			}

			try {
				// The parsed day is at midnight, so comparing it with the current moment makes
				// today count as before now; for example, today at 00:00 is before 14:30 today.
				Date day1 = format.parse(tempDate.toString());
				Date today = new Date();
				String todayTxt = format.format(today);

				// Without plus1Day, today is exempted when the day difference is 0, so it stays
				// selectable; with plus1Day, today is blocked too and the first selectable day is
				// tomorrow.
				if(!customCalendarView.isPlus1Day()){
					//오늘 날짜는 제외해야한다. 두 날짜의 차이가 0이면 같은 날짜
					if(getDifferenceOfDate(Integer.valueOf(todayTxt.split("-")[0]), Integer.valueOf(todayTxt.split("-")[1]), Integer.valueOf(todayTxt.split("-")[2]),
							Integer.valueOf(tempDate.toString().split("-")[0]),Integer.valueOf(tempDate.toString().split("-")[1]), Integer.valueOf(tempDate.toString().split("-")[2])) == 0){
						return false;
					}else{
						return day1.before(today);
					}
				}else{
					return day1.before(today);
				}
			} catch (ParseException e) {
				// A parse failure is only logged, and the day is treated as not past.
				e.printStackTrace();
			}
		}
		return false;
	}

	@SuppressLint({ "ResourceType", "DefaultLocale" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Views are recycled, so every visual property and the click listener are reset below
		// rather than only when the view is created.
		if (convertView == null) {
			convertView = new TextView(context);
		}
		final TextView textview = (TextView) convertView;
		textview.setGravity(Gravity.CENTER);
		AbsListView.LayoutParams params = new AbsListView.LayoutParams((int) ConfigUtils.dpToPx(context, 30), (int) ConfigUtils.dpToPx(context, 30));
		convertView.setLayoutParams(params);
		
		
		if (list.get(position).isselect()) {
			if (itembackgourd == -1) {
				textview.setBackgroundColor(context.getResources().getColor(R.drawable.bg_cal_selected));
				textview.setTextColor(context.getResources().getColor(android.R.color.white));
			} else {
				textview.setBackgroundResource(itembackgourd);
				textview.setTextColor(context.getResources().getColor(android.R.color.white));
			}
		} else {
			textview.setBackgroundColor(context.getResources().getColor(R.color.cal_bg_base));
			textview.setTextColor(context.getResources().getColor(R.color.cal_textcolor_base));
		}

		// Runs after the selection styling, so a blocked day keeps its background but gets the
		// disabled text colour.
		if(isPastDate(position)){
			textview.setTextColor(context.getResources().getColor(R.color.cal_textcolor_disable));
		}

		textview.setTextSize(14);
		// Cells with a day of 0 or less are placeholders outside the month.
		if (list.get(position).getDateOfMonth() > 0) {
			textview.setText(list.get(position).getDateOfMonth() + "");
			textview.setOnClickListener(new View.OnClickListener() {
				@SuppressLint("ResourceType")
				@Override
				public void onClick(View arg0) {
					//이전날짜 선택은 불가능
					if(isPastDate(position)){
						return;
					}

					// Clears all flags and redraws so that previously selected cells lose their
					// highlight and only one date stays selected.
					setOneSelect();

					list.get(position).setIsselect(!list.get(position).isselect());
					if (list.get(position).isselect()) {
						if (itembackgourd == -1) {
							textview.setBackgroundColor(context.getResources().getColor(R.drawable.bg_cal_selected));
							textview.setTextColor(context.getResources().getColor(android.R.color.white));
						} else {
							textview.setBackgroundResource(itembackgourd);
							textview.setTextColor(context.getResources().getColor(android.R.color.white));
						}
						Calendar calendar = Calendar.getInstance();
						// The Calendar keeps the current time of day, but only the date part is
						// formatted for setSelect.
						calendar.set(list.get(position).getYear(), list.get(position).getMonth(), list.get(position).getDateOfMonth());
						customCalendarView.setSelect(ConfigUtils.simpleDate(calendar.getTime()));
					} else {
						textview.setBackgroundColor(context.getResources().getColor(R.color.cal_bg_base));
						textview.setTextColor(context.getResources().getColor(R.color.cal_textcolor_base));
						customCalendarView.removeSelect();
					}
				}
			});
		} else {
			textview.setBackgroundColor(context.getResources().getColor(R.color.cal_bg_base));
			textview.setTextColor(context.getResources().getColor(R.color.cal_textcolor_disable));
			textview.setText("");
			// Removes any listener a recycled view may still carry from a real day.
			textview.setOnClickListener(null);
		}
		return convertView;
	}

	/**
	 * Resets the flag on every item and triggers a redraw; it does not touch the calendar view's
	 * own stored selection.
	 */
	private void setOneSelect() {
		for (int i = 0; i < list.size(); i++) {
			list.get(i).setIsselect(false);
		}
		this.notifyDataSetChanged();
	}

	/**
	 * 두 날짜 사이의 일수 차이를 구한다. (첫번째 날짜 - 두번째 날짜)
	 */
	public int getDifferenceOfDate(int year, int month, int day, int year1, int month1, int day1) {
		// Months here are 1-based. For example, (2024,1,1) against (2023,12,31): daysOfFirst = 365 +
		// 1 and daysOfSecond = 365, giving 1.
		Calendar cal = Calendar.getInstance();

		int daysOfFirst = 0; // 첫번째 날자를 이 해의 0 번째 날자로 변경하기 위해 증가된 날자 수
		int daysOfSecond = 0; // 두번째 날자를 이 해의 0 번째 날자로 변경하기 위해 증가된 날자 수

		// 처음과 나중의 년이 다를 경우를 처리한다.
		if (year > year1) {

			// cal.set(countedYear, 12, 0) relies on the lenient Calendar: month index 12 rolls
			// over to January of the next year and day 0 steps back to 31 December of countedYear,
			// so DAY_OF_YEAR gives that year's length, 365 or 366.
			for (int countedYear = year1; countedYear < year; countedYear++) {

				// 해당년의 12월 31일 의 Calendar 를 구함
				cal.set(countedYear, 12, 0);
				// 해당년의 총 날자수를 구하여 더한다.
				daysOfFirst += cal.get(Calendar.DAY_OF_YEAR);

			}

		} else if (year < year1) {

			for (int countedYear = year; countedYear < year1; countedYear++) {

				// 해당년의 12월 31일 의 Calendar 를 구함
				cal.set(countedYear, 12, 0);
				// 해당년의 총 날자수를 구하여 더한다.
				daysOfSecond += cal.get(Calendar.DAY_OF_YEAR);

			}

		}

		// 년에 관계 없이 증가된 날자를 합해서 현 년도에서 증가된 날자를 구함.
		cal.set(year, month - 1, day);
		daysOfFirst += cal.get(Calendar.DAY_OF_YEAR);
		cal.set(year1, month1 - 1, day1);
		daysOfSecond += cal.get(Calendar.DAY_OF_YEAR);

		// Positive when the first date is later, negative when it is earlier, and 0 on the same
		// day.
		return daysOfFirst - daysOfSecond;

	}

}
