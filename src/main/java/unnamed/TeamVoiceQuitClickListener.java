/*
 * Click handler for the quit dialog's views: confirm, keep talking, or a tap on the root view.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.chatting.av.room.TeamVoiceQuitDialogFragment;

public class TeamVoiceQuitClickListener implements View.OnClickListener {
    final TeamVoiceQuitDialogFragment quitDialog ;

    public TeamVoiceQuitClickListener (TeamVoiceQuitDialogFragment fragment) {
        this.quitDialog = fragment;
    }

    @Override
    public void onClick(View v) {
        // Confirm does nothing, not even dismiss, when no listener is set. With a listener, the
        // dialog is dismissed before onConfirmQuit runs.
        if (v.getId() == R.id.confirm_quit_tv) {
            if (quitDialog.listener != null) {
                quitDialog.dismiss();
                quitDialog.listener.onConfirmQuit();
            }
        } else if (v.getId() == R.id.keep_talking_tv) {
            quitDialog.dismiss();
        } else if (v == quitDialog.rootView) {
            quitDialog.dismiss();
        }
    }
}
