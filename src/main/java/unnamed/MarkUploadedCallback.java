/*
 * Turns the result of the markUploaded transaction into a success flag for the optional
 * UploadCallback: a non-null exception gives false, otherwise true.
 */
package unnamed;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;

class MarkUploadedCallback implements DBExecuteCallback {
    final GuildPhotoUploadTable table;
    final UploadCallback callback;

    MarkUploadedCallback(GuildPhotoUploadTable table, UploadCallback callback) {
        this.table = table;
        this.callback = callback;
    }

    @Override
    public void onResult(DBException exception) {
        // With a null callback the outcome is dropped without notice.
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
