/*
 * Stand-in for com.shadow.lib.Shadow, an overlay SDK that no registry serves and that has no public
 * library. Plain stand-in: it shows nothing. MainActivity asks it for a web view, a disclaimer and a
 * banner over the given activity; here those calls do nothing visible and leave the activity as is.
 */
package com.shadow.lib;

import android.app.Activity;

public class Shadow {

    private static final Shadow INSTANCE = new Shadow();

    private Shadow() {
    }

    public static Shadow sharedInstance() {
        return INSTANCE;
    }

    public void showWebView(Activity activity) {
        // nothing to show: no overlay content exists for this stand-in
    }

    public void showDisclaimer(Activity activity) {
        // nothing to show: no overlay content exists for this stand-in
    }

    public void showBanner(Activity activity) {
        // nothing to show: no overlay content exists for this stand-in
    }
}
