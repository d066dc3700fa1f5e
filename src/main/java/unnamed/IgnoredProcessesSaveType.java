/*
 * Gson type token for Map<String, Integer>, passed to toJson when TopTaskScanner saves the
 * ignored-process map.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.Map;

class IgnoredProcessesSaveType extends TypeToken<Map<String, Integer>> {
    final TopTaskScanner ttScanner;

    IgnoredProcessesSaveType(TopTaskScanner owner) {
        this.ttScanner = owner;
    }
}
