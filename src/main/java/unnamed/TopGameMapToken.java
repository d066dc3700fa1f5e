package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.game.TopGame;

import java.util.Map;

/**
 * Supplies getType() for reading the top game map from preferences.
 */
class TopGameMapToken extends TypeToken<Map<Integer, TopGame>> {
    final LocalGameCache owner;
    TopGameMapToken(LocalGameCache owner) {
        this.owner = owner;
    }
}
