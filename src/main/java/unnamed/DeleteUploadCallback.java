/*
 * Reports the outcome of the delete transaction queued by GuildPhotoUploadTable.deleteByReqId to
 * an optional UploadCallback, turning the database exception into a success flag.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;

class DeleteUploadCallback implements DBExecuteCallback {
    final GuildPhotoUploadTable table;
    final UploadCallback callback;

    DeleteUploadCallback(GuildPhotoUploadTable table, UploadCallback callback) {
        this.table = table;
        this.callback = callback;
    }

    @Override
    public void onResult(DBException exception) {
        // A null exception means the delete went through, so the caller gets true; a null callback
        // silently drops the result.
        if (exception == null) {
            if (callback != null) {
                callback.onResult(true);
            }
        } else {
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }
}
