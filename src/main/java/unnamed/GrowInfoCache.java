/*
 * In-memory store for GrowInfoModule holding user growth info keyed by uid and medal configs keyed
 * by medal id. A put replaces any entry with the same key, so the latest update wins, and clear
 * empties both maps when the database closes.
 */
package unnamed;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class GrowInfoCache {

    final GrowInfoModule module;

    private Map<Integer, GrowInfo> growInfos;
    /**
     * LinkedHashMap keeps medals in first-insertion order, which getMyMedalList relies on for
     * unowned medals; the field is package-visible so the module and storage read and write it
     * directly.
     */
    Map<Integer, MedalInfo> medalConfigs;

    GrowInfoCache(GrowInfoModule module) {
        this.module = module;
        growInfos = new HashMap<Integer, GrowInfo>();
        medalConfigs = new LinkedHashMap<Integer, MedalInfo>();
    }

    public void updateGrowInfo(GrowInfo growInfo) {
        growInfos.put(growInfo.getUid(), growInfo);
    }

    public void updateGrowInfos(List<GrowInfo> growInfoList) {
        for (GrowInfo growInfo : growInfoList) {
            growInfos.put(growInfo.getUid(), growInfo);
        }
    }

    public GrowInfo getGrowInfo(int uid) {
        return growInfos.get(uid);
    }

    public void updateMedalConfigs(List<MedalInfo> medalInfoList) {
        for (MedalInfo medalInfo : medalInfoList) {
            medalConfigs.put(medalInfo.id, medalInfo);
        }
    }

    public MedalInfo getMedalConfig(int id) {
        return medalConfigs.get(id);
    }

    public void clear() {
        growInfos.clear();
        medalConfigs.clear();
    }

}
