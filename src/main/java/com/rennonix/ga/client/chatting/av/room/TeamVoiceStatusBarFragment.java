/*
 * Shows a bottom bar while the user is in a team voice room or a channel. refreshStatusBar checks
 * the services and picks one of three cases. In a room, it shows the bar and posts refreshTask,
 * which rotates text, on messageHandler. In a channel, it posts the channel or app label and
 * schedules a hide task. Otherwise it hides the bar. All title changes pass through messageHandler
 * as MSG_UPDATE_TEXT messages aimed at the TextSwitcher. Rotation stops in onPause and restarts
 * from onResume. A tap runs refreshSessionState, which opens the room or channel screen.
 */
package com.rennonix.ga.client.chatting.av.room;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.common.app.BaseActivity;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.common.app.BaseTitleActivity;
import com.rennonix.ga.plugin.channel.ChannelInfo;
import com.rennonix.ga.service.av.ITeamVoiceEvent;
import com.rennonix.ga.service.channel.IChannelEvent;

import unnamed.NoticeQueue;
import unnamed.NoticeQueueCallback;
import unnamed.TeamVoiceChannelListener;
import unnamed.TeamVoiceStatusBarHideTask;
import unnamed.TeamVoiceStatusBarClickListener;
import unnamed.TeamVoiceStatusBarCallback;
import unnamed.TeamVoiceStatusBarTextRotator;
import unnamed.TeamVoiceStatusBarKickListener;
import unnamed.TeamVoiceStatusBarDismissListener;
import unnamed.TeamVoiceStatusBarEvents;
import unnamed.TeamVoiceStatusBarStatusEvents;
import unnamed.TeamVoiceStatusBarSdkEvents;
import unnamed.StatusBarClickCallback;
import unnamed.TextSwitcherHandler;
import unnamed.NavigationUtil;
import unnamed.TeamVoiceMember;
import unnamed.ManagerProxy;
import unnamed.TeamVoiceService;
import unnamed.ChannelService;
import unnamed.StatisticReporter;
import unnamed.ChannelService2;

/**
 * 底部提示条
 * 显示当前语音房间的成员数，显示频道的名称
 */
public class TeamVoiceStatusBarFragment extends BaseFragment implements ViewSwitcher.ViewFactory {

    /**
     * The message code used for every title update; getMsgUpdateText exposes it to other code.
     */
    private static int MSG_UPDATE_TEXT = 1;
    public static final String TAG = TeamVoiceStatusBarFragment.class.getSimpleName();

    // for listener
    private View.OnClickListener clickListener = new TeamVoiceStatusBarClickListener(this);
    private NoticeQueueCallback roomListener = new TeamVoiceStatusBarCallback(this);

    // for views
    private TextSwitcher titleSwitcher;
    private LinearLayout statusBarLayout;
    private View rootView;

    private Activity hostActivity;

    // for model data
    public NoticeQueue voiceRoomController;
    public StatusBarClickCallback callback;
    /**
     * Created in initViews around titleSwitcher; postText, updateTeamVoiceText and refreshTask all
     * go through it, so it must exist before any refresh.
     */
    public TextSwitcherHandler messageHandler;

    /**
     * Cached by updateMemberCount and read by buildMemberText.
     */
    private int memberCount;

    /**
     * The three strings are loaded in onCreateView. updateTeamVoiceText may swap channelText for
     * the advanced-channel string.
     */
    public String teamVoiceText;
    private String channelText;
    private String appText;

    public boolean isActive;

    // for listening
    ITeamVoiceEvent teamVoiceEventHandler = new TeamVoiceStatusBarEvents(this);
    ITeamVoiceEvent.TeamVoiceStatusChangeEvent statusChangeHandler = new TeamVoiceStatusBarStatusEvents(this);
    IChannelEvent.VoiceRoomSDKEvent sdkEventHandler = new TeamVoiceStatusBarSdkEvents(this);

    public static TeamVoiceStatusBarFragment newInstance() {
        Log.d("TeamVoiceStatusBarFragment", "TeamVoiceStatusBarFragment newInstance");
        return new TeamVoiceStatusBarFragment();
    }

    /**
     * Posted by startRefreshing and removed by stopRefreshing and hideStatusBar.
     */
    public Runnable refreshTask = new TeamVoiceStatusBarTextRotator(this);

