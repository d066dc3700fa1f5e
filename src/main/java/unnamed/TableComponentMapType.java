/*
 * Gson TypeToken subclass that captures Map<String, Map<String, String>> for StringTableStore's
 * parsing.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.Map;

class TableComponentMapType extends TypeToken<Map<String, Map<String, String>>> {
    final StringTableStore store;

    TableComponentMapType(StringTableStore store) {
        this.store = store;
    }
}
