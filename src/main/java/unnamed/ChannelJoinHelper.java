/*
 * Turns a tap on a channel into a join. It checks for an active team voice room, the current
 * channel and the network type, then goes to a confirm dialog, a mobile-data warning, a direct
 * enter call, or straight to the chat screen. enterChannel5 shows loading and sends the request
 * with a ChannelJoinCallback; on error -2133 that callback opens the one static password dialog.
 * The password listeners re-enter through enterChannel5 and clear the static field when the dialog
 * goes away. bindChannelItem fills a list row and attaches the click handler that starts this
 * flow.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;
import com.rennonix.ga.client.widget.summer.dialog.TTEditAlertStyleDialogFragment;
import com.rennonix.ga.plugin.channel.ChannelInfo;

public class ChannelJoinHelper {
    public static void showJoinConfirm(final FragmentActivity activity, final int channelId, final int displayId,
                                       final boolean finishAfterJoin) {
        // The text depends on the app id from ChannelService2: zero or negative picks
        // channel_info_text, and any positive id picks the in-channel variant.
        AlertDialogFragment dialog = AlertDialogFragment.createWithFlags("", ((ManagerProxy.getManager(ChannelService2.class).getCurrentAppId() <= 0) ? activity.getString(R.string.channel_info_text) : activity.getString(R.string.channel_in_channel_info_text)), true, true);
        dialog.setPositiveOverride("继续");
        // Confirming closes the dialog and calls joinChannelDirect, which skips the network check
        // that joinChannel makes for a user who is not in a channel.
        dialog.setPositiveClickListener(new JoinConfirmClickListener(dialog, activity, channelId, displayId, finishAfterJoin));
        dialog.show(activity.getSupportFragmentManager(), "");
    }

    /**
     * Checks run in this order. Being in a voice room comes first and asks for confirmation. If
     * not in any channel, a non-Wi-Fi network shows the mobile-data warning, otherwise the join is
     * direct. If already in a channel, the same id reopens its chat and a different id asks for
     * confirmation. Example: while in channel 5, tapping channel 5 opens chat for 5 and sends no
     * new request.
     */
    public static void joinChannel(final FragmentActivity activity, final int channelId, final int displayId, final boolean finishAfterJoin) {
        TeamVoiceService voiceService = ManagerProxy.getManager(TeamVoiceService.class);
        if (voiceService.isInRoom()) {
            showJoinConfirm(activity, channelId, displayId, finishAfterJoin);
            return;
        }
        ChannelService channelService = ManagerProxy.getManager(ChannelService.class);
        if (!channelService.isInChannel()) {
            INetworkManager netMgr = ManagerProxy.getManager(INetworkManager.class);
            if (netMgr.getNetworkState() != NetworkType.WIFI) {
                showMobileDataWarning(activity, channelId, displayId, finishAfterJoin);
            } else {
                joinChannelDirect(activity, channelId, displayId, finishAfterJoin);
            }
            return;
        }
        int currChannel = channelService.getCurrentChannelId();
        if (channelId == currChannel) {
            NavigationUtil.startChannelChattingActivity(activity, currChannel);
        } else {
            showJoinConfirm(activity, channelId, displayId, finishAfterJoin);
        }
    }

    /**
     * Enters with an empty password; if the reply is -2133, ChannelJoinCallback then opens the
     * password dialog.
     */
    static void joinChannelDirect(final FragmentActivity activity, final int channelId, int displayId, boolean finishAfterJoin) {
        enterChannel5(activity, channelId, displayId, "", finishAfterJoin);
    }

    private static void showMobileDataWarning(final FragmentActivity activity, final int channelId, final int displayId, final boolean finishAfterJoin) {
        AlertDialogFragment dialog = AlertDialogFragment.createWithFlags("", activity.getString(R.string.channel_daily_foribit_band_mobile_data), true, true);
        dialog.setPositiveOverride(activity.getString(R.string.channel_continue));
        dialog.setPositiveClickListener(new MobileDataJoinClickListener(dialog, activity, channelId, displayId, finishAfterJoin));
        dialog.show(activity.getSupportFragmentManager(), null);
    }

    /**
     * The loading message is shown before the request, and ChannelJoinCallback dismisses it on
     * every result. The activity is passed both as the callback owner and as the activity the
     * callback acts on.
     */
    public static void enterChannel5(FragmentActivity activity, int channelId, int displayId, String password, boolean finishAfterJoin) {
        UiHelper.showLoadingMessage(activity, activity.getString(R.string.channel_joining));
        ManagerProxy.getManager(ChannelMicService.class).enterChannel(activity, channelId, password, displayId, new ChannelJoinCallback(activity, activity, channelId, displayId, finishAfterJoin));
    }

    /**
     * The one shared password dialog, non-null while one is shown. showPasswordDialog sets it;
     * dismissPasswordDialog and PasswordDialogDismissListener set it back to null.
     */
    static TTEditAlertStyleDialogFragment passwordDialog;

    static void showPasswordDialog(FragmentActivity activity, int channelId, int displayId, boolean finishAfterJoin) {
        // An open dialog is reused as it is, so its listeners keep the channel ids and flag from
        // when it was built.
        if (passwordDialog == null) {
            passwordDialog = (TTEditAlertStyleDialogFragment) DialogFactory2.createEmptyEditDialog(activity).create();
            passwordDialog.setNegativeClickListener(new DismissDialogClickListener8());
            passwordDialog.setPositiveClickListener(new PasswordConfirmClickListener(activity, channelId, displayId, finishAfterJoin));
            passwordDialog.setDismissListener(new PasswordDialogDismissListener());
            passwordDialog.show(activity.getSupportFragmentManager(), null);
        }
    }

    /**
     * Returns whether there was a dialog to update. Passing false sets a blank tip, which clears
     * an earlier wrong-password hint.
     */
    static boolean updatePasswordHint(boolean isWrongPassword) {
        if (passwordDialog != null) {
            String tips = "";
            if (isWrongPassword) {
                tips = ResourceHelper.getString(R.string.channel_password_wrong);
            }
            passwordDialog.setTips(tips);
            return true;
        }
        return false;
    }

    static void dismissPasswordDialog() {
        if (passwordDialog != null) {
            passwordDialog.dismiss();
            // Cleared here as well as in the dismiss listener, so the next showPasswordDialog
            // builds a new dialog.
            passwordDialog = null;
        }
    }

    /**
     * Fills one list row; finishAfterJoin goes to the row's click handler and from there through
     * the whole join flow.
     */
    public static void bindChannelItem(final FragmentActivity activity, ChannelViewHolder3 viewHolder, ChannelInfo channel, boolean finishAfterJoin) {
        ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(activity, channel.creatorAccount, viewHolder.avatar);
        viewHolder.container.setOnClickListener(new ChannelItemClickListener3(activity, channel, finishAfterJoin));
        if (channel.hasPassword) {
            viewHolder.lockIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the lock icon's space, so rows with and without a
            // password keep the same layout.
            viewHolder.lockIcon.setVisibility(View.INVISIBLE);
        }
        viewHolder.idText.setText(String.valueOf(channel.displayId));
        viewHolder.memberCountText.setText(activity.getString(R.string.channel_list_member_count, new Object[]{Integer.valueOf(channel.memberCount)}));
        viewHolder.nameText.setText(channel.channelName);
        int currentId = ManagerProxy.getManager(ChannelService.class).getCurrentChannelId();
        // The status icon is hidden for an empty channel. Otherwise it is green only when the
        // current id is above zero and equals this row's channel, and red in every other case,
        // including when the user is in no channel.
        if (channel.memberCount == 0) {
            viewHolder.statusIcon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.statusIcon.setVisibility(View.VISIBLE);
            if (currentId > 0) {
                if (channel.channelId == currentId) {
                    viewHolder.statusIcon.setImageResource(R.drawable.public_masksingicon_green);
                } else {
                    viewHolder.statusIcon.setImageResource(R.drawable.public_masksingicon_red);
                }
            } else {
                viewHolder.statusIcon.setImageResource(R.drawable.public_masksingicon_red);
            }
        }
    }
}
