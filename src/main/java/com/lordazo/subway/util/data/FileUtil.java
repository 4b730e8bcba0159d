/*
 * Provides a lazily created instance that records the application context, then uses that context
 * to install the bundled coredata database. It also shrinks and rotates photos in place.
 * copyDatabase depends on get having been called first, because it reads the context stored there;
 * resizedFile needs no context.
 */
package com.lordazo.subway.util.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.lordazo.subway.R;
import com.lordazo.subway.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileUtil {
    private static FileUtil instance;
    private static Context mCtx;

    /**
     * Double-checked locking creates the instance once. The context is stored only on that first
     * call, and contexts passed later are ignored.
     */
    public static FileUtil get(Context context) {
        if (instance == null) {
            synchronized (FileUtil.class) {
                if (instance == null) {
                    instance = new FileUtil();
                    mCtx = context;
                }
            }
        }
        return instance;
    }

    /**
     * Replaces any existing seoulsubway.db under the app's databases directory with a fresh copy
     * of the raw coredata resource, so local changes to that file are lost on each call.
     */
    public static void copyDatabase() throws Exception{
        String dbPath = mCtx.getApplicationInfo().dataDir + "/databases/seoulsubway.db";
        String ldPath = mCtx.getApplicationInfo().dataDir + "/databases";

        File file = new File(ldPath);
        if (!file.exists()){
            file.mkdir();
        }

        File db = new File(dbPath);
        File db_dir = db.getParentFile();
        if (!db_dir.exists()){
            db_dir.mkdirs();
        }
        if (db.exists()){
            db.delete();
        }

        InputStream is = mCtx.getResources().openRawResource(R.raw.coredata);
        FileOutputStream fos = new FileOutputStream(db);
        byte[] buffer = new byte[1024];
        int read;

        // read returns -1 at end of stream, which ends the 1 KB copy loop.
        while((read = is.read(buffer)) >0){
            fos.write(buffer, 0, read);
        }

        fos.flush();
        fos.close();
        is.close();
    }

    public static File resizedFile(String filePath, boolean adjustSize){
        // 파일 디코딩
        Bitmap src = BitmapFactory.decodeFile(filePath);

        float srcWidth = src.getWidth();
        float srcHeight = src.getHeight();

        // Scales the image so neither side exceeds 640 while keeping the aspect ratio; rate works
        // out to 640 divided by the side. For 800x1600, the width step gives rate 0.8 and
        // 640x1280, then the height step gives 0.5 and 320x640.
        if(adjustSize){
            int maxResolution=640;
            if(srcWidth>maxResolution){
                float rate = maxResolution/(srcWidth/100)/100;
                srcWidth = srcWidth*rate;
                srcHeight = srcHeight*rate;
            }
            if(srcHeight>maxResolution){
                float rate = maxResolution/(srcHeight/100)/100;
                srcWidth = srcWidth*rate;
                srcHeight = srcHeight*rate;
            }
        }

        Bitmap rotated = null;

        boolean changed = false;

        try{
            // 비트맵 사이즈 변경
            Bitmap resized = Bitmap.createScaledBitmap(src, (int)srcWidth, (int)srcHeight, true);

            ExifInterface exif = new ExifInterface(filePath);
            String exifOrientation = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
            // Only a 90-degree EXIF orientation triggers rotation; any other value, or a missing
            // tag, writes the scaled bitmap unrotated.
            int exifOrientationEnum = exifOrientation == null ? ExifInterface.ORIENTATION_NORMAL : Integer.parseInt(exifOrientation);
            if(exifOrientationEnum == ExifInterface.ORIENTATION_ROTATE_90){
                changed = true;
                Matrix matrix = new Matrix();
                matrix.postRotate(90);
                rotated = Bitmap.createBitmap(resized, 0, 0, resized.getWidth(), resized.getHeight(), matrix, true);
            }

            // 파일로 내보냄
            FileOutputStream fos = new FileOutputStream(filePath);

            if(changed)
                rotated.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            else
                resized.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            fos.flush();
            fos.close();

        }catch (Exception e){
            e.printStackTrace();
        }

        // The same path is returned even when an exception was caught, so the file may still hold
        // the original image.
        return new File (filePath);
    }

}
