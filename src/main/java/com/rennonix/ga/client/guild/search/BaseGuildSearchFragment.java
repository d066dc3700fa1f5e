/*
 * Base guild search screen shared by subclasses. onCreate reads the search type, game name and
 * guild ID from the arguments, and for type 10 starts loading game data. onCreateView builds the
 * result list, the bottom game panel and the search bar once, then caches rootView for reuse.
 * searchGuilds routes a query by type to one of two GuildService calls; each hides the bottom
 * panel and shows a loading indicator first. Callback objects outside the class receive the
 * answers and render results through the public static accessors, while subclasses supply
 * listeners, the header view and game loading.
 */
package com.rennonix.ga.client.guild.search;

import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.model.guild.GuildBaseInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.GameSearchAdapter3;
import unnamed.GuildSearchAdapter;
import unnamed.GuildSearchButtonClickListener;
import unnamed.GuildSearchEditorActionListener;
import unnamed.GuildSearchGuildCallback;
import unnamed.GuildSearchInputTextWatcher;
import unnamed.GuildSearchResultCallback;
import unnamed.GuildSearchTypeCallback;
import unnamed.GuildService;
import unnamed.ManagerProxy;
import unnamed.UiHelper;

public abstract class BaseGuildSearchFragment extends BaseFragment {

