/*
 * SQLiteOpenHelper that hands each database it opens, creates or upgrades to the owning DBRunner.
 * It stores the database in runner.mSQLiteDB before calling the matching runner callback, so the
 * runner can use that field inside its callbacks.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;

import com.rennonix.ga.base.db.DBRunner;
import com.rennonix.ga.base.util.Log;

public class DBHelper extends SQLiteOpenHelper {
	final DBRunner runner;
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	// The extra parameter only marks this accessible constructor.
	public DBHelper(DBRunner runner, Context context, String name, int version, DBRunnerAccess marker) {
		this(runner, context, name, version);
	}

	private DBHelper(DBRunner runner, Context context, String name, int version) {
		super(context, name, null, version);
		this.runner = runner;
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
		Log.d("DBHelper", "onOpen");
		runner.mSQLiteDB = db;
		runner.onOpen();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// onCreate and onUpgrade run before onOpen for the same database, so the field has to be
		// set here as well.
		runner.mSQLiteDB = db;
		runner.onCreate();
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		runner.mSQLiteDB = db;
		runner.onUpdate(db, oldVersion, newVersion);
	}
}
