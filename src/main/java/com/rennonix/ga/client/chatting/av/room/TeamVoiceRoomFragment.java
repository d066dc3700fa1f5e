/*
 * Shows the team voice room panel for one group account and keeps it in step with the voice
 * service. The panel starts hidden; enterRoom or enterRoomSilently reloads the mic and mute state,
 * user count and member list and makes it visible, and exitRoom hides it. Both tell the host
 * activity through roomCallback only when the inRoom flag actually changes. Checkbox and click
 * events reach the service through applyMute, applyMicEnabled and quitRoomNow. A child games
 * fragment is shown or hidden under the panel, and the action button's label follows it. Views are
 * built in onCreateView, so every other method assumes it has already run.
 */
package com.rennonix.ga.client.chatting.av.room;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ScreenUtils;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;
import com.rennonix.ga.service.av.ITeamVoiceEvent;

import unnamed.NoticeQueue;
import unnamed.NoticeQueueCallback;
import unnamed.TeamVoiceNoticeCallback;
import unnamed.TeamVoiceAnimationListener;
import unnamed.TeamVoiceRoomEvents;
import unnamed.TeamVoiceRoomStatusEvents;
import unnamed.TeamVoiceRoomSwitchListener;
import unnamed.TeamVoiceRoomClickListener;
import unnamed.LeaveRoomConfirmListener;
import unnamed.TeamVoiceRoomJoinCallback;
import unnamed.TeamVoiceRoomFinishCallback;
import unnamed.TeamVoiceRoomListener;
import unnamed.TeamVoiceJoinProgressListener;
import unnamed.MicGridPanel;
import unnamed.UiHelper;
import unnamed.ManagerProxy;
import unnamed.TeamVoiceService;
import unnamed.TeamVoiceGuidePrefs;

/**
 * 语音房间
 */
public class TeamVoiceRoomFragment extends BaseFragment implements ViewSwitcher.ViewFactory {

    // for activity host
    private TeamVoiceRoomListener roomCallback;
    /**
     * Set to the same activity as roomCallback, but cast to the join-progress interface;
     * enterRoomInternal uses it to dismiss the join progress.
     */
    private TeamVoiceJoinProgressListener roomHost;

    // for data
    private TeamVoiceService teamVoiceService;
    private NoticeQueueCallback roomListener = new TeamVoiceNoticeCallback(this);
    public NoticeQueue voiceRoomController;

    /**
     * Read from the "groupaccount" argument in onCreateView; used for the user count query, the
     * member panel and isCurrentGroup.
     */
    private String groupAccount;
    /**
     * True from the first enterRoomInternal until exitRoom, and reset on each onCreateView; it
     * makes onRoomIn and onRoomExit fire once per visit.
     */
    private boolean inRoom;

    /**
     * Filled in onCreateView and passed to the slide-in animation as its travel distance.
     */
    private int displayHeight; // for animation

    // for views

    private View rootView;

    private FrameLayout memberContainer;
    public MicGridPanel memberList;

    private View enterButton;
    private View exitButton;
    private TextView actionButton;
    private CheckBox micCheckBox;
    private CheckBox muteCheckBox;

    private TextSwitcher titleSwitcher;

    // for listening
    ITeamVoiceEvent teamVoiceEventHandler = new TeamVoiceRoomEvents(this);
    ITeamVoiceEvent.TeamVoiceStatusChangeEvent statusChangeHandler = new TeamVoiceRoomStatusEvents(this);
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new TeamVoiceRoomSwitchListener(this);
    View.OnClickListener clickListener = new TeamVoiceRoomClickListener(this);

    /**
     * Build this fragment through this factory: readGroupArgument reads back the same
     * "groupaccount" key from the arguments.
     */
    public static TeamVoiceRoomFragment newInstance(String groupAccount) {
        TeamVoiceRoomFragment fragment = new TeamVoiceRoomFragment();
        Bundle args = new Bundle();
        args.putString("groupaccount", groupAccount);
        fragment.setArguments(args);
        return fragment;
    }

