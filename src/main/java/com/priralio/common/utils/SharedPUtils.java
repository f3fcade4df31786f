/*
 * Reads and writes ints in the app-private preferences file named config.
 */
package com.priralio.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPUtils {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /**
     * Returns -1 when nothing is stored under key.
     */
    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, -1);
    }

    public static void putInt(Context context, String key, int value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right afterwards sees the new value.
        sp(context).edit().putInt(key, value).apply();
    }
}
