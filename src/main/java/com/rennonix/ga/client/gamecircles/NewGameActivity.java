/*
 * Shows new game circles in a pull-to-refresh list, lets the user join one, and then offers to
 * open it. The cached list from CircleService fills the adapter first, and then a dynamic-data
 * request goes out. The list callback, refresh, item-click and read-point listener objects are
 * each given this activity and reach back through its public fields and methods. On every resume
 * the cache is re-read, and a new request is sent if more than five minutes have passed since the
 * last timed one. Leaving the screen marks the new-game tab as read in DiscoveryService.
 */
package com.rennonix.ga.client.gamecircles;

import android.os.Bundle;
import android.os.SystemClock;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.BaseActivity;
import com.rennonix.ga.client.widget.summer.ListEmptyView;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;
import com.rennonix.ga.model.gamecircle.CircleInfo;
import com.rennonix.ga.service.discovery.notification.IDiscoveryNotificationEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ConfirmDialog2;
import unnamed.CircleService;
import unnamed.DiscoveryService;
import unnamed.GoToCircleClickListener;
import unnamed.ManagerProxy;
import unnamed.NavigationUtil;
import unnamed.NewGameCircleAdapter;
import unnamed.NewGameItemClickListener;
import unnamed.NewGameJoinCallback;
import unnamed.NewGameListCallback;
import unnamed.NewGameReadPointListener;
import unnamed.NewGameRefreshListener;

public class NewGameActivity extends BaseActivity {
    /**
     * This field is static, so every instance shares it and the five-minute window survives the
     * activity being recreated. It starts at 0, so the first check measures against the time since
     * boot.
     */
    private static long lastUpdateTime;
    public PullToRefreshListView listView;
    public Set<Integer> joinedCircleIds = new HashSet<>();
    public NewGameCircleAdapter newGameAdapter;
    ConfirmDialog2 titleBar;
    /**
     * Registered in addEvents with this activity as its event source.
     */
    IDiscoveryNotificationEvent discoveryListener = new NewGameReadPointListener(this);
    AdapterView.OnItemClickListener itemClickListener = new NewGameItemClickListener(this);
    /**
     * Holds the go-to-circle dialog last shown, so a new alert can dismiss the previous one; it is
     * null until the first alert.
     */
    public AlertDialogFragment goToCircleDialog = null;
    public ListEmptyView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_game);
        this.titleBar = new ConfirmDialog2(this, true);
        this.titleBar.setText(R.string.fl_game_new_game_title);
        this.titleBar.setExtraButton("", null);
        // initView must run before initData, because initData uses newGameAdapter and emptyView,
        // which are created there.
        initView();
        initData();
    }

    @Override
    protected void addEvents() {
        super.addEvents();
        // Registers discoveryListener keyed to this activity as its source;
        // willRemoveEventSourceOnPause answers true for this activity.
        EventCenter.addHandlerWithSource(this, this.discoveryListener);
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    private void initView() {
        this.listView = (PullToRefreshListView) findViewById(R.id.ptr_listview);
        this.listView.setLoadingDrawable(null);
        this.emptyView = (ListEmptyView) findViewById(android.R.id.empty);
        this.newGameAdapter = new NewGameCircleAdapter(this);
        this.listView.setAdapter(this.newGameAdapter);
        this.listView.setEmptyView(this.emptyView);
        this.listView.setOnItemClickListener(this.itemClickListener);
        this.listView.setOnRefreshListener(new NewGameRefreshListener(this));
    }

    private void initData() {
        List<CircleInfo> data = ManagerProxy.getManager(CircleService.class).getNewGameCircleList();
        this.newGameAdapter.setCircles(data);
        // isReload is true when the cache already held circles: three cached circles give
        // requestNewGameCircleList(true), and an empty cache gives false.
        requestNewGameCircleList(!data.isEmpty());
    }

    public final void requestNewGameCircleList(boolean isReload) {
        // The empty view is set to loading before each request.
        this.emptyView.setShowLoading();
        // NewGameListCallback, built with this activity and isReload, handles the outcome.
        ManagerProxy.getManager(CircleService.class).requestNewGameCircleDynamicDataList(new NewGameListCallback(this, this, isReload));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the cached list each time the activity comes back to the foreground.
        refreshView();
        // On the first resume after onCreate, this can send a second request on top of the one
        // from initData when more than five minutes have passed since lastUpdateTime.
        tryUpdateNewGameCircleList();
    }

    @Override
    protected void onPause() {
        // Marks the tab read before the base class pauses.
        ManagerProxy.getManager(DiscoveryService.class).markTabNewGameRead();
        super.onPause();
    }

    // Re-requests the list at most once every five minutes.
    public void tryUpdateNewGameCircleList() {
        long time = SystemClock.elapsedRealtime();
        // Example: with elapsedRealtime at 400000 ms and lastUpdateTime at 50000, the gap of
        // 350000 exceeds 300000, so a request goes out and lastUpdateTime becomes 400000. A check
        // at 600000 then gives 200000 and is skipped.
        if (time - lastUpdateTime > 300000) {
            requestNewGameCircleList(true);
            // The time is stamped once the request is sent, whatever its later outcome.
            lastUpdateTime = time;
        }
    }

    public final void requestJoinNewGameCircle(int circleId) {
        List<Integer> circleIds = new ArrayList<>();
        // joinCircle takes a list, so the single id is wrapped in a one-element list.
        circleIds.add(Integer.valueOf(circleId));
        // circleId is also handed to NewGameJoinCallback so the result can be tied to this circle.
        ManagerProxy.getManager(CircleService.class).joinCircle(circleIds, new NewGameJoinCallback(this, this, circleId));
    }

    public final void alertGoToCircleDialog(int circleId) {
        String title = getString(R.string.alert_dialog_title);
        String message = getString(R.string.alert_dialog_message);
        // Whatever the local names say, the cancel-text string ends up on the negative button and
        // the ok-text string on the positive one.
        String positiveButton = getString(R.string.alert_dialog_cancel_button_text);
        String negativeButton = getString(R.string.alert_dialog_ok_button_text);
        if (this.goToCircleDialog != null) {
            // Dismissing first keeps at most one dialog held in goToCircleDialog on screen.
            this.goToCircleDialog.dismiss();
        }
        this.goToCircleDialog = AlertDialogFragment.createWithFlags(title, message, true, true);
        this.goToCircleDialog.setNegativeOverride(positiveButton);
        this.goToCircleDialog.setPositiveOverride(negativeButton);
        // Touching outside the dialog does not close it.
        this.goToCircleDialog.setCancelableOnTouchOutside(false);
        // Only the positive (ok-text) button gets a listener, and GoToCircleClickListener carries
        // circleId.
        this.goToCircleDialog.setPositiveClickListener(new GoToCircleClickListener(this, circleId));
        // Shown with an empty fragment tag.
        this.goToCircleDialog.show(getSupportFragmentManager(), "");
    }

    public final void goToCircle(int circleId) {
        NavigationUtil.startGameCircleDetailActivityDefault(this, circleId, 1);
    }

    public final void refreshView() {
        List<CircleInfo> circleInfoList = ManagerProxy.getManager(CircleService.class).getNewGameCircleList();
        this.newGameAdapter.setCircles(circleInfoList);
    }
}
