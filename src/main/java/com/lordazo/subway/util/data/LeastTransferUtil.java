/*
 * Plans subway trips between two station names and returns up to two choices: the plan with the
 * fewest transfers and the fastest plan. The constructor loads every line's station list for one
 * city and works out, for each line, the set of lines it can transfer to; all later calls read
 * that cached state. getByStation pairs every matching origin and destination station and asks
 * getLine or getFastLine for sequences of lines with one to five transfers. getByMethod then
 * expands each sequence into concrete transfer stations, and getLineStation times each leg from
 * the stations' usetime values, with 5 added per transfer. Leg timings always use the lists loaded
 * for the constructor's city, whatever city getByStation receives.
 */
package com.lordazo.subway.util.data;

import android.content.Context;

import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.subway.LeastTransferDTO;
import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.model.dto.subway.SubwayLineDTO;
import com.lordazo.subway.util.db.StationSQLOperator;

import java.util.ArrayList;
import java.util.List;

public class LeastTransferUtil {
    /**
     * Each slist_ field holds the stations of the line whose code appears in its name, in the
     * order findByLine returned them. getLineStation treats that order as the order of travel
     * along the line, so list indexes stand for positions. A field stays null when getAllLine
     * yields no line with that code, and getLineStations then returns null for it.
     */
    private List<StationDTO> slist_1;//1号线
    private List<StationDTO> slist_2;//2号线
    private List<StationDTO> slist_3;//3号线
    private List<StationDTO> slist_4;//4号线
    private List<StationDTO> slist_5;//5号线
    private List<StationDTO> slist_6;//6号线
    private List<StationDTO> slist_7;//7号线
    private List<StationDTO> slist_8;//8号线
    private List<StationDTO> slist_9;//9号线
    private List<StationDTO> slist_a;//A号线
    private List<StationDTO> slist_b;//B号线
    private List<StationDTO> slist_g;//G号线
    private List<StationDTO> slist_i;//i号线
    private List<StationDTO> slist_i2;//i2号线
    private List<StationDTO> slist_j;//j号线
    private List<StationDTO> slist_k;//k号线
    private List<StationDTO> slist_s;//s号线
    private List<StationDTO> slist_su;//su号线
    private List<StationDTO> slist_y;//y号线
    private List<StationDTO> slist_1a;//1a号线
    private List<StationDTO> slist_1b;//1b号线
    private List<StationDTO> slist_1c;//1c号线
    private List<StationDTO> slist_2a;//2a号线
    private List<StationDTO> slist_2b;//2b号线
    private List<StationDTO> slist_5a;//5a号线
    private List<StationDTO> slist_ka;//ka号线
    private List<StationDTO> slist_e;//e号线
    private List<StationDTO> slist_bk;//bk号线
    private List<StationDTO> slist_m;//m号线
    private List<StationDTO> slist_kk;//kk号线
    private List<StationDTO> slist_dh;//dh号线
    private List<StationDTO> slist_ui;//ui号线
    private List<StationDTO> slist_w;//w号线
    private List<StationDTO> slist_x;//X号线
    /**
     * Holds one entry per line returned by getAllLine, each given its deduplicated canTransferLine
     * in the constructor; getLineDemo searches it to turn line codes into line entries during the
     * transfer search.
     */
    private List<SubwayLineDTO> linelist = new ArrayList<SubwayLineDTO>();
    //初始化站点List和地铁线路集合
    public LeastTransferUtil(Context context, String city) {
        // getAllLine takes no city, so every line it returns goes through this loop, and
        // findByLine is then asked for that line's stations in the given city.
        List<SubwayLineDTO> allline = StationSQLOperator.get(context).getAllLine();
        List<StationDTO> slist;
        for (SubwayLineDTO line : allline) {
            slist = StationSQLOperator.get(context).findByLine(city, line.getLine());
            // Digit codes must match exactly, while letter codes match ignoring case, so "A" and
            // "a" both fill slist_a. A code that matches no branch leaves every field untouched,
            // yet the line is still added to linelist below; getLineStations then has no station
            // list for it.
            if ("1".equals(line.getLine())) {  //将相应线路的站点赋给相应的集合
                this.slist_1=slist;
            } else if ("2".equals(line.getLine())) {
                this.slist_2=slist;
            } else if ("3".equals(line.getLine())) {
                this.slist_3=slist;
            } else if ("4".equals(line.getLine())) {
                this.slist_4=slist;
            } else if ("5".equals(line.getLine())) {
                this.slist_5=slist;
            } else if ("6".equals(line.getLine())) {
                this.slist_6=slist;
            } else if ("7".equals(line.getLine())) {
                this.slist_7=slist;
            } else if ("8".equals(line.getLine())) {
                this.slist_8=slist;
            } else if ("9".equals(line.getLine())) {
                this.slist_9=slist;
            } else if ("a".equalsIgnoreCase(line.getLine())) {
                this.slist_a=slist;
            } else if ("b".equalsIgnoreCase(line.getLine())) {
                this.slist_b=slist;
            } else if ("g".equalsIgnoreCase(line.getLine())) {
                this.slist_g=slist;
            } else if ("i".equalsIgnoreCase(line.getLine())) {
                this.slist_i=slist;
            } else if ("i2".equalsIgnoreCase(line.getLine())) {
                this.slist_i2=slist;
            } else if ("j".equalsIgnoreCase(line.getLine())) {
                this.slist_j=slist;
            } else if ("k".equalsIgnoreCase(line.getLine())) {
                this.slist_k=slist;
            } else if ("s".equalsIgnoreCase(line.getLine())) {
                this.slist_s=slist;
            } else if ("su".equalsIgnoreCase(line.getLine())) {
                this.slist_su=slist;
            } else if ("y".equalsIgnoreCase(line.getLine())) {
                this.slist_y=slist;
            } else if ("1a".equalsIgnoreCase(line.getLine())) {
                this.slist_1a=slist;
            } else if ("1b".equalsIgnoreCase(line.getLine())) {
                this.slist_1b=slist;
            } else if ("1c".equalsIgnoreCase(line.getLine())) {
                this.slist_1c=slist;
            } else if ("2a".equalsIgnoreCase(line.getLine())) {
                this.slist_2a=slist;
            } else if ("2b".equalsIgnoreCase(line.getLine())) {
                this.slist_2b=slist;
            } else if ("5a".equalsIgnoreCase(line.getLine())) {
                this.slist_5a=slist;
            } else if ("ka".equalsIgnoreCase(line.getLine())) {
                this.slist_ka=slist;
            } else if ("y".equalsIgnoreCase(line.getLine())) {
                this.slist_y=slist;
            } else if ("e".equalsIgnoreCase(line.getLine())) {
                this.slist_e=slist;
            } else if ("bk".equalsIgnoreCase(line.getLine())) {
                this.slist_bk=slist;
            } else if ("m".equalsIgnoreCase(line.getLine())) {
                this.slist_m=slist;
            } else if ("kk".equalsIgnoreCase(line.getLine())) {
                this.slist_kk=slist;
            } else if ("dh".equalsIgnoreCase(line.getLine())) {
                this.slist_dh=slist;
            } else if ("ui".equalsIgnoreCase(line.getLine())) {
                this.slist_ui=slist;
            } else if ("w".equalsIgnoreCase(line.getLine())) {
                this.slist_w=slist;
            } else if ("X".equalsIgnoreCase(line.getLine())) {
                this.slist_x=slist;
            }
            //获取每条地铁线可以换乘的地铁线路
            List<String> canTransferLine = new ArrayList<String>();
            for (StationDTO station : slist) {   //遍历该线路的所有站点，获取可换乘的地铁线路
                // A canTransfer value of "0" marks a station with no transfer, and null entries in
                // the list are skipped.
                if (station == null || "0".equals(station.getCanTransfer())) {
                    continue;
                }
                for (String linestr : station.getCanTransfer().split(",")) {
                    boolean contains = false;
                    for (String str : canTransferLine) {  //若当前可换乘的线路在集合中已存在，则不能添加
                        if (linestr.equals(str)) {//证明已有
                            contains = true;
                            break;
                        }
                    }
                    if (!contains) {
                        canTransferLine.add(linestr);
                    }
                }
            }
            //记录该线路可换乘的地铁线路
            line.setCanTransferLine(canTransferLine);
            //将该线路的详细信息记录到集合中
            linelist.add(line);
        }
    }

