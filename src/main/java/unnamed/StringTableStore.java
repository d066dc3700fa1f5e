/*
 * Keeps every string table as one JSON map, from table name to key-value pairs, under a single
 * preference entry. Saving reads the whole map, replaces one table, writes everything back and
 * fires an IStringTableEvent update. Lookups parse the full JSON each time.
 */
package unnamed;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.GsonUtil;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.service.config.stringtable.IStringTableEvent;

import java.util.HashMap;
import java.util.Map;

class StringTableStore {
    final StringTableSync manager;

    StringTableStore(StringTableSync manager) {
        this.manager = manager;
    }

    public void saveStringTable(KeyValueConfig config) {
        Map<String, Map<String, String>> stringTables = this.loadStringTables();
        stringTables.put(config.getName(), config.getValues());
        ResourceHelper.getPreferencesProxy("table_component_config").putString("table_component_info", GsonUtil.getGson().toJson(stringTables));
        EventCenter.notifyClients(IStringTableEvent.class, "updateString", new Object[0]);
    }

    public Map<String, Map<String, String>> loadStringTables() {
        ResourceHelper.PreferencesProxy prefs = ResourceHelper.getPreferencesProxy("table_component_config");
        Map<String, Map<String, String>> result = (Map) GsonUtil.getGson().fromJson(prefs.getString("table_component_info"), (new TableComponentMapType(this)).getType());
        // A null parse result, as for missing data, becomes an empty mutable map so
        // saveStringTable can put into it.
        return result == null ? new HashMap() : result;
    }

    public Map<String, String> getStringTable(String language) {
        Map<String, Map<String, String>> stringTables = this.loadStringTables();
        // Returns null when no table has that name.
        return (Map) stringTables.get(language);
    }
}
