/*
 * Searches interest groups by keyword and location and lists the results, opening a group's info
 * page on tap. onCreate hides the title bar and binds the search view, the result list and an
 * empty view that starts with its content hidden. SearchListener handles search requests and
 * LocationReceivedListener, registered in addEvents, handles incoming locations. searchInterest
 * clears old results, shows loading and calls InterestGroupService.searchGroup, which reports back
 * through SearchResultCallback2.
 */
package com.rennonix.ga.client.group.interest;

import com.rennonix.ga.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.BaseActivity;
import com.rennonix.ga.client.widget.base.SearchView;
import com.rennonix.ga.client.widget.summer.ListEmptyView;
import com.rennonix.ga.model.group.interest.InterestGroupContact;
import com.rennonix.ga.model.group.interest.Location;
import com.rennonix.ga.service.group.interest.IBaiduLBSEvent;

import unnamed.SearchListener;
import unnamed.ActionCallback3;
import unnamed.GameItemClickListener3;
import unnamed.GameSearchAdapter;
import unnamed.HideKeyboardOnTouchListener;
import unnamed.InterestGroupService;
import unnamed.LocationReceivedListener;
import unnamed.ManagerProxy;
import unnamed.NavigationUtil;
import unnamed.SearchResultCallback2;

public class InterestGroupSearchActivity extends BaseActivity implements View.OnClickListener {
    
    private ListView resultListView;
    public GameSearchAdapter adapter;
    public SearchView searchView;
    public ListEmptyView emptyView;
    public String keyword;
    
    private IBaiduLBSEvent.LocationReceivedEvent locationListener = new LocationReceivedListener(this);
    private ActionCallback3 searchListener = new SearchListener(this);
    AdapterView.OnItemClickListener itemClickListener = new GameItemClickListener3(this);
    View.OnTouchListener touchListener = new HideKeyboardOnTouchListener(this);
    
    /**
     * Starts the screen from any activity with no extras.
     */
    public static void start(Activity from) {
        Intent intent = new Intent(from, InterestGroupSearchActivity.class);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest_group_search);
        initView();
    }
    
    private void initView() {
        searchView = (SearchView) findViewById(R.id.interest_search_view);
        searchView.setHint(getString(R.string.interest_group_search_hint));
        resultListView = (ListView) findViewById(R.id.interest_group_list_view);
        emptyView = (ListEmptyView) findViewById(R.id.result_empty);
        // The empty view starts with its content hidden and, once set as the list's empty view,
        // shows whenever the adapter has no rows.
        emptyView.hideContent();
        resultListView.setEmptyView(emptyView);
        bundleGamesAdapter();
        initListener();
    }
    
    private void initListener() {
        // The same touch listener covers both the list and the empty view, so a touch on either
        // one reaches HideKeyboardOnTouchListener.
        resultListView.setOnTouchListener(touchListener);
        emptyView.setOnTouchListener(touchListener);
        searchView.setOnSearchListener(searchListener);
    }
    
    private void bundleGamesAdapter() {
        adapter = new GameSearchAdapter(this);
        resultListView.setAdapter(adapter);
        resultListView.setOnItemClickListener(itemClickListener);
    }
    
    @Override
    protected void addEvents() {
        super.addEvents();
        EventCenter.addHandlerWithSource(this, locationListener);
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }
    
    /**
     * Drops earlier results and sets the new keyword on the adapter before the request, so loading
     * shows until SearchResultCallback2 answers.
     */
    public final void searchInterest(Location location, String keyword) {
        adapter.setGames(null);
        adapter.setKeyword(keyword);
        emptyView.setShowLoading();
        ManagerProxy.getManager(InterestGroupService.class).searchGroup(keyword, location,
                new SearchResultCallback2(this, this));
    }
    
    /**
     * A null group is ignored; otherwise the group's account is passed with 0 as the third
     * argument.
     */
    public final void startInterestGroupInfo(InterestGroupContact group) {
        if (group != null) { 
            NavigationUtil.startInterestGroupInfoActivity(this, group.getAccount(), 0);
        }
    }

    @Override
    public void onClick(View view) {
        
    }
}
