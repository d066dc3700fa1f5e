/*
 * Gson TypeToken subclass whose getType() returns the full generic type List<ChannelInfo> for
 * reading the stored recent-channel list; it keeps a reference to its cache.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.plugin.channel.ChannelInfo;

import java.util.List;

class RecentChannelListType extends TypeToken<List<ChannelInfo>> {
    final ChannelListCache owner;
    
    RecentChannelListType(ChannelListCache channelListCache) {
        this.owner = channelListCache;
    }
}
