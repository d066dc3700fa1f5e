/*
 * Gson TypeToken for List<CircleDynamicDataInfo>, which GameCircleCache uses to load both the my
 * and recommend dynamic-data lists.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.gamecircle.CircleDynamicDataInfo;

import java.util.List;

class MyDynamicDataListType extends TypeToken<List<CircleDynamicDataInfo>> {

	final GameCircleCache redundant;

	MyDynamicDataListType(GameCircleCache cache) {
		redundant = cache;
	}
}
