/*
 * Searches channels by a typed word and lists the results. On each resume it reads the start word
 * from its arguments, puts it in the search box, and fires a search through ChannelListService.
 * Later searches come from the search bar through ChannelSearchCallback, which re-enters through
 * the static doSearch. Results return to ChannelSearchResultCallback, which holds this fragment
 * and the word, so the views and adapter set up in onViewCreated must exist before any search
 * runs.
 */
package com.rennonix.ga.client.user.channel.search;

import com.rennonix.ga.R;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.client.common.app.BaseFragment;

import unnamed.ChannelListAdapter4;
import unnamed.ChannelListService;
import unnamed.ChannelSearchCallback;
import unnamed.ChannelSearchResultCallback;
import unnamed.ManagerProxy;
import com.rennonix.ga.client.widget.summer.progress.HandleProgressView;
import unnamed.SearchBar;

public class UserChannelSearchFragment extends BaseFragment {
    public SearchBar searchBar;
    public RecyclerView resultList;
    public ChannelListAdapter4 adapter;
    public HandleProgressView loadingView;

    /**
     * Static entry point that lets ChannelSearchCallback reach the private searchByWord.
     */
    public static void doSearch(UserChannelSearchFragment fragment, String word) {
        fragment.searchByWord(word);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_channel_search_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.searchBar = (SearchBar) view.findViewById(R.id.v_search_view);
        this.resultList = (RecyclerView) view.findViewById(R.id.recycler_view);
        this.loadingView = (HandleProgressView) view.findViewById(R.id.v_progress);
        // The layout manager and adapter are attached before any search can start, so results
        // always have a list to land in.
        this.resultList.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.adapter = new ChannelListAdapter4(getActivity());
        this.resultList.setAdapter(this.adapter);
        this.searchBar.setHint("输入房间号搜索");
        this.searchBar.setOnSearchListener(new ChannelSearchCallback(this));
    }

    private void searchByWord(String word) {
        this.loadingView.hide();
        // The word is also handed to the callback, so the result is delivered together with the
        // word that produced it.
        ManagerProxy.getManager(ChannelListService.class).requestUserChannelByWord(word, new ChannelSearchResultCallback(this, this, word));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because this runs on every resume, returning to the screen repeats the search for the
        // start word and overwrites whatever is in the search box.
        String searchWord = getArguments().getString("search_word");
        this.searchBar.getEditText().setText(searchWord);
        searchByWord(searchWord);
    }
}
