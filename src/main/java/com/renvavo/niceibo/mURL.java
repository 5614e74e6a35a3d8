/*
 * Holds static values shared across the app: the panel base address and seven colour constants
 * parsed once when the class loads. mBaseURl appends the point to mPanelURL without handling
 * separators, so a point that begins with a slash produces a double slash.
 */
package com.renvavo.niceibo;

import android.graphics.Color;

public class mURL {

    public static String mPanelURL="https://panel.example/";
    public static String mBaseURl(String mpoint) {
        return mPanelURL +mpoint;
    }

    public static String weblink="https://panel.example";

    public static int color_a = Color.parseColor("#B6B6B6");
    public static int color_b = Color.parseColor("#D83159");
    public static int color_c = Color.parseColor("#1782AC");
    public static int color_d = Color.parseColor("#19830D");
    public static int color_e = Color.parseColor("#9F7E0A");
    public static int color_f = Color.parseColor("#900A9F");
    public static int color_g = Color.parseColor("#6D9809");

}
