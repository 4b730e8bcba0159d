package com.lordazo.subway;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store (authority "media") as the app reads it: the user's own pictures, each a
 * row with _id (1, 2, ... in the order added) and _data (its file), asked for all at once, by the id
 * of a picked content://media/... URI, or by _id as the selection argument.
 */
public class DevicePhotos extends ContentProvider {
    private static final List<String> paths = new ArrayList<>();

    /** The device now holds n new pictures; returns their files, newest last. */
    public static List<String> put(int n) throws Exception {
        paths.clear();
        for (int i = 0; i < n; i++) add();
        return new ArrayList<>(paths);
    }

    /** One more picture (a small PNG of a colour of its own) on the device; returns its content URI. */
    public static Uri add() throws Exception {
        File f = File.createTempFile("IMG_", ".png");
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff000000 | (paths.size() * 0x3355aa + 0x2e7d32) & 0xffffff);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        paths.add(f.getAbsolutePath());
        Robolectric.setupContentProvider(DevicePhotos.class, "media");
        return uri(paths.size());
    }

    /** The file of a picture's content URI. */
    public static File file(Uri uri) {
        return new File(paths.get(Integer.parseInt(uri.getLastPathSegment()) - 1));
    }

    private static Uri uri(int id) {
        return Uri.parse("content://media/external/images/media/" + id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String[] columns = projection != null ? projection : new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        String last = uri.getLastPathSegment();
        String only = last != null && last.matches("\\d+") ? last : selection != null ? args[0] : null;
        MatrixCursor c = new MatrixCursor(columns);
        for (int i = paths.size(); i >= 1; i--) {
            if (only != null && !only.equals(String.valueOf(i))) continue;
            Object[] row = new Object[columns.length];
            for (int k = 0; k < columns.length; k++) row[k] = columns[k].equals(MediaStore.Images.Media._ID) ? String.valueOf(i) : paths.get(i - 1);
            c.addRow(row);
        }
        return c;
    }

    /** The scan a file handed to another app asks for (MediaStore.scanFile): the URI it gets. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle out = new Bundle();
        out.putParcelable("uri", uri(paths.size() + 1));
        return out;
    }

    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return "image/png"; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
}
