/*
 * A game search screen starts with a two-column grid of the games the user's guild plays, read
 * from GameService's cached list and then refreshed by a request. A search replaces the grid with
 * a linear list backed by a fresh GameAreaAdapter and hands the query to an asynchronous callback.
 * The static accessors let the search listener and the callback classes swap the layout manager
 * and reach both adapters and the list. The keyboard opens after a delay once the view is built
 * and closes on search and on pause.
 */
package com.rennonix.ga.client.home.game;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.LayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.base.SearchView;
import com.rennonix.ga.client.widget.summer.progress.HandleProgressView;
import com.rennonix.ga.model.game.Game;

import java.util.ArrayList;
import java.util.List;

import unnamed.GameAreaAdapter;
import unnamed.GameCircleAdapter;
import unnamed.GameItem2;
import unnamed.GameSearchResultCallback2;
import unnamed.GameSearchViewListener;
import unnamed.GameService;
import unnamed.ManagerProxy;
import unnamed.MessageView;
import unnamed.SearchGamesCallback;
import unnamed.UiHelper;

public class GameSearchMainFragment extends BaseFragment {

    SearchView searchView;
    public MessageView progressView;
    public View emptyView;
    private RecyclerView recyclerView;
    private LayoutManager layoutManager;
    private GameCircleAdapter guildGameAdapter;
    private GameAreaAdapter searchResultAdapter;

    // Accessors used by the search listener and callback classes.
    public static LayoutManager setLayoutManager(GameSearchMainFragment fragment, LayoutManager layoutManager) {
        fragment.layoutManager = layoutManager;
        return layoutManager;
    }

    public static GameAreaAdapter getSearchResultAdapter(GameSearchMainFragment fragment) {
        return fragment.searchResultAdapter;
    }

    public static GameCircleAdapter getGuildGameAdapter(GameSearchMainFragment fragment) {
        return fragment.guildGameAdapter;
    }

    public static LayoutManager getLayoutManager(GameSearchMainFragment fragment) {
        return fragment.layoutManager;
    }

    public static RecyclerView getRecyclerView(GameSearchMainFragment fragment) {
        return fragment.recyclerView;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.game_search_main_layout, container, false);
    }
    
    /**
     * Empty text only shows a toast and keeps the current list. Otherwise each search builds a
     * new, empty result adapter titled with the query and switches the list to a vertical layout.
     * The progress view is hidden and the results come later through GameSearchResultCallback2,
     * which also gets the query.
     */
    public void searchGame(String text){
        UiHelper.hideKeyboard(getActivity(), getView());

        if (TextUtils.isEmpty(text)){
            UiHelper.showToastMessage(getActivity(), "请输入游戏名");
        } else {
            // Hidden up front, so a search that starts from an empty guild list does not keep
            // showing the empty message.
            emptyView.setVisibility(View.GONE);
            layoutManager = new LinearLayoutManager(getActivity());
            searchResultAdapter = new GameAreaAdapter(getActivity(), new ArrayList<>());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(searchResultAdapter);
            searchResultAdapter.setSectionTitle(text);
            progressView.hide();
            ManagerProxy.getManager(GameService.class).searchGameAreaAndGameCircle(text, new GameSearchResultCallback2(GameSearchMainFragment.this, GameSearchMainFragment.this, text));
        }
        
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView = view.findViewById(R.id.empty_data_tv);
        progressView = (HandleProgressView) view.findViewById(R.id.progress);
        searchView = (SearchView)view.findViewById(R.id.search_tool_bar);
        searchView.setHint("输入游戏名搜索");
        searchView.setOnSearchListener(new GameSearchViewListener(this));
        
        recyclerView = (RecyclerView)view.findViewById(R.id.list);
        // setHasFixedSize(false) lets the list resize as adapters are swapped. With no item
        // animator, replacing the content does not animate.
        recyclerView.setHasFixedSize(false);
        recyclerView.setItemAnimator(null);

        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        guildGameAdapter = new GameCircleAdapter(getActivity(), loadGuildGames());
        // The empty message reflects only the cached list at creation; the request on 719 updates
        // the list later through SearchGamesCallback.
        if (guildGameAdapter.getItemCount() == 0){
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        recyclerView.setAdapter(guildGameAdapter);
        requestGuildPlayingGames();
        
        UiHelper.showKeyboardDelayed(getActivity(), searchView.getEditText());
    }
    
    /**
     * Wraps each cached Game in a GameItem2, keeping the service's order; an empty cache gives an
     * empty list and shows the empty view.
     */
    public List<GameItem2> loadGuildGames(){
        List<Game> games = ManagerProxy.getManager(GameService.class).getSearchGuildPlayingGameList();
        List<GameItem2> ret = new ArrayList<>();
        for(Game g : games){
            GameItem2 i = new GameItem2(g);
            ret.add(i);
        }
        return ret;
    }
    
    /**
     * Passes this fragment twice to the callback, the same way searchGame does with its result
     * callback.
     */
    public void requestGuildPlayingGames(){
        ManagerProxy.getManager(GameService.class).requestSearchGuildGamePlay(new SearchGamesCallback(GameSearchMainFragment.this, GameSearchMainFragment.this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard from the search field so it does not stay open after the screen is
        // left.
        UiHelper.hideKeyboard(getActivity(), searchView.getEditText());
    }
}
