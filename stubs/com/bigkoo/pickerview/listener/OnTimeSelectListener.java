/*
 * Callback that the picker view invokes.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Stand-in for Android-PickerView (not served here): called with the date the user picked.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
