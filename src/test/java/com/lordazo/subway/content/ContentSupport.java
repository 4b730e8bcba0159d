package com.lordazo.subway.content;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.lordazo.subway.AppTest;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.view.activity.main.MainActivity;
import com.lordazo.subway.view.activity.webview.MyStoryWebActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/** What the content tests share: signing in as a user does, the device's photos, and reading the pages a WebView was given. */
public abstract class ContentSupport extends AppTest {

    /** The app started to its main screen, signed out as a new user, nothing else pending. */
    protected MainActivity openApp() {
        imagesFromStandIn();
        MainActivity main = startApp();
        // screens the start opens besides the main one (tutorial, ad pop-up ...) are not under test here
        long quiet = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < quiet) {
            shadowOf(Looper.getMainLooper()).idle();
            if (shadowOf(main).getNextStartedActivity() != null) quiet = System.currentTimeMillis() + 1000;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return main;
    }

    /**
     * Every host the app names resolves to the stand-in, as the deployment's name service maps them;
     * here for the images Glide fetches.
     */
    private void imagesFromStandIn() {
        Glide.tearDown();
        Glide.get(RuntimeEnvironment.getApplication()).getRegistry().prepend(GlideUrl.class, InputStream.class,
                new ModelLoaderFactory<GlideUrl, InputStream>() {
                    @Override
                    public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
                        return new ModelLoader<GlideUrl, InputStream>() {
                            @Override
                            public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) {
                                String local = url.toStringUrl().replaceFirst("^https?://[^/]+", server.getBaseUrl());
                                return new LoadData<>(url, new HttpUrlFetcher(new GlideUrl(local), 5000));
                            }

                            @Override
                            public boolean handles(GlideUrl url) {
                                return true;
                            }
                        };
                    }

                    @Override
                    public void teardown() {
                    }
                });
    }

    /** The third tab of the main screen, which is the story page in the first phase's menus. */
    protected MyStoryWebActivity storyTab() {
        MainActivity main = openApp();
        StaticValue.isPhase2 = false;
        click(main.findViewById(R.id.lin_tap_3));
        return follow(main, MyStoryWebActivity.class);
    }

    /** The next screen (or outside intent) the app started, after from did something. */
    protected Intent next(Activity from) {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The message of the latest dialog, null when none has shown. */
    protected static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView t = d == null ? null : (TextView) d.findViewById(R.id.tv_content);
        return t == null ? null : t.getText().toString();
    }

    /** The text of the latest dialog's message and its "yes" button pressed. */
    protected String answerDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        String text = ((TextView) d.findViewById(R.id.tv_content)).getText().toString();
        click(d.findViewById(R.id.btn_yes));
        return text;
    }

    // ---------------------------------------------------------------- web pages

    /** The page the WebView was last told to load, fetched from the stand-in with the headers the app gave. */
    protected String page(WebView web) throws Exception {
        return fetch(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastAdditionalHttpHeaders());
    }

    /**
     * GET of a URL of any host at the stand-in server (as the app's address setting maps them), with
     * the WebViews' cookies, which it keeps as a WebView does.
     */
    protected String fetch(String url, Map<String, String> headers) throws Exception {
        URL u = new URL(url);
        URL local = new URL(server.getBaseUrl() + u.getFile());
        HttpURLConnection c = (HttpURLConnection) local.openConnection();
        if (headers != null) for (Map.Entry<String, String> h : headers.entrySet()) c.setRequestProperty(h.getKey(), h.getValue());
        String cookies = CookieManager.getInstance().getCookie(server.getBaseUrl());
        if (cookies != null) c.setRequestProperty("Cookie", cookies);
        int status = c.getResponseCode();
        for (Map.Entry<String, List<String>> h : c.getHeaderFields().entrySet()) {
            if ("Set-Cookie".equalsIgnoreCase(h.getKey())) for (String cookie : h.getValue()) CookieManager.getInstance().setCookie(server.getBaseUrl(), cookie);
        }
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** The href of the page's link with that class (or of the first link when cls is null). */
    protected static String link(String html, String cls) {
        Matcher m = Pattern.compile("<a " + (cls == null ? "" : "class=\"" + cls + "\" ") + "href=\"([^\"]*)\"").matcher(html);
        if (!m.find()) throw new AssertionError("no link " + cls + " in " + html);
        return m.group(1).replace("&amp;", "&");
    }

    /**
     * A tap on a link of the page: the WebView offers the URL to the app's client; what the app leaves
     * to the WebView is loaded and followed through a refresh to where the page sends it. Returns the
     * last page loaded (null when the app took the URL).
     */
    protected String tap(WebView web, String url) throws Exception {
        if (shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url)) return null;
        web.loadUrl(url);
        String html = fetch(url, null);
        Matcher refresh = Pattern.compile("http-equiv=\"refresh\" content=\"0;url=([^\"]*)\"").matcher(html);
        return refresh.find() ? tap(web, refresh.group(1).replace("&amp;", "&")) : html;
    }
}
