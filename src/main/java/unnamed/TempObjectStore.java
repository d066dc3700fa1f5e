/*
 * Holds objects under string keys in a lazily created shared instance. The map is concurrent, so
 * puts and removals may come from several threads.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TempObjectStore {
    private static TempObjectStore instance;

    private Map<String, Object> store;

    private TempObjectStore() {
        store = new ConcurrentHashMap<String, Object>();
    }

    /**
     * Synchronized, so concurrent first calls create a single instance.
     */
    public static synchronized TempObjectStore getInstance() {
        if (instance == null) {
            instance = new TempObjectStore();
        }
        return instance;
    }

    public void putObject(String key, Object object) {
        // Empty keys and null objects are dropped silently.
        if (!TextUtils.isEmpty(key) && object != null) {
            store.put(key, object);
        }
    }

    public Object removeObject(String key) {
        // Removing both returns and discards the object, so each put can be taken out once. A null
        // key throws here, because ConcurrentHashMap rejects null keys.
        return store.remove(key);
    }
}
