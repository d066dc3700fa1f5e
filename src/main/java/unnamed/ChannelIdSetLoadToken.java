/*
 * Gson type token for Set<Integer>, used by ChannelCache.getMyChannelIds to read the saved channel
 * id set.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.Set;

class ChannelIdSetLoadToken extends TypeToken<Set<Integer>> {
    final ChannelCache cache;

    ChannelIdSetLoadToken(ChannelCache channelCache) {
        this.cache = channelCache;
    }
}
