/*
 * Concrete guild search fragment. For type 10 it supplies the game panel: two grids filled from
 * GameService's map of game lists. When the activity is created it starts the direct searches, a
 * type 3 search by game ID or the top guild list for type 11. It also builds the click listeners
 * the base class asks for. refreshFragment fills both grids and has a static wrapper for callers
 * outside the class.
 */
package com.rennonix.ga.client.guild.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.rennonix.ga.client.widget.base.VolatileGapGrid;
import com.rennonix.ga.model.game.Game;

import unnamed.GameEnterClickListener;
import unnamed.GameItemClickListener7;
import unnamed.GameService;
import unnamed.GuildItemClickListener;
import unnamed.GuildSearchCallback2;
import unnamed.GuildSearchGameAdapter;
import unnamed.ManagerProxy;
import unnamed.ShowKeyboardRunnable2;

/**
 * 搜索出来的工会
 * 
 */
public class GuildSearchFragment extends BaseGuildSearchFragment {

    private VolatileGapGrid firstGrid;
    private VolatileGapGrid secondGrid;
    GuildSearchGameAdapter firstGridAdapter;
    GuildSearchGameAdapter secondGridAdapter;
    private LinearLayout firstGridContainer;
    private LinearLayout secondGridContainer;

    /**
     * Arguments are passed through as given. The base onCreate reads the search type, game name
     * and guild ID keys from them.
     */
    public static GuildSearchFragment newInstance(Bundle arguments) {
        GuildSearchFragment fragment = new GuildSearchFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected View createHeaderView(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_guild_game_search_content, null);
        bindViews(root);
        return root;
    }

    @Override
    protected void loadGameGuilds() {
        GameService gameService = ManagerProxy.getManager(GameService.class);
        // The reply goes to GuildSearchCallback2, which keeps this fragment. The static
        // refreshFragment wrapper lets such outside code redraw the grids.
        gameService.requestGuildPlayingGame(new GuildSearchCallback2(this, this));
    }

    @Override
    protected void initGameGuilds() {
        GameService gameService = ManagerProxy.getManager(GameService.class);
        // Replaces the field with the service's current map. If it is null, refreshFragment
        // returns without touching the grids.
        gameGuildsMap = gameService.getGuildPlayingGame();
        refreshFragment();
    }

    public static void refreshFragment(GuildSearchFragment fragment) {
        fragment.refreshFragment();
    }

    private void refreshFragment() {
        if (gameGuildsMap == null) {
            return;
        }
        // Each grid gets its adapter once, on first refresh; later calls only swap in new games.
        // Key 0 fills the first grid and key 1 the second, and both must map to non-null lists
        // because their sizes are read. A panel is shown only when its list has entries; for
        // example, an empty key 1 list hides the second panel.
        if (firstGridAdapter == null) {
            firstGridAdapter = new GuildSearchGameAdapter(this);
            firstGrid.setAdapter(firstGridAdapter);
        }
        firstGridAdapter.setGames(gameGuildsMap.get(0));
        setFirstContainerVisible(gameGuildsMap.get(0).size() > 0);

        if (secondGridAdapter == null) {
            secondGridAdapter = new GuildSearchGameAdapter(this);
            secondGrid.setAdapter(secondGridAdapter);
        }
        secondGridAdapter.setGames(gameGuildsMap.get(1));
        setSecondContainerVisible(gameGuildsMap.get(1).size() > 0);
    }

    @Override
    public AdapterView.OnItemClickListener createGameItemClickListener() {
        return new GameItemClickListener7(this);
    }

    @Override
    public AdapterView.OnItemClickListener createGuildItemClickListener() {
        return new GuildItemClickListener(this);
    }

    @Override
    public android.view.View.OnClickListener createGameClickListener(Game game) {
        return new GameEnterClickListener(this, game);
    }

    private void bindViews(View root) {
        firstGrid = (VolatileGapGrid) root.findViewById(R.id.guild_search_guild_game);
        secondGrid = (VolatileGapGrid) root.findViewById(R.id.guild_search_local_game);
        firstGridContainer = (LinearLayout) root.findViewById(R.id.recommend_guild_game_panel);
        secondGridContainer = (LinearLayout) root.findViewById(R.id.recommend_local_game_panel);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Type 3 searches by the game ID extra, with the count extra as the hint. This runs here
        // because the search needs the list and bottom panel built in onCreateView.
        if (searchType == 3) {
            searchGuildByType(getArguments().getString("com.rennonix.ga.extra.searchGuildByGameId"),
                    getArguments().getInt("com.rennonix.ga.extra.searchGuildOutSizeCount"));
        } else if (searchType == 11) {
            loadTopGuilds();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The empty view is hidden on each resume so it does not show before any result arrives.
        setEmptyVisible(false);
        if (searchType == 2) {
            // Posting to the view defers showing the keyboard until the view has been laid out.
            // Only type 2, whose input also requests focus, does this.
            getView().post(new ShowKeyboardRunnable2(this));
        }
    }

    private void setSecondContainerVisible(boolean visible) {
        secondGridContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setFirstContainerVisible(boolean visible) {
        firstGridContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
