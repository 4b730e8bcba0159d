/*
 * Lists the stored alarms and lets the user delete them one by one. onCreate loads the alarm DTOs
 * from StationSQLOperator.query_list() and turns each into a map of line, localized station name,
 * lead-time text and close icon. ImgClickAdapter binds those maps to rows. Each row's close icon
 * calls removeItem, which drops the row from the map list, deletes the alarm from the database and
 * drops it from the DTO list, keeping both lists aligned by index. Removing the last alarm closes
 * the dialog; the OK label returns result code 103.
 */
package com.lordazo.subway.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.subway.SubwayAlarmDTO;
import com.lordazo.subway.util.db.StationSQLOperator;
import com.lordazo.subway.util.image.LineDetailUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TimerListDialog extends Activity {

    /**
     * Index-aligned with the adapter's map list: entry n here is the alarm shown in row n, which
     * removeItem relies on.
     */
    private List<SubwayAlarmDTO> subwayAlarmDTOList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.timerlist);

        ListView timerlist = (ListView) findViewById(R.id.timerlist);

        TextView timerlist_ok = (TextView) findViewById(R.id.timerlist_ok);
        TextView timerlist_ddtx = (TextView) findViewById(R.id.timerlist_ddtx);

        ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();

        // Each alarm becomes one map whose keys match the from array passed to the adapter below.
        subwayAlarmDTOList = StationSQLOperator.query_list();

        for (SubwayAlarmDTO subwayAlarmDTO : subwayAlarmDTOList) {
            HashMap<String, Object> map = new HashMap<String, Object>();

            map.put("timerlistitem_line", subwayAlarmDTO.getLine());

            // StaticValue.language picks the name: 0 simplified Chinese, 1 traditional Chinese, 2
            // Japanese, 3 and 4 English; any other value stores no name, so getView reads null for
            // that key.
            if (StaticValue.language == 0) {
                map.put("timerlistitem_stationname",
                        subwayAlarmDTO.getSimpleChinese());
            } else if (StaticValue.language == 1) {
                map.put("timerlistitem_stationname",
                        subwayAlarmDTO.getTradChinese());
            } else if (StaticValue.language == 2) {
                map.put("timerlistitem_stationname",
                        subwayAlarmDTO.getJapanese());
            } else if (StaticValue.language == 3) {
                map.put("timerlistitem_stationname",
                        subwayAlarmDTO.getEnglish());
            } else if (StaticValue.language == 4) {
                map.put("timerlistitem_stationname",
                        subwayAlarmDTO.getEnglish());
            }

            // Both branches build the same text, e.g. minute 3 gives "(3" followed by the
            // after_minute string and ")".
            String val = (Integer.parseInt(Integer.toString(subwayAlarmDTO
                    .getMinute())) == 0) ? "("
                    + Integer.toString(subwayAlarmDTO.getMinute())
                    + getResources().getString(R.string.after_minute) + ")"
                    : "("
                    + Integer.toString(subwayAlarmDTO.getMinute())
                    + getResources().getString(R.string.after_minute) + ")";

            map.put("timerlistitem_type", val);

            map.put("timerlistitem_close", R.drawable.close);


            data.add(map);
        }


        // Keys and view ids are matched by position, key 0 to id 0 and so on; getView reads
        // exactly four of each in this order.
        ImgClickAdapter adapter = new ImgClickAdapter(this, data, R.layout.timerlist_item,
                new String[]{"timerlistitem_line", "timerlistitem_stationname", "timerlistitem_type", "timerlistitem_close"}, new int[]{
                R.id.timerlistitem_line, R.id.timerlistitem_stationname, R.id.timerlistitem_type, R.id.timerlistitem_close});
        timerlist.setAdapter(adapter);
        // Focus and clicks stay off the list items; removal runs only through each row's close
        // icon listener.
        timerlist.setItemsCanFocus(false);
        timerlist.setClickable(false);
        timerlist_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 确定
                setResult(103);
                finish();
            }
        });

        // The header reuses the alram_empty_title string, the same one the settings screen shows.
        timerlist_ddtx.setText(getResources().getString(R.string.alram_empty_title));

    }

    /**
     * @说明：带删除图标的图片ListAdapter
     */
    class ImgClickAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mInflater;
        /**
         * The same list object built in onCreate, not a copy, so removals here change the
         * activity's data directly.
         */
        private ArrayList<HashMap<String, Object>> mAppList;
        /**
         * from and to are copied into these arrays, so later changes to the caller's arrays do not
         * affect binding.
         */
        private String keyString[];
        private int valueViewID[];
        /**
         * Holder of the most recently bound row; closeClickListener compares against its close
         * view id.
         */
        private AdapterHolder holder;

        public ImgClickAdapter(Context c, ArrayList<HashMap<String, Object>> appList, int resource, String[] from, int[] to) {
            mAppList = appList;
            mContext = c;
            // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE, so this returns
            // the standard inflater.
            mInflater = (LayoutInflater) mContext.getSystemService("layout_inflater");
            keyString = new String[from.length];
            valueViewID = new int[to.length];
            System.arraycopy(from, 0, keyString, 0, from.length);
            System.arraycopy(to, 0, valueViewID, 0, to.length);
        }

        @Override
        public int getCount() {
            return mAppList.size();
        }

        @Override
        public Object getItem(int position) {
            return mAppList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids shift when a row is removed.
            return position;
        }

        /**
         * Removes row pos everywhere. E.g. with three alarms, removing pos 1 drops the middle map,
         * deletes its DTO from the database, and the former pos 2 becomes pos 1 in both lists.
         */
        public void removeItem(int pos) {
            mAppList.remove(pos);
            // 리스트뷰 갱신
            notifyDataSetChanged();

            // 그와 동시에 디비 접속하여 삭제.

            SubwayAlarmDTO subwayAlarmDTO = subwayAlarmDTOList.get(pos);

            // The DTO is read before subwayAlarmDTOList.remove(pos), so index pos still names the
            // alarm whose map was just removed.
            StationSQLOperator.deleteAlarm(subwayAlarmDTO);

            subwayAlarmDTOList.remove(pos);

            // Closing here sets no result code, unlike the OK path, which sets 103.
            if (mAppList.size() == 0) {   //删除完所有闹钟，关闭当前界面
                TimerListDialog.this.finish();
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows reuse their holder from the tag; new rows are inflated once and their
            // four views looked up by the to ids.
            if (convertView != null) {
                holder = (AdapterHolder) convertView.getTag();
            } else {
                convertView = mInflater.inflate(R.layout.timerlist_item, null);
                holder = new AdapterHolder();
                holder.timerlistitem_line = (ImageView) convertView.findViewById(valueViewID[0]);
                holder.timerlistitem_stationname = (TextView) convertView.findViewById(valueViewID[1]);
                holder.timerlistitem_type = (TextView) convertView.findViewById(valueViewID[2]);
                holder.timerlistitem_close = (ImageView) convertView.findViewById(valueViewID[3]);
                convertView.setTag(holder);
            }

            // Every call rebinds all views and a fresh close listener carrying this position, so
            // after notifyDataSetChanged each icon points at its current index.
            HashMap<String, Object> appInfo = mAppList.get(position);
            if (appInfo != null) {
                // Casts follow what onCreate stored: line and texts as String, the icon as
                // Integer.
                String line = (String) appInfo.get(keyString[0]);
                String timerlistitem_stationname = (String) appInfo.get(keyString[1]);
                String timerlistitem_type = (String) appInfo.get(keyString[2]);
                int resid3 = (Integer) appInfo.get(keyString[3]);
                holder.timerlistitem_line.setBackgroundResource(LineDetailUtil.getLineIcon(line, true));
                holder.timerlistitem_stationname.setText(timerlistitem_stationname);
                holder.timerlistitem_type.setText(timerlistitem_type);
                holder.timerlistitem_close.setOnClickListener(new closeClickListener(position));
            }
            return convertView;
        }

        private class AdapterHolder {
            ImageView timerlistitem_line;
            TextView timerlistitem_stationname;
            TextView timerlistitem_type;
            ImageView timerlistitem_close;
        }

        class closeClickListener implements View.OnClickListener {
            /**
             * Position captured when the row was last bound; notifyDataSetChanged in removeItem
             * rebinds rows so it stays current.
             */
            private int pos = 0;

            public closeClickListener(int pos) {
                this.pos = pos;
            }

            public void onClick(View v) {
                // All rows inflate the same layout, so every close icon has the same id as the
                // last bound holder's close view and this check matches any of them.
                if (v.getId() == holder.timerlistitem_close.getId()) {
                    removeItem(pos);
                }
            }
        }
    }
}
