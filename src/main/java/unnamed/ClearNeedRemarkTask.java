/*
 * Database task that carries the account for clearNeedRemark and wraps the database it is given in
 * a ClearNeedRemarkRunnable, which does the update.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.base.db.DBTask;

class ClearNeedRemarkTask extends DBTask {
    final ContactDao dao;
    final String account;

    ClearNeedRemarkTask(ContactDao dao, String account) {
        this.dao = dao;
        this.account = account;
    }

    @Override
    protected Runnable toExecute(SQLiteDatabase db) {
        return new ClearNeedRemarkRunnable(this, db);
    }
}
