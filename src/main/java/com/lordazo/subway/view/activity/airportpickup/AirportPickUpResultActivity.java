/*
 * Shows a summary of an airport pick-up booking taken from the launching intent and lets the user
 * confirm it. If the price is zero, confirming sends a reservation insert through the presenter
 * and shows a dialog when the response status is 200. Otherwise confirming opens the payment
 * screen with a URL that encodes the same booking. onCreate must read the extras and split
 * dateTime before initView and initUrl, because both read date, time and the other fields. initUrl
 * also sets pickUpDate, which the reserve call depends on.
 */
package com.lordazo.subway.view.activity.airportpickup;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.AirportPickupPayInfo;
import com.lordazo.subway.view.activity.TabActivity;
import com.lordazo.subway.view.dialog.DialogFactory;

import java.io.File;

public class AirportPickUpResultActivity extends TabActivity implements AirportPickupResultContract.View {

    @BindView(R.id.ll_submit_air_pickup_final)
    LinearLayout ll_submit_air_pickup_final;

    @BindView(R.id.ll_cancel_air_pickup_final)
    LinearLayout ll_cancel_air_pickup_final;

    @BindView(R.id.tv_submit_pickup_final)
    TextView tv_submit_pickup_final;

    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_pickup_air)
    TextView tv_pickup_air;
    @BindView(R.id.tv_pickup_car)
    TextView tv_pickup_car;
    @BindView(R.id.tv_pickup_up)
    TextView tv_pickup_up;
    @BindView(R.id.tv_pickup_down)
    TextView tv_pickup_down;
    @BindView(R.id.tv_pickup_human)
    TextView tv_pickup_human;
    @BindView(R.id.tv_pickup_bag)
    TextView tv_pickup_bag;
    @BindView(R.id.tv_pickup_request)
    TextView tv_pickup_request;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_price_number)
    TextView tv_price_number;
    @BindView(R.id.tv_pickup_lat)
    TextView tv_pickup_lat;

    private String dateTime;
    private String airInfo;
    private String adress;
    private String adressDetail;
    private String pickupType;
    private String airType;
    private String lagType;
    private String content;
    private int mCar1;
    private int mCar2;
    private int mCar3;
    private int mHuman;
    private int mBag;
    private float price;
    private String mPrice;
    private String reName;
    private String rePhone;
    private String reEmail;
    private String boName;
    private String boPhone;
    private String boHotel;

    private String date;
    private String time;
    private String pickUpDate;

    private String link_url;
    private Dialog dialog;
    /**
     * Created at field initialisation with this activity as its context, before onCreate runs.
     */
    private DialogFactory dialogFactory = new DialogFactory(this);

    /**
     * Holds the most recent reserve-insert response, which completePickupReserveInsertAPI stores
     * before checking its status.
     */
    private AirportPickupPayInfo AirportPickupPayInfo;

    private AirportPickupResultPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airport_pickup_result);
        ButterKnife.bind(this);

        // The presenter is started before any click can call it, so its dependencies exist when
        // btnSubmitAirPickup2 runs.
        presenter = new AirportPickupResultPresenter(this);
        presenter.onStartPresenter();

        dateTime = getIntent().getStringExtra("dateTime");

        airInfo = getIntent().getStringExtra("airInfo");

        adress = getIntent().getStringExtra("adress");
        adressDetail = getIntent().getStringExtra("adressDetail");
        pickupType = getIntent().getStringExtra("pickupType");
        airType = getIntent().getStringExtra("airType");
        lagType = getIntent().getStringExtra("lagType");
        content = getIntent().getStringExtra("content");
        mCar1 = getIntent().getIntExtra("mCar1", 0);
        mCar2 = getIntent().getIntExtra("mCar2", 0);
        mCar3 = getIntent().getIntExtra("mCar3", 0);
        mHuman = getIntent().getIntExtra("mHuman", 0);
        mBag = getIntent().getIntExtra("mBag", 0);
        // A price of 0 marks a booking without payment and selects the reserve-only path in
        // initView and btnSubmitAirPickup2.
        price = getIntent().getFloatExtra("price", 0);
        reName = getIntent().getStringExtra("re_name");
        rePhone = getIntent().getStringExtra("re_phone");
        reEmail = getIntent().getStringExtra("re_email");
        boName = getIntent().getStringExtra("bo_name");
        boPhone = getIntent().getStringExtra("bo_phone");
        boHotel = getIntent().getStringExtra("bo_hotel");


        // dateTime is split on whitespace, so a value like "<date> 12:30" gives date "<date>" and
        // time "12:30". Both parts are required.
        String[] splitTime = dateTime.split("\\s");
        date = splitTime[0];
        time = splitTime[1];

        initView();

        initUrl();
    }


    /**
     * Confirms the booking. A free booking is inserted directly with the final argument "L", while
     * a paid one hands link_url, built in initUrl with "P", to the payment screen.
     */
    @OnClick(2131362757)
    public void btnSubmitAirPickup2() {
        if (price == 0) {
            presenter.callPickupReserveInsertAPI(StaticValue.user_memberId, pickUpDate, pickupType, airType, airInfo, adress, adressDetail,
                    mCar1, mCar2, mCar3, mHuman, mBag, lagType, content, reName, rePhone, reEmail, boName, boPhone, boHotel, "L");
        } else {
            Intent intent = new Intent(this, AirportPickUpPayActivity.class);
            intent.putExtra("link_url", link_url);
            startActivity(intent);
        }
    }

    /**
     * The handler bound to this raw id only closes the screen, as the close button and Back do.
     */
    @OnClick(2131362678)
    public void btnSubmitAirPickup() {
        finish();
    }

    @OnClick(R.id.btn_air_pickup_close)
    public void btnAirPickupClose() {
        finish();
    }

    @Override
    public void initView() {
        setCarView();
        setUpDownView();
        // Any lagType other than "ZH" or "EN" falls through to the third language label.
        if (lagType.equals("ZH")) {
            tv_pickup_lat.setText(R.string.airport_pickup_air_china);
        } else if (lagType.equals("EN")) {
            tv_pickup_lat.setText(R.string.airport_pickup_air_eng);
        } else {
            tv_pickup_lat.setText(R.string.airport_pickup_air_japan);
        }
        tv_day.setText(date);
        tv_time.setText(time);
        tv_pickup_air.setText(airInfo);
        tv_pickup_human.setText(mHuman + getString(R.string.airport_pickup_reservation_result_human_set));
        tv_pickup_bag.setText(mBag + getString(R.string.airport_pickup_reservation_result_bag_set));
        tv_pickup_request.setText(content);
        // For a free booking the submit label becomes the reserve text, its icons are cleared, and
        // the amount is hidden. A paid booking shows the price with two decimals, so 45.5 displays
        // as "45.50".
        if (price == 0) {
            tv_submit_pickup_final.setText(R.string.airport_pickup_reservation_reserve);
            tv_submit_pickup_final.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tv_price_number.setVisibility(View.GONE);
            tv_price.setText(R.string.airport_pickup_air_price_down);
        } else {
            String mPrice = String.format("%.2f", price);
            tv_price_number.setText(mPrice);
        }
        initBottomMenu();
    }

    /**
     * Builds a comma-joined list of vehicle labels and counts, skipping zero counts. For example,
     * mCar1=2 and mCar3=1 give "<car1>,2,<car3>,1,", and the last character is then trimmed to
     * drop the trailing comma.
     */
    public void setCarView() {
        String mCar = "";
        if (mCar1 != 0) {
            mCar = getString(R.string.airport_pickup_air_car1) + "," + mCar1 + ",";
        }
        if (mCar2 != 0) {
            mCar = mCar + getString(R.string.airport_pickup_air_car2) + "," + mCar2 + ",";
        }
        if (mCar3 != 0) {
            mCar = mCar + getString(R.string.airport_pickup_air_car3) + "," + mCar3 + ",";
        }
        mCar = mCar.substring(0, mCar.length() - 1);
        tv_pickup_car.setText(mCar);
    }

    public void setUpDownView() {
        // "IN" shows the terminal as the drop-off point and the address as the pick-up point, and
        // any other type swaps them. For the terminal, T1 and T2 have their own labels and any
        // other value uses the third label.
        if (pickupType.equals("IN")) {
            if (airType.equals("T1")) {
                tv_pickup_up.setText(R.string.airport_pickup_air_1);
            } else if (airType.equals("T2")) {
                tv_pickup_up.setText(R.string.airport_pickup_air_2);
            } else {
                tv_pickup_up.setText(R.string.airport_pickup_air_3);
            }
            // An empty address shows only the detail. "ETC" in any case shows the generic label,
            // and any other value shows "<adress> Zone" with the detail on the next line.
            if (adress.getBytes().length > 0) {
                if (adress.equalsIgnoreCase("ETC")) {
                    tv_pickup_down.setText(getString(R.string.airport_pickup_air_destination_etc) + "\n" + adressDetail);
                } else {
                    tv_pickup_down.setText(adress + " Zone\n" + adressDetail);
                }
            } else {
                tv_pickup_down.setText(adressDetail);
            }
        } else {

            if (airType.equals("T1")) {
                tv_pickup_down.setText(R.string.airport_pickup_air_1);
            } else if (airType.equals("T2")) {
                tv_pickup_down.setText(R.string.airport_pickup_air_2);
            } else {
                tv_pickup_down.setText(R.string.airport_pickup_air_3);
            }
            if (adress.getBytes().length > 0) {
                if (adress.equalsIgnoreCase("ETC")) {
                    tv_pickup_up.setText(getString(R.string.airport_pickup_air_destination_etc) + "\n" + adressDetail);
                } else {
                    tv_pickup_up.setText(adress + " Zone\n" + adressDetail);
                }
            } else {
                tv_pickup_up.setText(adressDetail);
            }

        }
    }

    public void initUrl() {

        // Removing separators and appending seconds turns time "12:30" into "123000", so
        // pickUpDate is the date digits followed by that time. The reserve call later sends this
        // value.
        String day = date.replaceAll("-", "");
        String timeR = time.replaceAll(":", "");
        pickUpDate = day + timeR + "00";
        mPrice = String.format("%.2f", price);
        // Each free-text value is URI-encoded before it is placed into the formatted path, so
        // spaces or slashes in names or addresses cannot change the URL's structure. Numeric
        // counts and the formatted price are inserted as they are.
        link_url = RetrofitClient.HTTP_NEW2 + File.separator + getString(R.string.airport_pickup_pay_url,
                StaticValue.getLangSelCd(),
                StaticValue.user_memberId,
                pickUpDate,
                pickupType,      //도착 출발
                airType,
                Uri.encode(airInfo),
                Uri.encode(adress),
                Uri.encode(adressDetail),
                mCar1,
                mCar2,
                mCar3,
                mHuman,
                mBag,
                lagType,
                Uri.encode(content),
                mPrice,
                Uri.encode(reName),
                Uri.encode(rePhone),
                Uri.encode(reEmail),
                Uri.encode(boName),
                Uri.encode(boPhone),
                Uri.encode(boHotel),
                "P");
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClickClose() {

    }

    @Override
    protected void onResume() {
        // Leaving the screen when logged out still lets super.onResume run, which Android requires
        // on every onResume call.
        if (!StaticValue.isLogin) {
            finish();
        }

        super.onResume();
        tapImageChange(R.id.lin_tap_1);
    }

    @Override
    public void completePickupReserveInsertAPI(AirportPickupPayInfo AirportPickupPayInfo) {
        this.AirportPickupPayInfo = AirportPickupPayInfo;
        // The dialog appears only for a 200 status. Other responses are stored but produce no
        // feedback.
        if (AirportPickupPayInfo.getHeader().getStatusCode() == 200) {
            dialog = dialogFactory.getAirPickUpResultDialog(R.string.airport_pickup_result_dialog_title, R.string.airport_pickup_result_dialog_content);
            dialog.show();
        }
    }

    @Override
    public Context getActivityContext() {
        return this;
    }


}
