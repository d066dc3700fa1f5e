/*
 * Subclassing TypeToken captures CFGameInfo, letting getType() drive reading the cached info.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.game.CFGameInfo;

class CfGameInfoToken extends TypeToken<CFGameInfo> {
	final LocalGameCache owner;
	CfGameInfoToken(LocalGameCache owner) {
		this.owner = owner;
	}
}
