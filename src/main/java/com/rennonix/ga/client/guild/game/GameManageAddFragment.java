/*
 * Lets a guild manager pick games to add to the guild from a list that starts with hot games and
 * switches to keyword search results, all shown through a GameSearchAdapter2. Services come from
 * ManagerProxy in onCreate and views are bound in onCreateView. onViewCreated then works out how
 * many more games the guild may take, sets the adapter and loads hot games. The hosting activity
 * hands in a ConfirmDialog footer through setFooterBar; onResume fills it with a confirm button
 * and checked-versus-remaining progress, and onPause resets it. Listener classes reach the private
 * search through performSearch.
 */
package com.rennonix.ga.client.guild.game;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.model.guild.GuildDetailInfo;

import unnamed.UiHelper;
import unnamed.ConfirmDialog;
import unnamed.ConfirmAddClickListener;
import unnamed.SearchTextWatcher3;
import unnamed.SearchGameCallback;
import unnamed.InfoClickListener;
import unnamed.SearchClickListener3;
import unnamed.SearchEditorActionListener3;
import unnamed.HotGamesResultCallback;
import unnamed.GameItemClickListener6;
import unnamed.HintDismissClickListener;
import unnamed.GameSearchAdapter2;
import unnamed.ManagerProxy;
import unnamed.GuildSessionManager;
import unnamed.GameService;
import unnamed.GuildGameService;
import unnamed.GuildService;
import unnamed.AccountService;

public class GameManageAddFragment extends BaseFragment {
    /**
     * One listener instance is reused every time onResume adds the confirm button to the footer
     * bar.
     */
    private View.OnClickListener confirmClickListener = new ConfirmAddClickListener(this);

    public GuildService guildService;
    public GuildGameService guildGameService;
    GameService gameSearchService;
    GuildSessionManager dataService;
    public EditText searchInput;
    public Button searchButton;
    public TextView titleText;
    ListView listView;
    TextView emptyText;
    View clearView;
    public LinearLayout listContainer;
    public TextView tipView;
    public View searchContainer;
    private TextWatcher searchTextWatcher = new SearchTextWatcher3(this);
    public GameSearchAdapter2 gameAdapter;
    public AlertDialogFgm hintDialog;
    public ConfirmDialog footerBar;
    /**
     * Set true when a keyword search or hot-game request starts; while it is true, search ignores
     * new keywords but still hides the keyboard.
     */
    public boolean searching = false;
    /**
     * Both defaults of 10 stay in place when the guild info is unavailable; otherwise
     * onViewCreated overwrites them from the guild.
     */
    public int remainingCount = 10;
    int gameLimit = 10;

    /**
     * Replaces the activity content and records a back-stack entry, so Back returns to the
     * previous content; addContent below adds on top without one.
     */
    public static GameManageAddFragment replaceContent(FragmentManager fragmentManager) {
        GameManageAddFragment fragment = new GameManageAddFragment();
        fragmentManager.beginTransaction().replace(android.R.id.content, fragment).addToBackStack(null).commit();
        return fragment;
    }

    public static GameManageAddFragment addContent(FragmentManager fragmentManager) {
        GameManageAddFragment fragment = new GameManageAddFragment();
        fragmentManager.beginTransaction().add(android.R.id.content, fragment).commit();
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        guildGameService = ManagerProxy.getManager(GuildGameService.class);
        gameSearchService = ManagerProxy.getManager(GameService.class);
        guildService = ManagerProxy.getManager(GuildService.class);
        dataService = ManagerProxy.getManager(GuildSessionManager.class);
    }

    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, which is the case the InflateParams lint warning is
        // suppressed for.
        View v = inflater.inflate(R.layout.fragment_game_manage_add, null);
        titleText = (TextView) v.findViewById(R.id.text_title);
        listView = (ListView) v.findViewById(R.id.list_search_result);
        emptyText = (TextView) v.findViewById(android.R.id.empty);
        // The empty view starts with the no-hot-games text; search swaps in a no-results text
        // before each keyword request.
        emptyText.setText(R.string.guild_game_no_hot_games);
        listView.setEmptyView(emptyText);
        listContainer = (LinearLayout) v.findViewById(R.id.layout_list);
        searchContainer = v.findViewById(R.id.layout_search);
        searchInput = (EditText) v.findViewById(R.id.input);
        tipView = (TextView) v.findViewById(R.id.hint);
        searchInput.addTextChangedListener(searchTextWatcher);
        searchButton = (Button) v.findViewById(R.id.btn_search);
        clearView = v.findViewById(R.id.clear_input);
        clearView.setOnClickListener(new InfoClickListener(this));
        searchButton.setOnClickListener(new SearchClickListener3(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener3(this));
        // The search button starts hidden.
        UiHelper.setGone(searchButton);
        return v;
    }

