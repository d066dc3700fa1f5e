/*
 * Applies a drag-and-drop move in the home game list by taking the game at the old position out
 * and inserting it at the new one. Moving slot 0 to 2 in [A, B, C] gives [B, C, A].
 */
package unnamed;

import com.mobeta.android.dslv.DragSortListView;
import com.rennonix.ga.client.guild.game.FgmGameManageHome;
import com.rennonix.ga.model.game.Game;

public class ItemMoveListener implements DragSortListView.DropListener {
    final FgmGameManageHome home;

    public ItemMoveListener(FgmGameManageHome home) {
        this.home = home;
    }

    @Override
    public void drop(int oldPos, int newPos) {
        // Dropping an item back on its own slot changes nothing.
        if (oldPos != newPos) {
            Game game = home.adapter.getGame(oldPos);
            home.adapter.removeGame(game);
            home.adapter.insertGame(game, newPos);
        }
    }
}
