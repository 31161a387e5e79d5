/*
 * Shows a web page in the Tencent X5 WebView from a URL passed in the launching intent, with a
 * back button, a title, a progress bar and file downloads. initView reads the user's phone and
 * member id plus the intent extras, then initWebSettings configures the view, attaches the page,
 * progress and download clients and starts loading. When a page on the entry URL's host finishes
 * loading, the page's getInfo script is called with the phone, member id and product id. A
 * download first posts a browse record, then asks for storage permissions before handing the URL
 * to ApkDownloader.
 */
package com.teldavo.jiekuan.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.base.BaseActivity;
import com.teldavo.jiekuan.network.ApiClient;
import com.teldavo.jiekuan.network.ApkDownloader;
import com.teldavo.jiekuan.util.AppHelper;
import com.teldavo.jiekuan.util.Prefs;
import com.teldavo.jiekuan.entity.BaseEntity;

import lib.rx.permissions.PermissionRequester;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class X5WebViewActivity extends BaseActivity {
    @BindView(R.id.pb_web_loading)
    ProgressBar mProgressBar;
    @BindView(R.id.x5_web)
    WebView x5Web;
    /**
     * Created in initView; only the download handler uses it, and only once storage permission is
     * granted.
     */
    private ApkDownloader downloader;
    /**
     * Start empty and are filled in initView; after a page loads they are pasted into the getInfo
     * script.
     */
    private String cellPhone = "";
    private String memberId = "";
    private String url;
    private String title;
    /**
     * Stays 0 when there are no extras or no h5_product_id entry, since Bundle.getInt returns 0
     * for a missing key.
     */
    private int productId = 0;

    @Override
    public int setLayout() {
        return R.layout.activity_x5web;
    }

    @Override
    protected void initView() {
        showBack();
        downloader = new ApkDownloader(this);
        cellPhone = AppHelper.getCellPhone(X5WebViewActivity.this);
        memberId = AppHelper.getMemberId(X5WebViewActivity.this);
        Bundle extras = getIntent().getExtras();
        // Without extras, url stays null, so initWebSettings configures the view but loads
        // nothing.
        if (extras != null) {
            title = extras.getString("name");
            url = extras.getString("url");
            setTitle(title);
            extras.getInt("list_position");
            productId = extras.getInt("h5_product_id");
        }
        // Must run after the extras are read, because it loads url straight away.
        initWebSettings();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListeners() {

    }

    private void initWebSettings() {
        WebSettings settings = x5Web.getSettings();

        // JavaScript must be on, because getInfo is called through a javascript: URL after each
        // page on the entry host loads.
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportMultipleWindows(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Pages are fetched from the network rather than served from the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowContentAccess(true);
        settings.setLoadsImagesAutomatically(true);

        x5Web.setWebViewClient(new PageWebViewClient());
        x5Web.setWebChromeClient(new ProgressChromeClient());
        if (url != null) {
            x5Web.loadUrl(url);
        }
        x5Web.setDownloadListener(new DownloadHandler());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check guards against the bound field having been cleared.
        if (x5Web != null) {
            x5Web.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first; only when there is nothing to go back to does
        // the default key handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (x5Web != null && x5Web.canGoBack()) {
                x5Web.goBack();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    private boolean isEntryHost(String pageUrl) {
        if (url == null || pageUrl == null) {
            return false;
        }
        String entryHost = Uri.parse(url).getHost();
        return entryHost != null && entryHost.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
    }


    /**
     * Handles navigation, certificate errors and page completion for x5Web; the two error
     * callbacks only log.
     */
    private class PageWebViewClient extends WebViewClient {
        public PageWebViewClient() {

        }

        @Override
        public void onLoadResource(WebView webView, String resourceUrl) {
            Log.d("X5WebViewActivity", resourceUrl);
            super.onLoadResource(webView, resourceUrl);
        }

        @Override
        public void onPageFinished(WebView webView, String pageUrl) {
            super.onPageFinished(webView, pageUrl);
            // getInfo runs only for pages on the entry host, so a page on another host reached by
            // navigation does not get the phone and member id. The values go straight into the
            // script text, e.g. phone 123, member 45 and product 7 give javascript:getInfo(123,
            // 45, 7).
            if (x5Web != null && isEntryHost(pageUrl)) {
                x5Web.loadUrl("javascript:getInfo(" + cellPhone + ", " + memberId + ", " + productId + ")");
            }
            // Runs after every page finishes, whatever its host.
            hideLoading();
        }

        @Override
        public void onPageStarted(WebView webView, String pageUrl, Bitmap favicon) {
            super.onPageStarted(webView, pageUrl, favicon);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            Log.i("X5WebViewActivity", "onReceivedError: ------->errorCode" + errorCode + ":" + description);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Log.i("X5WebViewActivity", "onReceivedError: " + error.getDescription().toString());
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
            // Each certificate error cancels the load rather than continuing with it.
            if (handler != null) {
                handler.cancel();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String requestUrl) {
            try {
                // URLs starting with bytedance are dropped: returning true without loading keeps
                // the view on the current page. A null URL throws here and is dropped the same way
                // by the catch.
                if (requestUrl.startsWith("bytedance")) {
                    return true;
                }
            } catch (Exception e) {
                return true;
            }
            // Every other URL loads in this same view instead of being handed elsewhere, so
            // onKeyDown's goBack can return through it.
            webView.loadUrl(requestUrl);
            return true;
        }
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            if (mProgressBar != null) {
                // At 100 the bar hides. Any lower value shows it again if it was hidden, so a new
                // navigation after a finished one shows progress again.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    if (mProgressBar.getVisibility() == View.GONE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                }
            }
            super.onProgressChanged(webView, newProgress);
        }
    }

    private class DownloadHandler implements DownloadListener {
        @SuppressLint("CheckResult")
        @Override
        public void onDownloadStart(final String url, String useragent, String contentDisposition, String mimetype, long contentLength) {
            //浏览记录-下载
            recordBrowse();
            // recordBrowse has already been sent by this point, so the browse record is posted
            // even when permission is refused.
            PermissionRequester permissionRequester = new PermissionRequester(X5WebViewActivity.this);
            permissionRequester.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(permission -> {
                        // The two storage permissions arrive as one combined result. Only when it
                        // is granted does downloader get the URL; otherwise a short toast says
                        // storage permission is off.
                        if (permission.granted) {//如果被授权
                            downloader.download(url);
                        } else {
                            Toast.makeText(X5WebViewActivity.this, "存储权限未开启", Toast.LENGTH_SHORT).show();
                        }
                    });
        }

    }

    private void recordBrowse() {
        // The id comes from the stored browse_id preference. The request is queued asynchronously
        // and both callbacks are empty, so its result never reaches the screen.
        String browseId = String.valueOf(Prefs.getInstance(this).getInt("browse_id"));
        ApiClient.getInstance().getApiService().addBrowseRecord(browseId).enqueue(new Callback<BaseEntity<String>>() {
            @Override
            public void onResponse(Call<BaseEntity<String>> call, Response<BaseEntity<String>> response) {

            }

            @Override
            public void onFailure(Call<BaseEntity<String>> call, Throwable t) {

            }
        });
    }
}
