/*
 * Gson type token for the activity list read from the detail URL object.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.List;

class LegacyActivityListToken extends TypeToken<List<ChapterInfo>> {
    final ActivityIdCache cache;

    LegacyActivityListToken(ActivityIdCache cache) {
        this.cache = cache;
    }
}
