/*
 * Collects an airport pickup or drop-off booking on one screen and forwards it to
 * AirportPickUpInfoActivity once every section passes validation. Click handlers change shared
 * counters (three car counts, passengers, bags) and selection strings (pickupType, airType,
 * zoneType, lagType). Each car removal pulls passengers and bags back under seat and luggage
 * capacity, and each car change re-runs setPrice. Choosing an area in AirportPickUpAreaActivity
 * (request 7000) starts three presenter price lookups, whose replies arrive in
 * completePickUpPriceSelectAPI and fill the per-car unit prices. The time field opens
 * CalendarActivity (request PLUSDAY) and then an AM/PM, hour and minute picker, whose choice is
 * kept only if it lies at least 72 hours ahead.
 */
package com.lordazo.subway.view.activity.airportpickup;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.network.vo.AirportPickupPriceInfo;
import com.lordazo.subway.util.widgets.MongAutoResizeTextView;
import com.lordazo.subway.view.activity.TabActivity;
import com.lordazo.subway.view.dialog.DialogFactory;
import com.valmeza.mongkacalendar.item.CardBean;
import com.valmeza.mongkacalendar.view.CalendarActivity;
import com.valmeza.pickerview.builder.OptionsPickerBuilder;
import com.valmeza.pickerview.listener.CustomListener;
import com.valmeza.pickerview.listener.OnOptionsSelectListener;
import com.valmeza.pickerview.view.OptionsPickerView;
import com.valmeza.wheelview.view.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Acts as the view side of AirportPickUpContract; the presenter created in onCreate reaches it
 * through getActivityContext and completePickUpPriceSelectAPI.
 */
public class AirportPickUpActivity extends TabActivity implements AirportPickUpContract.View{

    /**
     * Number of cars of each of the three types, kept between 0 and 5 by the plus and minus
     * handlers; mCar1, mCar2 and mCar3 pair with car codes M, D and L in the price lookups.
     */
    private int mCar1 = 0;
    private int mCar2 = 0;
    private int mCar3 = 0;

    /**
     * Unit price per car type, filled by completePickUpPriceSelectAPI for car codes M, D and L;
     * each stays 0 until its lookup answers, so an early setPrice counts those cars at 0.
     */
    private float mCar1Price = 0.f;
    private float mCar2Price = 0.f;
    private float mCar3Price = 0.f;


    /**
     * Passenger count starts at 1 and is never lowered below 1; bag count starts at 0. Both are
     * capped by car capacity in setItemCount and in the plus handlers.
     */
    private int mHuman = 1;
    private int mBag = 0;

    /**
     * Holds whichever dialog was shown last; the time-retry listener dismisses through this field,
     * so it must still refer to that dialog when the button is clicked.
     */
    private Dialog dialog;


    /**
     * pickupType is "IN" or "OUT" from buttonSelect; airType is "T1", "T2" or "G"; lagType is
     * "ZH", "EN" or "JA"; zoneType is the raw area code from the area screen and stays null until
     * one is chosen, which keeps setPrice from doing anything.
     */
    private String pickupType;
    private String airType;
    private String lagType;
    private String zoneType;


    private DialogFactory dialogFactory = new DialogFactory(this);

    /**
     * Total shown on screen and sent on submit; set by setPrice for zones A to E and forced to 0
     * for zone ETC or airport type G.
     */
    private float price = 0.f;

    private AirportPickUpPresenter presenter;
    private AirportPickupPriceInfo airportPickupPriceInfo;

    /**
     * Area code sent as the "adress" extra; stays empty until an area is returned.
     */
    private String areaCode = "";

    /**
     * Wheel contents for the time picker: AM/PM labels, hours "01" to "12", and minutes "00" to
     * "50" in steps of ten; rebuilt by getCardData.
     */
    private ArrayList<CardBean> cardItem1 = new ArrayList<>();
    private ArrayList<CardBean> cardItem2 = new ArrayList<>();
    private ArrayList<CardBean> cardItem3 = new ArrayList<>();
    String selectedDate = ""; // yyyy-MM-dd



    /**
     * Request code for the calendar screen; its result is handled in onActivityResult.
     */
    public static final int PLUSDAY = 1234;


    /**
     * Views injected by ButterKnife.bind in onCreate; they are null until that call.
     */
    @BindView(R.id.tv_updown_info2)
    TextView tv_updown_info2;
    @BindView(R.id.tv_updown_info)
    TextView tv_updown_info;
    @BindView(R.id.tv_updown_result)
    TextView tv_updown_result;
    @BindView(R.id.tv_updown_destination)
    TextView tv_updown_destination;
    @BindView(R.id.btn_pickup_type_up)
    Button btn_pickup_type_up;
    @BindView(R.id.btn_pickup_type_down)
    Button btn_pickup_type_down;

    @BindView(R.id.tv_car_number)
    TextView tv_car_number;
    @BindView(R.id.btn_car_setting_minus)
    Button btn_car_setting_minus;
    @BindView(R.id.btn_car_setting_plus)
    Button btn_car_setting_plus;

    @BindView(R.id.tv_car_number2)
    TextView tv_car_number2;
    @BindView(R.id.btn_car_setting_minus2)
    Button btn_car_setting_minus2;
    @BindView(R.id.btn_car_setting_plus2)
    Button btn_car_setting_plus2;

    @BindView(R.id.tv_car_number3)
    TextView tv_car_number3;
    @BindView(R.id.btn_car_setting_minus3)
    Button btn_car_setting_minus3;
    @BindView(R.id.btn_car_setting_plus3)
    Button btn_car_setting_plus3;

    @BindView(R.id.tv_transfer_car_type)
    MongAutoResizeTextView tv_transfer_car_type;
    @BindView(R.id.tv_transfer_car_type2)
    MongAutoResizeTextView tv_transfer_car_type2;
    @BindView(R.id.tv_transfer_car_type3)
    MongAutoResizeTextView tv_transfer_car_type3;

