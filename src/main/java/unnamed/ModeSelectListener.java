/*
 * Turns a row chosen in the mic mode list dialog into a mode change request, after closing the
 * dialog.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.channel.ChannelChattingActivity;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;

public class ModeSelectListener implements OnItemClickListener {
    final ChannelChattingActivity activity;
    final TTListDialog dialog;

    public ModeSelectListener(ChannelChattingActivity channelChattingActivity, TTListDialog tTListDialog) {
        this.activity = channelChattingActivity;
        this.dialog = tTListDialog;
    }

    @Override
    public void onItemClick(View view, int position) {
        dialog.dismiss();
        // Row 0 maps to mic mode 1 and row 1 to mode 2; any other row only closes the dialog.
        if (position == 0) {
            activity.channelOperator.setMicMode(1);
        } else if (position == 1) {
            activity.channelOperator.setMicMode(2);
        }
    }
}
