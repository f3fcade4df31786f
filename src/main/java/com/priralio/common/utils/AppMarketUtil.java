/*
 * Opens an app's market page through a view intent on the market scheme.
 */
package com.priralio.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.ToastUtils;

public class AppMarketUtil {

    /**
     * Opens the market page of packageName; without a market app it only shows a toast.
     */
    public static void goMarket(Activity activity, String packageName) {
        // The package name is appended unescaped as the id parameter; only
        // ActivityNotFoundException is caught, so any other failure reaches the caller.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("未找到应用市场");
        }
    }
}
