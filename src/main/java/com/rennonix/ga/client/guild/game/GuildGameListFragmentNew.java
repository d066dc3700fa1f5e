/*
 * Shows the guild's games with newly added ones first and a footer giving the count, and can
 * scroll to a target game passed in by id. Each resume copies the guild game list from
 * GuildGameService, reorders it, rebuilds a game-id-to-row map and refreshes the footer and
 * adapter. The adapter and event listener classes reach the list, map and new-id list through the
 * static accessors at the end. When the target id is missing from the list, a not-match dialog is
 * shown. Downloads start directly on Wi-Fi and go through a confirm dialog on any other network.
 */
package com.rennonix.ga.client.guild.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.service.game.IGameEvent;
import com.rennonix.ga.service.util.NotifyHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.GuildGameDownloadEventListener;
import unnamed.GuildGameDownloadConfirmClickListener;
import unnamed.GuildGameDialogDismissClickListener;
import unnamed.GuildGameListRequestCallback;
import unnamed.GuildGameListAdapter2;
import unnamed.ManagerProxy;
import unnamed.GameDownloadManager3;
import unnamed.GuildGameService;
import unnamed.INetworkManager;
import unnamed.NetworkType;
import unnamed.StatisticReporter;

public class GuildGameListFragmentNew extends BaseFragment {
    private int gameId;
    private String gameName;
    private String gameUrl;
    private GuildGameListAdapter2 adapter;
    /**
     * Replaced wholesale on each resume that gets a list; stays empty if the service never returns
     * one.
     */
    private List<Game> games = new ArrayList();
    /**
     * Maps a gameID to its row in games after reordering; rebuilt whenever games is, so lookups
     * follow the current order.
     */
    private Map<Integer, Integer> gameIndexMap = new HashMap();
    private List<Integer> newGameIds;
    private TextView footerText;
    private ListView listView;
    /**
     * Registered in addEvents with this fragment as its event source.
     */
    private IGameEvent.IGameDownloadEvent downloadListener = new GuildGameDownloadEventListener(this);

