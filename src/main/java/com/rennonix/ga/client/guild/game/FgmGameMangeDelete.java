/*
 * Lists the guild's games for deletion, with a hint header and a footer that shows the count.
 * onViewCreated adds the header and footer, sets the adapter and shows the cached game list at
 * once. It then requests a fresh list with a callback built with this fragment. The toolbar title
 * is set on each resume when a toolbar was given.
 */
package com.rennonix.ga.client.guild.game;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.BaseFragment;

import unnamed.ConfirmDialog;
import unnamed.GameListAdapter;
import unnamed.GuildGameService;
import unnamed.ManagerProxy;
import unnamed.MyGuildGameListCallback;

public class FgmGameMangeDelete extends BaseFragment {
    public GameListAdapter adapter;
    View footerView;
    TextView footerCountView;
    GuildGameService gameService;
    View headerView;
    ListView listView;
    private ConfirmDialog toolbar;

    public static FgmGameMangeDelete newInstance(FragmentManager fragmentManager) {
        FgmGameMangeDelete delete = new FgmGameMangeDelete();
        fragmentManager.beginTransaction().add(android.R.id.content, delete).commit();
        return delete;
    }

    public void setToolbar(ConfirmDialog toolbar) {
        this.toolbar = toolbar;
    }

    private View createFooterView() {
        // The footer is inflated once and reused, but its count view is looked up again on every
        // call.
        if (this.footerView == null) {
            this.footerView = getActivity().getLayoutInflater().inflate(R.layout.list_game_footer, null);
        }
        this.footerCountView = (TextView) this.footerView.findViewById(R.id.search_result_text);
        return this.footerView;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.gameService = ManagerProxy.getManager(GuildGameService.class);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.act_manage_delete, null);
        this.headerView = inflater.inflate(R.layout.header_game_hint, null);
        return v;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.listView = (ListView) view.findViewById(R.id.selected_game_list);
        this.listView.setEmptyView(view.findViewById(android.R.id.empty));
        // The header and footer are added before setAdapter, as older platform versions require
        // for ListView.
        this.listView.addHeaderView(this.headerView);
        this.listView.addFooterView(createFooterView());
        this.adapter = new GameListAdapter(getActivity());
        // Relies on createFooterView, called on the line above, having assigned footerCountView.
        this.adapter.setCountView(this.footerCountView);
        this.listView.setAdapter(this.adapter);
        // The cached list is shown at once, before the fresh request below returns.
        this.adapter.setGames(this.gameService.getMyGuildGameList());
        this.gameService.requestMyGuildGameList(new MyGuildGameListCallback(this, this));
    }

    public void onResume() {
        super.onResume();
        if (this.toolbar != null) {
            // The title is set only when the activity has supplied a toolbar.
            this.toolbar.setTitleRes(R.string.delete_guild_game);
        }
    }
}
