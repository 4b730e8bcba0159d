package com.lordazo.subway.talk;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/** The device's media store as a gallery pick sees it: content://media/... rows whose _data is a file. */
public class MediaStoreFake extends ContentProvider {
    private static final Map<String, String> FILES = new HashMap<>();

    /** A new picture (plain colour PNG) in the store; returns its content URI. */
    static Uri addPhoto(String name, int colour) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.setupContentProvider(MediaStoreFake.class, "media");
        String id = String.valueOf(FILES.size() + 1);
        FILES.put(id, f.getAbsolutePath());
        return Uri.parse("content://media/external/images/media/" + id);
    }

    static File file(Uri uri) {
        return new File(FILES.get(uri.getLastPathSegment()));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
        String path = FILES.get(uri.getLastPathSegment());
        if (path != null) c.addRow(new Object[]{uri.getLastPathSegment(), path});
        return c;
    }

    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return "image/png"; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

    static int green() {
        return Color.rgb(0x2E, 0x7D, 0x32);
    }
}
