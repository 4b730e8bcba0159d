/*
 * Works out fare amounts from a distance, a line id or a pair of ids, using band tables written as
 * if-chains and fourteen static lookup tables that initMap fills. get() hands out one shared
 * instance and fills those tables before it publishes the instance. getPrice gives a base fare for
 * a distance band, and getExtraPrice gives a surcharge band for the same distance.
 * getSpecificPrice returns fixed amounts for a few line and stop pairs, and getExtraAirLinePrice
 * reads the pairwise tables, giving 0 when nothing matches. returnIntegerPart cuts a float down to
 * the digits before its decimal point.
 */
package com.lordazo.subway.util.data;

import java.util.HashMap;

/**
 * 根据公里数等数据来计算价格的辅助工具方法
 */

public class PriceUtil {
    /**
     * Marked volatile so the double-checked locking in get() works: the write to this field comes
     * after initMap, so any thread that reads a non-null value here also sees the filled tables.
     */
    private static volatile PriceUtil instance;

    /**
     * Private, so get() is the only way to obtain an instance, and so the tables are always filled
     * before any instance method can run.
     */
    private PriceUtil() {
    }

    /**
     * The outer null check keeps calls after the first from taking the lock. The inner check stops
     * a thread that was waiting on the lock from running initMap again and replacing the instance
     * that another thread just created.
     */
    public static PriceUtil get() {
        if (instance == null) {
            synchronized (PriceUtil.class) {
                if (instance == null) {
                    // Filling the tables before the assignment matters, because a thread on the
                    // lock-free path only has the volatile write of instance to order it after
                    // those puts.
                    initMap();
                    instance = new PriceUtil();
                }
            }

            // initMap runs inside the lock, once, before the instance is published. The
            // maps stay empty until the first get(), which is also the only way to obtain an
            // instance.

        }

        // Every call after initialization returns the same object.
        return instance;
    }

    /**
     * 只获取该浮点数的整数部分
     */
    public String returnIntegerPart(float floatNum) {

        // Works on the float's decimal string, so the result is truncation toward zero, not
        // rounding. For example, 12.7f becomes "12.7" and then "12", and -3.9f becomes "-3.9" and
        // then "-3".
        String x = Float.valueOf(floatNum).toString();
        x = x.substring(0, x.indexOf("."));
        return x;
    }

    /**
     * 特定线路与站点组合的固定票价,无匹配时返回0
     */
    public float getSpecificPrice(String lineid, String nearestStopid) {
        // Stays 0 unless lineid is one of 435, 1447 or 430 and nearestStopid is one of the listed
        // stop ids.
        float price = 0;
        // lineid is dereferenced first in every test, so a null lineid throws
        // NullPointerException. Because && short-circuits, a null nearestStopid throws only when
        // lineid matches one of the three lines.
        if ((lineid.equals("435") && nearestStopid.equals("26")) ||
                (lineid.equals("435") && nearestStopid.equals("127")) ||
                (lineid.equals("435") && nearestStopid.equals("179"))) {

            // For example, ("435", "26") gives 4250. Stops 26, 127 and 179 share one amount in
            // each of the three line groups.
            price = 4250;
        } else if ((lineid.equals("435") && nearestStopid.equals("267")) ||
                (lineid.equals("435") && nearestStopid.equals("170")) ||
                (lineid.equals("435") && nearestStopid.equals("315"))) {
            price = 4150;
        } else if ((lineid.equals("435") && nearestStopid.equals("149"))) {
            price = 4050;
        } else if ((lineid.equals("435") && nearestStopid.equals("211"))) {
            price = 4150;
        } else if ((lineid.equals("435") && nearestStopid.equals("438"))) {
            // Stop 438 has the highest amount in each line group: 4350 for 435, 4950 for 1447 and
            // 1650 for 430.
            price = 4350;
        } else if ((lineid.equals("1447") && nearestStopid.equals("26")) ||
                (lineid.equals("1447") && nearestStopid.equals("127")) ||
                (lineid.equals("1447") && nearestStopid.equals("179"))) {
            // Each 1447 amount is 600 above the 435 amount for the same stop. For example, stop
            // 149 gives 4050 on 435 and 4650 on 1447.
            price = 4850;
        } else if ((lineid.equals("1447") && nearestStopid.equals("267")) ||
                (lineid.equals("1447") && nearestStopid.equals("170")) ||
                (lineid.equals("1447") && nearestStopid.equals("315"))) {
            price = 4750;
        } else if ((lineid.equals("1447") && nearestStopid.equals("149"))) {
            price = 4650;
        } else if ((lineid.equals("1447") && nearestStopid.equals("211"))) {
            price = 4750;
        } else if ((lineid.equals("1447") && nearestStopid.equals("438"))) {
            price = 4950;
        } else if ((lineid.equals("430") && nearestStopid.equals("26")) ||
                (lineid.equals("430") && nearestStopid.equals("127")) ||
                (lineid.equals("430") && nearestStopid.equals("179"))) {
            price = 1550;
        } else if ((lineid.equals("430") && nearestStopid.equals("267"))) {
            price = 1450;
        } else if ((lineid.equals("430") && nearestStopid.equals("170")) ||
                (lineid.equals("430") && nearestStopid.equals("315"))) {
            // This gives the same 1550 as the 26/127/179 branch. It is split off only because stop
            // 267 sits between them with 1450.
            price = 1550;
        } else if ((lineid.equals("430") && nearestStopid.equals("149")) ||
                (lineid.equals("430") && nearestStopid.equals("211"))) {
            price = 1450;
        } else if ((lineid.equals("430") && nearestStopid.equals("438"))) {
            price = 1650;
        }

        // The float result holds whole amounts, because every branch assigns an integer literal.
        return price;
    }

