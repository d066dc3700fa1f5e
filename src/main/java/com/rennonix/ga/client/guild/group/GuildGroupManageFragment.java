/*
 * Shows and edits the settings of one guild group, identified by the account string passed in the
 * "groupaccount" argument. onCreate derives the group type and id from that account. onCreateView
 * binds the rows and routes their taps to one shared click listener. Every onResume first sets row
 * visibility from the caller's guild role, group role and permissions, then reloads the group info
 * into the text and icon views. Dialogs for renaming, owner options, verification mode and
 * dismissal open here and are answered by outside listener classes, which call back through the
 * static accessors. groupInfo is shared state set by both applyRolePermissions and loadGroupInfo,
 * and the dialog methods read it, so they assume a loaded group.
 */
package com.rennonix.ga.client.guild.group;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.guild.group.manager.GroupAdminConfigActivity;
import com.rennonix.ga.client.picture.PictureActivity;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;
import com.rennonix.ga.client.widget.base.dialog.TTSingleEditTextDialog;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;
import com.rennonix.ga.model.guild.GuildGroupInfo;
import com.rennonix.ga.model.guild.GuildMemberInfo;
import com.rennonix.ga.model.guild.GuildPermission;
import com.rennonix.ga.service.guild.IGuildEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.AvatarCropHelper;
import unnamed.CancelEditClickListener;
import unnamed.ConfirmDialog;
import unnamed.ContactInfo2;
import unnamed.GroupAvatarCallback;
import unnamed.GroupEventListener;
import unnamed.GroupManageClickListener;
import unnamed.GroupManageItemListener;
import unnamed.GroupMembersRefreshCallback;
import unnamed.GroupVerifyOptionListener;
import unnamed.DismissDialogClickListener5;
import unnamed.GroupDismissCallback;
import unnamed.ItemState;
import unnamed.ManageFragmentConfirmListener;
import unnamed.ManagerProxy;
import unnamed.GuildSessionManager;
import unnamed.GuildGroupService;
import unnamed.GuildService;
import unnamed.ImageLoader2;
import unnamed.AccountService;
import unnamed.AccountUtils;
import unnamed.CancelManageClickListener;
import unnamed.RenameGroupClickListener;
import unnamed.UiHelper;

public class GuildGroupManageFragment extends BaseFragment {
    public GuildGroupService groupService;
    GuildService guildService;
    GuildSessionManager guildMemberService;

    public ImageView iconView;
    public Bitmap iconBitmap;
    public TextView nameText;
    public TextView verifyText;
    TextView ownerNameText;
    TextView adminCountText;
    TextView muteCountText;
    View permissionRow;
    View transferRow;
    View verifyRow;
    View ownerRow;
    View headerRow;
    View settingsRow;
    View editRow;
    View memberRow;
    private Button dismissGroupButton;

    /**
     * Raw group account from the arguments; groupType and groupId are both derived from it in
     * onCreate, and it also keys the info lookup, icon loading and icon upload.
     */
    public String groupAccount;
    /**
     * Set by applyRolePermissions, but only when the guild role is not 1, and set again by
     * loadGroupInfo; it stays null until a lookup succeeds.
     */
    public GuildGroupInfo groupInfo;
    /**
     * Owner resolved by loadGroupInfo; showOwnerMenu offers its second entry only when this is
     * non-null.
     */
    public GuildMemberInfo ownerInfo;

    public long groupId;
    int groupType;

    /**
     * Title-bar controller injected through setListController; onResume leaves the title untouched
     * while this is null.
     */
    private ConfirmDialog listController;

    /**
     * Both listeners receive this fragment so they can reach back into it; the single click
     * listener is shared by every row and by the dismiss button.
     */
    IGuildEvent.GuildGroupEvent groupEventListener = new GroupEventListener(this);
    private View.OnClickListener clickListener = new GroupManageClickListener(this);

    /**
     * Adds the fragment over the activity's content view and records no back stack entry for it.
     */
    public static GuildGroupManageFragment newInstance(FragmentManager fragmentManager, String groupaccount) {
        GuildGroupManageFragment fragment = new GuildGroupManageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("groupaccount", groupaccount);
        fragment.setArguments(bundle);
        fragmentManager.beginTransaction().add(android.R.id.content, fragment).commit();
        return fragment;
    }

