/*
 * Gson type token for the download record map keyed by string download key, read from cache when
 * no older maps exist.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.game.GameDownloadInfo;

import java.util.Map;

class DownloadInfoMapByKeyType extends TypeToken<Map<String, GameDownloadInfo>> {
    final GameDownloadManager2 owner;
    DownloadInfoMapByKeyType(GameDownloadManager2 owner) {
        this.owner = owner;
    }
}
