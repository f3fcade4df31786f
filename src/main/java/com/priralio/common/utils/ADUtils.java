/*
 * Wraps the ad SDK: initCSJ registers the app id from Conts, and showFullScreenVideoAd loads the
 * video slot named in Conts and then shows it.
 */
package com.priralio.common.utils;

import android.app.Activity;
import android.app.Application;

import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class ADUtils {

    public static void initCSJ(Application application) {
        TTAdSdk.init(application, Conts.CsjAppid);
    }

    /**
     * Asks the ad SDK for a full-screen video ad and shows it once it has loaded.
     */
    public static void showFullScreenVideoAd(final Activity activity) {
        TTAdSdk.loadFullScreenVideoAd(activity, Conts.CsjFullScreenVideoId, new TTAdSdk.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Failures are only logged with their code and message; the caller gets no signal
                // back.
                LogUtils.i("ADUtils", "full screen video ad: " + code + " " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTAdSdk.FullScreenVideoAd ad) {
                // Shown over the activity passed in, which the listener keeps a reference to until
                // loading ends.
                ad.showFullScreenVideoAd(activity);
            }
        });
    }
}
