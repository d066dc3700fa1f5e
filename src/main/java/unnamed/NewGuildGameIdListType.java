/*
 * Captures List<Integer> as a runtime type for loading new guild game ids from SimpleCache.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.List;

class NewGuildGameIdListType extends TypeToken<List<Integer>> {

    final GuildGameCache cache;

    NewGuildGameIdListType(GuildGameCache c) {
        super();
        cache = c;
    }
}
