/*
 * Static helpers that open the confirm, limit, notice and name-input dialogs around entering,
 * creating, deleting and renaming channels, and start the matching ChannelService calls. Button
 * listeners and result callbacks in sibling classes call back into these methods, so one flow hops
 * between them. For example, enterRoomOrChannel may show a confirm dialog whose listener calls
 * enterChannel4, which joins with an empty password; EnterChannelResultCallback may then open the
 * name dialog, whose positive button joins again with the typed text. Creation runs
 * createChannel2, then createChannelWithNetworkCheck, then createChannelDirectly, and the first
 * two may each stop at a confirm dialog. The static currentNameDialog is the one piece of shared
 * state.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.client.guild.channel.DeleteChannelRoomDialog;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;
import com.rennonix.ga.client.widget.summer.dialog.TTEditAlertStyleDialogFragment;
import com.rennonix.ga.plugin.channel.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

public class ChannelRoomDialogs {
    /**
     * The single held name-input dialog, or null. showNameInputDialog only builds one while this
     * is null. dismissNameInputDialog and ClearDialogOnDismissListener set it back to null.
     * setDialogLoading and EnterChannelWithNameListener read it.
     */
    static TTEditAlertStyleDialogFragment currentNameDialog;

    /**
     * The message text depends on whether ChannelService2 reports a current app id above zero.
     * Pressing the continue button dismisses the dialog through JoinChannelConfirmListener and
     * then joins through enterChannel4.
     */
    public static void showJoinChannelDialog(final FragmentActivity activity, final int channelId) {
        AlertDialogFragment dialog = AlertDialogFragment.createWithFlags(
                "",
                (ManagerProxy.getManager(ChannelService2.class).getCurrentAppId() > 0) ? activity.getString(R.string.leave_and_enter_other_app_channel) : activity.getString(R.string.leave_and_enter_other_channel),
                true, true);
        dialog.setPositiveOverride("继续");
        dialog.setPositiveClickListener(new JoinChannelConfirmListener(dialog, activity, channelId));
        dialog.show(activity.getSupportFragmentManager(), "");
    }

    /**
     * CreateChannelResultCallback opens this on code -2113. Its one button only closes the dialog.
     */
    static void showRoomLimitDialog(final FragmentManager manager) {
        AlertDialogFragment dialog = AlertDialogFragment.createWithFlags("无法创建", "当前房间数量已达上限", true, false);
        dialog.setPositiveOverride("我知道了");
        dialog.setPositiveClickListener(new DismissOnlyListener(dialog));
        dialog.show(manager, null);
    }

    /**
     * Four outcomes. In a team voice room, a confirm dialog opens. In channel channelId already,
     * its chat opens with no dialog: for example, current channel 7 and channelId 7. In a
     * different channel, a confirm dialog opens. In no channel, the network check decides between
     * a confirm dialog and an immediate join.
     */
    public static void enterRoomOrChannel(final FragmentActivity activity, final int channelId) {
        if (ManagerProxy.getManager(TeamVoiceService.class).isInRoom()) {
            showJoinChannelDialog(activity, channelId);
        } else {
            if (ManagerProxy.getManager(ChannelService.class).isInChannel()) {
                int currentChannelId = ManagerProxy.getManager(ChannelService.class).getCurrentChannelId();
                if (channelId == currentChannelId) {
                    NavigationUtil.startChannelChattingActivity(activity, currentChannelId);
                } else {
                    showJoinChannelDialog(activity, channelId);
                }
            } else {
                // 非 WIFI 网络下先确认再进入频道
                if (ManagerProxy.getManager(INetworkManager.class).getNetworkState() != NetworkType.WIFI) {
                    showEnterChannelDialog(activity, channelId);
                } else {
                    enterChannel4(activity, channelId);
                }
            }
        }
    }

    /**
     * Both confirm listeners also end here after their dialogs close. The empty password makes the
     * first attempt, and a -2133 reply leads on to the name dialog.
     */
    static void enterChannel4(Context context, int channelId) {

        joinChannelWithPassword(context, channelId, "");
    }

    static void showNameInputDialog(final Context context, final int channelId) {
        // When a dialog is already held nothing happens, so a repeated -2133 reuses the open one.
        // The context must be a FragmentActivity for both casts. Negative clears the field,
        // positive joins again with the input, and the dismiss listener clears the field so a
        // later call can build a new dialog.
        if (currentNameDialog == null) {
            currentNameDialog = (TTEditAlertStyleDialogFragment) DialogFactory2.createEmptyEditDialog((FragmentActivity) context).create();
            currentNameDialog.setNegativeClickListener(new ResetDialogClickListener());
            currentNameDialog.setPositiveClickListener(new EnterChannelWithNameListener(context, channelId));
            currentNameDialog.setDismissListener(new ClearDialogOnDismissListener());
            currentNameDialog.show(((FragmentActivity) context).getSupportFragmentManager(), null);
        }
    }

    /**
     * A true loading sets the please-wait hint and false clears it. Returns false and changes
     * nothing when no name dialog is held.
     */
    static boolean setDialogLoading(final boolean loading) {
        if (currentNameDialog != null) {
            String hint;
            if (loading) {
                hint = ResourceHelper.getString(R.string.channel_please_wait);
            } else {
                hint = "";
            }
            currentNameDialog.setHint(hint);
            return true;
        } else {
            return false;
        }
    }

    static void dismissNameInputDialog() {
        // Clearing the field after dismiss lets the next showNameInputDialog build a fresh dialog.
        // With nothing held this does nothing.
        if (currentNameDialog != null) {
            currentNameDialog.dismiss();
            currentNameDialog = null;
        }
    }

    static void joinChannelWithPassword(final Context context, final int channelId, final String password) {
        // The loading message stays up until EnterChannelResultCallback dismisses it. The same
        // context serves as callback target, toast host and navigation source.
        UiHelper.showLoadingMessage(context, context.getString(R.string.join_channel_waiting_message));
        ManagerProxy.getManager(ChannelService.class).enterChannel(context, channelId, password,
                0,
                new EnterChannelResultCallback(context, context, channelId));
    }

    public static void showDeleteChannelDialog(final Fragment fragment, final int channelId) {
        // A guild id of 0 from GuildService stops here with a toast, and no delete dialog opens.
        if (ManagerProxy.getManager(GuildService.class).getMyGuildId() == 0) {
            UiHelper.showToastMessage(fragment.getActivity(), "已被移除该公会");
            return;
        }
        final DeleteChannelRoomDialog deleteChannelDialog = new DeleteChannelRoomDialog();
        deleteChannelDialog.setConfirmListener(new DeleteChannelConfirmListener(deleteChannelDialog, fragment, channelId));
        deleteChannelDialog.show(fragment.getFragmentManager(), null);
    }

    public static void showRenameChannelDialog(final Fragment fragment, final ChannelInfo info, final ResultCallback resultCallback) {
        // Unlike delete, the guild check blocks only channels whose channelType is 1. Other types
        // can still be renamed with guild id 0. The edit dialog starts with the current name, and
        // ModifyChannelNameListener checks and sends the new one.
        if (ManagerProxy.getManager(GuildService.class).getMyGuildId() == 0 && info.channelType == 1) {
            UiHelper.showToastMessage(fragment.getActivity(), "已被移除该公会");
            return;
        }
        TTEditAlertStyleDialogFragment modifyDialog = (TTEditAlertStyleDialogFragment) DialogFactory2.createDefaultEditDialog(fragment.getActivity(), info.channelName).create();
        modifyDialog.setPositiveClickListener(new ModifyChannelNameListener(modifyDialog, fragment, info, resultCallback));
        modifyDialog.show(fragment.getFragmentManager(), null);
    }

    public static void unmuteMember(final Fragment fragment, final int channelId, final GenericMember member, final ResultCallback callback) {
        // The callback has to dismiss this loading message, as UnmuteResultCallback2 does. The
        // member's uid goes in a list of one.
        UiHelper.showLoadingMessage(fragment.getActivity(), fragment.getString(R.string.please_wait));
        List<Integer> userIds = new ArrayList<>();
        userIds.add(member.getUid());
        ManagerProxy.getManager(ChannelService.class).unmuteChannelMember(channelId, userIds, callback);
    }

    public static void showOfflineDialog(final Context context, final FragmentManager manager) {
        showOfflineDialogWithListener(context, manager, null);
    }

    /**
     * Back and outside taps are disabled, so the positive button is the only way out. It dismisses
     * and then runs listener if it is not null; showOfflineDialog passes null.
     */
    public static void showOfflineDialogWithListener(final Context context, final FragmentManager manager, final View.OnClickListener listener) {
        AlertDialogFragment dialogFragment = AlertDialogFragment
                .createWithSecondaryContent("", context.getString(R.string.join_room_or_channel_hint_dialog_title), "", true, false);
        dialogFragment.setPositiveOverride(context.getString(R.string.join_room_or_channel_hint_know));
        dialogFragment.setCancelable(false);
        dialogFragment.setCancelableOnTouchOutside(false);
        dialogFragment.setPositiveClickListener(new DismissAndForwardListener(dialogFragment, listener));
        dialogFragment.show(manager, "");
    }

    public static void createChannel2(final Context context, final FragmentManager manager, final String name, final String description) {
        // Being in either a channel or a team voice room triggers the leave confirm. Either way
        // the network check follows before creation.
        if (ManagerProxy.getManager(ChannelService.class).isInChannel() || ManagerProxy.getManager(TeamVoiceService.class).isInRoom()) {
            showLeaveAndCreateDialog(context, manager, name, description);
        } else {
            createChannelWithNetworkCheck(context, manager, name, description);
        }
    }

    static void createChannelDirectly(final Context context, final FragmentManager manager, final String name, final String description) {
        // No state or network checks happen here. CreateChannelResultCallback dismisses the
        // loading message and turns -2113 into the room limit dialog.
        UiHelper.showLoadingMessage(context, context.getString(R.string.create_channel_waiting_message));
        ManagerProxy.getManager(ChannelService.class).createChannel(name, description, new CreateChannelResultCallback(context, manager, context));
    }

    private static void showLeaveAndCreateDialog(final Context context, final FragmentManager manager, final String name, final String description) {
        AlertDialogFragment dialog = AlertDialogFragment.createWithFlags("", context.getString(R.string.room_or_channel_leave_and_create), true, true);
        dialog.setPositiveOverride(context.getString(R.string.room_or_channel_continue_create_channel));
        dialog.setPositiveClickListener(new CreateChannelConfirmListener(dialog, context, manager, name, description));
        dialog.show(manager, null);
    }

    static void createChannelWithNetworkCheck(final Context context, final FragmentManager manager, final String name, final String description) {
        // Any network state other than WIFI asks first, not only cellular.
        if (ManagerProxy.getManager(INetworkManager.class).getNetworkState() != NetworkType.WIFI) {
            showCellularCreateDialog(context, manager, name, description);
        } else {
            createChannelDirectly(context, manager, name, description);
        }
    }

    private static void showCellularCreateDialog(final Context context, final FragmentManager manager, final String name, final String description) {
        AlertDialogFragment dialog = AlertDialogFragment.createWithFlags("", context.getString(R.string.room_or_channel_cellular_create_channel), true, true);
        dialog.setPositiveOverride(context.getString(R.string.room_or_channel_cellular_create_channel_continue));
        dialog.setPositiveClickListener(new CreateChannelCellularListener(dialog, context, manager, name, description));
        dialog.show(manager, null);
    }


    private static void showEnterChannelDialog(final FragmentActivity activity, final int channelId) {
        AlertDialogFragment dialog = AlertDialogFragment
                .createWithFlags("", activity.getString(R.string.join_channel_in_cellular_network), true, true);
        dialog.setPositiveOverride(activity.getString(R.string.room_or_channel_cellular_create_channel_continue));
        dialog.setPositiveClickListener(new JoinChannelCellularListener(dialog, activity, channelId));
        dialog.show(activity.getSupportFragmentManager(), null);
    }

    public static void showNotInGuildDialog(final Context context, final FragmentManager manager, final View.OnClickListener listener) {
        // Same non-cancelable pattern as the offline dialog. The button dismisses and then
        // forwards to listener when it is not null.
        AlertDialogFragment dialogFragment = AlertDialogFragment.createWithSecondaryContent(
                "", "你不在该开黑房间所在的公会",
                "", true, false);
        dialogFragment.setPositiveOverride(context.getString(R.string.join_room_or_channel_hint_know));
        dialogFragment.setCancelable(false);
        dialogFragment.setCancelableOnTouchOutside(false);
        dialogFragment.setPositiveClickListener(new DismissAndForwardGuildListener(dialogFragment, listener));
        dialogFragment.show(manager, "");
    }

    public static void setOnlineCountColor(final Context context, final TextView counter, final int count) {
        // A count above zero uses colour t8; zero or negative uses t3.
        if (count > 0) {
            counter.setTextColor(context.getResources().getColor(R.color.t8));
        } else {
            counter.setTextColor(context.getResources().getColor(R.color.t3));
        }
    }


}
