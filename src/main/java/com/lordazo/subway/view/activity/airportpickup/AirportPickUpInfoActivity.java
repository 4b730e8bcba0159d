/*
 * Collects the booker's and the passenger's contact details for an airport pick-up. onCreate
 * copies the trip values from the launching intent, and initView shows the hotel-number row only
 * when pickupType is "OUT". Submit checks the fields in a fixed order and, for the first empty
 * one, shows a toast and moves focus to its row. When every check passes, it forwards all received
 * trip values plus the entered text to AirportPickUpResultActivity. The checkbox copies the
 * booker's name and phone into the passenger fields, and the screen closes on resume when
 * StaticValue.isLogin is false.
 */
package com.lordazo.subway.view.activity.airportpickup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.view.activity.TabActivity;

/**
 * Pickup information input screen
 */

public class AirportPickUpInfoActivity extends TabActivity {

    @BindView(R.id.et_reservation_info)
    EditText et_reservation_info;

    @BindView(R.id.et_reservation_phone)
    EditText et_reservation_phone;

    @BindView(R.id.et_reservation_email)
    EditText et_reservation_email;

    @BindView(R.id.et_board_info)
    EditText et_board_info;

    @BindView(R.id.et_board_phone)
    EditText et_board_phone;

    @BindView(R.id.et_board_hotel_number)
    EditText et_board_hotel_number;

    @BindView(R.id.btn_submit_air_pickup)
    Button btn_submit_air_pickup;

    @BindView(R.id.btn_cancel_air_pickup)
    Button btn_cancel_air_pickup;

    @BindView(R.id.cb_add_fav)
    CheckBox cb_add_fav;


    /**
     * The row containers are made focusable in initView so that submit can move focus to the row
     * of an empty field.
     */
    @BindView(R.id.ll_airport_pickup_name)
    LinearLayout ll_airport_pickup_name;
    @BindView(R.id.ll_airport_pickup_phone)
    LinearLayout ll_airport_pickup_phone;
    @BindView(R.id.ll_airport_pickup_email)
    LinearLayout ll_airport_pickup_email;
    @BindView(R.id.ll_airport_board_name)
    LinearLayout ll_airport_board_name;
    @BindView(R.id.ll_airport_board_phone)
    LinearLayout ll_airport_board_phone;
    @BindView(R.id.ll_hotel_number)
    LinearLayout ll_hotel_number;

