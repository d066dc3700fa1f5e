/*
 * Gson TypeToken subclass that captures the generic type Map<Integer, PluginConfigSet>, which a
 * plain class literal cannot express, so that map can be deserialized.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.Map;

class PluginManagerHolder extends TypeToken<Map<Integer, PluginConfigSet>> {
    final PluginManager2 manager;

    PluginManagerHolder(PluginManager2 _manager) {
        super();
        manager = _manager;
    }
}
