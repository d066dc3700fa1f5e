package unnamed;

import com.rennonix.ga.model.guild.GuildApplyInfo;

import java.util.List;

/**
 * Supplies the List<GuildApplyInfo> type for reading the old apply-info file.
 */
class LocalApplyInfoListTypeToken extends wd<List<GuildApplyInfo>> {
   LocalApplyInfoListTypeToken(GuildDataCache cache) {
      this.cache = cache;
   }

   final GuildDataCache cache;
}
