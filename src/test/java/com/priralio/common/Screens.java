/*
 * Helpers the tests call after a click: they pump the main looper while answers arrive, and read
 * the dialog, pager page, toast and clipboard the app produced.
 */
package com.priralio.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the tests share: running the main looper while answers come in, and reading the screen. */
class Screens {

    /** Runs the main looper until done holds, for at most five seconds of the network's time. */
    static void settle(BooleanSupplier done) throws InterruptedException {
        // done is checked before each round, so a condition that already holds runs nothing. Each
        // round moves the looper 100 ms and sleeps 50 ms, so 100 rounds give 10 s of looper time
        // and 5 s of real wait.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** Taps a button of the dialog on top; the dialog hands the tap on through the main looper. */
    static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The root view of the ViewPager's page at index, as FragmentPagerAdapter tags it. */
    static View page(FragmentActivity activity, int index) {
        // The page's fragment must already exist, as the pager's current page or a kept neighbour;
        // otherwise the lookup gives null.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + index).getView();
    }

    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Something must have been copied first, because an empty clipboard has no primary clip.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
