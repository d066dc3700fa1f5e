/*
 * Queued by GuildPhotoUploadTable.saveInfo; holds the table, the info to save and the optional
 * callback, which SavePhotoUploadRunnable and SaveTransactionListener read when the write runs.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.base.db.DBTask;
import com.rennonix.ga.model.guild.GuildPhotoUploadingInfo;

class SavePhotoUploadTask extends DBTask {

    final GuildPhotoUploadTable table;
    final UploadCallback callback;
    final GuildPhotoUploadingInfo info;

    SavePhotoUploadTask(GuildPhotoUploadTable table, UploadCallback callback, GuildPhotoUploadingInfo info) {
        this.table = table;
        this.callback = callback;
        this.info = info;
    }

    @Override
    protected Runnable toExecute(SQLiteDatabase database) {
        return new SavePhotoUploadRunnable(this, database);
    }
}