    //将源对象相关的全部属性复制给目标对象
    private StationDTO copyDemo(StationDTO fromStation) {
        // getLineStation calls setOrder and setUsetime on the stations of each leg. Working on
        // these copies keeps the cached slist_ lists unchanged, so one leg's direction flag, or
        // the changed usetime at a loop's wrap, does not carry into other legs or later calls.
        // Fields not set here keep StationDTO's defaults.
        StationDTO toStation = new StationDTO();
        toStation.setCode(fromStation.getCode());
        toStation.setExtraCode(fromStation.getExtraCode());
        toStation.setLine(fromStation.getLine());
        toStation.setSimpleChinese(fromStation.getSimpleChinese());
        toStation.setTradChinese(fromStation.getTradChinese());
        toStation.setPosX(fromStation.getPosX());
        toStation.setPosY(fromStation.getPosY());
        toStation.setCanTransfer(fromStation.getCanTransfer());
        toStation.setId(fromStation.getId());
        toStation.setUsetime(fromStation.getUsetime());
        toStation.setCoordinate(fromStation.getCoordinate());
        toStation.setPinyin(fromStation.getPinyin());
        toStation.setOrder(fromStation.getOrder());
        toStation.setBookmark(fromStation.getBookmark());
        toStation.setCity(fromStation.getCity());
        toStation.setKorean(fromStation.getKorean());
        toStation.setPlatform(fromStation.getPlatform());
        toStation.setGate(fromStation.getGate());
        toStation.setToilet(fromStation.getToilet());
        toStation.setPrevStation(fromStation.getPrevStation());
        toStation.setNextStation(fromStation.getNextStation());
        toStation.setFrCode(fromStation.getFrCode());
        toStation.setJapanese(fromStation.getJapanese());
        toStation.setEnglish(fromStation.getEnglish());
        toStation.setMalaysia(fromStation.getMalaysia());
        return toStation;
    }

    //获取转车方案
    public List<LeastTransferDTO> getByStation(Context context, String city, String frname, String toname) {
        //获取出发站、抵达站
        List<StationDTO> frstations = StationSQLOperator.get(context).findByNameNoneGroup(city, frname);
        // Every pairing of the returned origin and destination stations is planned, and the
        // rankings below pick across all pairings, so several matches per name multiply the work.
        List<StationDTO> tostations = StationSQLOperator.get(context).findByNameNoneGroup(city, toname);

        List<LeastTransferDTO> list = new ArrayList<LeastTransferDTO>();
        List<LeastTransferDTO> shortlist = new ArrayList<LeastTransferDTO>();
        List<LeastTransferDTO> tmplist;
        for (StationDTO frstation : frstations) {
            for (StationDTO tostation : tostations) {
                // The pool for the fewest-transfer choice holds only plans at the lowest transfer
                // level found for each pairing.
                tmplist = getByNormalStation(frstation, tostation);  //普通线路的换乘方案
                for (LeastTransferDTO tmp : tmplist) {
                    list.add(tmp);
                }
                // The fast pool can also hold plans from the next non-empty transfer level, so a
                // plan with more transfers but less time can win the fastest ranking.
                tmplist = getByFastStation(frstation, tostation); //快速换乘方案
                for (LeastTransferDTO tmp : tmplist) {
                    shortlist.add(tmp);
                }
            }
        }
        //===============遍历集合找出最佳的换乘方案===========================================
        LeastTransferDTO fewestTransfers = null;
        // A lower transfer count wins, and time only breaks ties: from (1 transfer, 40), (1, 32)
        // and (2, 25) it keeps (1, 32). On equal count and equal time, the earlier plan stays.
        for (LeastTransferDTO least : list) {
            if (fewestTransfers == null || fewestTransfers.getTranfer() > least.getTranfer()) {
                fewestTransfers = least;
            } else if (fewestTransfers.getTranfer() == least.getTranfer() && fewestTransfers.getTime() > least.getTime()) {
                fewestTransfers = least;
            }
        }

        // Lower time wins, and transfer count only breaks ties: from (2 transfers, 25), (1, 25)
        // and (1, 40), the first plan is taken, then (1, 25) replaces it on the tie rule. The
        // continue keeps the first plan from being compared with itself.
        LeastTransferDTO fastest = null;
        for (LeastTransferDTO least : shortlist) {
            if (fastest == null) {
                fastest = least;
                continue;
            }
            if (fastest.getTime() > least.getTime()) {
                fastest = least;
            }
            if (fastest.getTime() == least.getTime() && fastest.getTranfer() > least.getTranfer()) {
                fastest = least;
            }
        }

        // Each choice is added only when its pool produced a plan, so the result holds zero, one
        // or two entries. The two entries come from separately built pools, so they can describe
        // the same route as two distinct objects.
        list = new ArrayList<LeastTransferDTO>();
        if (fewestTransfers != null) {
            list.add(fewestTransfers);
        }
        if (fastest != null) {
            list.add(fastest);
        }

        return list;
    }

