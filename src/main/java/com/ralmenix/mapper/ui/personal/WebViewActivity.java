/*
 * Shows one web page in a WebView, taking the title and url from the launch intent. A progress bar
 * fills while the page loads and hides at 100. The back key steps back through the page history
 * before it closes the activity. initView applies the settings and the progress callback before
 * initData loads the url, so the first request already uses them.
 */
package com.ralmenix.mapper.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.almin.horimvplibrary.contract.AbstractContract;
import com.ralmenix.mapper.R;
import com.ralmenix.mapper.mvp.presenter.personal.WebViewPresenterImpl;
import com.ralmenix.mapper.ui.base.AbstractHoriActivity;

public class WebViewActivity extends AbstractHoriActivity {

    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    /**
     * getPageTitle shows an empty title when the title extra is null or empty.
     */
    public static void launch(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public String getPageTitle() {
        String title = getIntent().getStringExtra("title");
        return TextUtils.isEmpty(title) ? "" : title;
    }

    @Override
    protected AbstractContract.Presenter createPresenter() {
        return new WebViewPresenterImpl();
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        initWebViewSetting(mWebView);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mProgressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        // Loads whatever url the launch intent carried.
        mWebView.loadUrl(url);
    }


    @Override
    public void onBackPressed() {
        // 网页可后退时先后退，否则关闭页面
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }

    }

    /**
     * The parameter shadows the field of the same name; both refer to the bound WebView when this
     * is called from initView.
     */
    private void initWebViewSetting(WebView mWebView) {

        /** 设置和属性相关的 */
        WebSettings ws = mWebView.getSettings();

        // 允许执行JS
        ws.setJavaScriptEnabled(true);
        // JavaScript is on, while file access and cross access from file URLs are off; the two
        // file-URL setters exist only from API 16, hence the version check.
        ws.setAllowFileAccess(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ws.setAllowFileAccessFromFileURLs(false);
            ws.setAllowUniversalAccessFromFileURLs(false);
        }

        String appCachePath = getCacheDir().getAbsolutePath();
        // 设置支持DOM存储
        ws.setDomStorageEnabled(true);
        // 设置WebView是否开启定位
        ws.setGeolocationEnabled(true);

        // 设置用户代理，末尾附加登录标识
        String name = "lxj-user";
        // Replaces the default user agent entirely with a fixed browser string followed by a
        // semicolon and the marker name, so servers see that marker on every request.
        String webviewUA = "Mozilla/5.0 (Linux; Android 6.0.1; SM-G920V Build/MMB29K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/52.0.2743.98 Mobile Safari/537.36;" + name;
        ws.setUserAgentString(webviewUA);


        ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Default cache mode, with the application cache stored under the app's cache directory.
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setAppCachePath(appCachePath);
        ws.setAppCacheEnabled(true); //是否使用缓存

        // 设置webview的文件编码
        ws.setDefaultTextEncodingName("UTF-8");

        // 在api是21时，如果页面中有http和https的混合资源，http或https默认不显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Log.v(WebViewActivity.class.getName(), "版本大于21，启动setMixedContentMode(1)");
            // On API 21 and up, a page loaded over https will not load http subresources; the
            // setter does not exist on older versions.
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        } else {
            Log.v(WebViewActivity.class.getName(), "版本小于21，无须启动setMixedContentMode(0)");
        }

        // Together with overview mode below, the page is laid out at its viewport width and zoomed
        // out to fit the screen width.
        ws.setUseWideViewPort(true); //支持viewport

        ws.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);


    }

}
