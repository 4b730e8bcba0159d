package com.lordazo.subway.view.activity.airportpickup;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;
import com.lordazo.subway.network.vo.AirportPickupPayInfo;

/**
 * Pickup order confirmation: the presenter inserts the reservation and the view gets the
 * server's reply.
 */
public interface AirportPickupResultContract {
    interface View extends BaseView {
        void completePickupReserveInsertAPI(AirportPickupPayInfo airportPickupPayInfo);
    }

    interface Presenter extends BasePresenter {
        /**
         * Seven texts, the five counts (three car sizes, passengers, bags), then nine texts, in
         * the order the repository sends them.
         */
        void callPickupReserveInsertAPI(String langCd, String posId, String depTs, String airCd, String arrTs, String airLineCd,
                                        String fltNo, int carSeatCnt, int babySeatCnt, int carGubun, int addKidYn, int bagCnt,
                                        String suppNm, String suppTelCntryCd, String suppTel, String suppRqst, String orderType,
                                        String meetingTs, String impUid, String resultUrl, String notiUrl);
    }
}
