/*
 * Does the database work for updateNickRemark: it writes the remark and sets needRemark, notifies
 * that the account changed, then reports a code and message to the callback through
 * NickRemarkResultRunnable.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.base.util.Log;

import java.util.ArrayList;
import java.util.List;

class UpdateNickRemarkRunnable implements Runnable {
    final UpdateNickRemarkTask task;
    final SQLiteDatabase db;

    UpdateNickRemarkRunnable(UpdateNickRemarkTask task, SQLiteDatabase db) {
        this.task = task;
        this.db = db;
    }

    @Override
    public void run() {
        ContentValues values = new ContentValues();
        values.put("nickRemark", task.nickRemark);
        values.put("needRemark", true);
        int errorCode = 0;
        String errorMessage = null;
        try {
            // The updated row count is not checked, so an unknown account still counts as success
            // and still triggers the change event.
            db.update("contact", values, "account=?", new String[]{task.account});
            List<String> accounts = new ArrayList<String>();
            accounts.add(task.account);
            task.dao.manager.notifier.notifyContactChanged(accounts);
        } catch (Exception ex) {
            Log.w(ContactManager.TAG, ex.getMessage());
            errorCode = -100006;
            errorMessage = ex.getMessage();
        }

        // Without a callback nothing is posted.
        if (task.callback != null) {
            task.dao.manager.postToMainThread(new NickRemarkResultRunnable(this, errorCode, errorMessage));
        }
    }
}
