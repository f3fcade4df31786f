/*
 * Checks the settings tab, tab 3 of MainActivity, by clicking its rows and reading what follows.
 * Robolectric only records starts, so next() takes each started intent and the test builds the
 * activity from it by hand. Dialogs and toasts are read through Screens.
 */
package com.priralio.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPStaticUtils;
import com.priralio.common.ui.MainActivity;
import com.priralio.common.ui.activity.CommonWebViewActivity;
import com.priralio.common.ui.activity.IndividuationActivity;
import com.priralio.common.ui.activity.UpdateInfoActivity;
import com.priralio.common.ui.fragment.WebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Settings tab, personalised recommendation, agreement pages and WebFragment. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Each call removes the intent it returns, so a test reads every start once, in order.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static ActivityController<MainActivity> home() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabHost) home.get().findViewById(android.R.id.tabhost)).setCurrentTab(3);
        // Runs the tab switch, so the page fragment exists when Screens.page looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void settingsShowTheVersionAndOpenTheirPages() {
        View my = Screens.page(home().get(), 3);
        assertEquals("1.0.0", ((TextView) my.findViewById(R.id.tv_version)).getText().toString());

        my.findViewById(R.id.ll_read).performClick();
        Intent market = next();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.priralio.read", market.getDataString());
        // From here a start that no activity can take throws, as on a device without an app
        // market, so the second click leads to the toast asserted below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        my.findViewById(R.id.ll_read).performClick();
        assertEquals("未找到应用市场", Screens.toast());
        // Back to recording starts without resolving them, for the clicks below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        my.findViewById(R.id.rl_feedback).performClick();
        Dialog feedback = ShadowDialog.getLatestDialog();
        feedback.findViewById(R.id.fzwechat_btn).performClick();
        assertEquals("wxid_example_feedback", Screens.clipboard());
        // Copying the contact also closes the dialog.
        assertFalse(feedback.isShowing());

        my.findViewById(R.id.rl_version_info).performClick();
        Intent info = next();
        assertEquals(UpdateInfoActivity.class.getName(), info.getComponent().getClassName());
        // The activity is built from the recorded intent, so it sees that intent's extras.
        UpdateInfoActivity update = Robolectric.buildActivity(UpdateInfoActivity.class, info).setup().get();
        assertEquals("版本 1.0.0", ((TextView) update.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void recommendBlockFollowsTheSwitch() {
        // Set before home is built, so the recommend block starts hidden.
        SPStaticUtils.put("IndividuationAd", 1);
        ActivityController<MainActivity> home = home();
        View my = Screens.page(home.get(), 3);
        assertEquals(View.GONE, my.findViewById(R.id.ll_root_recoment).getVisibility());
        // Each pass flips the switch once. The first pass shows the block and the second hides it
        // again, so the stored value ends as it began, at 1.
        for (int visibility : new int[]{View.VISIBLE, View.GONE}) {
            my.findViewById(R.id.rl_ad_set).performClick();
            Intent intent = next();
            assertEquals(IndividuationActivity.class.getName(), intent.getComponent().getClassName());
            // Home is paused and resumed around the switch screen as on a device, and the block is
            // checked after the resume.
            home.pause();
            IndividuationActivity individuation = Robolectric.buildActivity(IndividuationActivity.class, intent).setup().get();
            individuation.findViewById(R.id.sw_individuation).performClick();
            individuation.findViewById(R.id.iv_back).performClick();
            assertTrue(individuation.isFinishing());
            home.resume();
            assertEquals(visibility, my.findViewById(R.id.ll_root_recoment).getVisibility());
        }
        assertEquals(1, SPStaticUtils.getInt("IndividuationAd"));
    }

    @Test
    public void agreementsLoadTheirPagesAndOtherUrlsAsGiven() {
        Screens.page(home().get(), 3).findViewById(R.id.rl_user_agreement).performClick();
        CommonWebViewActivity agreement = Robolectric.buildActivity(CommonWebViewActivity.class, next()).setup().get();
        assertEquals("http://www.app-host.example/private/user_remark.html", shadowOf((WebView) agreement.findViewById(R.id.webview_main)).getLastLoadedUrl());
        agreement.findViewById(R.id.iv_back).performClick();
        assertTrue(agreement.isFinishing());

        // Any url extra is loaded unchanged.
        Intent other = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class).putExtra("url", "https://example.org/page");
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, other).setup().get();
        assertEquals("https://example.org/page", shadowOf((WebView) page.findViewById(R.id.webview_main)).getLastLoadedUrl());
    }

    @Test
    public void webFragmentLoadsItsUrlAndBackFinishesTheHost() {
        WebFragment fragment = new WebFragment();
        Bundle arguments = new Bundle();
        arguments.putString("url", "https://example.org/a");
        arguments.putString("title", "帮助");
        fragment.setArguments(arguments);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow creates the view at once, so getView is not null below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View view = fragment.getView();
        assertEquals("帮助", ((TextView) view.findViewById(R.id.title_tv)).getText().toString());
        WebView webView = view.findViewById(R.id.webview_main);
        assertEquals("https://example.org/a", shadowOf(webView).getLastLoadedUrl());

        webView.loadUrl("https://example.org/b");
        // After navigating elsewhere, the home icon reloads the fragment's own url.
        view.findViewById(R.id.iv_home).performClick();
        assertEquals("https://example.org/a", shadowOf(webView).getLastLoadedUrl());
        view.findViewById(R.id.iv_back).performClick();
        // Back in the fragment finishes its host activity.
        assertTrue(host.isFinishing());
    }
}
