package unnamed;

import com.rennonix.ga.client.user.info.MySelfFragment;
import com.rennonix.ga.service.game.IGameEvent;

/**
 * Game updates change the update badge of the downloads entry.
 */
public class GameUpdateListener implements IGameEvent.IGameUpdateEvent {
    final MySelfFragment fragment;

    public GameUpdateListener(MySelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGameUpdate() {
        MySelfFragment.refreshDownloadBadge(fragment);
    }
}
