/*
 * Gson type token for List<OperationGame>, used when reading games from the legacy file.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.game.OperationGame;

import java.util.List;

class LegacyOperationGameListType extends TypeToken<List<OperationGame>> {
	final ConfigCacheManager owner;
	LegacyOperationGameListType(ConfigCacheManager owner) {this.owner = owner;}
}
