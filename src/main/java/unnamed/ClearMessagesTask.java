/*
 * Checks MessageTable for the named table and, if it exists, returns a runnable that applies
 * MessageTable's statement list in one transaction.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.base.db.DBTask;

/**
 * Moves the chairman service account's messages out of the merged official table, when that
 * table exists, with MessageTable's init statements.
 */
class ClearMessagesTask extends DBTask {
    final MessageTable messageTable;

    ClearMessagesTask(MessageTable messageTable) {
        this.messageTable = messageTable;
    }

    @Override
    protected Runnable toExecute(SQLiteDatabase database) {
        if (!messageTable.tableExistsIn(database, "100@official")) {
            // Null here means there is no work to run when the table is missing.
            return null;
        }
        return new InitSqlRunnable(database, messageTable.getInitSQLs());
    }

    static class InitSqlRunnable implements Runnable {
        final SQLiteDatabase database;
        final String[] statements;

        InitSqlRunnable(SQLiteDatabase database, String[] statements) {
            this.database = database;
            this.statements = statements;
        }

        @Override
        public void run() {
            // The statements commit together. If any execSQL throws, setTransactionSuccessful is
            // skipped and endTransaction in the finally block rolls back every statement.
            database.beginTransaction();
            try {
                for (String sql : statements) {
                    database.execSQL(sql);
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
    }
}
