/*
 * Gson type token for Set<Integer>, used by ChannelCache.addMyChannelId to read the saved channel
 * id set.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.Set;

class ChannelIdSetToken extends TypeToken<Set<Integer>> {
    final ChannelCache cache;

    ChannelIdSetToken(ChannelCache channelCache) {
        this.cache = channelCache;
    }
}
