package unnamed;

import com.rennonix.ga.model.giftpkg.GuildGiftPackage;

import java.util.List;

class GuildGiftPackageByGameListTypeToken extends wd<List<GuildGiftPackage>> {

	final GiftPackageCache owner;

	GuildGiftPackageByGameListTypeToken(GiftPackageCache owner) {
		super();
		this.owner = owner;
	}
}
