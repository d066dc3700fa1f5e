/*
 * Turns the cursor from GuildHandleTable.queryAll into a list of GuildHandleInfo built by
 * owner.parseRow, then hands the list to a ListResultCallback.
 */
package unnamed;

import android.database.Cursor;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBQueryCallback;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.model.guild.GuildHandleInfo;

import java.util.ArrayList;
import java.util.List;

class GuildHandleQueryCallback implements DBQueryCallback {

    final GuildHandleTable owner;
    final ListResultCallback callback;

    GuildHandleQueryCallback(final GuildHandleTable owner, final ListResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(Cursor cursor, DBException e) {
        // Reports status -1 with no list on error.
        if (e != null) {
            Log.e(GuildHandleTable.TAG, "query GuildHandlerInfo error,%s", e);
            if (callback != null) {
                callback.onStatus(-1);
            }
        } else {
            // When rows exist, reports status 0 with the list; the return keeps the empty-list
            // call below from also running.
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    List<GuildHandleInfo> infoList = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        infoList.add(owner.parseRow(cursor));
                    }
                    if (callback != null) {
                        callback.onStatus(0, infoList);
                    }
                    return;
                }
            }
            // A null or empty cursor still reports status 0, with an empty list, so status tells
            // "no rows" apart from failure.
            if (callback != null) {
                callback.onStatus(0, new ArrayList<>(0));
            }
        }
    }
}
