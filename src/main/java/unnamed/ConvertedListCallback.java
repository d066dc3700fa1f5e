/*
 * Forwards a gift-package result grouped by game id. On success the list in the first data slot is
 * grouped through the cache; on failure an empty list is grouped, giving an empty map. Nothing is
 * forwarded when the callback is null or data is empty.
 */
package unnamed;

import com.rennonix.ga.model.giftpkg.GuildGiftPackage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ConvertedListCallback extends ResultCallback {

	final GiftPackageManager manager;
	final ResultCallback callback;

	ConvertedListCallback(GiftPackageManager manager, Object owner,
		final ResultCallback callback) {
		super(owner);
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onResult(int resultCode, String reason, Object... data) {
		if (callback != null && data.length > 0) {
			List<GuildGiftPackage> packages;
			if (resultCode == 0) {
				packages = (List<GuildGiftPackage>) data[0];
			} else {
				packages = new ArrayList<GuildGiftPackage>();
			}
			Map<Integer, List<GuildGiftPackage>> result = manager.cache.groupGuildGiftPackagesByGame(packages);
			callback.onResult(resultCode, reason, result);
		}
	}
}
