package com.rennonix.ga.client.gamecircles.detail.welfare;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.gamecircles.detail.GameCircleDetailTabBaseFragment;
import com.rennonix.ga.client.home.game.GameCircleEntranceAreaFragment;
import com.rennonix.ga.client.widget.summer.progress.HandleProgressView;

import unnamed.BaseWebPage;
import unnamed.InternalWebHandler;
import unnamed.WebPageConfig;
import unnamed.WelfareWebViewClient;

/**
 * Welfare tab of a game circle: the game activity page in a web view, with a progress view over
 * it while a page loads and a retry button after an error.
 */
public class WelfareTopicFragment extends GameCircleDetailTabBaseFragment {

    /**
     * True until a page finishes; only then does a page start show the loader.
     */
    public boolean viewReady = true;
    public HandleProgressView contentView;
    public int contentWidthDp;
    private WebView webView;
    private BaseWebPage webPresenter;

    // Accessors used by the page listener and the retry listener.
    public static void reloadWebView(WelfareTopicFragment fragment) {
        // The page is in: later visible hints don't load it again, and the parent's spinner stops.
        fragment.markDataLoaded();
        fragment.notifyParentRefresh();
    }

    public static void resumeWebView(WelfareTopicFragment fragment) {
        fragment.webPresenter.onResume();
    }

    public static void refreshWebView(WelfareTopicFragment fragment) {
        fragment.notifyParentRefresh();
    }

    public static BaseWebPage getWebPresenter(WelfareTopicFragment fragment) {
        return fragment.webPresenter;
    }

    public static WelfareTopicFragment newInstance(int circleId, int gameId) {
        WelfareTopicFragment fragment = new WelfareTopicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("circle_id", circleId);
        bundle.putInt("game_id", gameId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        circleId = args.getInt("circle_id");
        gameId = args.getInt("game_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_game_circle_welfare_activity, null);
        webView = (WebView) rootView.findViewById(R.id.welfare_web_view);
        contentView = (HandleProgressView) rootView.findViewById(R.id.v_progress);
        contentWidthDp = (int) (getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().density);
        Intent intent = new Intent();
        intent.putExtra("com.rennonix.ga.extra.url", GameCircleEntranceAreaFragment.activityUrl);
        intent.putExtra("com.rennonix.ga.extra.fromType", 1);
        intent.putExtra("com.rennonix.ga.extra.gameId", gameId);
        webPresenter = new InternalWebHandler(getActivity(), webView, null, new WebPageConfig(intent));
        webPresenter.setPageListener(new WelfareWebViewClient(this));
        return rootView;
    }

    /**
     * The web view decides whether the parent's pull-to-refresh may start.
     */
    @Override
    public View createHeaderView() {
        return webView;
    }

    @Override
    protected void loadData() {
        if (webPresenter != null) {
            webPresenter.reload();
        }
    }

    @Override
    protected void loadContent() {
        if (webPresenter != null) {
            viewReady = true;
            webPresenter.reload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webPresenter != null) {
            webPresenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webPresenter != null) {
            webPresenter.onPause();
        }
    }

    @Override
    public void onDestroy() {
        if (webPresenter != null) {
            webPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
