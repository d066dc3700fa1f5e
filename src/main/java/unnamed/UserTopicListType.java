/*
 * Gson TypeToken for List<CircleTopicInfo>, which getUserTopicList uses to read a user's persisted
 * topics from SimpleCache.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

import java.util.List;

class UserTopicListType extends TypeToken<List<CircleTopicInfo>> {
	final GameCircleCache redundant;

	UserTopicListType(GameCircleCache gamecirclecache) {
		redundant = gamecirclecache;
	}
}
