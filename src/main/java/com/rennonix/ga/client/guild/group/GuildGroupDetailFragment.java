/*
 * Shows one guild group's details for the group account passed in the arguments: name, join date,
 * group card, role, mute state, verification mode, game, member preview and message options.
 * newInstance stores the account and adds the fragment over the activity content. onCreate reads
 * the account, derives the group id and looks up the cached group info and guild role.
 * onCreateView fills the views from that cache and requests a fresh member list. onResume reloads
 * the group info, finishes the activity when none is found, and refreshes the member count,
 * message option text, icon, join button and the shared ConfirmDialog menu.
 */
package com.rennonix.ga.client.guild.group;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.guild.broadcast.ActGuildBroadcast;
import com.rennonix.ga.client.user.info.ActivityUserHeadIcon;
import com.rennonix.ga.client.widget.base.ScrollableGridView;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;
import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.model.guild.GuildGroupInfo;
import com.rennonix.ga.model.guild.GuildGroupMemberInfo;
import com.rennonix.ga.model.guild.GuildMemberInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AccountService;
import unnamed.AccountUtils;
import unnamed.ChatService;
import unnamed.ConfirmDialog;
import unnamed.DismissGroupClickListener;
import unnamed.DismissThenClickListener;
import unnamed.GroupDetailCallback2;
import unnamed.GroupMembersCallback;
import unnamed.GroupTopMsgListener;
import unnamed.GuildGroupService;
import unnamed.GuildMemberPreviewAdapter;
import unnamed.GuildService;
import unnamed.ImageLoader2;
import unnamed.ItemState;
import unnamed.ManagerProxy;
import unnamed.MemberListTouchListener;
import unnamed.MsgOptionSelectListener;
import unnamed.NoDisturbService;
import unnamed.OpenManageClickListener;
import unnamed.QuitGroupClickListener;
import unnamed.TimeUtils;

public class GuildGroupDetailFragment extends BaseFragment implements View.OnClickListener {

    ImageView icon;
    TextView name, joinTime, groupCard, memberCount, verifyText;
    public TextView msgOptionText;
    private TextView roleText, muteText;

    public View memberRow;
    View broadcastRow, gameRow;
    ScrollableGridView memberGrid;
    Button joinButton;
    CheckBox topMsgCheck;
    GuildMemberPreviewAdapter memberAdapter;
    public String groupAccount;
    public long groupId;
    public GuildGroupInfo groupInfo;
    TextView gameName;
    /**
     * Guild role read once in onCreate and used only for the manage-button check; updateRole and
     * getJoinButtonText ask the guild service again.
     */
    int myRole;
    private View rootView;
    /**
     * Title-bar dialog shared with the member list screen; it is set through setMenu, or created
     * in onCreate only on restore when none was set, and onResume adds buttons to it only when it
     * is non-null.
     */
    private ConfirmDialog menu;
    /**
     * Written only by getJoinButtonText; it decides which confirmation the join button opens.
     */
    private boolean isJoinable;
    /**
     * Both listeners exist from construction but are attached only in bindClicks.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener = new GroupTopMsgListener(this);
    private View.OnTouchListener touchListener = new MemberListTouchListener(this);

    // Entry points used by the listener and callback classes of this screen.
    public static void deleteAllMessagesOf(GuildGroupDetailFragment fragment) {
        fragment.deleteAllMessages();
    }

    public static void showMembersOf(GuildGroupDetailFragment fragment, List<GuildGroupMemberInfo> members) {
        fragment.showMembers(members);
    }

    public static ConfirmDialog menuOf(GuildGroupDetailFragment fragment) {
        return fragment.menu;
    }

    /**
     * The add transaction is committed asynchronously, so the returned fragment has no views yet;
     * callers can only hand it state such as the menu. Its tag is the class simple name.
     */
    public static GuildGroupDetailFragment newInstance(FragmentManager fm, String groupAccount) {
        GuildGroupDetailFragment fragment = new GuildGroupDetailFragment();
        Bundle args = new Bundle();
        args.putString("groupaccount", groupAccount);
        fragment.setArguments(args);
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(android.R.id.content, fragment, GuildGroupDetailFragment.class.getSimpleName()).commit();
        return fragment;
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A menu is created here only when restoring saved state with none handed in, so onResume
        // still has a dialog to fill.
        if (savedInstanceState != null && menu == null) {
            menu = new ConfirmDialog(getActivity());
        }
        groupAccount = getArguments().getString("groupaccount");
        myRole = ManagerProxy.getManager(GuildService.class).getMyGuildRole();
        groupId = AccountUtils.getGroupId(groupAccount);
        // May be null here; every later use in onCreateView checks for null.
        groupInfo = ManagerProxy.getManager(GuildGroupService.class).getGroupInfoByAccount(groupAccount);
        boolean isNoDisturb = ManagerProxy.getManager(NoDisturbService.class).getNodisturb(groupAccount);
        // The no-disturb count call is made only when the account is in no-disturb mode and its
        // msgOption is 0, not the reject value 1 tested elsewhere.
        if (isNoDisturb && groupInfo != null && groupInfo.msgOption == 0) {
            ManagerProxy.getManager(NoDisturbService.class).setNodistrubCount(groupAccount);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.guild_group_detail, parent, false);
        gameRow = rootView.findViewById(R.id.game_row);
        broadcastRow = rootView.findViewById(R.id.broadcast_row);
        gameName = (TextView) rootView.findViewById(R.id.game_name);
        icon = (ImageView) rootView.findViewById(R.id.image_left);
        name = (TextView) rootView.findViewById(R.id.name);
        joinTime = (TextView) rootView.findViewById(R.id.join_time);
        groupCard = (TextView) rootView.findViewById(R.id.group_card);
        verifyText = (TextView) rootView.findViewById(R.id.verify);
        memberGrid = (ScrollableGridView) rootView.findViewById(R.id.member_grid);
        memberCount = (TextView) rootView.findViewById(R.id.member_count);

        memberRow = rootView.findViewById(R.id.member_row);
        topMsgCheck = (CheckBox) rootView.findViewById(R.id.top_msg_check);
        // The checked state is set before bindClicks attaches checkedListener, so this initial
        // value does not reach the listener.
        topMsgCheck.setChecked(ManagerProxy.getManager(NoDisturbService.class).getTopMsg(groupAccount));
        msgOptionText = (TextView) rootView.findViewById(R.id.msg_option);
        joinButton = (Button) rootView.findViewById(R.id.join_group);
        roleText = (TextView) rootView.findViewById(R.id.role_text);
        muteText = (TextView) rootView.findViewById(R.id.mute_text);
        // Also sets isJoinable as a side effect; updateRole may replace this text right after.
        joinButton.setText(getJoinButtonText());
        bindClicks();
        // The cached member list is shown first; the request below can replace it later through
        // its callback.
        initMemberList();
        updateRole();
        updateMuteText();
        updateInfo();
        updateVerify();
        // The callback receives this fragment and can pass fresh members back through
        // showMembersOf.
        ManagerProxy.getManager(GuildGroupService.class).requestMemberList(groupId, new GroupMembersCallback(this, this));
        return rootView;
    }

