/*
 * Gson type token for List<GiftPackageApply>, used when the cache reads the saved apply history
 * list back from its path.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.giftpkg.GiftPackageApply;

import java.util.List;

class GiftPackageApplyListTypeToken extends TypeToken<List<GiftPackageApply>> {

	final GiftPackageCache owner;

	GiftPackageApplyListTypeToken(GiftPackageCache owner) {
		super();
		this.owner = owner;
	}
}
