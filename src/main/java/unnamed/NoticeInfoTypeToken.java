package unnamed;

import com.rennonix.ga.model.guild.GuildNoticeInfo;

/**
 * Supplies the GuildNoticeInfo type for reading a saved notice draft.
 */
class NoticeInfoTypeToken extends wd<GuildNoticeInfo> {
   NoticeInfoTypeToken(GuildDataCache cache) {
      this.cache = cache;
   }

   final GuildDataCache cache;
}
