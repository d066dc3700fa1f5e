/*
 * Gson type token for the String-to-RechargeLotteryInfo ConcurrentHashMap that
 * RechargeLotteryCache.getInfoMap loads from storage.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.rechargelottery.RechargeLotteryInfo;

import java.util.concurrent.ConcurrentHashMap;

class LoadInfoMapType extends TypeToken<ConcurrentHashMap<String, RechargeLotteryInfo>> {
    final RechargeLotteryCache owner;

    LoadInfoMapType(RechargeLotteryCache owner) {
        this.owner = owner;
    }
}