    /**
     * Trip values received from the previous screen; they are passed on unchanged to the result
     * screen.
     */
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airport_pickup_info);
        ButterKnife.bind(this);

        // A missing string extra yields null; pickupType must be present because initView and
        // submit call equals on it.
        dateTime = getIntent().getStringExtra("dateTime");
        airInfo = getIntent().getStringExtra("airInfo");
        adress = getIntent().getStringExtra("adress");
        adressDetail = getIntent().getStringExtra("adressDetail");
        pickupType = getIntent().getStringExtra("pickupType");
        airType = getIntent().getStringExtra("airType");
        lagType = getIntent().getStringExtra("lagType");
        content = getIntent().getStringExtra("content");
        // A missing numeric extra falls back to 0.
        mCar1 = getIntent().getIntExtra("mCar1", 0);
        mCar2 = getIntent().getIntExtra("mCar2", 0);
        mCar3 = getIntent().getIntExtra("mCar3", 0);
        mHuman = getIntent().getIntExtra("mHuman", 0);
        mBag = getIntent().getIntExtra("mBag", 0);
        price = getIntent().getFloatExtra("price", 0);

        initView();
    }

    public void initView() {
        // A LinearLayout accepts requestFocus in touch mode only when it is focusable in touch
        // mode.
        ll_airport_pickup_name.setFocusableInTouchMode(true);
        ll_airport_pickup_phone.setFocusableInTouchMode(true);
        ll_airport_pickup_email.setFocusableInTouchMode(true);
        ll_airport_board_name.setFocusableInTouchMode(true);
        ll_airport_board_phone.setFocusableInTouchMode(true);
        ll_hotel_number.setFocusableInTouchMode(true);

        // Only the value "OUT" shows the hotel row; any other value hides it.
        if (pickupType.equals("OUT")) {
            ll_hotel_number.setVisibility(View.VISIBLE);
        } else {
            ll_hotel_number.setVisibility(View.GONE);
        }
        initBottomMenu();
    }


    @OnClick(R.id.btn_submit_air_pickup)
    public void btnSubmitAirPickup() {

        // Clears focus from every row first, so the requestFocus below actually moves focus to the
        // new row.
        clearFocus();

        // A byte length of zero means the field is empty; whitespace counts as filled, so " " (1
        // byte) passes this check.
        if (et_reservation_info.getText().toString().getBytes().length <= 0) {
            Toast.makeText(this, R.string.airport_pickup_input_default_message, Toast.LENGTH_SHORT).show();
            ll_airport_pickup_name.requestFocus();
        } else if (et_reservation_phone.getText().toString().getBytes().length <= 0) {
            Toast.makeText(this, R.string.airport_pickup_input_default_message, Toast.LENGTH_SHORT).show();
            ll_airport_pickup_phone.requestFocus();
        } else if (et_reservation_email.getText().toString().getBytes().length <= 0) {
            Toast.makeText(this, R.string.airport_pickup_input_default_message, Toast.LENGTH_SHORT).show();
            ll_airport_pickup_email.requestFocus();
        } else if (et_board_info.getText().toString().getBytes().length <= 0) {
            Toast.makeText(this, R.string.airport_pickup_input_default_message, Toast.LENGTH_SHORT).show();
            ll_airport_board_name.requestFocus();
        } else if (et_board_phone.getText().toString().getBytes().length <= 0) {
            Toast.makeText(this, R.string.airport_pickup_input_default_message, Toast.LENGTH_SHORT).show();
            ll_airport_board_phone.requestFocus();
        } else if (pickupType.equals("OUT")) {
            if (et_board_hotel_number.getText().toString().getBytes().length <= 0) {
                Toast.makeText(this, R.string.airport_pickup_input_default_message, Toast.LENGTH_SHORT).show();
                ll_hotel_number.requestFocus();
            } else {
                // Sends the received keys unchanged, plus re_* for the booker and bo_* for the
                // passenger text.
                Intent intent = new Intent(this, AirportPickUpResultActivity.class);
                intent.putExtra("dateTime", dateTime);
                intent.putExtra("airInfo", airInfo);
                intent.putExtra("adress", adress);
                intent.putExtra("adressDetail", adressDetail);
                intent.putExtra("pickupType", pickupType);
                intent.putExtra("airType", airType);
                intent.putExtra("lagType", lagType);
                intent.putExtra("content", content);
                intent.putExtra("mCar1", mCar1);
                intent.putExtra("mCar2", mCar2);
                intent.putExtra("mCar3", mCar3);
                intent.putExtra("mHuman", mHuman);
                intent.putExtra("mBag", mBag);
                intent.putExtra("price", price);
                intent.putExtra("re_name", et_reservation_info.getText().toString());
                intent.putExtra("re_phone", et_reservation_phone.getText().toString());
                intent.putExtra("re_email", et_reservation_email.getText().toString());
                intent.putExtra("bo_name", et_board_info.getText().toString());
                intent.putExtra("bo_phone", et_board_phone.getText().toString());
                intent.putExtra("bo_hotel", et_board_hotel_number.getText().toString());
                // This screen stays on the back stack beneath the result screen.
                startActivity(intent);
            }
        } else {
            // For non-"OUT" trips the extras are the same, and bo_hotel is taken from the hidden
            // hotel field, usually empty.
            Intent intent = new Intent(this, AirportPickUpResultActivity.class);
            intent.putExtra("dateTime", dateTime);
            intent.putExtra("airInfo", airInfo);
            intent.putExtra("adress", adress);
            intent.putExtra("adressDetail", adressDetail);
            intent.putExtra("pickupType", pickupType);
            intent.putExtra("airType", airType);
            intent.putExtra("lagType", lagType);
            intent.putExtra("content", content);
            intent.putExtra("mCar1", mCar1);
            intent.putExtra("mCar2", mCar2);
            intent.putExtra("mCar3", mCar3);
            intent.putExtra("mHuman", mHuman);
            intent.putExtra("mBag", mBag);
            intent.putExtra("price", price);
            intent.putExtra("re_name", et_reservation_info.getText().toString());
            intent.putExtra("re_phone", et_reservation_phone.getText().toString());
            intent.putExtra("re_email", et_reservation_email.getText().toString());
            intent.putExtra("bo_name", et_board_info.getText().toString());
            intent.putExtra("bo_phone", et_board_phone.getText().toString());
            intent.putExtra("bo_hotel", et_board_hotel_number.getText().toString());
            startActivity(intent);
        }
    }

    @OnClick(R.id.btn_cancel_air_pickup)
    public void btnCancelAirPickup() {
        finish();
    }

    @OnClick(R.id.btn_AirPickupClose)
    public void btnAirPickupClose() {
        finish();
    }

    @OnClick(R.id.cb_add_fav)
    public void cbAddFav() {

        // Copies unless both booker fields are empty; if only one is filled, the empty one is
        // copied too. Example: name "A", phone "" sets passenger name "A" and phone "". It runs on
        // every click, whether the box becomes checked or unchecked.
        if(!(et_reservation_info.getText().toString().getBytes().length == 0
            && et_reservation_phone.getText().toString().getBytes().length == 0)) {
            et_board_info.setText(et_reservation_info.getText().toString());
            et_board_phone.setText(et_reservation_phone.getText().toString());
        }
    }

    /**
     * Returns true when any of the five common fields is empty; the hotel number is not part of
     * this check.
     */
    private boolean checkNull() {

        if (et_reservation_info.getText().toString().getBytes().length <= 0 ||
                et_reservation_phone.getText().toString().getBytes().length <= 0 ||
                et_reservation_email.getText().toString().getBytes().length <= 0 ||
                et_board_info.getText().toString().getBytes().length <= 0 ||
                et_board_phone.getText().toString().getBytes().length <= 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes only this screen, returning to the one that started it.
        finish();
    }

    /**
     * Called before validation so that focus from an earlier failed submit does not stay on a row.
     */
    private void clearFocus() {

        ll_airport_pickup_name.clearFocus();
        ll_airport_pickup_phone.clearFocus();
        ll_airport_pickup_email.clearFocus();
        ll_airport_board_name.clearFocus();
        ll_airport_board_phone.clearFocus();
        ll_hotel_number.clearFocus();
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume; finish does not stop the rest of this method, so onResume
        // still completes.
        if(!StaticValue.isLogin){
            finish();
        }
        super.onResume();
        // Passes lin_tap_1 to the parent's tapImageChange on every resume, as the area screen
        // does.
        tapImageChange(R.id.lin_tap_1);
    }
}
