/*
 * Walks the story-making chain: the camera button on the story tab, sign-in, the photo picker, the
 * sticker screen, the upload screen and the complete screen, then back to my stories. Each next
 * screen is taken with follow from the one that started it. A finished screen's result code and
 * intent are fed to its caller with returnResult, so each step runs only after the previous screen
 * has set its result. The other tests build a single screen directly with a uris extra. They check
 * the sticker limit for video, default stickers, tags kept per row, a failed upload and the result
 * codes, using helpers that lay out views, drag with synthetic touch events and call
 * onActivityResult by reflection.
 */
package com.lordazo.subway.content;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.JsonObject;
import com.lordazo.subway.DevicePhotos;
import com.lordazo.subway.R;
import com.lordazo.subway.view.activity.mypage.mystory.MyStoryActivity;
import com.lordazo.subway.view.activity.mypage.mystory.complete.MyStoryCompleteActivity;
import com.lordazo.subway.view.activity.mypage.mystory.sticker.MyStoryStickerActivity;
import com.lordazo.subway.view.activity.mypage.mystory.upload.MyStoryUploadActivity;
import com.lordazo.subway.view.activity.photo.gallary.PhotoGallaryActivity;
import com.lordazo.subway.view.activity.webview.MyStoryWebActivity;
import com.lordazo.subway.view.custom.CustomTagBox;
import com.lordazo.subway.view.custom.sticker.StickerImageView;
import com.lordazo.subway.view.dialog.LoadingDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StoryCreateTest extends ContentSupport {

    /**
     * From the story tab's camera a new user signs in, picks three photos, puts stickers on the
     * first (one removed again, one moved), pages on to the next photo, writes a text and a tag and
     * shares; the complete pop-up leads to my stories.
     */
    @Test
    public void createAStoryFromPhotos() throws Exception {
        MyStoryWebActivity stories = storyTab();
        DevicePhotos.put(3);
        // The first camera click comes before sign-in. After logIn, the second click brings up a
        // chooser whose item 0 opens the photo gallery.
        click(stories.findViewById(R.id.btn_camera));
        logIn(stories);
        click(stories.findViewById(R.id.btn_camera));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        PhotoGallaryActivity gallery = follow(stories, PhotoGallaryActivity.class);
        answerDialog();
        RecyclerView grid = gallery.findViewById(R.id.rc_photo_gallary);
        layout(grid);
        click(grid.findViewHolderForAdapterPosition(0).itemView);
        click(grid.findViewHolderForAdapterPosition(1).itemView);
        click(grid.findViewHolderForAdapterPosition(2).itemView);
        click(gallery.findViewById(R.id.btn_ok));
        // The picker's result goes back to the story screen, which then starts the sticker screen.
        returnResult(gallery, stories);

        MyStoryStickerActivity sticker = follow(stories, MyStoryStickerActivity.class);
        RelativeLayout photos = sticker.findViewById(R.id.rl_photo);
        assertEquals(3, photos.getChildCount());
        // The photo frames are stacked in reverse, so the first photo is child 2, the topmost.
        FrameLayout first = (FrameLayout) photos.getChildAt(2);
        List<ImageView> choices = stickerChoices(sticker);
        assertEquals(9, choices.size());
        click(choices.get(0));
        click(choices.get(1));
        // The frame now holds the photo plus the two placed stickers.
        assertEquals(3, first.getChildCount());
        // each pick is reported to the server on a call of its own, which may still be on its way
        waitFor(() -> server.store().count("stickerClick.1") + server.store().count("stickerClick.2") == 2);
        StickerImageView placed = (StickerImageView) first.getChildAt(2);
        // Clicking the third child of the placed sticker takes it off the frame, leaving the photo
        // and one sticker.
        click(placed.getChildAt(2));
        assertEquals(2, first.getChildCount());
        StickerImageView kept = (StickerImageView) first.getChildAt(1);
        // The asserted position equals the drag offset of 40 and 25, so the kept sticker starts at
        // 0,0 in its frame.
        drag(kept, 40, 25);
        assertEquals(40f, kept.getX(), 0.5f);
        assertEquals(25f, kept.getY(), 0.5f);

        // "next photo" from the first wraps to the third (the bottom frame), and only that one shows
        click(sticker.findViewById(R.id.btn_next_img));
        assertEquals(View.VISIBLE, photos.getChildAt(0).getVisibility());
        assertTrue("the other photos are hidden", photos.getChildAt(1).getVisibility() != View.VISIBLE && first.getVisibility() != View.VISIBLE);

        // The whole window is laid out before tapping next, so the screen moves on with sized
        // views.
        layout(sticker.getWindow().getDecorView());
        click(sticker.findViewById(R.id.tv_next));
        MyStoryUploadActivity upload = follow(sticker, MyStoryUploadActivity.class);
        // All three picked uris reach the upload screen, one row each.
        assertEquals(3, upload.getIntent().getStringArrayListExtra("uris").size());
        RecyclerView rows = upload.findViewById(R.id.rv_my_story_list);
        layout(rows);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        ((EditText) row.findViewById(R.id.et_content)).setText("First evening in Seoul");
        // Adding a tag puts a new CustomTagBox at the front of the row's container, and the tag
        // text is typed into it.
        click(row.findViewById(R.id.btn_add_tag));
        ViewGroup tags = row.findViewById(R.id.ll_container);
        ((CustomTagBox) tags.getChildAt(0)).autoCompleteTagView.setText("seoulnight");
        click(upload.findViewById(R.id.tv_share));
        MyStoryCompleteActivity complete = follow(upload, MyStoryCompleteActivity.class);
        // One story record is sent for each photo, all under the signed-in member M0001.
        List<JsonObject> mine = server.store().records("stories", s -> s.get("mbrId").getAsString().equals("M0001"));
        assertEquals(3, mine.size());
        // Only the first row was given text, so the other two stories carry empty text.
        JsonObject withText = mine.stream().filter(s -> !s.get("text").getAsString().isEmpty()).findFirst().get();
        assertEquals("First evening in Seoul", withText.get("text").getAsString());
        assertEquals("seoulnight", withText.getAsJsonArray("tags").get(0).getAsString());
        // The file uploaded under that story's fileSeq must hold bytes.
        assertTrue(server.store().uploadBytes(String.valueOf(withText.get("fileSeq").getAsInt())).length > 0);

        // btn_go_story's result is handed back screen by screen in reverse order, so the story
        // screen finally opens my stories, which lists the three new stories.
        click(complete.findViewById(R.id.btn_go_story));
        returnResult(complete, upload);
        returnResult(upload, sticker);
        returnResult(sticker, stories);
        MyStoryActivity my = follow(stories, MyStoryActivity.class);
        RecyclerView list = my.findViewById(R.id.rv_my_story);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
    }

    /** A video story takes one sticker: a second one is refused with sticker_limit. */
    @Test
    public void videoStoryTakesOneSticker() throws Exception {
        openApp();
        // isCamera 2 makes the sticker screen treat its single uri as a video story.
        String video = DevicePhotos.put(1).get(0);
        MyStoryStickerActivity sticker = org.robolectric.Robolectric.buildActivity(MyStoryStickerActivity.class, new Intent()
                .putExtra("isCamera", 2).putStringArrayListExtra("uris", list(video))).setup().get();
        FrameLayout frame = (FrameLayout) ((RelativeLayout) sticker.findViewById(R.id.rl_photo)).getChildAt(0);
        List<ImageView> choices = stickerChoices(sticker);
        click(choices.get(3));
        // The frame holds the media and one sticker. After the refused second pick it still holds
        // two.
        assertEquals(2, frame.getChildCount());
        click(choices.get(4));
        assertEquals(sticker.getString(R.string.sticker_limit), dialogText());
        assertEquals(2, frame.getChildCount());
    }

    /** A sticker the server marks as default goes on the photo showing its own picture, as its tile in the pager does. */
    @Test
    public void defaultStickerShowsItsPicture() throws Exception {
        openApp();
        // The store's seed is reached by reflection, and its first sticker is marked as default
        // before the sticker screen opens and reads the stickers.
        JsonObject seed = ReflectionHelpers.getField(server.store(), "seed");
        seed.getAsJsonArray("stickers").get(0).getAsJsonObject().addProperty("isDefault", "Y");
        MyStoryStickerActivity sticker = org.robolectric.Robolectric.buildActivity(MyStoryStickerActivity.class,
                new Intent().putStringArrayListExtra("uris", list(DevicePhotos.put(1).get(0)))).setup().get();
        FrameLayout frame = (FrameLayout) ((RelativeLayout) sticker.findViewById(R.id.rl_photo)).getChildAt(0);
        ImageView tile = stickerChoices(sticker).get(0);
        // Without any click, the default sticker is already placed on the photo.
        assertEquals(2, frame.getChildCount());
        ImageView placed = (ImageView) ((StickerImageView) frame.getChildAt(1)).getChildAt(0);
        waitFor(() -> placed.getDrawable() != null);
        Drawable shown = placed.getDrawable(), own = tile.getDrawable();
        // The width-to-height ratios are compared within 0.05, so the same picture drawn at
        // another scale still matches.
        assertEquals((float) own.getIntrinsicWidth() / own.getIntrinsicHeight(), (float) shown.getIntrinsicWidth() / shown.getIntrinsicHeight(), 0.05f);
    }

    /**
     * A photo's tags stay with it when its row is scrolled away and back and when another photo is
     * removed, and each row shows only its own photo's tags; a tag taken off again is not sent.
     */
    @Test
    public void tagsStayWithTheirPhoto() throws Exception {
        MyStoryWebActivity stories = storyTab();
        click(stories.findViewById(R.id.btn_camera));
        logIn(stories);
        MyStoryUploadActivity upload = org.robolectric.Robolectric.buildActivity(MyStoryUploadActivity.class,
                new Intent().putStringArrayListExtra("uris", new ArrayList<>(DevicePhotos.put(8)))).setup().get();
        RecyclerView rows = upload.findViewById(R.id.rv_my_story_list);
        // Tags are added on row 1. The second tag is deleted, so only "seoulnight" should remain.
        View row = show(rows, 1);
        click(row.findViewById(R.id.btn_add_tag));
        click(row.findViewById(R.id.btn_add_tag));
        ViewGroup tags = row.findViewById(R.id.ll_container);
        ((CustomTagBox) tags.getChildAt(0)).autoCompleteTagView.setText("seoulnight");
        ((CustomTagBox) tags.getChildAt(1)).autoCompleteTagView.setText("rainyday");
        click(tags.getChildAt(1).findViewById(R.id.btn_tag_del));
        // The rows are visited out of order, so holders are recycled and rebound. Row 1 must still
        // show its tag and every other row must show none.
        for (int p : new int[]{7, 4, 2, 3, 5, 6, 0, 1}) assertEquals(p == 1 ? "seoulnight" : "", tagsShown(show(rows, p)));

        // Deleting row 0 moves the former row 1 to position 0, and its tag goes with it.
        click(show(rows, 0).findViewById(R.id.btn_story_del));
        answerDialog();
        assertEquals("seoulnight", tagsShown(show(rows, 0)));
        click(upload.findViewById(R.id.tv_share));
        follow(upload, MyStoryCompleteActivity.class);
        List<String> sent = new ArrayList<>();
        for (JsonObject s : server.store().records("stories", s -> s.get("mbrId").getAsString().equals("M0001"))) sent.add(s.get("tags").toString());
        // The tags are sorted, so the order of the records does not matter. ["seoulnight"] sorts
        // before [] because '"' (0x22) is below ']' (0x5D).
        sent.sort(null);
        // Seven stories are sent after one was removed. Only one carries a tag, and "rainyday" is
        // absent.
        assertEquals("[[\"seoulnight\"], [], [], [], [], [], []]", sent.toString());
    }

    /** The row at that position, after the list, 500 px high, is scrolled to it. */
    private static View show(RecyclerView rows, int position) {
        // Scrolling first and then laying out at a fixed 1080 by 500 px makes the target row
        // bound, so its holder can be found.
        rows.scrollToPosition(position);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 500);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of the row's tag boxes, joined by spaces. */
    private static String tagsShown(View row) {
        ViewGroup tags = row.findViewById(R.id.ll_container);
        StringBuilder out = new StringBuilder();
        // The container's last child is skipped, so it is never read as a CustomTagBox. A row with
        // no tags therefore gives "".
        for (int i = 0; i < tags.getChildCount() - 1; i++) out.append(i > 0 ? " " : "").append(((CustomTagBox) tags.getChildAt(i)).autoCompleteTagView.getText());
        return out.toString();
    }

    /** An upload that can't reach the server is reported: the loading dialog goes and the share screen says the request failed. */
    @Test
    public void failedUploadIsReported() throws Exception {
        openApp();
        MyStoryUploadActivity upload = org.robolectric.Robolectric.buildActivity(MyStoryUploadActivity.class,
                new Intent().putStringArrayListExtra("uris", list(DevicePhotos.put(1).get(0)))).setup().get();
        // The server stops after the screen has opened, so only the share request fails.
        server.stop();
        click(upload.findViewById(R.id.tv_share));
        waitFor(() -> upload.getString(R.string.api_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoadingDialog.getLoadingDialog(upload).isShowing());
    }

    /** The result codes the chain passes back: complete 5868/5869, upload turns them into 5870/5871, the sticker screen hands them on. */
    @Test
    public void resultCodesOfTheStoryChain() throws Exception {
        openApp();
        // Each entry holds the complete screen's button, the code that screen answers, and the
        // code the upload screen turns it into.
        int[][] completeToUpload = {{R.id.btn_go_main, 5868, 5870}, {R.id.btn_go_story, 5869, 5871}};
        for (int[] c : completeToUpload) {
            MyStoryCompleteActivity complete = org.robolectric.Robolectric.buildActivity(MyStoryCompleteActivity.class).setup().get();
            click(complete.findViewById(c[0]));
            assertEquals(c[1], shadowOf(complete).getResultCode());
            MyStoryUploadActivity upload = org.robolectric.Robolectric.buildActivity(MyStoryUploadActivity.class,
                    new Intent().putStringArrayListExtra("uris", new ArrayList<String>())).setup().get();
            result(upload, c[1]);
            assertEquals(c[2], shadowOf(upload).getResultCode());
            MyStoryStickerActivity sticker = org.robolectric.Robolectric.buildActivity(MyStoryStickerActivity.class,
                    new Intent().putStringArrayListExtra("uris", list(DevicePhotos.put(1).get(0)))).setup().get();
            result(sticker, c[2]);
            assertEquals(c[2], shadowOf(sticker).getResultCode());
            assertTrue(sticker.isFinishing());
        }
        MyStoryStickerActivity closed = org.robolectric.Robolectric.buildActivity(MyStoryStickerActivity.class,
                new Intent().putStringArrayListExtra("uris", list(DevicePhotos.put(1).get(0)))).setup().get();
        // The sticker screen's back button answers 5865.
        click(closed.findViewById(R.id.btn_back));
        assertEquals(5865, shadowOf(closed).getResultCode());
    }

    /** What a screen started for result answered (its request code does not matter to these screens). */
    private static void result(Activity to, int code) {
        // The call goes through Activity.class, yet it reaches the screen's own override, because
        // reflective calls on an instance dispatch virtually. The data intent is null.
        ReflectionHelpers.callInstanceMethod(Activity.class, to, "onActivityResult", ReflectionHelpers.ClassParameter.from(int.class, 5864),
                ReflectionHelpers.ClassParameter.from(int.class, code), ReflectionHelpers.ClassParameter.from(Intent.class, null));
    }

    /**
     * Returns the sticker tiles shown in the pager once their pictures are loaded. The window is
     * laid out so the pager creates its pages, and only pages that exist as children are scanned.
     * A tile counts only if it carries a tag under the sticker_view_pager layout key, which
     * separates sticker tiles from other children of the top and bottom rows.
     */
    private List<ImageView> stickerChoices(MyStoryStickerActivity sticker) {
        ViewPager pager = sticker.findViewById(R.id.vp_sticker);
        waitFor(() -> pager.getAdapter() != null);
        layout(sticker.getWindow().getDecorView());
        List<ImageView> out = new ArrayList<>();
        for (int p = 0; p < pager.getChildCount(); p++) {
            for (int row : new int[]{R.id.ll_top_container, R.id.ll_bot_container}) {
                LinearLayout r = pager.getChildAt(p).findViewById(row);
                for (int i = 0; i < r.getChildCount(); i++) if (r.getChildAt(i).getTag(R.layout.sticker_view_pager) != null) out.add((ImageView) r.getChildAt(i));
            }
        }
        for (ImageView i : out) waitFor(() -> i.getDrawable() != null);
        return out;
    }

    /**
     * Sends down at (100, 100), then a move and an up at (100 + dx, 100 + dy), 10 ms apart. The
     * view should move by dx and dy.
     */
    private static void drag(View v, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
    }

    /**
     * Wraps one string in an ArrayList, since putStringArrayListExtra takes an ArrayList.
     */
    private static ArrayList<String> list(String s) {
        ArrayList<String> l = new ArrayList<>();
        l.add(s);
        return l;
    }

    private void returnResult(Activity done, Activity caller) {
        // receiveResult is given the intent the caller started, which is done's own intent, to
        // match the pending request. It also gets done's result code and result intent.
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }
}
