/*
 * Defines the calls between the community screen and its presenter in both directions.
 */
package com.lordazo.subway.view.activity.community;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;
import com.lordazo.subway.network.vo.CommunityInfo;
import com.lordazo.subway.network.vo.NewTalkInfo;

public class CommunityContract {
    interface View extends BaseView {
        /**
         * Called with null when the request fails.
         */
        void completeCommunityListAPI(CommunityInfo communityInfo);
        void completeNewTalkListAPI(NewTalkInfo newTalkInfo);
    }

    interface Presenter extends BasePresenter {
        void callGetCommunityListAPI(int page, int totalCnt);
        /**
         * The value passed in is the one CommunityActivity reads from PreferenceUtil.getNewTalk().
         */
        void callGetNewTalkListAPI(int tipId);
    }
}
