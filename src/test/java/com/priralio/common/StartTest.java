/*
 * Checks the start-up. On first run SplashActivity asks for privacy consent in a dialog and stores
 * the answer under KEY_IS_SHOW_PRIVACYDIALOG. With consent stored it opens MainActivity once,
 * after 3 s or on skip. Robolectric gives each test fresh preferences, so a test with no stored
 * answer sees a first run.
 */
package com.priralio.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPStaticUtils;
import com.priralio.common.ui.MainActivity;
import com.priralio.common.ui.start.SplashActivity;
import com.priralio.common.utils.CommUtils;
import com.priralio.common.utils.SharedPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The start (privacy consent, splash) and the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private SplashActivity firstRun(int button) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Answers the consent dialog that setup left showing.
        Screens.press(button);
        return splash;
    }

    @Test
    public void firstRunAcceptStoresConsentAndOpensHome() {
        SplashActivity splash = firstRun(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, SharedPUtils.getInt(splash, CommUtils.KEY_IS_SHOW_PRIVACYDIALOG));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstRunDeclineClosesWithoutHome() {
        SplashActivity splash = firstRun(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // A decline is stored too, as -1.
        assertEquals(-1, SharedPUtils.getInt(splash, CommUtils.KEY_IS_SHOW_PRIVACYDIALOG));
    }

    @Test
    public void laterRunOpensHomeOnceAfterThreeSecondsOrSkip() {
        // Stored consent skips the dialog.
        SharedPUtils.putInt(RuntimeEnvironment.getApplication(), CommUtils.KEY_IS_SHOW_PRIVACYDIALOG, 1);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // 2900 ms plus 100 ms, so home starts exactly at 3000 ms and not before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        splash.findViewById(R.id.skipButton).performClick();
        // A skip after the timer has fired starts no second home.
        assertNull(shadowOf(splash).getNextStartedActivity());

        SplashActivity skipped = Robolectric.buildActivity(SplashActivity.class).setup().get();
        skipped.findViewById(R.id.skipButton).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(skipped).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A skip before the timer leaves the timer nothing to start.
        assertNull(shadowOf(skipped).getNextStartedActivity());
    }

    @Test
    public void backWithinThreeSecondsOpensNoHome() {
        SharedPUtils.putInt(RuntimeEnvironment.getApplication(), CommUtils.KEY_IS_SHOW_PRIVACYDIALOG, 1);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Back and destroy come inside the 3 s, so the pending start must not fire afterwards.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void tabsAndPagerStayInStep() {
        // Marks tab 3 as new, so its dot shows.
        SPStaticUtils.put("sp_new_3", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost tabHost = main.findViewById(android.R.id.tabhost);
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(4, tabHost.getTabWidget().getTabCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_dot_3).getVisibility());

        tabHost.getTabWidget().getChildTabViewAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());
        // Visiting the tab hides the dot while keeping its space, and stores false.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.iv_dot_3).getVisibility());
        // The default is true, so false proves the value was written rather than missing.
        assertFalse(SPStaticUtils.getBoolean("sp_new_3", true));

        pager.setCurrentItem(1);
        // The link works both ways: a pager change also moves the tab.
        assertEquals(1, tabHost.getCurrentTab());
    }
}
