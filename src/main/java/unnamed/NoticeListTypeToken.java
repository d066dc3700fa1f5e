/*
 * Gson type token for List<GuildNoticeInfo>, used when reading a guild's notice list file.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.guild.GuildNoticeInfo;

import java.util.List;

class NoticeListTypeToken extends TypeToken<List<GuildNoticeInfo>> {
   NoticeListTypeToken(GuildDataCache cache) {
      this.cache = cache;
   }

   final GuildDataCache cache;
}
