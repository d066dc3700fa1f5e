/*
 * Gson type token that captures List<GuildApplyInfo>, used by GuildDataCache when it reads the
 * apply info list from shared preferences.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.guild.GuildApplyInfo;

import java.util.List;

class ApplyInfoListTypeToken extends TypeToken<List<GuildApplyInfo>> {
   ApplyInfoListTypeToken(GuildDataCache cache) {
      this.cache = cache;
   }

   final GuildDataCache cache;
}
