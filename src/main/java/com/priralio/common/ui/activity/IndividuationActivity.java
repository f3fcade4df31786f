/*
 * Shows a switch that mirrors the IndividuationAd preference and writes the preference back on
 * every toggle; the back icon only finishes the screen.
 */
package com.priralio.common.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;

import com.blankj.utilcode.util.SPStaticUtils;
import com.priralio.common.R;
import com.priralio.common.base.BaseActivity;

/**
 * Turns personalised recommendation on or off. "IndividuationAd" holds 0 for on and 1 for off.
 */
public class IndividuationActivity extends BaseActivity {
    private ImageView iv_back;
    private Switch sw_individuation;

    @Override
    public int getLayoutId() {
        return R.layout.activity_individuation;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        iv_back = findViewById(R.id.iv_back);
        sw_individuation = findViewById(R.id.sw_individuation);
    }

    @Override
    protected void initData() {
        // Runs before initListener attaches the change listener, so setting the initial state
        // writes nothing back; only a stored 0 shows the switch on.
        sw_individuation.setChecked(SPStaticUtils.getInt("IndividuationAd") == 0);
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sw_individuation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is written at once, with no confirm step, so leaving the screen
                // needs no extra save.
                SPStaticUtils.put("IndividuationAd", isChecked ? 0 : 1);
            }
        });
    }
}
