/*
 * Exercises the full-screen photo pager and the photo grid screen, both built directly with intent
 * extras. In the grid, mode chooses what is shown: place tip photos (4), talk-room photos (1), or
 * a device-photo picker that answers with 789 (mode 2) or 790 (mode 3). The pdId or chattype extra
 * chooses where on the test server the photos come from. Talk photos are seeded into the server
 * store before openApp, and device photos are made with DevicePhotos.put. A RecyclerView only has
 * holders for positions it has laid out, so the tests lay out the grid and pager before looking up
 * cells.
 */
package com.lordazo.subway.content;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lordazo.subway.DevicePhotos;
import com.lordazo.subway.R;
import com.lordazo.subway.view.activity.photo.PhotoActivity;
import com.lordazo.subway.view.activity.photo.gallary.PhotoGallaryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PhotoTest extends ContentSupport {

    /** A place's photo tile opens its tip photos full screen at that photo; its photo grid opens them the same way. */
    @Test
    public void placePhotosFullScreen() {
        openApp();
        // Position 1 is the second of P2001's two photos, so the counter reads "2 / 2" once they
        // load.
        PhotoActivity photos = Robolectric.buildActivity(PhotoActivity.class, new Intent()
                .putExtra("position", 1).putExtra("photo", true).putExtra("pdId", "P2001")).setup().get();
        TextView counter = photos.findViewById(R.id.tv_currentpage);
        waitFor(() -> "2 / 2".equals(counter.getText().toString()));
        ViewPager pager = photos.findViewById(R.id.photo_pager);
        layout(pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Mingyu", ((TextView) pager.getChildAt(0).findViewById(R.id.tv_nickname)).getText().toString());

        PhotoGallaryActivity grid = Robolectric.buildActivity(PhotoGallaryActivity.class, new Intent()
                .putExtra("mode", 4).putExtra("title", "Myeong-dong (2)").putExtra("pdId", "P2001")).setup().get();
        answerDialog();
        RecyclerView cells = grid.findViewById(R.id.rc_photo_gallary);
        // The adapter can still be null until the place's photos arrive, so that check comes
        // before the count.
        waitFor(() -> cells.getAdapter() != null && cells.getAdapter().getItemCount() == 2);
        layout(cells);
        // Cell 0 opens the pager at the first of the two photos, hence "1 / 2".
        click(cells.findViewHolderForAdapterPosition(0).itemView);
        PhotoActivity full = follow(grid, PhotoActivity.class);
        assertEquals("1 / 2", ((TextView) full.findViewById(R.id.tv_currentpage)).getText().toString());
        assertEquals(2, ((ViewPager) full.findViewById(R.id.photo_pager)).getAdapter().getCount());
    }

    /**
     * The talk room's photo grid loads a second page as the user scrolls to its end; a photo opened
     * full screen from there, paged on to the last one, brings in the third page.
     */
    @Test
    public void talkPhotosFullScreenLoadTheNextPage() {
        // The test seeds fifty photo messages (ids 101 to 150) from another member and expects
        // them to load in pages of twenty: 20, then 40, then the remaining 10 for 50.
        for (int i = 1; i <= 50; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("id", 100 + i);
            m.addProperty("memberId", "M0002");
            m.addProperty("msgType", "02");
            m.addProperty("image", "/img/talk-photo-" + i + ".png");
            m.addProperty("nickname", "Mingyu");
            server.store().add("chat", m);
        }
        openApp();
        PhotoGallaryActivity grid = Robolectric.buildActivity(PhotoGallaryActivity.class, new Intent()
                .putExtra("mode", 1).putExtra("chattype", "1")).setup().get();
        answerDialog();
        RecyclerView cells = grid.findViewById(R.id.rc_photo_gallary);
        waitFor(() -> cells.getAdapter().getItemCount() >= 20);
        // Scrolling to cell 19, the last one loaded, and laying out a four-row screen brings the
        // end into view, which starts the second page.
        cells.scrollToPosition(19);
        fourRows(cells);
        waitFor(() -> cells.getAdapter().getItemCount() == 40);
        // The layout is done again after the second page arrives, so that a holder exists for
        // position 19 to click.
        cells.scrollToPosition(19);
        fourRows(cells);
        click(cells.findViewHolderForAdapterPosition(19).itemView);
        PhotoActivity full = follow(grid, PhotoActivity.class);
        ViewPager pager = full.findViewById(R.id.photo_pager);
        assertEquals(40, pager.getAdapter().getCount());
        // Item 39 is the last of the 40 photos the pager holds. Reaching it adds the third page:
        // 40 + 10 = 50.
        pager.setCurrentItem(39, false);
        waitFor(() -> pager.getAdapter().getCount() == 50);
    }

    /** The grid laid out on a screen four rows high. */
    private static void fourRows(RecyclerView grid) {
        // Exact specs fix the grid at 320 by 300 px whatever its parent, and layout then binds the
        // rows that fit, including the one scrolled to.
        grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 320, 300);
    }

    /** The tip writer already holds 8 photos; of the device's photos two more can be picked, a third is refused with limit_9. */
    @Test
    public void pickDevicePhotosWithinTheLimit() throws Exception {
        openApp();
        List<String> device = DevicePhotos.put(4);
        PhotoGallaryActivity gallery = Robolectric.buildActivity(PhotoGallaryActivity.class, new Intent()
                .putExtra("mode", 2).putExtra("photosize", 8).putExtra("limit", 10)).setup().get();
        answerDialog();
        assertEquals("Photo(4)", ((TextView) gallery.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView grid = gallery.findViewById(R.id.rc_photo_gallary);
        layout(grid);
        // With 8 photos already held, the picks are numbered from 9. Position 3 gets 9 and
        // position 1 gets 10, which the next line checks.
        click(grid.findViewHolderForAdapterPosition(3).itemView);
        click(grid.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("10", ((TextView) grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_gallery_number)).getText().toString());
        // the first pick taken back: after the grid rebinds, the remaining pick counts on from the 8 held photos
        click(grid.findViewHolderForAdapterPosition(3).itemView);
        layout(grid);
        assertEquals("9", ((TextView) grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_gallery_number)).getText().toString());
        // Position 3 is picked again and becomes 10. Position 0 would be the eleventh photo
        // against the limit of 10, so it is refused and the message is formatted with 10.
        click(grid.findViewHolderForAdapterPosition(3).itemView);
        click(grid.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(gallery.getString(R.string.limit_9, 10), answerDialog());
        click(gallery.findViewById(R.id.btn_ok));
        ShadowActivity done = shadowOf(gallery);
        // Mode 2 answers with result code 789.
        assertEquals(789, done.getResultCode());
        // The expected uris pair grid position 1 with device.get(2) and position 3 with
        // device.get(0). They are listed in the order the two picks were last made.
        assertEquals(Arrays.asList(device.get(2), device.get(0)), done.getResultIntent().getStringArrayListExtra("uris"));
    }

    /** Without a limit from the caller 9 photos can be picked; the second picker (mode 3) answers with 790. */
    @Test
    public void pickerDefaultsToNinePhotosAndModeThreeAnswers790() throws Exception {
        openApp();
        DevicePhotos.put(10);
        PhotoGallaryActivity gallery = Robolectric.buildActivity(PhotoGallaryActivity.class,
                new Intent().putExtra("mode", 3)).setup().get();
        answerDialog();
        RecyclerView grid = gallery.findViewById(R.id.rc_photo_gallary);
        layout(grid);
        // Nine picks fill the default limit, so the tenth is refused with limit_9 formatted with
        // 9, and only the nine come back.
        for (int i = 0; i < 9; i++) click(grid.findViewHolderForAdapterPosition(i).itemView);
        click(grid.findViewHolderForAdapterPosition(9).itemView);
        assertEquals(gallery.getString(R.string.limit_9, 9), answerDialog());
        click(gallery.findViewById(R.id.btn_ok));
        assertEquals(790, shadowOf(gallery).getResultCode());
        assertEquals(9, shadowOf(gallery).getResultIntent().getStringArrayListExtra("uris").size());
    }
}
