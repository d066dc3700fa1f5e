/*
 * Hosts the commission web page and switches between its content and a retry view. The page is
 * driven by a web helper built from an intent that carries the page type, the source, the URL from
 * UrlConfig and a right-button flag. The helper also gets a share dialog and the host activity's
 * toolbar. Chrome and page listeners report results through showLoadResult, and the retry view
 * calls reloadPage. Resume, pause and destroy are forwarded to the helper. handleBackPressed lets
 * the hosting activity step back through web history before closing.
 */
package com.rennonix.ga.client.commission;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.common.app.BaseFragment;

import java.net.MalformedURLException;
import java.net.URL;

import unnamed.ActionDialog;
import unnamed.BaseWebPage;
import unnamed.CommissionActionPanel;
import unnamed.CommissionRetryClickListener;
import unnamed.CommissionWebChromeClient;
import unnamed.CommissionWebViewClient;
import unnamed.UiHelper;
import unnamed.UrlConfig;
import unnamed.WebPageConfig;
import unnamed.WebPageHost;

public class CommissionInfoFragment extends BaseFragment {
    private View contentView;
    private BaseWebPage webHelper;
    private WebPageHost shareHelper;
    private View retryView;

    /**
     * Static entry points for the page listeners: a good load shows the content, a failed one the
     * retry view.
     */
    public static void showLoadResult(CommissionInfoFragment fragment, boolean success) {
        // Exactly one of the two views is visible: false hides the content and shows the retry
        // view.
        fragment.contentView.setVisibility(success ? View.VISIBLE : View.GONE);
        fragment.retryView.setVisibility(success ? View.GONE : View.VISIBLE);
    }

    public static void reloadPage(CommissionInfoFragment fragment) {
        fragment.loadUrl();
    }

    public static CommissionInfoFragment newInstance() {
        return new CommissionInfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comission_info, null);
        WebView webView = (WebView) view.findViewById(R.id.comission_info_web_view);
        this.contentView = view.findViewById(R.id.commission_web_resource_load_success_container);
        this.retryView = view.findViewById(R.id.commission_web_resource_load_fail);
        // The toolbar passed below is null when this fragment is not hosted by CommissionActivity.
        this.shareHelper = new ActionDialog(getActivity());
        WebPageConfig pageConfig = new WebPageConfig(createWebIntent());
        // The helper must exist before bindListeners and loadUrl, since both use it.
        this.webHelper = new CommissionActionPanel(getActivity(), webView, this.shareHelper, getToolBarView(), pageConfig);
        bindListeners();
        loadUrl();
        return view;
    }

    private void loadUrl() {
        // Both the first load and every retry go through reload.
        this.webHelper.reload();
    }

    private void bindListeners() {
        this.webHelper.setChromeClient(new CommissionWebChromeClient(this));
        this.webHelper.setPageListener(new CommissionWebViewClient(this));
        this.retryView.setOnClickListener(new CommissionRetryClickListener(this));
    }

    public Intent createWebIntent() {
        Intent intent = new Intent();
        // WebPageConfig reads these extras from the intent built here.
        intent.putExtra("com.rennonix.ga.extra.webType", 9);
        intent.putExtra("com.rennonix.ga.extra.fromType", 1);
        intent.putExtra("com.rennonix.ga.extra.url", UrlConfig.getCommissionUrl(getContext()));
        intent.putExtra("com.rennonix.ga.extra.rightButton", true);
        return intent;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.webHelper.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.webHelper.onPause();
    }

    @Override
    public void onDestroy() {
        Log.d(this.tag, "onDestroy");
        this.webHelper.onDestroy();
        super.onDestroy();
    }

    /**
     * Returns false when there is no history, so the activity handles the key itself. Otherwise it
     * steps back one page and returns true.
     */
    public boolean handleBackPressed() {
        if (!this.webHelper.canGoBack()) {
            return false;
        }
        WebBackForwardList list = this.webHelper.getBackForwardList();
        WebHistoryItem currentItem = list.getCurrentItem();
        // The previous entry is read only for the log line below.
        WebHistoryItem preWebItem = list.getItemAtIndex(list.getCurrentIndex() - 1);
        Log.d(this.tag, " current url " + currentItem.getUrl() + " preWebItem " + preWebItem.getUrl());
        try {
            URL u = new URL(currentItem.getUrl());
            Log.d(this.tag, " " + u.getRef());
            if (u.getRef() != null && u.getRef().equals("!/#index")) {
                UiHelper.showToastMessage(getActivity(), "再点一次退出");
            }
        } catch (MalformedURLException e) {
            // A malformed URL is only printed; the back step below still happens.
            e.printStackTrace();
        }
        this.webHelper.goBack();
        return true;
    }

    public View getToolBarView() {
        FragmentActivity activity = getActivity();
        // instanceof is false for null, so a detached fragment or a different host both give a
        // null toolbar.
        if (activity == null || !(activity instanceof CommissionActivity)) {
            return null;
        }
        return ((CommissionActivity) activity).getToolBar();
    }
}
