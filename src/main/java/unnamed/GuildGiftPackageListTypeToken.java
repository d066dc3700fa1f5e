package unnamed;

import com.rennonix.ga.model.giftpkg.GuildGiftPackage;

import java.util.List;

class GuildGiftPackageListTypeToken extends wd<List<GuildGiftPackage>> {

	final GiftPackageCache owner;

	GuildGiftPackageListTypeToken(GiftPackageCache owner) {
		super();
		this.owner = owner;
	}
}