    private List<LeastTransferDTO> getByNormalStation(StationDTO frstation, StationDTO tostation) {

        List<LeastTransferDTO> list = new ArrayList<LeastTransferDTO>();

        //若两个站同属同一线路，则无需换乘
        if (frstation.getLine().equals(tostation.getLine())) {
            // Two stations on one line need no transfer search; the single leg from getLineStation
            // is the whole plan, and setTranfer is not called on it here.
            list.add(getLineStation(frstation.getLine(), frstation.getSimpleChinese(), tostation.getSimpleChinese()));
            return list;
        }

        // getLine returns only the lowest non-empty transfer level, so this path never mixes plans
        // of different transfer counts for one pairing.
        List<List<SubwayLineDTO>> line = getLine(frstation.getLine(), tostation.getLine());

        // A null or empty result means the two lines are not joined within five transfers, and
        // this pairing then adds nothing to the pool.
        if(line==null||line.size()<=0) return list;

        for (List<SubwayLineDTO> subwaylinelist : line) {
            List<LeastTransferDTO> tmplist = getByMethod(subwaylinelist, frstation, tostation);
            for (LeastTransferDTO tmp : tmplist) {
                if (tmp != null) {
                    list.add(tmp);
                }
            }
        }
        return list;
    }

    private List<LeastTransferDTO> getByFastStation(StationDTO frstation, StationDTO tostation) {
        List<LeastTransferDTO> list = new ArrayList<LeastTransferDTO>();
        //若两个站点处于同一线路，则无需换乘
        if (frstation.getLine().equals(tostation.getLine())) {
            // Unlike getByNormalStation, this does not return after the direct leg. It goes on to
            // getFastLine, which finds no sequences for one line, so the list ends up holding just
            // that leg.
            list.add(getLineStation(frstation.getLine(), frstation.getSimpleChinese(), tostation.getSimpleChinese()));
        }
        List<List<SubwayLineDTO>> line = getFastLine(frstation.getLine(), tostation.getLine());

        if(line==null||line.size()<=0) return list;


        for (List<SubwayLineDTO> subwaylinelist : line) {
            List<LeastTransferDTO> tmplist = getByMethod(subwaylinelist, frstation, tostation);
            for (LeastTransferDTO tmp : tmplist) {
                if (tmp != null) {
                    list.add(tmp);
                }
            }
        }
        return list;
    }

