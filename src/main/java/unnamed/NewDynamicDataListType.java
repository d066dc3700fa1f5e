/*
 * Gson TypeToken for List<CircleDynamicDataInfo>, which getNewDynamicData uses to read the
 * persisted list from SimpleCache.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.gamecircle.CircleDynamicDataInfo;

import java.util.List;

class NewDynamicDataListType extends TypeToken<List<CircleDynamicDataInfo>> {
	final GameCircleCache redundant;

	NewDynamicDataListType(GameCircleCache cache) {
		redundant = cache;
	}
}
