/*
 * Replaces the WebView's default script dialogs with Holo light AlertDialogs. Each callback builds
 * a dialog in which every way out resolves the JsResult, then returns true so the WebView waits
 * for that answer instead of showing its own dialog.
 */
package com.lordazo.subway.view.activity.webview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client shared by the story web screens. It answers the page's alert() and confirm()
 * with native dialogs built on the WebView's own context; the page waits until the user answers.
 */
public class CustomWebChormeClient extends WebChromeClient {

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        // The dialog is built on the WebView's context, so it appears in the window of the screen
        // that holds the page.
        new AlertDialog.Builder(view.getContext(), AlertDialog.THEME_HOLO_LIGHT)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Back or cancelling the dialog still confirms, so the page's alert() call
                        // is released either way.
                        result.confirm();
                    }
                })
                .show();
        // Returning true marks the alert as handled here; returning false would leave it to the
        // WebView's default handling.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        // This is the same dialog as the alert plus a Cancel button, and OK makes the page's
        // confirm() return true.
        new AlertDialog.Builder(view.getContext(), AlertDialog.THEME_HOLO_LIGHT)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel makes the page's confirm() return false.
                        result.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Dismissing without a choice counts as "no", so the page always gets an
                        // answer.
                        result.cancel();
                    }
                })
                .show();
        return true;
    }
}
