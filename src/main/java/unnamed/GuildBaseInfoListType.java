/*
 * Captures List<GuildBaseInfo> as a runtime type so GuildGameCache.getGameGuildList can read
 * stored guild lists.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.guild.GuildBaseInfo;

import java.util.List;

class GuildBaseInfoListType extends TypeToken<List<GuildBaseInfo>> {

    final GuildGameCache cache;

    GuildBaseInfoListType(GuildGameCache c) {
        super();
        cache = c;
    }
}
