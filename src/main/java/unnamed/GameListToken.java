/*
 * Gson type token whose getType() yields List<Game>, so loadGameInfo decodes cached game JSON into
 * Game elements.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.game.Game;

import java.util.List;

class GameListToken extends TypeToken<List<Game>> {

    final GuildInfoCache owner;

    GameListToken(GuildInfoCache owner) {
        super();
        this.owner = owner;
    }
}
