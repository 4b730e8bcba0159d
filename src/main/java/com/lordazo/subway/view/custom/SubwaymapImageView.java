/*
 * Draws a subway map bitmap with overlays on top: start and end markers, each with an animated
 * ring and a close button, and, in TOUR mode, numbered badges at stations that have places in a
 * chosen category. A station's bitmap position becomes a screen position by multiplying it by the
 * rect size times the image matrix's scale, dividing by the bitmap size, then adding the matrix
 * translation. onDraw, the setters that pan the map and the close-button hit test all repeat this
 * conversion. Call setImageBitmap, setScreen and setRect before setStart, setEnd or
 * getClickedCloseBt, because those read the bitmap, screen size and rect without null checks. Each
 * shanshuo call advances the ring animation by one frame.
 */
package com.lordazo.subway.view.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.model.dto.subway.SummStationDTO;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.db.StationSQLOperator;
import com.lordazo.subway.util.image.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

public class SubwaymapImageView extends ImageView {
    /**
     * Context kept for Utils.init and for the station database lookup in setCateId.
     */
    Context mCtx;

    /**
     * Only TOUR changes drawing: onDraw adds the category badges in that mode. The mode is stored
     * as its ordinal, so compare getMode() against MODE.X.ordinal().
     */
    public enum MODE {
        NORMAL, MAJOR, TOUR, MAPPING
    }

    private Paint paint = new Paint();
    private Paint txtpaint = new Paint();
    private Bitmap btn_close;
    private Bitmap btn_start;
    private Bitmap btn_end;
    /**
     * Station that gets the start marker; null means no marker. If both start and end are null,
     * isCanShanshuo returns false.
     */
    private StationDTO start = null;
    private StationDTO end = null;
    /**
     * Bitmap last passed to setImageBitmap. Its width and height are the divisors when station
     * positions are converted, so it must be set before markers are drawn or positioned.
     */
    private Bitmap mBitmap = null;
    /**
     * Frame counter for shanshuo. It runs from 1 to 11 and then wraps back to 1.
     */
    private int id = 1;
    /**
     * Current frame of the ring drawn centred on each start or end station. The constructors and
     * every shanshuo call replace it.
     */
    private Bitmap btn_select = BitmapFactory.decodeResource(
            getResources(), R.drawable.btn_select2x);
    private Bitmap btn_numbg = BitmapFactory.decodeResource(
            getResources(), R.drawable.point_numbe_green_dot);
    /**
     * Drawing size of the map. onDraw draws no overlays until it is set, and the positioning
     * methods use it without a null check.
     */
    private Rect rect;
    private int screenw;
    private int screenh;
    /**
     * Extra vertical slack added to the lower pan limit when the map is recentred; set through
     * setScreen.
     */
    private int errorvalue;
    /**
     * Vertical pixel offset added to every overlay bitmap and badge number in onDraw.
     */
    private int intervalH = 0;
    private int mode = MODE.NORMAL.ordinal();

    /**
     * Badges rebuilt by setCateId; onDraw draws them only in TOUR mode.
     */
    private List<DrawItem> drawItemList = new ArrayList<DrawItem>();

    public SubwaymapImageView(Context context) {
        super(context);
        mCtx = context;
        Utils.init(mCtx);
        initImage();
        btn_select = BitmapFactory.decodeResource(getResources(), R.drawable.pic_6);
    }

