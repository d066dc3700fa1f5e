/*
 * Gson type token for List<GuildDepotGiftPackage>, used when the cache reads the guild depot
 * package list back from its per-user path.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.giftpkg.GuildDepotGiftPackage;

import java.util.List;

class GuildDepotGiftPackageListTypeToken extends TypeToken<List<GuildDepotGiftPackage>> {

	final GiftPackageCache owner;

	GuildDepotGiftPackageListTypeToken(GiftPackageCache owner) {
		super();
		this.owner = owner;
	}
}
