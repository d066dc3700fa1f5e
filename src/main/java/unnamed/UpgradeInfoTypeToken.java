/*
 * Gson type token for UpgradeInfo that onDbOpen passes to SimpleCache.get; it keeps the creating
 * manager.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.service.util.UpgradeInfo;

class UpgradeInfoTypeToken extends TypeToken<UpgradeInfo> {
    final UpgradeManager manager;

    UpgradeInfoTypeToken(UpgradeManager manager) {
        this.manager = manager;
    }
}
