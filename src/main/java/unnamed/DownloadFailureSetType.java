/*
 * Gson type token for Set<Game>, giving the element type when the download report failure set is
 * read from cache.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.game.Game;

import java.util.Set;

class DownloadFailureSetType extends TypeToken<Set<Game>> {
    final GameDownloadManager2 owner;
    DownloadFailureSetType(GameDownloadManager2 owner) {
        this.owner = owner;
    }
}
