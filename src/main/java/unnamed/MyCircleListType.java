/*
 * Gson TypeToken for List<CircleInfo>, which getMyCircles uses to read the persisted list from
 * SimpleCache.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.gamecircle.CircleInfo;

import java.util.List;

class MyCircleListType extends TypeToken<List<CircleInfo>> {
	final GameCircleCache redundant;

	MyCircleListType(GameCircleCache cache) {
		redundant = cache;
	}
}
