/*
 * Gson type token that captures List<GuildActivityModel>, so the cache can read the stored
 * activity list with its element type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.GuildActivityModel;

import java.util.List;

class ActivityListTypeToken extends TypeToken<List<GuildActivityModel>> {
   ActivityListTypeToken(GuildDataCache cache) {
      this.cache = cache;
   }

   final GuildDataCache cache;
}
