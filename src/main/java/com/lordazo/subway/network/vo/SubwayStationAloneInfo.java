/*
 * Holds the parsed form of a JSON reply about one station. The reply has a header and a body. The
 * body's result carries the station's names, ids and coordinates, three lists of other stations,
 * an address block, facility figures and exit gates with their bus stops. Gson fills each field
 * from its @SerializedName key, going from the root to Body, then Result, then the lists of
 * Station and Gate objects. Every level is a plain holder with no logic or shared state. Nothing
 * is validated, so any missing object or list stays null and callers must check before going down
 * a level.
 */
package com.lordazo.subway.network.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Root of the reply; header and body are read from the keys of the same names, and either stays
 * null when its key is absent. It implements Serializable, so Java serialization of the tree also
 * needs every type reachable from it to be serializable.
 */
public class SubwayStationAloneInfo implements Serializable {
    @SerializedName("header")
    @Expose
    private Header header;
    @SerializedName("body")
    @Expose
    private Body body;

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    /**
     * Does the same assignment as setHeader but returns this, so a root can be built in one chain.
     * For example, info.withHeader(h).withBody(b) sets both fields and returns info.
     */
    public SubwayStationAloneInfo withHeader(Header header) {
        this.header = header;
        return this;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public SubwayStationAloneInfo withBody(Body body) {
        this.body = body;
        return this;
    }



    /**
     * Inner (non-static) class, so building one by hand needs an enclosing root, as in info.new
     * Body(). Java serialization of a Body also writes the enclosing instance it refers to.
     */
    public class Body implements Serializable{

        /**
         * Null when the reply has no result key; every station detail hangs under this object, so
         * getResult() must be checked before use.
         */
        @SerializedName("result")
        @Expose
        private Result result;

        public Result getResult() {
            return result;
        }

        public void setResult(Result result) {
            this.result = result;
        }

        public Body withResult(Result result) {
            this.result = result;
            return this;
        }

       /**
        * Details of the requested station. Like Body, it is an inner class, so a hand-built Result
        * needs an existing Body: body.new Result(). Scalar values sit at this level; station
        * lists, address, facility figures and exits live in the holder types declared below.
        */
       public class Result implements Serializable{

            /**
             * Name read from stationName. stationNameKor is a second name read from its own key,
             * and either one can be null on its own.
             */
            @SerializedName("stationName")
            @Expose
            private String stationName;
            @SerializedName("stationNameKor")
            @Expose
            private String stationNameKor;
            /**
             * Primitive int: if the key is missing, the field keeps Java's default 0, so a zero
             * here can mean either an absent value or a real 0.
             */
            @SerializedName("stationID")
            @Expose
            private int stationID;
            /**
             * Also a primitive int taken as-is; no range or set of allowed values is enforced
             * here, and an absent key reads back as 0.
             */
            @SerializedName("type")
            @Expose
            private int type;
            @SerializedName("laneName")
            @Expose
            private String laneName;
            @SerializedName("laneCity")
            @Expose
            private String laneCity;
            /**
             * Boxed Double rather than double, so a missing coordinate stays null instead of
             * becoming 0.0. Unboxing getX() or getY() into a double without a null check throws
             * NullPointerException.
             */
            @SerializedName("x")
            @Expose
            private Double x;
            @SerializedName("y")
            @Expose
            private Double y;
            /**
             * exOBJ, prevOBJ and nextOBJ share one shape: each wraps a list of Station under the
             * key station, and the wrapper itself is null when its key is absent.
             */
            @SerializedName("exOBJ")
            @Expose
            private ExOBJ exOBJ;
            @SerializedName("prevOBJ")
            @Expose
            private PrevOBJ prevOBJ;
            @SerializedName("nextOBJ")
            @Expose
            private NextOBJ nextOBJ;
            @SerializedName("defaultInfo")
            @Expose
            private DefaultInfo defaultInfo;
            @SerializedName("useInfo")
            @Expose
            private UseInfo useInfo;
            @SerializedName("exitInfo")
            @Expose
            private ExitInfo exitInfo;

           /**
            * Kept as the String received; nothing here turns it into a boolean, so callers must
            * compare against the literal text the reply uses.
            */
           @SerializedName("favorYn")
           @Expose
           private String favorYn;

           /**
            * favorCnt, distance and cityCode are primitive ints, so each reads 0 when its key is
            * missing, just like stationID.
            */
           @SerializedName("favorCnt")
           @Expose
           private int favorCnt;

           @SerializedName("distance")
           @Expose
           private int distance;

           @SerializedName("cityCode")
           @Expose
           private int cityCode;

            /**
             * Getters return the field itself and setters overwrite it. Each with-method does the
             * same assignment as its setter, then returns this for chaining, e.g.
             * result.withStationID(id).withType(t).
             */
            public String getStationName() {
                return stationName;
            }

            public void setStationName(String stationName) {
                this.stationName = stationName;
            }

            public Result withStationName(String stationName) {
                this.stationName = stationName;
                return this;
            }

            public String getStationNameKor() {
                return stationNameKor;
            }

            public void setStationNameKor(String stationNameKor) {
                this.stationNameKor = stationNameKor;
            }

            public Result withStationNameKor(String stationNameKor) {
                this.stationNameKor = stationNameKor;
                return this;
            }

            public int getStationID() {
                return stationID;
            }

            public void setStationID(int stationID) {
                this.stationID = stationID;
            }

            public Result withStationID(int stationID) {
                this.stationID = stationID;
                return this;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public Result withType(int type) {
                this.type = type;
                return this;
            }

            public String getLaneName() {
                return laneName;
            }

            public void setLaneName(String laneName) {
                this.laneName = laneName;
            }

            public Result withLaneName(String laneName) {
                this.laneName = laneName;
                return this;
            }

            public String getLaneCity() {
                return laneCity;
            }

            public void setLaneCity(String laneCity) {
                this.laneCity = laneCity;
            }

            public Result withLaneCity(String laneCity) {
                this.laneCity = laneCity;
                return this;
            }

            /**
             * Returns the boxed value, which is null when the JSON had no x.
             */
            public Double getX() {
                return x;
            }

            public void setX(Double x) {
                this.x = x;
            }

            public Result withX(Double x) {
                this.x = x;
                return this;
            }

            public Double getY() {
                return y;
            }

            public void setY(Double y) {
                this.y = y;
            }

            public Result withY(Double y) {
                this.y = y;
                return this;
            }

            /**
             * Returns the wrapper, not the list; getting at the stations takes
             * getExOBJ().getStation(), with a null check at each step.
             */
            public ExOBJ getExOBJ() {
                return exOBJ;
            }

            public void setExOBJ(ExOBJ exOBJ) {
                this.exOBJ = exOBJ;
            }

            public Result withExOBJ(ExOBJ exOBJ) {
                this.exOBJ = exOBJ;
                return this;
            }

            public PrevOBJ getPrevOBJ() {
                return prevOBJ;
            }

            public void setPrevOBJ(PrevOBJ prevOBJ) {
                this.prevOBJ = prevOBJ;
            }

            public Result withPrevOBJ(PrevOBJ prevOBJ) {
                this.prevOBJ = prevOBJ;
                return this;
            }

            public NextOBJ getNextOBJ() {
                return nextOBJ;
            }

            public void setNextOBJ(NextOBJ nextOBJ) {
                this.nextOBJ = nextOBJ;
            }

            public Result withNextOBJ(NextOBJ nextOBJ) {
                this.nextOBJ = nextOBJ;
                return this;
            }

            public DefaultInfo getDefaultInfo() {
                return defaultInfo;
            }

            public void setDefaultInfo(DefaultInfo defaultInfo) {
                this.defaultInfo = defaultInfo;
            }

            public Result withDefaultInfo(DefaultInfo defaultInfo) {
                this.defaultInfo = defaultInfo;
                return this;
            }

            public UseInfo getUseInfo() {
                return useInfo;
            }

            public void setUseInfo(UseInfo useInfo) {
                this.useInfo = useInfo;
            }

            public Result withUseInfo(UseInfo useInfo) {
                this.useInfo = useInfo;
                return this;
            }

            public ExitInfo getExitInfo() {
                return exitInfo;
            }

            public void setExitInfo(ExitInfo exitInfo) {
                this.exitInfo = exitInfo;
            }

            public Result withExitInfo(ExitInfo exitInfo) {
                this.exitInfo = exitInfo;
                return this;
            }

           public String getFavorYn() {
               return favorYn;
           }

           public void setFavorYn(String favorYn) {
               this.favorYn = favorYn;
           }

           public Result withFavorYn(String favorYn) {
               this.favorYn = favorYn;
               return this;
           }

           public int getFavorCnt() {
               return favorCnt;
           }

           public void setFavorCnt(int favorCnt) {
               this.favorCnt = favorCnt;
           }

           public Result withFavorCnt(int favorCnt) {
               this.favorCnt = favorCnt;
               return this;
           }

           public int getDistance() {
               return distance;
           }

           public void setDistance(int distance) {
               this.distance = distance;
           }

           public Result withDistance(int distance) {
               this.distance = distance;
               return this;
           }

           public int getCityCode() {
               return cityCode;
           }

           public void setCityCode(int cityCode) {
               this.cityCode = cityCode;
           }

           public Result withCityCode(int cityCode) {
               this.cityCode = cityCode;
               return this;
           }


           /**
            * Wrapper for the list under exOBJ.station. The list keeps the JSON array order; an
            * empty array gives an empty list and a missing key gives null.
            */
           public class ExOBJ implements Serializable {

                @SerializedName("station")
                @Expose
                private ArrayList<Station> station;

                /**
                 * Returns the stored list itself, so changes a caller makes to it are seen by
                 * anything else holding this ExOBJ.
                 */
                public ArrayList<Station> getStation() {
                    return station;
                }

                public void setStation(ArrayList<Station> station) {
                    this.station = station;
                }

                public ExOBJ withStation(ArrayList<Station> station) {
                    this.station = station;
                    return this;
                }

            }
            /**
             * Same shape as ExOBJ, filled from prevOBJ.station.
             */
            public class PrevOBJ implements Serializable {

                @SerializedName("station")
                @Expose
                private ArrayList<Station> station ;

                public ArrayList<Station> getStation() {
                    return station;
                }

                public void setStation(ArrayList<Station> station) {
                    this.station = station;
                }

                public PrevOBJ withStation(ArrayList<Station> station) {
                    this.station = station;
                    return this;
                }

            }
            /**
             * Same shape again, filled from nextOBJ.station; the field starts null until a list is
             * read or set.
             */
            public class NextOBJ implements Serializable {

                @SerializedName("station")
                @Expose
                private ArrayList<Station> station = null;

                public ArrayList<Station> getStation() {
                    return station;
                }

                public void setStation(ArrayList<Station> station) {
                    this.station = station;
                }
                /**
                 * Stores the given list without copying and returns this, so later changes to the
                 * caller's list show through getStation().
                 */
                public NextOBJ withStation(ArrayList<Station> station) {
                    this.station = station;
                    return this;
                }

            }

            /**
             * Facility figures for the station, each a primitive int read straight from its key;
             * none is range-checked, and every absent key reads as 0.
             */
            public class UseInfo implements Serializable {

                @SerializedName("platform")
                @Expose
                private int platform;
                @SerializedName("meetingPlace")
                @Expose
                private int meetingPlace;
                @SerializedName("restroom")
                @Expose
                private int restroom;
                @SerializedName("offDoor")
                @Expose
                private int offDoor;
                @SerializedName("crossOver")
                @Expose
                private int crossOver;
                @SerializedName("publicPlace")
                @Expose
                private int publicPlace;
                /**
                 * The *Count fields are plain ints with no check against negative values; the
                 * class derives nothing from them.
                 */
                @SerializedName("handicapCount")
                @Expose
                private int handicapCount;
                @SerializedName("parkingCount")
                @Expose
                private int parkingCount;
                @SerializedName("bicycleCount")
                @Expose
                private int bicycleCount;
                @SerializedName("civilCount")
                @Expose
                private int civilCount;

                /**
                 * Accessors follow the same get/set/with pattern as Result, with each with-method
                 * returning this UseInfo.
                 */
                public int getPlatform() {
                    return platform;
                }

                public void setPlatform(int platform) {
                    this.platform = platform;
                }

                public UseInfo withPlatform(int platform) {
                    this.platform = platform;
                    return this;
                }

                public int getMeetingPlace() {
                    return meetingPlace;
                }

                public void setMeetingPlace(int meetingPlace) {
                    this.meetingPlace = meetingPlace;
                }

                public UseInfo withMeetingPlace(int meetingPlace) {
                    this.meetingPlace = meetingPlace;
                    return this;
                }

                public int getRestroom() {
                    return restroom;
                }

                public void setRestroom(int restroom) {
                    this.restroom = restroom;
                }

                public UseInfo withRestroom(int restroom) {
                    this.restroom = restroom;
                    return this;
                }

                public int getOffDoor() {
                    return offDoor;
                }

                public void setOffDoor(int offDoor) {
                    this.offDoor = offDoor;
                }

                public UseInfo withOffDoor(int offDoor) {
                    this.offDoor = offDoor;
                    return this;
                }

                public int getCrossOver() {
                    return crossOver;
                }

                public void setCrossOver(int crossOver) {
                    this.crossOver = crossOver;
                }

                public UseInfo withCrossOver(int crossOver) {
                    this.crossOver = crossOver;
                    return this;
                }

                public int getPublicPlace() {
                    return publicPlace;
                }

                public void setPublicPlace(int publicPlace) {
                    this.publicPlace = publicPlace;
                }

                public UseInfo withPublicPlace(int publicPlace) {
                    this.publicPlace = publicPlace;
                    return this;
                }

                public int getHandicapCount() {
                    return handicapCount;
                }

                public void setHandicapCount(int handicapCount) {
                    this.handicapCount = handicapCount;
                }

                public UseInfo withHandicapCount(int handicapCount) {
                    this.handicapCount = handicapCount;
                    return this;
                }

                public int getParkingCount() {
                    return parkingCount;
                }

                public void setParkingCount(int parkingCount) {
                    this.parkingCount = parkingCount;
                }

                public UseInfo withParkingCount(int parkingCount) {
                    this.parkingCount = parkingCount;
                    return this;
                }

                public int getBicycleCount() {
                    return bicycleCount;
                }

                public void setBicycleCount(int bicycleCount) {
                    this.bicycleCount = bicycleCount;
                }

                public UseInfo withBicycleCount(int bicycleCount) {
                    this.bicycleCount = bicycleCount;
                    return this;
                }

                public int getCivilCount() {
                    return civilCount;
                }

                public void setCivilCount(int civilCount) {
                    this.civilCount = civilCount;
                }

                public UseInfo withCivilCount(int civilCount) {
                    this.civilCount = civilCount;
                    return this;
                }

            }

            /**
             * Entry type shared by the exOBJ, prevOBJ and nextOBJ lists. It repeats Result's
             * identity and coordinate fields but has no stationNameKor and no detail blocks, so a
             * Station cannot stand in for a Result.
             */
            public class Station implements Serializable {

                @SerializedName("stationName")
                @Expose
                private String stationName;
                /**
                 * The same 0-when-absent rule as Result.stationID applies to stationID and type
                 * here.
                 */
                @SerializedName("stationID")
                @Expose
                private int stationID;
                @SerializedName("type")
                @Expose
                private int type;
                @SerializedName("laneName")
                @Expose
                private String laneName;
                @SerializedName("laneCity")
                @Expose
                private String laneCity;
                /**
                 * Boxed like Result's coordinates, so a list entry without x or y yields null from
                 * getX() or getY().
                 */
                @SerializedName("x")
                @Expose
                private Double x;
                @SerializedName("y")
                @Expose
                private Double y;

                public String getStationName() {
                    return stationName;
                }

                public void setStationName(String stationName) {
                    this.stationName = stationName;
                }

                /**
                 * Returns this Station, so a hand-built entry can be filled in one chain before it
                 * is added to a list.
                 */
                public Station withStationName(String stationName) {
                    this.stationName = stationName;
                    return this;
                }

                public int getStationID() {
                    return stationID;
                }

                public void setStationID(int stationID) {
                    this.stationID = stationID;
                }

                public Station withStationID(int stationID) {
                    this.stationID = stationID;
                    return this;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public Station withType(int type) {
                    this.type = type;
                    return this;
                }

                public String getLaneName() {
                    return laneName;
                }

                public void setLaneName(String laneName) {
                    this.laneName = laneName;
                }

                public Station withLaneName(String laneName) {
                    this.laneName = laneName;
                    return this;
                }

                public String getLaneCity() {
                    return laneCity;
                }

                public void setLaneCity(String laneCity) {
                    this.laneCity = laneCity;
                }

                public Station withLaneCity(String laneCity) {
                    this.laneCity = laneCity;
                    return this;
                }

                public Double getX() {
                    return x;
                }

                public void setX(Double x) {
                    this.x = x;
                }

                public Station withX(Double x) {
                    this.x = x;
                    return this;
                }

                public Double getY() {
                    return y;
                }

                public void setY(Double y) {
                    this.y = y;
                }

                public Station withY(Double y) {
                    this.y = y;
                    return this;
                }

            }

            /**
             * Address and phone text, all Strings passed through as received with no formatting.
             */
            public class DefaultInfo implements Serializable {

                @SerializedName("address")
                @Expose
                private String address;
                /**
                 * The Java name differs from the JSON key new_address. Renaming the field is
                 * harmless, but the annotation value must stay as it is or the value stops being
                 * read.
                 */
                @SerializedName("new_address")
                @Expose
                private String newAddress;
                @SerializedName("tel")
                @Expose
                private String tel;

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public DefaultInfo withAddress(String address) {
                    this.address = address;
                    return this;
                }

                public String getNewAddress() {
                    return newAddress;
                }

                public void setNewAddress(String newAddress) {
                    this.newAddress = newAddress;
                }

                public DefaultInfo withNewAddress(String newAddress) {
                    this.newAddress = newAddress;
                    return this;
                }

                public String getTel() {
                    return tel;
                }

                public void setTel(String tel) {
                    this.tel = tel;
                }

                public DefaultInfo withTel(String tel) {
                    this.tel = tel;
                    return this;
                }

            }


            /**
             * Holds the list of exit gates under exitInfo.gate; the list is null when the reply
             * has no gate key.
             */
            public class ExitInfo implements Serializable {

               @SerializedName("gate")
               @Expose
               private ArrayList<Gate> gate = null;

               public ArrayList<Gate> getGate() {
                  return gate;
               }

               public void setGate(ArrayList<Gate> gate) {
                  this.gate = gate;
               }

               public ExitInfo withGate(ArrayList<Gate> gate) {
                  this.gate = gate;
                  return this;
               }

            }
            /**
             * One exit: its number as text, a list of strings from gateLink, and the bus stops
             * read from the busstop key.
             */
            public class Gate implements Serializable {

               /**
                * A String rather than an int, so gate labels are kept exactly as sent, including
                * any characters that are not digits.
                */
               @SerializedName("gateNo")
               @Expose
               private String gateNo;
               @SerializedName("gateLink")
               @Expose
               private ArrayList<String> gateLink = null;

               /**
                * The JSON key is busstop, while the field is busStop and the accessors are
                * getBusstop, setBusstop and withBusstop. Only the annotation value ties the field
                * to the JSON.
                */
               @SerializedName("busstop")
               @Expose
               private ArrayList<busStop> busStop;

               public String getGateNo() {
                  return gateNo;
               }

               public void setGateNo(String gateNo) {
                  this.gateNo = gateNo;
               }

               public Gate withGateNo(String gateNo) {
                  this.gateNo = gateNo;
                  return this;
               }

               public ArrayList<String> getGateLink() {
                  return gateLink;
               }

               public void setGateLink(ArrayList<String> gateLink) {
                  this.gateLink = gateLink;
               }

               public Gate withGateLink(ArrayList<String> gateLink) {
                  this.gateLink = gateLink;
                  return this;
               }

               public ArrayList<busStop> getBusstop() {
                  return busStop;
               }

               public void setBusstop(ArrayList<busStop> busStop) {
                  this.busStop = busStop;
               }

               public Gate withBusstop(ArrayList<busStop> busStop) {
                  this.busStop = busStop;
                  return this;
               }

            }

            /**
             * A bus stop near a gate, with its id and the list under the bus key. Unlike the other
             * holders, it has getters and setters but no with-methods, so it cannot be built by
             * chaining.
             */
            public class busStop implements Serializable {

               @SerializedName("stopID")
               @Expose
               private String stopID;

               /**
                * The field named bus has the element type bus. Inside this class, the simple name
                * bus in a type position means the class, and in an expression it means the field.
                */
               @SerializedName("bus")
               @Expose
               private ArrayList<bus> bus;

               public String getStopID() {
                  return stopID;
               }

               public void setStopID(String stopID) {
                  this.stopID = stopID;
               }

               public ArrayList<bus> getBus() {
                  return bus;
               }

               public void setBus(ArrayList<bus> bus) {
                  this.bus = bus;
               }
            }

            /**
             * One entry from a stop's bus list. Only busNo has accessors; busCityName and stopName
             * are filled from their keys and stay inside the object.
             */
            public class bus implements Serializable {

               @SerializedName("busNo")
               @Expose
               private String busNo;

               @SerializedName("busCityName")
               @Expose
               private String busCityName;

               @SerializedName("stopName")
               @Expose
               private String stopName;

               public String getBusNo() {
                  return busNo;
               }

               public void setBusNo(String busNo) {
                  this.busNo = busNo;
               }


            }
        }

    }
}
