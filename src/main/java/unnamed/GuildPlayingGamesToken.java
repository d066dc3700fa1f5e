/*
 * Keeps the generic Map<Integer, List<Game>> type at runtime so cached guild-playing games
 * deserialize with element types.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.game.Game;

import java.util.List;
import java.util.Map;

class GuildPlayingGamesToken extends TypeToken<Map<Integer, List<Game>>> {
    final LocalGameCache owner;
    GuildPlayingGamesToken(LocalGameCache owner) {
        this.owner = owner;
    }
}
