/*
 * Hosts a web page in the activity_web_view layout and is reachable under the "web" route with a
 * URL and a from-type extra. onCreate binds the views, builds a BaseWebPage from the launching
 * intent through WebPageFactory, installs the chrome client, starts loading through reload, and
 * creates the Handler last. Lifecycle callbacks are forwarded to the page, and onDestroy also
 * removes any pending delayedRunnable from the handler. Back presses step through the page
 * history, except on RechargeWebPage pages, which always go to the default back handling with
 * result code 4097 set.
 */
package com.rennonix.ga.client.web;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.rennonix.ga.R;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.common.app.BackActionActivity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Random;

import unnamed.ActionDialog;
import unnamed.BaseWebPage;
import unnamed.DelayedRunnable;
import unnamed.ActivityRoute;
import unnamed.RechargeWebPage;
import unnamed.RetryClickListener4;
import unnamed.UiHelper;
import unnamed.UrlConfig;
import unnamed.WebConfigCallback;
import unnamed.WebEventListener;
import unnamed.WebPageConfig;
import unnamed.WebPageFactory;
import unnamed.WebPageHost;
import unnamed.WebViewCallback;

/**
 * The two route parameters are the URL and from-type extras; paramTypes gives them 1 and 2 in the
 * same order.
 */
@ActivityRoute(uri = "web", params = {"com.rennonix.ga.extra.url","com.rennonix.ga.extra.fromType"}, paramTypes = {1, 2})
public class TTWebViewActivity extends BackActionActivity {

    // Null until the last step of onCreate; onDestroy uses it to drop pending posts of
    // delayedRunnable.
    public Handler handler;
    // Built with this activity at construction; any pending post of it is removed in onDestroy.
    public Runnable delayedRunnable = new DelayedRunnable(this);
    public Random random;

    public ProgressBar progressBar;
    private WebView webView;
    public BaseWebPage webController;

    public View loadingView;
    private View retryView;

    // Created during field initialization, before onCreate, and installed on the page by
    // initWebConfig.
    WebChromeClient webConfig = new WebConfigCallback(this);
    // Set as the page listener in initTTWebView.
    private WebViewCallback webEventListener = new WebEventListener(this);

    // ActionDialog used as the page's title host; it is created in initViews, which must run
    // before initTTWebView passes it to the factory.
    private WebPageHost titleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_view);
        // Order matters: initViews supplies webView and titleBar to the factory, and the page must
        // exist before the chrome client is set and loading starts.
        initViews();
        initTTWebView();
        initWebConfig();
        loadUrl();
        handler = new Handler();
    }

    private void initTTWebView() {
        WebPageConfig config = new WebPageConfig(getIntent());
        webController = WebPageFactory.createPage(this, webView, titleBar, config);
        webController.setPageListener(webEventListener);

        // Pages under the goddess main URL get a restyled title bar: the face-to-face state bar
        // color for status bar and tab, a white title color, the title_my_yy image on the home
        // button, and progress turned off.
        if(config.url.startsWith(UrlConfig.getGoddessMainUrl())){
            compatChattingStatusColor(R.color.color_face_to_face_state_bar);
            titleBar.showImage(R.id.iv_navigate_to_home, R.drawable.title_my_yy);
            titleBar.setTextRes(R.id.title_text, getResources().getColor(R.color.white));
            titleBar.setTabBackgroundColor(R.id.sub_title_text, getResources().getColor(R.color.color_face_to_face_state_bar));
            titleBar.setProgressEnabled(false);
        }
    }

    private void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        loadingView = findViewById(R.id.progress_loading_ll);
        retryView = findViewById(R.id.retry_ll);
        webView = (WebView) findViewById(R.id.webView);
        // Retry taps go to a listener constructed with this activity.
        retryView.setOnClickListener(new RetryClickListener4(this));
        titleBar = new ActionDialog(this);
    }

    private void loadUrl() {
        // Loading is started through reload on the page built from the intent config.
        webController.reload();
    }

    private void initWebConfig() {
            webController.setChromeClient(webConfig);
    }

    public WebPageHost getSimpleTextTitleBar(){
        return titleBar;
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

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
        Log.d(tag, "onDestroy");
        // The page is torn down first, then pending runnables are removed, and only then does the
        // base class finish destruction.
        webController.onDestroy();
        handler.removeCallbacks(delayedRunnable);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Only when the page reports history is the back list consulted; otherwise the press goes
        // straight to goBackInRechargeView.
        if(webController.canGoBack()){
            WebBackForwardList list = webController.getBackForwardList();
            WebHistoryItem currentItem = list.getCurrentItem();
            WebHistoryItem preWebItem = list.getItemAtIndex(list.getCurrentIndex()-1);
            Log.d(tag, " current url " + currentItem.getUrl() + " preWebItem " + preWebItem.getUrl());
            try {
                URL url = new URL(currentItem.getUrl());
                Log.d(tag, " " + url.getRef());
                String ref = url.getRef();
                if(ref != null && ref.equals("!/#index")){
                    UiHelper.showToastMessage(this, "再点一次退出");
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            // Recharge pages never step back in history; they leave through goBackInRechargeView
            // even when history exists.
            if(webController instanceof RechargeWebPage){
                goBackInRechargeView();
            }else{
                webController.goBack();
            }
        }else{
            goBackInRechargeView();
        }
    }

    private void goBackInRechargeView(){
        if(webController instanceof RechargeWebPage){
            // Result code 4097 is set only for recharge pages, just before the default back
            // handling.
            setResult(4097);
        }

        super.onBackPressed();
    }
}