    public SubwaymapImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCtx = context;
        Utils.init(mCtx);
        btn_select = BitmapFactory.decodeResource(getResources(),
                R.drawable.pic_6);
        initImage();
    }

    public void setMode(MODE mode) {
        this.mode = mode.ordinal();
    }

    public int getMode() {
        return mode;
    }

    /**
     * 按分类统计站点数量：1 tourCnt：休闲，旅游 2 foodCnt：美食 3 shoppingCnt：购物
     * 5 lodgeCnt：住宿
     *
     * @param cateId
     */
    public void setCateId(int cateId) {
        // Clearing first means a category with no matching stations leaves no badges. Category ids
        // other than 1, 2, 3 and 5 give an empty list.
        drawItemList.clear();

        if (StaticValue.SummStationList != null
                && StaticValue.SummStationList.size() > 0) {
            int num = 0;
            for (SummStationDTO dto : StaticValue.SummStationList) {
                num = 0;
                // Picks this row's count for the chosen category. A zero, negative or unparsable
                // count leaves num at 0, and the station is skipped.
                if (cateId == 1) {
                    if (parseNum(dto.getTourCnt()) > 0) {
                        num = parseNum(dto.getTourCnt());
                    }
                } else if (cateId == 2) {
                    if (parseNum(dto.getFoodCnt()) > 0) {
                        num = parseNum(dto.getFoodCnt());
                    }
                } else if (cateId == 3) {
                    if (parseNum(dto.getShoppingCnt()) > 0) {
                        num = parseNum(dto.getShoppingCnt());
                    }
                } else if (cateId == 5) {
                    if (parseNum(dto.getLodgeCnt()) > 0) {
                        num = parseNum(dto.getLodgeCnt());
                    }
                }
                if (num > 0) {
                    // Looks up the station by code to get its map position and city. A code that
                    // finds no station is skipped.
                    StationDTO stationDTO = StationSQLOperator.get(mCtx)
                            .getBycode(dto.getStationCode());
                    if (stationDTO != null) {
                        try {
                            // Only stations in the current city, StaticValue.location, get a
                            // badge. A null city makes equals throw; the exception is caught and
                            // only that station is skipped.
                            if (stationDTO.getCity().equals(
                                    StaticValue.location)) {
                                DrawItem drawItem = new DrawItem(
                                        stationDTO.getPosX(),
                                        stationDTO.getPosY(), num);
                                drawItemList.add(drawItem);
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // Redraws so the new badges appear; they are visible only while the mode is TOUR.
        invalidate();
    }

    public void setIntervalH(int interval) {
        this.intervalH = interval;
    }

    public int getIntervalH() {
        return this.intervalH;
    }

    /**
     * Loads the pin and close bitmaps and sets up the badge text paint: white, anti-aliased,
     * centred, 14dp sans-serif.
     */
    private void initImage() {
        initStartEndImage();
        btn_close = BitmapFactory.decodeResource(getResources(),
                R.drawable.subway_select_close);

        txtpaint.setColor(Color.WHITE);
        txtpaint.setAntiAlias(true);
        txtpaint.setTextAlign(Paint.Align.CENTER);
        int size = BitmapUtil.dip2px(getContext(), 14);
        txtpaint.setTextSize(size);
        txtpaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
    }

    public void initStartEndImage() {

        // Pin drawables are resolved by name through Utils. The method is public, so the pins can
        // be reloaded after construction.
        btn_start = BitmapFactory.decodeResource(getResources(), Utils.getDrawableId("from_choice"));
        btn_end = BitmapFactory.decodeResource(getResources(), Utils.getDrawableId("to_choice"));
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Kept so that position conversions can divide by the bitmap's own width and height.
        mBitmap = bm;
        super.setImageBitmap(bm);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Without rect the scaled map size is unknown, so only the base image is drawn.
        if (rect == null) {
            return;
        }
        float[] f = new float[9];
        Matrix m1 = this.getImageMatrix();
        // 获取缩放水平、倾斜、平移
        // [ sx , kx , tx ]
        // [ ky , sy , ty ]
        // [ 0 , 0 , 1 ]
        /* 让我们计算由9宫格表示的各个值：
         * f[Matrix.MSCALE_X] 代表横向缩放
         * f[Matrix.MSCALE_Y] 代表纵向缩放
         * f[Matrix.MTRANS_X] 代表横向位移
         * f[Matrix.MTRANS_Y] 代表纵向位移
         * f[Matrix.MSKEW_X] 代表横向倾斜
         * f[Matrix.MSKEW_Y] 代表纵向倾斜
         * */
        m1.getValues(f);
        // 画图大小
        int bitmapwidth = rect.width();
        int bitmapheight = rect.height();
        // 换成缩放后的大小
        float width = bitmapwidth * f[Matrix.MSCALE_X];
        // Height is scaled by the horizontal factor as well, so both axes share one scale.
        // Example: posX 500, rect width 2000, scale 0.5, bitmap width 1000, transX -100 gives
        // 500*1000/1000 - 100 = 400 on screen.
        float height = bitmapheight * f[Matrix.MSCALE_X];
        // 绘制图片位置
        float startX;
        float startY;
        if (start != null) {
            startX = (start.getPosX() * width) / mBitmap.getWidth();
            startY = (start.getPosY() * height) / mBitmap.getHeight();
            startX += f[Matrix.MTRANS_X];
            startY += f[Matrix.MTRANS_Y];
            int bw = btn_select.getWidth();
            int bh = btn_select.getHeight();
            // The ring is centred on the station point.
            canvas.drawBitmap(btn_select, startX - bw / 2, startY - bh / 2
                    + intervalH, paint);
            int ms_w = btn_start.getWidth();
            int ms_h = btn_start.getHeight();
            // 绘制启始图片
            canvas.drawBitmap(btn_start, startX - ms_w / 2, startY - ms_h
                    + intervalH, paint);
            // The close button's left edge is a third of the pin width right of the point, and its
            // top lines up with the pin's top. getClickedCloseBt hit-tests the button from these
            // same pin-relative offsets.
            canvas.drawBitmap(btn_close, startX + ms_w / 3, startY - ms_h
                    + intervalH, paint);
        }

        // Same layout as the start marker, but drawn with the end pin.
        if (end != null) {
            startX = (end.getPosX() * width) / mBitmap.getWidth();
            startY = (end.getPosY() * height) / mBitmap.getHeight();
            startX += f[Matrix.MTRANS_X];
            startY += f[Matrix.MTRANS_Y];
            int bw = btn_select.getWidth();
            int bh = btn_select.getHeight();
            // 绘制标记图片
            canvas.drawBitmap(btn_select, startX - bw / 2, startY - bh / 2
                    + intervalH, paint);
            int ms_w = btn_end.getWidth();
            int ms_h = btn_end.getHeight();
            // 绘制目标图片
            canvas.drawBitmap(btn_end, startX - ms_w / 2, startY - ms_h
                    + intervalH, paint);
            canvas.drawBitmap(btn_close, startX + ms_w / 3, startY - ms_h
                    + intervalH, paint);
        }
        if (mode == MODE.TOUR.ordinal()) {
            if (drawItemList != null && drawItemList.size() > 0) {
                for (DrawItem drawItem : drawItemList) {
                    float x = (drawItem.getPosX() * width) / mBitmap
                            .getWidth();
                    float y = (drawItem.getPosY() * height) / mBitmap
                            .getHeight();
                    x += f[Matrix.MTRANS_X];
                    y += f[Matrix.MTRANS_Y];
                    int ms_w = btn_numbg.getWidth();
                    int ms_h = btn_numbg.getHeight();
                    canvas.drawBitmap(btn_numbg, x - ms_w / 2, y - ms_h / 2
                            + intervalH, paint);
                    // The text paint is centre-aligned, so x is the badge centre. The number is
                    // nudged 0.5dp left and 4.5dp down to sit inside the badge.
                    canvas.drawText(drawItem.getResultNum() + "",
                            x - BitmapUtil.dip2px(getContext(), 0.5f), y
                            + BitmapUtil.dip2px(getContext(), 4.5f)
                            + intervalH, txtpaint);
                }
            }
        }
    }

    /**
     * 设置画图大小
     *
     * @param rect
     */
    public void setRect(Rect rect) {
        this.rect = rect;
        // Only for location "SE" is the map rescaled so it covers the screen. Example: screen
        // 1080x1920 and rect 2000x1500 give ratios 0.54 and 1.28, so 1.28 is chosen. setScreen
        // must come first; with a zero screen size the scale becomes 0.
        if (StaticValue.location.equals("SE")) {
            float[] f = new float[9];
            Matrix m = this.getImageMatrix();
            m.getValues(f);
            float scale_X = (float) screenw / rect.width();
            float scale_Y = (float) screenh / rect.height();
            float scale = Math.max(scale_X, scale_Y);
            float scaleOffsetY = getResources().getDimensionPixelSize(R.dimen.dp120);
            float scaleOffsetX = getResources().getDimensionPixelSize(R.dimen.dp50);
            // Dividing by the current scale makes the result absolute. For example, a current
            // scale of 0.5 gives postScale 2.56, and the final scale is 1.28.
            scale = scale / f[Matrix.MSCALE_X];
            // postScale scales about the origin, so any existing translation is multiplied too,
            // before the fixed dp50/dp120 offset is added.
            m.postScale(scale, scale);
            m.postTranslate(scaleOffsetX,
                    scaleOffsetY);
            m.getValues(f);
            setImageMatrix(m);
        }
        invalidate();
    }

    public Rect getRect() {
        return rect;
    }

    /**
     * 设置起始位置
     *
     * @param start
     */
    public void setStart(StationDTO start) {
        // Stores the start and pans the map so this station is centred on screen, clamped so the
        // map edges stay at or beyond the screen edges. A null start only clears the marker.
        this.start = start;
        if (start != null) {
            float[] f = new float[9];
            Matrix m = this.getImageMatrix();
            m.getValues(f);
            // 画图大小
            int bitmapwidth = rect.width();
            int bitmapheight = rect.height();
            // 换成缩放后的大小
            float width = bitmapwidth * f[Matrix.MSCALE_X];
            float height = bitmapheight * f[Matrix.MSCALE_X];
            // 绘制图片位置
            float startX;
            float startY;
            startX = ((start.getPosX() * width) / mBitmap.getWidth());
            startY = ((start.getPosY() * height) / mBitmap.getHeight());
            // This offset would move the station to the screen centre. screenw / 2 is integer
            // division.
            float offsetX = screenw / 2 - startX - f[Matrix.MTRANS_X];
            float offsetY = screenh / 2 - startY - f[Matrix.MTRANS_Y];
            // If the map's left edge would move right of the screen's left edge, the pan is
            // reduced so the new translation is exactly 0.
            if (f[Matrix.MTRANS_X] + offsetX > 0) {
                offsetX = -1 * f[Matrix.MTRANS_X];
            }
            if (f[Matrix.MTRANS_Y] + offsetY > 0) {
                offsetY = -1 * f[Matrix.MTRANS_Y];
            }
            // If the map's right edge would move inside the screen, the map is pinned to it.
            // Example: scaled width 2000, screenw 1080, transX 0, startX 1900 gives offset 540 -
            // 1900 = -1360; 1360 > 920, so the offset becomes -920.
            if ((f[Matrix.MTRANS_X] + offsetX) * -1 > rect.width() * f[Matrix.MSCALE_X] - screenw) {
                offsetX = (rect.width() * f[Matrix.MSCALE_X] - screenw) * -1 - f[Matrix.MTRANS_X];
            }
            // The vertical lower limit is the same idea, but errorvalue lets the map pan that much
            // further up.
            if ((f[Matrix.MTRANS_Y] + offsetY) * -1 > rect.height() * f[Matrix.MSCALE_X] - screenh
                    + errorvalue) {
                offsetY = (rect.height() * f[Matrix.MSCALE_X] - screenh + errorvalue) * -1
                        - f[Matrix.MTRANS_Y];
            }
            // The translation is applied after the scale, so the current zoom is kept.
            m.postTranslate(offsetX, offsetY);
            setImageMatrix(m);
        }
        invalidate();
    }

    /**
     * Returns 0 for null, non-numeric or out-of-range text, after printing the stack trace.
     */
    private int parseNum(String str) {
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 设置目的地
     *
     * @param end
     */
    public void setEnd(StationDTO end) {
        // Same pan-and-clamp as setStart, but centred on the end station. The start marker moves
        // with the map.
        this.end = end;
        if (end != null) {
            float[] f = new float[9];
            Matrix m = this.getImageMatrix();
            m.getValues(f);
            // 画图大小
            int bitmapwidth = rect.width();
            int bitmapheight = rect.height();
            // 换成缩放后的大小
            float width = bitmapwidth * f[Matrix.MSCALE_X];
            float height = bitmapheight * f[Matrix.MSCALE_X];
            // 绘制图片位置
            float startX;
            float startY;
            startX = ((end.getPosX() * width) / mBitmap.getWidth());
            startY = ((end.getPosY() * height) / mBitmap.getHeight());
            float offsetX = screenw / 2 - startX - f[Matrix.MTRANS_X];
            float offsetY = screenh / 2 - startY - f[Matrix.MTRANS_Y];
            if (f[Matrix.MTRANS_X] + offsetX > 0) {
                offsetX = -1 * f[Matrix.MTRANS_X];
            }
            if (f[Matrix.MTRANS_Y] + offsetY > 0) {
                offsetY = -1 * f[Matrix.MTRANS_Y];
            }
            if ((f[Matrix.MTRANS_X] + offsetX) * -1 > rect.width() * f[Matrix.MSCALE_X] - screenw) {
                offsetX = (rect.width() * f[Matrix.MSCALE_X] - screenw) * -1 - f[Matrix.MTRANS_X];
            }
            if ((f[Matrix.MTRANS_Y] + offsetY) * -1 > rect.height() * f[Matrix.MSCALE_X] - screenh
                    + errorvalue) {
                offsetY = (rect.height() * f[Matrix.MSCALE_X] - screenh + errorvalue) * -1
                        - f[Matrix.MTRANS_Y];
            }
            m.postTranslate(offsetX, offsetY);
            setImageMatrix(m);
        }
        invalidate();
    }

    /**
     * Like setStart, but centres vertically within the screen height minus top and bottom.
     * Example: screenh 1920, top 200, bottom 300 gives a target y of 710.
     */
    public void setStart(StationDTO start, int top, int bottom) {
        this.start = start;
        if (start != null) {
            float[] f = new float[9];
            Matrix m = this.getImageMatrix();
            m.getValues(f);
            // 画图大小
            int bitmapwidth = rect.width();
            int bitmapheight = rect.height();
            // 换成缩放后的大小
            float width = bitmapwidth * f[Matrix.MSCALE_X];
            float height = bitmapheight * f[Matrix.MSCALE_X];
            // 绘制图片位置
            float startX;
            float startY;
            startX = ((start.getPosX() * width) / mBitmap.getWidth());
            startY = ((start.getPosY() * height) / mBitmap.getHeight());
            float offsetX = screenw / 2 - startX - f[Matrix.MTRANS_X];
            float offsetY = (screenh - top - bottom) / 2 - startY - f[Matrix.MTRANS_Y];
            if (f[Matrix.MTRANS_X] + offsetX > 0) {
                offsetX = -1 * f[Matrix.MTRANS_X];
            }
            if (f[Matrix.MTRANS_Y] + offsetY > 0) {
                offsetY = -1 * f[Matrix.MTRANS_Y];
            }
            if ((f[Matrix.MTRANS_X] + offsetX) * -1 > rect.width() * f[Matrix.MSCALE_X] - screenw) {
                offsetX = (rect.width() * f[Matrix.MSCALE_X] - screenw) * -1 - f[Matrix.MTRANS_X];
            }
            if ((f[Matrix.MTRANS_Y] + offsetY) * -1 > rect.height() * f[Matrix.MSCALE_X] - screenh
                    + errorvalue) {
                offsetY = (rect.height() * f[Matrix.MSCALE_X] - screenh + errorvalue) * -1
                        - f[Matrix.MTRANS_Y];
            }
            m.postTranslate(offsetX, offsetY);
            setImageMatrix(m);
        }
        invalidate();
    }

    /**
     * Returns 1 if the touch hits the start marker's close button, 2 for the end marker's, and -1
     * otherwise. Start is checked first, so overlapping buttons report 1, and touches exactly on
     * an edge count as misses.
     */
    public int getClickedCloseBt(float touchX, float touchY) {
        float[] f = new float[9];
        Matrix m = this.getImageMatrix();
        m.getValues(f);
        // 画图大小
        int bitmapwidth = rect.width();
        int bitmapheight = rect.height();
        // 换成缩放后的大小
        float width = bitmapwidth * f[Matrix.MSCALE_X];
        float height = bitmapheight * f[Matrix.MSCALE_X];
        // 绘制图片位置
        float startX;
        float startY;
        if (start != null) {
            startX = (start.getPosX() * width) / mBitmap.getWidth();
            startY = (start.getPosY() * height) / mBitmap.getHeight();
            startX += f[Matrix.MTRANS_X];
            startY += f[Matrix.MTRANS_Y];
            int ms_w = btn_start.getWidth();
            int ms_h = btn_start.getHeight();
            int x = (int) startX + ms_w / 3;
            int y = (int) startY - ms_h;
            int x1 = x + btn_close.getWidth();
            int y1 = y + btn_close.getHeight();
            if (touchX > x && touchX < x1) {
                if (touchY > y && touchY < y1) {
                    return 1;
                }
            }
        }
        if (end != null) {
            startX = (end.getPosX() * width) / mBitmap.getWidth();
            startY = (end.getPosY() * height) / mBitmap.getHeight();
            startX += f[Matrix.MTRANS_X];
            startY += f[Matrix.MTRANS_Y];
            int ms_w = btn_end.getWidth();
            int ms_h = btn_end.getHeight();
            int x = (int) startX + ms_w / 3;
            int y = (int) startY - ms_h;
            int x1 = x + btn_close.getWidth();
            int y1 = y + btn_close.getHeight();
            if (touchX > x && touchX < x1) {
                if (touchY > y && touchY < y1) {
                    return 2;
                }
            }
        }
        return -1;
    }

    /**
     * Same as the three-argument setStart, but for the end marker.
     */
    public void setEnd(StationDTO end, int top, int bottom) {
        this.end = end;
        if (end != null) {
            float[] f = new float[9];
            Matrix m = this.getImageMatrix();
            m.getValues(f);
            // 画图大小
            int bitmapwidth = rect.width();
            int bitmapheight = rect.height();
            // 换成缩放后的大小
            float width = bitmapwidth * f[Matrix.MSCALE_X];
            float height = bitmapheight * f[Matrix.MSCALE_X];
            // 绘制图片位置
            float startX;
            float startY;
            startX = ((end.getPosX() * width) / mBitmap.getWidth());
            startY = ((end.getPosY() * height) / mBitmap.getHeight());
            float offsetX = screenw / 2 - startX - f[Matrix.MTRANS_X];
            float offsetY = (screenh - top - bottom) / 2 - startY - f[Matrix.MTRANS_Y];
            if (f[Matrix.MTRANS_X] + offsetX > 0) {
                offsetX = -1 * f[Matrix.MTRANS_X];
            }
            if (f[Matrix.MTRANS_Y] + offsetY > 0) {
                offsetY = -1 * f[Matrix.MTRANS_Y];
            }
            if ((f[Matrix.MTRANS_X] + offsetX) * -1 > rect.width() * f[Matrix.MSCALE_X] - screenw) {
                offsetX = (rect.width() * f[Matrix.MSCALE_X] - screenw) * -1 - f[Matrix.MTRANS_X];
            }
            if ((f[Matrix.MTRANS_Y] + offsetY) * -1 > rect.height() * f[Matrix.MSCALE_X] - screenh
                    + errorvalue) {
                offsetY = (rect.height() * f[Matrix.MSCALE_X] - screenh + errorvalue) * -1
                        - f[Matrix.MTRANS_Y];
            }
            m.postTranslate(offsetX, offsetY);
            setImageMatrix(m);
        }
        invalidate();
    }

    /**
     * 设置屏幕大小
     *
     * @param w
     * @param h
     */
    public void setScreen(int w, int h, int error) {
        screenw = w;
        screenh = h;
        errorvalue = error;
    }

    /**
     * 闪烁
     */
    public void shanshuo() {
        // Frames go pic_1 to pic_6 and back: id 1 to 5 picks pic_1 to pic_5, 6 picks pic_6, and 7
        // to 11 pick pic_5 down to pic_1. At 11 the counter resets to 0, and the id++ below makes
        // it 1.
        if (id == 1 || id == 11) {
            btn_select = BitmapFactory.decodeResource(getResources(), R.drawable.pic_1);
            if (id == 11) {
                id = 0;
            }
        } else if (id == 2 || id == 10) {
            btn_select = BitmapFactory.decodeResource(getResources(), R.drawable.pic_2);
        } else if (id == 3 || id == 9) {
            btn_select = BitmapFactory.decodeResource(getResources(), R.drawable.pic_3);
        } else if (id == 4 || id == 8) {
            btn_select = BitmapFactory.decodeResource(getResources(), R.drawable.pic_4);
        } else if (id == 5 || id == 7) {
            btn_select = BitmapFactory.decodeResource(getResources(), R.drawable.pic_5);
        } else {
            btn_select = BitmapFactory.decodeResource(getResources(), R.drawable.pic_6);
        }
        id++;
        invalidate();
    }

    /**
     * 是否能闪烁
     *
     * @return
     */
    public boolean isCanShanshuo() {
        // True when at least one marker exists, so there is a ring to animate.
        if (start != null || end != null) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * One badge: a station position in bitmap pixels and the count drawn on it.
     */
    public class DrawItem {
        int posx = 0;
        int posy = 0;
        int resultnum = 0;

        public DrawItem(int posx, int posy, int resultnum) {
            this.posx = posx;
            this.posy = posy;
            this.resultnum = resultnum;
        }

        public int getPosX() {
            return posx;
        }

        public int getPosY() {
            return posy;
        }

        public int getResultNum() {
            return resultnum;
        }
    }

}
