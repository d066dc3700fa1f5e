/*
 * Gson type token for a map from client-file name to GroupInfoDto.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.Map;

class ClientFileMapType extends TypeToken<Map<String, GroupInfoDto>> {
	final ConfigCacheManager owner;
	ClientFileMapType(ConfigCacheManager owner) {this.owner = owner;}
}