    private void search(String keyword) {
        UiHelper.hideKeyboard(getActivity(), searchInput);
        // An empty or null keyword falls back to the hot-game list instead of searching.
        if (TextUtils.isEmpty(keyword)) {
            loadHotGames();
        } else if (!this.searching) {
            UiHelper.showLoadingMessage(getActivity(), "正在搜索中");
            emptyText.setText("搜索无结果");
            this.searching = true;
            gameSearchService.searchGame(keyword, false, new SearchGameCallback(this, this));
        }
    }

    private void loadHotGames() {
        // Unlike keyword search, this path does not check the searching flag first, so it always
        // issues a request.
        UiHelper.showLoadingRes(getActivity(), R.string.loading_game);
        this.searching = true;
        gameSearchService.queryHotGames(new HotGamesResultCallback(this, this));
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GuildDetailInfo myGuild = guildService.getMyGuildInfo();
        if (myGuild != null) {
            // Example: a limit of 20 with 7 games already in the guild leaves remainingCount at
            // 13.
            this.gameLimit = myGuild.gameLimit;
            this.remainingCount = this.gameLimit - ManagerProxy.getManager(GuildGameService.class).getMyGuildGameCount();
        }
        // The adapter has to exist before onResume, which reads its checkedGames for the footer
        // progress.
        this.gameAdapter = new GameSearchAdapter2(this, null);
        listView.setOnItemClickListener(new GameItemClickListener6(this));
        listView.setAdapter(this.gameAdapter);
        loadHotGames();
    }

    public void setFooterBar(ConfirmDialog footerBar) {
        this.footerBar = footerBar;
    }

    public void onResume() {
        super.onResume();
        ResourceHelper.PreferencesProxy preferences = ResourceHelper.getPreferencesProxy("guild" + ManagerProxy.getManager(AccountService.class).getMyUid());
        int hint = preferences.getInt("hintAddGuildGameTime", 0);
        // The hint dialog is shown only while the stored count is below 3
        if (hint < 3) {
            // Created at most once per fragment instance, so a later resume does not stack a
            // second dialog; the message embeds gameLimit as read in onViewCreated.
            if (this.hintDialog == null) {
                this.hintDialog = AlertDialogFgm.createWithButtons(getString(R.string.player_guild), String.format(ResourceHelper.getString(R.string.guild_add_game_desc), new Object[]{Integer.valueOf(this.gameLimit)}));
                this.hintDialog.setNegativeVisible(false);
                this.hintDialog.setPositiveText(getString(R.string.known));
                this.hintDialog.setPositiveListener(new HintDismissClickListener(this, preferences, hint));
                this.hintDialog.show(getFragmentManager(), "");
            }
        }
        // footerBar stays null unless the host called setFooterBar, as GuildGameManagerActivity
        // does in its add mode; progress is checked games against remainingCount, for example 2 of
        // 13.
        if (footerBar != null) {
            footerBar.setTitleRes(R.string.guild_add_game_hot_game);
            footerBar.addTextButton("确定(0)", confirmClickListener);
            footerBar.setConfirmProgress(gameAdapter.checkedGames.size(), this.remainingCount);
        }
    }

    public void onPause() {
        super.onPause();
        if (footerBar != null) {
            // Undoes the confirm button that onResume adds, putting the bar back to its default
            // buttons while this fragment is paused.
            footerBar.initDefaultButtons();
        }
    }

    /**
     * Static entry point for the listener classes, since search itself is private.
     */
    public static void performSearch(GameManageAddFragment fragment, String keyword) {
        fragment.search(keyword);
    }
}
