/*
 * Gson TypeToken for List<CircleTopicInfo>, which getHighlightTopicList uses to read a circle's
 * persisted highlight topics.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

import java.util.List;

class HighlightTopicListType extends TypeToken<List<CircleTopicInfo>> {
	final GameCircleCache redundant;

	HighlightTopicListType(GameCircleCache cache) {
		redundant = cache;
	}
}
