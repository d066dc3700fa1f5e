/*
 * Gson type token for List<ActivityBannerInfo>, used when reading banners from the legacy file.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.gamecircle.ActivityBannerInfo;

import java.util.List;

class LegacyActivityBannerListType extends TypeToken<List<ActivityBannerInfo>> {
	final ConfigCacheManager owner;
	LegacyActivityBannerListType(ConfigCacheManager owner) {this.owner = owner;}
}
