/*
 * Gson type token whose getType() yields List<GuildCheckinInfo>, so GuildInfoCache.loadCheckInList
 * gets back check-in entries of that element type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.guild.GuildCheckinInfo;

import java.util.List;

class CheckInListToken extends TypeToken<List<GuildCheckinInfo>> {

    final GuildInfoCache owner;

    CheckInListToken(GuildInfoCache owner) {
        super();
        this.owner = owner;
    }
}
