/*
 * Database task that carries the SQL from buildSearchSql and the caller's callback. It wraps the
 * given database in a SearchRunnable, which reads both fields.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.base.db.DBTask;

class SearchTask extends DBTask {

    final ContactDao dao;
    final String sql;
    final ResultCallback callback;

    SearchTask(ContactDao dao, String sql, ResultCallback callback) {
        this.dao = dao;
        this.sql = sql;
        this.callback = callback;
    }

    @Override
    protected Runnable toExecute(SQLiteDatabase db) {
        return new SearchRunnable(this, db);
    }


}
