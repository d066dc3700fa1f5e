/*
 * Lists interest groups in one of two modes, chosen by the starType extra. In game-search mode it
 * keeps the game id and starts the location manager. A location listener registered through
 * EventCenter is then in place to receive the result. searchInterestGroupByGameId sends a location
 * and the game id to the service, with InterestGroupListCallback handling the reply. In
 * interest-group mode it shows the service's cached search results right away. Item taps go
 * through InterestGroupItemClickListener2, and startInterestGroupInfo opens a group's info screen.
 */
package com.rennonix.ga.client.group.interest;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.BaseActivity;
import com.rennonix.ga.client.widget.summer.ListEmptyView;
import com.rennonix.ga.model.group.interest.InterestGroupContact;
import com.rennonix.ga.model.group.interest.InterestGroupResult;
import com.rennonix.ga.model.group.interest.Location;
import com.rennonix.ga.service.group.interest.IBaiduLBSEvent;

import java.util.List;

import unnamed.ConfirmDialog2;
import unnamed.EmotionType;
import unnamed.GroupContactAdapter2;
import unnamed.InterestGroupItemClickListener2;
import unnamed.InterestGroupListCallback;
import unnamed.InterestGroupLocationListener;
import unnamed.InterestGroupService;
import unnamed.LocationManager;
import unnamed.ManagerProxy;
import unnamed.NavigationUtil;

public class InterestGroupListActivity extends BaseActivity {

    /**
     * Intent extra keys that callers use to fill the extras read in bundleIntentData.
     */
    public static String starTypeExtra = "starType";
    public static String gameIdExtra = "gameId";
    public static String titleExtra = "title";
    /**
     * Compared against the starType extra, which selects the mode.
     */
    public static int TYPE_GAME_SEARCH = 0;
    public static int TYPE_INTEREST_GROUP = 1;

    private ListView listView;
    private int gameId;
    private String title;
    private int starType;

    public GroupContactAdapter2 adapter;
    public ListEmptyView emptyView;

    /**
     * Built at instance creation, before onCreate, with this activity passed in.
     */
    private IBaiduLBSEvent.LocationReceivedEvent locationListener = new InterestGroupLocationListener(this);

    AdapterView.OnItemClickListener itemClickListener = new InterestGroupItemClickListener2(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest_group_list);
        // The location handler is registered before bundleIntentData can start the location
        // manager. initView runs first because interest-group mode writes into adapter and
        // emptyView.
        addEvents();
        initView();
        bundleIntentData();
        initBar();
    }

    private void bundleIntentData() {
        // A missing starType reads as 0, which is TYPE_GAME_SEARCH. Values other than 0 or 1 take
        // neither branch, so the list stays empty.
        starType = getIntent().getExtras().getInt(starTypeExtra);
        title = getIntent().getExtras().getString(titleExtra);
        if (starType == TYPE_GAME_SEARCH) {
            // Defaults to 0 when no game id is supplied.
            gameId = getIntent().getExtras().getInt(gameIdExtra);
            LocationManager.getInstance(this).start();
        } else if (starType == TYPE_INTEREST_GROUP) {
            bundleInterestGroupData();
        }
    }

    private void initBar() {
        ConfirmDialog2 bar = new ConfirmDialog2(this);
        bar.setTitle(title);
        bar.toggleContent(true);
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.data_view);
        emptyView = (ListEmptyView) findViewById(R.id.empty_view);
        // The empty view starts with its content hidden. The ListView shows it while the adapter
        // is empty.
        emptyView.hideContent();
        listView.setEmptyView(emptyView);
        adapter = new GroupContactAdapter2(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    private void bundleInterestGroupData() {
        // Uses the service's cached results; no request is made in this mode.
        List<InterestGroupResult> lists = ManagerProxy.getManager(InterestGroupService.class).getGroupSearchResultCacheList();
        adapter.setResults(lists);
        // The empty tip is set only in interest-group mode.
        emptyView.setEmptyTips(getString(R.string.list_empty_tip), EmotionType.SAD.getValue());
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

    public final void searchInterestGroupByGameId(Location location) {
        // Loading is shown before the request. The callback gets the same location along with both
        // activity references.
        emptyView.setShowLoading();
        InterestGroupService service = ManagerProxy.getManager(InterestGroupService.class);
        service.searchGroupByGameId(gameId, location, new InterestGroupListCallback(this, this, location));
    }

    public final void startInterestGroupInfo(InterestGroupContact contact) {
        // A null contact is ignored and opens nothing.
        if (contact != null) {
            NavigationUtil.startInterestGroupInfoActivity(this, contact.getAccount(), 0);
        }
    }


}