    public boolean isInRoom() {
        return inRoom;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement both TeamVoiceRoomListener and
        // TeamVoiceJoinProgressListener, or these casts throw ClassCastException when the fragment
        // attaches.
        this.roomCallback = (TeamVoiceRoomListener) activity;
        this.roomHost = (TeamVoiceJoinProgressListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run first, because initMemberList hands groupAccount to the member panel.
        readGroupArgument();
        rootView = inflater.inflate(R.layout.fragment_team_voice_room, container, false);
        // Starts hidden until a room is entered. Setting even a null click listener makes the root
        // clickable, so touches on the panel do not fall through to views behind it.
        rootView.setVisibility(View.GONE);
        rootView.setOnClickListener(null);

        voiceRoomController = new NoticeQueue();
        voiceRoomController.setListener(roomListener);

        teamVoiceService = ManagerProxy.getManager(TeamVoiceService.class);
        displayHeight = ScreenUtils.getDisplayHeight(getActivity());

        // A recreated view always starts outside the room.
        inRoom = false;

        // Order matters: bindListeners uses enterButton, exitButton, actionButton and both
        // checkboxes, which the three init calls assign.
        initViews();
        initMemberList();
        initCheckBoxes();
        bindListeners();

        return rootView;
    }

    private void readGroupArgument() {
        groupAccount = getArguments().getString("groupaccount");
    }

    /**
     * Also looks up actionButton, the games toggle, which is a plain TextView rather than a
     * checkbox.
     */
    private void initCheckBoxes() {
        actionButton = (TextView) rootView.findViewById(R.id.av_room_enter_game_tv);
        micCheckBox = (CheckBox) rootView.findViewById(R.id.av_room_mic_tv);
        muteCheckBox = (CheckBox) rootView.findViewById(R.id.av_room_mute_tv);
    }

    private void initMemberList() {
        memberContainer = (FrameLayout) rootView.findViewById(R.id.layout_room_member_panel);
        memberList = new MicGridPanel(this, groupAccount);
        memberContainer.addView(memberList.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void initViews() {
        initSwitcher();
        enterButton = rootView.findViewById(R.id.av_room_fold_tv);
        exitButton = rootView.findViewById(R.id.av_room_exit_tv);
    }


    /**
     * setFactory makes the switcher build its two child TextViews at once through makeView, so
     * this runs while the fragment is attached.
     */
    private void initSwitcher() {
        titleSwitcher = (TextSwitcher) rootView.findViewById(R.id.layout_room_header_title);
        titleSwitcher.setFactory(this);
        Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.title_slide_in);
        Animation fadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.title_slide_out);
        titleSwitcher.setInAnimation(fadeIn);
        titleSwitcher.setOutAnimation(fadeOut);
    }

    @Override
    public View makeView() {
        TextView textView = null;
        if (getActivity() != null) {
            textView = new TextView(getActivity());
            int color = getResources().getColor(R.color.color_text_white);
            textView.setTextColor(color);
            int size = getResources().getDimensionPixelSize(R.dimen.text_micro);
            // The dimension is already in pixels, so PX units keep it from being scaled a second
            // time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            textView.setGravity(Gravity.CENTER);
        }
        return textView;
    }

    @Override
    protected void addEvents() {
        super.addEvents();
        EventCenter.addHandlerWithSource(this, statusChangeHandler);
        EventCenter.addHandlerWithSource(this, teamVoiceEventHandler);
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    /**
     * Title updates are dropped while the fragment is detached or paused; the next enterRoom sets
     * the count again.
     */
    public void setTitleText(String text) {
        if (isAdded() && !isPaused()) {
            titleSwitcher.setText(text);
        }
    }

    /**
     * Has no effect unless inRoom is true. It only hides the panel and tells the host; leaving the
     * service room is quitRoomNow's job.
     */
    public void exitRoom() {
        if (inRoom) {
            UiHelper.slideOutToTop(rootView);
            rootView.setVisibility(View.GONE);
            inRoom = false;
            roomCallback.onRoomExit();
        }
    }

    public void enterRoom() {
        enterRoomInternal(true);
    }

    public void enterRoomSilently() {
        enterRoomInternal(false);
    }


    /**
     * Data is refreshed on every call, even when already in the room. Showing the panel, the
     * optional 300 ms slide-in and onRoomIn happen only on the change from outside to inside.
     */
    private void enterRoomInternal(boolean needAnimate) {
        if (roomHost != null) {
            roomHost.joinTeamVoiceDisMissProgress();
        }
        updateMicCheckBoxes();
        updateUserCountText();
        updateMemberListNow();
        if (!inRoom) {
            inRoom = true;
            rootView.setVisibility(View.VISIBLE);
            if (needAnimate) {
                UiHelper.slideInFromBottomAnimated(rootView, 300L, new TeamVoiceAnimationListener(this), displayHeight);
            }
            roomCallback.onRoomIn();
        }
    }

    /**
     * For example, a room count of 3 is formatted into format_text_room_count and sent to the
     * title switcher.
     */
    public void updateUserCountText() {
        if (getActivity() != null) {
            int userCount = teamVoiceService.getRoomUserCount(groupAccount);
            setTitleText(getString(R.string.format_text_room_count, userCount));
            Log.i(tag, "init team voice user count : " + userCount);
        }
    }

    /**
     * The mic box is inverted: it is checked when the mic is disabled. applyMicEnabled inverts it
     * back.
     */
    private void updateMicCheckBoxes() {
        boolean isMute = teamVoiceService.isMute();
        boolean isMicEnable = teamVoiceService.isMicEnable();
        muteCheckBox.setChecked(isMute);
        micCheckBox.setChecked(!isMicEnable);
    }

    /**
     * Skipped while paused, unlike updateMemberListNow.
     */
    public void refreshMemberList() {
        if (!isPaused()) {
            memberList.setUsers(ManagerProxy.getManager(TeamVoiceService.class).getUserList());
        }
    }

    public boolean isCurrentGroup(String groupAccount) {
        // Returns false for a null account instead of throwing.
        return groupAccount != null && groupAccount.equals(this.groupAccount);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // inRoom is already true here, so enterRoom only refreshes the checkboxes, count and
        // members; it does not animate or call onRoomIn again.
        if (this.inRoom) {
            updateMemberListNow();
            enterRoom();
        } else {
            exitRoom();
        }
    }

    private void updateMemberListNow() {
        memberList.setUsers(ManagerProxy.getManager(TeamVoiceService.class).getUserList());
    }

    private void bindListeners() {
        actionButton.setOnClickListener(clickListener);
        enterButton.setOnClickListener(clickListener);
        exitButton.setOnClickListener(clickListener);
        micCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        muteCheckBox.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * Depending on the guide preference, either asks first through a dialog or just folds the
     * panel. Neither path leaves the voice room.
     */
    public void onExitClicked() {
        if (TeamVoiceGuidePrefs.shouldShowTeamVoiceFoldDialog()) {
            showConfirmDialog();
        } else {
            exitRoom();
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside touch, so the user has to press a
     * button. The positive listener receives the dialog so it can work with it.
     */
    private void showConfirmDialog() {
        String content1 = getString(R.string.help_tip_team_voice_lite);
        String content2 = getString(R.string.help_tip_team_voice_quit);
        AlertDialogFragment fragment = AlertDialogFragment.createWithSecondaryContent(
                getString(R.string.help), content1, content2, true, false);
        fragment.setPositiveOverride(getString(R.string.k_yes_save_message));
        fragment.setCancelable(false);
        fragment.setCancelableOnTouchOutside(false);
        fragment.setPositiveClickListener(new LeaveRoomConfirmListener(this, fragment));
        fragment.show(getFragmentManager(), "");
    }

    public void showQuitDialogInternal() {
        TeamVoiceQuitDialogFragment fragment = TeamVoiceQuitDialogFragment.newInstance();
        fragment.setListener(new TeamVoiceRoomJoinCallback(this));
        fragment.show(getFragmentManager(), "");
    }

    /**
     * The member list is reloaded from the service after the change so the panel reflects the new
     * state.
     */
    public void applyMute(boolean isMute) {
        if (isMute) {
            teamVoiceService.mute();
        } else {
            teamVoiceService.recover();
        }
        memberList.setUsers(teamVoiceService.getUserList());
    }

    public void applyMicEnabled(boolean isMicEnable) {
        // The argument is the box's checked state, meaning "mic off". For example, checked true
        // calls enableMic(false).
        teamVoiceService.enableMic(!isMicEnable);
        memberList.setUsers(teamVoiceService.getUserList());
    }

    /**
     * Quits the room in the service first, then hides the panel and notifies the host.
     */
    public void quitRoomNow() {
        ManagerProxy.getManager(TeamVoiceService.class).quitRoom();
        exitRoom();
    }

    /**
     * Does nothing if the games fragment was never added; otherwise it hides the fragment and
     * resets the label to "open".
     */
    public void hideGamesPanel() {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.layout_room_games);
        if (fragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.title_slide_in, 0);
            transaction.hide(fragment);
            transaction.commit();
            setActionText(false);
        }
    }

    /**
     * true selects the close label, false the open label.
     */
    private void setActionText(boolean isOpening) {
        String string = isOpening ? getString(R.string.close_btn) : getString(R.string.open_games);
        actionButton.setText(string);
    }

    /**
     * Three cases: a hidden panel is shown and labelled "close"; a visible panel is hidden and
     * labelled "open"; a missing panel is created, added and labelled "close". The label is
     * decided from isHidden before commit, because the commit runs asynchronously.
     */
    public void toggleGamesPanelInternal() {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.layout_room_games);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.title_bottom_in, 0);
        if (fragment != null) {
            setActionText(fragment.isHidden());

            if (fragment.isHidden()) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        } else {
            GamesFragment gamesFragment = GamesFragment.newInstance();
            transaction.add(R.id.layout_room_games, gamesFragment);
            gamesFragment.setListener(new TeamVoiceRoomFinishCallback(this));
            setActionText(true);
        }
        transaction.commit();
    }

    public boolean isGamesPanelShown() {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.layout_room_games);
        // Counts as shown only if the fragment exists and is not hidden.
        return fragment != null && (!fragment.isHidden());
    }
}
