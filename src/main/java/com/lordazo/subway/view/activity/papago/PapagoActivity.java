/*
 * A translator screen: the user types text, picks the source and target languages from a list that
 * slides up, sends the text through the presenter for translation, and can have either side read
 * aloud by the platform text-to-speech engine. The activity is the view side of PapagoContract. It
 * creates PapagoPresenter in onCreate, forwards clicks to it, and gets results back through
 * completePapagoTrans. The click handlers share several fields: the two language codes, the last
 * submitted text (ttsText) and the text whose result is on screen (lastTTSText). Together these
 * decide whether a request is sent and which colour the translate area shows. The choosers only
 * open for the side opposite a Korean one, so at least one of the two codes stays "ko".
 */
package com.lordazo.subway.view.activity.papago;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.PapagoDTO;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.etc.AnimationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class PapagoActivity extends Activity implements PapagoContract.View {

    /**
     * Created in onCreate before any click handler can run; every translation request and click
     * report goes through it.
     */
    private PapagoPresenter presenter;

    @BindView(R.id.btn_translate)
    Button btnTtranslate;
    @BindView(R.id.btn_close_result)
    Button btnCloseResult;
    @BindView(R.id.btn_change)
    Button btnChange;

    @BindView(R.id.btn_select_language_left)
    Button btnLeftLanguage;
    @BindView(R.id.btn_select_language_right)
    Button btnRightLanguage;

    @BindView(R.id.btn_speech_1)
    Button btnOriginSpeech;
    @BindView(R.id.btn_speech_2)
    Button btnTransSpeech;

    @BindView(R.id.et_oringin)
    EditText etOrigin;
    @BindView(R.id.et_translate)
    EditText etTranslate;
    @BindView(R.id.et_result)
    EditText etTranslateResult;

    @BindView(R.id.rl_move_translate_view)
    RelativeLayout rlMoveTranslateView;
    @BindView(R.id.rl_trans_result_view)
    RelativeLayout rlTransResultView;

    @BindView(R.id.ll_category)
    LinearLayout llCategoryView;

    @BindView(R.id.sv_category)
    ScrollView categoryScrollView;

    /**
     * True while the language list is slid up, so that swapping languages knows it must slide the
     * list back down.
     */
    private Boolean isVisibleCategory = false;

    /**
     * Pairs of display name and language code, where order matters. Index 0 is Korean and the
     * default target. initView picks the source at StaticValue.language + 1, so only values from
     * -1 to 3 select an entry; for example, 3 selects index 4, English/"en".
     */
    private ArrayList<String[]> langList = new ArrayList<>();
    private TextToSpeech tts;

    /**
     * Code of the left (source) language, sent as the first argument of the translation call.
     */
    private String selectLanguage;
    private String translateLanguage;
    /**
     * Text last submitted for translation; the source speech button reads this text aloud.
     */
    private String ttsText;
    private PapagoDTO papagoDTO;

    /**
     * Source text whose translation is on screen. Text equal to it counts as already translated;
     * it is reset to "" when a language changes so that the same text can be sent again.
     */
    private String lastTTSText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_papago);
        // Binding must happen before any @BindView field is touched, including by the presenter's
        // start call.
        ButterKnife.bind(this);
        presenter = new PapagoPresenter(this);
        presenter.onStartPresenter();

        // Filled before initView, which reads entries 0 and StaticValue.language + 1.
        langList.add(new String[]{"Korean", "ko"});
        langList.add(new String[]{"中文(简体)", "zh-CN"});
        langList.add(new String[]{"中文(繁体)", "zh-TW"});
        langList.add(new String[]{"日本語", "ja"});
        langList.add(new String[]{"English", "en"});

        initView();

        isVisibleCategory = false;
    }

    @Override
    public void initView() {
        btnTransSpeech.setVisibility(View.VISIBLE);
        btnOriginSpeech.setVisibility(View.VISIBLE);
        etTranslate.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text, or text equal to the last translated source, hides the close button
                // and shows the idle colour; any other text marks the translate area as ready.
                if (etTranslate.getText().toString().equals("") || etTranslate.getText().toString().equals(lastTTSText)) {
                    btnCloseResult.setVisibility(View.INVISIBLE);
                    rlMoveTranslateView.setBackgroundColor(Color.parseColor("#95a0b0"));
                } else {
                    btnCloseResult.setVisibility(View.VISIBLE);
                    rlMoveTranslateView.setBackgroundColor(Color.parseColor("#5974ff"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etOrigin.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule for the origin field. It is refilled with the source text in
                // completePapagoTrans, so editing it afterwards marks the area as ready again.
                if (etOrigin.getText().toString().equals("") || etOrigin.getText().toString().equals(lastTTSText)) {
                    rlMoveTranslateView.setBackgroundColor(Color.parseColor("#95a0b0"));
                    btnCloseResult.setVisibility(View.INVISIBLE);
                } else {
                    btnCloseResult.setVisibility(View.VISIBLE);
                    rlMoveTranslateView.setBackgroundColor(Color.parseColor("#5974ff"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The result field is display only; it is filled by completePapagoTrans and cleared by a
        // swap.
        etTranslateResult.setEnabled(false);
        etTranslateResult.setFocusable(false);

        // Example: with StaticValue.language = 0 the left side becomes "中文(简体)"/"zh-CN" and the
        // right side "Korean"/"ko".
        btnLeftLanguage.setText(langList.get(StaticValue.language + 1)[0]);
        btnRightLanguage.setText(langList.get(0)[0]);
        selectLanguage = langList.get(StaticValue.language + 1)[1];
        translateLanguage = langList.get(0)[1];


        // Posting waits until layout has measured the list. Shifting it down by its own height
        // hides it, and AnimationHelper.upDown slides it in from there.
        categoryScrollView.post(new Runnable() {
            @Override
            public void run() {
                categoryScrollView.setTranslationY(categoryScrollView.getHeight());
            }
        });


        // The engine starts asynchronously, and the progress listener is only attached if start-up
        // succeeds.
        tts = new TextToSpeech(getApplicationContext(), (int status) -> {
            if (status == TextToSpeech.SUCCESS) {
                tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                    @Override
                    public void onStart(String utteranceId) {
                    }

                    @Override
                    public void onDone(String utteranceId) {
                        // Progress callbacks come on a worker thread, so resetting both speech
                        // buttons to the idle icon is posted to the UI thread, 100 ms later.
                        rlTransResultView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                btnOriginSpeech.setBackgroundResource(R.drawable.btn_listen);
                                btnTransSpeech.setBackgroundResource(R.drawable.btn_listen);
                            }
                        }, 100);
                    }

                    @Override
                    public void onError(String utteranceId) {

                    }
                });
            }
        });
    }

    @Override
    @OnClick(R.id.btn_close)
    public void onClickClose() {
        finish();
    }

    @Override
    @OnClick(R.id.btn_translate)
    public void onClickTranslate() {
        // When a result is shown, the source text lives in the origin field; otherwise it lives in
        // the translate input.
        ttsText = rlTransResultView.getVisibility() == View.VISIBLE ? etOrigin.getText().toString() : etTranslate.getText().toString();
        // Blank or unchanged text sends nothing; for example, pressing translate twice without
        // editing issues only one request.
        if (ttsText.trim().equals("") || ttsText.equals(lastTTSText)) {
            return;
        }
        // Reports the click with the tag "btn" before requesting the translation from
        // selectLanguage to translateLanguage.
        presenter.callSendPapagoClickAPI("btn");
        presenter.callPapagoTransAPI(selectLanguage, translateLanguage, ttsText);
        Utils.hideSoftKeyboard(this, btnTtranslate);
    }

    @Override
    @OnClick(R.id.btn_close_result)
    public void onClickCloseResult() {
        // Stops speech and clears lastTTSText only when a result is shown, so the same text can be
        // translated again.
        if (rlTransResultView.getVisibility() == View.VISIBLE) {
            tts.stop();
            lastTTSText = "";
            rlTransResultView.setVisibility(View.INVISIBLE);
            btnCloseResult.setVisibility(View.INVISIBLE);
            Utils.hideSoftKeyboard(this, btnCloseResult);
        }
        // The input is always cleared, which runs its watcher; the idle colour is then set
        // explicitly.
        etTranslate.setText("");
        rlMoveTranslateView.setBackgroundColor(Color.parseColor("#95a0b0"));
    }

    @Override
    @OnClick(R.id.btn_change)
    public void onClickChangeLanguage() {
        // Swaps labels and codes together so each button's text keeps matching its code.
        String leftLang = btnLeftLanguage.getText().toString();
        btnLeftLanguage.setText(btnRightLanguage.getText());
        btnRightLanguage.setText(leftLang);
        String changeLang = selectLanguage;
        selectLanguage = translateLanguage;
        translateLanguage = changeLang;
        // The hint always follows the source language.
        changeHintText(selectLanguage);

        // With a result shown, the old translation becomes the new input and is sent at once in
        // the reverse direction. For example, a ko→en result "Hello" is sent back as en→ko. This
        // path does not check lastTTSText.
        if (rlTransResultView.getVisibility() == View.VISIBLE) {
            etTranslate.setText(etTranslateResult.getText().toString());
            etTranslateResult.setText("");
            ttsText = etTranslate.getText().toString();
            presenter.callPapagoTransAPI(selectLanguage, translateLanguage, ttsText);
            Utils.hideSoftKeyboard(this, btnChange);
        }

        // Any open list is closed because its highlighted entry refers to the language that was
        // just swapped away.
        if (isVisibleCategory) {
            isVisibleCategory = false;
            AnimationHelper.get(this).upDown(false, categoryScrollView);
        }
        changeArrowVisible();
    }

    @Override
    @OnClick({R.id.btn_select_language_left, R.id.btn_select_language_right})
    public void onClickLanguage(View view) {
        switch (view.getId()) {
            case R.id.btn_select_language_left:
                // The left list opens only while the target is Korean. It is rebuilt from langList
                // on each open, and the current source is highlighted.
                if (translateLanguage.equals("ko")) {
                    Utils.hideSoftKeyboard(this, btnLeftLanguage);
                    llCategoryView.removeAllViews();
                    isVisibleCategory = true;
                    for (int i = 0; i < langList.size(); i++) {
                        RelativeLayout customTextView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.view_custom_textview, null);
                        TextView tv = (TextView) customTextView.findViewById(R.id.tv_custom);
                        tv.setText(langList.get(i)[0]);
                        tv.setTag(langList.get(i)[1]);
                        if (selectLanguage.equals(langList.get(i)[1]))
                            tv.setTextColor(0xFF5984FF);
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isVisibleCategory = false;
                                AnimationHelper.get(PapagoActivity.this).upDown(false, categoryScrollView);
                                btnLeftLanguage.setText(((TextView) v).getText().toString());
                                // The entry's tag holds the language code; its text holds the
                                // display name shown on the button.
                                selectLanguage = String.valueOf(v.getTag());
                                // Clearing this lets unchanged text be sent again with the new
                                // source language; the choice is also reported to the presenter.
                                lastTTSText = "";
                                changeHintText(selectLanguage);
                                changeArrowVisible();
                                presenter.callSendPapagoClickAPI(selectLanguage);
                            }
                        });
                        llCategoryView.addView(customTextView);
                    }
                    AnimationHelper.get(this).upDown(true, categoryScrollView);
                }
                break;
            case R.id.btn_select_language_right:
                // Mirror of the left case: the right list opens only while the source is Korean.
                // Picking a target leaves the hint alone because the hint follows the source.
                if (selectLanguage.equals("ko")) {
                    isVisibleCategory = true;
                    Utils.hideSoftKeyboard(this, btnRightLanguage);
                    llCategoryView.removeAllViews();
                    for (int i = 0; i < langList.size(); i++) {
                        RelativeLayout customTextView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.view_custom_textview, null);
                        TextView tv = (TextView) customTextView.findViewById(R.id.tv_custom);
                        tv.setText(langList.get(i)[0]);
                        tv.setTag(langList.get(i)[1]);
                        if (translateLanguage.equals(langList.get(i)[1]))
                            tv.setTextColor(0xFF5984FF);
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isVisibleCategory = false;
                                AnimationHelper.get(PapagoActivity.this).upDown(false, categoryScrollView);
                                btnRightLanguage.setText(((TextView) v).getText().toString());
                                translateLanguage = String.valueOf(v.getTag());
                                lastTTSText = "";
                                changeArrowVisible();
                            }
                        });
                        llCategoryView.addView(customTextView);
                    }
                    AnimationHelper.get(this).upDown(true, categoryScrollView);
                }
                break;
        }
    }

    @Override
    @OnClick({R.id.btn_speech_1, R.id.btn_speech_2})
    public void onClickSpeech(View view) {
        // Both buttons are reset and any speech is stopped first, so only one utterance plays and
        // only the pressed button shows the active icon.
        btnOriginSpeech.setBackgroundResource(R.drawable.btn_listen);
        btnTransSpeech.setBackgroundResource(R.drawable.btn_listen);
        tts.stop();

        switch (view.getId()) {
            case R.id.btn_speech_1:
                btnOriginSpeech.setBackgroundResource(R.drawable.btn_listen_ov);
                // Maps the source code to a Locale; a code outside these cases leaves the engine's
                // language unchanged.
                switch (selectLanguage) {
                    case "ko":
                        tts.setLanguage(Locale.KOREAN);
                        break;
                    case "en":
                        tts.setLanguage(Locale.ENGLISH);
                        break;
                    case "zh-CN":
                        tts.setLanguage(Locale.SIMPLIFIED_CHINESE);
                        break;
                    case "zh-TW":
                        tts.setLanguage(Locale.TRADITIONAL_CHINESE);
                        break;
                    case "ja":
                        tts.setLanguage(Locale.JAPANESE);
                        break;
                }
                break;
            case R.id.btn_speech_2:
                btnTransSpeech.setBackgroundResource(R.drawable.btn_listen_ov);
                // Same mapping applied to the target code for the result speech button.
                switch (translateLanguage) {
                    case "ko":
                        tts.setLanguage(Locale.KOREAN);
                        break;
                    case "en":
                        tts.setLanguage(Locale.ENGLISH);
                        break;
                    case "zh-CN":
                        tts.setLanguage(Locale.SIMPLIFIED_CHINESE);
                        break;
                    case "zh-TW":
                        tts.setLanguage(Locale.TRADITIONAL_CHINESE);
                        break;
                    case "ja":
                        tts.setLanguage(Locale.JAPANESE);
                        break;
                }
                break;
        }

        HashMap<String, String> params = new HashMap<String, String>();
        // The HashMap overload of speak only reports progress for utterances that carry an id;
        // without it onDone would never reset the buttons.
        params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, view.getId() == R.id.btn_speech_1 ? "source" : "target");
        // The source button speaks ttsText and the target button speaks the stored result.
        // QUEUE_FLUSH drops anything still queued.
        tts.speak(view.getId() == R.id.btn_speech_1 ? ttsText : papagoDTO.getTranslatedText(), TextToSpeech.QUEUE_FLUSH, params);
    }

    @Override
    public void completePapagoTrans(PapagoDTO papagoDTO) {
        // Kept so the target speech button can read the translated text later.
        this.papagoDTO = papagoDTO;
        rlTransResultView.setVisibility(View.VISIBLE);
        etTranslateResult.setText(this.papagoDTO.getTranslatedText());
        // Setting the origin text runs its watcher while lastTTSText still holds the old value, so
        // the ready colour is applied. The idle colour set after lastTTSText is updated overrides
        // it.
        etOrigin.setText(ttsText);
        btnCloseResult.setVisibility(View.VISIBLE);
        lastTTSText = ttsText;
        rlMoveTranslateView.setBackgroundColor(Color.parseColor("#95a0b0"));
    }

    @Override
    public void changeHintText(String select) {
        // Sets the input hint in the chosen source language; a code outside these cases keeps the
        // previous hint.
        switch (select) {
            case "ko":
                etTranslate.setHint("번역할 내용을 입력해주세요.");
                break;
            case "zh-CN":
                etTranslate.setHint("输入内容的翻译。");
                break;
            case "zh-TW":
                etTranslate.setHint("輸入內容的翻譯。");
                break;
            case "ja":
                etTranslate.setHint("翻訳する内容を入力します。");
                break;
            case "en":
                etTranslate.setHint("Enter contents to translate.");
                break;
        }
    }

    @Override
    public void changeArrowVisible() {
        // Compares display names against "Korean", so this depends on langList entry 0 keeping
        // that exact text.
        String leftLang = btnLeftLanguage.getText().toString();
        String rightLang = btnRightLanguage.getText().toString();
        // An arrow marks a side whose chooser can open. With left "English" and right "Korean",
        // only the left arrow shows, matching onClickLanguage. When both sides are Korean, both
        // get one.
        if (leftLang.equals("Korean")) {
            btnLeftLanguage.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightLang.equals("Korean") ? R.drawable.btn_arrow_language : 0, 0);
            btnRightLanguage.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_arrow_language, 0);
        } else {
            btnLeftLanguage.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_arrow_language, 0);
            btnRightLanguage.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        // tts is only set in initView, so the null check also covers a failed start-up. Speech is
        // stopped before the engine is released, and the field is cleared afterwards.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public Context getActivityContext() {
        // Gives the presenter the activity itself wherever it needs a Context.
        return this;
    }
}
