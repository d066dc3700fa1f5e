/*
 * Holds a name and a string map copied from a KeyValueConfigMessage; each call to loadFrom merges
 * entries into the same map.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class KeyValueConfig {

    String name;

    Map<String, String> values = new HashMap<String, String>();

    public KeyValueConfig() {
        // do nothing
    }

    public KeyValueConfig(KeyValueConfigMessage pbModel) {
        loadFrom(pbModel);
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<String, String> getValues() {
        return values;
    }

    /**
     * A null message changes nothing. Otherwise the name is overwritten, a later entry with a
     * repeated key replaces the earlier one, and keys already in the map but absent from the
     * message are kept. The entries array must not be null.
     */
    public void loadFrom(KeyValueConfigMessage pbModel) {
        if (pbModel != null) {
            name = pbModel.name;
            for (int i = 0; i < pbModel.entries.length; i++) {
                values.put(pbModel.entries[i].key, pbModel.entries[i].value);
            }
        }
    }
}
