/*
 * Swaps the background of the game-choice text input as it gains or loses focus: one drawable
 * while focused and another otherwise, so the field shows when it is being edited.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.goddess.dialog.GameChosenDialogFragment;

public class GameChosenFocusListener implements View.OnFocusChangeListener {
    final GameChosenDialogFragment fragment;

    public GameChosenFocusListener(GameChosenDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            GameChosenDialogFragment.getInputEditText(this.fragment).setBackgroundResource(R.drawable.personal_personally_info_correct_bg);
        } else {
            GameChosenDialogFragment.getInputEditText(this.fragment).setBackgroundResource(R.drawable.personal_personally_info_bg);
        }
    }
}
