/*
 * Umeng's real agent records events for upload; here onEvent only logs.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng analytics SDK (not served here): it logs each call and sends nothing.
 */
public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        Log.i("MobclickAgent", "scenario " + type);
    }

    public static void setCatchUncaughtExceptions(boolean enabled) {
        Log.i("MobclickAgent", "catch uncaught exceptions " + enabled);
    }

    public static void onEvent(Context context, String event) {
        Log.i("MobclickAgent", "event " + event);
    }
}
