package com.lordazo.subway.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Untitled, transparent dialog with a single progress spinner, shown while a request or a heavy
 * task runs. getLoadingDialog hands out one shared dialog per context, so the code that shows it
 * and the code that dismisses it reach the same instance.
 */
public class LoadingDialog extends Dialog {

    /**
     * Keys are held weakly, so a finished activity does not stay alive through this map. The
     * dialog is held weakly as well, because it keeps a reference to its own context.
     */
    private static final WeakHashMap<Context, WeakReference<LoadingDialog>> dialogs = new WeakHashMap<>();

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        FrameLayout content = new FrameLayout(context);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        content.addView(progressBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(content);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
    }

    /**
     * Returns the dialog shared by this context, creating it on first use or after the previous
     * one was let go. Returns null only when there is no context.
     */
    public static synchronized LoadingDialog getLoadingDialog(Context context) {
        if (context == null) {
            return null;
        }
        WeakReference<LoadingDialog> ref = dialogs.get(context);
        LoadingDialog dialog = ref == null ? null : ref.get();
        if (dialog == null) {
            dialog = new LoadingDialog(context);
            dialogs.put(context, new WeakReference<>(dialog));
        }
        return dialog;
    }
}