    //根据换乘线路集合，组合出每一种经过换乘站的方案
    private List<LeastTransferDTO> getByMethod(List<SubwayLineDTO> subwaylinelist, StationDTO frstation, StationDTO tostation) {
        List<LeastTransferDTO> list = new ArrayList<LeastTransferDTO>();
        // The sequence holds two to six lines, as built by getLineTrans1 through getLineTrans5.
        // get(1) assumes at least two lines, and the later slots stay null when the sequence is
        // shorter, which decides how deep the loops below go.
        SubwayLineDTO line1 = subwaylinelist.get(0);
        SubwayLineDTO line2 = subwaylinelist.get(1);
        SubwayLineDTO line3 = null;
        SubwayLineDTO line4 = null;
        SubwayLineDTO line5 = null;
        SubwayLineDTO line6 = null;
        //根据换乘集合的大小来初始化换乘线路
        if (subwaylinelist.size() > 2) {
            line3 = subwaylinelist.get(2);
        }
        if (subwaylinelist.size() > 3) {
            line4 = subwaylinelist.get(3);
        }
        if (subwaylinelist.size() > 4) {
            line5 = subwaylinelist.get(4);
        }
        if (subwaylinelist.size() > 5) {
            line6 = subwaylinelist.get(5);
        }

        //依次遍历相邻两条线路之间的可换乘站，每次换乘额外计5的耗时
        for (StationDTO demo_1 : getAllCanTransfer(line1, line2)) {
            if (line3 != null) {
                for (StationDTO demo_2 : getAllCanTransfer(line2, line3)) {
                    if (line4 != null) {
                        for (StationDTO demo_3 : getAllCanTransfer(line3, line4)) {
                            if (line5 != null) {
                                for (StationDTO demo_4 : getAllCanTransfer(line4, line5)) {
                                    if (line6 != null) {
                                        for (StationDTO demo_5 : getAllCanTransfer(line5, line6)) {
                                            //换乘五次
                                            LeastTransferDTO returnStation_1 = getLineStation(frstation.getLine(), frstation.getSimpleChinese(), demo_1.getSimpleChinese());
                                            LeastTransferDTO returnStation_2 = getLineStation(demo_2.getLine(), demo_1.getSimpleChinese(), demo_2.getSimpleChinese());
                                            LeastTransferDTO returnStation_3 = getLineStation(demo_3.getLine(), demo_2.getSimpleChinese(), demo_3.getSimpleChinese());
                                            LeastTransferDTO returnStation_4 = getLineStation(demo_4.getLine(), demo_3.getSimpleChinese(), demo_4.getSimpleChinese());
                                            LeastTransferDTO returnStation_5 = getLineStation(demo_5.getLine(), demo_4.getSimpleChinese(), demo_5.getSimpleChinese());
                                            LeastTransferDTO returnStation_6 = getLineStation(tostation.getLine(), demo_5.getSimpleChinese(), tostation.getSimpleChinese());
                                            // Later legs' stations are appended to the first leg's
                                            // list, which getLineStation created fresh. Each leg
                                            // includes both of its ends, so every transfer station
                                            // appears twice: once as the end of one leg and once
                                            // as the start of the next.
                                            for (StationDTO returnStation : returnStation_2.getDemolist()) {
                                                returnStation_1.getDemolist().add(returnStation);
                                            }
                                            for (StationDTO returnStation : returnStation_3.getDemolist()) {
                                                returnStation_1.getDemolist().add(returnStation);
                                            }
                                            for (StationDTO returnStation : returnStation_4.getDemolist()) {
                                                returnStation_1.getDemolist().add(returnStation);
                                            }
                                            for (StationDTO returnStation : returnStation_5.getDemolist()) {
                                                returnStation_1.getDemolist().add(returnStation);
                                            }
                                            for (StationDTO returnStation : returnStation_6.getDemolist()) {
                                                returnStation_1.getDemolist().add(returnStation);
                                            }
                                            // The plan time is the sum of the leg times plus 5 for
                                            // each transfer, here 5 × 5 = 25.
                                            returnStation_1.setTime(returnStation_1.getTime() + returnStation_2.getTime()
                                                    + returnStation_3.getTime() + returnStation_4.getTime()
                                                    + returnStation_5.getTime() + returnStation_6.getTime() + 25);
                                            returnStation_1.setTranfer(5);
                                            list.add(returnStation_1);
                                        }
                                    } else {
                                        //换乘四次
                                        LeastTransferDTO returnStation_1 = getLineStation(frstation.getLine(), frstation.getSimpleChinese(), demo_1.getSimpleChinese());
                                        LeastTransferDTO returnStation_2 = getLineStation(demo_2.getLine(), demo_1.getSimpleChinese(), demo_2.getSimpleChinese());
                                        LeastTransferDTO returnStation_3 = getLineStation(demo_3.getLine(), demo_2.getSimpleChinese(), demo_3.getSimpleChinese());
                                        LeastTransferDTO returnStation_4 = getLineStation(demo_4.getLine(), demo_3.getSimpleChinese(), demo_4.getSimpleChinese());
                                        LeastTransferDTO returnStation_5 = getLineStation(tostation.getLine(), demo_4.getSimpleChinese(), tostation.getSimpleChinese());
                                        for (StationDTO returnStation : returnStation_2.getDemolist()) {
                                            returnStation_1.getDemolist().add(returnStation);
                                        }
                                        for (StationDTO returnStation : returnStation_3.getDemolist()) {
                                            returnStation_1.getDemolist().add(returnStation);
                                        }
                                        for (StationDTO returnStation : returnStation_4.getDemolist()) {
                                            returnStation_1.getDemolist().add(returnStation);
                                        }
                                        for (StationDTO returnStation : returnStation_5.getDemolist()) {
                                            returnStation_1.getDemolist().add(returnStation);
                                        }
                                        returnStation_1.setTime(returnStation_1.getTime() + returnStation_2.getTime()
                                                + returnStation_3.getTime() + returnStation_4.getTime()
                                                + returnStation_5.getTime() + 20);
                                        returnStation_1.setTranfer(4);
                                        list.add(returnStation_1);
                                    }
                                }
                            } else {
                                //换乘三次
                                LeastTransferDTO returnStation_1 = getLineStation(frstation.getLine(), frstation.getSimpleChinese(), demo_1.getSimpleChinese());
                                LeastTransferDTO returnStation_2 = getLineStation(demo_2.getLine(), demo_1.getSimpleChinese(), demo_2.getSimpleChinese());
                                LeastTransferDTO returnStation_3 = getLineStation(demo_3.getLine(), demo_2.getSimpleChinese(), demo_3.getSimpleChinese());
                                LeastTransferDTO returnStation_4 = getLineStation(tostation.getLine(), demo_3.getSimpleChinese(), tostation.getSimpleChinese());
                                for (StationDTO returnStation : returnStation_2.getDemolist()) {
                                    returnStation_1.getDemolist().add(returnStation);
                                }
                                for (StationDTO returnStation : returnStation_3.getDemolist()) {
                                    returnStation_1.getDemolist().add(returnStation);
                                }
                                for (StationDTO returnStation : returnStation_4.getDemolist()) {
                                    returnStation_1.getDemolist().add(returnStation);
                                }
                                returnStation_1.setTime(returnStation_1.getTime() + returnStation_2.getTime()
                                        + returnStation_3.getTime() + returnStation_4.getTime() + 15);
                                returnStation_1.setTranfer(3);
                                list.add(returnStation_1);
                            }
                        }
                    } else {
                        //换乘两次
                        LeastTransferDTO returnStation_1 = getLineStation(frstation.getLine(), frstation.getSimpleChinese(), demo_1.getSimpleChinese());
                        LeastTransferDTO returnStation_2 = getLineStation(demo_2.getLine(), demo_1.getSimpleChinese(), demo_2.getSimpleChinese());
                        LeastTransferDTO returnStation_3 = getLineStation(tostation.getLine(), demo_2.getSimpleChinese(), tostation.getSimpleChinese());
                        for (StationDTO returnStation : returnStation_2.getDemolist()) {
                            returnStation_1.getDemolist().add(returnStation);
                        }
                        for (StationDTO returnStation : returnStation_3.getDemolist()) {
                            returnStation_1.getDemolist().add(returnStation);
                        }
                        // For legs of 12, 8 and 6, the time is 26 + 10 = 36.
                        returnStation_1.setTime(returnStation_1.getTime() + returnStation_2.getTime() + returnStation_3.getTime() + 10);
                        returnStation_1.setTranfer(2);
                        list.add(returnStation_1);
                    }
                }
            } else {
                //换乘一次
                LeastTransferDTO returnStation_1 = getLineStation(frstation.getLine(), frstation.getSimpleChinese(), demo_1.getSimpleChinese());
                LeastTransferDTO returnStation_2 = getLineStation(tostation.getLine(), demo_1.getSimpleChinese(), tostation.getSimpleChinese());
                for (StationDTO returnStation : returnStation_2.getDemolist()) {
                    returnStation_1.getDemolist().add(returnStation);
                }
                // A single transfer joins two legs: for legs of 12 and 9, the time is 21 + 5 = 26.
                returnStation_1.setTime(returnStation_1.getTime() + returnStation_2.getTime() + 5);
                returnStation_1.setTranfer(1);
                list.add(returnStation_1);
            }
        }
        return list;
    }

