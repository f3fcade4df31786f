/*
 * Always null, while Umeng reads the manifest channel.
 */
package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics SDK (not served here): only the members the app calls.
 */
public class AnalyticsConfig {

    /**
     * No publishing channel is configured for the stand-in, so there is none to report.
     */
    public static String getChannel(Context context) {
        return null;
    }
}
