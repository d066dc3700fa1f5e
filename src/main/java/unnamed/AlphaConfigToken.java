/*
 * Gson type token for a String-keyed String map, also holding a plugin manager.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.Map;

class AlphaConfigToken extends TypeToken<Map<String, String>> {
    final PluginManager manager;

    AlphaConfigToken(PluginManager manager) {
        super();
        this.manager = manager;
    }
}