    //获取指定线路的指定始发停靠站的站点对象集合
    private LeastTransferDTO getLineStation(String line, String frstation, String tostation) {
        //获取指定线路对应的停靠站集合
        List<StationDTO> section = getLineStations(line);
        //结果集数据封装
        LeastTransferDTO returnStation;

        //判断如果始发站和停靠站相同，则返回该线路上同名的站点，耗时为0
        if (frstation.equals(tostation)) {
            // This case arises, for instance, when the origin is itself the transfer station.
            // Every station on the line bearing that name is returned, possibly more than one, as
            // the cached objects rather than copies, and no order flag is set.
            returnStation = new LeastTransferDTO();
            List<StationDTO> list = new ArrayList<StationDTO>();
            for (int j = 0; j < section.size(); j++) {
                if (frstation.equals(section.get(j).getSimpleChinese())) {
                    list.add(section.get(j));
                }
            }
            returnStation.setDemolist(list);
            returnStation.setTime(0);
            return returnStation;
        }
        //判断section数量是否存在
        if (section != null && section.size() > 0) {
            // The pass below finds both endpoints and totals the line; each branch after it then
            // rebuilds the leg from copies. A station's usetime is the time to reach it from the
            // station before it in the list. So a leg from index 2 to 5 costs usetime[3] +
            // usetime[4] + usetime[5], and a leg from 5 to 2 costs usetime[5] + usetime[4] +
            // usetime[3]. After the pass, sumtime holds the whole line's total.
            double sumtime = 0;//整条线路的耗时总和
            double anothersum = 0;//环线上两站之间顺行的耗时
            // If a name is not on this line, its index stays 0, so the leg is built to or from the
            // first station.
            int one = 0;//始发站下标
            int two = 0;//停靠站下标
            boolean ontag = false;//已找到始发站
            boolean twotag = false;//已找到停靠站
            // counting is true between the first endpoint met and the second, so anothersum ends
            // as the time along list order between them, without the first endpoint's own usetime.
            // The loop branch compares it with half the total.
            boolean counting = false;//当前处于两站之间

            boolean a2ztag = false;//环线
            boolean azserror = false;//需要特殊处理前段站点的线路
            // a2ztag is set only for line "2" when StaticValue.location is "SE", and azserror only
            // for line "6". The two are never set together, and every other line takes the plain
            // branch.
            if (StaticValue.location.equals("SE")&&"2".equals(line)) {
                a2ztag = true;
            } else if ("6".equals(line)) {
                azserror = true;
            }
            //遍历该线路的所有站点
            for (int j = 0; j < section.size(); j++) {
                //初始耗时相加
                sumtime += section.get(j).getUsetime();
                //环线时累计两站之间的耗时
                if (counting && a2ztag) {
                    anothersum += section.get(j).getUsetime();
                }
                //判断当前站点是否为始发站或停靠站
                if (frstation.equals(section.get(j).getSimpleChinese())) {
                    // When a name occurs more than once on the line, the later match overwrites
                    // the index, so the last occurrence is used.
                    if (twotag) {
                        counting = false;
                    } else {
                        counting = true;
                    }
                    one = j;
                    ontag = true;
                } else if (tostation.equals(section.get(j).getSimpleChinese())) {
                    if (ontag) {
                        counting = false;
                    } else {
                        counting = true;
                    }
                    two = j;
                    twotag = true;
                }
            }

            returnStation = new LeastTransferDTO();
            List<StationDTO> list = new ArrayList<StationDTO>();

            if (azserror) {
                int index = 0;
                // Descending walk on line "6": stations at index 6 or above are copied as in the
                // plain branch. The walk only drops below index 6 when two is under 6. At that
                // point the remaining stations are taken from the front of the list in ascending
                // order, and the loop ends at the break.
                if (one > two) {
                    sumtime = 0;
                    for (int j = one; j >= two; j--) {
                        if (j >= 6) {
                            list.add(copyDemo(section.get(j)));
                            if (j == one) {
                                list.get(index).setOrder(false);
                            }
                            if (j != two) {
                                sumtime += section.get(j).getUsetime();
                            }
                            index++;
                            continue;
                        }
                        //前段站点（下标6以内）单独处理
                        if (one < 6) {
                            // When the origin is itself below index 6, the walk first runs forward
                            // from one to index 6, adding each of those usetime values, the
                            // origin's included. For one = 4 and two = 2, the list becomes 4, 5,
                            // 6, then 1, 2 from the loop below.
                            index = 0;
                            for (int k = one; k <= 6; k++) {
                                list.add(copyDemo(section.get(k)));
                                if (k == one) {
                                    list.get(index).setOrder(false);
                                }
                                sumtime += section.get(k).getUsetime();
                                index++;
                            }
                        }
                        // Appends indexes 1 through two in ascending order, adding usetime except
                        // at two; index 0 is never added. For one = 8 and two = 3, the list is 8,
                        // 7, 6, 1, 2, 3 and the time is usetime[8] + usetime[7] + usetime[6] +
                        // usetime[1] + usetime[2].
                        for (int u = 0; u < two; u++) {
                            list.add(copyDemo(section.get(u + 1)));
                            if (u + 1 == one) {
                                list.get(index).setOrder(false);
                            }
                            if (u + 1 != two) {
                                sumtime += section.get(u + 1).getUsetime();
                            }
                            index++;
                        }
                        break;
                    }
                } else {
                    sumtime = 0;
                    // Ascending legs on line "6" are built the same way as in the plain branch.
                    for (int j = one; j <= two; j++) {
                        list.add(copyDemo(section.get(j)));
                        if (j == one) {
                            list.get(index).setOrder(true);
                        } else {
                            sumtime += section.get(j).getUsetime();
                        }
                        index++;
                    }
                }
                returnStation.setDemolist(list);
                returnStation.setTime(sumtime);
                return returnStation;
            }

            //环线上顺行耗时超过一半时，改为反方向行驶
            if (a2ztag && (anothersum > (sumtime / 2))) {
                // The reverse route crosses from the last index to index 0. For ten stations with
                // usetime 3, one = 8 and two = 1, anothersum is 21 against a half of 15, so this
                // branch runs.
                int index = 0;
                if (one > two) {
                    sumtime = 0;
                    // Goes from the origin forward to the end of the list, then across the wrap to
                    // two. Index 0's copy gets usetime 2, and 2 is added on top of its stored
                    // usetime. In the example above, the list is 8, 9, 0, 1 and the time is 3 + (2
                    // + 3) + 3 = 11.
                    for (int j = one; j < section.size(); j++) {
                        list.add(copyDemo(section.get(j)));
                        if (j == one) {
                            list.get(index).setOrder(true);
                        } else {
                            sumtime += section.get(j).getUsetime();
                        }
                        index++;
                    }
                    for (int u = 0; u <= two; u++) {
                        list.add(copyDemo(section.get(u)));
                        if (u == 0) {
                            list.get(index).setUsetime(2);
                            sumtime += 2;
                        }
                        sumtime += section.get(u).getUsetime();
                        index++;
                    }
                } else {
                    sumtime = 0;
                    // Goes backward from the origin to index 0, then from the last index down to
                    // two. Here the origin's own usetime is counted, and index 0 again gets
                    // usetime 2 plus 2 extra time. For ten stations with usetime 3, one = 1 and
                    // two = 8, the list is 1, 0, 9, 8 and the time is 3 + (2 + 3) + 3 = 11.
                    for (int j = one; j >= 0; j--) {
                        list.add(copyDemo(section.get(j)));
                        if (j == one) {
                            list.get(index).setOrder(false);
                            sumtime += section.get(j).getUsetime();
                            if (one == 0) {
                                list.get(index).setUsetime(2);
                                sumtime += 2;
                            }
                        } else {
                            if (j == 0) {
                                list.get(index).setUsetime(2);
                                sumtime += 2;
                            }
                            sumtime += section.get(j).getUsetime();
                        }
                        index++;
                    }
                    for (int u = (section.size() - 1); u >= two; u--) {
                        list.add(copyDemo(section.get(u)));
                        if (u != two) {
                            sumtime += section.get(u).getUsetime();
                        }
                    }
                }
                returnStation.setDemolist(list);
                returnStation.setTime(sumtime);
                return returnStation;
            } else {
                // Plain leg: copies the stations between the endpoints in travel direction. Only
                // the first copy is flagged, with order true when the index rises and false when
                // it falls.
                int index = 0;
                if (one > two) {
                    sumtime = 0;
                    // Descending, e.g. one = 5 and two = 2: stations 5, 4, 3, 2, with time
                    // usetime[5] + usetime[4] + usetime[3], since the destination's usetime is
                    // skipped.
                    for (int j = one; j >= two; j--) {
                        list.add(copyDemo(section.get(j)));
                        if (j == one) {
                            list.get(index).setOrder(false);
                        }
                        if (j != two) {
                            sumtime += section.get(j).getUsetime();
                        }
                        index++;
                    }
                } else {
                    sumtime = 0;
                    // Ascending, e.g. one = 2 and two = 5: stations 2, 3, 4, 5, with time
                    // usetime[3] + usetime[4] + usetime[5], since the origin's usetime is skipped.
                    for (int j = one; j <= two; j++) {
                        list.add(copyDemo(section.get(j)));
                        if (j == one) {
                            list.get(index).setOrder(true);
                        } else {
                            sumtime += section.get(j).getUsetime();
                        }
                        index++;
                    }
                }
                returnStation.setDemolist(list);
                returnStation.setTime(sumtime);
                return returnStation;
            }
        } else {
            // An empty station list for the line gives null instead of a leg.
            return null;
        }
    }