    protected void addEvents() {
        EventCenter.addHandlerWithSource(this, this.downloadListener);
    }

    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    public static GuildGameListFragmentNew newInstance(int gameId, String gameName, String gameUrl) {
        GuildGameListFragmentNew f = new GuildGameListFragmentNew();
        Bundle args = new Bundle();
        args.putInt("GAME_ID", gameId);
        args.putString("GAME_NAME", gameName);
        args.putString("GAME_URL", gameUrl);
        f.setArguments(args);
        return f;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments come from newInstance; -1 means there is no target game to scroll to.
        this.gameId = getArguments().getInt("GAME_ID", -1);
        this.gameName = getArguments().getString("GAME_NAME");
        this.gameUrl = getArguments().getString("GAME_URL");
        View v = inflater.inflate(R.layout.fragment_guild_game_list_new, container, false);
        this.listView = (ListView) v.findViewById(R.id.list_guild_game);
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_guild_game_footer, null);
        this.footerText = (TextView) footerView.findViewById(R.id.emptyText);
        // No header view is added, so positions in games line up with the list positions that
        // setSelection uses below.
        this.listView.addFooterView(footerView);
        this.adapter = new GuildGameListAdapter2(this, null);
        this.listView.setAdapter(this.adapter);
        StatisticReporter.reportEvent(null, "guild_game_list_pv", "");
        return v;
    }

    public void onResume() {
        super.onResume();
        NotifyHelper.removeAllFinishedDownload();
        List<Game> newGames = ManagerProxy.getManager(GuildGameService.class).getMyGuildGameList();
        if (newGames != null) {
            this.newGameIds = ManagerProxy.getManager(GuildGameService.class).getNewGuildGameIdList();
            // A new ArrayList, so the reordering below works on a local copy rather than on the
            // service's list.
            this.games = new ArrayList(newGames);
            if (this.newGameIds != null) {
                List<Game> orderedGames = new ArrayList();
                for (int i = 0; i < this.games.size(); i++) {
                    Game game = this.games.get(i);
                    if (this.newGameIds.contains(Integer.valueOf(game.gameID))) {
                        // Each new game is inserted at index 0, so new games come first but in
                        // reverse of their original order. Example: A, B, C with B and C new gives
                        // C, B, A.
                        orderedGames.add(0, game);
                    } else {
                        orderedGames.add(game);
                    }
                }
                this.games = orderedGames;
            }
            this.gameIndexMap.clear();
            for (int i = 0; i < this.games.size(); i++) {
                Game game = this.games.get(i);
                this.gameIndexMap.put(Integer.valueOf(game.gameID), Integer.valueOf(i));
            }
            updateFooter();
        }
        // If no list has been loaded yet, games is empty, the scan finds nothing and the not-match
        // dialog is shown.
        if (this.gameId != -1) {
            int idx = 0;
            boolean exists = false;
            for (Game g : this.games) {
                if (g.gameID == this.gameId) {
                    exists = true;
                    this.listView.setSelection(idx);
                    break;
                }
                idx++;
            }
            // The tag lookup stops repeated resumes from stacking a second not-match dialog while
            // one is already showing.
            if (!exists && getFragmentManager().findFragmentByTag("guild_game_list_not_match_game") == null) {
                GuildGameListNotMatchFragment.newInstance(this.gameId, this.gameName, this.gameUrl).show(getFragmentManager(), "guild_game_list_not_match_game");
            }
        }
    }

    private void updateFooter() {
        // The count is the size of games, which holds both new and older games.
        this.footerText.setText(getString(R.string.guild_game_size, new Object[]{Integer.valueOf(this.games.size())}));
        this.adapter.notifyDataSetChanged();
    }

    public void downloadGameWithConfirm(int gameId) {
        INetworkManager networkMgr = ManagerProxy.getManager(INetworkManager.class);
        // Any network state other than Wi-Fi, including none, asks for confirmation first; the
        // positive listener receives the game id and the dialog.
        if (networkMgr.getNetworkState() != NetworkType.WIFI) {
            AlertDialogFgm dialog = AlertDialogFgm.createWithButtons(getString(R.string.guild_game_download_confirm_dialog_title), getString(R.string.guild_game_download_confirm_dialog_message));
            dialog.setPositiveListener(new GuildGameDownloadConfirmClickListener(this, gameId, dialog));
            dialog.setNegativeListener(new GuildGameDialogDismissClickListener(this, dialog));
            dialog.show(getFragmentManager(), null);
            return;
        }
        // updateFooter also calls notifyDataSetChanged, so the list redraws right after the
        // download request is made.
        ManagerProxy.getManager(GameDownloadManager3.class).downloadGame(gameId, 0, new GuildGameListRequestCallback(this, this));
        updateFooter();
    }

    /**
     * Static accessors from here down give listener and adapter classes access to private state;
     * all three pause checks return isPaused().
     */
    public static boolean isFragmentPaused(GuildGameListFragmentNew fragment) {
        return fragment.isPaused();
    }

    public static void refreshFooter(GuildGameListFragmentNew fragment) {
        fragment.updateFooter();
    }

    public static boolean isHostPaused(GuildGameListFragmentNew fragment) {
        return fragment.isPaused();
    }

    public static boolean isScreenPaused(GuildGameListFragmentNew fragment) {
        return fragment.isPaused();
    }

    public static ListView getListView(GuildGameListFragmentNew fragment) {
        return fragment.listView;
    }

    public static GuildGameListAdapter2 getAdapter(GuildGameListFragmentNew fragment) {
        return fragment.adapter;
    }

    public static List getNewGameIds(GuildGameListFragmentNew fragment) {
        return fragment.newGameIds;
    }

    public static List<Game> getGames(GuildGameListFragmentNew fragment) {
        return fragment.games;
    }

    public static Map<Integer, Integer> getGameIndexMap(GuildGameListFragmentNew fragment) {
        return fragment.gameIndexMap;
    }
}
