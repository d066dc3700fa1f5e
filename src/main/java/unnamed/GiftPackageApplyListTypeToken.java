package unnamed;

import com.rennonix.ga.model.giftpkg.GiftPackageApply;

import java.util.List;

class GiftPackageApplyListTypeToken extends wd<List<GiftPackageApply>> {

	final GiftPackageCache owner;

	GiftPackageApplyListTypeToken(GiftPackageCache owner) {
		super();
		this.owner = owner;
	}
}