    /**
     * Resolves a line code to its cached station list with the same matching as the constructor:
     * digits exactly, letters ignoring case. Unknown codes, and codes whose field was never
     * filled, give null.
     */
    private List<StationDTO> getLineStations(String line) {
        if ("1".equals(line)) {
            return this.slist_1;
        } else if ("2".equals(line)) {
            return this.slist_2;
        } else if ("3".equals(line)) {
            return this.slist_3;
        } else if ("4".equals(line)) {
            return this.slist_4;
        } else if ("5".equals(line)) {
            return this.slist_5;
        } else if ("6".equals(line)) {
            return this.slist_6;
        } else if ("7".equals(line)) {
            return this.slist_7;
        } else if ("8".equals(line)) {
            return this.slist_8;
        } else if ("9".equals(line)) {
            return this.slist_9;
        } else if ("A".equalsIgnoreCase(line)) {
            return this.slist_a;
        } else if ("B".equalsIgnoreCase(line)) {
            return this.slist_b;
        } else if ("G".equalsIgnoreCase(line)) {
            return this.slist_g;
        } else if ("i".equalsIgnoreCase(line)) {
            return this.slist_i;
        } else if ("i2".equalsIgnoreCase(line)) {
            return this.slist_i2;
        } else if ("j".equalsIgnoreCase(line)) {
            return this.slist_j;
        } else if ("k".equalsIgnoreCase(line)) {
            return this.slist_k;
        } else if ("S".equalsIgnoreCase(line)) {
            return this.slist_s;
        } else if ("SU".equalsIgnoreCase(line)) {
            return this.slist_su;
        } else if ("Y".equalsIgnoreCase(line)) {
            return this.slist_y;
        } else if ("e".equalsIgnoreCase(line)) {
            return this.slist_e;
        } else if ("1A".equalsIgnoreCase(line)) {
            return this.slist_1a;
        } else if ("1B".equalsIgnoreCase(line)) {
            return this.slist_1b;
        } else if ("1C".equalsIgnoreCase(line)) {
            return this.slist_1c;
        } else if ("2A".equalsIgnoreCase(line)) {
            return this.slist_2a;
        } else if ("2B".equalsIgnoreCase(line)) {
            return this.slist_2b;
        } else if ("5A".equalsIgnoreCase(line)) {
            return this.slist_5a;
        } else if ("KA".equalsIgnoreCase(line)) {
            return this.slist_ka;
        } else if ("bk".equalsIgnoreCase(line)) {
            return this.slist_bk;
        } else if ("m".equalsIgnoreCase(line)) {
            return this.slist_m;
        } else if ("kk".equalsIgnoreCase(line)) {
            return this.slist_kk;
        } else if ("dh".equalsIgnoreCase(line)) {
            return this.slist_dh;
        } else if ("ui".equalsIgnoreCase(line)) {
            return this.slist_ui;
        } else if ("w".equalsIgnoreCase(line)) {
            return this.slist_w;
        } else if ("x".equalsIgnoreCase(line)) {
            return this.slist_x;
        }
        return null;
    }

    /**
     * Lists the stations of frline, in line order, whose canTransfer codes include toline's code;
     * getByMethod uses these as the candidate places to change between two consecutive lines.
     */
    private List<StationDTO> getAllCanTransfer(SubwayLineDTO frline, SubwayLineDTO toline) {
        List<StationDTO> demolist = new ArrayList<StationDTO>();//中转站
        List<StationDTO> slist = getLineStations(frline.getLine()); //出发线路的站点集合
        if (slist != null && slist.size() > 0) {
            for (StationDTO station : slist) {  //遍历每个站，只要该站可以换乘目标地铁线路，就把该站添加到可换乘车站集合中
                // Codes are compared exactly and case-sensitively here, so a transfer written as
                // "a" does not match a line coded "A". A frline with no cached stations gives an
                // empty list, and getByMethod then builds no plans for that sequence.
                String[] transferLines = station.getCanTransfer().split(",");
                boolean contains = false;
                for (String linestr : transferLines) {
                    if (linestr.equals(toline.getLine())) {
                        contains = true;
                        break;
                    }
                }
                if (contains) {
                    demolist.add(station);
                }
            }
        }
        return demolist;
    }

