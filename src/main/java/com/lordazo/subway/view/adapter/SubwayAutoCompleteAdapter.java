/*
 * Backs a station search or suggestion list, where each row shows a station name, a secondary text
 * and a row of line icons. The name is highlighted against the search keyword when one is given.
 * The secondary text is hidden in Recommend mode and shows the distance from the current location
 * in Near and Spot modes. The item list comes in through the constructor and can be swapped with
 * updateStationItems, and getView reads it by position on each bind. Rows whose DTO has no station
 * are hidden rather than removed, so they still count in getCount.
 */
package com.lordazo.subway.view.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.model.dto.subway.SubwaySearchDTO;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.image.LineDetailUtil;
import com.lordazo.subway.view.activity.subwayline.SubwayLineSearchActivity.Mode;

import java.util.ArrayList;
import java.util.List;

public class SubwayAutoCompleteAdapter extends BaseAdapter {
    List<SubwaySearchDTO> stationItems;
    Context mContext;
    LayoutInflater Inflater;
    /**
     * Chosen once at construction; it decides what the secondary text shows for every row.
     */
    Mode mode;

    public SubwayAutoCompleteAdapter(Context con, ArrayList<SubwaySearchDTO> lists, Mode mode) {
        mContext = con;
        stationItems = lists;
        Inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return stationItems.size();
    }

    @Override
    public Object getItem(int position) {
        return stationItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Scales by densityDpi / 160, the baseline density, and truncates the result: 21 dp on a 480
     * dpi screen gives 21 * 3 = 63 px, and 3 dp gives 9 px.
     */
    private static int convertDpToPixel(float dp, Context context) {
        return (int) (dp * ((float) context.getResources()
                .getDisplayMetrics().densityDpi / 160f));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // A recycled row is reused as it is, so every view in it that an earlier row may have
        // changed has to be reset below.
        if (convertView == null) {
            convertView = Inflater.inflate(R.layout.subway_search_detail_item, parent, false);
        }

        SubwaySearchDTO subwaySearchDTO = stationItems.get(position);

        LinearLayout ll_search_item_1box = (LinearLayout) convertView.findViewById(R.id.ll_search_item_1box);
        TextView name = (TextView) convertView.findViewById(R.id.tv_search_item_name1);
        TextView tv_search_item_frcode = (TextView) convertView.findViewById(R.id.tv_search_frcode);
        StationDTO station = subwaySearchDTO.stationDTO;
        // Removes the line icons added for whatever station this view showed before; without it a
        // recycled row would keep adding icons.
        ll_search_item_1box.removeAllViews();

        if (station != null) {


            // Undoes the GONE that a recycled view may carry from an earlier row with no station.
            convertView.setVisibility(View.VISIBLE);
            String station_name = station.getName();
            name.setText(station_name);

            if (mode == Mode.Recommend) {//추천 REcommand

                tv_search_item_frcode.setText(station.getFrCode());

                // Recommend rows get the code text but never show it; the VISIBLE set in the Near
                // and Spot branch is what brings the view back on a recycled row.
                tv_search_item_frcode.setVisibility(View.GONE);
            } else if (mode == Mode.Near || mode == Mode.Spot) {
                tv_search_item_frcode.setVisibility(View.VISIBLE);
                try {
                    int distance = 0;
                    if (station != null) {
                        // When no location is known, myLocation is null and this call throws; the
                        // catch below then blanks the text instead of failing the whole row.
                        Double myLat = StaticValue.myLocation.getLatitude();
                        Double myLon = StaticValue.myLocation.getLongitude();
                        distance = (int) station.getSpotDistance(myLat, myLon);
                    }
                    // The leading space separates the distance text from the location icon set as
                    // its left compound drawable.
                    String calDistance = " " + Utils.conv(distance);
                    tv_search_item_frcode.setCompoundDrawablesWithIntrinsicBounds(R.drawable.location_icon, 0, 0, 0);//왼쪽 원
                    tv_search_item_frcode.setText(calDistance);
                } catch (Exception e) {
                    e.printStackTrace();
                    tv_search_item_frcode.setText("");
                }

            }

            if (subwaySearchDTO.keyword != null) {  // 검색관련해서 뷰에 붙이는 텍스트뷰 설정
                try {//텍스트 추가
                    // Replaces the plain name set above; if highlighting throws, that plain name
                    // stays.
                    name.setText(Utils.highlight(subwaySearchDTO.keyword, station_name));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // canTransfer is a comma-separated list; a value with no comma gives a one-element
            // array and falls to the single-icon branch.
            String[] linesStrings = station.getCanTransfer().split(",");


            if (linesStrings.length > 1) {
                // one icon per line, skipping consecutive duplicates
                int currentDrawable = 0;
                // currentDrawable starts at 0, which is never a valid resource id, so the first
                // entry adds an icon. For entries A,A,B only two icons are added, but A,B,A adds
                // three, because only a repeat of the previous icon is skipped.
                for (String lineString : linesStrings) {
                    if (currentDrawable == LineDetailUtil.getLineIcon(lineString, true)) {
                        continue;
                    } else {
                        currentDrawable = LineDetailUtil.getLineIcon(lineString, true);

                        ImageView rlIcon = new ImageView(mContext);
                        rlIcon.setBackgroundResource(currentDrawable);

                        // Each icon is a 21 dp square, 3 dp from the previous one and vertically
                        // centered in the box.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                convertDpToPixel(21, mContext), convertDpToPixel(21, mContext));

                        layoutParams.leftMargin = convertDpToPixel(3, mContext);
                        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;

                        rlIcon.setLayoutParams(layoutParams);
                        ll_search_item_1box.addView(rlIcon);

                    }
                }
            } else {
                // With a single entry the icon comes from getLine rather than from the canTransfer
                // text.
                int currentDrawable = LineDetailUtil.getLineIcon(station.getLine(), true);

                ImageView rlIcon = new ImageView(mContext);
                rlIcon.setBackgroundResource(currentDrawable);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        convertDpToPixel(21, mContext), convertDpToPixel(21, mContext));

                layoutParams.leftMargin = convertDpToPixel(3, mContext);
                layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;

                rlIcon.setLayoutParams(layoutParams);
                ll_search_item_1box.addView(rlIcon);
            }
        } else {
            // The row is only hidden; its icon box was already cleared above, so no stale icons
            // remain.
            convertView.setVisibility(View.GONE);

        }
        return convertView;
    }

    /**
     * Replaces the items in the adapter and calls notifyDataSetChanged.
     *
     * @param results the new items
     */
    public void updateStationItems(ArrayList<SubwaySearchDTO> results) {
        // The given list becomes the adapter's list by reference, so later changes the caller
        // makes to it appear on the next redraw.
        stationItems = results;
        notifyDataSetChanged();
    }
}
