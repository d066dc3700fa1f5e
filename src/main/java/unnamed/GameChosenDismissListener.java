/*
 * Closes the game-choice dialog on click without calling its callback, so this path reports no
 * selection.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.goddess.dialog.GameChosenDialogFragment;

public class GameChosenDismissListener implements View.OnClickListener {
    final GameChosenDialogFragment fragment;

    public GameChosenDismissListener(GameChosenDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.dismiss();
    }
}
