/*
 * The view owns the send action and shows the string-array reply; the presenter sends the report
 * to the server.
 */
package com.lordazo.subway.view.activity.report;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;

public interface ReportContract {

    interface View extends BaseView {
        void onClickSend();

        void completeSendReport(String[] data);
    }

    interface Presenter extends BasePresenter {
        void callSendReportAPI(String id, String errType, String errMemo, String mbrEmail);
    }
}
