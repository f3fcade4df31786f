/*
 * Shows a countdown label that changes once a second and forwards clicks to the listener set
 * through setOnCountDownStopListener.
 */
package com.priralio.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Skip button of the splash screen. It counts the seconds down from 3; a click calls onSkip.
 */
public class SkipCountDownButton extends TextView {

    public interface OnSkipCountDownListener {
        void onSkip();
    }

    private OnSkipCountDownListener onSkipCountDownListener;
    private int count = 3;

    /**
     * Writes the current count, then decrements it, and reposts itself only while the count stays
     * above 0: the label reads 3, 2 and 1 a second apart and then stays at 1. Reaching the end
     * calls no listener.
     */
    private final Runnable countDown = new Runnable() {
        @Override
        public void run() {
            setText("跳过 " + count);
            if (--count > 0) {
                postDelayed(this, 1000);
            }
        }
    };

    public SkipCountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before a listener is set do nothing.
                if (onSkipCountDownListener != null) {
                    onSkipCountDownListener.onSkip();
                }
            }
        });
        post(countDown);
    }

    public void setOnCountDownStopListener(OnSkipCountDownListener onSkipCountDownListener) {
        this.onSkipCountDownListener = onSkipCountDownListener;
    }
}
