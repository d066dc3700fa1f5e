package unnamed;

import com.rennonix.ga.model.game.Game;

import java.util.List;

class GameListTypeToken extends wd<List<Game>> {

	final GiftPackageCache owner;

	GameListTypeToken(GiftPackageCache owner) {
		super();
		this.owner = owner;
	}
}
