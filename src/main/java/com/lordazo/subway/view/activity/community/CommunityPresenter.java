/*
 * Passes screen requests on to a CommunityRepository and sends its callbacks back to the view.
 * Result code 8004 tags the community list and 8005 the new-talk list; the same codes pick the
 * view method on success and on failure.
 */
package com.lordazo.subway.view.activity.community;

import com.lordazo.subway.model.repository.community.CommunityRepository;
import com.lordazo.subway.network.CommonNetworkCallback;
import com.lordazo.subway.network.vo.CommunityInfo;
import com.lordazo.subway.network.vo.NewTalkInfo;

public class CommunityPresenter implements CommunityContract.Presenter, CommonNetworkCallback {

    private CommunityContract.View communityView;

    /**
     * Null until onStartPresenter runs, so the call* methods must not be used before it.
     */
    private CommunityRepository communityRepository;

    public CommunityPresenter(CommunityContract.View communityView) {
        this.communityView = communityView;
    }

    @Override
    public void onCancel(int resultCode) {

    }

    @Override
    public void onSuccess(Object object, int resultCode) {
        // Codes other than 8004 and 8005 are ignored. Each result is cast to the type that matches
        // its request.
        switch (resultCode) {
            case 8004:
                communityView.completeCommunityListAPI((CommunityInfo)object);
                break;
            case 8005:
                communityView.completeNewTalkListAPI((NewTalkInfo)object);
                break;
        }
    }

    @Override
    public void onFailed(int resultCode) {
        // Failure sends null to the same view method, so the view's null checks decide what
        // happens on error.
        switch (resultCode) {
            case 8004:
                communityView.completeCommunityListAPI(null);
                break;
            case 8005:
                communityView.completeNewTalkListAPI(null);
                break;
        }
    }

    @Override
    public void callGetCommunityListAPI(int page, int totalCnt) {
        communityRepository.callCommunityMainAPI(8004, page, totalCnt);
    }

    @Override
    public void callGetNewTalkListAPI(int tipId) {
        communityRepository.callGetNewTalkListAPI(8005, tipId);
    }

    @Override
    public void onStartPresenter() {
        // Needs the view's context, so it must run after the view can return one;
        // CommunityActivity calls it from onCreate.
        communityRepository = new CommunityRepository(communityView.getActivityContext());
        communityRepository.setCallback(this);
    }
}
