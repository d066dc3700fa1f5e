package unnamed;

import com.rennonix.ga.model.guild.GuildApplyInfo;

import java.util.List;

/**
 * Supplies the List<GuildApplyInfo> type for reading apply infos from shared preferences.
 */
class ApplyInfoListTypeToken extends wd<List<GuildApplyInfo>> {
   ApplyInfoListTypeToken(GuildDataCache cache) {
      this.cache = cache;
   }

   final GuildDataCache cache;
}
