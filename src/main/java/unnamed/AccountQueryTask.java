/*
 * Database task that carries search SQL and its callback; when run, it hands the opened database
 * to an AccountQueryRunnable, which reaches the main thread through storage's manager.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.base.db.DBTask;

class AccountQueryTask extends DBTask {

    final AccountStorage storage;
    final String sql;
    final ResultCallback callback;

    AccountQueryTask(AccountStorage storage, String sql, ResultCallback callback) {
        this.storage = storage;
        this.sql = sql;
        this.callback = callback;
    }

    @Override
    protected Runnable toExecute(SQLiteDatabase db) {
        return new AccountQueryRunnable(this, db);
    }

}
