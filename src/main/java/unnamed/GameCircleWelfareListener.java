/*
 * Listens for welfare red-point events and asks the game-circle entrance fragment to redraw its
 * welfare dot each time one fires.
 */
package unnamed;

import com.rennonix.ga.client.home.game.GameCircleEntranceAreaFragment;
import com.rennonix.ga.service.mutualbiz.IWelfareRedPointEvent;

public class GameCircleWelfareListener
        implements IWelfareRedPointEvent
{
    final GameCircleEntranceAreaFragment fragment;

    public GameCircleWelfareListener(GameCircleEntranceAreaFragment fragment)
    {
        this.fragment = fragment;
    }

    public void update()
    {
        fragment.refreshWelfareDot();
    }
}
