/*
 * Keeps the generic Map<Integer, TopGame> type at runtime so downloaded top games deserialize from
 * preferences.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.game.TopGame;

import java.util.Map;

class DownloadedTopGameMapToken extends TypeToken<Map<Integer, TopGame>> {
    final LocalGameCache owner;
    DownloadedTopGameMapToken(LocalGameCache owner) {
        this.owner = owner;
    }
}
