/*
 * Gson type token for List<GuildBaseInfo>, used to read the top guild list from SimpleCache.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.guild.GuildBaseInfo;

import java.util.List;

class TopGuildListTypeToken extends TypeToken<List<GuildBaseInfo>> {
   TopGuildListTypeToken(GuildDataCache cache) {
      this.cache = cache;
   }

   final GuildDataCache cache;
}
