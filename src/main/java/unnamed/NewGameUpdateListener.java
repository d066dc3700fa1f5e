/*
 * Forwards new-game update events to the new game area, which reloads its games through its
 * presenter each time.
 */
package unnamed;

import com.rennonix.ga.client.home.game.NewGameAreaFragment;
import com.rennonix.ga.service.game.IGameEvent;

public class NewGameUpdateListener
        implements IGameEvent.NewGameUpdate
{
    final NewGameAreaFragment fragment;

    public NewGameUpdateListener(NewGameAreaFragment fragment)
    {
        this.fragment = fragment;
    }

    public void update()
    {
        fragment.presenter.reloadGames();
    }
}
