package unnamed;

import android.view.View;

import com.rennonix.ga.client.channel.ChannelChattingActivity;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

/**
 * Confirms the fold dialog: the room keeps running in the background, the dialog is not offered
 * again, and the screen closes.
 */
public class FoldChannelListener implements View.OnClickListener {
    final ChannelChattingActivity activity;
    final AlertDialogFragment dialog;

    public FoldChannelListener(ChannelChattingActivity activity, AlertDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        TeamVoiceGuidePrefs.markChannelFoldDialogShown();
        activity.finish();
    }
}
