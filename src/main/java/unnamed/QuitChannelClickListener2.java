package unnamed;

import android.view.View;

import com.rennonix.ga.client.chatting.ChattingActivity;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

/**
 * Confirm button that dismisses the dialog and quits the current channel.
 */
public class QuitChannelClickListener2 implements View.OnClickListener {
    final ChattingActivity activity;
    final AlertDialogFragment dialogFragment;

    public QuitChannelClickListener2(ChattingActivity activity, AlertDialogFragment dialogFragment) {
        this.activity = activity;
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onClick(View v) {
        dialogFragment.dismiss();
        // The channel id is read at click time. The result goes to QuitChannelCallback7.
        ManagerProxy.getManager(ChannelService.class).quitChannel(ManagerProxy.getManager(ChannelService.class).getCurrentChannelId(), new QuitChannelCallback7(this, activity.activity));
    }
}
