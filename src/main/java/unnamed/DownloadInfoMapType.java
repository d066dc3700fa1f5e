/*
 * Gson type token for the guild's integer-keyed download record map, which is read and merged
 * during loading.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.game.GameDownloadInfo;

import java.util.Map;

class DownloadInfoMapType extends TypeToken<Map<Integer, GameDownloadInfo>> {
    final GameDownloadManager2 owner;
    DownloadInfoMapType(GameDownloadManager2 owner) {
        this.owner = owner;
    }
}
