/*
 * Refreshes the game list in the game-circles fragment's recommend section whenever the
 * operation-game event fires; that section must already exist when the event arrives.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.GameCirclesFragment;
import com.rennonix.ga.service.mutualbiz.IOperationGameEvent;

public class OperationGameUpdater implements IOperationGameEvent {
    final GameCirclesFragment fragment;

    public OperationGameUpdater(GameCirclesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void updateOperationGame() {
        fragment.recommendSection.refreshGames();
    }
}
