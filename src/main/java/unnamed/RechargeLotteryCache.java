/*
 * Holds RechargeLotteryInfo entries in a map keyed by the user id followed by the game id. The map
 * is loaded lazily from shared-preference storage through SerializeUtils and written back
 * asynchronously. The in-memory map and the stored copy are separate: additions and clears touch
 * memory only until saveInfos runs, while removeInfo can also rewrite storage directly. A
 * skip-web-view key is kept alongside, in memory only.
 */
package unnamed;

import com.rennonix.ga.base.util.SerializeUtils;
import com.rennonix.ga.model.rechargelottery.RechargeLotteryInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class RechargeLotteryCache {
    final RechargeLotteryService2 owner;
    /**
     * Null means not yet loaded; getInfoMap fills it on first use, and clearEntries returns it to
     * null to force a reload.
     */
    private Map<String, RechargeLotteryInfo> entries;
    private String skipWebViewKey;

    RechargeLotteryCache(RechargeLotteryService2 owner) {
        this.owner = owner;
    }

    public void reset() {
        skipWebViewKey = null;
        clearEntries();
    }

    public void clearEntries() {
        if (entries != null) {
            entries.clear();
            entries = null;
        }
    }

    public void setSkipWebViewKey(String key) {
        skipWebViewKey = null;
        skipWebViewKey = key;
    }

    public String getSkipWebViewKey() {
        return skipWebViewKey;
    }

    public void addInfo(RechargeLotteryInfo info) {
        Map<String, RechargeLotteryInfo> pairs = getInfoMap();
        // The digits are joined without a separator, so userId 12 and gameId 345 give key "12345".
        // A later info with the same key replaces the earlier one.
        String key = Integer.toString(info.userId) + Integer.toString(info.gameId);
        pairs.put(key, info);
    }

    public List<RechargeLotteryInfo> getInfoList() {
        List<RechargeLotteryInfo> infos = new ArrayList<>();
        Map<String, RechargeLotteryInfo> infoMap = getInfoMap();
        for (RechargeLotteryInfo info : infoMap.values()) {
            infos.add(info);
        }
        return infos;
    }

    /**
     * With persist set, the stored map is read fresh instead of using entries, the key is removed,
     * and the map is written back. If nothing was stored, an empty map is written.
     */
    public void removeInfo(String infoKey, boolean persist) {
        String stKey = infoKey;
        if (entries != null) {
            entries.remove(stKey);
        }
        if (persist) {
            Map<String, RechargeLotteryInfo> infoMap =
                    (Map<String, RechargeLotteryInfo>) SerializeUtils.readObjectFromSP(getInfoStoreName(),
                            getKeyStoreName(), new RemoveInfoMapType(this).getType());

            if (infoMap != null) {
                infoMap.remove(stKey);
            } else {
                infoMap = new ConcurrentHashMap<>();
            }
            SerializeUtils.asyncWriteObjectToSP(getInfoStoreName(), getKeyStoreName(), infoMap);
        }
    }

    /**
     * Loads the map first if needed and then empties it in memory; storage keeps the old data
     * until saveInfos writes the empty map.
     */
    public void clearInfos() {
        getInfoMap().clear();
    }

    public Map<String, RechargeLotteryInfo> getInfoMap() {
        if (entries == null) {
            entries = (Map<String, RechargeLotteryInfo>) SerializeUtils.readObjectFromSP(getInfoStoreName(),
                    getKeyStoreName(), new LoadInfoMapType(this).getType());

            if (entries == null) {
                entries = new ConcurrentHashMap<>();
            }
        }
        return entries;
    }

    private String getInfoStoreName() {
        return "recharge_lottery_info";
    }

    private String getKeyStoreName() {
        return "recharge_lottery_key";
    }

    public void saveInfos() {
        SerializeUtils.asyncWriteObjectToSP(getInfoStoreName(), getKeyStoreName(), getInfoMap());
    }
}
