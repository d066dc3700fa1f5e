/*
 * Click handler for a dialog button. It dismisses the dialog, records that the team voice float
 * dialog has been shown, and then starts the float voice help screen from the fragment's activity,
 * in that order.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.chatting.av.room.GameTabFragment;
import com.rennonix.ga.client.user.setting.ActFloatVoiceHelp;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

public class GameHelpDialogListener implements View.OnClickListener {
    final GameTabFragment gameTabFragment ;
    final AlertDialogFragment dialog ;

    public GameHelpDialogListener (GameTabFragment gameTabFragment, AlertDialogFragment dialog) {
        this.gameTabFragment = gameTabFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        TeamVoiceGuidePrefs.markTeamVoiceFloatDialogShown();
        ActFloatVoiceHelp.start(gameTabFragment.getActivity());
    }
}