    private void bindClicks() {
        rootView.findViewById(R.id.msg_top).setOnClickListener(this);
        rootView.findViewById(R.id.msg_option_row).setOnClickListener(this);
        rootView.findViewById(R.id.disband).setOnClickListener(this);
        joinButton.setOnClickListener(this);
        icon.setOnClickListener(this);
        memberRow.setOnClickListener(this);
        memberGrid.setOnTouchListener(touchListener);
        broadcastRow.setOnClickListener(this);
        topMsgCheck.setOnCheckedChangeListener(checkedListener);
    }

    private void updateMuteText() {
        // Looks up the current user's record in this group by uid; a missing record shows as not
        // muted.
        GuildGroupMemberInfo minfo = ManagerProxy.getManager(GuildGroupService.class).getMemberInfo(groupAccount,ManagerProxy.getManager(AccountService.class).getMyUid());
        if (minfo != null && minfo.isMuted) {
            muteText.setText(R.string.guild_group_mute_yes);
        } else {
            muteText.setText(R.string.guild_group_mute_no);
        }
    }

    /**
     * Guild role 1 shows the vice chairman string and role 2 the administrator string. Any other
     * value falls back to the group role, used as an index into group_member_role and skipped if
     * it is past the end. Nothing changes when groupInfo is null.
     */
    private void updateRole() {
        if (groupInfo != null) {
            int guildRole = ManagerProxy.getManager(GuildService.class).getMyGuildRole();
            if (guildRole == 1) {
                roleText.setText(R.string.user_guild_vice_chairman);
                // Same rule as getJoinButtonText: a single remaining member gives the disband
                // text, otherwise the dismiss-out text.
                if (groupInfo.memberCount == 1) {
                    joinButton.setText(getString(R.string.disband_group));
                } else {
                    joinButton.setText(getString(R.string.guild_group_dismiss_out));
                }
                // Only refreshes isJoinable; the returned text is not used here.
                getJoinButtonText();
            } else if (guildRole == 2) {
                roleText.setText(R.string.user_guild_administer);
            } else {
                String[] roles = getResources().getStringArray(R.array.group_member_role);
                int roleIndex = groupInfo.myRole;
                if (roleIndex < roles.length) {
                    roleText.setText(roles[roleIndex]);
                }
            }
        }

    }

