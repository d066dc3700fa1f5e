/*
 * One row of the game-choice list: its display text and whether the user has flagged it.
 */
package unnamed;

import com.rennonix.ga.client.goddess.dialog.GameChosenDialogFragment;

public class GameItem {
    final GameChosenDialogFragment fragment;

    public String text;
    public boolean selected;

    public GameItem(GameChosenDialogFragment fragment) {
        this.fragment = fragment;
    }
}
