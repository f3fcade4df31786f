/*
 * Loading always fails with code -1, and only the message tells whether init ran.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the CSJ ad SDK (not served here): it can be set up, but it serves no ad, so every
 * request ends in onError.
 */
public class TTAdSdk {

    public interface FullScreenVideoAd {
        void showFullScreenVideoAd(Activity activity);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(FullScreenVideoAd ad);
    }

    private static boolean initialized;

    public static void init(Context context, String appId) {
        Log.i("TTAdSdk", "init " + appId);
        initialized = true;
    }

    public static void loadFullScreenVideoAd(Activity activity, String codeId, FullScreenVideoAdListener listener) {
        listener.onError(-1, initialized ? "no ad for " + codeId : "sdk not initialized");
    }
}
