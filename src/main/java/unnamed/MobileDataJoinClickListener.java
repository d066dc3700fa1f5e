/*
 * Continue button of the mobile-data warning. It closes the warning and goes straight to
 * joinChannelDirect, so the user enters the channel over the current non-Wi-Fi network with no
 * further check.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

final class MobileDataJoinClickListener implements View.OnClickListener {
    final AlertDialogFragment dialog;
    final FragmentActivity activity;
    final int channelId;
    final int displayId;
    final boolean finishAfterJoin;

    MobileDataJoinClickListener(AlertDialogFragment dialog, FragmentActivity activity, int channelId, int displayId, boolean finishAfterJoin) {
        this.dialog = dialog;
        this.activity = activity;
        this.channelId = channelId;
        this.displayId = displayId;
        this.finishAfterJoin = finishAfterJoin;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        ChannelJoinHelper.joinChannelDirect(activity, channelId, displayId, finishAfterJoin);
    }
}
