/*
 * Receives string tables from sync command 104 and stores each one through StringTableStore. It
 * answers text lookups using the device country's table, with a zh-CN table as fallback.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StringTableSync extends BaseManager implements TableComponentProvider {
    private static final String tag = StringTableSync.class.getSimpleName();
    private StringTableStore stringTableStore = new StringTableStore(this);

    public StringTableSync() {
    }

    @Override
    protected Integer[] syncCmd() {
        return new Integer[]{Integer.valueOf(104)};
    }

    @Override
    protected void onSync(int cmdType, List<SyncItem> syncMsgList) {
        Log.i(tag, "syncMessages:" + syncMsgList.size());
        // Only type 104 is handled; batches of other types are logged and dropped.
        switch (cmdType) {
            case 104:
                Log.i(tag, "OnSync By Type CONFIG_STRING_TABLE");
                this.handleStringTable(syncMsgList);
                break;
        }

    }

    @Override
    protected void onSyncingBack(int type, List<SyncItem> items) {
        super.onSyncingBack(type, items);
    }

    public void handleStringTable(List<SyncItem> syncMsgList) {
        Log.i(tag, "syncMsgList " + syncMsgList.size());
        if (syncMsgList.size() > 0) {

            for (SyncItem item : syncMsgList) {
                // Items that parse to null are skipped. Every table in a response is saved
                // separately, so n tables cause n full rewrites and n update events.
                StringTableResponse response = this.parsePbData(StringTableResponse.class, item.data);
                if (response != null) {
                    for (int i = 0; i < response.tables.length; ++i) {
                        KeyValueConfig config = new KeyValueConfig(response.tables[i]);
                        Log.v(tag, "new i18nStringTables config %s " + config);
                        this.stringTableStore.saveStringTable(config);
                        Log.i(tag, "localstrDes: " + config.getName());
                    }
                }
            }
        }

    }

    @Override
    public void onMemoryLow() {
    }

    public Map<String, String> getMapStringTable(String language) {
        // Looks up the exact name without the zh-CN fallback, and may return null.
        return this.stringTableStore.getStringTable(language);
    }

    @Override
    public String getTableComponentByDescription(String desc) {
        // The table name is the country code, for example US for en_US; when no US table exists,
        // the zh-CN table is tried.
        String language = Locale.getDefault().getCountry();
        Map<String, String> value = this.stringTableStore.getStringTable(language);
        if (value == null && !"zh-CN".equals(language)) {
            value = this.stringTableStore.getStringTable("zh-CN");
        }

        if (value != null) {
            String text = value.get(desc);
            if (text != null) {
                return text;
            }
        }

        // A missing table or key yields an empty string, so callers cannot tell it apart from an
        // empty stored value.
        return "";
    }
}