    @BindView(R.id.tv_human_number)
    TextView tv_human_number;
    @BindView(R.id.btn_human_setting_minus)
    Button btn_human_setting_minus;
    @BindView(R.id.btn_human_setting_plus)
    Button btn_human_setting_plus;

    @BindView(R.id.tv_bag_info)
    TextView tv_bag_info;
    @BindView(R.id.tv_bag_number)
    TextView tv_bag_number;
    @BindView(R.id.btn_bag_setting_minus)
    Button btn_bag_setting_minus;
    @BindView(R.id.btn_bag_setting_plus)
    Button btn_bag_setting_plus;

    @BindView(R.id.et_pickup_time_select)
    EditText et_pickup_time_select;

    @BindView(R.id.btn_submit_air_pickup)
    Button btn_submit_air_pickup;

    @BindView(R.id.et_air_info)
    EditText et_air_info;

    @BindView(R.id.et_pickup_adress)
    EditText et_pickup_adress;

    @BindView(R.id.et_pickup_down_adress_detail)
    EditText et_pickup_down_adress_detail;

    @BindView(R.id.btn_select_airport_type1)
    Button btn_select_airport_type1;

    @BindView(R.id.btn_select_airport_type2)
    Button btn_select_airport_type2;

    @BindView(R.id.btn_select_airport_type3)
    Button btn_select_airport_type3;

    @BindView(R.id.tv_pickup_price_info)
    TextView tv_pickup_price_info;

