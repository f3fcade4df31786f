/*
 * Runs the launch screen and moves to MainActivity by one of three routes: accepting the privacy
 * dialog, a 3 second timer, or the skip button. The dialog appears only when the stored privacy
 * value is below zero. Accepting it initialises the analytics and ad SDKs before leaving, and
 * declining finishes this screen. Every route ends in intoHomePage, whose isIntoHome flag lets
 * only the first one start MainActivity, and onDestroy clears any pending timer.
 */
package com.priralio.common.ui.start;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.priralio.common.MainApplication;
import com.priralio.common.R;
import com.priralio.common.base.BaseActivity;
import com.priralio.common.ui.MainActivity;
import com.priralio.common.ui.start.page.PageFrameLayout;
import com.priralio.common.ui.view.SkipCountDownButton;
import com.priralio.common.utils.ADUtils;
import com.priralio.common.utils.CommUtils;
import com.priralio.common.utils.Conts;
import com.priralio.common.utils.SharedPUtils;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class SplashActivity extends BaseActivity implements SkipCountDownButton.OnSkipCountDownListener {

    private SkipCountDownButton skipButton;
    private PageFrameLayout contentFrameLayout;
    private boolean isIntoHome;
    private Handler handler = new Handler();

    private int pageImage[] = new int[]{
            R.layout.page_tab1,
            R.layout.page_tab2,
            R.layout.page_tab3,
            R.layout.page_tab4};

    @Override
    protected void initViews(Bundle savedInstanceState) {
        contentFrameLayout = findViewById(R.id.contentFrameLayout);
        skipButton = findViewById(R.id.skipButton);
        // When the dialog is shown no timer is posted, so the user must answer it or press skip to
        // move on.
        if (SharedPUtils.getInt(this, CommUtils.KEY_IS_SHOW_PRIVACYDIALOG) < 0) {
            CommUtils.startPrivacyDialog(this, new CommUtils.OnClick() {
                @Override
                public void onLeftClick() {
                    finish();
                }

                @Override
                public void onRight() {
                    // The SDK setup runs only on acceptance, and it completes before intoHomePage
                    // finishes this activity.
                    AnalyticsConfig.getChannel(SplashActivity.this);
                    UMConfigure.init(SplashActivity.this, UMConfigure.DEVICE_TYPE_PHONE, Conts.UmAppid);
                    MobclickAgent.setScenarioType(SplashActivity.this, MobclickAgent.EScenarioType.E_UM_NORMAL);
                    UMConfigure.setLogEnabled(false);
                    MobclickAgent.setCatchUncaughtExceptions(true);
                    ADUtils.initCSJ(MainApplication.getApplication());
                    intoHomePage();
                }
            });
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    intoHomePage();
                }
            }, 3000);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The skip button reports through onSkip, which can race the timer; intoHomePage absorbs
        // whichever call comes second.
        skipButton.setOnCountDownStopListener(this);
    }

    @Override
    public void onSkip() {
        intoHomePage();
    }

    public void intoHomePage() {
        // For example, skip pressed at 2 s starts MainActivity and sets the flag, so a timer still
        // firing at 3 s returns here instead of opening a second MainActivity.
        if (isIntoHome) {
            return;
        }
        isIntoHome = true;
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
        // The report is still sent after finish(), because finish only requests the teardown and
        // does not stop this method.
        CommUtils.report("event_intoHomePage");
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash before the 3 s are up cancels the timer, so home does not open.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash_layout;
    }
}
