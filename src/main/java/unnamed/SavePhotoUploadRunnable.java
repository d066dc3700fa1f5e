/*
 * Writes every photo of a GuildPhotoUploadingInfo in one non-exclusive transaction, after first
 * settling the request id. A SaveTransactionListener registered at the start tells the task's
 * callback whether the transaction committed or rolled back, reading the id from the shared
 * one-element array.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.model.guild.GuildPhotoUploadingInfo;

class SavePhotoUploadRunnable implements Runnable {

    final SavePhotoUploadTask task;
    final SQLiteDatabase database;

    SavePhotoUploadRunnable(SavePhotoUploadTask task, SQLiteDatabase database) {
        this.task = task;
        this.database = database;
    }

    @Override
    public void run() {
        // An array rather than a plain int, so the listener created below can read the id that is
        // set later in this method.
        final int[] reqId = new int[1];
        reqId[0] = 0;
        database.beginTransactionWithListenerNonExclusive(new SaveTransactionListener(this, reqId));
        try {

        // With no id yet, the new one is the table maximum plus one, so a maximum of 7 gives 8 and
        // a cursor without a row gives 1; the id is written back into info.
        if (task.info.reqId <= 0) {
            Cursor cursor = database.rawQuery(task.table.queryMaxReqId(), null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    reqId[0] = cursor.getInt(0);
                }
                cursor.close();
            }
            reqId[0]++;
            task.info.reqId = reqId[0];
        } else {
            reqId[0] = task.info.reqId;
        }

        for (GuildPhotoUploadingInfo.SinglePhoto photo : task.info.getUploadList()) {
            ContentValues values = new ContentValues(3);
            values.put(GuildPhotoUploadTable.REQ_ID, reqId[0]);
            values.put(GuildPhotoUploadTable.ALBUM_ID, photo.albumId);
            values.put(GuildPhotoUploadTable.LOCAL_PATH, photo.path);
            values.put(GuildPhotoUploadTable.STATUS, photo.status);
            database.insertWithOnConflict(GuildPhotoUploadTable.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }

        // If any step throws before this line, endTransaction rolls back and the listener reports
        // false.
        database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
