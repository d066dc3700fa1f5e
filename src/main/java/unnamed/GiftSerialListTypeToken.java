/*
 * Gson type token for List<GiftSerial>, letting the cache read its saved serial list with element
 * types intact.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.giftpkg.GiftSerial;

import java.util.List;

class GiftSerialListTypeToken extends TypeToken<List<GiftSerial>> {

	final GiftPackageCache owner;

	GiftSerialListTypeToken(GiftPackageCache owner) {
		super();
		this.owner = owner;
	}
}
