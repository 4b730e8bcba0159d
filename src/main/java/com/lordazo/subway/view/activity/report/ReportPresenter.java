/*
 * Passes reports from the view to its repository under request code 1000, and returns a success
 * callback with that code to the view as a string array. onStartPresenter must run first, since it
 * creates the repository and registers this presenter as its callback.
 */
package com.lordazo.subway.view.activity.report;

import com.lordazo.subway.model.repository.report.ReportRepository;
import com.lordazo.subway.network.CommonNetworkCallback;

public class ReportPresenter implements ReportContract.Presenter, CommonNetworkCallback {

    private ReportContract.View view;
    private ReportRepository repository;

    public ReportPresenter(ReportContract.View view) {
        this.view = view;
    }

    @Override
    public void onStartPresenter() {
        repository = new ReportRepository(view.getActivityContext());
        repository.setCallback(this);
    }

    @Override
    public void onSuccess(Object data, int requestCode) {
        switch (requestCode) {
            case 1000:
                view.completeSendReport((String[]) data);
                break;
        }
    }

    @Override
    public void callSendReportAPI(String prvdCode, String errType, String errMemo, String mbrEmail) {
        repository.callSendReportAPI(prvdCode, errType, errMemo, mbrEmail, 1000);
    }

    /**
     * A failed send makes no call back to the view, so the screen stays as it is.
     */
    @Override
    public void onFailed(int requestCode) {

    }

    @Override
    public void onCancel(int requestCode) {

    }
}
