package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.game.GameDetailInfo;

import java.util.List;

/**
 * Supplies getType() for reading the new, hot and best game lists from preferences.
 */
class GameDetailListToken extends TypeToken<List<GameDetailInfo>>{
    final LocalGameCache owner;
    GameDetailListToken(LocalGameCache owner) {
        this.owner = owner;
    }
}
