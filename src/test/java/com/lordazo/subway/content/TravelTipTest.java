/*
 * Exercises travel tips from a place's tip list through the upload screen and photo gallery to the
 * server store and back. Screens are built with Robolectric, and each finished screen's result is
 * handed to its caller by returnResult, which is what makes the tip list reload. Server-side
 * effects are read from the "poiTips" records of member M0001. signedIn gives the later tests an
 * upload screen with a member logged in, and the length test fixes the boundary at ten characters.
 */
package com.lordazo.subway.content;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lordazo.subway.DevicePhotos;
import com.lordazo.subway.R;
import com.lordazo.subway.view.activity.photo.gallary.PhotoGallaryActivity;
import com.lordazo.subway.view.activity.place.PlaceDetailActivity;
import com.lordazo.subway.view.activity.traveltip.TravelTipListActivity;
import com.lordazo.subway.view.activity.traveltip.upload.TravelTipUploadActivity;
import com.lordazo.subway.view.dialog.LoadingDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TravelTipTest extends ContentSupport {

    /** From a place's tip list a new user signs in, writes a tip with two of their photos, likes, edits and deletes it. */
    @Test
    public void writeEditLikeAndDeleteATip() throws Exception {
        openApp();
        // The gallery later picks positions 0 and 2, so at least three device photos are needed.
        DevicePhotos.put(3);
        TravelTipListActivity list = Robolectric.buildActivity(TravelTipListActivity.class,
                new Intent().putExtra("pdId", "P2001")).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_tip_list);
        // Place P2001 starts with three tips; the list is filled by an async call, hence the wait.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);

        // The first write tap as a guest leads to sign-in; only the second tap opens the upload
        // screen.
        click(list.findViewById(R.id.btn_tip_list_write));
        logIn(list);
        click(list.findViewById(R.id.btn_tip_list_write));
        TravelTipUploadActivity write = follow(list, TravelTipUploadActivity.class);
        EditText text = write.findViewById(R.id.et_tip_upload);
        // Nine characters, under the limit, so done is refused with the limit toast.
        text.setText("Too short");
        click(write.findViewById(R.id.tv_done));
        assertEquals(write.getString(R.string.limit_10), ShadowToast.getTextOfLatestToast());

        click(write.findViewById(R.id.btn_photo));
        PhotoGallaryActivity gallery = follow(write, PhotoGallaryActivity.class);
        // The gallery first shows its info dialog, which must be answered before the grid can be
        // used.
        assertEquals(gallery.getString(R.string.photo_first_info), answerDialog());
        RecyclerView grid = gallery.findViewById(R.id.rc_photo_gallary);
        // Laying out the grid creates the view holders that findViewHolderForAdapterPosition
        // returns.
        layout(grid);
        click(grid.findViewHolderForAdapterPosition(0).itemView);
        click(grid.findViewHolderForAdapterPosition(2).itemView);
        click(gallery.findViewById(R.id.btn_ok));
        // Returning the gallery's result puts the two picked photos into the upload screen's
        // strip.
        returnResult(gallery, write);
        assertEquals(2, ((LinearLayout) write.findViewById(R.id.ll_tip_photo_container)).getChildCount());

        text.setText("Buy the cosmetics before noon, the shops are calm then.");
        click(write.findViewById(R.id.tv_done));
        waitFor(write::isFinishing);
        returnResult(write, list);
        // Handing the upload result to the list makes it reload, and the count goes from 3 to 4.
        waitFor(() -> rows.getAdapter().getItemCount() == 4);
        JsonObject stored = server.store().records("poiTips", t -> t.get("memberId").getAsString().equals("M0001")).get(0);
        assertEquals("P2001", stored.get("pdId").getAsString());
        assertEquals(2, stored.getAsJsonArray("images").size());

        layout(rows);
        // The member's new tip is the first row.
        View mine = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Buy the cosmetics before noon, the shops are calm then.", ((TextView) mine.findViewById(R.id.tv_tip)).getText().toString());
        click(mine.findViewById(R.id.ll_like_parent));
        waitFor(() -> "1".equals(((TextView) mine.findViewById(R.id.tv_like_count)).getText().toString()));

        click(mine.findViewById(R.id.btn_modify));
        TravelTipUploadActivity edit = follow(list, TravelTipUploadActivity.class);
        LinearLayout strip = edit.findViewById(R.id.ll_tip_photo_container);
        assertEquals(2, strip.getChildCount());
        // Removing the first of the two photos should leave one image on the server after saving.
        click(strip.getChildAt(0).findViewById(R.id.btn_delete));
        ((EditText) edit.findViewById(R.id.et_tip_upload)).setText("Buy the cosmetics before noon; after 6 pm try the street food.");
        click(edit.findViewById(R.id.tv_done));
        waitFor(edit::isFinishing);
        stored = server.store().records("poiTips", t -> t.get("memberId").getAsString().equals("M0001")).get(0);
        assertEquals("Buy the cosmetics before noon; after 6 pm try the street food.", stored.get("content").getAsString());
        assertEquals(1, stored.getAsJsonArray("images").size());
        // Editing keeps the like given before, so likes stays at 1.
        assertEquals(1, stored.getAsJsonArray("likes").size());

        // the tip's edit button on the place screen opens it with its photo too
        PlaceDetailActivity place = Robolectric.buildActivity(PlaceDetailActivity.class, new Intent().putExtra("pdId", "P2001")).setup().get();
        LinearLayout tips = place.findViewById(R.id.llTipContainer);
        waitFor(() -> tips.getChildCount() > 0);
        click(tips.getChildAt(0).findViewById(R.id.btn_modify));
        // The place screen's own tip row must also open the editor with the single remaining
        // photo.
        TravelTipUploadActivity fromPlace = follow(place, TravelTipUploadActivity.class);
        assertEquals(1, ((LinearLayout) fromPlace.findViewById(R.id.ll_tip_photo_container)).getChildCount());

        // The edit result goes to the list so it reloads; it still has four rows after the edit.
        returnResult(edit, list);
        waitFor(() -> rows.getAdapter().getItemCount() == 4);
        layout(rows);
        click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete));
        // Deleting the member's tip brings the list back to the three seeded tips and leaves no
        // record for M0001.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertTrue(server.store().records("poiTips", t -> t.get("memberId").getAsString().equals("M0001")).isEmpty());
    }

    /** The tip must be longer than 10 characters: exactly 10 is refused, 11 goes out. */
    @Test
    public void tipTextMustBeLongerThanTenCharacters() {
        TravelTipUploadActivity write = signedIn(new Intent().putExtra("pdId", "P2002"));
        EditText text = write.findViewById(R.id.et_tip_upload);
        // Exactly ten characters is refused; the rule is longer than ten, not at least ten.
        text.setText("0123456789");
        click(write.findViewById(R.id.tv_done));
        assertEquals(write.getString(R.string.limit_10), ShadowToast.getTextOfLatestToast());
        assertTrue(!write.isFinishing());
        // Clearing the toasts makes the null check below refer only to the second submit.
        ShadowToast.reset();
        // Eleven characters passes and the screen finishes.
        text.setText("01234567890");
        click(write.findViewById(R.id.tv_done));
        waitFor(write::isFinishing);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    /** An edit the server refuses (the tip was deleted meanwhile) is not taken as saved: the edit screen stays open. */
    @Test
    public void refusedEditKeepsTheEditScreenOpen() {
        // The intent carries pdId 9999 and prefilled content, which the test expects the server to
        // refuse.
        TravelTipUploadActivity edit = signedIn(new Intent().putExtra("pdId", "9999").putExtra("content", "A tip deleted meanwhile."));
        click(edit.findViewById(R.id.tv_done));
        // The loading dialog closing marks the end of the request, so the screen is checked only
        // after the answer came.
        waitFor(() -> !LoadingDialog.getLoadingDialog(edit).isShowing());
        assertFalse(edit.isFinishing());
    }

    /** The tip screen started with that intent after a new user signed in from a place's tip list, as the app only opens it for a member. */
    private TravelTipUploadActivity signedIn(Intent intent) {
        openApp();
        TravelTipListActivity list = Robolectric.buildActivity(TravelTipListActivity.class, new Intent().putExtra("pdId", "P2002")).setup().get();
        // The sign-in is reached through the tip list's write button, as a guest does; the upload
        // screen is then built directly with the given intent.
        click(list.findViewById(R.id.btn_tip_list_write));
        logIn(list);
        return Robolectric.buildActivity(TravelTipUploadActivity.class, intent).setup().get();
    }

    /** The result an activity finished with, handed to the screen that started it. */
    private void returnResult(android.app.Activity done, android.app.Activity caller) {
        // The finished screen's own start intent is passed as the request intent, with its result
        // code and data read from its shadow.
        ShadowActivity s = shadowOf(done);
        shadowOf(caller).receiveResult(done.getIntent(), s.getResultCode(), s.getResultIntent());
    }
}
