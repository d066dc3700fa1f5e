/*
 * Lists top games in a pull-to-refresh list, choosing between the hot list and the standard top
 * list from the game_type argument. Lifecycle order drives the data path: onCreate reads gameType,
 * and onCreateView builds the list and adapter. onActivityCreated then fills the adapter from
 * GameService's cache and sends a network request, and onResume re-reads the cache into the
 * adapter. Callback and listener objects are given this fragment and reach back through its public
 * fields and static accessors.
 */
package com.rennonix.ga.client.gamecircles;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.summer.ListEmptyView;
import com.rennonix.ga.model.game.TopGame;
import com.rennonix.ga.service.game.IGameEvent;

import java.util.ArrayList;
import java.util.List;

import unnamed.DiscoveryService;
import unnamed.GameService;
import unnamed.ManagerProxy;
import unnamed.StatisticReporter;
import unnamed.TopGameAdapter;
import unnamed.TopGameBackupListCallback;
import unnamed.TopGameDownloadListener;
import unnamed.TopGameItemClickListener;
import unnamed.TopGameListCallback;
import unnamed.TopGameRefreshListener;

public class TopGameFragment extends BaseFragment {
    public TopGameAdapter adapter;
    public ListEmptyView emptyView;
    /**
     * Stays 0 until onCreate copies it from the arguments; 1 means the hot list.
     */
    int gameType = 0;
    AdapterView.OnItemClickListener itemClickListener = new TopGameItemClickListener(this);
    /**
     * Registered in addEvents with this fragment as its source.
     */
    private IGameEvent.IGameDownloadEvent downloadListener = new TopGameDownloadListener(this);
    private PullToRefreshListView listView;
    /**
     * Starts at 1 and is exposed through getPage.
     */
    private int page = 1;
    private View rootView;

    public static TopGameFragment newInstance() {
        return new TopGameFragment();
    }

    // Accessors used by the adapter and listener classes; the four tags are the log tag.
    public static PullToRefreshListView getListView(TopGameFragment fragment) {
        return fragment.listView;
    }

    public static int getPage(TopGameFragment fragment) {
        return fragment.page;
    }

    public static String getPageKey(TopGameFragment fragment) {
        return fragment.tag;
    }

    public static String getPageName(TopGameFragment fragment) {
        return fragment.tag;
    }

    public static String getPageTag(TopGameFragment fragment) {
        return fragment.tag;
    }

    public static String getPageTitle(TopGameFragment fragment) {
        return fragment.tag;
    }

    public static void refreshFragmentList(TopGameFragment fragment, boolean hideLoading) {
        // hideLoading is passed unchanged to the callback that requestTopGames builds.
        fragment.requestTopGames(hideLoading);
    }

    public static void reloadList(TopGameFragment fragment) {
        // Re-reads the cached list for the current gameType without sending a network request.
        fragment.refreshAdapterData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_top_game, null);
        this.listView = (PullToRefreshListView) this.rootView.findViewById(R.id.ptr_listview);
        this.listView.setLoadingDrawable(null);
        this.emptyView = (ListEmptyView) this.rootView.findViewById(android.R.id.empty);
        this.listView.setEmptyView(this.emptyView);
        this.adapter = new TopGameAdapter(this);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this.itemClickListener);
        this.listView.setOnRefreshListener(new TopGameRefreshListener(this));
        return this.rootView;
    }

    private void requestTopGames(boolean hideLoading) {
        // The loading state is shown before either request.
        this.emptyView.setShowLoading();
        // gameType 1 asks for the hot list with TopGameListCallback, and any other value asks for
        // the standard list with TopGameBackupListCallback; both callbacks get hideLoading.
        if (this.gameType == 1) {
            ManagerProxy.getManager(GameService.class).requestHotTopGameList(new TopGameListCallback(this, this, hideLoading));
        } else {
            ManagerProxy.getManager(GameService.class).requestTopGameList(new TopGameBackupListCallback(this, this, hideLoading));
        }
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so adapter and emptyView already exist here.
        loadCachedTopGames();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sends one page-view report each time the fragment is created.
        StatisticReporter.reportEvent(null, "top_game_list_pv", "");
        // getArguments() must be non-null here; newInstance sets none, so the caller must supply
        // them, as TopGameActivity does with game_type.
        this.gameType = getArguments().getInt("game_type", 0);
    }

    public void onResume() {
        super.onResume();
        // Refreshes from the cache on every resume, including the first one, right after
        // onActivityCreated has already filled the adapter.
        refreshAdapterData();
    }

    public void onPause() {
        super.onPause();
        // Marks the new-game tab read after super.onPause, the reverse of the order
        // NewGameActivity uses.
        ManagerProxy.getManager(DiscoveryService.class).markTabNewGameRead();
    }

    private void loadCachedTopGames() {
        List<TopGame> topGameList = this.gameType == 1
                ? ManagerProxy.getManager(GameService.class).getHotTopGameList()
                : ManagerProxy.getManager(GameService.class).getTopGameList();
        this.adapter.setGames(topGameList);
        // A non-empty cache gives hideLoading true and an empty one gives false; for example, 10
        // cached games lead to requestTopGames(true).
        requestTopGames(!topGameList.isEmpty());
    }

    private void refreshAdapterData() {
        // This empty list is replaced in both branches below, so only the service's list reaches
        // the adapter.
        List<TopGame> topGameList = new ArrayList<>();
        if (this.gameType == 1) {
            topGameList = ManagerProxy.getManager(GameService.class).getHotTopGameList();
        } else {
            topGameList = ManagerProxy.getManager(GameService.class).getTopGameList();
        }
        this.adapter.setGames(topGameList);
    }

    @Override
    protected void addEvents() {
        // Registers only downloadListener; unlike NewGameActivity, this override does not call
        // super.addEvents.
        EventCenter.addHandlerWithSource(this, this.downloadListener);
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        // Answers true unconditionally, as NewGameActivity does.
        return true;
    }
}
