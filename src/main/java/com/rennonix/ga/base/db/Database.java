/*
 * Base for app databases that hands all work to a TableDatabaseRunner created in open. The
 * constructor only stores the name, version, mode and context. open builds the runner with a
 * thread named after the database and starts it as readable or writable. Every other method
 * forwards to that runner, so calling any of them before open fails on a null runner.
 */
package com.rennonix.ga.base.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.rennonix.ga.base.db.operate.DBExecute;
import com.rennonix.ga.base.db.operate.DBQuery;
import com.rennonix.ga.base.db.operate.DBRawQuery;

import unnamed.TableDatabaseRunner;

public abstract class Database extends AbstractDatabase {

    private String mDatabaseName;
    private int mDatabaseVersion;
    private TableDatabaseRunner mRealRunner;
    private Context context;
    public static final String TAG = Database.class.getSimpleName();
    /**
     * Read only in open, where it chooses a readable or writable database; changing it afterwards
     * has no effect on a runner that is already started.
     */
    public boolean readOnly;

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public Database(Context ctx, String dbName, int version, boolean readOnly){
        mDatabaseName = dbName;
        mDatabaseVersion = version;
        this.readOnly = readOnly;
        this.context = ctx;
    }

    @Override
    public void open(){
        // The thread name is the database name with a thread_ prefix; a database named orders gets
        // the thread thread_orders.
        mRealRunner = new TableDatabaseRunner(this, context,("thread_" + mDatabaseName),
                mDatabaseName,
                mDatabaseVersion);
        mRealRunner.start(readOnly);
    }

    @Override
    public String databaseName() {
        return mDatabaseName;
    }

    @Override
    public int databaseVersion() {
        return mDatabaseVersion;
    }

    @Override
    public void execute(DBTask task) {
        // The task's Runnable is built on this thread and run on the runner's worker thread.
        mRealRunner.execute(task);
    }

    @Override
    public void execute(DBExecute execute) {
        mRealRunner.sendExec(execute);
    }

    @Override
    public void query(DBQuery query) {
        mRealRunner.sendQuery(query);
    }

    @Override
    public void rawQuery(final DBRawQuery rawQuery) {
        mRealRunner.sendRawQuery(rawQuery);
    }

    @Override
    public Cursor directlyRawQuery(String sql, String[] selectionArgs) {
        // Unlike query and rawQuery, this returns its Cursor synchronously on the caller's thread.
        return mRealRunner.directlyRawQuery(sql,selectionArgs);
    }

    @Override
    public void directlyExecSQL(final String sql) {
        mRealRunner.directlyExecSQL(sql);
    }

    @Override
    public void close() {
        // Only asks the runner to close; the mRealRunner reference stays set afterwards.
        mRealRunner.close();
    }

    /**
     * 子类实现需要操作的表
     * @return Class[]
     */
    @Override
    public abstract Class[] getTables();

    public abstract void onOpen();

    public abstract void onCreate();

    public abstract void onUpdate(SQLiteDatabase db,int oldVersion,int newVersion);
}
