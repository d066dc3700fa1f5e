/*
 * Click handler for a dialog button tied to one AppEntry. It dismisses the dialog, records that
 * the team voice float dialog has been shown, and then asks GameTabFragment to start the game
 * described by the entry's info, so the dialog is gone before the game starts.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.chatting.av.room.GameTabFragment;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;
import com.rennonix.ga.model.game.AppEntry;

public class GameInstallDialogListener implements View.OnClickListener {
    final GameTabFragment gameTabFragment ;
    final AlertDialogFragment dialog ;
    final AppEntry appEntry ;

    public GameInstallDialogListener (GameTabFragment fragment, AlertDialogFragment dialog, AppEntry appEntry) {
        this.gameTabFragment = fragment;
        this.dialog = dialog;
        this.appEntry = appEntry;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        TeamVoiceGuidePrefs.markTeamVoiceFloatDialogShown();
        GameTabFragment.startGameOf(gameTabFragment, appEntry.info);
    }
}
