/*
 * Runs the database work of a DBRunner one message at a time on the Looper it is given.
 * handleMessage picks the operation from msg.what: a batch of write statements, a structured
 * query, a raw query, or closing the helper. Each request then gets either a Cursor or a
 * DBException and its invokeCallbackAndRelease is called; a null request returns early with no
 * callback. All work goes through runner.mSQLiteDB, which DBHelper sets while opening the
 * database.
 */
package unnamed;

import android.annotation.TargetApi;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.DBRunner;
import com.rennonix.ga.base.db.operate.DBExecute;
import com.rennonix.ga.base.db.operate.DBQuery;
import com.rennonix.ga.base.db.operate.DBRawQuery;
import com.rennonix.ga.base.db.statement.DeleteStatement;
import com.rennonix.ga.base.db.statement.InsertStatement;
import com.rennonix.ga.base.db.statement.QueryStatement;
import com.rennonix.ga.base.db.statement.RawExecuteStatement;
import com.rennonix.ga.base.db.statement.SQLStatement;
import com.rennonix.ga.base.db.statement.UpdateStatement;
import com.rennonix.ga.base.util.Log;

import java.util.List;

public class DBWorkerHandler extends Handler {

	final DBRunner runner;

	// The extra parameter only marks this accessible constructor.
	public DBWorkerHandler(DBRunner runner, Looper looper, DBRunnerAccess marker) {
		this(runner, looper);
	}

	private DBWorkerHandler(DBRunner runner, Looper looper) {
		super(looper);
		this.runner = runner;
	}

	@TargetApi(16)
	@Override
	public void handleMessage(Message msg) {
		// Any msg.what value not listed here is ignored.
		switch (msg.what) {
			case 65553:
				executeStatements((DBExecute)msg.obj);
				break;
			case 65554:
				executeQuery((DBQuery)msg.obj);
				break;
			case 65559:
				executeRawQuery((DBRawQuery)msg.obj);
				break;
			case 65556:
				// A query or statement message handled after this finds mSQLiteDB null; the
				// resulting exception is caught and reported as a DBException on that request.
				runner.mDBHelper.close();
				runner.mSQLiteDB = null;
				runner.tryQuit();
				runner.isReady = false;
				break;
		}
	}

	/**
	 * 执行RawQuery
	 */
	private void executeRawQuery(DBRawQuery query) {
		if (query == null) {
			return;
		}

		try {
			String sql = query.getSQL();
			Cursor cursor = runner.mSQLiteDB.rawQuery(sql, query.getSelectionArgs());
			query.setCursor(cursor);
		} catch (Exception e) {
			Log.e(DBRunner.TAG, e);
			query.setError(new DBException(e.getMessage()));
		}

		query.invokeCallbackAndRelease();
	}

	/**
	 * 依次执行execute中的statement，出错时若含有事务语句则结束事务
	 */
	private void executeStatements(DBExecute execute) {
		if (execute == null) {
			return;
		}

		try {
			List<SQLStatement> statements = execute.statements();
			// Statements run in list order, null entries are skipped and the first exception ends
			// the batch. Writes that ran before the failure outside a transaction stay applied.
			for (int i = 0; i < statements.size(); i++) {
				SQLStatement statement = statements.get(i);
				if (statement != null) {
					executeStatement(statement);
				}
			}
		} catch (Exception e) {
			Log.e(DBRunner.TAG, e);
			DBException exception = new DBException(e.getMessage());
			execute.setError(exception);

			// If the batch contains a transaction statement and a transaction is open, endTransaction
			// runs once without setTransactionSuccessful, so SQLite rolls back the open transaction.
			for (SQLStatement sqlStatement : execute.statements()) {
				if (sqlStatement != null && (sqlStatement.type() == 5
						|| sqlStatement.type() == 6)) {
					if (runner.mSQLiteDB != null && runner.mSQLiteDB.inTransaction()) {
						runner.mSQLiteDB.endTransaction();
					}
					break;
				}
			}
		}

		// Called on success and on failure alike, so the callback has to check the error set on
		// execute.
		execute.invokeCallbackAndRelease();
	}

	/**
	 * 执行单个statement语句插入或者更新或者删除
	 */
	private void executeStatement(SQLStatement statement) {
		SQLiteDatabase db = runner.mSQLiteDB;
		// Statement types not listed here, such as TYPE_QUERY, are silently ignored.
		switch (statement.type()) {
			case SQLStatement.TYPE_INSERT: {
				InsertStatement insertStatement = (InsertStatement)statement;
				int conflictAlgorithm = insertStatement.getConflictAlgorithm();

				db.insertWithOnConflict(insertStatement.table, insertStatement.primaryKey,
						insertStatement.values, conflictAlgorithm);
			} break;
			case SQLStatement.TYPE_DELETE: {
				DeleteStatement deleteStatement = (DeleteStatement)statement;
				db.delete(deleteStatement.table, deleteStatement.whereClause, deleteStatement.whereArgs);
			} break;
			case SQLStatement.TYPE_UPDATE: {
				UpdateStatement updateStatement = (UpdateStatement)statement;
				db.update(updateStatement.table, updateStatement.values, updateStatement.whereClause,
						updateStatement.whereArgs);
			} break;
			case SQLStatement.TYPE_BEGIN_TRANSACTION: {
				// Opens the transaction that a later TYPE_END_TRANSACTION statement commits.
				db.beginTransactionNonExclusive();

			} break;
			case SQLStatement.TYPE_END_TRANSACTION: {
				// Marking success before endTransaction makes SQLite commit the transaction rather
				// than roll it back.
				db.setTransactionSuccessful();
				db.endTransaction();
			} break;
			case SQLStatement.TYPE_RAW_EXECUTE: {
				RawExecuteStatement rawExecuteStatement = (RawExecuteStatement)statement;
				db.execSQL(rawExecuteStatement.rawSQL);
			} break;
		}
	}

	/**
	 * 根据query查询数据，并设置Cursor
	 */
	private void executeQuery(DBQuery query) {
		if (query == null) {
			return;
		}

		try {
			// A statement of another type makes this cast throw; the catch below turns that into a
			// DBException on the query.
			QueryStatement queryStatement = (QueryStatement) query.statement();
			if (queryStatement != null) {
				Cursor cursor = runner.mSQLiteDB.query(queryStatement.distinct,
						queryStatement.table, queryStatement.columns, queryStatement.selection,
						queryStatement.selectionArgs, queryStatement.groupBy, queryStatement.having,
						queryStatement.orderBy, queryStatement.limit);

				query.setCursor(cursor);
			} else {
				query.setError(new DBException("invalid statement."));
			}
		} catch (Exception e) {
			Log.e(DBRunner.TAG, e);
			query.setError(new DBException(e.getMessage()));
		}

		query.invokeCallbackAndRelease();
	}
}
