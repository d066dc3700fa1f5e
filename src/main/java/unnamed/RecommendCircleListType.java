/*
 * Gson TypeToken for List<CircleInfo>, which getRecommendCircles uses to read the persisted list
 * from SimpleCache.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.gamecircle.CircleInfo;

import java.util.List;

class RecommendCircleListType extends TypeToken<List<CircleInfo>> {
	final GameCircleCache redundant;

	RecommendCircleListType(GameCircleCache gamecirclecache) {
		redundant = gamecirclecache;
	}
}
