package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.game.TopGame;

import java.util.Map;

/**
 * Supplies getType() for reading the old top game file cache.
 */
class TopGameCacheToken extends TypeToken<Map<Integer, TopGame>> {
    final LocalGameCache owner;
    TopGameCacheToken(LocalGameCache owner) {
        this.owner = owner;
    }
}
