/*
 * Runs SQLite work on a dedicated HandlerThread. The constructor only prepares the thread and an
 * open helper. start launches the thread, binds a worker Handler to its Looper and opens the
 * database, so start must come before any other call. Queued operations are posted as messages or
 * Runnables and run one after another on that thread. The direct methods instead run SQL on the
 * caller's thread under a shared read lock.
 */
package com.rennonix.ga.base.db;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.rennonix.ga.base.db.operate.DBExecute;
import com.rennonix.ga.base.db.operate.DBQuery;
import com.rennonix.ga.base.db.operate.DBRawQuery;
import com.rennonix.ga.base.util.Log;

import unnamed.DBHelper;
import unnamed.DBWorkerHandler;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import junit.framework.Assert;

public abstract class DBRunner {
    public static final String TAG = DBRunner.class.getSimpleName();

    /**
     * Set by start; the send methods assert it and fail with an AssertionFailedError if start has
     * not run.
     */
    public boolean isReady = false;
    public SQLiteDatabase mSQLiteDB;
    public DBHelper mDBHelper;

    private DBWorkerHandler execHandler;
    private HandlerThread dbThread;
    /**
     * Only the read lock is taken in this class, so direct calls from several threads do not block
     * one another.
     */
    private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    protected void post(Runnable runnable){
        execHandler.post(runnable);
    }

    public void execute(final DBTask task){
        // toExecute runs on the caller's thread with the current database. Only the Runnable it
        // returns runs on the worker thread, and a null result posts nothing.
        Runnable executable = task.toExecute(mSQLiteDB);
        if(executable != null) {
            execHandler.post(executable);
        }
    }

    /**
     * Database Message
     */
    private final static int MSG_EXECUTE = 0x10011;
    /**
     * The codes stay distinct: 0x10011 execute, 0x10012 query, 0x10017 raw query and 0x10014
     * close.
     */
    private final static int MSG_QUERY = MSG_EXECUTE + 1;
    private final static int MSG_RAW_QUERY = MSG_QUERY + 5;
    private final static int MSG_CLOSE_DB = MSG_QUERY + 2;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public DBRunner(Context ctx, String tag, String dbName, int version){
        // The thread is created here but started only in start, so execHandler stays null until
        // then.
        dbThread = new HandlerThread(tag);

        mDBHelper = new DBHelper(this, ctx, dbName, version, null);
        // Write-ahead logging is requested only on API 16 and later, where the helper has this
        // setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mDBHelper.setWriteAheadLoggingEnabled(true);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public synchronized void start(boolean readOnly) {
        dbThread.start();
        Log.i(TAG,"DBRunner start");
        isReady = true;
        // getLooper waits until the started thread has its Looper, so the handler is bound to the
        // worker thread.
        execHandler = new DBWorkerHandler(this, dbThread.getLooper(), null);
        // The database is opened on the calling thread, after isReady has already been set.
        if (readOnly) {
            mSQLiteDB = mDBHelper.getReadableDatabase();
        } else {
            mSQLiteDB = mDBHelper.getWritableDatabase();
        }
    }

    public abstract void onOpen();

    /**
     * 子类实现
     */
    public abstract void onCreate();

    public abstract void onUpdate(SQLiteDatabase db, int oldVersion, int newVersion);

    public void sendExec(DBExecute execute){
        Assert.assertEquals(true, isReady);

        // The DBExecute is attached as the message's obj and tagged with MSG_EXECUTE.
        Message msg = execHandler.obtainMessage(MSG_EXECUTE, execute);
        if (msg != null) {
            execHandler.sendMessage(msg);
        } else {
            Log.e(TAG, "fail to obtain execute-message.");
        }
    }

    public void sendQuery(final DBQuery query){
        Assert.assertEquals(true, isReady);

        Message msg = execHandler.obtainMessage(MSG_QUERY, query);
        if (msg != null) {
            execHandler.sendMessage(msg);
        } else {
            Log.e(TAG, "fail to obtain rawQuery-message.");
        }
    }

    public void sendRawQuery(DBRawQuery rawQuery){
        Assert.assertEquals(true, isReady);

        Message msg = execHandler.obtainMessage(MSG_RAW_QUERY, rawQuery);
        if (msg != null) {
            execHandler.sendMessage(msg);
        } else {
            Log.e(TAG, "fail to obtain rawQuery-message.");
        }
    }

    public Cursor directlyRawQuery(String sql, String[] selectionArgs){
        try {
            lock.readLock().lock();
            // Runs immediately on the caller's thread. The caller owns the returned Cursor, and a
            // null return means the query raised SQLiteException.
            return mSQLiteDB.rawQuery(sql, selectionArgs);
        } catch (SQLiteException e) {
            Log.e(TAG, e.getMessage());
        } finally {
            lock.readLock().unlock();
        }
        return null;
    }

    public void directlyExecSQL(final String sql){
        try {
            lock.readLock().lock();
            // SQLite errors are logged and not rethrown, so the caller gets no sign of failure.
            mSQLiteDB.execSQL(sql);
        } catch (SQLiteException e) {
            Log.e(TAG, e.getMessage());
        }finally {
            lock.readLock().unlock();
        }
    }

    public void close() {
        // Closing is normally queued, so operations sent earlier run before MSG_CLOSE_DB is
        // handled.
        Message msg = execHandler.obtainMessage(MSG_CLOSE_DB);
        if (msg != null) {
            execHandler.sendMessage(msg);
        } else {
            Log.w(TAG, "fail to obtain close-message,try force quit and close.");

            // Fallback when no message could be obtained: stop the worker thread, close the helper
            // from this thread and drop the database reference.
            tryQuit();
            mDBHelper.close();

            this.mSQLiteDB = null;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public final void tryQuit() {
        // quitSafely (API 18+) still runs messages that are already due before the Looper stops;
        // quit on older versions discards all pending ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            dbThread.quitSafely();
        } else {
            dbThread.quit();
        }
    }
}
