/*
 * A FrameLayout subclass with no behaviour of its own.
 */
package com.priralio.common.ui.start.page;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The content frame of the splash screen.
 */
public class PageFrameLayout extends FrameLayout {

    /**
     * Layout inflation calls this two-argument constructor for views declared in XML.
     */
    public PageFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
