package unnamed;

import java.util.List;
import java.util.Map;

/**
 * The get methods answer from the cache; requestGrowInfoByUid fetches from the server.
 */
public interface GrowInfoService extends ServiceBase {
    GrowInfo getGrowInfoByUid(int i);

    Map<Integer, MedalInfo> getMedalConfigMap();

    MedalInfo getMedalInfo(int i);

    List<MedalInfo> getMyMedalList();

    void requestGrowInfoByUid(int i, ResultCallback resultCallback);
}
