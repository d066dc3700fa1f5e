/*
 * Gson TypeToken for one CircleTopicInfo, which getTopicInfo uses on a SimpleCache lookup.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

class TopicInfoType extends TypeToken<CircleTopicInfo> {
	final GameCircleCache redundant;

	TopicInfoType(GameCircleCache gamecirclecache) {
		redundant = gamecirclecache;
	}
}
