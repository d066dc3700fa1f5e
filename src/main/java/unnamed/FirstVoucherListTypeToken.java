package unnamed;

import com.rennonix.ga.model.giftpkg.FirstVoucher;

import java.util.List;

class FirstVoucherListTypeToken extends wd<List<FirstVoucher>> {

	final GiftPackageCache owner;

	FirstVoucherListTypeToken(GiftPackageCache owner) {
		super();
		this.owner = owner;
	}
}