    private void updateVerify() {
        if (groupInfo != null) {
            String[] verifyArray = getResources().getStringArray(R.array.guild_group_need_vertify_array);
            // needVerify is used directly as the index into the verification string array.
            verifyText.setText(verifyArray[groupInfo.needVerify]);
        }
    }

    private void updateInfo() {

        if (groupInfo != null) {
            name.setText(groupInfo.getDisplayName());
            // Integer division by 86400 seconds per day keeps only whole days, e.g. 200000 seconds
            // gives 2.
            long days = TimeUtils.secondsSince(groupInfo.myJoinTime) / 86400;
            // The join time is multiplied by 1000 because a long passed to the %t conversions is
            // read as milliseconds; the locale is fixed rather than taken from the device.
            String dateTxt = String.format(Locale.CHINA, "%1$tY年%1$tm月%1$td日", groupInfo.myJoinTime * 1000L);
            String joinTxt = getString(R.string.guild_group_join_time, dateTxt, days);
            joinTime.setText(joinTxt);
            if (!TextUtils.isEmpty(groupInfo.myGroupCard)) {
                groupCard.setText(groupInfo.myGroupCard);
            } else {
                groupCard.setText(R.string.guild_group_card_not_set);
            }
        }
        // The game lookup runs even when groupInfo is null; with no game the whole row is hidden.
        Game game = ManagerProxy.getManager(GuildGroupService.class).getGroupGameByAccount(groupAccount);
        if (game != null) {
            gameName.setText(game.gameName);
        } else {
            gameRow.setVisibility(View.GONE);
        }
    }

    private void initMemberList() {
        memberAdapter = new GuildMemberPreviewAdapter();

        memberGrid.setAdapter(memberAdapter);
        List<GuildGroupMemberInfo> members = ManagerProxy.getManager(GuildGroupService.class).getMemberList(groupId);
        showMembers(members);
    }

    /**
     * memberAdapter stays null until initMemberList runs, so members delivered before the view
     * exists are ignored.
     */
    private void showMembers(List<GuildGroupMemberInfo> members) {
        if (memberAdapter != null) {
            memberAdapter.setMembers(members);
        }
    }

    private void showDisbandDialog() {
        AlertDialogFgm dialog;
        dialog = AlertDialogFgm.createWithButtons(getString(R.string.confirm_info),
                getString(R.string.disband_guild_msg));
        // The positive button's listener is given both this fragment and the dialog.
        dialog.setPositiveListener(new DismissThenClickListener(this, dialog));
        dialog.show(getFragmentManager(), "");
    }

    private void showMsgOptionDialog() {
        List<ItemState> items = new ArrayList<>();
        ItemState item0 = new ItemState();
        item0.name = getActivity().getString(R.string.guild_group_msg_option_normal);
        ItemState item1 = new ItemState();
        item1.name = getActivity().getString(R.string.guild_group_msg_option_nodist);
        ItemState item2 = new ItemState();
        item2.name = getActivity().getString(R.string.guild_group_msg_option_reject);
        // Fresh info is fetched because the stored copy may be stale since the last resume.
        groupInfo = ManagerProxy.getManager(GuildGroupService.class).getGroupInfoByAccount(groupAccount);
        // Exactly one item is marked: msgOption 1 selects reject, otherwise the no-disturb flag
        // chooses between normal and no-disturb.
        if (groupInfo.msgOption == 1) {
            item2.selected = true;
        } else if (!ManagerProxy.getManager(NoDisturbService.class).getNodisturb(groupAccount)) {
            item0.selected = true;
        } else {
            item1.selected = true;
        }

        // Items are added as normal, no-disturb, reject, so positions 0 to 2 match item0 to item2
        // in the list given to the select listener.
        items.add(item0);
        items.add(item1);
        items.add(item2);

        TTListDialog dialog = TTListDialog
                .showItems(getActivity(), getActivity().getString(R.string.guild_group_msg_option),
                        getFragmentManager(), items);
        dialog.setSelectListener(new MsgOptionSelectListener(this, dialog, items));
        dialog.show(getFragmentManager(), null);
    }

