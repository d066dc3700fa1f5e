/*
 * Handles the confirm button of a leave-room dialog: it closes the dialog, records through
 * TeamVoiceGuidePrefs that the fold dialog was shown, then makes the fragment exit the room.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.chatting.av.room.TeamVoiceRoomFragment;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

public class LeaveRoomConfirmListener implements View.OnClickListener {

    final TeamVoiceRoomFragment fragment;
    final AlertDialogFragment dialog;

    public LeaveRoomConfirmListener(TeamVoiceRoomFragment fragment, AlertDialogFragment dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        TeamVoiceGuidePrefs.markTeamVoiceFoldDialogShown();
        fragment.exitRoom();
    }
}
