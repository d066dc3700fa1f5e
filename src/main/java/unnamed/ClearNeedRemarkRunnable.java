/*
 * Does the database work for ContactDao.clearNeedRemark: it sets needRemark to false on the
 * contact row of the task's account, undoing the true that UpdateNickRemarkRunnable writes.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.base.util.Log;

class ClearNeedRemarkRunnable implements Runnable {
    final ClearNeedRemarkTask task;
    final SQLiteDatabase db;

    ClearNeedRemarkRunnable(ClearNeedRemarkTask task, SQLiteDatabase db) {
        this.task = task;
        this.db = db;
    }

    @Override
    public void run() {
        ContentValues values = new ContentValues();
        values.put("needRemark", false);
        // A failure is only logged and no caller is told; an unknown account simply updates zero
        // rows.
        try {
            db.update("contact", values, "account=?", new String[]{task.account});
        } catch (Exception ex) {
            Log.w(ContactManager.TAG, ex.getMessage());
        }
    }
}
