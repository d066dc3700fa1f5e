/*
 * Gson type token that captures List<GuildApplyInfo>, used when reading the apply info list from
 * the older per-user file.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.guild.GuildApplyInfo;

import java.util.List;

class LocalApplyInfoListTypeToken extends TypeToken<List<GuildApplyInfo>> {
   LocalApplyInfoListTypeToken(GuildDataCache cache) {
      this.cache = cache;
   }

   final GuildDataCache cache;
}
