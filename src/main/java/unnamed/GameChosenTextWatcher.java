package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.ga.client.goddess.dialog.GameChosenDialogFragment;

/**
 * Keeps the typed name within the limit of three games: text typed while three games are already
 * ticked is cleared again, with the same toast the grid shows.
 */
public class GameChosenTextWatcher implements TextWatcher {
    final GameChosenDialogFragment fragment;

    public GameChosenTextWatcher(GameChosenDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0 && GameChosenDialogFragment.getAdapter(fragment).getSelectedCount() >= 3) {
            s.clear();
            UiHelper.showToastResString(fragment.getActivity(), R.string.chossing_too_many_games);
        }
    }
}
