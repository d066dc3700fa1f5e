/*
 * Builds the channel search panel: a keyword input, a button, loading and empty views, and one
 * RecyclerView that switches between ChannelListAdapter2 and SearchResultAdapter2. init wires the
 * views, then creates ChannelSearchPresenter, which pushes data back through the SearchView2
 * methods. Several of those methods act only while the channel adapter is attached, so refreshes
 * and id queries are ignored while search results show.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.rennonix.ga.plugin.channel.ChannelInfo;

import java.util.List;

public class ChannelSearchView implements SearchView2, ContentView {
    private View root;
    EditText searchInput;
    RecyclerView resultList;
    View clearButton;
    ChannelListAdapter2 channelAdapter;
    private SearchResultAdapter2 searchAdapter;
    private View loadingView;
    private View emptyView;
    Context context;
    private ViewGroup parent;
    PanelCallback2 joinListener;

    SearchPresenter presenter;

    public ChannelSearchView(Context context, ViewGroup parent, PanelCallback2 listener) {
        this.context = context;
        this.parent = parent;
        this.joinListener = listener;
        init();
    }

    private void init() {
        // The root is inflated with no parent; the container attaches it through getView().
        root = LayoutInflater.from(context).inflate(R.layout.channel_search_root, null);
        searchInput = (EditText) root.findViewById(R.id.keyword_input);
        resultList = (RecyclerView) root.findViewById(R.id.result_list);
        loadingView = root.findViewById(R.id.loading_view);
        emptyView = root.findViewById(R.id.empty_view);
        clearButton = root.findViewById(R.id.clear_btn);

        // Order matters: the presenter built last calls setRecentChannels and setLoadingVisible
        // from its constructor, so channelAdapter and loadingView must already exist, and hiding
        // loading first keeps the presenter's VISIBLE from being overwritten.
        setupList();
        setupListeners();
        setEmptyVisible(View.GONE);
        setLoadingVisible(View.GONE);
        setPresenter(new ChannelSearchPresenter(context, this));
    }

    @Override
    public View getView() {
        return root;
    }

    public void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        channelAdapter = new ChannelListAdapter2(context, parent);
        resultList.setAdapter(channelAdapter);
        resultList.setLayoutManager(layoutManager);
        channelAdapter.setJoinListener(joinListener);
    }

    public void setupListeners() {
        // The clear_btn view runs the search through SearchButtonListener; the text watcher only
        // toggles its visibility and restores the channel list.
        clearButton.setOnClickListener(new SearchButtonListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher2(this));
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();

        searchInput.setOnClickListener(new EmptyClickListener3(this));
    }

    @Override
    public void setRecentChannels(List<ChannelInfo> channels) {
        if (channelAdapter != null) {
            channelAdapter.setChannels(channels);
        }
    }

    /**
     * The search adapter is created once and reused, and each call reattaches it in place of the
     * channel adapter. A null results list leaves the reused adapter's data unchanged.
     */
    @Override
    public void showSearchResults(List<ChannelInfo> results) {
        if (searchAdapter == null) {
            searchAdapter = new SearchResultAdapter2(results, context, parent);
            searchAdapter.setJoinListener(joinListener);
        } else {
            searchAdapter.setResults(results);
        }
        resultList.setAdapter(searchAdapter);
    }

    @Override
    public void refreshChannels(List<ChannelInfo> channels) {
        // Channel info that arrives while search results are showing is dropped rather than
        // applied to hidden rows.
        if (resultList.getAdapter() instanceof ChannelListAdapter2) {
            if (channelAdapter != null) {
                channelAdapter.updateChannels(channels);
            }
        }
    }

    @Override
    public void setLoadingVisible(int visibility) {
        loadingView.setVisibility(visibility);
    }

    @Override
    public void setEmptyVisible(int visibility) {
        emptyView.setVisibility(visibility);
    }

    @Override
    public void clearInput() {
        if (searchInput != null) {
            searchInput.setText("");
        }
    }

    @Override
    public int[] getChannelIds() {
        // Returns an empty array while search results are attached, so loadChannelInfo then asks
        // for no ids.
        if (channelAdapter != null && resultList.getAdapter() instanceof ChannelListAdapter2) {
            return channelAdapter.getChannelIds();
        }
        return new int[0];
    }

    public void setPresenter(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    public SearchPresenter getPresenter() {
        return presenter;
    }

    /**
     * Dismisses any loading dialog that either adapter still holds.
     */
    public void release() {
        if (channelAdapter != null) {
            channelAdapter.release();
        }
        if (searchAdapter != null) {
            searchAdapter.release();
        }
    }

}
