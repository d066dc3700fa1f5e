/*
 * Builds the chat list and the strips above it, and hosts the pull-to-refresh lottery stage.
 * onCreateView binds the views, and onViewCreated registers four event handlers with EventCenter.
 * Each onResume reloads the chats from ChatListApi and recomputes every strip from the managers.
 * The static dispatch methods ignore their arguments and recompute from current state. The
 * FragmentHost methods let RedPacketStagePresenter drive pullView's mode, tags, text, countdown
 * and listeners.
 */
package com.rennonix.ga.client.message;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.base.pulltorefresh.RepeatedPullToRefreshListView;
import com.rennonix.ga.service.av.ITeamVoiceEvent;
import com.rennonix.ga.service.chatinfo.IChatInfoEvent;
import com.rennonix.ga.service.network.INetworkEvent;
import com.rennonix.ga.service.redpacket.IRedPacketEvent;

import unnamed.BulletinClickListener;
import unnamed.BulletinCloseClickListener;
import unnamed.ChatInfoListener2;
import unnamed.ChatItemClickListener2;
import unnamed.ChatItemLongClickListener2;
import unnamed.ChatListApi;
import unnamed.FloatVoiceClickListener;
import unnamed.FragmentHost;
import unnamed.INetworkManager;
import unnamed.LotteryStageApi;
import unnamed.ManagerProxy;
import unnamed.MessageChatListAdapter;
import unnamed.NetworkStateListener;
import unnamed.NetworkType;
import unnamed.PullMode;
import unnamed.PullModeListener;
import unnamed.RedPacketActivityInfo;
import unnamed.RedPacketActivityListener;
import unnamed.RedPacketStagePresenter;
import unnamed.TeamVoiceStatusListener3;
import unnamed.UserSettings;

import java.util.List;

/**
 * The chat list of home tab 0: recent chats with their unread counts and drafts, above them the
 * network hint, the bulletin strip, the voice ball entry and the running red packet activity. The
 * list is the red packet event's stage: pulled down, it draws in the event's lottery stage
 * (RedPacketStagePresenter, to which this fragment is the host).
 */
public class MessageFragment extends BaseFragment implements FragmentHost {
    public Activity hostActivity;
    /**
     * Replaced with a fresh chat list on each onResume.
     */
    public MessageChatListAdapter adapter;
    public View bulletinView;
    private TextView bulletinText;
    private View networkHint;
    private View floatVoiceEntry;
    private TextView activityView;
    private RepeatedPullToRefreshListView pullView;
    /**
     * Built with the field, before any view exists; its host calls touch pullView, so they only
     * work after onCreateView.
     */
    private final RedPacketStagePresenter stagePresenter = new RedPacketStagePresenter(this);

    /**
     * Held in fields so each handler object lives as long as this fragment; EventCenter gets them
     * with this fragment as their source.
     */
    private IChatInfoEvent chatInfoListener = new ChatInfoListener2(this);
    private INetworkEvent.NetworkStateChangeEvent networkListener = new NetworkStateListener(this);
    private IRedPacketEvent redPacketListener = new RedPacketActivityListener(this);
    private ITeamVoiceEvent.TeamVoiceStatusChangeEvent teamVoiceListener = new TeamVoiceStatusListener3(this);

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    /** The tag its helpers log under. */
    public static String getAccountKey(MessageFragment fragment) {
        // Returns the inherited tag field.
        return fragment.tag;
    }

    /**
     * oldType is not used; the hint is recomputed from the network manager's current state.
     */
    public static void dispatchNetworkState(MessageFragment fragment, NetworkType oldType) {
        fragment.refreshNetworkHint();
    }

