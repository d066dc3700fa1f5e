/*
 * Gson type token for Map<String, Integer>, used when TopTaskScanner reads the ignored-process map
 * from preferences.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.Map;

class IgnoredProcessesLoadType extends TypeToken<Map<String, Integer>> {
    final TopTaskScanner ttScanner;

    IgnoredProcessesLoadType(TopTaskScanner owner) {
        ttScanner = owner;
    }
}
