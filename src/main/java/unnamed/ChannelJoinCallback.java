/*
 * Handles the result of an enter-channel request. The loading indicator is always dismissed first.
 * An error then either reopens the password dialog or shows an error toast; success records the
 * channel as recent, may finish the activity and opens the chat screen.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.rennonix.ga.plugin.channel.ChannelInfo;

final class ChannelJoinCallback extends ResultCallback {
    final FragmentActivity activity;
    final int channelId;
    final int displayId;
    final boolean finishAfterJoin;

    ChannelJoinCallback(Object owner, FragmentActivity activity, int channelId, int displayId, boolean finishAfterJoin) {
        super(owner);
        this.activity = activity;
        this.channelId = channelId;
        this.displayId = displayId;
        this.finishAfterJoin = finishAfterJoin;
    }

    @Override
    public void onResult(int error, String msg, Object... data) {
        UiHelper.dismissLoading();
        if (error != 0) {
            // Error -2133 sets the wrong-password hint before calling showPasswordDialog. If a
            // dialog is already open, it is kept with the hint shown. If none is open, the hint
            // call does nothing and a fresh dialog appears without it.
            if (error == -2133) {
                ChannelJoinHelper.updatePasswordHint(true);
                ChannelJoinHelper.showPasswordDialog(activity, channelId, displayId, finishAfterJoin);
                return;
            }
            ChannelJoinHelper.dismissPasswordDialog();
            UiHelper.showErrorToastWithCode(activity, error, msg);
            return;
        }
        ChannelJoinHelper.dismissPasswordDialog();
        // data[0] is expected to be the joined ChannelInfo; the cast is not checked.
        ManagerProxy.getManager(ChannelListService.class).addRecentPersonal((ChannelInfo) data[0]);
        if (finishAfterJoin && this.activity != null) {
            activity.finish();
        }
        // The chat screen opens with the service's current channel id, not this callback's id, and
        // this call still runs after finish().
        NavigationUtil.startChannelChattingActivity(activity, ManagerProxy.getManager(ChannelService.class).getCurrentChannelId());
    }
}
