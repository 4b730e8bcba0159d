/*
 * Converts sp and dp sizes to whole pixels, reads a photo's EXIF rotation, and draws small route
 * bitmaps: a line's circle image stamped with a trip number, a solid vertical bar and a dashed
 * gray bar. The methods are static and independent, and each drawing call returns a new bitmap.
 */
package com.lordazo.subway.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Typeface;
import android.media.ExifInterface;

import com.lordazo.subway.R;

import java.io.File;

public class BitmapUtil {

    /**
     * 根据手机的分辨率从 sp(像素) 的单位 转成为 px
     */
    public static int getPxFromSp(Context context, int spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel, e.g. 15 sp
        // at scale 1.5 gives 22.5 + 0.5 = 23.0, cast to 23.
        return (int) (spValue * scale + 0.5f);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getCameraPhotoOrientation(String imagePath){
        int rotate = 0;
        try {

            File imageFile = new File(imagePath);

            ExifInterface exif = new ExifInterface(
                    imageFile.getAbsolutePath());
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            // A missing tag reads as ORIENTATION_NORMAL, and flipped or transposed values match no
            // case, so both leave rotate at 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }
        } catch (Exception e) {
            // Any failure, such as an unreadable file or a null path, is only logged and the
            // method returns 0.
            e.printStackTrace();
        }
        return rotate;
    }

    public static Bitmap getBigCircle(Context context, String line, String tripNo){
        Bitmap bitmap = Bitmap.createBitmap(BitmapFactory.decodeResource(context.getResources(), LineDetailUtil.getLineCircle(context, line, true)));
        // Canvas needs a mutable bitmap and a decoded resource is immutable, so the text is drawn
        // on a mutable ARGB_8888 copy.
        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(LineDetailUtil.getLineColor(context, line));
        paint.setTextSize(context.getResources().getDimension(R.dimen.transmode_font_size));
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        paint.setTextAlign(Paint.Align.CENTER);
        // CENTER alignment makes x the text's horizontal midpoint; y is the baseline, set 10 px
        // below the middle to lower the text toward the vertical center.
        canvas.drawText(tripNo, bitmap.getWidth()/2, bitmap.getHeight()/2 + 10, paint);

        return bitmap;
    }

    public static Bitmap getLine(int color, int height){
        // The bitmap is 10 px taller than height and the line stops at height + 3, so height 100
        // gives a 110 px bitmap with its bottom 7 px transparent.
        Bitmap bitmap = Bitmap.createBitmap(30, height + 10, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(20);
        paint.setStyle(Paint.Style.STROKE);
        // The 20 px stroke straddles x = 0, so only its right 10 px land inside the 30 px wide
        // bitmap.
        canvas.drawLine(0, 0, 0, height + 3, paint);
        return bitmap;
    }

    public static Bitmap getDottedLine(int height){
        // A zero height gets a fixed default, since createBitmap rejects a zero size.
        if (height == 0){
            height = 272;
        }
        Bitmap bitmap = Bitmap.createBitmap(30, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // Dashes and gaps alternate every 5 px along the line, starting at phase 0.
        PathEffect effects = new DashPathEffect(new float[]{5,5,5,5},0);
        paint.setPathEffect(effects);
        paint.setAntiAlias(true);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(20);
        paint.setStyle(Paint.Style.STROKE);
        // Unlike getLine, the bitmap here is exactly height tall, so the line's end at height + 3
        // lies past the bottom edge and is clipped.
        canvas.drawLine(0, 0, 0, height + 3, paint);
        return bitmap;
    }
}
