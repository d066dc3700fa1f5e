/*
 * Shows the user's own channel list as the search landing page and offers a search bar for room
 * numbers. The list is first filled from ChannelListService's cached list. Each resume then either
 * re-requests the admin channel list, when the cache is empty or looks unset, or refreshes info
 * for the channel ids already in the adapter. Callbacks reach the private request methods through
 * the two static helpers. Search input goes to ChannelSearchHomeCallback.
 */
package com.rennonix.ga.client.user.channel.search;

import com.rennonix.ga.R;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.plugin.channel.ChannelInfo;

import java.util.List;

import unnamed.ChannelSearchHomeCallback;
import unnamed.ChannelSearchHomeResultCallback;
import unnamed.ChannelSearchHomeUpdateCallback;
import unnamed.ManagerProxy;
import com.rennonix.ga.client.widget.summer.progress.HandleProgressView;
import unnamed.RecentChannelAdapter;
import unnamed.SearchBar;
import unnamed.ChannelListService;

public class UserChannelSearchHomeFragment extends BaseFragment {
    RecyclerView channelList;
    public SearchBar searchBar;
    public RecentChannelAdapter adapter;
    public HandleProgressView loadingView;

    /**
     * Static bridges that let the callback classes trigger the private requests on a given
     * fragment.
     */
    public static void refreshAdminChannels(UserChannelSearchHomeFragment fragment) {
        fragment.requestAdminChannels();
    }

    public static void refreshChannelInfo(UserChannelSearchHomeFragment fragment) {
        fragment.requestChannelInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_channel_search_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.searchBar = (SearchBar) view.findViewById(R.id.v_search_view);
        this.channelList = (RecyclerView) view.findViewById(R.id.recycler_view);
        this.channelList.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.loadingView = (HandleProgressView) view.findViewById(R.id.v_progress);
        this.adapter = new RecentChannelAdapter(getActivity());
        this.channelList.setAdapter(this.adapter);
        // The cached list is shown at once, before any network refresh, so the screen is not blank
        // while requests run.
        this.adapter.setChannels(ManagerProxy.getManager(ChannelListService.class).getMyChannelList());
        this.searchBar.setHint("输入房间号搜索");
        this.searchBar.setOnSearchListener(new ChannelSearchHomeCallback(this));
    }

    private void requestAdminChannels() {
        // The loading view is hidden only when there is nothing cached. With a non-empty cache it
        // keeps its current state while the list is re-requested.
        if (ListUtils.isEmpty(ManagerProxy.getManager(ChannelListService.class).getMyChannelList())) {
            this.loadingView.hide();
        }
        ManagerProxy.getManager(ChannelListService.class).requestMyAdminChannelListWithFrequency(new ChannelSearchHomeResultCallback(this, this));
    }

    @Override
    public void onResume() {
        super.onResume();
        List<ChannelInfo> channels = ManagerProxy.getManager(ChannelListService.class).getMyChannelList();
        if (ListUtils.isEmpty(channels)) {
            requestAdminChannels();
        } else if (channels.get(0).channelId == 0) {
            requestAdminChannels();
        } else {
            // The cached list is set again before requestChannelInfo reads the ids from the
            // adapter, so the info request always covers exactly the channels currently shown.
            this.adapter.setChannels(channels);
            requestChannelInfo();
        }
    }

    private void requestChannelInfo() {
        // The ids come from the adapter, not from the service, so they match what is on screen.
        ManagerProxy.getManager(ChannelListService.class).requestUserChannelInfoWithFrequency(this.adapter.getChannelIds(), new ChannelSearchHomeUpdateCallback(this, this));
    }
}
