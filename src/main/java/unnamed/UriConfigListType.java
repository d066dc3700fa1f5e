/*
 * Gson type token for List<UriConfig>, used to parse a downloaded URI config file.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.List;

class UriConfigListType extends TypeToken<List<UriConfig>> {
	final ConfigCacheManager owner;
	UriConfigListType(ConfigCacheManager owner) {this.owner = owner;}
}
