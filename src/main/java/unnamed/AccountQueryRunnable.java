/*
 * Runs a task's SQL on the database thread, turns each row into an OfficialAccount and posts the
 * outcome to the main thread.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.rennonix.ga.base.util.Log;

import java.util.ArrayList;
import java.util.List;

class AccountQueryRunnable implements Runnable {

    final AccountQueryTask task;
    final SQLiteDatabase database;

    AccountQueryRunnable(AccountQueryTask task, SQLiteDatabase db) {
        this.task = task;
        this.database = db;
    }

    @Override
    public void run() {
        List<OfficialAccount> list = new ArrayList<>();

        String message = "";
        int status = 0;

        try {
            String sql = this.task.sql;
            Cursor cursor = database.rawQuery(sql, null);
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        OfficialAccount info = OfficialAccountInfoHelper.fromCursor(cursor);
                        // Rows that fail to parse or are blocked are skipped, so search results
                        // list only subscribed accounts.
                        if (info != null && !info.blocked) {
                            list.add(info);
                        }
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (SQLiteException exception) {
            // On a query failure the list keeps any rows read before the exception, and the status
            // becomes -100006 with the exception text.
            status = -100006;
            message = exception.getMessage();
            Log.w("OFF_ACCT_MGR.STORAGE_LAYER", exception.getMessage());
        }
        // Posted on both the success and the failure path; on success the status stays 0 with an
        // empty message.
        task.storage.manager.postToMainThread(new AccountQueryResultRunnable(this, status, message, list));
    }
}