    /**
     * Unlike getLine, this returns the first non-empty transfer level together with the next
     * non-empty level. For example, it returns the 1- and 2-transfer sequences, or the 2- and
     * 4-transfer sequences when level 3 is empty. It never returns null: when nothing is found it
     * returns the empty level-1 list. For the same line every level is empty, because hasNoRepeatedLine
     * rejects any sequence that starts and ends on one line.
     */
    public List<List<SubwayLineDTO>> getFastLine(String frline, String toline) {
        //初始化接受方案的集合
        List<List<SubwayLineDTO>> line;

        //已找到方案（或为同一线路）时，后续方案合并后直接返回
        boolean foundLevel = frline.equals(toline);
        //构建换乘一次的方案集合
        List<List<SubwayLineDTO>> line1 = getLineTrans1(frline, toline);

        //验证是否存在换乘一次的方案
        if (line1 != null && line1.size() > 0) {
            if (frline.equals(toline)) {
                return line1;
            } else {
                foundLevel = true;
            }
        }
        // line starts as the fresh list from getLineTrans1, so appending a later level into it
        // changes nothing outside this call.
        line = line1;


        //开始换乘两次的方案
        List<List<SubwayLineDTO>> line2 = getLineTrans2(frline, toline);
        if (line2 != null && line2.size() > 0) {
            // A lower level was already found, so this level is appended and the result returned,
            // which caps it at two levels.
            if (foundLevel) {
                for (List<SubwayLineDTO> tmp : line2) {
                    line.add(tmp);
                }
                return line;
            } else {
                // No lower level was found, so this level replaces the empty list and becomes the
                // first level.
                line = new ArrayList<List<SubwayLineDTO>>();
                for (List<SubwayLineDTO> tmp : line2) {
                    line.add(tmp);
                }
                foundLevel = true;
            }
        }

        //开始换乘三次的方案
        List<List<SubwayLineDTO>> line3 = getLineTrans3(frline, toline);
        if (line3 != null && line3.size() > 0) {
            if (foundLevel) {
                for (List<SubwayLineDTO> tmp : line3) {
                    line.add(tmp);
                }
                return line;
            } else {
                line = new ArrayList<List<SubwayLineDTO>>();
                for (List<SubwayLineDTO> tmp : line3) {
                    line.add(tmp);
                }
                foundLevel = true;
            }
        }

        //开始换乘四次的方案
        List<List<SubwayLineDTO>> line4 = getLineTrans4(frline, toline);
        if (line4 != null && line4.size() > 0) {
            if (foundLevel) {
                for (List<SubwayLineDTO> tmp : line4) {
                    line.add(tmp);
                }
                return line;
            } else {
                line = new ArrayList<List<SubwayLineDTO>>();
                for (List<SubwayLineDTO> tmp : line4) {
                    line.add(tmp);
                }
                foundLevel = true;
            }
        }

        //开始换乘五次的方案
        List<List<SubwayLineDTO>> line5 = getLineTrans5(frline, toline);
        if (line5 != null && line5.size() > 0) {
            if (foundLevel) {
                for (List<SubwayLineDTO> tmp : line5) {
                    line.add(tmp);
                }
            } else {
                line = new ArrayList<List<SubwayLineDTO>>();
                for (List<SubwayLineDTO> tmp : line5) {
                    line.add(tmp);
                }
            }
        }
        // Reached when the first non-empty level has no non-empty level after it, or when level 5
        // was appended. If only level 3 has sequences, level 3 alone is returned.
        return line;
    }


    //获取指定始发线路和抵达线路的换乘方案
    public List<List<SubwayLineDTO>> getLine(String frleine, String toline) {

        //同一线路无需换乘
        if (frleine.equals(toline)) {
            // The same line gives null here, while getFastLine gives an empty list.
            // getByNormalStation treats both as having no sequences, and its own same-line check
            // runs first anyway.
            return null;
        }

        //先通过换乘一次的books(方案)
        List<List<SubwayLineDTO>> line1 = getLineTrans1(frleine, toline);

        // Returns at the first non-empty level, so when both one-transfer and two-transfer
        // sequences exist, only the one-transfer ones are planned.
        if (line1 != null && line1.size() > 0) {
            return line1;
        }

        //尝试换乘两次的方案
        List<List<SubwayLineDTO>> line2 = getLineTrans2(frleine, toline);
        if (line2 != null && line2.size() > 0) {
            return line2;
        }

        //尝试换乘三次的方案
        List<List<SubwayLineDTO>> line3 = getLineTrans3(frleine, toline);
        if (line3 != null && line3.size() > 0) {
            return line3;
        }

        //尝试换乘四次的方案
        List<List<SubwayLineDTO>> line4 = getLineTrans4(frleine, toline);
        if (line4 != null && line4.size() > 0) {
            return line4;
        }

        //尝试换乘五次的方案
        List<List<SubwayLineDTO>> line5 = getLineTrans5(frleine, toline);
        if (line5 != null && line5.size() > 0) {
            return line5;
        }

        // null when the lines are not joined within five transfers.
        return null;


    }


    /**
     * Each getLineTransN lists line sequences with N transfers (N + 2 lines), walking
     * canTransferLine outward from the start line. At each hop, codes with no linelist entry are
     * skipped, and hasNoRepeatedLine drops any sequence that revisits a line. The result is never null, only
     * empty when nothing is found.
     */
    private List<List<SubwayLineDTO>> getLineTrans1(String frline, String toline) {
        //建立一个新集合接收相关的备案集合
        List<List<SubwayLineDTO>> books = new ArrayList<List<SubwayLineDTO>>();
        //获取a线和b线详细信息
        SubwayLineDTO frdemo = getLineDemo(frline);
        // Because canTransferLine holds each code once, this yields at most one sequence, [frline,
        // toline], and hasNoRepeatedLine rejects it only when both codes are equal.
        SubwayLineDTO todemo = getLineDemo(toline);
        //遍历a线所有可换乘线路，若其中存在对b线的可换乘，则存入结果集中
        for (String linestr : frdemo.getCanTransferLine()) {
            if (linestr.equals(todemo.getLine())) {
                List<SubwayLineDTO> constract = new ArrayList<SubwayLineDTO>();
                constract.add(frdemo);
                constract.add(todemo);
                //证明可以找到线路
                if (hasNoRepeatedLine(constract)) {
                    books.add(constract);
                }
            }
        }
        return books;
    }

    private List<List<SubwayLineDTO>> getLineTrans2(String frline, String toline) {
        //设置返回集合
        List<List<SubwayLineDTO>> books = new ArrayList<List<SubwayLineDTO>>();
        //得到始发线路和抵达线路的详细信息
        SubwayLineDTO frdemo = getLineDemo(frline);
        SubwayLineDTO todemo = getLineDemo(toline);
        SubwayLineDTO betweendemo = null;//a与b之间的换乘线路
        //遍历a的所有可换乘路线，若其间线路存在对b的可换乘线路，则存入结果集
        for (String linestr : frdemo.getCanTransferLine()) {
            betweendemo = getLineDemo(linestr);
            if (betweendemo == null) {
                continue;
            }
            for (String linestr2 : betweendemo.getCanTransferLine()) {
                if (linestr2.equals(todemo.getLine())) {
                    List<SubwayLineDTO> constract = new ArrayList<SubwayLineDTO>();
                    constract.add(frdemo);
                    constract.add(betweendemo);
                    constract.add(todemo);
                    if (hasNoRepeatedLine(constract)) {
                        books.add(constract);
                    }
                }
            }
        }
        return books;
    }