    /**
     * info is not used; refreshActivity asks LotteryStageApi again.
     */
    public static void dispatchLotteryInfo(MessageFragment fragment, RedPacketActivityInfo info) {
        fragment.refreshActivity();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        networkHint = view.findViewById(R.id.network_hint);
        bulletinView = view.findViewById(R.id.bulletin_layout);
        bulletinText = (TextView) view.findViewById(R.id.bulletin_text);
        bulletinView.setOnClickListener(new BulletinClickListener(this));
        view.findViewById(R.id.bulletin_close).setOnClickListener(new BulletinCloseClickListener(this));
        floatVoiceEntry = view.findViewById(R.id.float_voice_entry);
        floatVoiceEntry.setOnClickListener(new FloatVoiceClickListener(this));
        activityView = (TextView) view.findViewById(R.id.red_packet_activity);

        pullView = (RepeatedPullToRefreshListView) view.findViewById(R.id.fragment_message_list_view);
        ListView listView = pullView.getListView();
        // Shown in place of the list while the adapter holds no chats.
        listView.setEmptyView(view.findViewById(R.id.empty_view));
        adapter = new MessageChatListAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ChatItemClickListener2(this));
        listView.setOnItemLongClickListener(new ChatItemLongClickListener2(this));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventCenter.addHandlerWithSource(this, chatInfoListener);
        EventCenter.addHandlerWithSource(this, networkListener);
        EventCenter.addHandlerWithSource(this, redPacketListener);
        EventCenter.addHandlerWithSource(this, teamVoiceListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The whole list is taken again, so changes made while paused appear on return.
        adapter.setChatList(ManagerProxy.getManager(ChatListApi.class).getChatList());
        adapter.notifyDataSetChanged();
        refreshNetworkHint();
        refreshBulletin();
        refreshActivity();
        // The entry shows only until the user has used float voice once.
        floatVoiceEntry.setVisibility(
                ManagerProxy.getManager(UserSettings.class).getAlreadyUseFloatVoice() ? View.GONE : View.VISIBLE);
    }

    void refreshNetworkHint() {
        // Null before onCreateView, so an early call does nothing.
        if (networkHint == null) {
            return;
        }
        // Only UNAVAILABLE shows the hint; every other network type hides it.
        boolean unavailable = ManagerProxy.getManager(INetworkManager.class).getNetworkState() == NetworkType.UNAVAILABLE;
        networkHint.setVisibility(unavailable ? View.VISIBLE : View.GONE);
    }

    /**
     * The bulletin shows until it is closed; a type of -1 means none or already read.
     */
    void refreshBulletin() {
        UserSettings settings = ManagerProxy.getManager(UserSettings.class);
        String subject = settings.getBulletinEventSubject();
        // Both conditions hide the strip: type -1 with a subject hides it, and so does any type
        // with an empty or null subject.
        if (settings.getBulletinType() == -1 || TextUtils.isEmpty(subject)) {
            bulletinView.setVisibility(View.GONE);
        } else {
            bulletinText.setText(subject);
            bulletinView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The red packet activity's name shows while the activity runs.
     */
    void refreshActivity() {
        if (activityView == null) {
            return;
        }
        RedPacketActivityInfo info = ManagerProxy.getManager(LotteryStageApi.class).getCurrentActivityInfo();
        // Null means no activity is running, so the name strip is hidden.
        if (info == null) {
            activityView.setVisibility(View.GONE);
        } else {
            activityView.setText(info.name);
            activityView.setVisibility(View.VISIBLE);
        }
        // The presenter receives the info even when it is null.
        stagePresenter.showGameAreaData(info);
    }

    @Override
    public void onDestroyView() {
        // stops the stage's countdown
        stagePresenter.showLoading();
        super.onDestroyView();
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void setRefreshing(boolean refresh) {
        // false does nothing, so this method never stops a refresh that is under way.
        if (refresh) {
            pullView.setRefreshing(true);
        }
    }

    @Override
    public void showTags(List<String> tags) {
        pullView.setDisplayList(tags);
    }

    @Override
    public void showMessage(String msg) {
        pullView.setContent(msg);
    }

    @Override
    public void showDialog(PullMode mode) {
        pullView.setMode(mode);
    }

    @Override
    public void showPanel(PullModeListener listener) {
        pullView.setOnRefreshListener(listener);
    }

    @Override
    public void showTimestamp(long time) {
        // the presenter counts the millis left to the draw; the header shows when it is, in seconds
        pullView.setLotteryTime((System.currentTimeMillis() + time) / 1000);
    }

    @Override
    public void showCountBadge(int days, int hours, int minutes, int seconds) {
        pullView.setCountDownTime(days, hours, minutes, seconds);
    }

    @Override
    public void showToastRes(int count) {
        pullView.setCount(count);
    }

    @Override
    public void setActionListener(View.OnClickListener clickListener) {
        pullView.setOnIndicatorListener(clickListener);
    }

    @Override
    public void refreshView() {
        // Resets the pull view's header state through its static helper.
        RepeatedPullToRefreshListView.resetView(pullView);
    }
}
