/*
 * Replaces the cache's local game map with the scanner's results, saves it and raises
 * LocalGamesChanged, but only while the manager reports enabled; otherwise the results are
 * dropped.
 */
package unnamed;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.service.game.IGameEvent;

class LocalGamesChangedNotifier implements Runnable {
    final LocalGameScanner owner;

    LocalGamesChangedNotifier(LocalGameScanner scanner) {
        this.owner = scanner;
    }

    @Override
    public void run() {
        if (this.owner.manager.isEnabled()) {
            // Clearing first means packages missing from the latest scan are removed instead of
            // lingering next to the new entries.
            this.owner.manager.localGameCache.localGames.clear();
            this.owner.manager.localGameCache.localGames.putAll(this.owner.localGames);
            this.owner.manager.localGameCache.saveLocalGameMap(this.owner.manager.localGameCache.localGames);
            EventCenter.notifyClients(IGameEvent.LocalGamesChanged.class, "onLocalGamesChanged");
        }
    }
}
