/*
 * Shows up to three of a guild's games, a total count and a "more" entry. onCreateView inflates
 * the layout once, wires the list to its adapter and reads the guild id and the detail info
 * GuildService has cached. onViewCreated binds the games at once if that info exists; otherwise it
 * requests the info with a GuildGamesCallback. bindGames asks GuildGameService for the game list
 * and takes one of three paths: hide the section, show every game, or show the first three with
 * the more layout visible. Static accessors let outside code reach the lists, adapter and views
 * and run bindGames again.
 */
package com.rennonix.ga.client.guild.home.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.base.VHLinearLayout;
import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.model.guild.GuildDetailInfo;
import com.rennonix.ga.model.guild.GuildGameStatInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.GameListAdapter3;
import unnamed.GuildGamesCallback;
import unnamed.GuildGamesClickListener;
import unnamed.GuildGameService;
import unnamed.GuildService;
import unnamed.ManagerProxy;

public class GuildGamesFragment extends BaseFragment {
    private static final String TAG = GuildGamesFragment.class.getSimpleName();
    private View rootView = null;
    private LinearLayout gamesMoreLayout;
    private TextView gameCountText;
    private LinearLayout gamesContainer;
    private VHLinearLayout gameList;
    private List<Game> allGames;

    private List<Game> topGames;
    private List<GuildGameStatInfo> statInfos;
    private GuildDetailInfo guildInfo;

    /**
     * One adapter per fragment instance, attached to the list only on the first inflation.
     */
    private GameListAdapter3 gameAdapter = new GameListAdapter3(this, null);

    private long guildId;
    private GuildService guildService;

    public static GuildDetailInfo setGuildInfo(GuildGamesFragment fragment, GuildDetailInfo guildInfo) {
        fragment.guildInfo = guildInfo;
        return guildInfo;
    }

    public static List<GuildGameStatInfo> getStatInfos(GuildGamesFragment fragment) {
        return fragment.statInfos;
    }

    public static List<Game> getAllGames(GuildGamesFragment fragment) {
        return fragment.allGames;
    }

    public static void refreshGamesOf(GuildGamesFragment fragment) {
        fragment.bindGames();
    }

    public static GameListAdapter3 getGameAdapter(GuildGamesFragment fragment) {
        return fragment.gameAdapter;
    }

    public static String getFragmentTag(GuildGamesFragment fragment) {
        return fragment.tag;
    }

    public static String getLogTag(GuildGamesFragment fragment) {
        return fragment.tag;
    }

    public static LinearLayout getMoreLayout(GuildGamesFragment fragment) {
        return fragment.gamesMoreLayout;
    }

    public static GuildGamesFragment newInstance(long guildId, Serializable guildInfo) {
        GuildGamesFragment fragment = new GuildGamesFragment();
        Bundle args = new Bundle();
        args.putLong("com.rennonix.ga.extra.guildID", guildId);
        args.putSerializable(GuildHomeOtherActivity.DETAIL_INFO_KEY, guildInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_guild_games, container, false);
            gamesMoreLayout = (LinearLayout) rootView.findViewById(R.id.guild_more_games_layout);
            gameCountText = (TextView) rootView.findViewById(R.id.guild_games_count_text);
            gamesContainer = (LinearLayout) rootView.findViewById(R.id.guild_games_container);
            gameList = (VHLinearLayout) rootView.findViewById(R.id.guild_game_list_view);
            gameList.setAdapter(gameAdapter);
            // A missing id defaults to 0, which is then passed straight to getGuildInfo.
            guildId = getArguments().getLong("com.rennonix.ga.extra.guildID", 0);
            guildService = ManagerProxy.getManager(GuildService.class);
            guildInfo = guildService.getGuildInfo(guildId);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (guildInfo != null) {
            bindGames();
        } else {
            loadGuildInfo();
        }
    }

    /**
     * Precondition: guildInfo must be non-null, because its stat list is read without a check. The
     * views found in onCreateView must also already exist.
     */
    private void bindGames() {
        statInfos = guildInfo.guildGameStatInfoList;

        allGames = ManagerProxy.getManager(GuildGameService.class).getGuildGameList(guildInfo);

        if (allGames != null) {
            if (allGames.size() > 0) {
                topGames = new ArrayList<Game>();
                // Example: with five games, the first three go to the adapter, the more layout
                // stays visible and the count text reports 5. With two games, both are shown and
                // the more layout is hidden.
                if (allGames.size() > 3) {
                    // only the first three games are shown here
                    for (int i = 0; i < allGames.size(); i++) {
                        // The loop walks the whole list but keeps only indices 0 to 2, in list
                        // order.
                        if (i == 0 || i == 1 || i == 2) {
                            topGames.add(allGames.get(i));
                        }
                    }
                    gameAdapter.setGames(topGames);
                } else {
                    gameAdapter.setGames(allGames);
                    gamesMoreLayout.setVisibility(View.GONE);
                }
                // Registered in both branches, including the one that has just hidden the more
                // layout.
                gamesMoreLayout.setOnClickListener(new GuildGamesClickListener(this));
                // The count uses allGames, not the shown subset, so it is the full total.
                gameCountText.setText(getString(R.string.guild_games_total_text, allGames.size()));
            } else {
                // A null or empty game list hides the whole games section, count text included.
                gamesContainer.setVisibility(View.GONE);
            }
        } else {
            gamesContainer.setVisibility(View.GONE);
        }
    }

    private void loadGuildInfo() {
        guildService.requestGuildInfo(guildId, new GuildGamesCallback(this, this));
    }
}
