package unnamed;

import com.rennonix.ga.model.giftpkg.GuildDepotGiftPackage;

import java.util.List;

class GuildDepotGiftPackageListTypeToken extends wd<List<GuildDepotGiftPackage>> {

	final GiftPackageCache owner;

	GuildDepotGiftPackageListTypeToken(GiftPackageCache owner) {
		super();
		this.owner = owner;
	}
}
