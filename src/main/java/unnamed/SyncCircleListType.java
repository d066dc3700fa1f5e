/*
 * Gson TypeToken for List<CircleInfo>, which getSyncCircles uses to read the persisted synced
 * circles from SimpleCache.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.gamecircle.CircleInfo;

import java.util.List;

class SyncCircleListType extends TypeToken<List<CircleInfo>> {
	final GameCircleCache redundant;

	SyncCircleListType(GameCircleCache gamecirclecache) {
		redundant = gamecirclecache;
	}
}
