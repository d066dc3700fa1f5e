/*
 * Searches for guilds by game id and shows them in a list with an empty view. onCreate reads the
 * game name and id from the arguments. onCreateView builds the list, adapter and item click
 * listener, then starts the search, and GuildListLoadCallback receives the result. The static
 * getAdapter lets classes outside the fragment reach the private adapter.
 */
package com.rennonix.ga.client.gamecircles.topic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.summer.ListEmptyView;

import unnamed.GuildListAdapter;
import unnamed.GuildListItemClickListener;
import unnamed.GuildListLoadCallback;
import unnamed.GuildService;
import unnamed.ManagerProxy;

public class GameGuildListFragment extends BaseFragment {

    View rootView;
    /**
     * Shows the loading state during each search and serves as the list's empty view afterwards.
     */
    public ListEmptyView emptyView;
    private ListView listView;
    private GuildListAdapter adapter;

    private int searchGameId;
    private String searchGameName = "";

    public static GuildListAdapter getAdapter(GameGuildListFragment fragment) {
        return fragment.adapter;
    }

    public static GameGuildListFragment newInstance(Bundle args) {
        GameGuildListFragment fragment = new GameGuildListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        searchGameName = arguments.getString("com.rennonix.ga.extra.searchGuildByGameName");
        // A missing game id extra falls back to 52, and a missing name replaces the empty default
        // with null.
        searchGameId = arguments.getInt("com.rennonix.ga.extra.searchGuildByGameId", 52);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.game_guild_list_fragment, null);
        listView = (ListView) rootView.findViewById(R.id.guild_listview);
        emptyView = (ListEmptyView) rootView.findViewById(android.R.id.empty);
        listView.setEmptyView(emptyView);
        // The adapter receives the game name that was searched for.
        adapter = new GuildListAdapter(this, getActivity(), searchGameName);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new GuildListItemClickListener(this));

        // The search runs on every view creation, so it repeats when the fragment's view is
        // rebuilt.
        loadGuilds();

        return rootView;
    }

    public void loadGuilds() {
        // The empty view shows loading first, so the screen is not blank while the search is
        // pending.
        emptyView.setShowLoading();
        ManagerProxy.getManager(GuildService.class).searchGuildByGameID(searchGameId, 
                new GuildListLoadCallback(this, this));
    }



}
