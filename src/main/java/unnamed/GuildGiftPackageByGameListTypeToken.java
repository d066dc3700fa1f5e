/*
 * Gson type token for List<GuildGiftPackage>, used to read each per-game file in the cache's
 * appliable package directory.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.giftpkg.GuildGiftPackage;

import java.util.List;

class GuildGiftPackageByGameListTypeToken extends TypeToken<List<GuildGiftPackage>> {

	final GiftPackageCache owner;

	GuildGiftPackageByGameListTypeToken(GiftPackageCache owner) {
		super();
		this.owner = owner;
	}
}
