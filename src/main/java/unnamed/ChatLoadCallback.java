/*
 * Receives a store operation's outcome; only a committed batch update supplies a map.
 */
package unnamed;

import java.util.Map;

public interface ChatLoadCallback {
    void onResult(boolean success, Map<String, SessionItem> map);
}
