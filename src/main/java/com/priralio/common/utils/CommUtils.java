/*
 * Shared helpers: report sends a named analytics event with the application context, and
 * startPrivacyDialog shows a consent dialog and reports the choice through OnClick.
 */
package com.priralio.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.priralio.common.MainApplication;
import com.priralio.common.R;
import com.umeng.analytics.MobclickAgent;

public class CommUtils {

    /**
     * A key in SharedPUtils' config file; 1 means consent was given, and a missing key reads as
     * -1.
     */
    public static final String KEY_IS_SHOW_PRIVACYDIALOG = "key_is_show_privacydialog";

    public interface OnClick {
        void onLeftClick();

        void onRight();
    }

    public static void report(String event) {
        // Needs MainApplication.onCreate to have run, because the context comes from its static
        // reference.
        MobclickAgent.onEvent(MainApplication.getApplication(), event);
    }

    /**
     * Asks for privacy consent. Accepting stores the consent before onRight runs, so the next
     * start does not ask again; declining stores nothing.
     */
    public static void startPrivacyDialog(final Activity activity, final OnClick onClick) {
        // Not cancelable, so a back press or an outside touch cannot dismiss it; only the two
        // buttons close it, and each one calls exactly one OnClick method.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.privacy_title)
                .setMessage(R.string.privacy_notice)
                .setCancelable(false)
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onClick.onLeftClick();
                    }
                })
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stored before onRight runs, so the consent is already readable when the
                        // callback runs; apply writes it to disk afterwards.
                        SharedPUtils.putInt(activity, KEY_IS_SHOW_PRIVACYDIALOG, 1);
                        onClick.onRight();
                    }
                })
                .show();
    }
}
