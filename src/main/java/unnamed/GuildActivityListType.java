/*
 * Gson type token for List<GuildActivityModel>, used to read stored guild activities back.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.GuildActivityModel;

import java.util.List;

class GuildActivityListType extends TypeToken<List<GuildActivityModel>> {
	final ConfigCacheManager owner;
	GuildActivityListType(ConfigCacheManager owner) {this.owner = owner;}
}
