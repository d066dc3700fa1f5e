/*
 * Opens the per-user database with the table classes in TABLES and broadcasts open, close and
 * update to IDBEvent listeners through EventCenter. Only writable instances send the open and
 * close events.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.base.db.Database;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.DigestUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.service.db.IDBEvent;

public class GaDatabase extends Database {

    private static final Class[] TABLES = {
            GrowInfoTable.class,
            ContactTable.class,
            MessageTable.class,
            ContactTable2.class,
            ChatInfoStore.class,
            GuildHandleTable.class,
            GameTable.class,
            TempGroupContactTable.class,
            TempGroupMemberTable.class,
            DownloadingTable.class,
            GuildPhotoUploadTable.class,
            KeyValueTable.class,
            OffAcctTable.class,
            DiscoveryNotificationTable.class,
            InterestGroupTable.class,
            GuildMemberTable.class,
            ChannelInfoTable.class,
    };

    /**
     * The file name is GADB_ followed by DigestUtils.md5 of the uid as a decimal string; for
     * example, uid 42 hashes the string "42". The database version passed is 5.
     */
    public GaDatabase(Context context, int uid, boolean readOnly) {
        super(context, "GADB_" + DigestUtils.md5("" + uid), 5, readOnly);
    }

    private static final String TAG = GaDatabase.class.getSimpleName();

    @Override
    public Class[] getTables() {
        return TABLES;
    }

    @Override
    public void onOpen() {
        if (!readOnly) {
            Log.i(TAG, "GADatabase opened");
            EventCenter.notifyClients(IDBEvent.class, "onDbOpen");
        }
    }

    /**
     * A read-only instance neither calls super.close() nor sends onDbClose. A writable instance
     * sends onDbClose only after super.close() returns.
     */
    @Override
    public void close() {
        if (!readOnly) {
            Log.i(TAG, "GADatabase closed");
            super.close();
            EventCenter.notifyClients(IDBEvent.class, "onDbClose");
        }
    }

    @Override
    public void onCreate() {
        Log.i(TAG, "GADatabase create");
    }

    /**
     * Sent for read-only and writable instances alike; listeners receive the open SQLiteDatabase
     * and both version numbers.
     */
    @Override
    public void onUpdate(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i(TAG, "GADatabase onUpdate");
        EventCenter.notifyClients(IDBEvent.class, "onDbUpdate", db, oldVersion, newVersion);
    }

}