    /**
     * 按两条线路从价格表中查找票价,无记录时返回0
     */
    public int getExtraAirLinePrice(String lineid, String nearestStopid) {
        // Starts at 0 and at most one branch adds to it, so the result is either 0 or exactly one
        // table value.
        int extraPrice = 0;
        // A null lineid makes the first equals call throw. The catch turns that into a printed
        // stack trace and a result of 0. A null nearestStopid does not throw, because
        // HashMap.containsKey(null) simply returns false here.
        try {
            // lineid picks the table, and nearestStopid is used as its key. Those keys are the
            // same id strings as the branch conditions, so for example ("426", "435") gives 4150.
            // A line's own id is never a key in its own table, so passing the same id twice gives
            // 0.
            if (lineid.equals("426") && priceMap426.containsKey(nearestStopid)) {
                int price = priceMap426.get(nearestStopid);
                // containsKey in the condition means get never returns null here, so unboxing to
                // int cannot fail for the stored values.
                extraPrice = extraPrice + price;
            } else if (lineid.equals("427") && priceMap427.containsKey(nearestStopid)) {
                int price = priceMap427.get(nearestStopid);
                extraPrice = extraPrice + price;
            } else if (lineid.equals("428") && priceMap428.containsKey(nearestStopid)) {
                int price = priceMap428.get(nearestStopid);
                extraPrice = extraPrice + price;
            } else if (lineid.equals("429") && priceMap429.containsKey(nearestStopid)) {
                int price = priceMap429.get(nearestStopid);
                extraPrice = extraPrice + price;
            } else if (lineid.equals("990") && priceMap990.containsKey(nearestStopid)) {
                int price = priceMap990.get(nearestStopid);
                extraPrice = extraPrice + price;
            } else if (lineid.equals("430") && priceMap430.containsKey(nearestStopid)) {
                int price = priceMap430.get(nearestStopid);
                extraPrice = extraPrice + price;
            } else if (lineid.equals("431") && priceMap431.containsKey(nearestStopid)) {
                int price = priceMap431.get(nearestStopid);
                extraPrice = extraPrice + price;
            } else if (lineid.equals("432") && priceMap432.containsKey(nearestStopid)) {
                int price = priceMap432.get(nearestStopid);
                extraPrice = extraPrice + price;
            } else if (lineid.equals("859") && priceMap859.containsKey(nearestStopid)) {
                int price = priceMap859.get(nearestStopid);
                extraPrice = extraPrice + price;
            } else if (lineid.equals("945") && priceMap945.containsKey(nearestStopid)) {
                int price = priceMap945.get(nearestStopid);
                extraPrice = extraPrice + price;
            } else if (lineid.equals("433") && priceMap433.containsKey(nearestStopid)) {
                int price = priceMap433.get(nearestStopid);
                extraPrice = extraPrice + price;
            } else if (lineid.equals("434") && priceMap434.containsKey(nearestStopid)) {
                int price = priceMap434.get(nearestStopid);
                extraPrice = extraPrice + price;
            } else if (lineid.equals("435") && priceMap435.containsKey(nearestStopid)) {
                int price = priceMap435.get(nearestStopid);
                extraPrice = extraPrice + price;
            } else if (lineid.equals("1447") && priceMap1447.containsKey(nearestStopid)) {
                int price = priceMap1447.get(nearestStopid);
                extraPrice = extraPrice + price;

            }
        } catch (Exception e) {
            // Only the stack trace is printed. Execution continues to the return, and the caller
            // receives 0 with no sign of the error.
            e.printStackTrace();
        }


        // A result of 0 covers three cases: an unknown lineid, a key not found in the table, and a
        // caught exception.
        return extraPrice;
    }

