package com.lordazo.subway;

import com.lordazo.subway.view.activity.intro.IntroActivity;
import com.lordazo.subway.view.activity.intro.language.IntroLanguageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertNotNull;

public class StartupTest extends AppTest {
    @Test
    public void firstRunOpensLanguagePicker() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        IntroLanguageActivity language = follow(intro, IntroLanguageActivity.class);
        assertNotNull(language.findViewById(android.R.id.content));
    }
}
