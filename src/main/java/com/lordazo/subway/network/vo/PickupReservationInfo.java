/*
 * Models the JSON reply listing pickup reservations: a Header beside a Body whose
 * "reservationList" array Gson turns into an ArrayList of ReservationList records, one per array
 * element and in array order. Callers walk getBody().getReservationList() and read each entry
 * through its getters; nothing here filters, sorts or validates the entries. Each entry mirrors
 * ReservationDetail in PickupReservationDetailInfo, except that it carries one driverInfo string
 * instead of driverNm and driverTelNo and has no cancelDetails.
 */
package com.lordazo.subway.network.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PickupReservationInfo {

    @SerializedName("header")
    @Expose
    private Header header;
    @SerializedName("body")
    @Expose
    private Body body;

    /**
     * Returns null when the reply has no "header" key.
     */
    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    /**
     * Returns null if "body" is missing or is JSON null, so check it before reading the list.
     */
    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * Holds the array of reservations found under the "body" key.
     */
    public class Body {

        /**
         * Because of the explicit null initializer, an absent "reservationList" key yields null
         * rather than an empty list, so callers must null-check before iterating. An empty JSON
         * array yields an empty list.
         */
        @SerializedName("reservationList")
        @Expose
        private ArrayList<ReservationList> reservationList = null;

        /**
         * Returns the stored list itself, so changes made through the returned list change this
         * object.
         */
        public ArrayList<ReservationList> getReservationList() {
            return reservationList;
        }

        /**
         * Stores the given reference without copying it, so later edits to the caller's list show
         * up here.
         */
        public void setReservationList(ArrayList<ReservationList> reservationList) {
            this.reservationList = reservationList;
        }

        /**
         * One reservation row: each instance is a single element of the array, and its fields
         * match JSON keys one-to-one.
         */
        public class ReservationList implements Serializable {

            @SerializedName("rsvtNo")
            @Expose
            private String rsvtNo;
            @SerializedName("mbrId")
            @Expose
            private String mbrId;
            /**
             * Dates stay as the raw strings from JSON, so sorting the list by date needs parsing
             * by the caller. String order matches date order only when every value uses the same
             * fixed-width format.
             */
            @SerializedName("regDate")
            @Expose
            private String regDate;
            @SerializedName("modDate")
            @Expose
            private String modDate;
            @SerializedName("pickUpDate")
            @Expose
            private String pickUpDate;
            @SerializedName("pickUpUse")
            @Expose
            private String pickUpUse;
            @SerializedName("pickUpAirPort")
            @Expose
            private String pickUpAirPort;
            @SerializedName("fltNumber")
            @Expose
            private String fltNumber;
            @SerializedName("destArea")
            @Expose
            private String destArea;
            @SerializedName("destAddr")
            @Expose
            private String destAddr;
            /**
             * These are ints. A fractional or out-of-range JSON number makes Gson fail the whole
             * reply, and a missing key leaves 0.
             */
            @SerializedName("pob")
            @Expose
            private int pob;
            @SerializedName("bagCount")
            @Expose
            private int bagCount;
            @SerializedName("langSvc")
            @Expose
            private String langSvc;
            @SerializedName("reqs")
            @Expose
            private String reqs;
            /**
             * The price is a bare int, and this record has no currency or scale field beside it.
             */
            @SerializedName("price")
            @Expose
            private int price;
            @SerializedName("rsvtNm")
            @Expose
            private String rsvtNm;
            @SerializedName("rsvtTellNo")
            @Expose
            private String rsvtTellNo;
            @SerializedName("rsvtEmail")
            @Expose
            private String rsvtEmail;
            @SerializedName("rsvtPw")
            @Expose
            private String rsvtPw;
            @SerializedName("accTellNo")
            @Expose
            private String accTellNo;
            @SerializedName("state")
            @Expose
            private String state;
            @SerializedName("cancelCharge")
            @Expose
            private int cancelCharge;
            /**
             * Three independent counts. A total, such as 2 + 1 + 0 = 3, must be computed by the
             * reader.
             */
            @SerializedName("mcarQty")
            @Expose
            private int mcarQty;
            @SerializedName("dcarQty")
            @Expose
            private int dcarQty;
            @SerializedName("lcarQty")
            @Expose
            private int lcarQty;
            @SerializedName("bnm")
            @Expose
            private String bnm;
            @SerializedName("btellNo")
            @Expose
            private String btellNo;
            @SerializedName("carInfo")
            @Expose
            private String carInfo;
            /**
             * A single driverInfo string stands where the detail reply has driverNm and
             * driverTelNo, so code that maps a list entry onto detail fields cannot fill those two
             * from here.
             */
            @SerializedName("driverInfo")
            @Expose
            private String driverInfo;
            @SerializedName("paymentType")
            @Expose
            private String paymentType;
            /**
             * Declared after the other keys, but Gson binds by key name, so declaration order has
             * no effect on parsing.
             */
            @SerializedName("seq")
            @Expose
            private int seq;

            /**
             * The accessors below store and return values as given; no setter rejects null or
             * negative values.
             */
            public int getSeq() {
                return seq;
            }

            public void setSeq(int seq) {
                this.seq = seq;
            }

            /**
             * Returned exactly as parsed. Nothing here checks that the value is non-null or unique
             * across the list, so duplicate entries stay as sent.
             */
            public String getRsvtNo() {
                return rsvtNo;
            }

            public void setRsvtNo(String rsvtNo) {
                this.rsvtNo = rsvtNo;
            }

            public String getMbrId() {
                return mbrId;
            }

            public void setMbrId(String mbrId) {
                this.mbrId = mbrId;
            }

            public String getRegDate() {
                return regDate;
            }

            public void setRegDate(String regDate) {
                this.regDate = regDate;
            }

            public String getModDate() {
                return modDate;
            }

            public void setModDate(String modDate) {
                this.modDate = modDate;
            }

            public String getPickUpDate() {
                return pickUpDate;
            }

            public void setPickUpDate(String pickUpDate) {
                this.pickUpDate = pickUpDate;
            }

            public String getPickUpUse() {
                return pickUpUse;
            }

            public void setPickUpUse(String pickUpUse) {
                this.pickUpUse = pickUpUse;
            }

            public String getPickUpAirPort() {
                return pickUpAirPort;
            }

            public void setPickUpAirPort(String pickUpAirPort) {
                this.pickUpAirPort = pickUpAirPort;
            }

            public String getFltNumber() {
                return fltNumber;
            }

            public void setFltNumber(String fltNumber) {
                this.fltNumber = fltNumber;
            }

            public String getDestArea() {
                return destArea;
            }

            public void setDestArea(String destArea) {
                this.destArea = destArea;
            }

            public String getDestAddr() {
                return destAddr;
            }

            public void setDestAddr(String destAddr) {
                this.destAddr = destAddr;
            }

            public int getPob() {
                return pob;
            }

            public void setPob(int pob) {
                this.pob = pob;
            }

            public int getBagCount() {
                return bagCount;
            }

            public void setBagCount(int bagCount) {
                this.bagCount = bagCount;
            }

            public String getLangSvc() {
                return langSvc;
            }

            public void setLangSvc(String langSvc) {
                this.langSvc = langSvc;
            }

            public String getReqs() {
                return reqs;
            }

            public void setReqs(String reqs) {
                this.reqs = reqs;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public String getRsvtNm() {
                return rsvtNm;
            }

            public void setRsvtNm(String rsvtNm) {
                this.rsvtNm = rsvtNm;
            }

            public String getRsvtTellNo() {
                return rsvtTellNo;
            }

            public void setRsvtTellNo(String rsvtTellNo) {
                this.rsvtTellNo = rsvtTellNo;
            }

            public String getRsvtEmail() {
                return rsvtEmail;
            }

            public void setRsvtEmail(String rsvtEmail) {
                this.rsvtEmail = rsvtEmail;
            }

            public String getRsvtPw() {
                return rsvtPw;
            }

            public void setRsvtPw(String rsvtPw) {
                this.rsvtPw = rsvtPw;
            }

            public String getAccTellNo() {
                return accTellNo;
            }

            public void setAccTellNo(String accTellNo) {
                this.accTellNo = accTellNo;
            }

            /**
             * Raw string as sent; any check against expected values happens in the caller.
             */
            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            /**
             * Returns 0 both for a real zero and when the key was not sent, so 0 alone cannot tell
             * "no charge" apart from "missing".
             */
            public int getCancelCharge() {
                return cancelCharge;
            }

            public void setCancelCharge(int cancelCharge) {
                this.cancelCharge = cancelCharge;
            }

            public int getMcarQty() {
                return mcarQty;
            }

            public void setMcarQty(int mcarQty) {
                this.mcarQty = mcarQty;
            }

            public int getDcarQty() {
                return dcarQty;
            }

            public void setDcarQty(int dcarQty) {
                this.dcarQty = dcarQty;
            }

            public int getLcarQty() {
                return lcarQty;
            }

            public void setLcarQty(int lcarQty) {
                this.lcarQty = lcarQty;
            }

            public String getBnm() {
                return bnm;
            }

            public void setBnm(String bnm) {
                this.bnm = bnm;
            }

            public String getBtellNo() {
                return btellNo;
            }

            public void setBtellNo(String btellNo) {
                this.btellNo = btellNo;
            }

            public String getCarInfo() {
                return carInfo;
            }

            public void setCarInfo(String carInfo) {
                this.carInfo = carInfo;
            }

            /**
             * May be null when the key is missing, and nothing here splits the value into parts.
             */
            public String getDriverInfo() {
                return driverInfo;
            }

            public void setDriverInfo(String driverInfo) {
                this.driverInfo = driverInfo;
            }

            public String getPaymentType() {
                return paymentType;
            }

            public void setPaymentType(String paymentType) {
                this.paymentType = paymentType;
            }

        }
    }
}
