/*
 * Database task that holds the inputs of ContactDao.updateNickRemark and wraps the given database
 * in an UpdateNickRemarkRunnable. Its constructor takes nickRemark before account, and both are
 * Strings, so swapped arguments still compile.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.base.db.DBTask;

class UpdateNickRemarkTask extends DBTask {
    final ContactDao dao;
    final String nickRemark;
    final String account;
    final ResultCallback callback;

    UpdateNickRemarkTask(ContactDao dao, String nickRemark, String account, ResultCallback callback) {
        this.dao = dao;
        this.nickRemark = nickRemark;
        this.account = account;
        this.callback = callback;
    }

    @Override
    protected Runnable toExecute(SQLiteDatabase db) {
        return new UpdateNickRemarkRunnable(this, db);
    }
}
