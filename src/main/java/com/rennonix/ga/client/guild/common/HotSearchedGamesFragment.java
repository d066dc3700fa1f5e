/*
 * Shows a grid of hot searched games built in the constructor. The constructor fills a list of six
 * games and hands it to the adapter. onCreateView inflates the layout only once and returns the
 * same root view on later calls, and onResume attaches the adapter to the grid.
 */
package com.rennonix.ga.client.guild.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.model.game.HotSearchedGame;

import java.util.ArrayList;
import java.util.List;

import unnamed.HotGameAdapter2;

public class HotSearchedGamesFragment extends BaseFragment {
    private GridView gridView;
    private HotGameAdapter2 gameAdapter = new HotGameAdapter2();
    private List<HotSearchedGame> games = new ArrayList();
    private View rootView;

    public HotSearchedGamesFragment() {
        // Each game takes its values from i + 1. For example, i = 2 gives id 3, account "3@game"
        // and guildAmount 30, so ids run from 1 to 6 and amounts from 10 to 60.
        for (int i = 0; i < 6; i++) {
            HotSearchedGame game = new HotSearchedGame();
            game.id = i + 1;
            game.account = (i + 1) + "@game";
            game.name = "热门游戏" + (i + 1);
            game.guildAmount = (i + 1) * 10;
            this.games.add(game);
        }
        this.gameAdapter.setGames(this.games);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(this.tag, "inflate HotSearchedGamesFragment");
        // The root view is cached, so a recreated view hierarchy reuses the first inflation and
        // the same grid.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fgm_hot_game, container, false);
            this.gridView = (GridView) this.rootView.findViewById(R.id.gridview);
        }
        return this.rootView;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void onResume() {
        super.onResume();
        // The adapter is set on every resume, which relies on onCreateView having already assigned
        // gridView.
        this.gridView.setAdapter(this.gameAdapter);
    }

    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
    }
}
