package com.lordazo.subway.view.activity.subwayline;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.model.dto.subway.SubwayTimeDTO;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.db.StationSQLOperator;
import com.lordazo.subway.util.etc.AnimationHelper;
import com.lordazo.subway.util.image.BitmapUtil;
import com.lordazo.subway.util.image.LineDetailUtil;
import com.lordazo.subway.view.activity.TabActivity;
import com.lordazo.subway.view.activity.subway.station.StationDetailContract;
import com.lordazo.subway.view.common.FavoriteContract;
import com.lordazo.subway.view.custom.SubwaymapImageView;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * <pre>
 *     지하철 노선 화면
 * </pre>
 */
public class SubwayLineActivity extends TabActivity implements FavoriteContract.View, StationDetailContract.View {
    private boolean allViewIsShowing;
    private int screenw;
    private int screenh;
    private int errorvalue;
    public SubwaymapImageView mapimage;

    private RelativeLayout rl_tourpop_full_div;
    private RelativeLayout llRightMenu;
    private ImageView iv_banner;

    private Rect rect;
    public LinearLayout selected_station_detail_div;

    private Handler handler;
    private List<StationDTO> stationLines;
    private ViewPager mLineTimepager;
    private ImageView ivSubwayAd;

    /**
     * The menu is made visible as the animation starts. The station detail panel and the tour
     * popup are hidden once it ends.
     */
    private final class FlowAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
            llRightMenu.setVisibility(View.VISIBLE);
        }
        @Override
        public void onAnimationEnd(final Animation animation) {
            if (selected_station_detail_div.getVisibility() == View.VISIBLE) {
                selected_station_detail_div.setVisibility(View.GONE);
            }
            if (rl_tourpop_full_div.getVisibility() == View.VISIBLE) {
                rl_tourpop_full_div.setVisibility(View.GONE);
            }
        }
        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * One page per entry in stationLines. Each page starts two background queries, one per
     * direction, and they fill in its rows when done.
     */
    private class TimePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return stationLines.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(View container, int position) {

            View v = LayoutInflater.from(SubwayLineActivity.this).inflate(R.layout.subway_linedetail_timeinfo_e, null);
            final TextView Uplink_name = (TextView) v.findViewById(R.id.Uplink_name);
            final TextView Uplink_name2 = (TextView) v.findViewById(R.id.Uplink_name2);
            final TextView Uplink_time = (TextView) v.findViewById(R.id.Uplink_time);
            final TextView Uplink_time2 = (TextView) v.findViewById(R.id.Uplink_time2);
            final TextView Downstream_name = (TextView) v.findViewById(R.id.Downstream_name);
            final TextView Downstream_name2 = (TextView) v.findViewById(R.id.Downstream_name2);
            final TextView Downstream_time = (TextView) v.findViewById(R.id.Downstream_time);
            final TextView Downstream_time2 = (TextView) v.findViewById(R.id.Downstream_time2);
            ImageView lineBar = (ImageView) v.findViewById(R.id.lineBar);
            ImageView lineBarName = (ImageView) v.findViewById(R.id.lineBarName);
            TextView lineBarNameText = (TextView) v.findViewById(R.id.lineBarNameText);
            lineBar.setBackgroundResource(LineDetailUtil.getLineBar(stationLines.get(position).getLine()));
            lineBarName.setImageResource(LineDetailUtil.getLineStationName(stationLines.get(position).getLine()));
            lineBarNameText.setText(stationLines.get(position).getName());

            // Only the first code of a comma-separated neighbour list is shown. Example: "A,B"
            // gives "A".
            StationDTO pre = StationSQLOperator.get(SubwayLineActivity.this).getBycode(stationLines.get(position).getPrevStation().split(",")[0]);
            TextView prev = (TextView) v.findViewById(R.id.prev_station_name);
            prev.setText(pre.getName());

            StationDTO next = StationSQLOperator.get(SubwayLineActivity.this).getBycode(stationLines.get(position).getNextStation().split(",")[0]);
            TextView nexts = (TextView) v.findViewById(R.id.next_station_name);
            nexts.setText(next.getName());

            final String scode = getClickedCode(stationLines.get(position).getLine());

            Date d = new Date();
            // The current time is captured once when the page is built. Both direction queries
            // measure their waiting minutes from this moment.
            final String time = new SimpleDateFormat("HH:mm:ss").format(d);

            mLineTimepager.setVisibility(View.VISIBLE);

            //상행선 조회
            AsyncTask<String, Void, List<SubwayTimeDTO>> mTask = new AsyncTask<String, Void, List<SubwayTimeDTO>>() {
                @Override
                protected void onPreExecute() {
                    mLineTimepager.setVisibility(View.VISIBLE);
                    // This hides the activity-wide no-time view before the up-line query runs.
                    findViewById(R.id.ll_notime).setVisibility(View.GONE);
                }

                @Override
                protected List<SubwayTimeDTO> doInBackground(String... params) {
                    // The last argument selects the direction: 1 here for the up line, 2 in the
                    // down-line query.
                    return StationSQLOperator.get(SubwayLineActivity.this).getStationTimeList(StaticValue.location, params[0], 1);
                }

                @Override
                protected void onPostExecute(List<SubwayTimeDTO> timeList) {
                    try {
                        // A destination code of "0" in the first row leaves the fields as
                        // inflated. Any exception here clears all four fields. That includes an
                        // empty list, fewer than two rows, a null list or a station that is not
                        // found.
                        if (!timeList.get(0).getTostation().equals("0")) {
                            //상행선1
                            int timediff = Utils.getDiffMinutes(time, timeList.get(0).getTime());
                            String time1 = timeList.get(0).getTime();

                            // Keep the first five characters of the time. Example: 08:15:30
                            // becomes 08:15.
                            String subtime = time1.substring(0, 5);
                            String endstateion = timeList.get(0).getTostation();
                            String endname = StationSQLOperator.get(SubwayLineActivity.this).getBycode(endstateion).getName();

                            String col = subtime + "  " + endname;
                            Uplink_name.setText(col);
                            Uplink_time.setText(getString(R.string.str_late, String.valueOf(timediff)));
                            if (timeList.get(0).getExpress().equals("Y")) {
                                Uplink_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, Utils.getDrawableId("rapid_icon"), 0);
                                Uplink_name.setCompoundDrawablePadding(25);
                            }
                            //상행선2
                            int timediff2 = Utils.getDiffMinutes(time, timeList.get(1).getTime());
                            String time2 = timeList.get(1).getTime();

                            String subtime2 = time2.substring(0, 5);
                            String endstateion2 = timeList.get(1).getTostation();
                            String endname2 = StationSQLOperator.get(SubwayLineActivity.this).getBycode(endstateion2).getName();

                            String col2 = subtime2 + "  " + endname2;
                            Uplink_name2.setText(col2);
                            Uplink_time2.setText(getString(R.string.str_late, String.valueOf(timediff2)));
                            if (timeList.get(1).getExpress().equals("Y")) {
                                Uplink_name2.setCompoundDrawablesWithIntrinsicBounds(0, 0, Utils.getDrawableId("rapid_icon"), 0);
                                Uplink_name2.setCompoundDrawablePadding(25);
                            }
                        }
                    } catch (Exception e) {
                        Uplink_name.setText("");
                        Uplink_time.setText("");
                        Uplink_name2.setText("");
                        Uplink_time2.setText("");
                    }
                }
            };

            mTask.execute(scode);

            //하행선 조회
            AsyncTask<String, Void, List<SubwayTimeDTO>> mTask2 = new AsyncTask<String, Void, List<SubwayTimeDTO>>() {
                @Override
                protected List<SubwayTimeDTO> doInBackground(String... params) {
                    return StationSQLOperator.get(SubwayLineActivity.this).getStationTimeList(StaticValue.location, params[0], 2);
                }

                @Override
                protected void onPostExecute(List<SubwayTimeDTO> timeList) {
                    try {
                        if (!timeList.get(0).getTostation().equals("0")) {
                            //하행선1
                            int timediff = Utils.getDiffMinutes(time, timeList.get(0).getTime());
                            String time1 = timeList.get(0).getTime();

                            String subtime = time1.substring(0, 5);
                            String endstateion = timeList.get(0).getTostation();
                            String endname = StationSQLOperator.get(SubwayLineActivity.this).getBycode(endstateion).getName();

                            String col = subtime + "  " + endname;
                            Downstream_name.setText(col);
                            Downstream_time.setText(getString(R.string.str_late, String.valueOf(timediff)));
                            if (timeList.get(0).getExpress().equals("Y")) {
                                Downstream_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, Utils.getDrawableId("rapid_icon"), 0);
                                Downstream_name.setCompoundDrawablePadding(25);
                            }
                            //하행선2
                            int timediff2 = Utils.getDiffMinutes(time, timeList.get(1).getTime());
                            String time2 = timeList.get(1).getTime();

                            String subtime2 = time2.substring(0, 5);
                            String endstateion2 = timeList.get(1).getTostation();
                            String endname2 = StationSQLOperator.get(SubwayLineActivity.this).getBycode(endstateion2).getName();

                            String col2 = subtime2 + "  " + endname2;
                            Downstream_name2.setText(col2);
                            Downstream_time2.setText(getString(R.string.str_late, String.valueOf(timediff2)));
                            if (timeList.get(1).getExpress().equals("Y")) {
                                Downstream_name2.setCompoundDrawablesWithIntrinsicBounds(0, 0, Utils.getDrawableId("rapid_icon"), 0);
                                Downstream_name2.setCompoundDrawablePadding(25);
                            }
                        }
                    } catch (Exception e) {
                        Downstream_name.setText("");
                        Downstream_name2.setText("");
                        Downstream_time.setText("");
                        Downstream_time2.setText("");
                    }
                }
            };
            mTask2.execute(scode);

            ((ViewPager) container).addView(v, position);
            return v;
        }

        @Override
        public void destroyItem(View container, int position, Object view) {
            ((ViewPager) container).removeView((View) view);
        }

        @Override
        public void finishUpdate(View v) {
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // No pager state is kept across recreation.
            return null;
        }

        @Override
        public void startUpdate(View v) {
        }
    }
    /**
     * This handles taps, one-finger drags and two-finger zoom on the map image, and shows or hides
     * the right menu around each press.
     */
    class MulitPointTouchListener implements View.OnTouchListener {
        static final int NONE = 0;
        static final int DRAG = 1;
        static final int ZOOM = 2;
        private final int TOUCH_DURATION = 200;
        Matrix matrix = new Matrix();
        Matrix savedMatrix = new Matrix();
        boolean gollRightMenu = false;
        int mode = NONE;
        int moved = 0;
        PointF start = new PointF();
        PointF mid = new PointF();
        float oldDist = 1f;
        float min, max;
        boolean bibibi = false;

        Runnable hide = new Runnable() {
            @Override
            public void run() {
                gollRightMenu = true;
                // The flag flips even when the views are not showing; the menu is animated only
                // when allViewIsShowing is true.
                if (allViewIsShowing) {
                    AnimationHelper.get(SubwayLineActivity.this).open(false, llRightMenu);
                }
            }
        };

        Runnable show = new Runnable() {
            @Override
            public void run() {
                gollRightMenu = false;
                if (allViewIsShowing) {
                    AnimationHelper.get(SubwayLineActivity.this).open(true, llRightMenu);
                }
            }
        };

        public boolean onTouch(View v, MotionEvent rawevent) {
            ImageView view = (ImageView) v;
            switch (rawevent.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    // If the press lasted long enough for hide to run, bring the menu back 500 ms
                    // after release. Otherwise cancel the pending hide, so a short tap never hides
                    // the menu.
                    if (gollRightMenu) {
                        handler.postDelayed(show, 500);
                    } else {
                        handler.removeCallbacks(hide);
                    }
                    if (bibibi) return false;
                    moveStationPopup(rawevent.getX(), rawevent.getY());
                    break;
                case MotionEvent.ACTION_DOWN:
                    if (ivSubwayAd.getVisibility() == View.VISIBLE) {
                        ivSubwayAd.setVisibility(View.GONE);
                    }
                    try {
                        if (!gollRightMenu) {
                            if (mapimage.getMode() == SubwaymapImageView.MODE.NORMAL.ordinal() ||
                                    mapimage.getMode() == SubwaymapImageView.MODE.MAJOR.ordinal()) {
                                // The right menu is hidden only if the finger stays down longer
                                // than 200 ms.
                                handler.postDelayed(hide, 200);
                            }
                        }
                        if (mapimage.getMode() == SubwaymapImageView.MODE.MAPPING.ordinal()) {
                            matrix.set(view.getImageMatrix());
                            savedMatrix.set(matrix);
                            start.set(rawevent.getX(), rawevent.getY());
                            mode = DRAG;
                            moved = 0;
                            float[] values = new float[9];
                            matrix.getValues(values);
                            rect = mapimage.getDrawable().getBounds();
                            // Screen point to image coordinates: (x - transX) / scaleX. Example: x
                            // 400, transX -200, scale 2 gives 300.
                            float scalex = rawevent.getX() / values[Matrix.MSCALE_X] - values[Matrix.MTRANS_X] / values[Matrix.MSCALE_X];
                            float scaley = rawevent.getY() / values[Matrix.MSCALE_Y] - values[Matrix.MTRANS_Y] / values[Matrix.MSCALE_Y];
                        } else {
                            matrix.set(view.getImageMatrix());
                            savedMatrix.set(matrix);
                            start.set(rawevent.getX(), rawevent.getY());
                            // This is true when the press lands on the visible station detail
                            // panel, or on the 40dp strip below it at the bottom of the screen.
                            // Later pointer, move and up events of that gesture then return false
                            // before anything else. The map does not move, and no station popup is
                            // placed. In MAPPING mode the flag keeps its value from the last
                            // non-MAPPING press.
                            bibibi = selected_station_detail_div.getVisibility() == View.VISIBLE &&
                                    rawevent.getY() > screenh - BitmapUtil.dip2px(SubwayLineActivity.this, 40) - selected_station_detail_div.getMeasuredHeight();
                            rect = mapimage.getDrawable().getBounds();
                            // The smallest allowed scale is the one at which the map still covers
                            // the whole screen on both axes. Example: screen 720x1280 and map
                            // 2000x1500 give max(0.36, 0.853) = 0.853.
                            min = (float) Math.max((float) screenw / (float) rect.width(), (float) screenh / (float) rect.height());
                            max = 3f;
                            mode = DRAG;
                            moved = 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    if (bibibi) return false;
                    try {
                        oldDist = spacing(rawevent);
                        // Zoom starts only when the fingers are more than 10 px apart. oldDist is
                        // therefore at least 10 while in ZOOM, which keeps newDist / oldDist
                        // bounded.
                        if (oldDist > 10f) {
                            savedMatrix.set(matrix);
                            midPoint(mid, rawevent);
                            mode = ZOOM;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // When a finger lifts after a pinch, mode goes to NONE. The remaining finger does
                // not drag until a new ACTION_DOWN.
                case MotionEvent.ACTION_POINTER_UP:
                    if (bibibi) return false;
                    try {
                        matrix.set(view.getImageMatrix());
                        savedMatrix.set(matrix);
                        min = (float) Math.max((float) screenw / (float) rect.width(), (float) screenh / (float) rect.height());
                        max = 3f;
                        mode = NONE;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (bibibi) return false;
                    if (iv_banner.getVisibility() == View.VISIBLE) {
                        iv_banner.setVisibility(View.INVISIBLE);
                    }
                    try {
                        if (mode == DRAG) {
                            // Movement beyond 25 px on either axis marks the press as a drag
                            // instead of a tap.
                            if (Math.abs(rawevent.getX() - start.x) > 25 || Math.abs(rawevent.getY() - start.y) > 25) {
                                moved = 1;
                            }
                            // Start each move from the matrix saved at press time, so the offset
                            // is measured from the gesture start rather than added up per event.
                            matrix.set(savedMatrix);
                            float transx = rawevent.getX() - start.x;
                            float transy = rawevent.getY() - start.y;
                            float[] values = new float[9];
                            matrix.getValues(values);
                            // Clamp the drag so the map never leaves a gap. Translation must stay
                            // within [-(scaled size - screen size), 0]. Example: width 2000 at
                            // scale 0.5 is 1000 px; with screenw 720 the X range is [-280, 0].
                            // From -100, a drag of -300 would reach -400, so transx becomes -280 -
                            // (-100) = -180.
                            if (values[Matrix.MTRANS_X] + transx > 0)
                                transx = values[Matrix.MTRANS_X] * -1;
                            if (values[Matrix.MTRANS_Y] + transy > 0)
                                transy = values[Matrix.MTRANS_Y] * -1;
                            if ((values[Matrix.MTRANS_X] + transx) * -1 > rect.width() * values[Matrix.MSCALE_X] - screenw) {
                                transx = (rect.width() * values[Matrix.MSCALE_X] - screenw) * -1 - values[Matrix.MTRANS_X];
                            }
                            // Scaling here is always uniform (postScale uses one factor for both
                            // axes), so MSCALE_X also serves as the vertical scale. errorvalue
                            // widens the lower scroll limit by that many pixels.
                            if ((values[Matrix.MTRANS_Y] + transy) * -1 > (rect.height() * values[Matrix.MSCALE_X] - screenh + errorvalue)) {
                                transy = (rect.height() * values[Matrix.MSCALE_X] - screenh + errorvalue) * -1 - values[Matrix.MTRANS_Y];
                            }
                            matrix.postTranslate(transx, transy);
                        } else if (mode == ZOOM) {
                            // min and max stay 0 when the press began in MAPPING mode, because
                            // that branch does not set them. Fill them in before the first zoom
                            // clamp.
                            if (min == 0) {
                                min = (float) Math.max((float) screenw / (float) rect.width(), (float) screenh / (float) rect.height());
                            }
                            if (max == 0) {
                                max = 3f;
                            }
                            moved = 1;
                            float newDist = spacing(rawevent);
                            if (newDist > 10f) {
                                matrix.set(savedMatrix);
                                float scale = newDist / oldDist;
                                float[] values = new float[9];
                                matrix.getValues(values);
                                // Keep the resulting scale within [min, max]. Example: at scale
                                // 1.0 a pinch factor of 4 would give 4, so the factor is cut to 3
                                // / 1.0.
                                if (values[Matrix.MSCALE_X] * scale > max) {
                                    scale = max / values[Matrix.MSCALE_X];
                                } else if (values[Matrix.MSCALE_X] * scale < min) {
                                    scale = min / values[Matrix.MSCALE_X];
                                }
                                float mid_x = mid.x;
                                float mid_y = mid.y;
                                // The zoom pivot is capped at |MTRANS / MSCALE_X| on each axis.
                                // Example: MTRANS_X -200 and scale 2 give 100, so a finger
                                // midpoint of 300 becomes a pivot x of 100. The Y axis also
                                // divides by MSCALE_X.
                                if (Math.abs(values[Matrix.MTRANS_X] / values[Matrix.MSCALE_X]) < mid.x) {
                                    mid_x -= mid.x - Math.abs(values[Matrix.MTRANS_X] / values[Matrix.MSCALE_X]);
                                }
                                if (Math.abs(values[Matrix.MTRANS_Y] / values[Matrix.MSCALE_X]) < mid.y) {
                                    mid_y -= mid.y - Math.abs(values[Matrix.MTRANS_Y] / values[Matrix.MSCALE_X]);
                                }
                                matrix.postScale(scale, scale, mid_x, mid_y);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // Every event that is not returned early pushes the current matrix to the view.
            view.setImageMatrix(matrix);
            view.postInvalidateDelayed(50);
            return true;
        }

        float[] values = new float[9];

    }
}