    /**
     * There is one table per id used in getExtraAirLinePrice. The tables are static, so every
     * caller shares them through the single instance, and initMap is the only code that writes to
     * them.
     */
    private static HashMap<String, Integer> priceMap426 = new HashMap<>();
    private static HashMap<String, Integer> priceMap427 = new HashMap<>();
    private static HashMap<String, Integer> priceMap428 = new HashMap<>();
    private static HashMap<String, Integer> priceMap429 = new HashMap<>();
    private static HashMap<String, Integer> priceMap990 = new HashMap<>();
    private static HashMap<String, Integer> priceMap430 = new HashMap<>();
    private static HashMap<String, Integer> priceMap431 = new HashMap<>();
    private static HashMap<String, Integer> priceMap432 = new HashMap<>();
    private static HashMap<String, Integer> priceMap859 = new HashMap<>();
    private static HashMap<String, Integer> priceMap945 = new HashMap<>();
    private static HashMap<String, Integer> priceMap433 = new HashMap<>();
    private static HashMap<String, Integer> priceMap434 = new HashMap<>();
    private static HashMap<String, Integer> priceMap435 = new HashMap<>();
    private static HashMap<String, Integer> priceMap1447 = new HashMap<>();


    /**
     * Private and called only from inside get's lock. It gives each of the fourteen tables one
     * entry for each of the other thirteen ids, never its own. Amounts in a row tend to rise in
     * the listed order; for example, table 426 goes from 1250 for "427" to 4950 for "1447".
     */
    private static void initMap() {
        //departureLineId = 426
        priceMap426.put("427", 1250);
        priceMap426.put("428", 1250);
        priceMap426.put("429", 1250);
        priceMap426.put("990", 1450);
        priceMap426.put("430", 1450);
        priceMap426.put("431", 1550);
        priceMap426.put("432", 1750);
        priceMap426.put("859", 1850);
        priceMap426.put("945", 2850);
        priceMap426.put("433", 3250);
        priceMap426.put("434", 3850);
        priceMap426.put("435", 4150);
        priceMap426.put("1447", 4950);
        //departureLineId = 427
        priceMap427.put("426", 1250);
        priceMap427.put("428", 1250);
        priceMap427.put("429", 1250);
        priceMap427.put("990", 1350);
        priceMap427.put("430", 1450);
        priceMap427.put("431", 1550);
        priceMap427.put("432", 1650);
        priceMap427.put("859", 1750);
        priceMap427.put("945", 2750);
        priceMap427.put("433", 3150);
        priceMap427.put("434", 3750);
        priceMap427.put("435", 4050);
        priceMap427.put("1447", 4850);
        //departureLineId = 428
        priceMap428.put("426", 1250);
        priceMap428.put("427", 1250);
        priceMap428.put("429", 1250);
        priceMap428.put("990", 1350);
        priceMap428.put("430", 1150);
        priceMap428.put("431", 1350);
        priceMap428.put("432", 1650);
        priceMap428.put("859", 1750);
        priceMap428.put("945", 2750);
        priceMap428.put("433", 3150);
        priceMap428.put("434", 3750);
        priceMap428.put("435", 4050);
        priceMap428.put("1447", 4850);
        //departureLineId = 429
        priceMap429.put("426", 1250);
        priceMap429.put("427", 1250);
        priceMap429.put("428", 1250);
        priceMap429.put("990", 1250);
        priceMap429.put("430", 1350);
        priceMap429.put("431", 1450);
        priceMap429.put("432", 1550);
        priceMap429.put("859", 1650);
        priceMap429.put("945", 2550);
        priceMap429.put("433", 3050);
        priceMap429.put("434", 3650);
        priceMap429.put("435", 3950);
        priceMap429.put("1447", 4550);
        //departureLineId = 990
        priceMap990.put("426", 1450);
        priceMap990.put("427", 1350);
        priceMap990.put("428", 1350);
        priceMap990.put("429", 1250);
        priceMap990.put("430", 1250);
        priceMap990.put("431", 1250);
        priceMap990.put("432", 1350);
        priceMap990.put("859", 1450);
        priceMap990.put("945", 2550);
        priceMap990.put("433", 3050);
        priceMap990.put("434", 3650);
        priceMap990.put("435", 3950);
        priceMap990.put("1447", 4550);
        //departureLineId = 430
        priceMap430.put("426", 1450);
        priceMap430.put("427", 1450);
        priceMap430.put("428", 1350);
        priceMap430.put("429", 1350);
        priceMap430.put("990", 1250);
        priceMap430.put("431", 1250);
        priceMap430.put("432", 1350);
        priceMap430.put("859", 1450);
        priceMap430.put("945", 2350);
        priceMap430.put("433", 2850);
        priceMap430.put("434", 3450);
        priceMap430.put("435", 3750);
        priceMap430.put("1447", 4350);
        //departureLineId = 431
        priceMap431.put("426", 1550);
        priceMap431.put("427", 1550);
        priceMap431.put("428", 1550);
        priceMap431.put("429", 1450);
        priceMap431.put("990", 1250);
        priceMap431.put("430", 1250);
        priceMap431.put("432", 1250);
        priceMap431.put("859", 1350);
        priceMap431.put("945", 2250);
        priceMap431.put("433", 2650);
        priceMap431.put("434", 3050);
        priceMap431.put("435", 3250);
        priceMap431.put("1447", 3850);
        //departureLineId = 432
        priceMap432.put("426", 1750);
        priceMap432.put("427", 1650);
        priceMap432.put("428", 1650);
        priceMap432.put("429", 1550);
        priceMap432.put("990", 1350);
        priceMap432.put("430", 1350);
        priceMap432.put("431", 1250);
        priceMap432.put("859", 1250);
        priceMap432.put("945", 1600);
        priceMap432.put("433", 1900);
        priceMap432.put("434", 2300);
        priceMap432.put("435", 2600);
        priceMap432.put("1447", 3200);
        //departureLineId = 859
        priceMap859.put("426", 1850);
        priceMap859.put("427", 1750);
        priceMap859.put("428", 1750);
        priceMap859.put("429", 1650);
        priceMap859.put("990", 1450);
        priceMap859.put("430", 1450);
        priceMap859.put("431", 1350);
        priceMap859.put("432", 1250);
        priceMap859.put("945", 900);
        priceMap859.put("433", 1400);
        priceMap859.put("434", 2000);
        priceMap859.put("435", 2300);
        priceMap859.put("1447", 2900);
        //departureLineId = 945
        priceMap945.put("426", 2850);
        priceMap945.put("427", 2750);
        priceMap945.put("428", 2750);
        priceMap945.put("429", 2550);
        priceMap945.put("430", 2350);
        priceMap945.put("431", 2250);
        priceMap945.put("432", 1600);
        priceMap945.put("990", 2550);
        priceMap945.put("859", 900);
        priceMap945.put("433", 900);
        priceMap945.put("434", 900);
        priceMap945.put("435", 1000);
        priceMap945.put("1447", 1600);
        //departureLineId = 433
        priceMap433.put("426", 3250);
        priceMap433.put("427", 3150);
        priceMap433.put("428", 3150);
        priceMap433.put("429", 3050);
        priceMap433.put("990", 3050);
        priceMap433.put("430", 2850);
        priceMap433.put("431", 2650);
        priceMap433.put("432", 1900);
        priceMap433.put("859", 1400);
        priceMap433.put("945", 900);
        priceMap433.put("434", 900);
        priceMap433.put("435", 900);
        priceMap433.put("1447", 1500);
        //departureLineId = 434
        priceMap434.put("426", 3850);
        priceMap434.put("427", 3750);
        priceMap434.put("428", 3750);
        priceMap434.put("429", 3650);
        priceMap434.put("990", 3650);
        priceMap434.put("430", 3450);
        priceMap434.put("431", 3050);
        priceMap434.put("432", 2300);
        priceMap434.put("859", 2000);
        priceMap434.put("945", 900);
        priceMap434.put("433", 900);
        priceMap434.put("435", 900);
        priceMap434.put("1447", 900);
        //departureLineId = 435
        priceMap435.put("426", 4150);
        priceMap435.put("427", 4050);
        priceMap435.put("428", 4050);
        priceMap435.put("429", 3950);
        priceMap435.put("990", 3950);
        priceMap435.put("430", 3750);
        priceMap435.put("431", 3250);
        priceMap435.put("432", 2600);
        priceMap435.put("859", 2300);
        priceMap435.put("945", 1000);
        priceMap435.put("433", 900);
        priceMap435.put("434", 900);
        priceMap435.put("1447", 900);
        //departureLineId = 1447
        priceMap1447.put("426", 4950);
        priceMap1447.put("427", 4850);
        priceMap1447.put("428", 4850);
        priceMap1447.put("429", 4550);
        priceMap1447.put("990", 4550);
        priceMap1447.put("430", 4350);
        priceMap1447.put("431", 3850);
        priceMap1447.put("432", 3200);
        priceMap1447.put("859", 2900);
        priceMap1447.put("945", 1600);
        priceMap1447.put("433", 1500);
        priceMap1447.put("434", 900);
        priceMap1447.put("435", 900);

    }

