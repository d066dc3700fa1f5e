/*
 * Gson TypeToken for List<CircleTopicInfo>, which getFailTopicList uses to load the persisted
 * failed-topic list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

import java.util.List;

class FailTopicLoadType extends TypeToken<List<CircleTopicInfo>> {
	final GameCircleCache redundant;

	FailTopicLoadType(GameCircleCache gamecirclecache) {
		redundant = gamecirclecache;
	}
}
