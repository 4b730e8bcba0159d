/*
 * States what the edit screen and its presenter offer each other. The view exposes tag, share and
 * completion hooks, and the presenter sends an edited story.
 */
package com.lordazo.subway.view.activity.mypage.mystory.edit;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;
import com.lordazo.subway.model.dto.mystory.MyCordContentDTO;

public interface MyStoryEditContract {

    interface View extends BaseView {

        void onClickAddTag();
        void onClickShare();

        void completeEditMyStory();

    }

    interface Presenter extends BasePresenter {
        void callMyStoryEditAPI(MyCordContentDTO myCordContentDTO);
    }

}
