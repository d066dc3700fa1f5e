/*
 * Gson type token for a single GuildNoticeInfo, used when reading a saved notice draft.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.guild.GuildNoticeInfo;

class NoticeInfoTypeToken extends TypeToken<GuildNoticeInfo> {
   NoticeInfoTypeToken(GuildDataCache cache) {
      this.cache = cache;
   }

   final GuildDataCache cache;
}
