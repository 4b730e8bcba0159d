/*
 * Drives the translator screen against the test server held by ContentSupport, in two tests that
 * each call openApp before building the activity and then read its views by id. One test types
 * text, translates it, has the result spoken and swaps the languages, then checks the shown text,
 * the speech shadow and the stored translation records. The other checks when each side's language
 * list may open.
 */
package com.lordazo.subway.content;

import android.speech.tts.TextToSpeech;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.view.View;

import com.lordazo.subway.R;
import com.lordazo.subway.view.activity.papago.PapagoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTextToSpeech;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PapagoTest extends ContentSupport {

    /** English to Korean, hear the result, swap the direction (the result is translated back), blank or unchanged text sends nothing. */
    @Test
    public void translateSwapAndSpeak() {
        openApp();
        PapagoActivity papago = Robolectric.buildActivity(PapagoActivity.class).setup().get();
        Button left = papago.findViewById(R.id.btn_select_language_left), right = papago.findViewById(R.id.btn_select_language_right);
        assertEquals("English", left.getText().toString());
        assertEquals("Korean", right.getText().toString());
        EditText input = papago.findViewById(R.id.et_translate), result = papago.findViewById(R.id.et_result);

        // A blank input is tried first. The count of two stored translations checked at the end
        // shows that the blank text was never sent.
        input.setText("   ");
        click(papago.findViewById(R.id.btn_translate));
        input.setText("Where is the subway station?");
        click(papago.findViewById(R.id.btn_translate));
        // The translation comes back from the server later, so the asserts wait until the result
        // field is filled.
        waitFor(() -> result.getText().length() > 0);
        assertEquals("지하철역이 어디에 있어요?", result.getText().toString());
        assertEquals(View.VISIBLE, papago.findViewById(R.id.rl_trans_result_view).getVisibility());

        // The shadow's last engine is read after setup, so the spoken text and locale checked
        // below are the ones the screen set.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        click(papago.findViewById(R.id.btn_speech_2));
        assertEquals("지하철역이 어디에 있어요?", shadowOf(tts).getLastSpokenText());
        assertEquals(java.util.Locale.KOREAN, shadowOf(tts).getCurrentLanguage());

        // Translate is clicked again with the text unchanged. The final count of two records
        // proves that this click sends nothing.
        click(papago.findViewById(R.id.btn_translate));
        // Swapping exchanges the two button labels and puts the Korean result through translation
        // back into English.
        click(papago.findViewById(R.id.btn_change));
        assertEquals("Korean", left.getText().toString());
        assertEquals("English", right.getText().toString());
        waitFor(() -> "Where is the subway station?".equals(result.getText().toString()));
        assertEquals(2, server.store().records("translations").size());
        // Record 1 is the back-translation, made after the swap, so its source is Korean.
        assertEquals("ko", server.store().records("translations").get(1).get("source").getAsString());
    }

    /** A side's language list opens only while the other side is Korean; a pick changes that side and the input hint. */
    @Test
    public void languageListNeedsKoreanOnTheOtherSide() {
        openApp();
        PapagoActivity papago = Robolectric.buildActivity(PapagoActivity.class).setup().get();
        LinearLayout list = papago.findViewById(R.id.ll_category);
        // The left side is still English, so the right side's list stays empty.
        click(papago.findViewById(R.id.btn_select_language_right));
        assertEquals(0, list.getChildCount());
        click(papago.findViewById(R.id.btn_select_language_left));
        assertEquals(5, list.getChildCount());
        // Entry 3 of the five is the one that turns the left side to Japanese and the hint to the
        // Japanese prompt.
        click(list.getChildAt(3).findViewById(R.id.tv_custom));
        assertEquals("日本語", ((Button) papago.findViewById(R.id.btn_select_language_left)).getText().toString());
        assertEquals("翻訳する内容を入力します。", ((EditText) papago.findViewById(R.id.et_translate)).getHint().toString());
        // After the swap the left side is Korean and the right side Japanese. Clearing the list
        // first lets the next counts show only what each click adds.
        click(papago.findViewById(R.id.btn_change));
        list.removeAllViews();
        click(papago.findViewById(R.id.btn_select_language_left));
        assertEquals(0, list.getChildCount());
        click(papago.findViewById(R.id.btn_select_language_right));
        assertEquals(5, list.getChildCount());
    }
}
