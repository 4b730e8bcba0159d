/*
 * Forwards search requests from the view to a repository and turns the repository's callbacks back
 * into view refreshes. onStartPresenter must run before any call method, because it builds the
 * repository from the view's context and registers this presenter as its callback. Until then the
 * repository field is null. Results are routed by request tag: 6001, 6002 and 6003 refresh the
 * recommended-rank view in slots 0, 1 and 2, and 6004 refreshes the hot-place list in slot 3.
 */
package com.lordazo.subway.view.activity.subway.search;

import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.repository.search.UnifiedSearchRepository;
import com.lordazo.subway.network.CommonNetworkCallback;
import com.lordazo.subway.network.vo.SearchHotPlaceListInfo;
import com.lordazo.subway.network.vo.SearchInfo;
import com.lordazo.subway.util.etc.LogUtil;

public class UnifiedSearchPresenter implements UnifiedSearchContract.Presenter, CommonNetworkCallback {

    private UnifiedSearchContract.View view;
    private UnifiedSearchRepository repository;

    public UnifiedSearchPresenter(UnifiedSearchContract.View view) {
        this.view = view;
    }

    @Override
    public void onStartPresenter() {
        // The repository needs the view's activity context, so it can only be built once the view
        // exists.
        this.repository = new UnifiedSearchRepository(view.getActivityContext());
        // Without this registration the repository has nowhere to deliver results, and onSuccess
        // and onFailed would never run.
        repository.setCallback(this);
    }

    @Override
    public void callSearchRecommandList(String cellIs, String lang, int requestTag) {
        this.repository.callSearchRecommandList(cellIs,lang,requestTag);
    }

    @Override
    public void callSearchRecommandList(String pin, String lang, String keyword, String stationId, String subwayId, String startTime, String endTime, String stationName, String tabType, String page, String size, String searchCnt, String mediaCode, String cellId, String osCode, String appVer, String deviceId, String memberId, String lineId, String requestId, String usageLocation, int requestTag) {
        // The memberId argument is ignored. The stored user member id is sent in its place, in the
        // same position.
        String memberIds = StaticValue.user_memberId;
         repository.callSearchRecommandList( pin,  lang,  keyword,  stationId,  subwayId,  startTime,  endTime,  stationName,  tabType,  page,  size,  searchCnt,  mediaCode,  cellId,  osCode,  appVer,  deviceId,  memberIds,  lineId,  requestId,  usageLocation, requestTag);
    }

    @Override
    public void callSearchInsertKeyword(String pin, String lang, String keyword, String cellId, String stationId, String tabType, String mediaCode, String osCode, int requestTag) {
         repository.callSearchInsertKeyword( pin,  lang,  keyword,  cellId,  stationId,  tabType,  mediaCode,  osCode,  requestTag);
    }

    @Override
    public void callSearchInsertKeyword(String pin, String lang, String keyword, String cellId, String stationId, String tabType, String mediaCode, String appVer, String osCode, String deviceId, String memberId, String serverTime, String usageLocation, int requestTag) {
         repository.callSearchInsertKeyword( pin,  lang,  keyword,  cellId,  stationId,  tabType,  mediaCode,  appVer, osCode,  deviceId,  memberId,  serverTime,  usageLocation,  requestTag);
    }

    public void callUnifiedSearchList(String pin, String lang, String stationKeyword, String startTime, String endTime, String stationName, int requestTag) {
        this.repository.callUnifiedSearchList(pin, lang, stationKeyword, startTime, endTime, stationName, requestTag);
    }

    @Override
    public void onSuccess(Object resultObj, int requestTag) {
        // Every callback tag is logged before dispatch, including tags that the switch ignores.
        LogUtil.d(""+requestTag);
        switch (requestTag) {
            case 6001:
                // The result is cast without a check, so a tag-6001 response must carry a
                // SearchInfo.
                view.refreshRecommandRankView((SearchInfo)resultObj, 0);
                break;
            case 6002:
                view.refreshRecommandRankView((SearchInfo)resultObj, 1);
                break;
            case 6003:
                view.refreshRecommandRankView((SearchInfo)resultObj, 2);
                break;
            case 6004:
                view.refreshHotPlaceListView((SearchHotPlaceListInfo)resultObj, 3);
                break;
            // Tags outside 6001–6004 leave the view untouched.
            default:
                break;
        }
    }

    @Override
    public void onFailed(int requestTag) {
        // On failure each tag goes to the same slot it would on success, but with null data. The
        // view must accept null, for example to clear a list.
        LogUtil.d(""+requestTag);
        switch (requestTag) {
            case 6001:
                view.refreshRecommandRankView(null, 0);
                break;
            case 6002:
                view.refreshRecommandRankView(null, 1);
                break;
            case 6003:
                view.refreshRecommandRankView(null, 2);
                break;
            case 6004:
                view.refreshHotPlaceListView(null, 3);
                break;
            default:
                break;
        }
    }

    /**
     * A cancelled request changes nothing in the view.
     */
    @Override
    public void onCancel(int requestTag) {

    }
}
