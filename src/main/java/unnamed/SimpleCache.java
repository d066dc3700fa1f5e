/*
 * Caches values in a process-wide map, backed by KeyValueTable on disk. put writes to both memory
 * and disk. get checks memory first, then parses the stored JSON with Gson into the requested
 * type, and caches any value it parsed. clear empties memory only, so later gets reload from disk,
 * while remove deletes both copies.
 */
package unnamed;

import com.rennonix.ga.base.util.GsonUtil;
import com.rennonix.ga.base.util.Log;

import java.lang.reflect.Type;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class SimpleCache {
    private static ConcurrentMap<String, Object> cache = new ConcurrentHashMap<String, Object>();

    public static void put(String key, Object value) {
        // Null keys and null values are ignored, so a stored value is never null.
        if (key == null || value == null) {
            return;
        }
        cache.put(key, value);
        KeyValueTable.saveValue(key, value);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, Type type) {
        if (key == null) {
            return null;
        }

        // A memory hit is cast without checking the type argument, so a mismatch surfaces as a
        // ClassCastException at the caller.
        T value = (T) cache.get(key);
        if (value == null) {
            // load value from disk.
            String jsonValue = KeyValueTable.getValue(key);
            if (jsonValue != null) {
                try {
                    // A parse failure is logged and leaves value null; the failed result is not
                    // cached, so the next get tries the disk again.
                    value =  GsonUtil.getGson().fromJson(jsonValue, type);
                } catch (Exception e) {
                    Log.e("SimpleCache", "json parse error = ", e);
                }
                if (value != null) {
                    cache.put(key, value);
                }
            }
        }
        return value;
    }

    public static void clear() {
        cache.clear();
    }

    public static void remove(String key) {
        if (key != null) {
            cache.remove(key);
            Log.d("SimpleCache","clear key " + key);
            KeyValueTable.deleteValue(key);
        }
    }
}