    @BindView(R.id.tv_price_number)
    TextView tv_price_number;

    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.btn_chinese)
    Button btn_chinese;
    @BindView(R.id.btn_english)
    Button btn_english;
    @BindView(R.id.btn_japanese)
    Button btn_japanese;

    /**
     * Section containers that initView makes focusable in touch mode, so the submit checks can
     * move focus onto the first incomplete section.
     */
    @BindView(R.id.ll_airport_pickup_type)
    LinearLayout ll_airport_pickup_type;
    @BindView(R.id.ll_airport_pickup_time)
    LinearLayout ll_airport_pickup_time;
    @BindView(R.id.ll_airport_pickup_place)
    LinearLayout ll_airport_pickup_place;
    @BindView(R.id.ll_airport_air_info)
    LinearLayout ll_airport_air_info;
    @BindView(R.id.ll_airport_pickup_adress)
    LinearLayout ll_airport_pickup_adress;
    @BindView(R.id.ll_airport_pickup_car)
    LinearLayout ll_airport_pickup_car;
    @BindView(R.id.ll_airport_pickup_lang)
    LinearLayout ll_airport_pickup_lang;

    @BindView(R.id.ll_airport_pickup_adress_top)
    LinearLayout ll_airport_pickup_adress_top;

    @BindView(R.id.ll_airport_pickup_adress_bottom)
    LinearLayout ll_airport_pickup_adress_bottom;

    /**
     * Free text passed on as the "content" extra.
     */
    @BindView(R.id.et_content)
    EditText et_content;


    /**
     * Views are bound before the presenter starts and before initView, because initView reads
     * every bound view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airport_pickup);
        ButterKnife.bind(this);
        presenter = new AirportPickUpPresenter(this);
        presenter.onStartPresenter();
        initView();
    }


    /**
     * Sets the defaults. Direction IN goes through buttonSelect(1), while airport T1 is
     * highlighted by hand rather than through buttonSelect(3). Every counter is shown and the time
     * field becomes a click target.
     */
    @Override
    public void initView() {
        // buttonSelect(1) also sets pickupType to "IN", so one direction button is always selected
        // and the time field's click listener always opens the calendar.
        buttonSelect(1);
        btn_select_airport_type1.setSelected(true);
        btn_select_airport_type1.setTextColor(Color.parseColor("#ffffffff"));
        airType = "T1";

        // A LinearLayout is not focusable in touch mode by default; without these calls,
        // requestFocus in btnSubmitAirPickup would have no effect.
        ll_airport_pickup_type.setFocusableInTouchMode(true);
        ll_airport_pickup_time.setFocusableInTouchMode(true);
        ll_airport_pickup_place.setFocusableInTouchMode(true);
        ll_airport_air_info.setFocusableInTouchMode(true);
        ll_airport_pickup_adress.setFocusableInTouchMode(true);
        ll_airport_pickup_car.setFocusableInTouchMode(true);
        ll_airport_pickup_lang.setFocusableInTouchMode(true);


        tv_car_number.setText(mCar1+"");
        tv_car_number2.setText(mCar2+"");
        tv_car_number3.setText(mCar3+"");
        tv_human_number.setText(mHuman+"");
        tv_bag_number.setText(mBag+"");


        // The time field is not typed into; a click opens the calendar, and its text is set only
        // by the time picker.
        et_pickup_time_select.setFocusable(false);

        // Both directions open the same calendar with PLUS1DAY false; the 72-hour lead time is
        // checked later by timeSet.
        et_pickup_time_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(btn_pickup_type_up.isSelected()){
                    startActivityForResult(new Intent(AirportPickUpActivity.this, CalendarActivity.class).putExtra("PLUS1DAY", false), PLUSDAY);
                }else if(btn_pickup_type_down.isSelected()){
                    startActivityForResult(new Intent(AirportPickUpActivity.this, CalendarActivity.class).putExtra("PLUS1DAY", false), PLUSDAY);
                }
            }
        });

        initBottomMenu();
    }



    /**
     * Recomputes the total from the car counts and unit prices, and does nothing while zoneType is
     * null. For zones A to E the total is the sum of count times unit price per car type: 2 cars
     * at 30.5 plus 1 at 80 gives 141.00, shown with two decimals. For zone ETC, or whenever
     * airType is G, price becomes 0, the number is hidden and the "down" texts are shown. Any
     * other zone code leaves the price and the display unchanged.
     */
    public void setPrice(){
        if(zoneType!=null){
            if(!airType.equals("G")){
                // The five lettered cases run identical code; only ETC differs.
                switch (zoneType){
                    case "A":
                        price = (mCar1*mCar1Price)+(mCar2*mCar2Price)+(mCar3*mCar3Price);
                        String costA = String.format("%.2f", price);
                        tv_price_number.setText(costA);
                        tv_price_number.setVisibility(View.VISIBLE);
                        tv_price.setVisibility(View.VISIBLE);
                        tv_price.setText(R.string.airport_pickup_air_price_type);
                        tv_pickup_price_info.setText(R.string.airport_pickup_air_price_info);
                        break;
                    case "B":
                        price = (mCar1*mCar1Price)+(mCar2*mCar2Price)+(mCar3*mCar3Price);
                        String costB = String.format("%.2f", price);
                        tv_price_number.setText(costB);
                        tv_price_number.setVisibility(View.VISIBLE);
                        tv_price.setVisibility(View.VISIBLE);
                        tv_price.setText(R.string.airport_pickup_air_price_type);
                        tv_pickup_price_info.setText(R.string.airport_pickup_air_price_info);
                        break;
                    case "C":
                        price = (mCar1*mCar1Price)+(mCar2*mCar2Price)+(mCar3*mCar3Price);
                        String costC = String.format("%.2f", price);
                        tv_price_number.setText(costC);
                        tv_price_number.setVisibility(View.VISIBLE);
                        tv_price.setVisibility(View.VISIBLE);
                        tv_price.setText(R.string.airport_pickup_air_price_type);
                        tv_pickup_price_info.setText(R.string.airport_pickup_air_price_info);
                        break;
                    case "D":
                        price = (mCar1*mCar1Price)+(mCar2*mCar2Price)+(mCar3*mCar3Price);
                        String costD = String.format("%.2f", price);
                        tv_price_number.setText(costD);
                        tv_price_number.setVisibility(View.VISIBLE);
                        tv_price.setVisibility(View.VISIBLE);
                        tv_price.setText(R.string.airport_pickup_air_price_type);
                        tv_pickup_price_info.setText(R.string.airport_pickup_air_price_info);
                        break;
                    case "E":
                        price = (mCar1*mCar1Price)+(mCar2*mCar2Price)+(mCar3*mCar3Price);
                        String costE = String.format("%.2f", price);
                        tv_price_number.setText(costE);
                        tv_price_number.setVisibility(View.VISIBLE);
                        tv_price.setVisibility(View.VISIBLE);
                        tv_price.setText(R.string.airport_pickup_air_price_type);
                        tv_pickup_price_info.setText(R.string.airport_pickup_air_price_info);
                        break;
                    case "ETC":
                        price = 0f;
                        tv_price_number.setVisibility(View.GONE);
                        tv_price.setVisibility(View.VISIBLE);
                        tv_price.setText(R.string.airport_pickup_air_price_down);
                        tv_pickup_price_info.setText(R.string.airport_pickup_air_price_info_down);
                        break;
                }
            }else{
                // Airport type G overrides whatever zone was chosen.
                price = 0f;
                tv_price_number.setVisibility(View.GONE);
                tv_price.setVisibility(View.VISIBLE);
                tv_price.setText(R.string.airport_pickup_air_price_down);
                tv_pickup_price_info.setText(R.string.airport_pickup_air_price_info_down);
            }
        }
    }

    /**
     * Pulls passengers and bags down to what the current cars can carry; it is called after a car
     * is removed. Seats are 3, 3 and 7 per car of each type, and bag space is 3, 4 and 7. For
     * example, one type-1 car and one type-3 car hold 10 people and 10 bags, so 12 passengers
     * become 10. The plus handlers skip this because adding a car only raises the limits.
     */
    public void setItemCount(){
        if(mHuman > (mCar1*3)+(mCar2*3)+(mCar3*7)){
            mHuman = (mCar1*3)+(mCar2*3)+(mCar3*7);
            // With no cars left the capacity is 0, but passengers are held at their floor of 1;
            // bags may drop to 0.
            if(mHuman==0){
                mHuman = 1;
            }
        }
        if(mBag > (mCar1*3)+(mCar2*4)+(mCar3*7)){
            mBag = (mCar1*3)+(mCar2*4)+(mCar3*7);
        }
    }


    /**
     * clearText(true) empties the chosen time along with the flight and address fields. airType,
     * zoneType, areaCode and the counts keep their values.
     */
    @OnClick(R.id.btn_pickup_type_up)
    public void btnPickupTypeUp() {
        buttonSelect(1);
        clearText(true);
    }

    @OnClick(R.id.btn_pickup_type_down)
    public void btnPickupTypeDown() {
        buttonSelect(2);
        clearText(true);
    }

    @OnClick(R.id.btn_air_pickup_close)
    public void btnAirPickupClose() {
        finish();
    }

    /**
     * Selects terminal T1 and clears the address fields. zoneType and the unit prices remain, so
     * the number shown is the last computed price, not a fresh setPrice result.
     */
    @OnClick(R.id.btn_select_airport_type1)
    public void btnSelectAirportType1() {
        buttonSelect(3);
        ll_airport_pickup_adress_top.setVisibility(View.VISIBLE);
        clearText(false);
        airType = "T1";

        String costA = String.format("%.2f", price);
        tv_price_number.setText(costA);
        tv_price_number.setVisibility(View.VISIBLE);
        tv_price.setVisibility(View.VISIBLE);
        tv_price.setText(R.string.airport_pickup_air_price_type);
        tv_pickup_price_info.setText(R.string.airport_pickup_air_price_info);
        // Locking the detail field makes a tap on it go to etPickupAdressDetail, which can open
        // the area picker, instead of the keyboard; it is unlocked again when an area is returned.
        et_pickup_down_adress_detail.setFocusable(false);
        et_pickup_down_adress_detail.setFocusableInTouchMode(false);
    }

    /**
     * Behaves like btnSelectAirportType1 except that airType becomes "T2".
     */
    @OnClick(R.id.btn_select_airport_type2)
    public void btnSelectAirportType2() {
        buttonSelect(4);
        ll_airport_pickup_adress_top.setVisibility(View.VISIBLE);
        clearText(false);
        airType = "T2";

        String costA = String.format("%.2f", price);
        tv_price_number.setText(costA);
        tv_price_number.setVisibility(View.VISIBLE);
        tv_price.setVisibility(View.VISIBLE);
        tv_price.setText(R.string.airport_pickup_air_price_type);
        tv_pickup_price_info.setText(R.string.airport_pickup_air_price_info);
        et_pickup_down_adress_detail.setFocusable(false);
        et_pickup_down_adress_detail.setFocusableInTouchMode(false);
    }

    /**
     * Type G hides the area row, forces the price to 0 and unlocks the detail field so the address
     * can be typed directly.
     */
    @OnClick(R.id.btn_select_airport_type3)
    public void btnSelectAirportType3() {
        buttonSelect(5);
        ll_airport_pickup_adress_top.setVisibility(View.GONE);
        clearText(false);
        airType = "G";
        price = 0f;
        tv_price_number.setVisibility(View.GONE);
        tv_price.setVisibility(View.VISIBLE);
        tv_price.setText(R.string.airport_pickup_air_price_down);
        tv_pickup_price_info.setText(R.string.airport_pickup_air_price_info_down);
        et_pickup_down_adress_detail.setFocusable(true);
        et_pickup_down_adress_detail.setFocusableInTouchMode(true);
    }

    /**
     * Removing a car can lower capacity, so passengers and bags are clamped and redisplayed before
     * the car count and price are refreshed. At 0 cars only the display and price are refreshed.
     */
    @OnClick(R.id.btn_car_setting_minus)
    public void btnCarSettingMinus() {
        if(mCar1>0){
            mCar1--;
            setItemCount();
            tv_human_number.setText(String.valueOf(mHuman));
            tv_bag_number.setText(String.valueOf(mBag));
        }
        tv_car_number.setText(String.valueOf(mCar1));
        setPrice();
    }

    /**
     * Adds a car up to the limit of 5; capacity only grows, so passengers and bags need no
     * clamping.
     */
    @OnClick(R.id.btn_car_setting_plus)
    public void btnCarSettingPlus() {
        if(mCar1<5){
            mCar1++;
        }
        tv_car_number.setText(String.valueOf(mCar1));
        setPrice();
    }

    /**
     * Same pattern as btnCarSettingMinus for the second car type.
     */
    @OnClick(R.id.btn_car_setting_minus2)
    public void btnCarSettingMinus2() {
        if(mCar2>0){
            mCar2--;
            setItemCount();
            tv_human_number.setText(String.valueOf(mHuman));
            tv_bag_number.setText(String.valueOf(mBag));
        }
        tv_car_number2.setText(String.valueOf(mCar2));
        setPrice();
    }

    @OnClick(R.id.btn_car_setting_plus2)
    public void btnCarSettingPlus2() {
        if(mCar2<5){
            mCar2++;
        }
        tv_car_number2.setText(String.valueOf(mCar2));
        setPrice();
    }

    /**
     * Same pattern for the third car type, which has the largest capacity (7 seats, 7 bags).
     */
    @OnClick(R.id.btn_car_setting_minus3)
    public void btnCarSettingMinus3() {
        if(mCar3>0){
            mCar3--;
            setItemCount();
            tv_human_number.setText(String.valueOf(mHuman));
            tv_bag_number.setText(String.valueOf(mBag));
        }
        tv_car_number3.setText(String.valueOf(mCar3));
        setPrice();
    }

    @OnClick(R.id.btn_car_setting_plus3)
    public void btnCarSettingPlus3() {
        if(mCar3<5){
            mCar3++;
        }
        tv_car_number3.setText(String.valueOf(mCar3));
        setPrice();
    }

    /**
     * Passengers never go below 1; the reminder toast appears only when the count is already 1 and
     * no car is chosen.
     */
    @OnClick(R.id.btn_human_setting_minus)
    public void btnHumanSettingMinus() {
        if(mHuman>1){
            mHuman--;
        }else if( (mCar1+mCar2+mCar3) ==0 ){
            Toast.makeText(this, R.string.airport_pickup_input_car_message, Toast.LENGTH_SHORT).show();
        }
        tv_human_number.setText(String.valueOf(mHuman));
    }

    /**
     * The limit is the total seats, 3, 3 and 7 per car type. With no cars the limit is 0, so the
     * count stays at 1 and a toast asks for a car. At the limit with cars chosen, nothing happens.
     */
    @OnClick(R.id.btn_human_setting_plus)
    public void btnHumanSettingPlus() {
        if(mHuman< (mCar1*3)+(mCar2*3)+(mCar3*7) ){
            mHuman++;
        }else if( (mCar1+mCar2+mCar3) ==0 ){
            Toast.makeText(this, R.string.airport_pickup_input_car_message, Toast.LENGTH_SHORT).show();
        }
        tv_human_number.setText(String.valueOf(mHuman));
    }

    /**
     * Bags stop at 0; the toast appears only at 0 with no car chosen.
     */
    @OnClick(R.id.btn_bag_setting_minus)
    public void btnBagSettingMinus() {
        if(mBag>0){
            mBag--;
        }else if( (mCar1+mCar2+mCar3) ==0 ){
            Toast.makeText(this, R.string.airport_pickup_input_car_message, Toast.LENGTH_SHORT).show();
        }
        tv_bag_number.setText(String.valueOf(mBag));
    }

    /**
     * The bag limit is 3, 4 and 7 per car type; for example, 2 cars of the second type allow 8
     * bags.
     */
    @OnClick(R.id.btn_bag_setting_plus)
    public void btnBagSettingPlus() {
        if(mBag<(mCar1*3)+(mCar2*4)+(mCar3*7)){
            mBag++;
        }else if( (mCar1+mCar2+mCar3) ==0 ){
            Toast.makeText(this, R.string.airport_pickup_input_car_message, Toast.LENGTH_SHORT).show();
        }
        tv_bag_number.setText(String.valueOf(mBag));
    }

    /**
     * buttonSelect only changes the highlighting; the language code that gets submitted is set
     * here.
     */
    @OnClick(R.id.btn_chinese)
    public void btnChinese() {
        buttonSelect(6);
        lagType = "ZH";
    }

    @OnClick(R.id.btn_english)
    public void btnEnglish() {
        buttonSelect(7);
        lagType = "EN";
    }

    @OnClick(R.id.btn_japanese)
    public void btnJapanese() {
        buttonSelect(8);
        lagType = "JA";
    }

    /**
     * Shows the bag info dialog and keeps it in the shared dialog field.
     */
    @OnClick(R.id.tv_bag_info)
    public void tvBagInfo() {
        dialog = dialogFactory.getAirPickUpDialog(R.string.airport_pickup_dialog_title, R.string.airport_pickup_dialog_content);
        dialog.show();
    }

    /**
     * Checks the sections in screen order and stops at the first gap, showing its toast and
     * focusing its container. Only when every check passes are the values packed as extras and
     * AirportPickUpInfoActivity started.
     */
    @OnClick(R.id.btn_submit_air_pickup)
    public void btnSubmitAirPickup() {
        // Focus is cleared from every section first, so after the following requestFocus only the
        // failing section holds focus.
        clearFocus();

        if(pickupType == null){
            Toast.makeText(this, R.string.airport_pickup_input_default_message, Toast.LENGTH_SHORT).show();
            ll_airport_pickup_type.requestFocus();
        }else if(et_pickup_time_select.getText().toString().getBytes().length <= 0){
            Toast.makeText(this, R.string.airport_pickup_input_time_message, Toast.LENGTH_SHORT).show();
            ll_airport_pickup_time.requestFocus();
        }else if(airType == null){
            Toast.makeText(this, R.string.airport_pickup_input_air_message, Toast.LENGTH_SHORT).show();
            ll_airport_pickup_place.requestFocus();
        }else if(et_air_info.getText().toString().getBytes().length <= 0){
            Toast.makeText(this, R.string.airport_pickup_input_air_type_message, Toast.LENGTH_SHORT).show();
            ll_airport_air_info.requestFocus();
        }else if(airType!="G" && et_pickup_adress.getText().toString().getBytes().length <= 0){
            Toast.makeText(this, R.string.airport_pickup_input_adress_message, Toast.LENGTH_SHORT).show();
            ll_airport_pickup_adress.requestFocus();
        }else if(et_pickup_down_adress_detail.getText().toString().getBytes().length <= 0){
            Toast.makeText(this, R.string.airport_pickup_input_adress_message, Toast.LENGTH_SHORT).show();
            ll_airport_pickup_adress.requestFocus();
        }else if((mCar1+mCar2+mCar3) ==0){
            Toast.makeText(this, R.string.airport_pickup_input_car_message, Toast.LENGTH_SHORT).show();
            ll_airport_pickup_car.requestFocus();
        }else if(lagType==null){
            Toast.makeText(this, R.string.airport_pickup_input_lag_message, Toast.LENGTH_SHORT).show();
            ll_airport_pickup_lang.requestFocus();
        }else {
            Intent airPickupInfoIntent = new Intent(this, AirportPickUpInfoActivity.class);
            airPickupInfoIntent.putExtra("dateTime", et_pickup_time_select.getText().toString());
            airPickupInfoIntent.putExtra("airInfo", et_air_info.getText().toString());
            // The "adress" extra carries the raw area code, not the "<code> Zone" text shown in
            // the field.
            airPickupInfoIntent.putExtra("adress", areaCode);
            airPickupInfoIntent.putExtra("adressDetail", et_pickup_down_adress_detail.getText().toString());
            airPickupInfoIntent.putExtra("pickupType", pickupType);
            airPickupInfoIntent.putExtra("airType", airType);
            airPickupInfoIntent.putExtra("lagType", lagType);
            airPickupInfoIntent.putExtra("mCar1", mCar1);
            airPickupInfoIntent.putExtra("mCar2", mCar2);
            airPickupInfoIntent.putExtra("mCar3", mCar3);
            airPickupInfoIntent.putExtra("mHuman", mHuman);
            airPickupInfoIntent.putExtra("mBag", mBag);
            airPickupInfoIntent.putExtra("content", et_content.getText().toString());

            // price is sent as a float and is 0 for G or ETC bookings.
            airPickupInfoIntent.putExtra("price", price);

            startActivity(airPickupInfoIntent);
        }
    }
 
    /**
     * Gives the presenter a Context through the view interface.
     */
    @Override
    public Context getActivityContext() {
        return this;
    }


    /**
     * Area picking is ignored until an airport type is set; the result comes back under request
     * code 7000.
     */
    @OnClick(R.id.et_pickup_adress)
    public void etPickupAdress(){
        if(airType != null){
            startActivityForResult(new Intent(this, AirportPickUpAreaActivity.class), 7000);
        }
    }

    /**
     * For T1 and T2, a tap on the locked detail field opens the area picker while the area field
     * is still empty. Once an area is set the field is focusable and taps just edit it.
     */
    @OnClick(R.id.et_pickup_down_adress_detail)
    public void etPickupAdressDetail(){

        if(!airType.equals("G")){
            if( et_pickup_adress.getText().toString().getBytes().length <= 0 ){
                startActivityForResult(new Intent(this, AirportPickUpAreaActivity.class), 7000);
            }
        }
    }

    /**
     * Only successful results are handled; a cancelled calendar or area screen leaves all state
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case PLUSDAY:
                    // The date comes from the calendar in yyyy-MM-dd form; the wheels and the
                    // picker are rebuilt for each result and then shown at once.
                    selectedDate = data.getStringExtra("result_calendar_param");
                    getCardData();
                    initCustomOptionPicker();
                    pvCustomOptions.show();
                    break;
                // 7000 is the area picker's request code, used by both address handlers.
                case 7000:
                    if(data.getStringExtra("area") != null ){
                        // Once an area exists, the detail field accepts typing.
                        et_pickup_down_adress_detail.setFocusable(true);
                        et_pickup_down_adress_detail.setFocusableInTouchMode(true);

                        // The raw area code is kept in zoneType for pricing and in areaCode, which is
                        // what gets sent as the "adress" extra. The field only shows "<code> Zone"
                        // or the ETC label.
                        zoneType = data.getStringExtra("area");
                        if(!zoneType.equalsIgnoreCase("ETC")){
                            et_pickup_adress.setText(data.getStringExtra("area") + " Zone");
                            areaCode = data.getStringExtra("area");
                        }else{
                            et_pickup_adress.setText(R.string.airport_pickup_air_destination_etc);
                            areaCode = data.getStringExtra("area");
                        }

                        // Lookups run unless the zone is ETC and the airport type is G together.
                        // Each call asks for one car code, M, D or L, and each reply updates one
                        // unit price through completePickUpPriceSelectAPI.
                        if(( ! zoneType.equals("ETC")) || ( ! airType.equals("G"))) {
                            presenter.callPickupPriceSelectAPI(data.getStringExtra("area") ,"I","M");
                            presenter.callPickupPriceSelectAPI(data.getStringExtra("area") ,"I","D");
                            presenter.callPickupPriceSelectAPI(data.getStringExtra("area") ,"I","L");
                        }

                        // This runs with the old unit prices; the total is corrected as each
                        // lookup reply arrives.
                        setPrice();
                    }

                    break;
            }
        }
    }


    /**
     * Highlights one button of a group and resets the others. Cases 1 and 2 handle direction, and
     * these also set pickupType and swap the info and destination texts. Cases 3 to 5 handle the
     * airport type and 6 to 8 the language. Callers set airType and lagType themselves, and an
     * unknown number changes nothing.
     */
    private void buttonSelect(int case_int) {
        switch(case_int) {
            case 1:
                btn_pickup_type_up.setSelected(true);
                btn_pickup_type_up.setTextColor(Color.parseColor("#ffffffff"));
                pickupType = "IN";
                btn_pickup_type_down.setSelected(false);
                btn_pickup_type_down.setTextColor(Color.parseColor("#000000"));

                tv_updown_info.setVisibility(View.VISIBLE);
                tv_updown_info2.setVisibility(View.GONE);
                tv_updown_destination.setText(R.string.airport_pickup_air_destination_down);
                tv_updown_result.setText(R.string.airport_pickup_air_total);
                break;
            case 2:
                btn_pickup_type_up.setSelected(false);
                btn_pickup_type_up.setTextColor(Color.parseColor("#000000"));
                pickupType = "OUT";
                btn_pickup_type_down.setSelected(true);
                btn_pickup_type_down.setTextColor(Color.parseColor("#ffffffff"));

                tv_updown_info.setVisibility(View.GONE);
                tv_updown_info2.setVisibility(View.VISIBLE);
                tv_updown_destination.setText(R.string.airport_pickup_air_destination_up);
                tv_updown_result.setText(R.string.airport_pickup_air_total2);
                break;
            case 3:
                btn_select_airport_type1.setSelected(true);
                btn_select_airport_type1.setTextColor(Color.parseColor("#ffffffff"));
                btn_select_airport_type2.setSelected(false);
                btn_select_airport_type2.setTextColor(Color.parseColor("#000000"));
                btn_select_airport_type3.setSelected(false);
                btn_select_airport_type3.setTextColor(Color.parseColor("#000000"));
                break;
            case 4:
                btn_select_airport_type1.setSelected(false);
                btn_select_airport_type1.setTextColor(Color.parseColor("#000000"));
                btn_select_airport_type2.setSelected(true);
                btn_select_airport_type2.setTextColor(Color.parseColor("#ffffffff"));
                btn_select_airport_type3.setSelected(false);
                btn_select_airport_type3.setTextColor(Color.parseColor("#000000"));
                break;
            case 5:
                btn_select_airport_type1.setSelected(false);
                btn_select_airport_type1.setTextColor(Color.parseColor("#000000"));
                btn_select_airport_type2.setSelected(false);
                btn_select_airport_type2.setTextColor(Color.parseColor("#000000"));
                btn_select_airport_type3.setSelected(true);
                btn_select_airport_type3.setTextColor(Color.parseColor("#ffffffff"));
                break;
            case 6:
                btn_chinese.setSelected(true);
                btn_chinese.setTextColor(Color.parseColor("#ffffffff"));
                btn_english.setSelected(false);
                btn_english.setTextColor(Color.parseColor("#000000"));
                btn_japanese.setSelected(false);
                btn_japanese.setTextColor(Color.parseColor("#000000"));
                break;
            case 7:
                btn_chinese.setSelected(false);
                btn_chinese.setTextColor(Color.parseColor("#000000"));
                btn_english.setSelected(true);
                btn_english.setTextColor(Color.parseColor("#ffffffff"));
                btn_japanese.setSelected(false);
                btn_japanese.setTextColor(Color.parseColor("#000000"));
                break;
            case 8:
                btn_chinese.setSelected(false);
                btn_chinese.setTextColor(Color.parseColor("#000000"));
                btn_english.setSelected(false);
                btn_english.setTextColor(Color.parseColor("#000000"));
                btn_japanese.setSelected(true);
                btn_japanese.setTextColor(Color.parseColor("#ffffffff"));
                break;
        }
    }


    /**
     * The three wheel lists are cleared before filling, so rebuilding after each calendar result
     * does not add duplicate entries.
     */
    private void getCardData() {
        cardItem1.clear();
        cardItem2.clear();
        cardItem3.clear();

            for (int i = 0; i < 2; i++) {
                switch (i) {
                    case 0:
                        cardItem1.add(new CardBean(i,  getString(R.string.st_am)));
                        break;
                    case 1:
                        cardItem1.add(new CardBean(i,  getString(R.string.st_pm)));
                        break;
                }
            }


        for (int i = 0; i < 12; i++) {
            if (i < 9) { // Show numbers 1-9 as options 01-09
                cardItem2.add(new CardBean(i, "0" + (i + 1)));
            } else  { // Show numbers 10-12
                cardItem2.add(new CardBean(i, String.valueOf(i + 1)));
            }
        }

        // Minutes in steps of ten: i from 0 to 5 gives "00", "10", and so on up to "50".
        for (int i = 0; i <= 5; i++) {
            cardItem3.add(new CardBean(i, i + "0"));
        }

    }

    /**
     * Wheel positions preselected when the picker opens. They are fields and persist between
     * builds, so a search that finds no match keeps the earlier position.
     */
    int selected_index1 = 0;
    int selected_index2 = 0;
    int selected_index3 = 0;

    /**
     * Parts of the last picked time; hours holds the PM-shifted text.
     */
    String ampm, hours, minutes;

    /**
     * Built anew by initCustomOptionPicker and reopened by the retry dialogs.
     */
    OptionsPickerView pvCustomOptions;

    /**
     * Preselects the wheels near the current time and then builds the picker. Its confirm handler
     * turns the picked wheels into a "yyyy-MM-dd HH:mm" string and writes it to the time field
     * only when timeSet accepts it. A rejected time shows a dialog that reopens the picker.
     */
    private void initCustomOptionPicker() {
        // Relies on this pattern giving "hh:mm"; the hour and minute are read by splitting on
        // the colon.
        String timeNow = new SimpleDateFormat("hh:mm").format(new Date());
        Calendar c = Calendar.getInstance();
        // Calendar.AM_PM is 1 for PM, which selects the second wheel entry.
        int time = c.get(Calendar.AM_PM);

        if(time == 1){
            selected_index1 = 1;
        }else{
            selected_index1 = 0;
        }

        // Preselects the hour after the current 12-hour clock hour: at 03:xx, "03" is at index 2,
        // so index 3 ("04") is chosen. When the match is the last entry, that entry itself is
        // chosen.
        for (int i = 0; i < cardItem2.size(); i++) {
            if (cardItem2.get(i).getPickerViewText().equals(timeNow.split(":")[0])) {
                if (i == cardItem2.size() - 1) {
                    selected_index2 = i;
                } else {
                    selected_index2 = i + 1;
                }
            }
        }

        // Rounds the minute up to a multiple of ten: 43 gives ceil(4.3) = 5, so "50" at index 5 is
        // chosen. Minute 00 gives "0" and minutes 51 to 59 give "60", and neither matches an
        // entry.
        int t = (int) Math.ceil(Float.valueOf(timeNow.split(":")[1]) / 10) * 10;
        for (int i = 0; i < cardItem3.size(); i++) {
            if (cardItem3.get(i).getPickerViewText().equals(String.valueOf(t))) {
                selected_index3 = i;
            }
        }

        pvCustomOptions = new OptionsPickerBuilder(AirportPickUpActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3, View v) {
                // A PM hour gets 12 added, so PM "03" becomes "15" and PM "12" becomes "24"; AM
                // hours keep their wheel text.
                ampm = cardItem1.get(options1).getPickerViewText();
                hours = cardItem2.get(option2).getPickerViewText();
                if (ampm.equals(getString(R.string.st_pm))) {
                    hours = String.valueOf(Integer.valueOf(hours) + 12);
                }
                minutes = cardItem3.get(option3).getPickerViewText();

                // The three-day check uses the same hour rewrite as the text written to the
                // field, applied through toClockHour.
                if(pickupType.equals("IN") && timeSet(selectedDate + " " + toClockHour(hours) + ":" + minutes, true)){
                    // The edge hours are rewritten before display: PM 12 ("24") becomes "12" and
                    // AM 12 ("12") becomes "00"; other hours are kept.
                    if(hours.equals("24")){
                        hours = "12";
                    }else if(hours.equals("12")){
                        hours = "00";
                    }
                    et_pickup_time_select.setText(selectedDate + " " + hours + ":" + minutes);
                }else if(pickupType.equals("OUT") && timeSet(selectedDate + " " + toClockHour(hours) + ":" + minutes, false)){
                    if(hours.equals("24")){
                        hours = "12";
                    }else if(hours.equals("12")){
                        hours = "00";
                    }
                    et_pickup_time_select.setText(selectedDate + " " + hours + ":" + minutes);
                }else{
                    // A rejected time opens a direction-specific message dialog, and its button
                    // closes the dialog and shows the picker again.
                    if(pickupType.equals("IN")){
                        dialog = dialogFactory.getAirPickUpTimeDialog(R.string.airport_pickup_time_message_one, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                pvCustomOptions.show();
                            }
                        });
                        dialog.show();

                    }else{
                        dialog = dialogFactory.getAirPickUpTimeDialog(R.string.airport_pickup_time_message_six, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                pvCustomOptions.show();
                            }
                        });
                        dialog.show();
                    }

                }

            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The title shows the chosen date with dots instead of dashes, which needs
                        // selectedDate to have three dash-separated parts.
                        final TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                        tvTitle.setText(selectedDate.split("-")[0]+"."+selectedDate.split("-")[1]+"."+selectedDate.split("-")[2]);
                        View btnSubmit = v.findViewById(R.id.btn_ok);
                        btnSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData fires onOptionsSelect with the current wheel
                                // positions before the picker closes.
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });
                        View btnCancel = v.findViewById(R.id.btn_cancel);
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cancel closes the picker without writing a time.
                                pvCustomOptions.dismiss();
                            }
                        });
                    }
                })

                .setTypeface(ResourcesCompat.getFont(this, R.font.notosanscjksc_demilight))
                .setContentTextSize(17)
                .setDividerColor(Color.parseColor("#d5d5d5"))
                .setDividerType(WheelView.DividerType.FILL)
                .setCyclic(false, true, true)
                .isDialog(true)
                .setOutSideCancelable(false)
                .setOutSideCancelable(false)
                .build();
        // Lists are set after build and selections after lists, since positions refer to entries
        // in those lists.
        pvCustomOptions.setNPicker(cardItem1, cardItem2, cardItem3);
        pvCustomOptions.setSelectOptions(selected_index1, selected_index2, selected_index3);
    }


    /**
     * Each of the three lookups started in onActivityResult answers here separately and in any
     * order. The car code in the reply picks which unit price to store, other codes are ignored,
     * and the total is recomputed each time.
     */
    @Override
    public void completePickUpPriceSelectAPI(AirportPickupPriceInfo airportPickupPriceInfo) {
        this.airportPickupPriceInfo = airportPickupPriceInfo;

        switch (this.airportPickupPriceInfo.getBody().getPickupPrice().getCarType()){
            case "M":
                mCar1Price = this.airportPickupPriceInfo.getBody().getPickupPrice().getPrice();
                break;
            case "D":
                mCar2Price = this.airportPickupPriceInfo.getBody().getPickupPrice().getPrice();
                break;
            case "L":
                mCar3Price = this.airportPickupPriceInfo.getBody().getPickupPrice().getPrice();
                break;
        }

        setPrice();
    }

    /**
     * Back closes the screen directly.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClickClose() {
    }

    /**
     * Clears focus from all seven section containers that initView made focusable.
     */
    private void clearFocus(){
        ll_airport_pickup_type.clearFocus();
        ll_airport_pickup_time.clearFocus();
        ll_airport_pickup_place.clearFocus();
        ll_airport_air_info.clearFocus();
        ll_airport_pickup_adress.clearFocus();
        ll_airport_pickup_car.clearFocus();
        ll_airport_pickup_lang.clearFocus();
    }

    /**
     * Finishes the screen when StaticValue.isLogin is false; finish is called before
     * super.onResume, and the rest of the method still runs.
     */
    @Override
    protected void onResume() {
        if(!StaticValue.isLogin){
            finish();
        }
        super.onResume();
        tapImageChange(R.id.lin_tap_1);
    }

    /**
     * bTime decides whether the chosen time is cleared too: direction changes pass true, airport
     * type changes pass false. zoneType and areaCode are not reset here.
     */
    private void clearText(boolean bTime){
        if(bTime){
            et_pickup_time_select.setText("");
        }

        et_air_info.setText("");
        et_pickup_adress.setText("");
        et_pickup_down_adress_detail.setText("");
    }

    /**
     * Same edge-hour rewrite as the confirm handler, "24" to "12" and "12" to "00", so the string
     * passed to timeSet names the time that will be shown.
     */
    private String toClockHour(String h){
        if(h.equals("24")){
            return "12";
        }else if(h.equals("12")){
            return "00";
        }
        return h;
    }

    /**
     * Returns true when time lies at least 259200 seconds (72 hours) after now. If now is 10:00, a
     * time three days later at 10:00 differs by exactly 259200 and passes, while 09:50 that day
     * fails. up_down selects between two branches that compute the same result.
     */
    private boolean timeSet(String time, boolean up_down){
        long now = System.currentTimeMillis();
        Date now_date = new Date(now);
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String str_sysdate = fmt.format(now_date);
        Date end;
        Date start;
        long differenceSec = 0;
        if(up_down){
            try{
                // Formatting and reparsing the current time truncates it to the minute, so seconds
                // do not affect the difference.
                start = fmt.parse(str_sysdate);
                end = fmt.parse(time);
                differenceSec = (end.getTime()-start.getTime())/1000;
            } catch (ParseException e) {
                // A string that cannot be parsed is accepted as valid.
                e.printStackTrace();
                return true;
            }
            if(differenceSec>=0){
                if(differenceSec>=259200){ // 3day
                    return true;
                }else{
                    return false;
                }
            }else{ //끝나는시간이 시작시간보다 빠를경우
                return false;
            }

        }else{
            try{
                start = fmt.parse(str_sysdate);
                end = fmt.parse(time);
                differenceSec = (end.getTime()-start.getTime())/1000;
            } catch (ParseException e) {
                e.printStackTrace();
                return true;
            }
            if(differenceSec>=0){
                if(differenceSec>=259200){
                    return true;
                }else{
                    return false;
                }
            }else{ //끝나는시간이 시작시간보다 빠를경우
                return false;
            }

        }

    }


}
