/*
 * Persists growth data for GrowInfoModule. Growth info rows are written to GrowInfoTable through a
 * background DBTask, while medal configs are stored as one whole map under the key
 * "Config.MedalInfo" in SimpleCache.
 */
package unnamed;

import com.rennonix.ga.base.db.ITable;

import java.util.List;
import java.util.Map;

class GrowInfoStorage {

    final GrowInfoModule module;
    ITable table;

    GrowInfoStorage(GrowInfoModule module) {
        this.module = module;
        table = new GrowInfoTable();
    }

    public void saveGrowInfos(List<GrowInfo> growInfoList) {
        DBTaskHelper.execute(new SaveGrowInfoTask(this, growInfoList));
    }


    public void saveMedalConfigs() {
        SimpleCache.put("Config.MedalInfo", module.growInfoCache.medalConfigs);
    }

    public void loadMedalConfigs() {
        // MedalConfigMapType supplies the generic type, so the stored map is read back as
        // Map<Integer, MedalInfo>; a null result leaves the cache unchanged.
        Map<Integer, MedalInfo> configs = (Map<Integer, MedalInfo>) SimpleCache.get("Config.MedalInfo", new MedalConfigMapType(this).getType());
        if (configs != null) {
            module.growInfoCache.medalConfigs.putAll(configs);
        }
    }
}
