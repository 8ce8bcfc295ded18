/*
 * Shows a fixed web page in a WebView that has JavaScript and DOM storage enabled, and passes any
 * download link to another app. The layout from contentView must contain the mWebView id, because
 * initView works on that bound field. The client and settings are set before loadUrl, so they
 * apply to the very first page load. Nothing is read from the Intent, so start only needs a
 * Context.
 */
package cn.belrivel.jiachangcai.collection.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.belrivel.jiachangcai.R;

import com.welnotix.base.base.BaseActivity;

/**
 * 联系我们
 */
public class UserContactActivity extends BaseActivity {

    /**
     * Filled by ButterKnife from the act_user_contact layout. It must be bound before initView
     * calls initWebView.
     */
    @BindView(R.id.mWebView)
    WebView mWebView;

    public static final String URL = "http://203.0.113.10:8000/%E5%81%9A%E8%8F%9C%E5%A4%A7%E5%85%A8.html";

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initWebView();
    }

    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mWebView.requestFocus();
        webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        // Renders the WebView in a hardware layer.
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上开启混合模式加载，允许WebView允许混合内容
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        // Called after setWebViewClient so the SSL handling above applies to this load.
        mWebView.loadUrl(URL);

        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The WebView downloads nothing itself. The URL is sent out as a browsable
                // ACTION_VIEW intent so another app can handle it.
                Log.e("TAG", "onDownloadStart::::::::::::: " + url);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });
    }

    /**
     * No extras are passed, because the page address is fixed by URL.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, UserContactActivity.class));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int contentView() {
        // This layout must contain a WebView with the id mWebView for the binding to succeed.
        return R.layout.act_user_contact;
    }
}
