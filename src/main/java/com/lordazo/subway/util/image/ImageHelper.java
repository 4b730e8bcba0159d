/*
 * Supplies image helpers: a Universal Image Loader instance set up with its default configuration,
 * a lookup from a time string's first two characters to one of 24 numbered hour drawables, and a
 * lookup from a line code to its color resource. The three methods share no state apart from the
 * loader singleton.
 */
package com.lordazo.subway.util.image;

import android.content.Context;
import android.content.res.Resources;

import com.lordazo.subway.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ImageHelper {

    /**
     * Initialises the library's singleton with the default configuration on every call and returns
     * that same shared instance, so repeated calls never produce separate loaders.
     */
    public static ImageLoader getImageLoader(Context context) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        return imageLoader;
    }

    public static int getNumberIcon(String time) {
        int iconId = 0;
        // Only the first two characters are read, so the hour must be zero-padded: "07:45" gives
        // "07" and time_7, while "7:45" gives "7:" and matches nothing. A string shorter than two
        // characters makes substring throw, and a null time throws before the switch.
        switch (time.substring(0, 2)) {

            case "01":
                iconId = R.drawable.time_1;
                break;
            case "02":
                iconId = R.drawable.time_2;
                break;
            case "03":
                iconId = R.drawable.time_3;
                break;
            case "04":
                iconId = R.drawable.time_4;
                break;
            case "05":
                iconId = R.drawable.time_5;
                break;
            case "06":
                iconId = R.drawable.time_6;
                break;
            case "07":
                iconId = R.drawable.time_7;
                break;
            case "08":
                iconId = R.drawable.time_8;
                break;
            case "09":
                iconId = R.drawable.time_9;
                break;
            case "10":
                iconId = R.drawable.time_10;
                break;
            case "11":
                iconId = R.drawable.time_11;
                break;
            case "12":
                iconId = R.drawable.time_12;
                break;
            case "13":
                iconId = R.drawable.time_13;
                break;
            case "14":
                iconId = R.drawable.time_14;
                break;
            case "15":
                iconId = R.drawable.time_15;
                break;
            case "16":
                iconId = R.drawable.time_16;
                break;
            case "17":
                iconId = R.drawable.time_17;
                break;
            case "18":
                iconId = R.drawable.time_18;
                break;
            case "19":
                iconId = R.drawable.time_19;
                break;
            case "20":
                iconId = R.drawable.time_20;
                break;
            case "21":
                iconId = R.drawable.time_21;
                break;
            case "22":
                iconId = R.drawable.time_22;
                break;
            case "23":
                iconId = R.drawable.time_23;
                break;
            case "24":
                iconId = R.drawable.time_24;
                break;
        }
        // Any prefix outside "01" to "24", including "00", leaves iconId at 0, which is returned
        // in place of a drawable id.
        return iconId;
    }

    // 取得线路颜色
    public static int getLineColor(Context context, String line) {
        Resources resources = context.getResources();
        int color;
        // Switching on a String calls hashCode on line, so a null line throws; matching is exact
        // and case-sensitive, so "1a" or " 1" falls through to the default.
        switch (line) {
            case "1A":
                color = resources.getColor(R.color.l1);
                break;
            case "1B":
                color = resources.getColor(R.color.l1);
                break;
            case "1C":
                color = resources.getColor(R.color.l1);
                break;
            case "1":
                color = resources.getColor(R.color.l1);
                break;
            case "2A":
                color = resources.getColor(R.color.l2);
                break;
            case "2B":
                color = resources.getColor(R.color.l2);
                break;
            case "2":
                color = resources.getColor(R.color.l2);
                break;
            case "3":
                color = resources.getColor(R.color.l3);
                break;
            case "4":
                color = resources.getColor(R.color.l4);
                break;
            case "5A":
                color = resources.getColor(R.color.l5);
                break;
            case "5":
                color = resources.getColor(R.color.l5);
                break;
            case "6":
                color = resources.getColor(R.color.l6);
                break;
            case "7":
                color = resources.getColor(R.color.l7);
                break;
            case "8":
                color = resources.getColor(R.color.l8);
                break;
            case "9":
                color = resources.getColor(R.color.l9);
                break;
            // Several codes map to resources with other names: KA and K both use j, Y uses u, and
            // B and E share b.
            case "KA":
                color = resources.getColor(R.color.j);
                break;
            case "K":
                color = resources.getColor(R.color.j);
                break;
            case "I":
                color = resources.getColor(R.color.i);
                break;
            case "A":
                color = resources.getColor(R.color.a);
                break;
            case "G":
                color = resources.getColor(R.color.g);
                break;
            // SU and S are separate codes with separate colors: SU takes s while S takes sb.
            case "SU":
                color = resources.getColor(R.color.s);
                break;
            case "S":
                color = resources.getColor(R.color.sb);
                break;
            case "B":
                color = resources.getColor(R.color.b);
                break;
            case "E":
                color = resources.getColor(R.color.b);
                break;
            case "Y":
                color = resources.getColor(R.color.u);
                break;
            case "I2":
                color = resources.getColor(R.color.i2);
                break;
            case "KK":
                color = resources.getColor(R.color.kk);
                break;
            case "DH":
                color = resources.getColor(R.color.dh);
                break;
            case "UI":
                color = resources.getColor(R.color.ui);
                break;
            case "W":
                color = resources.getColor(R.color.w);
                break;
            case "X":
                color = resources.getColor(R.color.x);
                break;
            default:
                color = resources.getColor(R.color.l5);
                break;
        }
        return color;
    }
}
