/*
 * Wraps a WebView as a configured page whose constructor runs a fixed setup: a subclass hook, URL
 * normalization, host title setup, WebView settings, and finally the JavaScript bridge, whose
 * built client becomes the WebViewClient. Subclasses decide the title bar, whether native modules
 * are registered, the fallback URL and what happens when the URL changes. The page is the bridge's
 * own callback and passes page start, finish and error events on to an optional listener. Callers
 * drive onResume, onPause and onDestroy from the host lifecycle.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.rennonix.ga.base.config.AppConfig;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.javascript.handle.common.DataModule;
import com.rennonix.ga.javascript.handle.common.GameAreaModule;
import com.rennonix.ga.javascript.handle.common.GuildRecuit;
import com.rennonix.ga.javascript.handle.common.IApiModule;
import com.rennonix.ga.javascript.handle.common.NavModule;
import com.rennonix.ga.javascript.handle.common.Operate;
import com.rennonix.ga.javascript.handle.common.RechargeLotteryModule;
import com.rennonix.ga.javascript.handle.common.RechargeModule;
import com.rennonix.ga.javascript.handle.common.UIModule;

public abstract class BaseWebPage implements WebViewCallback {
    /**
     * The tag is the runtime subclass name, so log lines show the concrete page type.
     */
    protected String logTag = this.getClass().getSimpleName();

    protected FragmentActivity activity;
    protected WebView webView;
    protected View contentView;
    protected WebPageHost host;

    protected WebPageConfig config;

    private BridgeWebViewClient bridgeClient;
    private WebViewCallback pageListener;

    protected String title = "";

    /**
     * Delegates with a null content view, which is then handed to UIModule as is.
     */
    public BaseWebPage(FragmentActivity activity, WebView webView, WebPageHost host, WebPageConfig config) {
        this(activity, webView, host, null, config);
    }

    /**
     * The fields are assigned first because the hooks below read them; since every overridable
     * hook runs inside this constructor, a subclass's own field initialisers have not run yet when
     * those hooks execute.
     */
    public BaseWebPage(FragmentActivity activity, WebView webView, WebPageHost host, View contentView, WebPageConfig config) {
        this.activity = activity;
        this.webView = webView;
        this.host = host;
        this.contentView = contentView;
        this.config = config;
        onBeforeInit();
        resolveUrl();
        initHost();
        initWebSettings();
        initBridge();
    }

    protected void onBeforeInit() {

    }

    private void initHost() {
        // With no host the page has no title bar, and setTitle then only stores the text.
        if (host != null) {
            // setupTitleBar runs before the next lines, so any right-button visibility it sets is
            // replaced by config.backEnabled.
            setupTitleBar();
            host.setProgressEnabled(true);
            host.setRightButtonVisible(config.backEnabled);
            host.setTitle("");
            // Confirming on the host shows a toast with the page's current URL.
            host.setPageCallback(new WebPageCallback(this));
        }
    }

    private void resolveUrl() {
        // Only a non-empty URL is normalized and reported to onUrlChanged; a null or empty one is
        // left unchanged and just logged.
        if (!TextUtils.isEmpty(config.url)) {
            config.url = UrlConfig.normalizeUrl(config.url);
            onUrlChanged();
        }
        Log.d(logTag, "url = " + config.url);
    }

    protected abstract void setupTitleBar();

    private void initBridge() {
        BridgeBuilder builder = new BridgeBuilder(webView);
        builder.setDefaultUrl(getDefaultUrl());
        builder.setCallback(this);
        // When shouldLoadJs is false the bridge is still built and installed, only without
        // modules.
        if (shouldLoadJs()) {
            Log.i(logTag, "load js");
            registerModules(builder);
        }
        bridgeClient = builder.build();
        // Replaces any WebViewClient set on this WebView before.
        webView.setWebViewClient(bridgeClient);
    }

    /**
     * Override to change the module set; the base registers eight, with the game and guild modules
     * taking their ids and recruit data from config.
     */
    protected void registerModules(BridgeBuilder builder) {
        builder.addModule(new UIModule(activity, webView, host, contentView));
        builder.addModule(new DataModule(activity, webView));
        builder.addModule(new Operate(activity, webView));
        builder.addModule(new NavModule(activity, webView));
        builder.addModule(new RechargeModule(activity, webView));
        builder.addModule(new GameAreaModule(activity, webView, config.gameId));
        builder.addModule(new GuildRecuit(activity, webView, config.gameId, config.guildId, config.guildName, config.recruitInfo));
        builder.addModule(new RechargeLotteryModule(activity, webView));
    }

    /**
     * bridgeClient is assigned only at the end of the constructor, so calling this from an earlier
     * hook throws a NullPointerException.
     */
    protected IApiModule getApiModule(String methodName) {
        return bridgeClient.getApiModule(methodName);
    }

    /**
     * Called from initWebSettings, so an override changes caching for every page of that subclass;
     * the cap is 1024 * 1024 * 8 = 8,388,608 bytes.
     */
    protected void applyCacheSettings() {
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        webView.getSettings().setAppCachePath(AppConfig.getFileConfig().getAppWebCacheDirPath());
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);

        webView.getSettings().setDomStorageEnabled(true);   /*Storage API 支持*/
        webView.getSettings().setAppCacheEnabled(true); // App缓存可读可写
        webView.getSettings().setAllowFileAccess(true); // 是否可读取文件
    }

    @SuppressLint("NewApi")
    private void initWebSettings() {
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        applyCacheSettings();

        // setMixedContentMode exists from API 21 on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setDownloadListener(new DownloadHandler(activity, webView, config.downloadInfo));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote WebView debugging is switched on only for debuggable builds: flags AND
            // FLAG_DEBUGGABLE is non-zero only when that bit is set.
            int current = activity.getApplicationInfo().flags;
            current &= ApplicationInfo.FLAG_DEBUGGABLE;
            if (current != 0) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        Log.d(logTag, "enableJS :" + webView.getSettings().getJavaScriptEnabled()
                + ",enableDomStorage:" + webView.getSettings().getDomStorageEnabled()
                + ",enableDatabseStorage :" + webView.getSettings().getDatabaseEnabled());
    }

    protected abstract boolean shouldLoadJs();

    protected void onUrlChanged() {

    }

    /**
     * Empty unless overridden; the result is passed to the bridge builder as its default URL.
     */
    protected String getDefaultUrl() {
        return "";
    }

    /**
     * Resumes the WebView before the bridge.
     */
    public void onResume() {
        webView.onResume();
        if (bridgeClient != null) {
            bridgeClient.resume();
        }
    }

    public void onPause() {
        webView.onPause();
    }

    /**
     * Detaches the WebView from its parent and then releases the bridge, with each step guarded
     * against null.
     */
    public void onDestroy() {
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
        }

        if (bridgeClient != null) {
            bridgeClient.release();
        }
    }

    public String getUrl() {
        return config.url;
    }

    public BridgeWebViewClient getBridgeClient() {
        return bridgeClient;
    }

    public void setTitle(String title) {
        this.title = title;
        if (host != null) {
            host.setTitle(title);
        }
    }

    /**
     * Stores the raw URL without normalization, then calls the hook, which may rewrite it; nothing
     * is loaded until reload.
     */
    public void setUrl(String url) {
        this.config.url = url;
        this.onUrlChanged();
    }

    public void reload() {
        loadInWebView(getUrl());
    }

    private void loadInWebView(String url) {
        webView.loadUrl(url);
    }

    public void setChromeClient(WebChromeClient client) {
        webView.setWebChromeClient(client);
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    /**
     * Returns a copy, so later navigation does not change the returned list.
     */
    public WebBackForwardList getBackForwardList() {
        return webView.copyBackForwardList();
    }

    public void goBack() {
        webView.goBack();
    }

    /**
     * Holds one listener; a new call replaces the old one, and null turns forwarding off.
     */
    public void setPageListener(WebViewCallback callback) {
        this.pageListener = callback;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (pageListener != null) {
            pageListener.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        if (this.pageListener != null) {
            pageListener.onPageFinished(webView, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (this.pageListener != null) {
            pageListener.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
}
