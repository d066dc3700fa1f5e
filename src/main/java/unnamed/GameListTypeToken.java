/*
 * Gson type token for List<Game>, used when reading the appliable game list from SimpleCache.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.game.Game;

import java.util.List;

class GameListTypeToken extends TypeToken<List<Game>> {

	final GiftPackageCache owner;

	GameListTypeToken(GiftPackageCache owner) {
		super();
		this.owner = owner;
	}
}
