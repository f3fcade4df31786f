/*
 * Template for screens: onCreate sets the layout from getLayoutId, then calls initViews, initData
 * and initListener in that order, so views exist before data fills them and listeners attach last.
 */
package com.priralio.common.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews(savedInstanceState);
        initData();
        initListener();
    }

    public abstract int getLayoutId();

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initListener();
}
