/*
 * Tests the member's story screens. `shareStory` posts stories to the server's write endpoint the
 * way the app uploads them, as if from another device of member M0001. `signedInStories` then
 * opens the story tab, signs in and builds MyStoryActivity. The tests drive its list, the editor,
 * tag completion and the tour map selection, and check the records the server stored. Results
 * between screens are passed on by hand with `receiveResult`, and `layout` is run before reading
 * list rows so that the RecyclerView has views to read.
 */
package com.lordazo.subway.content;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lordazo.subway.DevicePhotos;
import com.lordazo.subway.R;
import com.lordazo.subway.view.activity.mypage.mystory.MyStoryActivity;
import com.lordazo.subway.view.activity.mypage.mystory.edit.MyStoryEditActivity;
import com.lordazo.subway.view.activity.mypage.mystory.intro.MyStoryIntroActivity;
import com.lordazo.subway.view.activity.mypage.travel.MyTravelMapActivity;
import com.lordazo.subway.view.activity.webview.MyStoryWebActivity;
import com.lordazo.subway.view.custom.CustomTagBox;
import com.nex3z.flowlayout.FlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.DataOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyStoryTest extends ContentSupport {

    /** My stories list; a story opens in the editor, its text and tags change, the list shows the change. */
    @Test
    public void editAStorysTextAndTags() throws Exception {
        // One story is shared at one position before the screen opens.
        MyStoryActivity my = signedInStories(new double[][]{{37.5796, 126.9770}});
        MyStoryEditActivity edit = editFirstStory(my);
        RecyclerView list = my.findViewById(R.id.rv_my_story);
        EditText text = edit.findViewById(R.id.et_content);
        assertEquals("Story 1", text.getText().toString());
        FlowLayout tags = edit.findViewById(R.id.fl_tag_parent);
        // The three children are the story's two tags ("seoul", "palace") and one trailing child.
        // A new tag box goes just before that trailing child.
        assertEquals(3, tags.getChildCount());
        assertEquals("seoul", ((CustomTagBox) tags.getChildAt(0)).autoCompleteTagView.getText().toString());
        // After "seoul" is deleted and a box is added, child 1 is the new box.
        click(tags.getChildAt(0).findViewById(R.id.btn_tag_del));
        click(edit.findViewById(R.id.btn_add_tag));
        ((CustomTagBox) tags.getChildAt(1)).autoCompleteTagView.setText("# night view");
        text.setText("Palace at night");
        // Sharing saves the edit, and the editor finishes once the server has answered.
        click(edit.findViewById(R.id.tv_share));
        waitFor(edit::isFinishing);
        JsonObject story = server.store().records("stories", s -> s.get("mbrId").getAsString().equals("M0001")).get(0);
        assertEquals("Palace at night", story.get("text").getAsString());
        // "seoul" is gone and "# night view" is stored as "nightview", without the # and the
        // space, after "palace".
        assertEquals("[\"palace\",\"nightview\"]", story.getAsJsonArray("tags").toString());
        // The editor's result code is handed back to my stories, which then reloads the list.
        shadowOf(my).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);
        waitFor(() -> {
            // Layout is repeated on each check so the reloaded row exists as a view before its
            // text is read.
            layout(list);
            return list.getChildCount() == 1 && "Palace at night".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        });
    }

    /** A member without stories who opens the travel map lands in my stories, which shows the intro; "add photos" offers the camera choices. */
    @Test
    public void introForAMemberWithoutStories() throws Exception {
        MyStoryWebActivity stories = storyTab();
        WebView web = stories.findViewById(R.id.webview_story);
        // The first tap, signed out, only makes the app ask for login. `logIn` answers it, and the
        // second tap opens the travel map.
        tap(web, link(page(web), "tourMap"));
        logIn(stories);
        tap(web, link(page(web), "tourMap"));
        MyTravelMapActivity map = follow(stories, MyTravelMapActivity.class);
        // Since the member has no stories, the map forwards to my stories and finishes itself.
        MyStoryActivity my = follow(map, MyStoryActivity.class);
        assertTrue(map.isFinishing());
        MyStoryIntroActivity intro = follow(my, MyStoryIntroActivity.class);
        assertEquals("Traveller, make your first story!", ((TextView) intro.findViewById(R.id.tv_make_story)).getText().toString());
        click(intro.findViewById(R.id.btn_add_photos));
        // Passing the intro's result back to my stories makes it show the three photo choices.
        shadowOf(my).receiveResult(intro.getIntent(), shadowOf(intro).getResultCode(), null);
        ListAdapter choices = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();
        assertEquals(3, choices.getCount());
        assertEquals("Choose a photo", choices.getItem(0).toString());
    }

    /**
     * The member picks two of their stories in their own order for the tour map; the travel map
     * lists those places in that order and shares a link to its picture.
     */
    @Test
    public void travelMapOfRecordedPlacesAndShareIt() throws Exception {
        MyStoryActivity my = signedInStories(new double[][]{{37.5796, 126.9770}, {37.5637, 126.9853}, {35.1587, 129.1604}});
        RecyclerView list = my.findViewById(R.id.rv_my_story);
        // The list must hold all three uploaded stories before tour map mode is entered.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        click(my.findViewById(R.id.btn_my_story_tour_map));
        // Layout creates the view holders whose checkboxes are clicked.
        layout(list);
        // The click order is the order the map must keep: the row at position 2 first, then
        // position 0, with position 1 left out.
        click(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cb_delete));
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_delete));
        click(my.findViewById(R.id.btn_my_story_confirm));
        MyTravelMapActivity map = follow(my, MyTravelMapActivity.class);
        String places = page(map.findViewById(R.id.mMap));
        // `indexOf` > 0 makes sure the first place is present, and the second place must come
        // after it.
        assertTrue(places, places.indexOf("Haeundae Beach") > 0 && places.indexOf("Gyeongbokgung Palace") > places.indexOf("Haeundae Beach"));
        assertTrue(!places.contains("Myeong-dong"));
        // Opening the map counts one tour map click on the server.
        assertEquals(1, server.store().count("tourMapClick.1"));

        click(map.findViewById(R.id.btShare));
        // The share goes through a chooser. The wrapped intent in EXTRA_INTENT carries the link as
        // EXTRA_TEXT.
        Intent share = next(map).getParcelableExtra(Intent.EXTRA_INTENT);
        String link = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(link.startsWith("http://www.tourmap.example/v3/api/tourMap/fileName?seq="));
        // `fetch` maps the link's host to the server; the picture it names must not be empty.
        assertTrue(fetch(link, null).length() > 0);
    }

    /**
     * "Select all" for the tour map takes, of the member's 32 stories, the first 30 in Korea: not
     * the one taken in Tokyo, though its row is off screen, nor the oldest.
     */
    @Test
    public void selectAllForTheTourMapTakesThirtyStoriesInKorea() throws Exception {
        // The 32 stories are put straight into the store, all at one position except story 22.
        // Each has ordNum 0, which the check at the end reads as "not on the map".
        for (int i = 1; i <= 32; i++) {
            JsonObject s = new JsonObject();
            s.addProperty("seq", server.store().nextSeq("story"));
            s.addProperty("fileSeq", 900 + i);
            s.addProperty("mbrId", "M0001");
            s.addProperty("text", i == 22 ? "Tokyo" : "Story " + i);   // tenth row of the list, newest first
            s.addProperty("latit", i == 22 ? "35.6812" : "37.5796");
            s.addProperty("lngit", i == 22 ? "139.7671" : "126.9770");
            s.addProperty("filePath", "/img/story-" + i + ".png");
            s.addProperty("viewYn", "Y");
            s.addProperty("hisyYn", "N");
            s.addProperty("regDate", "20240415120000");
            s.addProperty("viewCnt", 0);
            s.addProperty("ordNum", 0);
            s.add("tags", new JsonArray());
            server.store().add("stories", s);
        }
        // No positions means nothing is uploaded; the 32 stored stories are what the list loads.
        MyStoryActivity my = signedInStories(new double[0][]);
        RecyclerView list = my.findViewById(R.id.rv_my_story);
        // All 32 must be in the adapter, even though only some rows are laid out on screen.
        waitFor(() -> list.getAdapter().getItemCount() == 32);
        click(my.findViewById(R.id.btn_my_story_tour_map));
        click(my.findViewById(R.id.cb_my_story_all));
        click(my.findViewById(R.id.btn_my_story_confirm));
        follow(my, MyTravelMapActivity.class);
        // Stories given an ordNum above 0 are the ones placed on the map.
        List<JsonObject> onMap = server.store().records("stories", s -> s.get("mbrId").getAsString().equals("M0001") && s.get("ordNum").getAsInt() > 0);
        assertEquals(30, onMap.size());
        // Of the 31 stories in Korea, 30 are taken; Story 1 is the one left out.
        assertTrue(onMap.stream().noneMatch(s -> s.get("text").getAsString().equals("Tokyo") || s.get("text").getAsString().equals("Story 1")));
    }

    /** Tag completion: the box asks from the first keystroke on and offers the used tags containing the text, most used first, not the text itself. */
    @Test
    public void tagCompletionOffersUsedTags() throws Exception {
        MyStoryActivity my = signedInStories(new double[][]{{37.5796, 126.9770}});
        MyStoryEditActivity edit = editFirstStory(my);
        FlowLayout tags = edit.findViewById(R.id.fl_tag_parent);
        click(edit.findViewById(R.id.btn_add_tag));
        // getChildCount() - 2 is the box just added, since the trailing child stays last.
        CustomTagBox box = (CustomTagBox) tags.getChildAt(tags.getChildCount() - 2);
        // The adapter is read once; the same object is filled as suggestions arrive.
        ListAdapter offered = box.autoCompleteTagView.getAdapter();
        box.autoCompleteTagView.setText("o");
        // One letter must already bring suggestions. The looper clock is moved past a 300 ms
        // delay, real time passes for the reply, and a final idle delivers what was posted.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(offered.getCount() > 0);
        box.autoCompleteTagView.setText("seoul");
        // "seoul" must bring exactly two suggestions, in the order given, and not "seoul" itself,
        // although the story carries that tag.
        waitFor(() -> offered.getCount() == 2);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < offered.getCount(); i++) items.add((String) offered.getItem(i));
        assertEquals("[seoulfood, seoulsubway]", items.toString());
    }

    /** Stories the member shared before, one per position given, then signed in; my stories opened as the story screens open it. */
    private MyStoryActivity signedInStories(double[][] positions) throws Exception {
        MyStoryWebActivity stories = storyTab();
        // Each story gets the tags "seoul" and "palace" and the text "Story n" for its 1-based
        // place in positions.
        for (int i = 0; i < positions.length; i++) shareStory("Story " + (i + 1), positions[i], "seoul", "palace");
        // The camera button, pressed while signed out, makes the app ask for login, which `logIn`
        // then completes.
        click(stories.findViewById(R.id.btn_camera));
        logIn(stories);
        return Robolectric.buildActivity(MyStoryActivity.class, new Intent().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).setup().get();
    }

    /** The one story of my stories opened in the editor by a tap on its row. */
    private MyStoryEditActivity editFirstStory(MyStoryActivity my) {
        RecyclerView list = my.findViewById(R.id.rv_my_story);
        // Waits until the list holds exactly one story; a second story would make position 0
        // ambiguous.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        layout(list);
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_story_item));
        return follow(my, MyStoryEditActivity.class);
    }

    /** The upload another device of the member made: the photo and the story JSON as the app sends them. */
    private void shareStory(String text, double[] at, String... tags) throws Exception {
        // The record carries the position as strings, in latit and lngit, for member M0001.
        JsonObject record = new JsonObject();
        record.addProperty("mbrId", "M0001");
        record.addProperty("text", text);
        record.addProperty("latit", String.valueOf(at[0]));
        record.addProperty("lngit", String.valueOf(at[1]));
        JsonArray tagList = new JsonArray();
        for (String t : tags) {
            JsonObject o = new JsonObject();
            o.addProperty("text", t);
            tagList.add(o);
        }
        JsonObject content = new JsonObject();
        content.addProperty("langSelCd", "04");
        content.add("myRecordContent", record);
        content.add("contentTagList", tagList);
        // The photo's bytes come from the first path that `DevicePhotos.put(1)` returns.
        byte[] photo = Files.readAllBytes(new File(DevicePhotos.put(1).get(0)).toPath());
        // nanoTime keeps each boundary distinct, so it cannot clash with earlier uploads.
        String b = "----story" + System.nanoTime();
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + "/v3/api/myrecord/content/write").openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + b);
        try (DataOutputStream out = new DataOutputStream(c.getOutputStream())) {
            // The multipart body is an "images" part holding the PNG, then a "myCordContent" part
            // holding the JSON, closed by the boundary with a trailing "--".
            out.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"images\"; filename=\"photo.png\"\r\nContent-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(photo);
            out.write(("\r\n--" + b + "\r\nContent-Disposition: form-data; name=\"myCordContent\"\r\n\r\n" + content + "\r\n--" + b + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        // The upload must succeed before the test goes on.
        assertEquals(200, c.getResponseCode());
        Thread.sleep(1100);
    }
}
