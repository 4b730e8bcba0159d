/*
 * Holds the Gson-parsed reply of a public-transit route search under body.result. Which parts are
 * filled depends on the search: path with its per-kind counts for routes within a city, or the
 * three offer groups for travel between cities, and any field the reply omits stays null or 0. A
 * route (Path) has an Info summary and an ordered list of legs, each leg listing the lines it can
 * use. Leg is generic in its line type so PubTransPathDetailInfo can reuse it with its own Lane,
 * and the three offer groups share one shape through Offers.
 */
package com.lordazo.subway.network.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of searchPubTransPath, in body.result: within a city (searchType 0) the paths found, with
 * their counts by kind; between cities the train, express/intercity bus and air offers.
 */
public class PubTransPathInfo {

    @SerializedName("body")
    @Expose
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {

        @SerializedName("result")
        @Expose
        private Result result;

        public Result getResult() {
            return result;
        }

        public static class Result {

            /**
             * A missing searchType reads as 0, the same as the within-city value, so check that
             * path is non-null before iterating it.
             */
            @SerializedName("searchType")
            @Expose
            private int searchType;
            /**
             * The three counts are taken as the reply gives them and are not recomputed from path,
             * so they need not equal path's size or its tally by pathType.
             */
            @SerializedName("subwayCount")
            @Expose
            private int subwayCount;
            @SerializedName("busCount")
            @Expose
            private int busCount;
            @SerializedName("subwayBusCount")
            @Expose
            private int subwayBusCount;
            @SerializedName("path")
            @Expose
            private ArrayList<Path> path;
            /**
             * Each offer group is null when its key is absent from the reply; a group that is
             * present carries its own count.
             */
            @SerializedName("trainRequest")
            @Expose
            private TrainRequest trainRequest;
            @SerializedName("exOutBusRequest")
            @Expose
            private ExOutBusRequest exOutBusRequest;
            @SerializedName("airRequest")
            @Expose
            private AirRequest airRequest;

            public int getSearchType() {
                return searchType;
            }

            public int getSubwayCount() {
                return subwayCount;
            }

            public int getBusCount() {
                return busCount;
            }

            public int getSubwayBusCount() {
                return subwayBusCount;
            }

            public ArrayList<Path> getPath() {
                return path;
            }

            public TrainRequest getTrainRequest() {
                return trainRequest;
            }

            public ExOutBusRequest getExOutBusRequest() {
                return exOutBusRequest;
            }

            public AirRequest getAirRequest() {
                return airRequest;
            }
        }
    }

    /**
     * One route: pathType 1 subway, 2 bus, 3 both.
     */
    public static class Path {

        /**
         * pathType is an int, so a missing key reads as 0, which is none of the three documented
         * kinds; code switching on it needs a default branch.
         */
        @SerializedName("pathType")
        @Expose
        private int pathType;
        @SerializedName("info")
        @Expose
        private Info info;
        @SerializedName("subPathList")
        @Expose
        private ArrayList<SubPath> subPathList;

        public int getPathType() {
            return pathType;
        }

        public Info getInfo() {
            return info;
        }

        public ArrayList<SubPath> getSubPathList() {
            return subPathList;
        }
    }

    public static class Info {

        @SerializedName("totalTime")
        @Expose
        private int totalTime;
        @SerializedName("totalWalk")
        @Expose
        private int totalWalk;
        @SerializedName("payment")
        @Expose
        private int payment;
        @SerializedName("busTransitCount")
        @Expose
        private int busTransitCount;
        @SerializedName("subwayTransitCount")
        @Expose
        private int subwayTransitCount;
        @SerializedName("firstStartStation")
        @Expose
        private String firstStartStation;
        @SerializedName("lastEndStation")
        @Expose
        private String lastEndStation;

        public int getTotalTime() {
            return totalTime;
        }

        public int getTotalWalk() {
            return totalWalk;
        }

        public int getPayment() {
            return payment;
        }

        public int getBusTransitCount() {
            return busTransitCount;
        }

        public int getSubwayTransitCount() {
            return subwayTransitCount;
        }

        public String getFirstStartStation() {
            return firstStartStation;
        }

        /**
         * firstStartStation and lastEndStation are the only settable fields of Info, so a parsed
         * summary's end names can be replaced in place after parsing.
         */
        public void setFirstStartStation(String firstStartStation) {
            this.firstStartStation = firstStartStation;
        }

        public String getLastEndStation() {
            return lastEndStation;
        }

        public void setLastEndStation(String lastEndStation) {
            this.lastEndStation = lastEndStation;
        }
    }

