/*
 * Shows one pickup reservation and lets the user cancel it. onCreate reads the reservation number
 * from the intent and asks ReservationDetailPresenter for the detail. The presenter then calls
 * completeReservationDetail, which caches the record and fills every label through initView. The
 * cancel button opens a confirmation dialog, whose OK action goes back through the presenter as
 * either a state update or a refund. When the presenter reports the result in
 * completeReservationResult, the screen reopens the reservation list and closes itself.
 */
package com.lordazo.subway.view.activity.mypage.pickup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.repository.mypage.pickup.ReservationRepository;
import com.lordazo.subway.network.CommonNetworkCallback;
import com.lordazo.subway.network.vo.BaseResponseInfo;
import com.lordazo.subway.network.vo.PickupReservationDetailInfo;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.view.dialog.DialogFactory;

public class ReservationDetailActivity extends Activity implements  ReservationDetailContract.View, CommonNetworkCallback {

    @BindView(R.id.btBack)
    Button btBack;
    @BindView(R.id.tv_picup_time)
    TextView tv_picup_time;

    @BindView(R.id.tv_pick_up_airport)
    TextView tv_pick_up_airport;

    @BindView(R.id.tv_destarea)
    TextView tv_destarea;

    @BindView(R.id.tv_fltNumber)
    TextView tv_fltNumber;

    @BindView(R.id.tv_CarQty)
    TextView tv_CarQty;

    @BindView(R.id.tv_pob)
    TextView tv_pob;

    @BindView(R.id.tv_bagCount)
    TextView tv_bagCount;

    @BindView(R.id.tv_langSvc)
    TextView tv_langSvc;

    @BindView(R.id.tv_carInfo)
    TextView tv_carInfo;

    @BindView(R.id.tv_driverInfo)
    TextView tv_driverInfo;

    @BindView(R.id.tv_bNm)
    TextView tv_bNm;

    @BindView(R.id.tv_bTellNo)
    TextView tv_bTellNo;

    @BindView(R.id.tv_accTellNo)
    TextView tv_accTellNo;

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    @BindView(R.id.tv_reservation_subtitle_description)
    TextView tv_reservation_subtitle_description;

    @BindView(R.id.tv_title_picupdate)
    TextView tv_title_picupdate;

    @BindView(R.id.tv_title_pob)
    TextView tv_title_pob;

    @BindView(R.id.tv_title_carInfo)
    TextView tv_title_carInfo;

    @BindView(R.id.tv_title_driverInfo)
    TextView tv_title_driverInfo;

    @BindView(R.id.tv_accTellNo_title)
    TextView tv_accTellNo_title;

    @BindView(R.id.tv_picup_date)
    TextView tv_picup_date;

    @BindView(R.id.tv_title_cancel)
    TextView tv_title_cancel;

    @BindView(R.id.bt_list_back)
    Button bt_list_back;

    @BindView(R.id.bt_reservation_cancel)
    Button bt_reservation_cancel;

    @BindView(R.id.rl_cancel_info)
    RelativeLayout rl_cancel_info;

    private ReservationRepository repository;
    /**
     * The reservation record being shown. It stays null until completeReservationDetail runs, so
     * code reached from a click has to check it first.
     */
    private PickupReservationDetailInfo.Body.ReservationDetail reservationLists;
    private ReservationDetailPresenter presenter;
    private String rsvtNo;
    private String carinfo;
    private String driverInfo;

