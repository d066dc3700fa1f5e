/*
 * Gson TypeToken for List<CircleTopicInfo>, which getTopicList uses to read a circle's persisted
 * topics from SimpleCache.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

import java.util.List;

class TopicListType extends TypeToken<List<CircleTopicInfo>> {
	final GameCircleCache redundant;

	TopicListType(GameCircleCache gamecirclecache) {
		redundant = gamecirclecache;
	}
}
