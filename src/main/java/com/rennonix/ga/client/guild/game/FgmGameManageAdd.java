/*
 * Screen for adding games to the guild: it lists hot games or search results and tracks how many
 * more games the guild can take. onCreate fetches the services, and onCreateView wires the search
 * field, buttons and list. onViewCreated reads the guild's game limit, builds the adapter and
 * starts loading hot games. search reloads hot games for an empty keyword and otherwise searches
 * unless a request is marked in flight by the searching flag. onResume shows a hint dialog while
 * the stored hint count is below 3 and sets up the toolbar's confirm button; onPause restores the
 * toolbar's default buttons.
 */
package com.rennonix.ga.client.guild.game;

import android.annotation.SuppressLint;
import android.content.Context;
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

import com.rennonix.ga.R;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.model.guild.GuildDetailInfo;

import unnamed.AccountService;
import unnamed.ConfirmDialog;
import unnamed.DismissHintClickListener;
import unnamed.GameAddClickListener;
import unnamed.GameItemClickListener5;
import unnamed.GameManageAddAdapter;
import unnamed.GameSearchCallback;
import unnamed.GameService;
import unnamed.GuildGameService;
import unnamed.GuildService;
import unnamed.GuildSessionManager;
import unnamed.HotGamesCallback;
import unnamed.ManagerProxy;
import unnamed.SearchClickListener2;
import unnamed.SearchEditorActionListener2;
import unnamed.SearchWatcher;
import unnamed.ShowKeyboardClickListener;
import unnamed.UiHelper;

public class FgmGameManageAdd extends BaseFragment {
    public GameManageAddAdapter addAdapter;
    public Button confirmButton;
    TextView emptyView;
    public GuildGameService guildGameService;
    public GuildService guildService;
    public View headerView;
    public AlertDialogFgm hintDialog;
    public EditText searchEdit;
    public TextView titleView;
    ListView gameListView;
    public LinearLayout selectedContainer;
    /**
     * Set true whenever a hot-games or search request starts. While it is true, search ignores a
     * non-empty keyword.
     */
    public boolean searching = false;
    public TextView resultCountView;
    View backButton;
    public ConfirmDialog toolbar;
    /**
     * Stays 10 until onViewCreated finds guild info. For example, a limit of 10 with 4 existing
     * games leaves 6.
     */
    public int remainingCount = 10;
    int gameLimit = 10;
    GuildSessionManager memberService;
    GameService gameSearchService;
    private View.OnClickListener doneClickListener = new GameAddClickListener(this);
    private TextWatcher searchWatcher = new SearchWatcher(this);

    // Accessor used by the listener classes
    public static void search(FgmGameManageAdd fragment, String keyword) {
        fragment.search(keyword);
    }

