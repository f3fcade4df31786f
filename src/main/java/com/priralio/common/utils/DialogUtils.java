/*
 * Builds and shows a two-button alert dialog and sends each way of closing it to its own OnClick
 * method.
 */
package com.priralio.common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {

    /**
     * A button press dismisses the dialog without cancelling it, so onClickClose never follows
     * onClickOk or onClickCancle.
     */
    public interface OnClick {
        void onClickOk();

        void onClickCancle();

        void onClickClose();
    }

    /**
     * ok and cancel are the button texts; closing the dialog any other way calls onClickClose.
     */
    public static void showCommonDialog(Context context, String title, String message, String ok, String cancel, final OnClick onClick) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onClick.onClickOk();
                    }
                })
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onClick.onClickCancle();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Reached by the back key or a touch outside, because the dialog keeps the
                        // builder's default of being cancelable.
                        onClick.onClickClose();
                    }
                })
                .show();
    }
}
