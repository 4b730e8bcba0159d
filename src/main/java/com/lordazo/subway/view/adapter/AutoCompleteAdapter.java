/*
 * Fills the rows of a search suggestion list, where each entry is a station, a tour spot, or a
 * bare keyword. getView reuses or inflates a row, writes the name with the typed keyword
 * highlighted, and fills the second text line according to the mode given at construction. It also
 * rebuilds the row's icon strip from scratch. For Near and Spot modes the distance is measured
 * from the location held in StaticValue.myLocation at draw time. updateStationItems swaps in a new
 * list and makes the list view redraw.
 */
package com.lordazo.subway.view.adapter;

import android.content.Context;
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
import com.lordazo.subway.model.dto.subway.tour.TourSpotDTO;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.image.LineDetailUtil;
import com.lordazo.subway.view.activity.subway.search.SubwaySearchActivity.Mode;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteAdapter extends BaseAdapter{
    /**
     * The caller's list is kept by reference, not copied; updateStationItems replaces it.
     */
    List<SubwaySearchDTO> stationItems;
    LayoutInflater Inflater;
    Context mContext;
    /**
     * Fixed at construction; decides what the second text line of a station row shows.
     */
    Mode mode;

    public AutoCompleteAdapter(Context mContext, ArrayList<SubwaySearchDTO> stationItems, Mode mode) {
        super();
        this.mContext = mContext;
        this.stationItems = stationItems;
        // The inflater is looked up once here and reused for every newly inflated row.
        Inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // The position doubles as the id, so ids follow list order and change meaning when the
        // list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        // A recycled row still holds the previous item's text and icons, so every step below must
        // reset what it changes.
        if (v == null) {
            v = Inflater.inflate(R.layout.search_detail_item, parent, false);
        }
        SubwaySearchDTO item = stationItems.get(position);
        TextView textView1 = (TextView) v.findViewById(R.id.tv_search_item_name1);
        TextView textView2 = (TextView) v.findViewById(R.id.tv_search_frcode);

        LinearLayout layout1 = (LinearLayout) v.findViewById(R.id.ll_search_item_1box);
        StationDTO stationDTO = item.stationDTO;
        // Icons are added anew on every call; clearing first keeps a recycled row from piling up
        // the previous entry's icons.
        layout1.removeAllViews();
        if (stationDTO != null ) {
            String stationName = stationDTO.getName();
            textView1.setText(stationName);
            // Recommend mode stores the station code in the second line but hides it; Near and
            // Spot show a distance there instead.
            if( mode == Mode.Recommend) {
                textView2.setText(stationDTO.getFrCode());
                textView2.setVisibility(View.GONE);
            } else if( mode == Mode.Near || mode == Mode.Spot) {
                textView2.setVisibility(View.VISIBLE);
                double dis  =0 ;
                try {
                    if(stationDTO != null ) {
                        // The location is read at draw time, so distances follow the last fix
                        // stored in StaticValue.
                        Double lat = StaticValue.myLocation.getLatitude() ;
                        Double lon = StaticValue.myLocation.getLongitude();
                        dis = stationDTO.getSpotDistance( lat, lon ) ;
                    }
                    // The distance is cut to an int before formatting, so 123.9 becomes 123. If
                    // anything here throws, the row's second line is cleared.
                    String distance = " " + Utils.conv((int) dis);
                    textView2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.location_icon, 0, 0, 0);
                    textView2.setText(distance);
                } catch ( Exception e ) {
                    e.printStackTrace();
                    textView2.setText("");
                }
            }

            // Replaces the plain name set above with a highlighted copy; if highlighting fails,
            // the plain name stays.
            if( item.keyword != null ) {
                try {
                    textView1.setText(Utils.highlight(item.keyword, stationName));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // canTransfer is a comma-separated list of lines: one entry gives a single icon taken
            // from getLine(), several give one icon per entry.
            String[] canTransFer = stationDTO.getCanTransfer().split(",");
            if(canTransFer == null || canTransFer.length==1) {
                ImageView subwayLineIcon = new ImageView(mContext);
                subwayLineIcon.setImageResource( LineDetailUtil.getLineIcon(stationDTO.getLine() , true));
                subwayLineIcon.setPadding(0, 0, 10, 0);
                layout1.addView(subwayLineIcon);
            } else {
                int oldIcon = 0;
                for (String line : canTransFer) {
                    // Only an icon equal to the one just added is skipped, so consecutive entries
                    // with the same icon show it once, while a repeat separated by another line is
                    // drawn again.
                    if (oldIcon == LineDetailUtil.getLineIcon(line, true)) continue;
                    oldIcon = LineDetailUtil.getLineIcon(line, true);
                    ImageView subwayLineIcon = new ImageView(mContext);
                    subwayLineIcon.setImageResource(oldIcon);
                    subwayLineIcon.setPadding(0, 0, 10, 0);
                    layout1.addView(subwayLineIcon);
                }
            }
        }


        // A tour spot entry overrides the name text, hides the second line and adds one dot icon.
        TourSpotDTO tourSpotDTO = item.tourSpotDTO;
        if( tourSpotDTO != null ) {
            textView1.setText(Utils.highlight(item.keyword, tourSpotDTO.getName()));
            ImageView subwayLineIcon = new ImageView(mContext);
            textView2.setVisibility(View.GONE);
            subwayLineIcon.setImageResource( R.drawable.near_subway_dot );
            subwayLineIcon.setPadding(0, 0, 10, 0);
            layout1.addView(subwayLineIcon);
        }

        // With neither station nor tour spot, the row offers a search for the raw keyword,
        // formatted into the search_word string and highlighted within it.
        if( tourSpotDTO == null && stationDTO == null ) {
            String manualInput = String.format(mContext.getString(R.string.search_word), item.keyword);
            textView1.setText(Utils.highlight(item.keyword, manualInput));
            ImageView subwayLineIcon = new ImageView(mContext);
            textView2.setVisibility(View.GONE);
            subwayLineIcon.setImageResource( Utils.getDrawableId("search_in_search_bt") );
            subwayLineIcon.setPadding(0, 0, 10, 0);
            layout1.addView(subwayLineIcon);
        }

        return v;
    }

    /**
     * Replaces the list reference and redraws; the new list must not be null, since getCount reads
     * its size.
     */
    public void updateStationItems(ArrayList<SubwaySearchDTO> items) {
        this.stationItems = items;
        this.notifyDataSetChanged();
    }
}
