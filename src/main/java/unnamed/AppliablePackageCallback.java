/*
 * Adapts a gift-package result for another callback. On success it takes the package list from the
 * first data slot; on failure it uses an empty list. Either list is converted through the manager
 * into appliable packages, then forwarded with the same code and reason.
 */
package unnamed;

import com.rennonix.ga.model.giftpkg.GuildAppliablePackage;
import com.rennonix.ga.model.giftpkg.GuildGiftPackage;

import java.util.ArrayList;
import java.util.List;

class AppliablePackageCallback extends ResultCallback {

	final GiftPackageManager manager;
	final ResultCallback callback;

	AppliablePackageCallback(GiftPackageManager manager, Object owner,
		final ResultCallback callback) {
		super(owner);
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onResult(int resultCode, String reason, Object... data) {
		if (callback != null) {
			List<GuildGiftPackage> packages;
			// On a nonzero code the payload is never read, so data is only indexed on success.
			if (resultCode == 0) {
				packages = (List<GuildGiftPackage>) data[0];
			} else {
				packages = new ArrayList<GuildGiftPackage>();
			}
			List<GuildAppliablePackage> appliablePackages = manager.packagesToAppliablePackage(packages);
			callback.onResult(resultCode, reason, appliablePackages);
		}
	}
}
