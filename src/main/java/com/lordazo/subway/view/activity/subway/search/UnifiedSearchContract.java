/*
 * Declares the calls between the unified search screen and its presenter. The presenter sends
 * recommendation-list and keyword-logging requests, each marked with a requestTag, and results
 * come back to the view through the two refresh methods. Each request has a short overload and a
 * long one, and the long ones take every field, paging included, as a String.
 */
package com.lordazo.subway.view.activity.subway.search;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;
import com.lordazo.subway.network.vo.SearchHotPlaceListInfo;
import com.lordazo.subway.network.vo.SearchInfo;

/**
 * Unified search: recommendation ranks and hot place lists, plus keyword logging. The second
 * argument of each refresh is the slot the result belongs to.
 */
public interface UnifiedSearchContract {
    /**
     * Both refresh methods pair a reply with the slot it fills, so several requests can be in
     * flight for different slots at once.
     */
    interface View extends BaseView {
        /**
         * info is null when the request failed.
         */
        void refreshRecommandRankView(SearchInfo info, int position);

        /**
         * Unlike the rank refresh, nothing here states that info may be null.
         */
        void refreshHotPlaceListView(SearchHotPlaceListInfo info, int position);
    }

    interface Presenter extends BasePresenter {
        /**
         * The short form takes only cellIs and the language besides the tag; the parameter name is
         * used as it stands.
         */
        void callSearchRecommandList(String cellIs, String lang, int requestTag);

        /**
         * page, size and searchCnt are Strings like the other fields, so callers convert numbers
         * before calling. requestTag is last here as in every overload.
         */
        void callSearchRecommandList(String pin, String lang, String keyword, String stationId, String subwayId, String startTime,
                                     String endTime, String stationName, String tabType, String page, String size, String searchCnt,
                                     String mediaCode, String cellId, String osCode, String appVer, String deviceId, String memberId,
                                     String lineId, String requestId, String usageLocation, int requestTag);

        /**
         * The short keyword log sends only the search context: keyword, cell, station, tab and
         * media code.
         */
        void callSearchInsertKeyword(String pin, String lang, String keyword, String cellId, String stationId, String tabType,
                                     String mediaCode, String osCode, int requestTag);

        /**
         * The long form adds appVer, deviceId, memberId, serverTime and usageLocation. appVer
         * comes before osCode here, unlike the short form's order, so positional String arguments
         * are easy to swap by mistake.
         */
        void callSearchInsertKeyword(String pin, String lang, String keyword, String cellId, String stationId, String tabType,
                                     String mediaCode, String appVer, String osCode, String deviceId, String memberId,
                                     String serverTime, String usageLocation, int requestTag);
    }
}
