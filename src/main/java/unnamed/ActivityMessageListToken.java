/*
 * Gson type token for reading a stored list of ChapterInfo from preferences.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.List;

class ActivityMessageListToken extends TypeToken<List<ChapterInfo>> {
    final ActivityIdCache cache;

    ActivityMessageListToken(ActivityIdCache cache) {
        this.cache = cache;
    }
}
