package unnamed;

import com.rennonix.ga.client.user.info.MySelfFragment;
import com.rennonix.ga.service.gamecircle.IGameCircleEvent;

/**
 * The game circle entry of the "me" tab follows the game circle switch of the config.
 */
public class GameCircleConfigListener implements IGameCircleEvent.IGameCircleConfigChangeEvent {
    final MySelfFragment fragment;

    public GameCircleConfigListener(MySelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGameCircleConfigChange() {
        MySelfFragment.refreshGameCircleEntry(fragment);
    }
}
