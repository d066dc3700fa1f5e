/*
 * Shows one list of the user's game downloads, merged from three lists the download manager keeps:
 * in progress, finished and with updates. The list is rebuilt on every resume. Each non-empty
 * group adds a heading keyed by the position of its first row, and the adapter gets both rows and
 * headings. A download event listener holding this fragment is registered with the fragment as its
 * source. When there are no rows, an empty view is shown, and its button opens the top games
 * screen.
 */
package com.rennonix.ga.client.user.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.model.game.GameDownloadInfo;
import com.rennonix.ga.service.game.IGameEvent.IGameDownloadEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DownloadListAdapter;
import unnamed.GameDownloadEventListener2;
import unnamed.GameDownloadManager3;
import unnamed.GameDownloadManager;
import unnamed.ManagerProxy;
import unnamed.NavigationUtil;

public class DownloadFragment extends BaseFragment
        implements View.OnClickListener{

    private View rootView;
    private PullToRefreshListView listView;

    private DownloadListAdapter adapter;
    /**
     * Built with a reference to this fragment and registered as an event handler in addEvents.
     */
    private IGameDownloadEvent downloadEvent = new GameDownloadEventListener2(this);

    /**
     * Static accessors that give code outside the fragment access to its private adapter, list
     * view and tag, and to a reload.
     */
    public static DownloadListAdapter getAdapter(DownloadFragment fragment) {
        return fragment.adapter;
    }

    public static String getTitle(DownloadFragment fragment) {
        return fragment.tag;
    }

    public static void reloadList(DownloadFragment fragment) {
        fragment.loadDownloadList();
    }

    public static String getSubtitle(DownloadFragment fragment) {
        return fragment.tag;
    }

    public static PullToRefreshListView getListView(DownloadFragment fragment) {
        return fragment.listView;
    }

    public static DownloadFragment newInstance() {
        return new DownloadFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.download_layout, null);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.list_view);
        // Pull to refresh is turned off, so the list is only reloaded from onResume or through
        // reloadList.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        View emptyView = rootView.findViewById(R.id.download_empty_view);
        emptyView.findViewById(R.id.to_top_game).setOnClickListener(this);
        // The list view shows this view in place of the rows whenever the adapter has none.
        listView.setEmptyView(emptyView);

        adapter = new DownloadListAdapter(this);
        listView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on each resume picks up downloads that started, finished or gained updates
        // while the fragment was in the background.
        loadDownloadList();
    }

    /**
     * Headings are keyed by index into merged. For example, 2 downloading and 3 downloaded items
     * with no updates give headings at keys 0 and 2 and no update heading. Each heading's text
     * includes its group's size.
     */
    private void loadDownloadList() {
        Map<Integer, String> titles = new HashMap<>();
        List<GameDownloadInfo> downloadingList = ManagerProxy.getManager(GameDownloadManager3.class).getGameDownloadingList();
        List<GameDownloadInfo> downloadedList = ManagerProxy.getManager(GameDownloadManager3.class).getGameDownloadedList();
        List<GameDownloadInfo> updateList = ManagerProxy.getManager(GameDownloadManager3.class).getGameUpdateList();

        List<GameDownloadInfo> merged = new ArrayList<>();
        // An empty group adds neither a heading nor rows, so no heading ever points at a missing
        // row.
        if (!ListUtils.isEmpty(downloadingList)) {
            titles.put(merged.size(), getString(R.string.download_manager_list_downloading, downloadingList.size()));
            merged.addAll(downloadingList);
        }
        if (!ListUtils.isEmpty(downloadedList)) {
            titles.put(merged.size(), getString(R.string.download_manager_list_downloaded, downloadedList.size()));
            merged.addAll(downloadedList);
        }
        if (!ListUtils.isEmpty(updateList)) {
            titles.put(merged.size(), getString(R.string.download_manager_list_update, updateList.size()));
            merged.addAll(updateList);
        }

        adapter.updateData(merged, titles);
    }

    @Override
    protected void addEvents() {
        super.addEvents();
        // This fragment is the event source, and willRemoveEventSourceOnPause below returns true
        // for it.
        EventCenter.addHandlerWithSource(this, downloadEvent);
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.to_top_game:
                NavigationUtil.startTopGameActivity(getActivity());
                break;
        }
    }
}
