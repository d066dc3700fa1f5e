/*
 * Builds a list dialog of actions for one chat message, choosing which entries to offer from the
 * message type, the roles of the user and the sender in a guild group or interest group, and the
 * user's guild permission bits. create fills the label list, wraps it in a TTListDialog and binds
 * that dialog and the message to a new menu. show then attaches a MessageMenuItemClickListener,
 * which matches the clicked label back to copyMessage, deleteMessage, forwardMessage or one of the
 * show...Dialog methods. All of these read the bound message and dialog, so bind must have run
 * first. Each confirmation dialog hands its buttons to a separate listener class that calls the
 * group services.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;
import com.rennonix.ga.model.guild.GuildGroupInfo;
import com.rennonix.ga.model.guild.GuildPermission;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageMenu {

    /**
     * The message every action acts on, set by bind; the confirm listeners also read it through
     * their menu reference.
     */
    ChatMessage message;

    /**
     * The list dialog from create; the actions take their activity from it, and show does nothing
     * while it is null, so no item can be clicked then.
     */
    TTListDialog dialog;

    /**
     * Called by DeleteMsgCallback with the clicked view once a delete returns code 0; null means
     * no follow-up.
     */
    View.OnClickListener deleteSuccessListener;

    /**
     * Called by copyMessage after the clipboard write and toast; null skips it.
     */
    private View.OnClickListener copySuccessListener;

    /**
     * Own messages never get member actions. The peer must be a guild group or an interest group,
     * and message types 10 and 7 are left out.
     */
    private static boolean canOperateMember(String peerAccount, String senderAccount, int msgType) {
        // 不能操作自己的消息
        return !ManagerProxy.getManager(AccountService.class).getMyAccount().equals(senderAccount) &&
                (isSupportedGroup(peerAccount) || AccountUtils.isInterestGroup(peerAccount)) &&
                msgType != 10 &&
                msgType != 7;
    }

    /**
     * Combines the user's guild-wide permissions, the user's role in this group and a group kind
     * (0 for a guild group, 1 for an interest group, -1 for neither) into one bit set through
     * GuildPermission.
     */
    private static int getMemberPermission(String peerAccount) {
        int myPermissions = ManagerProxy.getManager(GuildService.class).getMyPermissions();
        int myRole = ManagerProxy.getManager(GuildGroupService.class).getMemberGroupRole(peerAccount, ManagerProxy.getManager(AccountService.class).getMyAccount());
        // -1 is kept only when the peer is neither kind; create calls this only after
        // canOperateMember has accepted the peer as one of them.
        int groupType = -1;
        if (AccountUtils.isGuildGroup(peerAccount)) {
            groupType = 0;
        } else if (AccountUtils.isInterestGroup(peerAccount)) {
            groupType = 1;
        }
        return GuildPermission.getGuildGroupPermission(myPermissions, myRole, groupType);
    }

    private static boolean isSupportedGroup(String account) {
        return AccountUtils.isGuildGroup(account) || AccountUtils.isInterestGroup(account);
    }

    /**
     * Bit 8192 with a group peer; despite the name, create uses it to decide whether to add the
     * mute or unmute entry.
     */
    private static boolean canDeleteMessage(int permission, String peerAccount) {
        return GuildPermission.havePermission(permission, 8192) &&
                isSupportedGroup(peerAccount);
    }

    /**
     * Bit 16777216 on an interest-group peer; create uses it to add the remove-from-group entry.
     */
    private static boolean canMuteMember(int permission, String peerAccount) {
        return GuildPermission.havePermission(permission, 16777216) &&
                AccountUtils.isInterestGroup(peerAccount);
    }

    /**
     * Interest-group role check. It is false when the sender owns the group; an admin sender can
     * be acted on only by the owner; any other sender by the owner or an admin. For example, if
     * the user is an admin and the sender is an admin, the result is false.
     */
    private static boolean canActOnMember(String peerAccount, String senderAccount) {
        String myAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();
        boolean isMasterMember = ManagerProxy.getManager(InterestGroupService.class).isGroupOwner(peerAccount, senderAccount);
        if (!isMasterMember) {
            boolean isMemberAdmin = ManagerProxy.getManager(InterestGroupService.class).isGroupAdmin(peerAccount, senderAccount);
            boolean isMaster = ManagerProxy.getManager(InterestGroupService.class).isGroupOwner(peerAccount, myAccount);
            if (isMemberAdmin) {
                if (isMaster) {
                    return true;
                }
            } else {
                boolean isAdmin = ManagerProxy.getManager(InterestGroupService.class).isGroupAdmin(peerAccount, myAccount);
                if (isMaster || isAdmin) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same bit as canMuteMember but without a peer check; create pairs it with a peer that is not
     * an interest group to offer guild removal.
     */
    private static boolean hasAdminPermission(int permission) {
        return GuildPermission.havePermission(permission, 16777216);
    }

    /**
     * Adds labels in a fixed order: copy, forward, delete, mute or unmute, remove from group,
     * remove from guild. With a null activity the returned menu has no dialog and no message, so
     * its show does nothing.
     */
    public static ChatMessageMenu create(FragmentActivity activity, final ChatMessage message, boolean hideTitle) {
        ChatMessageMenu messageMenu = new ChatMessageMenu();
        if (activity != null) {
            List<String> items = new ArrayList<>();
            int msgType = message.msgType;
            String content = message.content;

            // Copy depends on the type alone; copyMessage still does nothing when the content is
            // empty.
            boolean canCopy = msgType == 7 ||
                    msgType == 1 ||
                    msgType == 10 ||
                    msgType == 32;

            // 复制显示
            if (canCopy) {
                items.add(activity.getString(R.string.copy));
            }

            // && binds tighter than ||, so type 2 needs a sessionAccount, while types 5, 7 and 1
            // need non-empty content.
            boolean canForward = msgType == 2 && !TextUtils.isEmpty(message.sessionAccount)
                    || (msgType == 5 || msgType == 7 || msgType == 1)
                    && !TextUtils.isEmpty(content);
            // 转发显示
            if (canForward) {
                items.add(activity.getString(R.string.forward));
            }

            // 删除显示
            boolean canDelete =
                    !(msgType == 10 && !hideTitle);
            // Delete is hidden only for type 10 in the titled form; with hideTitle every type gets
            // it.
            if (canDelete) {
                items.add(activity.getString(R.string.delete));
            }

            String peerAccount = message.getPeerAccount();
            // Computed up front because it can stand in for both the guild management test and the
            // permission bit below, so an interest-group owner or admin gets the mute and remove
            // entries without those bits.
            boolean canManage = canActOnMember(peerAccount, message.senderAccount);
            if (canOperateMember(peerAccount, message.senderAccount, msgType)) {
                if (GuildPermissionUtil.canManageMember(peerAccount, message.senderAccount) || canManage) {
                    int permission = getMemberPermission(peerAccount);
                    if (canDeleteMessage(permission, peerAccount) || canManage) {
                        // Unmute is shown only when the sender's uid in extraInt2 is nonzero and
                        // is in the group's mute set; a zero uid always gives mute. The click
                        // listener compares labels, so the string chosen here decides whether
                        // showMuteDialog or showUnmuteDialog runs.
                        items.add(activity.getString((message.extraInt2 == 0 || !ManagerProxy.getManager(GuildGroupService.class).getGuildGroupMuteSet(AccountUtils.getGroupId(peerAccount)).contains(Long.valueOf((long) message.extraInt2))) ? R.string.chat_mute : R.string.unmute));
                    }
                    // Both branches add the same entry: the bit path covers interest groups, and
                    // canManage covers owners and admins without the bit.
                    if (canMuteMember(permission, peerAccount)) {
                        items.add(activity.getString(R.string.chat_menu_remove_from_group));
                    } else if(canManage){
                        items.add(activity.getString(R.string.chat_menu_remove_from_group));
                    }
                    // Guild removal is never offered for an interest-group peer.
                    if (hasAdminPermission(permission) && !AccountUtils.isInterestGroup(peerAccount)) {
                        items.add(activity.getString(R.string.remove_guild_member));
                    }
                }
            }

            TTListDialog dialog;
            // The title is the sender's display name in the group. showMuteDialog puts the same
            // name into its text.
            if (!hideTitle) {
                dialog = TTListDialog.createStringList(activity, AccountUtils.getDisplayName(message.getPeerAccount(),
                        message.senderAccount, message.senderName), activity.getSupportFragmentManager(), items);
                // Only the titled form clears the divider flag.
                dialog.showDivider = false;
            } else {
                dialog = TTListDialog.showStringListNoTitle(activity, activity.getSupportFragmentManager(), items);
            }
            // Without bind, dialog and message stay null, and show and the actions have nothing to
            // work on.
            messageMenu.bind(dialog, message);
        }
        return messageMenu;
    }

    /**
     * Titled form, so a type 10 message gets no delete entry.
     */
    public static ChatMessageMenu create(FragmentActivity activity, final ChatMessage message) {
        return create(activity, message, false);
    }


    /**
     * Overwrites any earlier pair without checks; later clicks act on the new message.
     */
    public void bind(TTListDialog dialog, final ChatMessage message) {
        this.dialog = dialog;
        this.message = message;
    }

    /**
     * Does nothing, with no toast and no listener call, when the content is null or empty.
     */
    void copyMessage(View v) {
        if (!TextUtils.isEmpty(message.content)) {
            ClipboardUtils.setClipboardText(dialog.getActivity(), message.content);
            UiHelper.showToastResString(dialog.getActivity(), R.string.copy_done);
            if (copySuccessListener != null) {
                copySuccessListener.onClick(v);
            }
        }
    }


    /**
     * Asks ChatService to delete the message from the peer's conversation; the outcome arrives in
     * DeleteMsgCallback.
     */
    void deleteMessage(View v) {
        ManagerProxy.getManager(ChatService.class)
                .deleteMsg(message.getPeerAccount(), message, new DeleteMsgCallback(this, dialog.getActivity(), v));
    }

    /**
     * Packs the message into a Bundle for the contact picker: for type 2, the sessionAccount plus
     * an image type from atDescription (0 when it is absent); for any other type, the text
     * content.
     */
    final void forwardMessage(View v) {
        Bundle data = new Bundle();
        if (message.msgType == 2) {
            int imgType = 0;
            if (message.atDescription != null) {
                imgType = message.atDescription.msgType;
            }
            data.putString("content", message.sessionAccount);
            data.putInt("img_type", imgType);
        } else {
            data.putString("content", message.content);
        }
        data.putBoolean("com.rennonix.ga.extra.action.transmitMessage", true);
        data.putInt("msg_type", message.msgType);
        NavigationUtil.startSelectContactActivity(dialog.getActivity(), data, 1, 1);
    }

    /**
     * Captures the peer's group id and account type now and gives them to MuteConfirmListener on
     * the positive button; the negative button only closes the dialog.
     */
    final void showMuteDialog(final View v) {
        final FragmentActivity activity = dialog.getActivity();
        final int groupId = AccountUtils.getGroupId(message.getPeerAccount());
        final int type = AccountUtils.getAccountType(message.getPeerAccount());

        // Formatted with the sender's display name in the group, the same name the menu title uses.
        String content = activity.getString(R.string.chat_mute_desc, AccountUtils.getDisplayName(message.getPeerAccount(),
                message.senderAccount, message.senderName));
        final AlertDialogFgm confirm = AlertDialogFgm.create(activity.getString(R.string.setting), content, true, true);
        confirm.setHtmlContent(true);
        confirm.setNegativeListener(new MuteDialogDismissListener(this, confirm));
        confirm.setPositiveListener(new MuteConfirmListener(this, activity, confirm, type, groupId));
        confirm.show(activity.getSupportFragmentManager(), null);
    }

    /**
     * Same shape as showMuteDialog, but with UnmuteConfirmListener; the text uses the raw
     * senderName rather than the group display name.
     */
    final void showUnmuteDialog(View v) {
        final FragmentActivity activity = dialog.getActivity();
        final int groupId = AccountUtils.getGroupId(message.getPeerAccount());
        final int type = AccountUtils.getAccountType(message.getPeerAccount());

        String content = activity.getString(R.string.dialog_unmute_desc, message.senderName);
        final AlertDialogFgm confirm = AlertDialogFgm.create(activity.getString(R.string.setting), content, true, true);
        confirm.setHtmlContent(true);
        confirm.setNegativeListener(new UnmuteDialogDismissListener(this, confirm));
        confirm.setPositiveListener(new UnmuteConfirmListener(this, activity, confirm, type, groupId));
        confirm.show(activity.getSupportFragmentManager(), null);
    }

    final void showRemoveMemberDialog(View v) {
        final FragmentActivity activity = dialog.getActivity();
        // Looked up here and handed to RemoveMemberConfirmListener, which uses it only for peers
        // that are not interest groups.
        final GuildGroupInfo groupInfo = ManagerProxy.getManager(GuildGroupService.class).getGroupInfoByAccount(message.getPeerAccount());
        String content = activity.getString(R.string.dialog_remove_member_desc, message.senderName);
        final AlertDialogFgm confirm = AlertDialogFgm.create(activity.getString(R.string.setting), content, true, true);
        confirm.setHtmlContent(true);
        confirm.setNegativeListener(new RemoveMemberDismissListener(this, confirm));
        confirm.setPositiveListener(new RemoveMemberConfirmListener(this, activity, confirm, groupInfo));
        confirm.show(activity.getSupportFragmentManager(), null);
    }

    /**
     * Removal from the whole guild; DeleteGuildMemberConfirmListener sends the sender's account,
     * so no group info is looked up.
     */
    final void showDeleteGuildMemberDialog(View v) {
        final FragmentActivity activity = dialog.getActivity();
        String content = activity.getString(R.string.dialog_remove_guild_member_desc, new Object[]{message.senderName});
        final AlertDialogFgm confirm = AlertDialogFgm.create(activity.getString(R.string.setting), content, true, true);
        confirm.setHtmlContent(true);
        confirm.setNegativeListener(new DeleteGuildMemberDismissListener(this, confirm));
        confirm.setPositiveListener(new DeleteGuildMemberConfirmListener(this, activity, confirm));
        confirm.show(activity.getSupportFragmentManager(), null);
    }

    /**
     * Sets a new item listener on every call, just before showing.
     */
    public void show(FragmentManager fm, String tag) {
        if (dialog != null) {
            dialog.setOnItemClickListener(new MessageMenuItemClickListener(this));
            dialog.show(fm, tag);
        }
    }
}
