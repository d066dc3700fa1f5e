/*
 * Gson type token carrying List<FirstVoucher>, whose element type erasure would drop, for reading
 * the saved voucher list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.giftpkg.FirstVoucher;

import java.util.List;

class FirstVoucherListTypeToken extends TypeToken<List<FirstVoucher>> {

	final GiftPackageCache owner;

	FirstVoucherListTypeToken(GiftPackageCache owner) {
		super();
		this.owner = owner;
	}
}
