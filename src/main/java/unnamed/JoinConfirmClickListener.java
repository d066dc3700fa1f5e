/*
 * Positive button of the join confirmation dialog. It closes that dialog and enters the chosen
 * channel without a password through joinChannelDirect. The ids and finishAfterJoin are the ones
 * captured when the dialog was built.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

final class JoinConfirmClickListener implements View.OnClickListener {
    final AlertDialogFragment dialog;
    final FragmentActivity activity;
    final int channelId;
    final int displayId;
    final boolean finishAfterJoin;

    JoinConfirmClickListener(AlertDialogFragment dialog, FragmentActivity activity,
                             int channelId, int displayId, boolean finishAfterJoin) {
        this.dialog = dialog;
        this.activity = activity;
        this.channelId = channelId;
        this.displayId = displayId;
        this.finishAfterJoin = finishAfterJoin;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed first, so it is gone before the loading message from
        // enterChannel5 appears.
        dialog.dismiss();
        ChannelJoinHelper.joinChannelDirect(activity, channelId, displayId, finishAfterJoin);
    }
}
