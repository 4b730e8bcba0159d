/*
 * Draws a subway route on top of a zoomable map image. setRect stores the route and a reference
 * rectangle, rescales the image matrix to a requested zoom, and shifts it so the route's average
 * station position lands near a point derived from the given screen coordinates. onDraw reads that
 * same matrix back to map each station's stored position into view coordinates. It then paints a
 * translucent white wash, station dots, transfer markers and start/end pins over the image.
 * shanshuo swaps the bitmap under the first and last stations to the next animation frame and
 * redraws.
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
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lordazo.subway.R;
import com.lordazo.subway.model.dto.subway.LeastTransferDTO;
import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.util.Utils;

public class MaskImageView extends ImageView {

    /**
     * Reference rectangle whose width and height, times the matrix scale, size the station
     * coordinate space; set together with demo in setRect, so onDraw only reads it once demo is
     * non-null.
     */
    private Rect rect;
    private Paint paint = new Paint();

    /**
     * Route whose station list is drawn; while null, onDraw paints only the white wash.
     */
    private LeastTransferDTO demo = null;

    //显示的图片
    private Bitmap mBitmap = null;

    //箭头动画效果
    private int id = 1;

    /**
     * Transfer marker and the start and end pins; loaded in init, which every constructor calls.
     */
    private Bitmap btn_change;
    private Bitmap btn_start;
    private Bitmap btn_end;

    /**
     * Marker centred under the first and last stations; shanshuo replaces it with a new animation
     * frame on every call.
     */
    private Bitmap btn_select = BitmapFactory.decodeResource(getResources(), R.drawable.btn_select2x);
    private Bitmap btn_site = BitmapFactory.decodeResource(getResources(), R.drawable.map_small_dot);

    /**
     * Integer mean of all station posX/posY, computed in setRect; an empty station list leaves the
     * previous values in place.
     */
    private int initX = 0;
    private int initY = 0;

    public MaskImageView(Context context) {
        super(context);
        init(context);
    }

    public MaskImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.setWillNotDraw(false);
        init(context);
    }

    public MaskImageView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Clears the will-not-draw flag so onDraw is called for this view.
        this.setWillNotDraw(false);

        // Utils is initialised with the context before Utils.getDrawableId is used below.
        Utils.init(context);

        btn_change = BitmapFactory.decodeResource(getResources(), R.drawable.map_transit_dot);

        // The start and end pins are looked up by resource name through Utils rather than by R
        // constant.
        String drawableId = "from_choice";
        btn_start = BitmapFactory.decodeResource(getResources(), Utils.getDrawableId(drawableId));

        drawableId = "to_choice";
        btn_end = BitmapFactory.decodeResource(getResources(), Utils.getDrawableId(drawableId));
    }

    @Override
    public void setImageBitmap(Bitmap b) {
        // The bitmap is kept because onDraw and setRect divide station positions by its width and
        // height.
        mBitmap = b;
        super.setImageBitmap(b);
    }

    /**
     * Centres the view on the route at a given zoom. Example: stations at (100,200) and (303,401)
     * give initX = 403/2 = 201 and initY = 601/2 = 300 by integer division.
     */
    public void setRect(Rect rect, LeastTransferDTO demo, int currentX, int currentY, int statusBarHeight, int actionBarHeight, float last_dis){
        this.rect = rect;
        this.demo = demo;
        float[] f = new float[9];

        int x = 0; int y = 0;
        for (StationDTO dto : demo.getDemolist()){
            x += dto.getPosX();
            y += dto.getPosY();
        }

        if (demo.getDemolist().size() > 0) {
            initX = x / demo.getDemolist().size();
            initY = y / demo.getDemolist().size();
        }

        Matrix matrix = getImageMatrix();
        matrix.getValues(f); // 图片缩放前

        // postScale multiplies the current scale, so dividing by it makes the new scale-X equal
        // last_dis; e.g. a current scale of 0.5 and last_dis 2 give a factor of 4 and a new scale
        // of 2.
        float scale = last_dis/f[Matrix.MSCALE_X];
        matrix.postScale(scale, scale);
        matrix.getValues(f); // 图片缩放后

        // Maps the mean station into scaled pixels: initX 200, rect width 1000, scale 2 and bitmap
        // width 2000 give 200; Y also uses the X scale, since the scaling is uniform.
        float doublePic_X = (float) initX * rect.width() * f[Matrix.MSCALE_X] / mBitmap.getWidth();
        float doublePic_Y = (float) initY * rect.height() * f[Matrix.MSCALE_X] / mBitmap.getHeight();

        if (doublePic_X < 0) {
            doublePic_X = 0;
        }
        if (doublePic_Y < 0) {
            doublePic_Y = 0;
        }

        // Subtracting the current translation cancels it, so the resulting translation is exactly
        // target minus doublePic. Example: currentX 800 gives 800/8 = 100 (integer division), and
        // 100 - 200 = -100; the Y target first removes the status and action bar heights.
        matrix.postTranslate(currentX/8 - f[Matrix.MTRANS_X] - (doublePic_X),
                    (currentY - statusBarHeight - actionBarHeight)/8 - f[Matrix.MTRANS_Y] - (doublePic_Y)
        );

        // The adjusted matrix is stored so onDraw reads the same values, and invalidate schedules
        // that redraw.
        setImageMatrix(matrix);
        this.invalidate();
    }

    /**
     * Draws the image, a white wash over the whole view, then the route in separate passes so that
     * later markers sit on top of earlier ones.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 0x66 alpha makes the wash about 40% opaque white.
        paint.setColor(Color.parseColor("#66FFFFFF"));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        if (demo != null) {
            float[] f = new float[9];
            Matrix mt = this.getImageMatrix();
            mt.getValues(f); //图片缩放

            // Each station maps to view x = posX*2 * width * scaleX / bitmapWidth + transX; e.g.
            // posX 100, width 1000, scale 2 and bitmap width 2000 give 200 + transX.
            int width = rect.width();
            int height = rect.height();

            //缩放大小
            float scale_X = f[Matrix.MSCALE_X];

            //站点缩放大小
            float strugleX = width * scale_X;
            // The Y factor also uses the X scale, matching setRect.
            float strugleY = height * scale_X;

            // An empty list skips the loops and the start and end markers below.
            int size = demo.getDemolist().size();

            for (int i = 0; i < size; i++) {
                StationDTO dto = demo.getDemolist().get(i);

                // The first station gets the animated marker centred on its point; with a single
                // station only this branch runs.
                if (i == 0) {
                    float strugPreX = (float) (dto.getPosX() * 2) * strugleX / mBitmap.getWidth();
                    float strugPreY = (float) (dto.getPosY() * 2) * strugleY / mBitmap.getHeight();

                    float X = strugPreX + f[Matrix.MTRANS_X];
                    float Y = strugPreY + f[Matrix.MTRANS_Y];

                    int bitmapWidth_X = btn_select.getWidth();
                    int bitmapHeight_Y = btn_select.getHeight();
                    canvas.drawBitmap(btn_select, X - bitmapWidth_X/2, Y - bitmapHeight_Y/2, null);
                } else if (i == size - 1) {
                    float strugPreX = (float) (dto.getPosX() * 2) * strugleX / mBitmap.getWidth();
                    float strugPreY = (float) (dto.getPosY() * 2) * strugleY / mBitmap.getHeight();

                    float X = strugPreX + f[Matrix.MTRANS_X];
                    float Y = strugPreY + f[Matrix.MTRANS_Y];

                    int bitmapWidth_X = btn_select.getWidth();
                    int bitmapHeight_Y = btn_select.getHeight();
                    canvas.drawBitmap(btn_select, X - bitmapWidth_X/2, Y - bitmapHeight_Y/2, null);
                } else {
                    // Middle stations are compared by name with the previous entry; either way a
                    // small dot is centred on the point, and a name match is drawn as a transfer
                    // in the next pass.
                    StationDTO dto1 = demo.getDemolist().get(i-1);

                    if (dto1.getSimpleChinese().equals(dto.getSimpleChinese())) {
                        float strugPreX = (float) (dto.getPosX() * 2) * strugleX / mBitmap.getWidth();
                        float strugPreY = (float) (dto.getPosY() * 2) * strugleY / mBitmap.getHeight();

                        float X = strugPreX + f[Matrix.MTRANS_X];
                        float Y = strugPreY + f[Matrix.MTRANS_Y];

                        int bitmapWidth_X = btn_site.getWidth();
                        int bitmapHeight_Y = btn_site.getHeight();
                        canvas.drawBitmap(btn_site, X - bitmapWidth_X/2, Y - bitmapHeight_Y/2, null);

                        int bitmapChangeWidth_X = btn_change.getWidth();
                        int bitmapChangeHeight_Y = btn_change.getHeight();
                    } else {
                        float strugPreX = (float) (dto.getPosX() * 2) * strugleX / mBitmap.getWidth();
                        float strugPreY = (float) (dto.getPosY() * 2) * strugleY / mBitmap.getHeight();

                        float X = strugPreX + f[Matrix.MTRANS_X];
                        float Y = strugPreY + f[Matrix.MTRANS_Y];

                        int bitmapWidth_X = btn_site.getWidth();
                        int bitmapHeight_Y = btn_site.getHeight();
                        canvas.drawBitmap(btn_site, X - bitmapWidth_X/2, Y - bitmapHeight_Y/2, null);
                    }
                }
            }

            // Second pass, after all dots, so the transfer markers cover them; only middle entries
            // whose name equals the previous entry's qualify.
            if (demo != null) {
                for (int i = 0; i < size; i++) {
                    if (i == 0 || i == size - 1) {
                        continue;
                    }

                    StationDTO dto2 = demo.getDemolist().get(i);
                    StationDTO dto1 = demo.getDemolist().get(i-1);

                    if (dto1.getSimpleChinese().equals(dto2.getSimpleChinese())) {
                        float strugPreX = (float) (dto2.getPosX() * 2) * strugleX / mBitmap.getWidth();
                        float strugPreY = (float) (dto2.getPosY() * 2) * strugleY / mBitmap.getHeight();

                        float X = strugPreX + f[Matrix.MTRANS_X];
                        float Y = strugPreY + f[Matrix.MTRANS_Y];

                        int bitmapWidth_X = btn_site.getWidth();
                        int bitmapHeight_Y = btn_site.getHeight();

                        int bitmapChangeWidth_X = btn_change.getWidth();
                        int bitmapChangeHeight_Y = btn_change.getHeight();
                        canvas.drawBitmap(btn_change, X - bitmapChangeWidth_X/2, Y - bitmapChangeHeight_Y/2, null);
                    }
                }
            }

            // The start pin is drawn after the markers, centred horizontally with its bottom edge
            // on the first station so it points at it.
            if (demo != null && size > 0) {
                paint.setColor(Color.parseColor("#1588E9"));
                StationDTO dtoStart = demo.getDemolist().get(0);
                float strugStartPreX = (float) (dtoStart.getPosX() * 2) * strugleX / mBitmap.getWidth();
                float strugStartPreY = (float) (dtoStart.getPosY() * 2) * strugleY / mBitmap.getHeight();

                float startX = strugStartPreX + f[Matrix.MTRANS_X];
                float startY = strugStartPreY + f[Matrix.MTRANS_Y];

                int bitmapStartWidth_X = btn_select.getWidth();
                int bitmapStartHeight_Y = btn_select.getHeight();

                int startBtnWidth = btn_start.getWidth();
                int startBtnHeight = btn_start.getHeight();
                canvas.drawBitmap(btn_start, startX - startBtnWidth/2, startY - startBtnHeight, null);
            }

            // The end pin is anchored the same way on the last station; with one station both pins
            // share the same point.
            if (demo != null && size > 0) {
                StationDTO dtoEnd = demo.getDemolist().get(demo.getDemolist().size() - 1);
                float strugEndreX = (float) (dtoEnd.getPosX() * 2) * strugleX / mBitmap.getWidth();
                float strugEndPreY = (float) (dtoEnd.getPosY() * 2) * strugleY / mBitmap.getHeight();

                float endX = strugEndreX + f[Matrix.MTRANS_X];
                float endY = strugEndPreY + f[Matrix.MTRANS_Y];

                int bitmapStartWidth_X = btn_select.getWidth();
                int bitmapStartHeight_Y = btn_select.getHeight();

                int endBtnWidth = btn_end.getWidth();
                int endBtnHeight = btn_end.getHeight();
                canvas.drawBitmap(btn_end, endX - endBtnWidth/2, endY - endBtnHeight, null);
            }
        }
    }

    /**
     * Advances btn_select one frame and redraws. Tracing id from 1 gives pic_1, 2, 3, 4, 5, 6, 5,
     * 4, 3, 2, pic_1 at 11, where id wraps to 0 and the increment makes it 1, so the next call
     * shows pic_1 again. Each call decodes a fresh bitmap.
     */
    public void shanshuo() {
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
        this.invalidate();
    }
}
