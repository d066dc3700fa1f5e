package unnamed;

import com.rennonix.ga.client.user.info.MySelfFragment;
import com.rennonix.ga.service.game.IGameEvent;

/**
 * The number of running downloads shows on the downloads entry.
 */
public class GameDownloadCountListener implements IGameEvent.IGameDownloadCountChange {
    final MySelfFragment fragment;

    public GameDownloadCountListener(MySelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadCountChange() {
        MySelfFragment.refreshDownloadBadge(fragment);
    }
}
