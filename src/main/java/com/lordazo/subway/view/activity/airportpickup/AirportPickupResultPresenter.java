/*
 * Connects the pickup result screen to its repository: it forwards a reservation request and hands
 * the matching success result back to the view. onStartPresenter must run first, because it
 * creates the repository and registers this presenter as its callback. callPickupReserveInsertAPI
 * then dereferences that repository. Requests are tagged with code 420, and onSuccess routes on
 * that same code.
 */
package com.lordazo.subway.view.activity.airportpickup;

import com.lordazo.subway.model.repository.airportLimousine.AirportPickUpResultRepository;
import com.lordazo.subway.network.CommonNetworkCallback;
import com.lordazo.subway.network.vo.AirportPickupPayInfo;

public class AirportPickupResultPresenter implements AirportPickupResultContract.Presenter, CommonNetworkCallback {

    private AirportPickupResultContract.View view;
    private AirportPickUpResultRepository repository;

    public AirportPickupResultPresenter(AirportPickupResultContract.View view) {
        this.view = view;
    }

    @Override
    public void onStartPresenter() {
        // Built here rather than in the constructor, from the view's context, so the view must be
        // able to supply a context when this runs.
        repository = new AirportPickUpResultRepository(view.getActivityContext());
        repository.setCallback(this);
    }

    @Override
    public void onSuccess(Object callbackObj, int requestCode) {
        // Only code 420 reaches the view; results under any other code are dropped. The object is
        // cast to AirportPickupPayInfo without a check.
        switch (requestCode) {
            case 420:
                view.completePickupReserveInsertAPI((AirportPickupPayInfo) callbackObj);
                break;
        }
    }

    /**
     * Cancellation and failure are not passed on, so the view gets no callback when the
     * reservation request does not succeed.
     */
    @Override
    public void onCancel(int respCode) {

    }

    @Override
    public void onFailed(int respCode) {
    }

    @Override
    public void callPickupReserveInsertAPI(String langCd, String posId,
                                           String depTs, /*출발일시*/
                                           String airCd,
                                           String arrTs,
                                           String airLineCd,
                                           String fltNo,
                                           int carSeatCnt, int babySeatCnt, /*카시트*/
                                           int carGubun, /*차량순위*/
                                           int addKidYn, /*아동추가유무*/
                                           int bagCnt,
                                           String suppNm, /*성명*/
                                           String suppTelCntryCd, /*휴대폰국제번호*/
                                           String suppTel, /*휴대폰번호*/
                                           String suppRqst, /*요청사항*/
                                           String orderType,
                                           String meetingTs, /*픽업.ts*/
                                           String impUid,
                                           String resultUrl, /*결과페이지 url */
                                           String notiUrl /*결제 알림 url */
    ) {
        // Arguments keep the interface's order. The trailing 420 is the request code the callback
        // echoes back to onSuccess.
        repository.callPickupReserveInsertAPI(langCd,
                posId,
                depTs,
                airCd,
                arrTs,
                airLineCd,
                fltNo,
                carSeatCnt,
                babySeatCnt,
                carGubun,
                addKidYn,
                bagCnt,
                suppNm,
                suppTelCntryCd,
                suppTel,
                suppRqst,
                orderType,
                meetingTs,
                impUid,
                resultUrl,
                notiUrl,
                420
        );
    }
}