    /**
     * The factory is built while the field is initialised, with this activity as its argument,
     * before onCreate runs.
     */
    private DialogFactory dialogFactory = new DialogFactory(this);
    /**
     * Keeps the cancel confirmation dialog so that completeReservationResult can dismiss it after
     * the server answers.
     */
    private Dialog dialog;
    private String str_carq;
    private String date;
    /**
     * Starts empty so the time label gets a non-null string even if it were drawn before a detail
     * arrives.
     */
    private String time="";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_detail);
        // Binding has to come before the presenter is created, because the result callbacks write
        // into the bound views.
        ButterKnife.bind(this);
        rsvtNo=getIntent().getStringExtra("RsvtNo");
        presenter = new ReservationDetailPresenter(this);
        // onStartPresenter builds the repository, so it must run before callReservationDetail,
        // which uses it.
        presenter.onStartPresenter();
        presenter.callReservationDetail(rsvtNo);
    }


    /**
     * Expects reservationLists, date and time to have been set by completeReservationDetail, and
     * reads the record without null checks.
     */
    @Override
    public void initView() {

        // Each state code picks one subtitle string. The case of the code is ignored, so "p"
        // matches the same as "P". A code outside P, F, S, Y, N and R leaves the subtitle as it
        // was in the layout.
        if(reservationLists.getState().equalsIgnoreCase("P") ){
            tv_reservation_subtitle_description.setText(R.string.airport_pickup_price_state_request);
        }else if(reservationLists.getState().equalsIgnoreCase("F") ){
            tv_reservation_subtitle_description.setText(R.string.airport_pickup_price_state_fail);
        }else if(reservationLists.getState().equalsIgnoreCase("S") ){
            tv_reservation_subtitle_description.setText(R.string.airport_pickup_price_state_success);
        }else if(reservationLists.getState().equalsIgnoreCase("Y") ){ // 확약완료
            tv_reservation_subtitle_description.setText(R.string.airport_pickup_price_state_confirmation);
        }else if(reservationLists.getState().equalsIgnoreCase("N") ){
            tv_reservation_subtitle_description.setText(R.string.airport_pickup_price_state_cancel);
        }else if(reservationLists.getState().equalsIgnoreCase("R") ){
            // The R state is the only one shown as literal text rather than a string resource.
            tv_reservation_subtitle_description.setText("예약 접수R");
        }

        tv_picup_date.setText(date);
        tv_picup_time.setText(time);

        // When pickUpUse is "IN", the terminal goes in the airport label and the destination goes
        // in the destination label. Any other value swaps the two labels. In both branches, a
        // terminal other than T1 or T2 falls back to the third airport string.
        if(reservationLists.getPickUpUse().equals("IN")){ // 픽업콜
            if (reservationLists.getPickUpAirPort().equals("T1")) {
                tv_pick_up_airport.setText(R.string.airport_pickup_air_1);
            } else if (reservationLists.getPickUpAirPort().equals("T2")) {
                tv_pick_up_airport.setText(R.string.airport_pickup_air_2);
            } else {
                tv_pick_up_airport.setText(R.string.airport_pickup_air_3);
            }

            // The byte length is used only as an emptiness test. Any non-empty destArea prefixes a
            // zone line, and an empty one shows the address alone.
            if (reservationLists.getDestArea().getBytes().length > 0) { //if destarea is not empty
                if (reservationLists.getDestArea().equalsIgnoreCase("ETC")) {
                    tv_destarea.setText(getString(R.string.airport_pickup_air_destination_etc) + "\n" + reservationLists.getDestAddr());
                } else {
                    // For example, destArea "A" with address X gives the two lines "A Zone" and X.
                    // The value "ETC", in any case, uses the localized destination-etc label
                    // instead.
                    tv_destarea.setText(reservationLists.getDestArea() + " Zone" + "\n" + reservationLists.getDestAddr());
                }
            } else {
                tv_destarea.setText(reservationLists.getDestAddr());
            }
        }else{ //픽엽딜
            if (reservationLists.getPickUpAirPort().equals("T1")) {
                tv_destarea.setText(R.string.airport_pickup_air_1);
            } else if (reservationLists.getPickUpAirPort().equals("T2")) {
                tv_destarea.setText(R.string.airport_pickup_air_2);
            } else {
                tv_destarea.setText(R.string.airport_pickup_air_3);
            }

            if (reservationLists.getDestArea().getBytes().length > 0) {//if destarea is not empty
                if (reservationLists.getDestArea().equalsIgnoreCase("ETC")) {
                    tv_pick_up_airport.setText(getString(R.string.airport_pickup_air_destination_etc) + "\n" + reservationLists.getDestAddr());
                } else {
                    tv_pick_up_airport.setText(reservationLists.getDestArea() + " Zone" + "\n" + reservationLists.getDestAddr());
                }
            } else {
                tv_pick_up_airport.setText(reservationLists.getDestAddr());
            }
        }
        tv_fltNumber.setText(reservationLists.getFltNumber());
        tv_pob.setText(reservationLists.getPob() + getString(R.string.airport_pickup_reservation_result_human_set));
        tv_bagCount.setText(reservationLists.getBagCount() + getString(R.string.airport_pickup_reservation_result_bag_set));
        tv_langSvc.setText(Utils.getLangquageChange(reservationLists.getLangSvc()));

        // Rebuilt from scratch on every call. Each vehicle type with a non-zero count adds its
        // label, a comma, the count and another comma.
        str_carq="";
        if(reservationLists.getMcarQty()!=0){
            str_carq += getString(R.string.airport_pickup_air_car1) + "," + reservationLists.getMcarQty() + "," ;
        }

        if(reservationLists.getDcarQty()!=0){
            str_carq += getString(R.string.airport_pickup_air_car2) +"," + reservationLists.getDcarQty()+ "," ;
        }

        if(reservationLists.getLcarQty()!=0){
            str_carq += getString(R.string.airport_pickup_air_car3) + "," + reservationLists.getLcarQty()+ ",";
        }
        // Removes the final comma. For example, counts of 2, 0 and 1 produce "<car1 label>,2,<car3
        // label>,1". When all three counts are 0 the string stays empty.
        if(str_carq.length() > 0){
            str_carq = str_carq.substring(0, str_carq.length() - 1);
        }

        tv_CarQty.setText(str_carq);


        // When StaticValue.language is 3, the two bottom buttons are reduced to 12sp text.
        if(StaticValue.language==3) {
            bt_list_back.setTextSize(12f);
            bt_reservation_cancel.setTextSize(12f);
        }
        carinfo=reservationLists.getCarInfo();
        // Joins the driver name and phone with one space. Null parts would appear as the text
        // "null".
        driverInfo=reservationLists.getDriverNm() +" "+reservationLists.getDriverTelNo() ;


        tv_carInfo.setText(carinfo);
        tv_driverInfo.setText(driverInfo);
        tv_bNm.setText(reservationLists.getBnm());
        tv_bTellNo.setText(reservationLists.getBtellNo());

        tv_accTellNo.setText(reservationLists.getAccTellNo());


        // Only a state of N makes the cancel-charge block visible. For any other state the block
        // keeps the visibility set in the layout.
        if(reservationLists.getState().equalsIgnoreCase("N")){ //취소 시 취소 수수료 표시

            rl_cancel_info.setVisibility(View.VISIBLE);
            // Inserts the cancel charge into the reservation_cancel_charge format string.
            String cancelMessage = getActivityContext().getString(R.string.reservation_cancel_charge,
                    reservationLists.getCancelCharge());
            tv_cancel.setText(cancelMessage);
        }
    }

    /**
     * The header back button and the list-back button both just close the screen.
     */
    @Override
    @OnClick({R.id.btBack,R.id.bt_list_back})
    public void onClickClose() {
        finish();
    }

    @OnClick(R.id.bt_reservation_cancel)
    public void onClickReservationCancel(View view){
        // Ignores taps that come before the detail has loaded.
        if(reservationLists == null){
            return;
        }

        LogUtil.d("");

        // Only states P, S, Y and R offer cancellation. For F, N or any other code, the tap does
        // nothing.
        if(reservationLists.getState().equalsIgnoreCase("P") ||
                reservationLists.getState().equalsIgnoreCase("S") ||
                reservationLists.getState().equalsIgnoreCase("Y") || reservationLists.getState().equalsIgnoreCase("R")){

            // The dialog text includes the pickup date exactly as the server sent it, before it is
            // split into date and time.
            dialog = dialogFactory.getAirPickUpCancelDialog(R.string.cancel_dialog_title, getString(R.string.cancel_dialog_pickupdate,reservationLists.getPickUpDate()),
                                                                R.string.cancel_dialog_description, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A paymentType of L or R only sets the reservation state to "N". Every other
                    // payment type asks for a refund through callPayRefund.
                    if(reservationLists.getPaymentType().equalsIgnoreCase("L") || reservationLists.getPaymentType().equalsIgnoreCase("R")){
                        presenter.callReservationUpdate(reservationLists.getRsvtNo(), "N");
                    }else{
                        presenter.callPayRefund(reservationLists.getRsvtNo());
                    }
                }
            });
            dialog.show();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The system back button closes the screen just as the on-screen back buttons do.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Only logs. The detail and cancel results reach this screen through the presenter's calls to
     * the contract methods instead.
     */
    @Override
    public void onSuccess(Object result,int missionType) {
        LogUtil.d("");
    }

    @Override
    public void onCancel(int missionType) {

    }

    @Override
    public void onFailed(int missionType) {
        LogUtil.d("");
    }

    @Override
    public Context getActivityContext() {
        return ReservationDetailActivity.this;
    }

    @Override
    public void completeReservationDetail(PickupReservationDetailInfo pickupReservationDetailInfo) {
        // Stores the record first, because initView and the cancel handlers all read this field.
        reservationLists = pickupReservationDetailInfo.getBody().getReservationDetail();
        String day = reservationLists.getPickUpDate();
        // pickUpDate must have a space between its two parts. A value "A B" gives date A and time
        // B. Without a space, reading index 1 throws ArrayIndexOutOfBoundsException.
        date = day.split(" ")[0];
        time =  day.split(" ")[1]; //시간

        initView();
    }

    /**
     * Reached after either a state update or a refund. The response itself is not read.
     */
    @Override
    public void completeReservationResult(BaseResponseInfo baseResponseInfo) {

        Intent reservationListActivityIntent = new Intent(getActivityContext(), ReservationListActivity.class);
        // CLEAR_TOP brings back an existing list activity and drops the activities above it. The
        // payResult extra tells that screen it is returning from this action.
        reservationListActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        reservationListActivityIntent.putExtra("payResult", true);
        startActivity(reservationListActivityIntent);
        finish();

        // Dismisses the dialog saved by onClickReservationCancel, which is the only place that
        // sets it.
        dialog.dismiss();
    }
}
