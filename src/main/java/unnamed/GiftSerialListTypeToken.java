package unnamed;

import com.rennonix.ga.model.giftpkg.GiftSerial;

import java.util.List;

class GiftSerialListTypeToken extends wd<List<GiftSerial>> {

	final GiftPackageCache owner;

	GiftSerialListTypeToken(GiftPackageCache owner) {
		super();
		this.owner = owner;
	}
}
