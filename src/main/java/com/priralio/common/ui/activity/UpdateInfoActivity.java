/*
 * Fills the version label when the screen starts and finishes when the back icon is tapped.
 */
package com.priralio.common.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.priralio.common.R;
import com.priralio.common.base.BaseActivity;

/**
 * Shows the version name and the update notes.
 */
public class UpdateInfoActivity extends BaseActivity {
    private ImageView iv_back;
    private TextView tv_version;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_info;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        iv_back = findViewById(R.id.iv_back);
        tv_version = findViewById(R.id.tv_version);
    }

    @Override
    protected void initData() {
        // The version name comes from the installed package's info and follows a fixed label and a
        // space, so it changes with each build without edits here.
        tv_version.setText("版本 " + AppUtils.getAppVersionName());
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
