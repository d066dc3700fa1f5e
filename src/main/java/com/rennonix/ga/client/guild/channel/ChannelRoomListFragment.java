/*
 * Fragment that lists channel rooms. On each resume it shows the cached list from ChannelService
 * at once and then requests a fresh list. That request's callback and the channel event listener
 * reach bindChannelList through the static entry points. The action bar gets a create button only
 * when the current account has channel permission. The event handler is registered with
 * EventCenter in addEvents, with this fragment as its source.
 */
package com.rennonix.ga.client.guild.channel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.summer.ListEmptyView;
import com.rennonix.ga.plugin.channel.ChannelInfo;
import com.rennonix.ga.service.channel.IChannelEvent;

import java.util.List;

import unnamed.AccountService;
import unnamed.ChannelEventListener5;
import unnamed.ChannelHelpClickListener;
import unnamed.ChannelItemClickListener2;
import unnamed.ChannelListAdapter3;
import unnamed.ChannelListCallback2;
import unnamed.ChannelService;
import unnamed.ConfirmDialog2;
import unnamed.ManagerProxy;

public class ChannelRoomListFragment extends BaseFragment {

    ListView channelList;

    /**
     * Created lazily on the first bind and reused for later lists.
     */
    public ChannelListAdapter3 channelAdapter;
    ConfirmDialog2 actionBar;
    public ListEmptyView emptyView;
    /**
     * Read once in onCreate and used for the permission check on every resume.
     */
    String myAccount;

    /**
     * These static wrappers let the helper callback and listener classes reach the private request
     * and bind methods.
     */
    public static void refreshList(ChannelRoomListFragment fragment) {
        fragment.requestChannelList2();
    }

    public static void updateChannelList(ChannelRoomListFragment fragment, List channelInfoList) {
        fragment.bindChannelList(channelInfoList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_channel_list, container, false);
        emptyView = (ListEmptyView) view.findViewById(android.R.id.empty);
        channelList = (ListView) view.findViewById(R.id.lv_channel_room_list);
        // The empty view shows whenever the adapter has no rows, including before the first bind.
        channelList.setEmptyView(this.emptyView);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built here because onResume, which runs later, configures its buttons.
        this.actionBar = new ConfirmDialog2(getActivity());
        this.actionBar.setTitle("开黑房间");
    }

    /**
     * Reuses one adapter. setAdapter and the item click listener are applied on every call, so a
     * re-created ListView picks them up on the next bind.
     */
    private void bindChannelList(List<ChannelInfo> channelInfoList) {
        ChannelListAdapter3 adapter = this.channelAdapter;
        if (adapter == null) {
            adapter = new ChannelListAdapter3(this.getActivity());
            this.channelAdapter = adapter;
        }
        this.channelList.setAdapter(adapter);
        adapter.updateChannels(channelInfoList);
        this.channelList.setOnItemClickListener(new ChannelItemClickListener2(this));
    }

    private void requestChannelList2() {
        // The request is asynchronous, and its result goes to ChannelListCallback2, which holds
        // this fragment.
        ManagerProxy.getManager(ChannelService.class).requestChannelList(2, new ChannelListCallback2(this, this));
    }

    /**
     * The field initialiser runs at construction, so the listener already exists when addEvents
     * registers it.
     */
    private IChannelEvent channelEvents = new ChannelEventListener5(this);

    @Override
    public void onResume() {
        super.onResume();
        ChannelService channelService = ManagerProxy.getManager(ChannelService.class);
        // Permission is checked again on every resume, so a change shows up when the user comes
        // back.
        if (channelService.hasChannelPermission(this.myAccount)) {
            this.actionBar.initDefaultButtons();
            this.actionBar.addTextButton("创建", new ChannelHelpClickListener(this));
        } else {
            this.actionBar.hideConfirmButton();
        }
        // The cached list is shown first and a fresh request follows, so the screen is not blank
        // while waiting.
        List channelList = channelService.getAllChannelList();
        this.bindChannelList(channelList);
        requestChannelList2();
    }

    @Override
    protected void addEvents() {
        super.addEvents();
        EventCenter.addHandlerWithSource(this, this.channelEvents);
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }
}
