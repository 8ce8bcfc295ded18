/*
 * Shows one web page in a WebView, with pull-to-refresh and back navigation through the page
 * history. start puts the URL into the intent under KEY_URL, and initView reads it before setting
 * up the refresh layout and then the WebView. onPageFinished is where both the loading dialog and
 * a running refresh are closed, so first loads and pull-to-refresh reloads both end there.
 */
package cn.belrivel.jiachangcai.story.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.belrivel.jiachangcai.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welnotix.base.base.BaseActivity;
import com.welnotix.base.widget.MySmartRefreshLayout;

public class NewsDetailActivity extends BaseActivity {

    public static final String KEY_URL = "key_url";

    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.mSmartRefreshLayout)
    MySmartRefreshLayout mSmartRefreshLayout;
    private String mUrl;

    @OnClick(R.id.ivBack)
    void onFinish() {
        finish();
    }

    @Override
    protected int contentView() {
        return R.layout.act_news_detail;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // getStringExtra gives null when the activity is started without the extra; start always
        // supplies it.
        mUrl = getIntent().getStringExtra(KEY_URL);
        initSmartRefreshLayout();
        initWebView();
    }

    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);//如果访问的页面中有JS，则webview必须设置支持JS
        mWebView.requestFocus();//支持获取手势焦点
        webSettings.setDomStorageEnabled(true); //支持localStorage
        mWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        mWebView.getSettings().setDisplayZoomControls(false);  //隐藏缩放控件
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 允许https页面加载http资源
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels that load instead of proceeding.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The binding's unbind sets this field to null, and a page can still finish
                // loading after that.
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                }
                dismissLoadingDialog();
            }
        });
        // The dialog covers only the first load; pull-to-refresh reloads do not show it, though
        // onPageFinished still dismisses it.
        showLoadingDialog();
        mWebView.loadUrl(mUrl);
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                Log.e("TAG", "onDownloadStart::::::::::::: " + url);
                // Downloads are handed as a browsable link to whichever installed app can view the
                // URL.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No installed app views this URL: the download is not started.
                }
            }

        });
    }

    private void initSmartRefreshLayout() {
        // Only pull-down refresh is used; it reloads the current page and stays open until
        // onPageFinished ends it.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mWebView.reload();
            }
        });
    }

    @Override
    protected void initData() {

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first and closes the activity only when no earlier page
        // is left. The cache mode is set to LOAD_NO_CACHE before goBack, and this class never
        // restores it, so later loads also skip the cache.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }
}
