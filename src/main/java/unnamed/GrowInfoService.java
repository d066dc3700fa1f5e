/*
 * Public contract of the growth module: cached lookups of growth info and medal configs, plus an
 * asynchronous per-uid growth request whose result is reported through a callback.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface GrowInfoService extends ServiceBase {
    GrowInfo getGrowInfoByUid(int uid);

    Map<Integer, MedalInfo> getMedalConfigMap();

    MedalInfo getMedalInfo(int medalId);

    List<MedalInfo> getMyMedalList();

    void requestGrowInfoByUid(int uid, ResultCallback callback);
}
