package com.lordazo.subway;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordazo.subway.startup.StartupBase;
import com.lordazo.subway.view.activity.intro.IntroActivity;
import com.lordazo.subway.view.activity.intro.language.IntroLanguageActivity;
import com.lordazo.subway.view.activity.intro.tutorial.TutorialActivity;
import com.lordazo.subway.view.activity.main.MainActivity;
import com.lordazo.subway.view.dialog.AdDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start run (README "Start"), the host's part only: with the stand-in server running it starts the
 * launcher on a new device and goes through the first run as a user does (picks English, swipes the
 * tutorial) to the main screen and the pop-ups it brings, writing a PNG of each screen reached to
 * target/screens/ and a line for each. Its name does not end in Test, so `mvn test` leaves it out.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRun extends StartupBase {
    private final File dir = new File("target/screens");
    private int shots;

    @Test
    public void start() throws Exception {
        dir.mkdirs();
        for (File old : dir.listFiles()) old.delete();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        shot("intro", intro.getWindow().getDecorView());

        IntroLanguageActivity language = follow(intro, IntroLanguageActivity.class);
        shot("language", language.getWindow().getDecorView());
        click(language, R.id.lang_sel_en);

        MainActivity main = follow(language, MainActivity.class);
        TutorialActivity tutorial = follow(main, TutorialActivity.class);
        for (int page = 1; !tutorial.isFinishing(); page++) {
            shot("tutorial-" + page, tutorial.getWindow().getDecorView());
            swipeLeft(tutorial.findViewById(R.id.iv_tutorial));
        }
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
                shadowOf(tutorial).getResultCode(), shadowOf(tutorial).getResultIntent());

        idle(1000); // the notice is asked for a second after the tutorial
        AlertDialog notice = waitForNotice();
        TextView temp = main.findViewById(R.id.tv_temp);
        waitFor(() -> temp.length() > 0);
        shot("main", main.getWindow().getDecorView());
        shot("notice", notice.getWindow().getDecorView());

        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // "Cancel": read, go on to today's ad
        AdDialog ad = follow(main, AdDialog.class);
        waitFor(() -> ((ImageView) ad.findViewById(R.id.iv_ad_body)).getDrawable() != null);
        shot("ad", ad.getWindow().getDecorView());
    }

    private void shot(String name, View view) throws Exception {
        idle(0);
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(dir, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + shots + ": " + name + " -> " + file.getPath());
    }
}
