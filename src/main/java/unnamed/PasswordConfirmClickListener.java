/*
 * Positive button of the channel password dialog. It reads the typed password from the shared
 * static dialog and retries entering the channel, reusing the ids and finishAfterJoin captured at
 * build time.
 */
package unnamed;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

final class PasswordConfirmClickListener implements DialogInterface.OnClickListener {
    final FragmentActivity activity;
    final int channelId;
    final int displayId;
    final boolean finishAfterJoin;

    PasswordConfirmClickListener(FragmentActivity activity, int channelId, int displayId, boolean finishAfterJoin) {
        this.activity = activity;
        this.channelId = channelId;
        this.displayId = displayId;
        this.finishAfterJoin = finishAfterJoin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Reads through ChannelJoinHelper.passwordDialog, so that field must still be set when the
        // button is pressed.
        String password = ChannelJoinHelper.passwordDialog.getInputText();
        ChannelJoinHelper.enterChannel5(activity, channelId, displayId, password, finishAfterJoin);
    }
}
