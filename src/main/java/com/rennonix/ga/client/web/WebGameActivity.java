/*
 * Shows a web page in the activity_web_view layout like TTWebViewActivity, but forces the page
 * config's fromType to 0 and applies no title bar styling or history-based back handling. onCreate
 * binds the views, builds the BaseWebPage through WebPageFactory, sets the chrome client, starts
 * loading with reload and creates the Handler last. Listener objects are constructed with this
 * activity, and static accessors expose its private views, page, handler, runnable and random to
 * code outside the class. Resume, pause and destroy are forwarded to the page.
 */
package com.rennonix.ga.client.web;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.rennonix.ga.R;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.common.app.FinishActivity;

import java.util.Random;

import unnamed.ActionDialog;
import unnamed.BaseWebPage;
import unnamed.DelayedRunnable2;
import unnamed.RetryClickListener5;
import unnamed.WebConfigCallback2;
import unnamed.WebEventListener2;
import unnamed.WebPageConfig;
import unnamed.WebPageFactory;
import unnamed.WebPageHost;
import unnamed.WebViewCallback;

public class WebGameActivity extends FinishActivity {

    private WebView webView;
    private BaseWebPage webController;

    private ProgressBar progressBar;
    private View loadingView;
    private View retryView;

    WebChromeClient webConfig = new WebConfigCallback2(this);

    private Handler handler;
    private Random random;
    private WebPageHost titleBar;

    private WebViewCallback webEventListener = new WebEventListener2(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_view);
        initViews();
        initWebController();
        initWebConfig();
        loadUrl();
        handler = new Handler();
    }

    private void initWebController() {
        WebPageConfig config = new WebPageConfig(getIntent());
        // fromType is overwritten to 0 whatever the intent carried, before the factory sees the
        // config.
        config.fromType = 0;
        webController = WebPageFactory.createPage(this, webView, titleBar, config);
        webController.setPageListener(webEventListener);
    }

    private void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        loadingView = findViewById(R.id.progress_loading_ll);
        retryView = findViewById(R.id.retry_ll);
        webView = (WebView) findViewById(R.id.webView);
        retryView.setOnClickListener(new RetryClickListener5(this));
        // The title host must exist here because initWebController passes it to the factory right
        // after.
        titleBar = new ActionDialog(this);
    }

    private void loadUrl() {
        // Loading is started through reload on the page built from the intent config.
        webController.reload();
    }

    private void initWebConfig() {
        webController.setChromeClient(webConfig);
    }

    public static View getLoadingView(WebGameActivity activity) {
        return activity.loadingView;
    }

    /**
     * Stores the Random on the activity and returns the same instance, so a caller can assign and
     * use it in one expression.
     */
    public static Random setRandom(WebGameActivity activity, Random random) {
        activity.random = random;
        return random;
    }

    public static BaseWebPage getWebController(WebGameActivity activity) {
        return activity.webController;
    }

    public static Runnable getDelayedRunnable(WebGameActivity activity) {
        return activity.delayedRunnable;
    }

    /**
     * Returns null if called before onCreate finishes, since the Handler is created last there.
     */
    public static Handler getHandler(WebGameActivity activity) {
        return activity.handler;
    }

    public static ProgressBar getProgressBar(WebGameActivity activity) {
        return activity.progressBar;
    }

    public static Random getRandom(WebGameActivity activity) {
        return activity.random;
    }

    /**
     * Declared after the accessors but still initialized at construction, as field initializers
     * run before the constructor body.
     */
    private Runnable delayedRunnable = new DelayedRunnable2(this);

    @Override
    protected void onResume() {
        super.onResume();
        webController.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webController.onPause();
    }

    @Override
    protected void onDestroy() {
        // Here the base class is destroyed first, then the page, and then pending posts of
        // delayedRunnable are removed.
        super.onDestroy();
        Log.d(tag, "onDestroy");
        webController.onDestroy();
        handler.removeCallbacks(delayedRunnable);
    }

    @Override
    public void onBackPressed() {
        // No history handling: every back press goes to FinishActivity's default.
        super.onBackPressed();
    }

}