    private TextView tipView;
    /** 这个确定了搜索的方式 */
    protected int searchType;
    protected GuildService guildService;
    private GuildSearchAdapter guildAdapter;
    /** 显示游戏频道的按钮列表 */
    public Map<Integer, List<Game>> gameGuildsMap = new HashMap<Integer, List<Game>>();
    private String gameName;
    private GameSearchAdapter3 gameAdapter;
    private LinearLayout bottomLayout;
    public ListView listView;
    public EditText searchEditText;
    public View rootView;
    private TextView.OnEditorActionListener editorActionListener;
    /**
     * Both listeners are built once here, before any view exists, and each keeps this fragment.
     * initSearchBar attaches them, and only for input-driven types.
     */
    public BaseGuildSearchFragment() {
        super();
        editorActionListener = new GuildSearchEditorActionListener(this);
        textWatcher = new GuildSearchInputTextWatcher(this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        guildService = ManagerProxy.getManager(GuildService.class);
        // A missing type reads as 0, which matches no case below. That leaves the search panel
        // visible, the default hint in place, and searchGuilds doing nothing.
        searchType = getArguments().getInt("com.rennonix.ga.extra.searchGuildType");
        gameName = getArguments().getString("com.rennonix.ga.extra.searchGuildByGameName");
        guildId = getArguments().getString("com.rennonix.ga.extra.guildID");
        // Game loading starts here, before any view exists. initBottomBar later calls
        // initGameGuilds to fill the panel from whatever data is available then.
        if (isGameSearchType()) {
            loadGameGuilds();
        }
    }

    protected boolean isGameSearchType() {
        return searchType == 10;
    }
    
    String guildId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView outlives view destruction, so a returning fragment reuses the same tree. It
        // must first be detached from its old parent, because a view that already has a parent
        // cannot be added to another container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_guild_search_base_info, null);
            listView = (ListView) rootView.findViewById(R.id.guild_search_list);
            // ListView shows this empty view by itself whenever the adapter is empty.
            // setEmptyVisible can force it on or off from outside.
            listView.setEmptyView(rootView.findViewById(R.id.result_empty));
            View header = inflater.inflate(R.layout.list_section_search_guild, null);
            tipView = (TextView) header.findViewById(R.id.tv_search_guild_title);
            tipView.setVisibility(View.GONE);
            // The header takes list position 0. Positions passed to item click listeners are
            // therefore one higher than the index in the guild list.
            listView.addHeaderView(header);
            initBottomBar(inflater);
            initSearchBar();

        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Looks the empty view up again instead of caching it. rootView must already be built, so this
     * only works after onCreateView.
     */
    protected void setEmptyVisible(boolean visible) {
        rootView.findViewById(R.id.result_empty).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 布局游戏频道的按钮列表
     * @param inflater
     */
    private void initBottomBar(LayoutInflater inflater) {
        // The panel starts hidden and is shown only for type 10. In that case the subclass header
        // view is added at full width and then filled by initGameGuilds.
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.guild_search_content_view);
        bottomLayout.setVisibility(View.GONE);
        if (isGameSearchType()) {
            bottomLayout.addView(createHeaderView(inflater), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            bottomLayout.setVisibility(View.VISIBLE);
            initGameGuilds();
        }
    }

    /**
     * Types 3 and 11 search without user input: GuildSearchFragment starts them in
     * onActivityCreated. initSearchBar therefore hides the search panel for them.
     */
    public boolean isDirectSearch() {

        return searchType == 3 || searchType == 11;

    }

    /**
     * This flag is fixed into GuildSearchAdapter when renderGuildList first creates it, and
     * outside callbacks read it through checkVerifyType.
     */
    private boolean isVerifyType() {
        return searchType == 3;
    }

    private void initSearchBar() {
        searchEditText = (EditText) rootView.findViewById(R.id.guild_search_contact);
        // The hint is configured before the direct-search check. Type 11 still sets the keyboard
        // mode even though its panel is then hidden.
        configureInputHint();
        if (isDirectSearch()) {
            rootView.findViewById(R.id.guild_search_search_panel).setVisibility(View.GONE);
        } else {
            searchEditText.setOnEditorActionListener(editorActionListener);
            searchEditText.addTextChangedListener(textWatcher);
            rootView.findViewById(R.id.btn_guild_search).setOnClickListener(createSearchClickListener());

            // With type 4 and a guild ID argument, the ID is put in the box and searched at once.
            // getSearchText trims it, so surrounding spaces in the argument are dropped.
            if (!TextUtils.isEmpty(guildId) && searchType == 4) {
                searchEditText.setText(guildId + "");
                searchGuilds(getSearchText());
            }
        }
    }

    /**
     * Called with false before every search so results replace the game panel. bottomLayout only
     * exists after onCreateView.
     */
    public void setBottomVisible(boolean visible) {
        bottomLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Type 10 searches by game keyword, and types 2, 3 and 4 search guilds by type with searchType
     * passed on. Any other value, such as 11 or the default 0, sends nothing.
     */
    public void searchGuilds(String searchStr) {
        switch (searchType) {
        case 10:
            searchGuildByKeyword(searchStr);
            break;
        case 2:
        case 3:
        case 4:
            searchGuildByType(searchStr, 0);
            break;
        }
    }

    /** 结果提示目前总是隐藏 */
    private boolean shouldHideTip() {
        return true;
    }

    private void updateResultTip(boolean topSearch, int size, String keyword) {
        if (shouldHideTip()) {
            tipView.setVisibility(View.GONE);
            return;
        }
        String topString = getString(topSearch ? R.string.guild_search_tip_hot : R.string.guild_search_tip_result);
        String searchString = getString(R.string.guild_search_result_tip, topString, size, keyword);
        tipView.setVisibility(View.VISIBLE);
        tipView.setText(Html.fromHtml(searchString));
    }

    /**
     * Hides the game panel and shows the searching indicator before the asynchronous call.
     * GuildSearchGuildCallback keeps this fragment and the keyword for when the result arrives.
     */
    protected void searchGuildByType(String keyword, int hint) {
        this.setBottomVisible(false);
        UiHelper.showLoadingRes(getActivity(), R.string.searching);
        guildService.searchGuild(keyword, searchType, new GuildSearchGuildCallback(this, this, keyword));
    }

    /**
     * Works like searchGuildByType but goes through the game-keyword service call, with
     * GuildSearchTypeCallback receiving the answer.
     */
    protected void searchGuildByKeyword(String searchStr) {
        this.setBottomVisible(false);
        UiHelper.showLoadingRes(getActivity(), R.string.searching);
        guildService.searchGuildByGameKeyword(searchStr, new GuildSearchTypeCallback(this, this, searchStr));
    }

    /**
     * Any list the service already holds is rendered straight away, then a fresh one is requested
     * whose callback can redraw. A null cached list only skips the first render.
     */
    protected void loadTopGuilds() {
        List<GuildBaseInfo> list = guildService.getTopGuildList();
        if (list != null) {
            renderGuildList(list);
        }
        guildService.requestTopGuildList(new GuildSearchResultCallback(this, this));
    }

    /**
     * A null list is ignored. The adapter is created once, so its verify flag and game name are
     * fixed by the first call. Each call re-attaches the adapter and a new item listener, then
     * replaces the guild data.
     */
    private void renderGuildList(List<GuildBaseInfo> guilds) {
        if (guilds != null) {
            if (guildAdapter == null) {
                guildAdapter = new GuildSearchAdapter(getActivity(), this, isVerifyType(), gameName);
            }
            listView.setAdapter(guildAdapter);
            listView.setOnItemClickListener(createGuildItemClickListener());
            guildAdapter.setGuilds(guilds);
            updateResultTip(false, guilds.size(), getString(R.string.guild_search_kind_guild));
        }
    }

    /**
     * Static accessors for the callback classes that live outside this class.
     */
    public static GameSearchAdapter3 getGameAdapter(BaseGuildSearchFragment fragment) {
        return fragment.gameAdapter;
    }

    public static void setGameAdapter(BaseGuildSearchFragment fragment, GameSearchAdapter3 adapter) {
        fragment.gameAdapter = adapter;
    }

    public static GuildSearchAdapter getGuildAdapter(BaseGuildSearchFragment fragment) {
        return fragment.guildAdapter;
    }

    public static void setGuildAdapter(BaseGuildSearchFragment fragment, GuildSearchAdapter adapter) {
        fragment.guildAdapter = adapter;
    }

    public static boolean checkVerifyType(BaseGuildSearchFragment fragment) {
        return fragment.isVerifyType();
    }

    public static String getGameName(BaseGuildSearchFragment fragment) {
        return fragment.gameName;
    }

    public static void showResultTip(BaseGuildSearchFragment fragment, boolean topSearch, int size, String keyword) {
        fragment.updateResultTip(topSearch, size, keyword);
    }

    public static void showGuilds(BaseGuildSearchFragment fragment, List<GuildBaseInfo> guilds) {
        fragment.renderGuildList(guilds);
    }

    /**
     * Returns the trimmed input. For example, "  12 " becomes "12". searchEditText is set in
     * initSearchBar, so this needs onCreateView to have run.
     */
    public String getSearchText() {
        return searchEditText.getText().toString().trim();
    }

    public abstract AdapterView.OnItemClickListener createGuildItemClickListener();

    /**
     * 游戏列表的点击事件
     */
    public abstract AdapterView.OnItemClickListener createGameItemClickListener();

    /**
     * A listener is built per game so each button knows which game it belongs to.
     */
    public abstract android.view.View.OnClickListener createGameClickListener(Game game);

    protected abstract View createHeaderView(LayoutInflater inflater);

    /**
     * Called from onCreate, and only for type 10, before any view exists.
     */
    protected abstract void loadGameGuilds();

    /**
     * Called from initBottomBar after createHeaderView has returned, so views bound there can
     * already be used.
     */
    protected abstract void initGameGuilds();

    protected View.OnClickListener createSearchClickListener() {
        return new GuildSearchButtonClickListener(this);
    }

    TextWatcher textWatcher;

    /**
     * Type 4 gets the ID hint with a numeric keyboard and type 2 the name hint with focus. Type 10
     * gets the game hint with the soft keyboard kept hidden, and type 11 only hides the keyboard.
     * Other types keep the layout defaults.
     */
    protected void configureInputHint() {
        switch (searchType) {
        case 4:
            searchEditText.setHint(R.string.guild_search_hint_id);
            searchEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            break;
        case 2:
            searchEditText.requestFocus();
            searchEditText.setHint(R.string.guild_search_hint_name);
            searchEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            break;
        case 10:
            searchEditText.setHint(R.string.guild_search_hint_game);
            searchEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            break;
        case 11:
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            break;
        }
    }

}
