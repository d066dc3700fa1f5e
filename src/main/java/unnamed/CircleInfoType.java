/*
 * Gson TypeToken for one CircleInfo, which getCircleDetail uses to read entries from SimpleCache.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.gamecircle.CircleInfo;

class CircleInfoType extends TypeToken<CircleInfo> {
	final GameCircleCache redundant;

	CircleInfoType(GameCircleCache gamecirclecache) {
		redundant = gamecirclecache;
	}
}
