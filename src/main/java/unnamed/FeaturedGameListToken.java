package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.game.Game;

import java.util.List;

/**
 * Supplies getType() for reading the featured and hot game files.
 */
class FeaturedGameListToken extends TypeToken<List<Game>> {
    final LocalGameCache owner;
    FeaturedGameListToken(LocalGameCache owner) {
        this.owner = owner;
    }
}
