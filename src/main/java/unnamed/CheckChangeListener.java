/*
 * Turns check-box changes in the add-game list into selection changes on the adapter. A checked
 * box adds the game stored in its tag, and an unchecked one removes it.
 */
package unnamed;

import android.widget.CompoundButton;

import com.rennonix.ga.model.game.Game;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final GameManageAddAdapter adapter;

    CheckChangeListener(GameManageAddAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Changes on a disabled box are dropped. The adapter disables boxes for games the guild
        // already has and for rows beyond the selection limit.
        if (buttonView.isEnabled()) {
            Game game = (Game) buttonView.getTag();
            if (isChecked) {
                adapter.addCheckedGame(game, buttonView);
            } else {
                adapter.removeCheckedGame(game);
            }
        }
    }
}
