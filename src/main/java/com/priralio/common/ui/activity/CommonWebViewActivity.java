/*
 * Shows a web page whose address arrives in the "url" extra; two keywords map to fixed agreement
 * pages, and any other value is loaded as given.
 */
package com.priralio.common.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.priralio.common.R;
import com.priralio.common.base.BaseActivity;

public class CommonWebViewActivity extends BaseActivity {
    private WebView webview_main;
    private ImageView iv_back;


    @Override
    public int getLayoutId() {
        return R.layout.common_activity_web_view;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        iv_back = findViewById(R.id.iv_back);
        webview_main = findViewById(R.id.webview_main);
    }

    @Override
    protected void initData() {
        // Requires extras with a non-null "url"; otherwise getExtras() or equals throws
        // NullPointerException.
        String url = getIntent().getExtras().getString("url");
        if (url.equals("private_agreement")) {
            webview_main.loadUrl("http://www.app-host.example/private/private_remark.html");
        } else if (url.equals("user_agreement")) {
            webview_main.loadUrl("http://www.app-host.example/private/user_remark.html");
        } else {
            // Any other value is loaded unchanged, so callers must pass a complete address.
            webview_main.loadUrl(url);
        }
        // The larger text size applies to whatever page this view shows, including the fixed ones.
        webview_main.getSettings().setTextSize(WebSettings.TextSize.LARGER);
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon closes the screen outright and does not step back through the page
                // history.
                finish();
            }
        });
    }
}
