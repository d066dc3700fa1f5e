/*
 * Gson type token for List<GuildGiftPackage>, used when the cache reads the full guild gift
 * package list from its path.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.giftpkg.GuildGiftPackage;

import java.util.List;

class GuildGiftPackageListTypeToken extends TypeToken<List<GuildGiftPackage>> {

	final GiftPackageCache owner;

	GuildGiftPackageListTypeToken(GiftPackageCache owner) {
		super();
		this.owner = owner;
	}
}