    /**
     * 按距离区间计算附加价格,10公里以内为0,超过170公里固定为2000
     */
    public float getExtraPrice(float distance) {
        // The bands are contiguous, with an open lower edge and a closed upper edge. They are 5
        // wide up to 40 and 10 wide after that, and each band adds 100. For example, 15.0 gives
        // 100, 15.01 gives 200, and 45 gives 700.
        if (distance > 10 && distance <= 15) {
            return 100;
        } else if (distance > 15 && distance <= 20) {
            return 200;
        } else if (distance > 20 && distance <= 25) {
            return 300;
        } else if (distance > 25 && distance <= 30) {
            return 400;
        } else if (distance > 30 && distance <= 35) {
            return 500;
        } else if (distance > 35 && distance <= 40) {
            return 600;
        } else if (distance > 40 && distance <= 50) {
            return 700;
        } else if (distance > 50 && distance <= 60) {
            return 800;
        } else if (distance > 60 && distance <= 70) {
            return 900;
        } else if (distance > 70 && distance <= 80) {
            return 1000;
        } else if (distance > 80 && distance <= 90) {
            return 1100;
        } else if (distance > 90 && distance <= 100) {
            return 1200;
        } else if (distance > 100 && distance <= 110) {
            return 1300;
        } else if (distance > 110 && distance <= 120) {
            return 1400;
        } else if (distance > 120 && distance <= 130) {
            return 1500;
        } else if (distance > 130 && distance <= 140) {
            return 1600;
        } else if (distance > 140 && distance <= 150) {
            return 1700;
        } else if (distance > 150 && distance <= 160) {
            return 1800;
        } else if (distance > 160 && distance <= 170) {
            return 1900;
        } else if (distance > 170) {
            return 2000;
        }

        // Reached for distances of 10 or less, for negatives and for NaN, because NaN fails every
        // comparison above.
        return 0;
    }

