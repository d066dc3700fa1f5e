/*
 * Gson type token for UpgradeInfo; it also keeps the UpgradeManager passed to its constructor.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.service.util.UpgradeInfo;

class ProcessingUpgradeInfoTypeToken extends TypeToken<UpgradeInfo> {
    final UpgradeManager manager;

    ProcessingUpgradeInfoTypeToken(UpgradeManager manager) {
        this.manager = manager;
    }
}