    private void deleteAllMessages() {
        // Deletes every message stored for this group account and reports back through
        // GroupDetailCallback2.
        ManagerProxy.getManager(ChatService.class).deleteAllMsgByAccount(groupAccount, new GroupDetailCallback2(this, this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setMenu(ConfirmDialog menu) {
        this.menu = menu;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so changes made while paused appear; when the service returns
        // null the activity is finished and nothing else runs.
        groupInfo = ManagerProxy.getManager(GuildGroupService.class).getGroupInfoByAccount(groupAccount);
        if (groupInfo == null) {
            finishActivity();
        } else {
            memberCount.setText(getString(R.string.guild_group_member_count, groupInfo.memberCount));
            if (menu != null) {
                // The menu is reset on each resume before the divider, title and manage button are
                // set again below.
                menu.initDefaultButtons();
                boolean isNoDisturb = ManagerProxy.getManager(NoDisturbService.class).getNodisturb(groupAccount);
                // The divider shows only in no-disturb mode, or for the reject option as set
                // further down.
                menu.setDividerHidden(!isNoDisturb);
                menu.setTitleRes(R.string.clear_group_msg);
            }
            if (groupInfo.msgOption == 1) {
                msgOptionText.setText(getActivity().getString(R.string.guild_group_msg_option_reject));
                if (menu != null) {
                    menu.setDividerHidden(false);
                }
            } else if (!ManagerProxy.getManager(NoDisturbService.class).getNodisturb(groupAccount)) {
                msgOptionText.setText(getActivity().getString(R.string.guild_group_msg_option_normal));
            } else {
                msgOptionText.setText(getActivity().getString(R.string.guild_group_msg_option_nodist));
            }
            // The icon is loaded from the group account, so it is refreshed on every resume.
            ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(getActivity(), groupInfo.groupAccount, icon);
            // Managers are group owners and admins or guild chairmen and admins. myRole is the
            // guild role read once in onCreate.
            if (menu != null && (groupInfo.myRole == GuildGroupMemberInfo.GROUP_ROLE_OWNER || groupInfo.myRole == GuildGroupMemberInfo.GROUP_ROLE_ADMIN || myRole == GuildMemberInfo.GUILD_ROLE_CHAIRMAN ||
                    myRole == GuildMemberInfo.GUILD_ROLE_ADMIN)) {
                menu.addTextButtonRes(R.string.guild_mgr, new OpenManageClickListener(this));
            }
            // The join button is hidden when AccountUtils reports this group account as one of the
            // user's own.
            if (AccountUtils.isMyGroupAccount(groupAccount)) {
                joinButton.setVisibility(View.GONE);
            } else {
                joinButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_left:
                ActivityUserHeadIcon.start(getActivity(), groupAccount);
                break;
            case R.id.member_row:
                // The member list screen receives the same menu as its title bar.
                GuildGroupMemberListFragment fragment = GuildGroupMemberListFragment.showAllMembers(getFragmentManager(), groupAccount);
                fragment.setTitleBar(menu);
                break;
            case R.id.broadcast_row:
                ActGuildBroadcast.startBroadcastList(getActivity(), groupAccount);
                break;
            case R.id.msg_top:
                // Toggling the checkbox fires checkedListener, so tapping the row and tapping the
                // box take the same path.
                topMsgCheck.toggle();
                break;
            case R.id.msg_option_row:
                showMsgOptionDialog();
                break;
            case R.id.disband:
                showDisbandDialog();
                break;
            case R.id.join_group:
                // isJoinable holds the value from the last getJoinButtonText call, which runs in
                // onCreateView and updateRole but not in onResume.
                if (isJoinable) {
                    showDismissConfirm();
                } else {
                    showQuitConfirm();
                }
                break;
        }
    }

    private void showDismissConfirm() {
        AlertDialogFgm dialog = AlertDialogFgm.createWithButtons(getString(R.string.confirm_info),
                getString(R.string.guild_group_remove_confirm_info, groupInfo.getDisplayName()));
        dialog.setHtmlContent(true);
        dialog.setPositiveListener(new DismissGroupClickListener(this, dialog));
        dialog.show(getFragmentManager(), null);
    }

    private void showQuitConfirm() {
        AlertDialogFgm dialog = AlertDialogFgm.createWithButtons(getString(R.string.confirm_info),
                getString(R.string.guild_group_quit_confirm_info, groupInfo.getDisplayName()));
        dialog.setHtmlContent(true);
        dialog.setPositiveListener(new QuitGroupClickListener(this, dialog));
        dialog.show(getFragmentManager(), null);
    }

    /**
     * Returns the disband text and sets isJoinable only when the guild role is 1, the info is
     * loaded and memberCount is exactly 1. For example, role 1 with 3 members gives the
     * dismiss-out text and false.
     */
    public String getJoinButtonText() {

        String text;
        if (ManagerProxy.getManager(GuildService.class).getMyGuildRole() == 1 && groupInfo != null && groupInfo.memberCount == 1) {
            isJoinable = true;
            text = getString(R.string.disband_group);
        } else {
            isJoinable = false;
            text = getString(R.string.guild_group_dismiss_out);
        }
        return text;
    }
}
