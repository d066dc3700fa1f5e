/*
 * Guild overview card that lists the guild's home-page channel rooms and the total channel count,
 * with loading, error and empty states. Cached lists from ChannelService are shown when the view
 * is created and again on each resume. A refresh request follows the resume only while the user is
 * in a guild. Rows are rebuilt by showChannels into a plain container, one inflated item per
 * channel, each with its own join listener. The static wrappers at the end let the listener and
 * callback objects built with this fragment call its private methods.
 */
package com.rennonix.ga.client.guild.overview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.plugin.channel.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelRoomDialogs;
import unnamed.OverviewToggleClickListener;
import unnamed.RoomOverviewContextClick;
import unnamed.RoomOverviewActivityClick;
import unnamed.ChannelJoinClickListener2;
import unnamed.ChannelEventListener6;
import unnamed.ChannelListResultCallback;
import unnamed.ChannelListRefreshCallback2;
import unnamed.ManagerProxy;
import unnamed.ChannelService;
import unnamed.GuildService;
import unnamed.AccountService;

public class ChannelRoomOverviewFragment extends BaseFragment {
    /**
     * The guild id goes into the fragment arguments under a fixed key instead of a field.
     */
    public static ChannelRoomOverviewFragment newInstance(long guildId) {
        ChannelRoomOverviewFragment fragment = new ChannelRoomOverviewFragment();
        Bundle args = new Bundle();
        args.putLong("com.rennonix.ga.extra.guildID", guildId);
        fragment.setArguments(args);
        return fragment;
    }

    ImageView loadingIcon;
    View emptyView;
    View loadingView;
    View errorView;
    View refreshButton;

    View createChannelButton;

    TextView channelCountView;
    ViewGroup channelContainer;
    View moreChannelsButton;

