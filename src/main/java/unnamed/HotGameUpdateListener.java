/*
 * Forwards hot-game update events to the hot top game area, which reloads its games through its
 * presenter on each event.
 */
package unnamed;

import com.rennonix.ga.client.home.game.HotTopGameAreaFragment;
import com.rennonix.ga.service.game.IGameEvent;

public class HotGameUpdateListener
        implements IGameEvent.HotGameUpdate
{
    final HotTopGameAreaFragment fragment;

    public HotGameUpdateListener(HotTopGameAreaFragment fragment)
    {
        this.fragment = fragment;
    }

    public void update()
    {
        fragment.presenter.reloadGames();
    }
}
