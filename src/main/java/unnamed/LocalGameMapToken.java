package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.game.LocalGame;

import java.util.Map;

/**
 * Supplies getType() for reading the local games (by package) from SimpleCache.
 */
class LocalGameMapToken extends TypeToken<Map<String, LocalGame>> {
    final LocalGameCache owner;
    LocalGameMapToken(LocalGameCache owner) {
        this.owner = owner;
    }
}