    /**
     * Holds the last non-null list passed to showChannels; the loading and error states only
     * appear while it is empty, so a refresh over rows already shown keeps them visible.
     */
    List<ChannelInfo> channels = new ArrayList<ChannelInfo>();
    String myAccount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here; onResume uses it to decide whether the create button is shown.
        myAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.channel_room_overview, container, false);

        errorView = root.findViewById(R.id.loading_result_fail);
        refreshButton = root.findViewById(R.id.loading_result_reload);

        loadingView = root.findViewById(R.id.loading_view);
        loadingIcon = (ImageView) root.findViewById(R.id.list_loadmore_loading_imageview);
        createChannelButton = root.findViewById(R.id.create_channel_button);

        channelContainer = (ViewGroup) root.findViewById(R.id.channel_list);
        channelCountView = (TextView) root.findViewById(R.id.channel_count);

        emptyView = root.findViewById(R.id.empty_view);

        refreshButton.setOnClickListener(new OverviewToggleClickListener(this));
        createChannelButton.setOnClickListener(new RoomOverviewContextClick(this));

        moreChannelsButton = root.findViewById(R.id.guild_more_channels_button);
        // Stays hidden until showChannels finds more than three channels in the guild.
        moreChannelsButton.setVisibility(View.GONE);
        moreChannelsButton.setOnClickListener(new RoomOverviewActivityClick(this));

        // The header reads as zero channels until the first showChannels call sets the real count.
        channelCountView.setText(getString(R.string.channel_room_list_header_title, 0));

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows cached data at once, before any request; the count here comes from the size of the
        // full channel list.
        showChannels(ManagerProxy.getManager(ChannelService.class).getGuildHomePageChannelList(),
                ManagerProxy.getManager(ChannelService.class).getAllChannelList().size(), false);
    }

    @Override
    protected void addEvents() {
        super.addEvents();
        EventCenter.addHandlerWithSource(this, new ChannelEventListener6(this));
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    private void updateLoadingState(boolean loading) {
        // 仅在当前列表数据为空时显示加载状态
        if (loading && ListUtils.isEmpty(channels)) {
            updateErrorState(false);
            emptyView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);

            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
            loadingIcon.startAnimation(animation);
        } else {
            loadingView.setVisibility(View.GONE);
            loadingIcon.clearAnimation();
        }
    }

    private void updateErrorState(boolean error) {
        // 仅在当前列表数据为空时显示出错状态
        if (error && ListUtils.isEmpty(channels)) {
            emptyView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        } else {
            errorView.setVisibility(View.GONE);
        }
    }

    private void setCreateButtonVisible(boolean isOwner) {
        if (isOwner) {
            createChannelButton.setVisibility(View.VISIBLE);
        } else {
            createChannelButton.setVisibility(View.GONE);
        }
    }

    private void showChannels(List<ChannelInfo> resultList, int guildChannelCount, boolean isFail) {
        // A null list only shows the empty view and hides the container; channels, the header
        // count and the loading and error views keep their previous state.
        if (resultList != null) {
            channels = resultList;
            channelCountView.setText(getString(R.string.channel_room_list_header_title, guildChannelCount));

            // An empty list replaces channels, so later loading or error states can appear again.
            if (resultList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                channelContainer.setVisibility(View.GONE);
            } else {
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                channelContainer.setVisibility(View.VISIBLE);

                // Clears earlier rows, since showChannels runs on view creation, on each resume
                // and from callbacks, and would otherwise stack duplicates.
                if (channelContainer.getChildCount() > 0) {
                    channelContainer.removeAllViews();
                }

                for (int i = 0; i < resultList.size(); i++) {
                    final ChannelInfo channel = resultList.get(i);

                    View item = getActivity().getLayoutInflater().inflate(R.layout.guild_overview_channel_item, null);

                    TextView nameView = (TextView) item.findViewById(R.id.name);
                    nameView.setText(channel.getChannelName());

                    TextView onlineView = (TextView) item.findViewById(R.id.count);
                    View lockView = item.findViewById(R.id.channel_room_lock_image);
                    // The lock icon shows only for channels with a password.
                    lockView.setVisibility( channel.hasPassword ? View.VISIBLE:View.GONE);
                    ChannelRoomDialogs.setOnlineCountColor(getActivity(), onlineView, channel.getMemberCount());
                    // Concatenation turns the count into a String; passing the int alone would
                    // pick the TextView overload that treats it as a resource id.
                    onlineView.setText("" + channel.getMemberCount());

                    item.setOnClickListener(new ChannelJoinClickListener2(this, channel));
                    channelContainer.addView(item);
                }

                // Compares the guild's total count, not the rows shown: a total of 5 shows the
                // button, a total of 3 hides it.
                if (guildChannelCount > 3) {
                    moreChannelsButton.setVisibility(View.VISIBLE);
                } else {
                    moreChannelsButton.setVisibility(View.GONE);
                }
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
            channelContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 异步请求通讯团队房间列表
     * <br> 公会通讯团队仅需要使用最近的拉取结果，根据请求最小时间间隔，本次请求可能会返回上一次已加载并缓存的数据结果。
     *
     * @param isRefresh 为 true 时按请求最小时间间隔拉取；为 false 时显示加载状态并直接请求
     */
    private void requestChannels(boolean isRefresh) {
        // The two paths hand results to different callback classes; only the direct request shows
        // the loading state first.
        if (isRefresh) {
            ManagerProxy.getManager(ChannelService.class).requestChannelListWithFrequency(1, new ChannelListResultCallback(this, this));
        } else {
            updateLoadingState(true);
            ManagerProxy.getManager(ChannelService.class).requestChannelList(1, new ChannelListRefreshCallback2(this, this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Create button visibility is recomputed on every resume from the channel permission of
        // the current account.
        setCreateButtonVisible(ManagerProxy.getManager(ChannelService.class).hasChannelPermission(myAccount));
        int allChannelCount = ManagerProxy.getManager(ChannelService.class).getAllChannelCount();
        showChannels(ManagerProxy.getManager(ChannelService.class).getGuildHomePageChannelList(), allChannelCount, false);
        // Outside a guild only the cached list is shown and no request is made.
        if (ManagerProxy.getManager(GuildService.class).isInGuild()) {
            requestChannels(true);
        }
    }

    /**
     * Each static wrapper only forwards to the private method of the same name on the given
     * fragment.
     */
    public static void updateLoadingState(ChannelRoomOverviewFragment fragment, boolean loading) {
        fragment.updateLoadingState(loading);
    }

    public static void updateErrorState(ChannelRoomOverviewFragment fragment, boolean error) {
        fragment.updateErrorState(error);
    }

    public static void setCreateButtonVisible(ChannelRoomOverviewFragment fragment, boolean isOwner) {
        fragment.setCreateButtonVisible(isOwner);
    }

    public static void showChannels(ChannelRoomOverviewFragment fragment, List<ChannelInfo> resultList, int guildChannelCount, boolean isFail) {
        fragment.showChannels(resultList, guildChannelCount, isFail);
    }

    public static void requestChannels(ChannelRoomOverviewFragment fragment, boolean isRefresh) {
        fragment.requestChannels(isRefresh);
    }
}
