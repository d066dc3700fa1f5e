/*
 * Forwards best-game update events to the masterpiece game area fragment. That fragment reloads
 * its games through its presenter each time an event arrives.
 */
package unnamed;

import com.rennonix.ga.client.home.game.MasterpieceGameAreaFragment;
import com.rennonix.ga.service.game.IGameEvent;

public class BestGameUpdateListener
        implements IGameEvent.BestGameUpdate
{
    final MasterpieceGameAreaFragment fragment;

    public BestGameUpdateListener(MasterpieceGameAreaFragment fragment)
    {
        this.fragment = fragment;
    }

    public void update()
    {
        fragment.presenter.reloadGames();
    }
}