    /**
     * Unlike newInstance, this replaces whatever fills the content view and records the
     * transaction under the class's simple name, so Back returns to the previous fragment.
     */
    public static GuildGroupManageFragment newInstanceWithBackStack(FragmentManager fragmentManager, String groupaccount) {
        GuildGroupManageFragment fragment = new GuildGroupManageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("groupaccount", groupaccount);
        fragment.setArguments(bundle);
        fragmentManager.beginTransaction().replace(android.R.id.content, fragment)
                .addToBackStack(GuildGroupManageFragment.class.getSimpleName()).commit();
        return fragment;
    }

    /**
     * Creates the fragment without attaching it and with an empty Bundle, so getArguments is
     * non-null in onCreate but holds no group account.
     */
    public static GuildGroupManageFragment newInstance() {
        GuildGroupManageFragment fragment = new GuildGroupManageFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Static accessors for the listener classes that live outside this class.
     */
    public static void showEditNameDialog(GuildGroupManageFragment fragment) {
        fragment.showEditNameDialog();
    }

    public static void showOwnerMenu(GuildGroupManageFragment fragment) {
        fragment.showOwnerMenu();
    }

    public static void showVerifyDialog(GuildGroupManageFragment fragment) {
        fragment.showVerifyDialog();
    }

    public static void showDismissConfirm(GuildGroupManageFragment fragment) {
        fragment.showDismissConfirm();
    }

    public static void loadGroupInfo(GuildGroupManageFragment fragment) {
        fragment.loadGroupInfo();
    }

    public static void updateMuteCount(GuildGroupManageFragment fragment, Collection<Long> muteList) {
        fragment.updateMuteCount(muteList);
    }

    public static void dismissGroup2(GuildGroupManageFragment fragment) {
        fragment.dismissGroup3();
    }

    public static ConfirmDialog getListController(GuildGroupManageFragment fragment) {
        return fragment.listController;
    }

    /**
     * The rename dialog limits input to 15 characters and is pre-filled with the current display
     * name; reading groupInfo here requires a loaded group.
     */
    private void showEditNameDialog() {
        TTSingleEditTextDialog dialog = TTSingleEditTextDialog
                .newInstance(getString(R.string.guild_group_rename_title));
        dialog.setMaxLength(15);
        dialog.setLeftClickListener(new CancelEditClickListener(this, dialog));
        dialog.setRightClickListener(new RenameGroupClickListener(this, dialog));
        dialog.setInitialText(groupInfo.getDisplayName() + "");
        dialog.show(getFragmentManager(), "");
    }

    /**
     * The change-owner entry is always first, and the owner-permission entry is added only when an
     * owner was resolved. With one entry there is nothing to choose, so the owner configuration
     * screen opens directly; with two entries, a list dialog asks.
     */
    private void showOwnerMenu() {
        List<String> list = new ArrayList<String>();
        list.add(getString(R.string.guild_group_change_owner));
        if (ownerInfo != null) {
            list.add(getString(R.string.guild_group_owner_permission));
        }
        if (list.size() == 1) {
            GroupAdminConfigActivity.startOwnerConfig(getActivity(), groupAccount);
        } else {
            TTListDialog dialog = TTListDialog.showStringListNoTitle(getActivity(), getFragmentManager(), list);
            dialog.setOnItemClickListener(new GroupManageItemListener(this, dialog));
            dialog.setOnClickListener(new CancelManageClickListener(this, dialog));
            dialog.show(getFragmentManager(), null);
        }
    }

    /**
     * This confirmation is shown through the child fragment manager, unlike the other dialogs in
     * this fragment, which use getFragmentManager.
     */
    private void showDismissConfirm() {
        AlertDialogFragment alertDialogFragment = AlertDialogFragment.createWithFlags(
                getString(R.string.dialog_title_tips),
                getString(R.string.guild_group_dismiss_confirm),
                true,
                true);
        alertDialogFragment.setNegativeClickListener(new DismissDialogClickListener5(this, alertDialogFragment));
        alertDialogFragment.setPositiveClickListener(new ManageFragmentConfirmListener(this, alertDialogFragment));
        alertDialogFragment.show(getChildFragmentManager(), "");
    }

    /**
     * The loading message is shown before the asynchronous request; GroupDismissCallback receives
     * the outcome. Reads groupInfo.groupId, so groupInfo must already be loaded.
     */
    private void dismissGroup3() {
        UiHelper.showLoadingMessage(getActivity(), getString(R.string.guild_group_dismissing));
        ManagerProxy.getManager(GuildGroupService.class)
                .dismissGroup(groupInfo.groupId, new GroupDismissCallback(this, this));
    }

    /**
     * Builds one unselected ItemState per verification option, then marks the entry at
     * groupInfo.needVerify. That value is used directly as a list index, so it must lie within the
     * range of the option array.
     */
    private void showVerifyDialog() {
        List<ItemState> list = new ArrayList<ItemState>();
        String[] strings = getResources().getStringArray(R.array.array_guild_group_verify);
        for (int i = 0; i < strings.length; i++) {
            ItemState itemState = new ItemState();
            itemState.name = strings[i];
            list.add(itemState);
        }
        list.get(groupInfo.needVerify).selected = true;
        TTListDialog dialog = TTListDialog.createItems(getActivity(), "", getFragmentManager(), list);
        dialog.setSelectListener(new GroupVerifyOptionListener(this, dialog));
        dialog.show(getFragmentManager(), null);
    }

    /**
     * Fetches the three services once and parses the account. getArguments must hold a
     * "groupaccount" entry, which both newInstance overloads that take an account supply.
     */
    public void onCreate(Bundle arguments) {
        super.onCreate(arguments);
        groupService = ManagerProxy.getManager(GuildGroupService.class);
        guildService = ManagerProxy.getManager(GuildService.class);
        guildMemberService = ManagerProxy.getManager(GuildSessionManager.class);
        groupAccount = getArguments().getString("groupaccount");
        groupType = AccountUtils.getAccountType(groupAccount);
        groupId = AccountUtils.getGroupId(groupAccount);
    }

    /**
     * Row visibility is decided in successive steps, and each step may overwrite what an earlier
     * one set, so the last matching step wins. Example: with guild role 2, the check against 2048
     * passing and a group type other than 9, permissionRow becomes visible; if groupInfo.myRole is
     * then 2, it is hidden again.
     */
    private void applyRolePermissions() {
        int role = ManagerProxy.getManager(GuildService.class).getMyGuildRole();
        // groups of type 9 hide all management rows
        if(groupType == 9){
            UiHelper.setGone(memberRow);
            UiHelper.setGone(editRow);
            UiHelper.setGone(permissionRow);
            UiHelper.setGone(verifyRow);
            UiHelper.setGone(settingsRow);
            UiHelper.setGone(dismissGroupButton);
        }else {
            UiHelper.setVisible(memberRow);
            UiHelper.setVisible(editRow);
            // memberRow gets its click listener only here, not in onCreateView, so for type 9
            // groups it never receives one.
            memberRow.setOnClickListener(clickListener);
            ContactInfo2 myInfo = ManagerProxy.getManager(AccountService.class).getMyInfo();
            // When the check against 1024 fails, the dismiss button uses setInvisible, where the
            // rows in this method use setGone.
            if (GuildPermission.havePermission(
                    GuildPermission.getGuildPermission(myInfo.sourceType, myInfo.groupId), 1024)) {
                UiHelper.setVisible(dismissGroupButton);
            } else {
                UiHelper.setInvisible(dismissGroupButton);
            }
        }

        // Runs after the type step and before the role steps, so the role 2 branch below may still
        // set transferRow visible.
        if (AccountUtils.isRestrictedGroup(groupAccount)) {
            transferRow.setVisibility(View.GONE);
        }

        // Guild role 1 skips every remaining step, including the groupInfo lookup, and leaves the
        // rows as set above.
        if (role != 1) {
            if (role == 2) {
                // For role 2 the permission value is the sourceType of the current account.
                // transferRow, permissionRow and verifyRow each follow one check (2, 2048 and
                // 4096), and even a passing check hides the row for type 9 groups.
                int permission = ManagerProxy.getManager(AccountService.class).getMyInfo()
                        .sourceType;
                if (GuildPermission.havePermission(permission, 2)) {
                    if(groupType == 9){
                        UiHelper.setGone(transferRow);
                    }else {
                        UiHelper.setVisible(transferRow);
                    }
                } else {
                    UiHelper.setGone(transferRow);
                }
                if (GuildPermission.havePermission(permission, 2048)) {
                    if(groupType == 9){
                        UiHelper.setGone(permissionRow);
                    }else {
                        UiHelper.setVisible(permissionRow);
                    }
                } else {
                    UiHelper.setGone(permissionRow);
                }
                if (GuildPermission.havePermission(permission, 4096)) {
                    if(groupType == 9){
                        UiHelper.setGone(verifyRow);
                    }else {
                        UiHelper.setVisible(verifyRow);
                    }
                } else {
                    UiHelper.setGone(verifyRow);
                }
            }

            groupInfo = ManagerProxy.getManager(GuildGroupService.class)
                    .getGroupInfoByAccount(groupAccount);
            // Without group info the group-role adjustments below cannot run, so the rows keep the
            // guild-role result.
            if (groupInfo == null) {
                return;
            }
            // Group role 3 shows the settings, permission and verify rows again (except for type
            // 9) and always hides transferRow.
            if (groupInfo.myRole == 3) {
                if(groupType == 9){
                    UiHelper.setGone(settingsRow);
                    UiHelper.setGone(permissionRow);
                    UiHelper.setGone(verifyRow);
                }else {
                    UiHelper.setVisible(settingsRow);
                    UiHelper.setVisible(permissionRow);
                    UiHelper.setVisible(verifyRow);
                }

                UiHelper.setGone(transferRow);
            }
            // Group role 2 always hides permissionRow, ownerRow and transferRow, overriding any
            // guild-permission result above.
            if (groupInfo.myRole == 2) {
                UiHelper.setGone(permissionRow);
                if(groupType == 9){
                    UiHelper.setGone(settingsRow);
                    UiHelper.setGone(verifyRow);
                }else {
                    UiHelper.setVisible(settingsRow);
                    UiHelper.setVisible(verifyRow);
                }

                UiHelper.setGone(ownerRow);
                UiHelper.setGone(transferRow);
            }
        }
    }

    /**
     * Binds the views. Every row except memberRow gets the shared click listener here, and the
     * dismiss button gets it too.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_guild_group_manage, container, false);
        ownerRow = view.findViewById(R.id.guild_group_sum_manager_panel);
        headerRow = view.findViewById(R.id.guild_group_memeber_mute);
        settingsRow = view.findViewById(R.id.guild_group_memeber_add_panerl);
        editRow = view.findViewById(R.id.v_group_icon);
        ownerNameText = (TextView) view.findViewById(R.id.tv_group_owner);
        adminCountText = (TextView) view.findViewById(R.id.tv_group_admin_size);
        iconView = (ImageView) view.findViewById(R.id.iv_group_icon);
        nameText = (TextView) view.findViewById(R.id.tv_group_name);
        verifyText = (TextView) view.findViewById(R.id.tv_group_verify);
        permissionRow = view.findViewById(R.id.guild_group_name_panel);
        transferRow = view.findViewById(R.id.guild_group_leader_panel);
        verifyRow = view.findViewById(R.id.v_group_verify);
        muteCountText = (TextView) view.findViewById(R.id.tv_mute_member_count);

        permissionRow.setOnClickListener(clickListener);
        settingsRow.setOnClickListener(clickListener);
        ownerRow.setOnClickListener(clickListener);
        headerRow.setOnClickListener(clickListener);
        transferRow.setOnClickListener(clickListener);
        verifyRow.setOnClickListener(clickListener);
        editRow.setOnClickListener(clickListener);

        memberRow = view.findViewById(R.id.rl_remove_group_member);
        dismissGroupButton = (Button) view.findViewById(R.id.btn_group_manage_delete);
        dismissGroupButton.setOnClickListener(clickListener);
        return view;
    }

    protected void addEvents() {
        super.addEvents();
        EventCenter.addHandlerWithSource(this, groupEventListener);
    }

    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    /**
     * Must be called before onResume for the title setup there to take effect.
     */
    public void setListController(ConfirmDialog listController) {
        this.listController = listController;
    }

    /**
     * Reads the cached group info and fills the icon, name, owner, admin count, verify and mute
     * views; a null lookup leaves the views unchanged. The mute count is first shown from the
     * locally held set, then a request for the mute list is sent, and GroupMembersRefreshCallback
     * receives the reply.
     */
    private void loadGroupInfo() {
        groupInfo = groupService.getGroupInfoByAccount(groupAccount);
        if (groupInfo != null) {
            ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(getActivity(), groupInfo.groupAccount, iconView);
            nameText.setText(groupInfo.name);
            ownerInfo = guildService.getGuildGroupOwner(groupInfo);
            if (ownerInfo != null) {
                // The owner's remark is preferred when non-empty; otherwise the plain name is
                // shown.
                String name = !TextUtils.isEmpty(ownerInfo.remark) ? ownerInfo.remark : ownerInfo.name;
                ownerNameText.setText(name);
            }
            int count = groupInfo.adminUids.size();
            adminCountText.setText(getString(R.string.guild_group_admin_count, count));
            String[] verifyOptions = getResources().getStringArray(R.array.array_guild_group_verify);
            // needVerify indexes the same option array that showVerifyDialog uses, so the same
            // range rule applies.
            verifyText.setText(verifyOptions[groupInfo.needVerify]);
            updateMuteCount(groupService.getGuildGroupMuteSet(groupId));
            groupService.requestGuildGroupMuteList(groupId, new GroupMembersRefreshCallback(this, this));
        }
    }

    /**
     * Does nothing while paused. A null list counts as zero; three muted ids give 3, formatted
     * with the all-muted string when groupInfo.isAllMuted is set. Reading groupInfo requires a
     * loaded group.
     */
    private void updateMuteCount(Collection<Long> muteList) {
        if (!isPaused()) {
            int count = 0;
            if (muteList != null) {
                count = muteList.size();
            }
            if (groupInfo.isAllMuted) {
                muteCountText.setText(getString(R.string.guild_group_all_muted_count_format, count));
            } else {
                muteCountText.setText(getString(R.string.guild_group_muted_count, count));
            }
        }
    }

    /**
     * Title setup runs only when a controller was injected. Row visibility is applied before the
     * info load, and both run on every resume, so the views reflect the current cached state each
     * time the fragment returns to the front.
     */
    public void onResume() {
        super.onResume();
        if (listController != null) {
            listController.initDefaultButtons();
            listController.setTitleRes(R.string.guild_group_manage_title);
        }
        applyRolePermissions();
        loadGroupInfo();
    }

    /**
     * Handles two steps of changing the group icon, request codes 1 and 3; any other code is
     * ignored.
     */
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (data != null) {
                    // The picked image path arrives under PictureActivity's simple name as key. A
                    // blank path does nothing; otherwise cropping starts with the group's
                    // temporary upload URI as its target.
                    String imagePath = data.getStringExtra(PictureActivity.class.getSimpleName());
                    if (!StringUtils.isBlank(imagePath)) {
                        AvatarCropHelper.startCropForFragment(this, imagePath, ManagerProxy.getManager(ImageLoader2.class).
                                getTempUploadIconUri(groupAccount));
                    }
                }
                break;
            case 3:
                if (data != null) {
                    // The image is decoded from the action string parsed as a URI if one is
                    // present, else from the data URI, else from the temporary upload URI that was
                    // given to the crop.
                    String action = data.getAction();
                    if (action != null) {
                        iconBitmap = UiHelper.decodeBitmapFromUri(getActivity(), Uri.parse(action));
                    } else if (data.getData() != null) {
                        iconBitmap = UiHelper.decodeBitmapFromUri(getActivity(), data.getData());
                    } else {
                        iconBitmap = UiHelper.decodeBitmapFromUri(getActivity(), ManagerProxy.getManager(ImageLoader2.class)
                                .getTempUploadIconUri(groupAccount));
                    }

                    // The upload runs only when decoding produced a bitmap. The loading message is
                    // shown first, and GroupAvatarCallback receives the outcome.
                    if (iconBitmap != null) {
                        UiHelper.showLoadingRes(getActivity(), R.string.group_avatar_uploading);
                        ManagerProxy.getManager(ImageLoader2.class).uploadIcon(groupAccount, iconBitmap, new GroupAvatarCallback(this, this));
                    }
                }
                break;
            default:
                break;

        }
    }
}
