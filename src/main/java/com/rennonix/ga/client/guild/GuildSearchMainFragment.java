/*
 * Guild search home screen with three category buttons, a search bar for guild IDs, a create-guild
 * button and two game grids. It fills the grids from the map entries keyed 0 (hot) and 1 (recent)
 * of playingGames, and hides either container when its list is empty. Each time the view is
 * created, loadPlayingGames reads the cached map from GameService. A shared static countdown
 * decides when to request fresh data through GuildSearchCallback instead. The static
 * showJoinDialog offers a pending guild invitation as a quick-join dialog, and static helpers let
 * listener classes reach the log tag and updateLists.
 */
package com.rennonix.ga.client.guild;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.base.VolatileGapGrid;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.service.guild.IGuildEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApplyChangeListener;
import unnamed.GuildJoinListener2;
import unnamed.GuildSearchListener;
import unnamed.GuildCategoryClickListener;
import unnamed.ShowToastTask;
import unnamed.GuildQuickJoinClickListener;
import unnamed.GuildSearchCallback;
import unnamed.GuildGameListAdapter;
import unnamed.SearchBar;
import unnamed.ManagerProxy;
import unnamed.NavigationUtil;
import unnamed.ChannelInfo2;
import unnamed.GameService;
import unnamed.AccountService;
import unnamed.InviteInfoStore;

public class GuildSearchMainFragment extends BaseFragment {
    private View emptyView;
    /**
     * Both handlers are built around this fragment and are only registered in addEvents.
     */
    private IGuildEvent.ApplyListChangeEvent applyChangeListener = new ApplyChangeListener(this);
    private IGuildEvent.GuildJoinEvent guildJoinListener = new GuildJoinListener2(this);

    private LinearLayout hotContainer;
    private LinearLayout recentContainer;

    private VolatileGapGrid hotGrid;
    private VolatileGapGrid recentGrid;
    /**
     * Replaced wholesale by loadPlayingGames; when non-null, updateLists reads the lists at keys 0
     * and 1 and calls size() on them, so both keys must be present.
     */
    public Map<Integer, List<Game>> playingGames = new HashMap<>();

    public static GuildSearchMainFragment newInstance() {
        return new GuildSearchMainFragment();
    }

