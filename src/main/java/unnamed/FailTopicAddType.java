/*
 * Gson TypeToken for List<CircleTopicInfo>, which addFailTopic uses to load the persisted
 * failed-topic list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

import java.util.List;

class FailTopicAddType extends TypeToken<List<CircleTopicInfo>> {
	final GameCircleCache redundant;

	FailTopicAddType(GameCircleCache gamecirclecache) {
		redundant = gamecirclecache;
	}
}