    public static int getMsgUpdateText() {
        return MSG_UPDATE_TEXT;
    }

    public void setCallback(StatusBarClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for loading animations, building switcher TextViews and starting navigation.
        this.hostActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.banner_team_voice_status_bar, null);
        statusBarLayout = (LinearLayout) rootView.findViewById(R.id.layout_status_bar);
        titleSwitcher = (TextSwitcher) rootView.findViewById(R.id.layout_room_text_panel);

        // Needs titleSwitcher to be found first.
        initViews();

        voiceRoomController = new NoticeQueue();
        voiceRoomController.setListener(roomListener);

        // Stays hidden until refreshStatusBar finds a room; a tap on the bar goes to
        // clickListener.
        rootView.setVisibility(View.GONE);
        rootView.setOnClickListener(clickListener);
        teamVoiceText = getString(R.string.format_text_status_bar_room);
        channelText = getString(R.string.format_text_status_bar_channel);
        appText = getString(R.string.text_app_voice);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bar state is rebuilt on every resume, because onPause stopped the rotation.
        refreshStatusBarNow();

        if (getActivity() instanceof BaseTitleActivity) {
            ((BaseTitleActivity) getActivity()).getTopBar().updateBar();
        } else if (getActivity() instanceof BaseActivity) {
            // A white status bar gets the opaque background; any other colour gets the translucent
            // one.
            if (((BaseActivity) getActivity()).getCurrentStatusBarColorRes() == R.color.white) {
                setBackgroundRes(R.color.chat_undertake_status_bar_bg);
            } else {
                setBackgroundRes(R.color.chat_undertake_status_bar_bg_trans);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopRefreshing();
    }

    public void setBackgroundRes(int resId) {
        if ((getActivity() instanceof BaseActivity || getActivity() instanceof BaseTitleActivity) && statusBarLayout != null) {
            statusBarLayout.setBackgroundResource(resId);
        }
    }

    public void refreshStatusBarNow() {
        refreshStatusBar(0);
    }

    /**
     * delayTime is used only in the channel case, as the delay before the hide task runs. Being in
     * a room takes precedence over being in a channel. new Handler() binds to the calling thread's
     * Looper, so call this on a looper thread.
     */
    public void refreshStatusBar(int delayTime) {
        if (isInRoom2()) {
            startRefreshing();
            showBar();
        } else if (isInChannel2()) {
            updateTeamVoiceText();
            new Handler().postDelayed(new TeamVoiceStatusBarHideTask(this), delayTime);
        } else {
            hideStatusBar();
        }
    }

    /**
     * The app label wins when appId > 0. Otherwise channel type 1 gives the normal channel string
     * and type 3 the advanced one, and any other type keeps the last text. For example, appId 0
     * with channel 5 of type 3 posts the advanced-channel string.
     */
    private void updateTeamVoiceText() {
        int appId = ManagerProxy.getManager(ChannelService.class).getCurrentAppId();
        int channelId = ManagerProxy.getManager(ChannelService.class).getCurrentChannelId();
        if (channelId > 0) {
            ChannelInfo info = ManagerProxy.getManager(ChannelService.class).getChannelInfo(channelId);
            if (info.channelType == 1) {
                channelText = getString(R.string.format_text_status_bar_channel);
            } else if (info.channelType == 3) {
                channelText = getString(R.string.format_text_status_bar_advanced_channel);
            }
        }
        String text = appId > 0 ? appText : channelText;
        Message message = messageHandler.obtainMessage(MSG_UPDATE_TEXT, text);
        messageHandler.sendMessage(message);
    }

    /**
     * Handles taps on the bar: a room opens the chatting screen for the session's account, a
     * channel opens channel chat, and otherwise the bar hides.
     */
    public void refreshSessionState() {
        if (isInRoom2()) {
            toTeamVoiceRoom();
        } else if (isInChannel2()) {
            joinChannel();
        } else {
            hideStatusBar();
            Log.i(TAG, "not in room and channel hide statusBar");
        }
    }

    private void joinChannel() {
        int channelId = ManagerProxy.getManager(ChannelService2.class).getCurrentChannelId();
        NavigationUtil.startChannelChattingActivity(hostActivity, channelId);
        // Reports the channel id as a string with the shortcut event.
        StatisticReporter.reportEvent(null, "shortcut_join_channel", "" + channelId);
    }

    private void toTeamVoiceRoom() {
        TeamVoiceMember session = ManagerProxy.getManager(TeamVoiceService.class).getMyCurrentSession();

        if (session != null) {
            NavigationUtil.startChattingActivity(hostActivity, session.getTargetAccount(), "", "team_voice", "com.rennonix.ga.extra.action.showTeamVoiceRoom");
        }

        // Logs the target account, or "session is null" when there is no session.
        Log.i(tag, "toTeamVoiceRoom  %s ", ((Object) (session == null ? "session is null" : session.getTargetAccount())));
    }


    public boolean isInRoom2() {
        TeamVoiceService teamVoiceService = ManagerProxy.getManager(TeamVoiceService.class);
        return teamVoiceService.isInRoom();
    }

    public boolean isInChannel2() {
        return ManagerProxy.getManager(ChannelService.class).isInChannel();
    }

    private void initViews() {
        titleSwitcher.setFactory(this);
        Animation fadeIn = AnimationUtils.loadAnimation(hostActivity, R.anim.title_slide_in);
        Animation fadeOut = AnimationUtils.loadAnimation(hostActivity, R.anim.title_slide_out);
        titleSwitcher.setInAnimation(fadeIn);
        titleSwitcher.setOutAnimation(fadeOut);
        messageHandler = new TextSwitcherHandler(titleSwitcher);
    }

    public void postText(String text) {
        Message message = messageHandler.obtainMessage(MSG_UPDATE_TEXT, text);
        messageHandler.sendMessage(message);
    }

    /**
     * Removing first keeps at most one queued refreshTask. The count is refreshed before the task
     * runs.
     */
    public void startRefreshing() {
        stopRefreshing();
        updateMemberCount();
        messageHandler.post(refreshTask);
    }

    public void stopRefreshing() {
        messageHandler.removeCallbacks(refreshTask);
    }

    public void hideStatusBar() {
        hideBar();
        stopRefreshing();
    }

    public void hideBar() {
        rootView.setVisibility(View.GONE);
    }

    public void showBar() {
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns "" when detached. A count of 1 uses the singular string; for example, 4 is formatted
     * into format_text_room_member.
     */
    public String buildMemberText() {
        return isAdded() ? memberCount == 1 ? getString(R.string.text_room_member_single) : getString(R.string.format_text_room_member, memberCount) : "";
    }

    @Override
    protected void addEvents() {
        super.addEvents();
        EventCenter.addHandlerWithSource(this, teamVoiceEventHandler);
        EventCenter.addHandlerWithSource(this, statusChangeHandler);
        EventCenter.addHandlerWithSource(this, sdkEventHandler);
        EventCenter.addHandlerWithSource(this, new TeamVoiceChannelListener(this));
        EventCenter.addHandlerWithSource(this, new TeamVoiceStatusBarKickListener(this));
        EventCenter.addHandlerWithSource(this, new TeamVoiceStatusBarDismissListener(this));
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    /**
     * false for a null account or when the user has no current session.
     */
    public boolean isSessionMatch(String groupAccount) {
        boolean match = false;
        if (groupAccount != null) {
            TeamVoiceService manager = ManagerProxy.getManager(TeamVoiceService.class);
            TeamVoiceMember member = manager.getMyCurrentSession();
            match = member != null && groupAccount.equals(member.getTargetAccount());
        }
        return match;
    }

    public void updateMemberCount() {
        memberCount = fetchMemberCount();
    }

    /**
     * Falls back to 1 without a session, so buildMemberText then shows the singular text.
     */
    private int fetchMemberCount() {
        TeamVoiceMember session = ManagerProxy.getManager(TeamVoiceService.class).getMyCurrentSession();
        return session != null ? ManagerProxy.getManager(TeamVoiceService.class).getRoomUserCount(session.getTargetAccount()) : 1;
    }

    /**
     * Called by setFactory during initViews, while the fragment is added; returns null otherwise.
     */
    @Override
    public View makeView() {
        TextView textView = null;
        if (isAdded()) {
            textView = new TextView(hostActivity);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_small));
            textView.setTextColor(getResources().getColor(R.color.color_text_white));
            textView.setGravity(Gravity.CENTER);
        }
        return textView;
    }
}
