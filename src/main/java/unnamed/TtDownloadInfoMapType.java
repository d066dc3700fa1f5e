/*
 * Gson type token for the older integer-keyed download record map, which is merged into the keyed
 * map and then removed.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.game.GameDownloadInfo;

import java.util.Map;

class TtDownloadInfoMapType extends TypeToken<Map<Integer, GameDownloadInfo>> {
    final GameDownloadManager2 owner;
    TtDownloadInfoMapType(GameDownloadManager2 owner) {
        this.owner = owner;
    }
}
