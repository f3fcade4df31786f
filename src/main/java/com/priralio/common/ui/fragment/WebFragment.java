/*
 * Shows one web page in a WebView under a title bar, with a progress bar and back and home
 * buttons. initView reads the url and title from the fragment arguments, then initWebView
 * configures the settings, starts loading url and installs a client that filters navigation by
 * scheme. The chrome client drives the progress bar while a page loads. onClick reuses the same
 * url for home, and back walks the WebView history before closing the host activity.
 */
package com.priralio.common.ui.fragment;

import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.priralio.common.R;
import com.priralio.common.base.BaseFragment;

public class WebFragment extends BaseFragment implements View.OnClickListener {

    private ImageView iv_back, iv_home;
    private TextView title_tv;
    private WebView webview_main;
    private ProgressBar progressBar;
    private String url;
    private String title;
    private View mRootView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web;
    }
    @Override
    protected void initData() {

    }
    @Override
    protected void initView(View view) {
        title_tv = view.findViewById(R.id.title_tv);
        iv_home = view.findViewById(R.id.iv_home);
        iv_back = view.findViewById(R.id.iv_back);
        progressBar = view.findViewById(R.id.progressBar);
        webview_main = view.findViewById(R.id.webview_main);
        iv_home.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        // Without arguments, url and title stay null and the title view keeps its layout text, yet
        // initWebView still runs with that null url.
        if (getArguments() != null) {
            url = getArguments().getString("url");
            title = getArguments().getString("title");
            title_tv.setText(title);
        }
        initWebView();
    }

    private void initWebView() {
        // webChromeClient is an instance field set when the fragment is constructed, so it is
        // already assigned when this runs from initView.
        webview_main.setWebChromeClient(webChromeClient);
        WebSettings settings = webview_main.getSettings();
        settings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every load, including the home button reload, fetch from the network
        // instead of the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

        webview_main.loadUrl(url);
        webview_main.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Below API 21 this returns the default result straight away, without checking the
                // scheme.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    return super.shouldOverrideUrlLoading(view, request);
                }
                //5.0及以上执行
                Uri url = request.getUrl();
                //自定义请求行为
                //打印url分段信息
                LogUtils.w(url.getScheme(), url.getHost(), url.getAuthority());
                // http, https and file leave the switch and reach the default return. Any other
                // scheme, for example a tel: or intent: link, returns true, which tells the
                // WebView the load is handled, so the current page stays in place.
                switch (url.getScheme()) {
                    case "http":
                    case "https":
                    case "file":
                        //不处理
                        break;
                    default:
                        return true;
                }
                //默认执行
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    /**
     * At 100 the bar is hidden and network images are unblocked. Any other value shows and updates
     * the bar.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                webview_main.getSettings().setBlockNetworkImage(false);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);//设置进度值
            }
        }
    };

    @Override
    public void onClick(View v) {
        // iv_home reloads the address from the arguments, not the current page. iv_back steps back
        // one page while history exists and only then finishes the host activity, so pressing back
        // on the first page closes the screen.
        switch (v.getId()) {
            case R.id.iv_home:
                webview_main.loadUrl(url);
                break;
            case R.id.iv_back:
                if (webview_main.canGoBack()) {
                    webview_main.goBack();//返回上一页面
                } else {
                    getActivity().finish();
                }
                break;
        }
    }
}
