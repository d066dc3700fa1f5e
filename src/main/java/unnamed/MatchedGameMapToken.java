package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.game.MatchedGame;

import java.util.Map;

/**
 * Supplies getType() for reading the matched games (by server game id) from SimpleCache.
 */
class MatchedGameMapToken extends TypeToken<Map<Integer, MatchedGame>> {
    final LocalGameCache owner;
    MatchedGameMapToken(LocalGameCache owner) {
        this.owner = owner;
    }
}
