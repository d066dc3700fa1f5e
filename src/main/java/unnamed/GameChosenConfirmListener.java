/*
 * On confirm, collects the flagged game names plus any trimmed text typed in the input field and
 * passes them to the fragment's callback if one is set. The dialog is dismissed in every case.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.rennonix.ga.client.goddess.dialog.GameChosenDialogFragment;

import java.util.List;

public class GameChosenConfirmListener implements View.OnClickListener {
    final GameChosenDialogFragment fragment;

    public GameChosenConfirmListener(GameChosenDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String extra = GameChosenDialogFragment.getInputEditText(this.fragment).getText().toString().trim();
        List<String> selectedNames = GameChosenDialogFragment.getAdapter(this.fragment).getSelectedNames();
        if (!TextUtils.isEmpty(extra)) {
            // Blank or whitespace-only input is skipped. Typed text is appended last and is not
            // checked against the three-game limit.
            selectedNames.add(extra);
        }

        if (GameChosenDialogFragment.getCallback(this.fragment) != null) {
            GameChosenDialogFragment.getCallback(this.fragment).onGamesChosen(selectedNames);
        }

        this.fragment.dismiss();
    }
}