    /**
     * One leg of a route.
     */
    public static class SubPath extends Leg<Lane> {
    }

    /**
     * One leg, of a route or of a detail's local part; L is the type of its lines.
     */
    public static class Leg<L> {

        /**
         * 1 subway, 2 bus, 3 walk.
         */
        @SerializedName("trafficType")
        @Expose
        private int trafficType;
        /**
         * distance and sectionTime are ints, so a fractional JSON value such as 12.5 fails to
         * parse instead of being rounded.
         */
        @SerializedName("distance")
        @Expose
        private int distance;
        @SerializedName("sectionTime")
        @Expose
        private int sectionTime;
        /**
         * stationCount is taken as sent and is not derived from lane or from the start and end
         * IDs.
         */
        @SerializedName("stationCount")
        @Expose
        private int stationCount;
        /**
         * way and door are free text, and nothing here checks them against trafficType; a leg
         * whose reply lacks them holds null.
         */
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
        /**
         * startID and endID are ints that read as 0 when their keys are absent, while the
         * coordinates beside them are doubles.
         */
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
        /**
         * The element type comes from the subclass's binding of L: SubPath binds Lane, so Gson
         * builds Lane objects, while a raw Leg would leave each element as a map.
         */
        @SerializedName("lane")
        @Expose
        private ArrayList<L> lane;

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

        public ArrayList<L> getLane() {
            return lane;
        }
    }

    /**
     * A line used by a leg: type 0 is a subway line (subwayCode, name), a positive type a bus
     * (busID, busNo).
     */
    public static class Lane {

        /**
         * A field the reply omits keeps its default: null for name and busNo, 0 for the ints.
         * Because type then reads 0, a line with no type key looks like a subway line.
         */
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
        @SerializedName("subwayCityCode")
        @Expose
        private int subwayCityCode;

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

        public int getSubwayCityCode() {
            return subwayCityCode;
        }
    }

    /**
     * The offers of one kind between the two cities.
     */
    public static class Offers {

        /**
         * count is taken as sent and is not checked against the size of obj.
         */
        @SerializedName("count")
        @Expose
        private int count;
        @SerializedName("obj")
        @Expose
        private ArrayList<Obj> obj;

        public int getCount() {
            return count;
        }

        public ArrayList<Obj> getObj() {
            return obj;
        }
    }

    /**
     * These three subclasses add no fields, so each parses the same count and obj keys; they
     * differ only in type, which keeps Result's three fields distinct.
     */
    public static class TrainRequest extends Offers {
    }

    public static class ExOutBusRequest extends Offers {
    }

    public static class AirRequest extends Offers {
    }

    /**
     * One inter-city offer between two terminals (sx/sy to ex/ey).
     */
    public static class Obj {

        @SerializedName("startSTN")
        @Expose
        private String startSTN;
        @SerializedName("endSTN")
        @Expose
        private String endSTN;
        /**
         * time and payment are ints, so a missing key reads as 0 rather than null, while startSTN
         * and endSTN above stay text.
         */
        @SerializedName("time")
        @Expose
        private int time;
        @SerializedName("payment")
        @Expose
        private int payment;
        @SerializedName("trainType")
        @Expose
        private String trainType;
        @SerializedName("trainCode")
        @Expose
        private String trainCode;
        @SerializedName("type")
        @Expose
        private String type;
        /**
         * type is text while trafficType is an int, and trafficType is the only field of Obj with
         * a setter, so it can be reassigned after parsing.
         */
        @SerializedName("trafficType")
        @Expose
        private int trafficType;
        @SerializedName("sx")
        @Expose
        private double sx;
        @SerializedName("sy")
        @Expose
        private double sy;
        @SerializedName("ex")
        @Expose
        private double ex;
        @SerializedName("ey")
        @Expose
        private double ey;

        public String getStartSTN() {
            return startSTN;
        }

        public String getEndSTN() {
            return endSTN;
        }

        public int getTime() {
            return time;
        }

        public int getPayment() {
            return payment;
        }

        public String getTrainType() {
            return trainType;
        }

        public String getTrainCode() {
            return trainCode;
        }

        public String getType() {
            return type;
        }

        public int getTrafficType() {
            return trafficType;
        }

        public void setTrafficType(int trafficType) {
            this.trafficType = trafficType;
        }

        public double getSx() {
            return sx;
        }

        public double getSy() {
            return sy;
        }

        public double getEx() {
            return ex;
        }

        public double getEy() {
            return ey;
        }
    }
}
