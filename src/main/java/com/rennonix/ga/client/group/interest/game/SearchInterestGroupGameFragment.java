/*
 * Searches games by name and lists matches under a fixed header. onCreateView binds the list, the
 * search view and the empty view, adds the header, and wires GameSearchFragmentListener and
 * GameListScrollListener. onViewCreated then attaches HotGameAdapter and the item click listener.
 * A search runs through the private doSearch, which the static search method exposes to callers
 * outside the class. Results come back through GameSearchResultCallback.
 */
package com.rennonix.ga.client.group.interest.game;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.base.SearchView;
import com.rennonix.ga.client.widget.summer.ListEmptyView;

import unnamed.GameListItemClickListener;
import unnamed.GameListScrollListener;
import unnamed.GameSearchFragmentListener;
import unnamed.GameSearchResultCallback;
import unnamed.HotGameAdapter;
import unnamed.InterestGroupService;
import unnamed.ManagerProxy;
import unnamed.UiHelper;

public class SearchInterestGroupGameFragment extends BaseFragment {

  public SearchView searchView;
  ListView resultList;
  View headerView;
  TextView headerText;
  public HotGameAdapter adapter;
  public ListEmptyView emptyView;

  public static void search(SearchInterestGroupGameFragment fragment, String keyword) {
    fragment.doSearch(keyword);
  }

  /**
   * Adds the fragment to the activity content, tagged with its simple class name.
   */
  public static void show(FragmentManager fragmentManager) {
    SearchInterestGroupGameFragment fragment = new SearchInterestGroupGameFragment();
    fragmentManager.beginTransaction()
        .add(android.R.id.content, fragment, SearchInterestGroupGameFragment.class.getSimpleName())
        .commit();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_interest_group_search, container, false);
    resultList = (ListView) view.findViewById(R.id.list_view_game);
    searchView = (SearchView) view.findViewById(R.id.v_search_view);
    emptyView = (ListEmptyView) view.findViewById(R.id.v_empty);
    // The header is inflated with no parent and added here, before onViewCreated calls setAdapter;
    // on older Android versions a header must be added before the adapter is set.
    headerView = inflater.inflate(R.layout.list_view_header_title, null);
    headerText = (TextView) headerView.findViewById(R.id.text_view_title);
    // The header title and the search hint are fixed literal strings.
    headerText.setText("搜索结果");
    resultList.addHeaderView(headerView);
    emptyView.hideContent();
    searchView.setHint("输入游戏名");
    searchView.setOnSearchListener(new GameSearchFragmentListener(this));
    resultList.setOnScrollListener(new GameListScrollListener(this));
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    adapter = new HotGameAdapter(getActivity());
    resultList.setAdapter(adapter);
    resultList.setEmptyView(emptyView);
    resultList.setOnItemClickListener(new GameListItemClickListener(this));
  }

  /**
   * A null or empty keyword only hides the empty view's content and sends no request. Any other
   * keyword shows loading, is set on the adapter and is passed to the callback as well.
   */
  private void doSearch(String keyword) {
    if (TextUtils.isEmpty(keyword)) {
      emptyView.hideContent();
    } else {
      emptyView.setShowLoading();
      adapter.setKeyword(keyword);
      ManagerProxy.getManager(InterestGroupService.class).searchInterestGroupGame(keyword,
          new GameSearchResultCallback(this, this, keyword));
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Opens the keyboard on the search field every time the fragment resumes.
    UiHelper.showKeyboardDelayed(getActivity(), searchView.getEditText());
  }
}
