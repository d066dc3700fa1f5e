package unnamed;

import com.rennonix.ga.model.GuildActivityModel;

import java.util.List;

/**
 * Supplies the List<GuildActivityModel> type for reading activities from shared preferences.
 */
class ActivityListTypeToken extends wd<List<GuildActivityModel>> {
   ActivityListTypeToken(GuildDataCache cache) {
      this.cache = cache;
   }

   final GuildDataCache cache;
}
