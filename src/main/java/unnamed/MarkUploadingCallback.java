/*
 * Tells an optional UploadCallback whether the status update from markUploadingById succeeded,
 * giving false when the database passed back an exception.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;

class MarkUploadingCallback implements DBExecuteCallback {
    final GuildPhotoUploadTable table;
    final UploadCallback callback;

    MarkUploadingCallback(GuildPhotoUploadTable table, UploadCallback callback) {
        this.table = table;
        this.callback = callback;
    }

    @Override
    public void onResult(DBException exception) {
        // True is given even when the update matched no row, since only the exception is checked.
        if (exception != null) {
            if (callback != null) {
                callback.onResult(false);
            }
        } else {
            if (callback != null) {
                callback.onResult(true);
            }
        }
    }
}
