package com.valmeza.pickerview.listener;

import android.view.View;

/**
 * Called once with the root of the custom picker layout, so the caller can find and wire its own
 * views (title, buttons).
 */
public interface CustomListener {
    void customLayout(View v);
}