    /**
     * Three transfers, four lines: two intermediate lines are tried in nested loops. Sequences
     * that revisit a line, such as [1, 2, 1, 5], are built and then dropped by hasNoRepeatedLine.
     */
    private List<List<SubwayLineDTO>> getLineTrans3(String frline, String toline){
        List<List<SubwayLineDTO>> books = new ArrayList<List<SubwayLineDTO>>();//备案集合
        SubwayLineDTO frdemo = getLineDemo(frline);
        SubwayLineDTO todemo = getLineDemo(toline);
        SubwayLineDTO firstbd = null;//第一换乘线路
        SubwayLineDTO sencondbd = null;//第二换乘线路
        //遍历a的可换乘线路，若其间存在对b的可换乘线路，则将其加入到结果集中
        for (String fl : frdemo.getCanTransferLine()) {
            firstbd = getLineDemo(fl);
            if(firstbd==null){
                continue;
            }
            //遍历第一换乘线路的可换乘线路，若存在对b的可换乘线路，封装结果
            for(String sl:firstbd.getCanTransferLine()){
                sencondbd = getLineDemo(sl);
                if(sencondbd==null){
                    continue;
                }

                for (String tl : sencondbd.getCanTransferLine()) {
                    if (tl.equals(todemo.getLine())) {
                        List<SubwayLineDTO> constract = new ArrayList<SubwayLineDTO>();
                        constract.add(frdemo);
                        constract.add(firstbd);
                        constract.add(sencondbd);
                        constract.add(todemo);
                        if (hasNoRepeatedLine(constract)) {
                            books.add(constract);
                        }
                    }
                }

            }
        }
        return books;
    }

    /**
     * Four transfers, five lines. The work grows as the product of the transfer-set sizes along
     * each path, and a full sequence is built whenever the last hop reaches toline; only then is
     * it checked for repeats.
     */
    private List<List<SubwayLineDTO>> getLineTrans4(String frlines,String toline){
        List<List<SubwayLineDTO>> books = new ArrayList<List<SubwayLineDTO>>();//备案集合
        SubwayLineDTO frdemo = getLineDemo(frlines);
        SubwayLineDTO todemo = getLineDemo(toline);
        SubwayLineDTO firstbd = null;//第一换乘线路
        SubwayLineDTO sencondbd = null;//第二换乘线路
        SubwayLineDTO threebd = null;//第三换乘线路

        //换乘第一条路
        for (String fl1: frdemo.getCanTransferLine()) {
            firstbd = getLineDemo(fl1);
            if(firstbd==null){
                continue;
            }

            //换乘第二条路
            for (String fl2: firstbd.getCanTransferLine()) {
                sencondbd = getLineDemo(fl2);
                if(sencondbd==null){
                    continue;
                }

                //换乘第三条路
                for (String fl3: sencondbd.getCanTransferLine()) {
                    threebd = getLineDemo(fl3);
                    if(threebd==null){
                        continue;
                    }
                    for (String fl4: threebd.getCanTransferLine()) {
                        // The match is against todemo's code, so the third intermediate line must
                        // list the destination line among its transfers.
                        if(fl4.equals(todemo.getLine())){

                            List<SubwayLineDTO> constract = new ArrayList<SubwayLineDTO>();
                            constract.add(frdemo);
                            constract.add(firstbd);
                            constract.add(sencondbd);
                            constract.add(threebd);
                            constract.add(todemo);
                            if(hasNoRepeatedLine(constract)){
                                books.add(constract);
                            }
                        }
                    }

                }

            }
        }

        return books;
    }


    /**
     * Five transfers, six lines: the deepest level searched, matching the most lines getByMethod
     * can expand.
     */
    private List<List<SubwayLineDTO>> getLineTrans5(String frline,String toline){
        List<List<SubwayLineDTO>> books = new ArrayList<List<SubwayLineDTO>>();//备案集合
        SubwayLineDTO frdemo = getLineDemo(frline);
        SubwayLineDTO todemo = getLineDemo(toline);
        SubwayLineDTO firstbd = null;//第一换乘线路
        SubwayLineDTO sencondbd = null;//第二换乘线路
        SubwayLineDTO threebd = null;//第三换乘线路
        SubwayLineDTO fourbd = null;//第四换乘线路

        //换乘第一条路
        for (String fl1: frdemo.getCanTransferLine()) {
            firstbd = getLineDemo(fl1);
            if(firstbd==null){
                continue;
            }

            //换乘第二条路
            for (String fl2: firstbd.getCanTransferLine()) {
                sencondbd = getLineDemo(fl2);
                if(sencondbd==null){
                    continue;
                }

                //换乘第三条路
                for (String fl3: sencondbd.getCanTransferLine()) {
                    threebd = getLineDemo(fl3);
                    if(threebd==null){
                        continue;
                    }

                    //换乘第四条路
                    for (String fl4: threebd.getCanTransferLine()) {
                        fourbd = getLineDemo(fl4);
                        if(fourbd==null){
                            continue;
                        }

                        for(String fl5:fourbd.getCanTransferLine()){
                            if(fl5.equals(todemo.getLine())){
                                List<SubwayLineDTO> constract = new ArrayList<SubwayLineDTO>();
                                constract.add(frdemo);
                                constract.add(firstbd);
                                constract.add(sencondbd);
                                constract.add(threebd);
                                constract.add(fourbd);
                                constract.add(todemo);
                                if(hasNoRepeatedLine(constract)){
                                    books.add(constract);
                                }
                            }

                        }
                    }

                }

            }
        }

        return books;
    }

    /**
     * Exact, case-sensitive match against the codes from getAllLine, unlike getLineStations, which
     * ignores case for letters. The first matching entry wins, and an unknown code gives null.
     */
    private  SubwayLineDTO getLineDemo(String line){
        for (SubwayLineDTO subwayLineDTO:linelist) {
            if(subwayLineDTO.getLine().equals(line)){
                return subwayLineDTO;
            }
        }
        return null;
    }
    //进行换乘点内部的验证（防重复路线）
    private  boolean hasNoRepeatedLine(List<SubwayLineDTO> construct){
        // Compares every pair of lines, so a sequence is accepted only when all its codes differ:
        // [1, 3, 5] passes and [1, 3, 1] fails.
        for(int i=0;i<construct.size();i++){

            for(int j=i+1;j<construct.size();j++){
               if(construct.get(i).getLine().equals(construct.get(j).getLine())){
                   return false;
               }
            }
        }

        return true;
    }

}
