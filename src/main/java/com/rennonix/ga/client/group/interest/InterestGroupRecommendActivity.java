/*
 * Shows recommended interest groups and their entry points. On create it shows the service's last
 * cached list, then starts the location manager. A location listener registered through
 * EventCenter receives the result. requestRecommendedGroup sends a location to the service, with
 * RecommendDataCallback handling the reply. setRecommendData fills the adapter and shows the
 * refresh button only when there are results. onResume asks again whenever the list is empty. The
 * title bar's create button leads to createInterestGroup, which shows a loading message and asks
 * the service for creation capacity.
 */
package com.rennonix.ga.client.group.interest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.BaseActivity;
import com.rennonix.ga.client.widget.summer.InterestGroupEmptyView;
import com.rennonix.ga.model.group.interest.InterestGroupResult;
import com.rennonix.ga.model.group.interest.Location;
import com.rennonix.ga.service.group.interest.IBaiduLBSEvent;

import java.util.List;

import unnamed.ConfirmDialog2;
import unnamed.CreateGroupResultCallback;
import unnamed.EmptyViewListener;
import unnamed.GroupContactAdapter2;
import unnamed.InterestGroupService;
import unnamed.LocationManager;
import unnamed.ManagerProxy;
import unnamed.RecommendCreateClickListener;
import unnamed.RecommendDataCallback;
import unnamed.RecommendItemClickListener;
import unnamed.RecommendLocationListener;
import unnamed.RecommendRetryCallback;
import unnamed.StatisticReporter;
import unnamed.UiHelper;

public class InterestGroupRecommendActivity extends BaseActivity implements View.OnClickListener {

    private GroupContactAdapter2 adapter;

    private ListView listView;
    private View searchEntry;
    private ImageButton refreshButton;
    private View progressView;

    public InterestGroupEmptyView emptyView;

    private ConfirmDialog2 titleBar;

    /**
     * These handlers are built at instance creation and given this activity before onCreate runs.
     */
    private IBaiduLBSEvent.LocationReceivedEvent locationListener = new RecommendLocationListener(this);
    private EmptyViewListener emptyViewListener = new RecommendRetryCallback(this);
    private AdapterView.OnItemClickListener itemClickListener = new RecommendItemClickListener(this);

    /**
     * Starts the screen with no extras.
     */
    public static void start(Activity activity) {
        Intent it = new Intent(activity, InterestGroupRecommendActivity.class);
        activity.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_interest_group);
        // Events are registered before initData starts the location manager. initView must come
        // before initData, which uses the adapter and empty view.
        addEvents();
        initBar();
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after the first onCreate. If the cached list was empty, location
        // updates are started a second time after initData's.
        if (adapter.isEmpty()) {
            requestRecommendData();
        }
    }

    private void initBar() {
        titleBar = new ConfirmDialog2(this);
        titleBar.setTitle(getString(R.string.interest_group_title));
        titleBar.setConfirmText(getString(R.string.create), new RecommendCreateClickListener(this));
    }


    public final void createInterestGroup() {
        // The loading message is shown before the capacity request. CreateGroupResultCallback
        // receives this activity twice.
        UiHelper.showLoadingMessage(this, getString(R.string.loading));
        ManagerProxy.getManager(InterestGroupService.class).requestCreateGroupCapacity(new CreateGroupResultCallback(this, this));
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

    private void initView() {
        searchEntry = findViewById(R.id.ll_search_entry);
        refreshButton = (ImageButton) findViewById(R.id.ib_refresh_action);
        progressView = findViewById(R.id.rl_refresh_progress_bar);
        // Progress and refresh are hidden until data arrives; setRecommendData shows the refresh
        // button.
        setProgressVisible(false);
        setRefreshBtnVisible(false);
        emptyView = (InterestGroupEmptyView) findViewById(R.id.empty_view);
        listView = (ListView) findViewById(R.id.data_view);
        adapter = new GroupContactAdapter2(this);
        // The empty view shows while the adapter has no items.
        listView.setEmptyView(emptyView);
        listView.setAdapter(adapter);
        initListener();
    }

    private void initListener() {
        searchEntry.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        // onClick has no case for the progress view's id, so a tap on it does nothing.
        progressView.setOnClickListener(this);
        listView.setOnItemClickListener(itemClickListener);
        emptyView.setOnEmptyViewListener(emptyViewListener);
    }

    public final void requestRecommendedGroup(Location location) {
        // Loading is shown before the request goes out.
        emptyView.showLoading();
        InterestGroupService service = ManagerProxy.getManager(InterestGroupService.class);
        service.requestRecommendedGroup(location, new RecommendDataCallback(this, this));
    }

    private void initData() {
        // Cached results appear at once, and a fresh request follows.
        List<InterestGroupResult> lists = ManagerProxy.getManager(InterestGroupService.class).getLatestRecommendedGroupList();
        setRecommendData(lists);
        requestRecommendData();
    }

    public final void requestRecommendData() {
        // This only shows loading and starts location updates. requestRecommendedGroup is what
        // sends a location to the service.
        emptyView.showLoading();
        LocationManager.getInstance(this).start();
    }

    public final void setRecommendData(List<InterestGroupResult> results) {
        adapter.setResults(results);
        // The refresh button is visible only when there are results. Example: an empty result list
        // hides it.
        setRefreshBtnVisible(!adapter.isEmpty());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search_entry:
                InterestGroupSearchActivity.start(this);
                break;
            case R.id.ib_refresh_action:
                // Progress is shown here. setProgressVisible is public, so other classes can hide
                // it again.
                setProgressVisible(true);
                requestRecommendData();
                // The refresh is reported under a fixed event name with an empty value.
                StatisticReporter.reportEvent(this, "refresh_recommend_group", "");
                break;
        }
    }

    private void setRefreshBtnVisible(boolean visible) {
        refreshButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setProgressVisible(boolean visible) {
        progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
