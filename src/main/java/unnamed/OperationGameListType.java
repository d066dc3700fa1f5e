/*
 * Gson type token for List<OperationGame>, used to read the stored operation game list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.game.OperationGame;

import java.util.List;

class OperationGameListType extends TypeToken<List<OperationGame>> {
	final ConfigCacheManager owner;
	OperationGameListType(ConfigCacheManager owner) {this.owner = owner;}
}
