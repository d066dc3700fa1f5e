/*
 * Searches guilds by typed text. onCreateView binds the input, clear button, result list and a
 * header, and onViewCreated builds the result adapter and wires the search button and item clicks.
 * doSearch, reached through triggerSearch, stores the keyword, passes it to the adapter, shows a
 * tip toast and a loading indicator, then queries GuildService. The keyword, adapter and widgets
 * are public so the outside listener and handler classes can reach them.
 */
package com.rennonix.ga.client.guild.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.client.common.app.BaseFragment;

import unnamed.GuildSearchAdapter;
import unnamed.GuildSearchClearClickListener;
import unnamed.GuildSearchEditorListener;
import unnamed.GuildSearchItemClickListener;
import unnamed.GuildSearchResultHandler;
import unnamed.GuildSearchSubmitClickListener;
import unnamed.GuildSearchTextWatcher;
import unnamed.GuildService;
import unnamed.GuildSessionManager;
import unnamed.ManagerProxy;
import unnamed.UiHelper;

/**
 * FragmentGuildSearch
 *
 */
public class FgmGuildSearch extends BaseFragment {

    GuildService guildService;
    GuildSessionManager dataService;
    ListView listView;
    public GuildSearchAdapter guildAdapter = null;
    public ImageView clearButton;
    public EditText searchEditText;
    public Button searchButton;
    // 查询的关键字
    public String keyword;
    View headerView;
    private TextView.OnEditorActionListener editorActionListener;
    private View.OnClickListener clickListener;
    public TextView headerTip;
    TextWatcher textWatcher;
    TextView hintView;
    int searchType;

    /**
     * The editor and clear listeners are attached in onCreateView and the text watcher in
     * onViewCreated. All three keep this fragment.
     */
    public FgmGuildSearch() {
        super();
        editorActionListener = new GuildSearchEditorListener(this);
        clickListener = new GuildSearchClearClickListener(this);
        textWatcher = new GuildSearchTextWatcher(this);
    }

    @Override
    protected void addEvents() {
        super.addEvents();
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        guildService = ManagerProxy.getManager(GuildService.class);
        dataService = ManagerProxy.getManager(GuildSessionManager.class);
        // A missing type reads as 0, which matches no case in applySearchHint, so the layout's own
        // hint and input type stay.
        searchType = getArguments().getInt("guild_search_type");
    }

    /**
     * Here type 3 takes the game hint with numeric input. In BaseGuildSearchFragment, type 3 hides
     * the input panel instead.
     */
    private void applySearchHint(EditText searchEditText, int type) {
        switch (type) {
        case 4:
            searchEditText.setHint(R.string.guild_search_hint_id);
            searchEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            break;
        case 2:
            searchEditText.setHint(R.string.guild_search_hint_name);
            searchEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            break;
        case 3:
            searchEditText.setHint(R.string.guild_search_hint_game);
            searchEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_guild_search_list, null);
        searchEditText = (EditText) root.findViewById(R.id.guild_search_contact);
        searchEditText.setOnEditorActionListener(editorActionListener);
        
        applySearchHint(searchEditText, searchType);

        clearButton = (ImageView) root.findViewById(R.id.iv_empty);
        listView = (ListView) root.findViewById(R.id.gulid_list);
        searchButton = (Button) root.findViewById(R.id.btn_guild_search);

        clearButton.setOnClickListener(clickListener);
        headerView = inflater.inflate(R.layout.list_section_search_guild, null);
        headerTip = (TextView) headerView.findViewById(R.id.tv_search_guild_title);
        UiHelper.setGone(hintView);
        // Passing false makes the header non-selectable, so clicks on it never reach the item
        // listener. Positions still count it as 0.
        listView.addHeaderView(headerView, null, false);
        return root;

    }

    /**
     * Static entry that lets the outside listeners start the private search.
     */
    public static void triggerSearch(FgmGuildSearch fragment) {
        fragment.doSearch();
    }

    /**
     * The raw text is sent untrimmed, so "  42 " goes out with its spaces. It is always sent with
     * type 4, whatever searchType holds. guildAdapter must already exist, which onViewCreated
     * ensures.
     */
    private void doSearch() {
        keyword = searchEditText.getText().toString();
        guildAdapter.setKeyword(keyword);
        UiHelper.showToastRes(getActivity(), R.string.guild_search_by_id_tip);
        UiHelper.showLoadingRes(getActivity(), R.string.searching);
        guildService.searchGuild(keyword, 4, new GuildSearchResultHandler(this, this));
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupResultList uses getView(), which only returns the root after onCreateView has
        // returned, so it runs here. The watcher is added after the text is cleared, so on this
        // first pass the clear does not trigger it.
        setupResultList();
        searchEditText.addTextChangedListener(textWatcher);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The keyboard is shown only once the activity exists, after a delay.
        UiHelper.showKeyboardDelayed(getActivity(), searchEditText);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The empty view starts hidden on each resume. ListView shows it again when the adapter
        // reports a change and is empty.
        getView().findViewById(android.R.id.empty).setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result rebuilds the list with a new empty adapter and clears the input, dropping
        // earlier results. Because the watcher is attached by now, that clear also fires it. Other
        // result codes leave the screen as it is.
        if (resultCode == Activity.RESULT_OK) {
            setupResultList();
        }
    }

    private void setupResultList() {
        // Each call makes a fresh adapter with the verify flag off and an empty game name. It also
        // replaces the search button and item listeners.
        guildAdapter = new GuildSearchAdapter(getActivity(), this, false, "");
        listView.setEmptyView(getView().findViewById(android.R.id.empty));
        listView.setAdapter(guildAdapter);
        searchButton.setOnClickListener(new GuildSearchSubmitClickListener(this));
        listView.setOnItemClickListener(new GuildSearchItemClickListener(this));
        searchEditText.setText("");
    }
}
