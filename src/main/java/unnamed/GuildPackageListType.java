/*
 * Captures List<GuildPackageInfo> as a runtime type so GuildGameCache.getPackageList can read
 * package lists from file.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.guild.GuildPackageInfo;

import java.util.List;

class GuildPackageListType extends TypeToken<List<GuildPackageInfo>> {

    final GuildGameCache cache;

    GuildPackageListType(GuildGameCache c) {
        super();
        cache = c;
    }
}
