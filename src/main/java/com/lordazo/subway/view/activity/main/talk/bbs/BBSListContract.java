/*
 * Pairs the board-list view, which shows loaded pages and handles go-top and write clicks, with a
 * presenter that requests pages of posts.
 */
package com.lordazo.subway.view.activity.main.talk.bbs;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;
import com.lordazo.subway.model.dto.bbs.BBSListDTO;

public interface BBSListContract {
    interface View extends BaseView {
        void refreshListView(BBSListDTO bbsList);

        void onClickGoTop();

        void onClickGoUpload();
    }

    interface Presenter extends BasePresenter {
        void callBBSItemListAPI();
    }
}
