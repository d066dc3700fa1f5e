/*
 * Gson type token for List<UriConfig>, used when reading stored URI configs.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.List;

class UriConfigCacheType extends TypeToken<List<UriConfig>> {
	final ConfigCacheManager owner;
	UriConfigCacheType(ConfigCacheManager owner) {this.owner = owner;}
}
