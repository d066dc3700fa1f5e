/*
 * Gson TypeToken for List<CircleInfo>, which getNewCircles uses to read the persisted list from
 * SimpleCache.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.gamecircle.CircleInfo;

import java.util.List;

class NewCircleListType extends TypeToken<List<CircleInfo>> {
	final GameCircleCache redundant;

	NewCircleListType(GameCircleCache cache) {
		redundant = cache;
	}
}
