/*
 * Finishes an upgrade check: merges the other-game results through the manager. When that merge or
 * the hasUpdates flag reports a change, it saves the map, fires the update event and posts one
 * notification naming the games in updatedGameNames.
 */
package unnamed;

import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.service.R;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

class NotifyGameUpdateTask implements Runnable {
    final GameDownloadManager owner;
    final List updatedGames;
    final Map upgradeInfoMap;
    final boolean hasUpdates;

    NotifyGameUpdateTask(GameDownloadManager owner, List updatedGames, Map upgradeInfoMap, boolean hasUpdates) {
        this.owner = owner;
        this.updatedGames = updatedGames;
        this.upgradeInfoMap = upgradeInfoMap;
        this.hasUpdates = hasUpdates;
    }

    public void run() {
        boolean result = this.owner.saveOtherGameUpgradeInfos(this.updatedGames, this.upgradeInfoMap);
        if ((this.hasUpdates) || (result)) {
            this.owner.store.saveDownloadInfoMap();
            this.owner.notifyGameUpdateEvent();
            int cnt = this.owner.updatedGameNames.size();
            String contentMsg = "";
            String msg = "";
            // Exactly one name gets the single-game title with that name; any other count, zero
            // included, gets the count title and the joined names.
            if (cnt == 1) {
                contentMsg = ResourceHelper.getString(R.string.download_has_game_update_notify_tile_format, new Object[]{this.owner.updatedGameNames.get(0)});
                msg = ResourceHelper.getString(R.string.download_has_game_update_notify_content);
            } else {
                String gameNames = "";
                Iterator iterator = this.owner.updatedGameNames.iterator();
                while (iterator.hasNext()) {
                    // Each name is followed by a comma, so names A and B give "A,B," with a
                    // trailing comma.
                    gameNames = gameNames + (String) iterator.next() + ",";
                }
                contentMsg = ResourceHelper.getString(R.string.download_has_more_game_update_notify_title_format, new Object[]{Integer.valueOf(cnt)});
                msg = ResourceHelper.getString(R.string.download_has_more_game_update_notify_content_format, new Object[]{gameNames});
            }
            this.owner.notifyGameUpdateNotification(contentMsg, msg);
        }
    }
}
