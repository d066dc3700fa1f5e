/*
 * Gson type token for Map<Integer, MedalInfo>, used by GrowInfoStorage to read medal configs back
 * from SimpleCache.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.Map;

class MedalConfigMapType extends TypeToken<Map<Integer, MedalInfo>> {
    final GrowInfoStorage storage;

    MedalConfigMapType(GrowInfoStorage storage) {
        this.storage = storage;
    }
}
