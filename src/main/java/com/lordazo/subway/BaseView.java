package com.lordazo.subway;

import android.content.Context;

/**
 * Root of every *Contract.View. Presenters ask the view for its context to build repositories.
 * Kept free of Activity-only methods, since adapters and fragments implement it as well.
 */
public interface BaseView {
    void initView();

    Context getActivityContext();

    void onClickClose();
}
