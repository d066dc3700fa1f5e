/*
 * Database task that loadContacts queues when the cache lacks the "kefu" entry. It wraps the given
 * database in an InsertKefuRunnable.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.base.db.DBTask;

class InsertKefuTask extends DBTask {
    final ContactDao dao;

    InsertKefuTask(ContactDao dao) {
        this.dao = dao;
    }

    @Override
    protected Runnable toExecute(SQLiteDatabase db) {
        return new InsertKefuRunnable(this, db);
    }
}
