/*
 * Models the JSON reply that carries a single pickup reservation: a Header object beside a Body
 * that wraps one ReservationDetail. Gson fills the tree top-down, matching each JSON key to the
 * field whose @SerializedName holds the same text. Callers then walk
 * getBody().getReservationDetail() to read values. Nothing here validates, parses or converts a
 * value, so strings such as dates arrive exactly as sent and int fields hold 0 when their key is
 * absent. PickupReservationInfo repeats most of these fields for each list entry, with driverInfo
 * in place of driverNm and driverTelNo and without cancelDetails.
 */
package com.lordazo.subway.network.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PickupReservationDetailInfo {
    @SerializedName("header")
    @Expose
    private Header header;
    @SerializedName("body")
    @Expose
    private Body body;

    /**
     * Returns null when the reply had no "header" key, since nothing here assigns a default.
     */
    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    /**
     * Returns null when the "body" key is missing or is JSON null, so callers should check it
     * before calling getReservationDetail().
     */
    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * Wraps the single reservation under the "body" key; unlike the list reply, it holds one
     * object rather than an array.
     */
    public class Body {
        /**
         * Null when "reservationDetail" is absent; Gson expects a JSON object here, so an array
         * under this key makes parsing of the whole reply fail.
         */
        @SerializedName("reservationDetail")
        @Expose
        private ReservationDetail reservationDetail;

        public ReservationDetail getReservationDetail() {
            return reservationDetail;
        }

        public void setReservationDetail(ReservationDetail reservationDetail) {
            this.reservationDetail = reservationDetail;
        }

        /**
         * Flat record of one reservation in which every field maps one-to-one to a JSON key of the
         * same spelling. The int fields are parsed as numbers by Gson, and every other field stays
         * text.
         */
        public class ReservationDetail implements Serializable {
            @SerializedName("rsvtNo")
            @Expose
            private String rsvtNo;
            @SerializedName("mbrId")
            @Expose
            private String mbrId;
            /**
             * Dates are kept as the raw JSON strings and no format is enforced, so any parsing or
             * comparison must happen where they are read.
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
             * Counts and amounts are Java ints. A JSON number with a fraction or outside int range
             * makes Gson's parse of the whole reply fail, and a missing key leaves 0, which cannot
             * be told apart from a real zero.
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
             * Three separate counts with no total field beside them, so any total has to be summed
             * by the reader, for example 1 + 2 + 0 = 3.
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
             * The detail reply splits the driver data into driverNm and driverTelNo, while entries
             * in the list reply carry a single driverInfo string, so code that handles both reply
             * types must read different getters.
             */
            @SerializedName("driverNm")
            @Expose
            private String driverNm;
            @SerializedName("driverTelNo")
            @Expose
            private String driverTelNo;
            @SerializedName("paymentType")
            @Expose
            private String paymentType;
            /**
             * Declared after the other keys, but Gson binds by key name, so the order of field
             * declarations has no effect on parsing.
             */
            @SerializedName("seq")
            @Expose
            private int seq;
            /**
             * Only this detail type reads "cancelDetails"; entries in the list reply have no
             * matching field.
             */
            @SerializedName("cancelDetails")
            @Expose
            private String cancelDetails;

            /**
             * The accessors below only read and write their field. No setter checks its argument,
             * so null strings and negative ints are stored as given.
             */
            public int getSeq() {
                return seq;
            }

            public void setSeq(int seq) {
                this.seq = seq;
            }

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

            /**
             * Returns 0 both when the JSON sent 0 and when the "pob" key was absent.
             */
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
             * Raw string as sent. No set of allowed values is checked here, so any comparison
             * against expected values belongs to the caller.
             */
            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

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

            public String getPaymentType() {
                return paymentType;
            }

            public void setPaymentType(String paymentType) {
                this.paymentType = paymentType;
            }

            public String getDriverNm() {
                return driverNm;
            }

            public void setDriverNm(String driverNm) {
                this.driverNm = driverNm;
            }

            public String getDriverTelNo() {
                return driverTelNo;
            }

            public void setDriverTelNo(String driverTelNo) {
                this.driverTelNo = driverTelNo;
            }

            public String getCancelDetails() {
                return cancelDetails;
            }

            public void setCancelDetails(String cancelDetails) {
                this.cancelDetails = cancelDetails;
            }
        }
    }
}
