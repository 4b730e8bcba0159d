package com.lordazo.subway.model.repository;

import android.content.Context;

import com.lordazo.subway.network.CommonNetworkCallback;
import com.lordazo.subway.view.dialog.LoadingDialog;

/**
 * Base of every repository. Holds the callback that network results are reported to (with the
 * task id of the request) and shows or hides the shared loading dialog of the caller's context
 * around a request.
 */
public class BaseRepository {
    protected CommonNetworkCallback callback;

    public BaseRepository() {
    }

    public void setCallback(CommonNetworkCallback callback) {
        this.callback = callback;
    }

    /**
     * Shows the context's loading dialog unless it is already up.
     */
    protected void showLoading(Context context) {
        LoadingDialog dialog = LoadingDialog.getLoadingDialog(context);
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Hides the context's loading dialog if it is up.
     */
    protected void dismissLoading(Context context) {
        LoadingDialog dialog = LoadingDialog.getLoadingDialog(context);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
