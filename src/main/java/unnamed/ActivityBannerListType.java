/*
 * Gson type token describing List<ActivityBannerInfo>, so ConfigCacheManager can read its stored
 * banner list back generically.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.gamecircle.ActivityBannerInfo;

import java.util.List;

class ActivityBannerListType extends TypeToken<List<ActivityBannerInfo>> {
	final ConfigCacheManager owner;
	ActivityBannerListType(ConfigCacheManager owner) {this.owner = owner;}
}
