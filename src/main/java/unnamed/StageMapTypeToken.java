/*
 * Captures ConcurrentHashMap<Integer, RedPacketStageInfo> as a Type, so the stored stage map is
 * requested as that concurrent map type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.concurrent.ConcurrentHashMap;

class StageMapTypeToken extends TypeToken<ConcurrentHashMap<Integer, RedPacketStageInfo>> {


	final RedPacketCache owner;

	StageMapTypeToken(RedPacketCache owner) {
		this.owner = owner;
	}

}