    /**
     * 按距离区间获取票价,距离不大于0时返回0
     */
    public float getPrice(float distance) {
        // The base is 1350 for (0, 10], and each later band adds 100. Bands are 5 wide up to 40
        // and then 11 wide, from 40 to 183. For example, 100 falls in (95, 106] and gives 2550.
        if (distance > 0 && distance <= 10) {
            return 1350;
        } else if (distance > 10 && distance <= 15) {
            return 1450;
        } else if (distance > 15 && distance <= 20) {
            return 1550;
        } else if (distance > 20 && distance <= 25) {
            return 1650;
        } else if (distance > 25 && distance <= 30) {
            return 1750;
        } else if (distance > 30 && distance <= 35) {
            return 1850;
        } else if (distance > 35 && distance <= 40) {
            return 1950;
        } else if (distance > 40 && distance <= 51) {
            // From here the band edges (51, 62, 73 and so on) differ from getExtraPrice's edges
            // (50, 60, 70). So a distance of 55 gets 2150 here but 800 there.
            return 2050;
        } else if (distance > 51 && distance <= 62) {
            return 2150;
        } else if (distance > 62 && distance <= 73) {
            return 2250;
        } else if (distance > 73 && distance <= 84) {
            return 2350;
        } else if (distance > 84 && distance <= 95) {
            return 2450;
        } else if (distance > 95 && distance <= 106) {
            return 2550;
        } else if (distance > 106 && distance <= 117) {
            return 2650;
        } else if (distance > 117 && distance <= 128) {
            return 2750;
        } else if (distance > 128 && distance <= 139) {
            return 2850;
        } else if (distance > 139 && distance <= 150) {
            return 2950;
        } else if (distance > 150 && distance <= 161) {
            return 3050;
        } else if (distance > 161 && distance <= 172) {
            return 3150;
        } else if (distance > 172 && distance <= 183) {
            return 3250;
        } else if (distance > 183) {
            // Anything beyond 183 gets the top amount of 3350.
            return 3350;
        }

        // Reached only for zero, negative or NaN distances, since the bands above cover every
        // positive value.
        return 0;
    }
}
