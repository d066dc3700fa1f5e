/*
 * Gson TypeToken for Map<Integer, Integer>, which getLatestTopicIdMap uses to load the latest
 * topic ids.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.Map;

class LatestTopicIdMapType extends TypeToken<Map<Integer, Integer>> {
	final GameCircleCache redundant;

	LatestTopicIdMapType(GameCircleCache cache) {
		redundant = cache;
	}
}
