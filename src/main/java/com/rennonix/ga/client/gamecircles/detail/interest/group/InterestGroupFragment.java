/*
 * Shows a game circle's interest groups in a vertical list, with an adapter that gets this
 * fragment as its host. loadData first fills the list with the service's latest recommended groups
 * and hides the progress view, then starts a full search for the game; loadContent runs only that
 * search. Search results and create-capacity answers come back through callback objects. Those
 * callbacks reach the fragment's views, adapter and index map through the static accessors, and
 * can start a location search or a capacity request. loadData touches the adapter and progress
 * view, so onCreateView must have run before it.
 */
package com.rennonix.ga.client.gamecircles.detail.interest.group;

import com.rennonix.ga.R;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.client.gamecircles.detail.GameCircleDetailTabBaseFragment;
import com.rennonix.ga.client.widget.base.RecyclerViewEmptySupport;
import com.rennonix.ga.client.widget.summer.progress.HandleProgressView;
import com.rennonix.ga.model.group.interest.InterestGroupResult;
import com.rennonix.ga.model.group.interest.Location;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.InterestGroupAdapter;
import unnamed.InterestGroupLoadCallback;
import unnamed.InterestGroupRequestCallback;
import unnamed.InterestGroupService;
import unnamed.ManagerProxy;
import unnamed.MessageView;

public class InterestGroupFragment extends GameCircleDetailTabBaseFragment {

    private InterestGroupAdapter adapter;

    private RecyclerViewEmptySupport recyclerView;
    private MessageView progressView;

    /**
     * Integer-to-integer map kept for the callback classes, which reach it through getIndexMap;
     * nothing in this class reads or writes it.
     */
    private Map<Integer, Integer> indexMap = new HashMap<Integer, Integer>();

    // Accessors used by the adapter and the callback classes.
    public static HandleProgressView getProgressView(InterestGroupFragment fragment) {
        // The field is typed MessageView, but onCreateView stores a HandleProgressView in it, so
        // this cast holds once the view exists and yields null before that.
        return (HandleProgressView) fragment.progressView;
    }

    public static Map<Integer, Integer> getIndexMap(InterestGroupFragment fragment) {
        return fragment.indexMap;
    }

    public static InterestGroupAdapter getAdapter(InterestGroupFragment fragment) {
        return fragment.adapter;
    }

    public static RecyclerViewEmptySupport getRecyclerView(InterestGroupFragment fragment) {
        return fragment.recyclerView;
    }

    public static void requestCreateCapacity(InterestGroupFragment fragment) {
        fragment.requestCreateGroup();
    }

    public static void searchByLocation(InterestGroupFragment fragment, Location location) {
        fragment.searchGroupsAt(location);
    }

    public static InterestGroupFragment newInstance(int circleId, int gameId) {
        InterestGroupFragment fragment = new InterestGroupFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("circle_id", circleId);
        bundle.putInt("game_id", gameId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are expected from newInstance; on a fragment built without them getArguments
        // returns null and readArguments throws.
        readArguments(getArguments());
        addEvents();
    }

    private void readArguments(Bundle bundle) {
        circleId = bundle.getInt("circle_id");
        gameId = bundle.getInt("game_id");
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_game_circle_interest_group, null);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        progressView = ((HandleProgressView) rootView.findViewById(R.id.v_progress));
        recyclerView = (RecyclerViewEmptySupport) rootView.findViewById(R.id.game_circle_interest_group_recycler_view);
        adapter = new InterestGroupAdapter(this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        onPrepareData();

        return rootView;
    }

    private void onPrepareData() {

    }

    @Override
    public View createHeaderView() {
        // Returns the list itself, so this is null until onCreateView has run.
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void loadContent() {
        loadAllGroups();
    }

    @Override
    protected void loadData() {
        loadRecommendedGroups();
    }

    private void loadRecommendedGroups() {
        InterestGroupService interestService = ManagerProxy.getManager(InterestGroupService.class);
        List<InterestGroupResult> recommendedList = interestService.getLatestRecommendedGroupList();
        // The recommended list is read synchronously and shown, and the progress view is hidden,
        // before the full game search is started.
        showGroups(recommendedList);
        progressView.hide();
        loadAllGroups();
    }

    private void loadAllGroups() {
        searchGroupsAt(null);
    }

    private void showGroups(List<InterestGroupResult> groups) {
        adapter.setData(groups);
    }

    private void requestCreateGroup() {
        // Child views are told to refresh before the capacity request goes out; the callback
        // receives this fragment in both constructor slots.
        notifyChildRefresh();
        InterestGroupService interestService = ManagerProxy.getManager(InterestGroupService.class);
        interestService.requestCreateGroupCapacity(new InterestGroupRequestCallback(this, this));
    }

    private void searchGroupsAt(Location location) {
        InterestGroupService interestService = ManagerProxy.getManager(InterestGroupService.class);
        // The same location, null for the unfiltered search, goes to both the service and the load
        // callback, along with the fragment's game id.
        interestService.searchGroupByGameId(gameId, location, new InterestGroupLoadCallback(this, this, location));
    }
}