    public static FgmGameManageAdd newInstance(FragmentManager fragmentManager) {
        FgmGameManageAdd fgmManageAdd = new FgmGameManageAdd();
        // Adds the fragment to android.R.id.content and commits. The instance is returned while
        // the commit is still pending, so the caller can set the toolbar before onResume.
        fragmentManager.beginTransaction().add(android.R.id.content, fgmManageAdd).commit();
        return fgmManageAdd;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.guildGameService = ManagerProxy.getManager(GuildGameService.class);
        this.gameSearchService = ManagerProxy.getManager(GameService.class);
        this.guildService = ManagerProxy.getManager(GuildService.class);
        this.memberService = ManagerProxy.getManager(GuildSessionManager.class);
    }

    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.act_manage_add, null);
        this.titleView = (TextView) view.findViewById(R.id.fgm_create_title);
        this.gameListView = (ListView) view.findViewById(R.id.game_list_view);
        this.emptyView = (TextView) view.findViewById(android.R.id.empty);
        // The empty view starts with the no-games message; search replaces that text before each
        // query.
        this.emptyView.setText(R.string.guild_game_empty);
        this.gameListView.setEmptyView(this.emptyView);
        this.selectedContainer = (LinearLayout) view.findViewById(R.id.items);
        this.headerView = view.findViewById(R.id.search_header);
        this.searchEdit = (EditText) view.findViewById(R.id.search_edit);
        this.resultCountView = (TextView) view.findViewById(R.id.fgm_create_result_text);
        this.searchEdit.addTextChangedListener(this.searchWatcher);
        this.confirmButton = (Button) view.findViewById(R.id.search_btn);
        this.backButton = view.findViewById(R.id.search_back);
        this.backButton.setOnClickListener(new ShowKeyboardClickListener(this));
        this.confirmButton.setOnClickListener(new SearchClickListener2(this));
        this.searchEdit.setOnEditorActionListener(new SearchEditorActionListener2(this));
        // The search button starts hidden.
        UiHelper.setGone(this.confirmButton);
        return view;
    }

    private void loadHotGames() {
        UiHelper.showLoadingRes((Context) getActivity(), R.string.loading_hot_games);
        // searching is set without checking it first, so an empty keyword always reloads hot games
        // even during another request.
        this.searching = true;
        this.gameSearchService.queryHotGames(new HotGamesCallback(this, this));
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GuildDetailInfo info = this.guildService.getMyGuildInfo();
        if (info != null) {
            this.gameLimit = info.gameLimit;
            // The remaining count is the guild limit minus the games already in the guild.
            this.remainingCount = info.gameLimit - ManagerProxy.getManager(GuildGameService.class).getMyGuildGameCount();
        }
        // The adapter is created here, before onResume runs, and onResume reads its checkedGames.
        this.addAdapter = new GameManageAddAdapter(this, null);
        this.gameListView.setOnItemClickListener(new GameItemClickListener5(this));
        this.gameListView.setAdapter(this.addAdapter);
        loadHotGames();
    }

    private void search(String keyword) {
        // The keyboard is hidden first in both branches.
        UiHelper.hideKeyboard((Context) getActivity(), this.searchEdit);
        if (TextUtils.isEmpty(keyword)) {
            loadHotGames();
        } else if (!this.searching) {
            UiHelper.showLoadingMessage(getActivity(), "正在搜索中");
            // The empty view text is changed before the request, so a search with no results shows
            // this text instead of the initial message.
            this.emptyView.setText("搜索无结果");
            this.searching = true;
            this.gameSearchService.searchGame(keyword, false, new GameSearchCallback(this, this));
        }
    }

    public void setToolbar(ConfirmDialog toolbar) {
        this.toolbar = toolbar;
    }

    public void onResume() {
        super.onResume();
        // Preferences are stored per user, in a file named "guild" plus the uid.
        ResourceHelper.PreferencesProxy preferences = ResourceHelper.getPreferencesProxy("guild" + ManagerProxy.getManager(AccountService.class).getMyUid());
        int hintTime = preferences.getInt("hintAddGuildGameTime", 0);
        // The hint is shown for stored counts 0, 1 and 2. The null check keeps a second resume
        // from stacking another dialog while the field still holds one.
        if (hintTime < 3 && this.hintDialog == null) {
            // The message is formatted with gameLimit, which onViewCreated has already set from
            // the guild info.
            this.hintDialog = AlertDialogFgm.createWithButtons(getString(R.string.hint), String.format(ResourceHelper.getString(R.string.guild_game_already_contains), new Object[]{Integer.valueOf(this.gameLimit)}));
            this.hintDialog.setNegativeVisible(false);
            this.hintDialog.setPositiveText(getString(R.string.i_know));
            // The dismiss listener receives the preferences and the current count.
            this.hintDialog.setPositiveListener(new DismissHintClickListener(this, preferences, hintTime));
            this.hintDialog.show(getFragmentManager(), "");
        }
        if (this.toolbar != null) {
            this.toolbar.setTitleRes(R.string.add_guild_game);
            this.toolbar.addTextButton("确定(0)", this.doneClickListener);
            // The progress starts from the number of checked games against remainingCount. For
            // example, 0 checked and 6 remaining gives 0 of 6.
            this.toolbar.setConfirmProgress(this.addAdapter.checkedGames.size(), this.remainingCount);
        }
    }

    public void onPause() {
        super.onPause();
        if (this.toolbar != null) {
            // The toolbar goes back to its default buttons when this screen pauses.
            this.toolbar.initDefaultButtons();
        }
    }
}
