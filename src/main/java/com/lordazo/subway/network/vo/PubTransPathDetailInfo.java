package com.lordazo.subway.network.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of searchPubTransDirectPathDetail: the local legs from the start to the first terminal
 * (body.start) and from the last terminal to the end (body.end).
 */
public class PubTransPathDetailInfo {

    @SerializedName("body")
    @Expose
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {

        @SerializedName("start")
        @Expose
        private Start start;
        @SerializedName("end")
        @Expose
        private End end;

        public Start getStart() {
            return start;
        }

        public End getEnd() {
            return end;
        }

        public static class Start {

            @SerializedName("info")
            @Expose
            private Info info;
            @SerializedName("subPaths")
            @Expose
            private ArrayList<SubPath> subPaths;

            public Info getInfo() {
                return info;
            }

            public ArrayList<SubPath> getSubPaths() {
                return subPaths;
            }
        }

        public static class End {

            @SerializedName("info")
            @Expose
            private Info info;
            @SerializedName("subPaths")
            @Expose
            private ArrayList<SubPath> subPaths;

            public Info getInfo() {
                return info;
            }

            public ArrayList<SubPath> getSubPaths() {
                return subPaths;
            }
        }
    }

    public static class Info {

        @SerializedName("firstStartStation")
        @Expose
        private String firstStartStation;
        @SerializedName("lastEndStation")
        @Expose
        private String lastEndStation;
        @SerializedName("totalTime")
        @Expose
        private int totalTime;

        public String getFirstStartStation() {
            return firstStartStation;
        }

        public String getLastEndStation() {
            return lastEndStation;
        }

        public int getTotalTime() {
            return totalTime;
        }
    }

    public static class SubPath {

        /**
         * 1 subway, 2 bus, 3 walk.
         */
        @SerializedName("trafficType")
        @Expose
        private int trafficType;
        @SerializedName("distance")
        @Expose
        private int distance;
        @SerializedName("sectionTime")
        @Expose
        private int sectionTime;
        @SerializedName("stationCount")
        @Expose
        private int stationCount;
        @SerializedName("way")
        @Expose
        private String way;
        @SerializedName("door")
        @Expose
        private String door;
        @SerializedName("startName")
        @Expose
        private String startName;
        @SerializedName("startX")
        @Expose
        private double startX;
        @SerializedName("startY")
        @Expose
        private double startY;
        @SerializedName("startID")
        @Expose
        private int startID;
        @SerializedName("endName")
        @Expose
        private String endName;
        @SerializedName("endX")
        @Expose
        private double endX;
        @SerializedName("endY")
        @Expose
        private double endY;
        @SerializedName("endID")
        @Expose
        private int endID;
        @SerializedName("lane")
        @Expose
        private ArrayList<Lane> lane;

        public int getTrafficType() {
            return trafficType;
        }

        public int getDistance() {
            return distance;
        }

        public int getSectionTime() {
            return sectionTime;
        }

        public int getStationCount() {
            return stationCount;
        }

        public String getWay() {
            return way;
        }

        public String getDoor() {
            return door;
        }

        public String getStartName() {
            return startName;
        }

        public double getStartX() {
            return startX;
        }

        public double getStartY() {
            return startY;
        }

        public int getStartID() {
            return startID;
        }

        public String getEndName() {
            return endName;
        }

        public double getEndX() {
            return endX;
        }

        public double getEndY() {
            return endY;
        }

        public int getEndID() {
            return endID;
        }

        public ArrayList<Lane> getLane() {
            return lane;
        }
    }

    public static class Lane {

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("busNo")
        @Expose
        private String busNo;
        @SerializedName("type")
        @Expose
        private int type;
        @SerializedName("busID")
        @Expose
        private int busID;
        @SerializedName("subwayCode")
        @Expose
        private int subwayCode;

        public String getName() {
            return name;
        }

        public String getBusNo() {
            return busNo;
        }

        public int getType() {
            return type;
        }

        public int getBusID() {
            return busID;
        }

        public int getSubwayCode() {
            return subwayCode;
        }
    }
}
