package com.renvavo.niceibo.Setting;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Writes into the "rtx_rebrand" preferences that the theme views listen to. The start hands it the
 * Context once, before any view that calls putString is built.
 */
public class Prefs {
    private static SharedPreferences sharedPreferences;

    public static void init(Context context) {
        sharedPreferences = context.getSharedPreferences("rtx_rebrand", Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // Calling this before init throws NullPointerException; apply updates memory at once and
        // writes to disk later.
        sharedPreferences.edit().putString(key, value).apply();
    }
}