    private View applyView;
    private View helpView;
    private View createView;
    public SearchBar searchBar;
    /**
     * Created lazily in updateLists and then reused, so later refreshes only swap the game lists.
     */
    GuildGameListAdapter  adapter0;
    GuildGameListAdapter  adapter1;
    private Button createButton;


    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    @Override
    protected void addEvents() {
        // Calls super first so that any handlers the base class registers are still added.
        super.addEvents();
        // Passing this fragment as the source ties each handler to this instance.
        EventCenter.addHandlerWithSource(this, applyChangeListener);
        EventCenter.addHandlerWithSource(this, guildJoinListener);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.guild_search_main, container, false);
        helpView = root.findViewById(R.id.btn_guild_search_by_name);
        createView = root.findViewById(R.id.btn_guild_search_by_game);
        applyView = root.findViewById(R.id.btn_guild_search_hot_recommend);
        emptyView = root.findViewById(R.id.guild_list_empty);
        searchBar = (SearchBar) root.findViewById(R.id.search_bar);
        // clickListener is declared further down, but as a field initializer it is already set
        // before onCreateView runs, so all three views get the same non-null listener.
        applyView.setOnClickListener(clickListener);
        helpView.setOnClickListener(clickListener);
        createView.setOnClickListener(clickListener);
        hotGrid = (VolatileGapGrid) root.findViewById(R.id.list_hot);
        recentGrid = (VolatileGapGrid) root.findViewById(R.id.list_recent);
        hotContainer = (LinearLayout) root.findViewById(R.id.hot_container);
        recentContainer = (LinearLayout) root.findViewById(R.id.recent_container);
        createButton = (Button) root.findViewById(R.id.btn_create_guild);
        // The create action of this screen opens the same form as the guild title's create.
        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtil.startGuildCreateActivity(getActivity());
            }
        });
        searchBar.setHint("搜索公会ID");
        // The listener holds this fragment, so searches can act on its state.
        searchBar.setOnSearchListener(new GuildSearchListener(this));
        return root;

    }
    private View.OnClickListener clickListener = new GuildCategoryClickListener(this);

    /**
     * Does nothing while playingGames is null; for example, {0:[a,b], 1:[]} shows two hot games
     * and hides the recent container.
     */
    private void updateLists() {
        if (null != playingGames) {
            if (adapter0 == null) {
                adapter0 = new GuildGameListAdapter(this);
                hotGrid.setAdapter(adapter0);
            }
            adapter0.setGames(playingGames.get(0));
            setHotVisible(playingGames.get(0).size() > 0);

            if (adapter1 == null) {
                adapter1 = new GuildGameListAdapter(this);
                recentGrid.setAdapter(adapter1);
            }
            adapter1.setGames(playingGames.get(1));
            setRecentVisible(playingGames.get(1).size() > 0);

        }
    }

    private void setRecentVisible(boolean visible) {
        recentContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setHotVisible(boolean visible) {
        hotContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(tag, "onViewCreated list");
        loadPlayingGames();

    }

    /**
     * A dialog is shown only when all of these hold: the app id is 0 or below, the activity is
     * non-null, a guild id above 0 is stored for the current account, and no fragment is tagged
     * with this class's simple name. The last check stops repeated calls from stacking dialogs.
     */
    public static void showJoinDialog(FragmentActivity activity) {
        if (ChannelInfo2.getAppId() <= 0 && activity != null) {
            String myAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();
            int guildID = InviteInfoStore.getInviteGuild(myAccount);
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (guildID > 0 && fragmentManager.findFragmentByTag(GuildSearchMainFragment.class.getSimpleName()) == null) {
                String inviteUserName = InviteInfoStore.getInviteUserNick(myAccount);
                AlertDialogFgm dialogFgm = AlertDialogFgm.createWithButtons(
                        activity.getString(R.string.dialog_title),
                        activity.getString(R.string.guild_quickjoin_dialog_msg, inviteUserName));
                dialogFgm.setHtmlContent(true);
                // Outside touches are ignored, so the user must choose one of the two buttons.
                dialogFgm.setCancelableOnTouchOutside(false);
                dialogFgm.setDismissListener(new ShowToastTask(myAccount));
                dialogFgm.setNegativeText(activity.getString(R.string.guild_quickjoin_dialog_next));
                String code = InviteInfoStore.getOtherInviteCode(myAccount);
                dialogFgm.setPositiveText(activity.getString(R.string.guild_quickjoin_dialog_join));
                // The join listener receives the invited guild id, the stored invite code and the
                // account, plus the dialog itself.
                dialogFgm.setPositiveListener(new GuildQuickJoinClickListener(dialogFgm, guildID, code,
                        activity, myAccount));
                // The tag used here is the same one checked above, so a visible dialog blocks the
                // next one.
                dialogFgm.show(fragmentManager, GuildSearchMainFragment.class.getSimpleName());
            }
        }
    }

    // How many more times the cached playing-game list may be shown before it is requested again
    public static int cachedLoadsLeft = 5;
    /**
     * Worked trace with the start value of 5: each load that finds a non-empty cached map draws it
     * and counts down, so the fifth such load reaches 0 and sends a request. A null or empty map
     * forces the count to 0 and requests at once.
     */
    private void loadPlayingGames() {

        playingGames = ManagerProxy.getManager(GameService.class).getGuildPlayingGame();
        if (playingGames != null && playingGames.size() > 0) {
            -- cachedLoadsLeft;
            updateLists();
        } else {
            cachedLoadsLeft = 0;
        }
        // Once the count is at or below 0, every later load also sends a request, because nothing
        // here raises it again.
        if (cachedLoadsLeft <= 0) {
            ManagerProxy.getManager(GameService.class).requestGuildPlayingGame(new GuildSearchCallback(this, this));
        }
    }

    /**
     * Static accessors so that classes holding this fragment can read its tag and redraw the
     * lists.
     */
    public static String getLogTag(GuildSearchMainFragment g) {
        return g.tag;
    }

    public static void refreshLists(GuildSearchMainFragment g) {
        g.updateLists();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
