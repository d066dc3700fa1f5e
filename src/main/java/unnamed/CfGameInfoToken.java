package unnamed;

import com.rennonix.ga.model.game.CFGameInfo;

/**
 * An instance exists only to supply getType() when reading the cached CFGameInfo.
 */
class CfGameInfoToken extends wd<CFGameInfo> {
	final LocalGameCache owner;
	CfGameInfoToken(LocalGameCache owner) {
		this.owner = owner;
	}
}
