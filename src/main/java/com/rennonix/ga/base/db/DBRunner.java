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

import java.util.concurrent.locks.ReentrantReadWriteLock;

import junit.framework.Assert;

public abstract class DBRunner {
    public static final String TAG = DBRunner.class.getSimpleName();

    public boolean isReady = false;
    public SQLiteDatabase mSQLiteDB;
    public DBHelper mDBHelper;

    private DBWorkerHandler execHandler;
    private HandlerThread dbThread;
    private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    protected void post(Runnable runnable){
        execHandler.post(runnable);
    }

    public void execute(final DBTask task){
        Runnable executable = task.toExecute(mSQLiteDB);
        if(executable != null) {
            execHandler.post(executable);
        }
    }

    /**
     * Database Message
     */
    private final static int MSG_EXECUTE = 0x10011;
    private final static int MSG_QUERY = MSG_EXECUTE + 1;
    private final static int MSG_RAW_QUERY = MSG_QUERY + 5;
    private final static int MSG_CLOSE_DB = MSG_QUERY + 2;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public DBRunner(Context ctx, String tag, String dbName, int version){
        dbThread = new HandlerThread(tag);

        mDBHelper = new DBHelper(ctx, dbName, version);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mDBHelper.setWriteAheadLoggingEnabled(true);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public synchronized void start(boolean readOnly) {
        dbThread.start();
        Log.i(TAG,"DBRunner start");
        isReady = true;
        execHandler = new DBWorkerHandler(dbThread.getLooper());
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
            mSQLiteDB.execSQL(sql);
        } catch (SQLiteException e) {
            Log.e(TAG, e.getMessage());
        }finally {
            lock.readLock().unlock();
        }
    }

    public void close() {
        Message msg = execHandler.obtainMessage(MSG_CLOSE_DB);
        if (msg != null) {
            execHandler.sendMessage(msg);
        } else {
            Log.w(TAG, "fail to obtain close-message,try force quit and close.");

            tryQuit();
            mDBHelper.close();

            this.mSQLiteDB = null;
        }
    }

    /**
     * Opens the database file and forwards the lifecycle callbacks to the runner.
     */
    private class DBHelper extends SQLiteOpenHelper {
        public DBHelper(Context context, String name, int version) {
            super(context, name, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            DBRunner.this.onCreate();
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            super.onOpen(db);
            DBRunner.this.onOpen();
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            onUpdate(db, oldVersion, newVersion);
        }
    }

    private class DBWorkerHandler extends Handler {
        public DBWorkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            super.handleMessage(msg);
            switch(msg.what){
                case MSG_EXECUTE:{
                    if (msg.obj instanceof DBExecute) {
                        DBExecute entity = (DBExecute)msg.obj;
                        try {
                            lock.writeLock().lock();
                            entity.doExecute(mSQLiteDB);
                        } catch (SQLiteException e) {
                            Log.e(TAG, e.getMessage());
                        } finally {
                            lock.writeLock().unlock();
                        }
                    }
                    break;
                }
                case MSG_QUERY:{
                    if (msg.obj instanceof DBQuery) {
                        DBQuery qEntity = (DBQuery) msg.obj;
                        Log.d(TAG, "query thread:" + Thread.currentThread().getId());
                        try {
                            lock.readLock().lock();
                            Cursor cursor = mSQLiteDB.query(qEntity.getTable(), qEntity.getColumns(),
                                    qEntity.getSelection(), qEntity.getSelectionArgs(), qEntity.getGroupBy(),
                                    qEntity.getHaving(),
                                    qEntity.getOrderBy(), qEntity.getLimit());
                            qEntity.doQueryResult(cursor);
                        } catch (SQLiteException e) {
                            Log.e(TAG, e.getMessage());
                        } finally {
                            lock.readLock().unlock();
                        }
                    }
                    break;
                }
                case MSG_RAW_QUERY:{
                    if (msg.obj instanceof DBRawQuery) {
                        DBRawQuery qEntity = (DBRawQuery)msg.obj;
                        try {
                            lock.readLock().lock();
                            Cursor cursor = mSQLiteDB.rawQuery(qEntity.getSQL(), qEntity.getSelectionArgs());
                            qEntity.doQueryResult(cursor);
                        } catch (SQLiteException e) {
                            Log.e(TAG, e.getMessage());
                        } finally {
                            lock.readLock().unlock();
                        }
                    }
                    break;
                }
                case MSG_CLOSE_DB: {
                    try {
                        lock.writeLock().lock();
                        Log.i(TAG, "close db");
                        mDBHelper.close();
                        mSQLiteDB = null;
                        tryQuit();
                    } catch (SQLiteException e) {
                        Log.e(TAG, e.getMessage());
                    } finally {
                        lock.writeLock().unlock();
                    }
                    break;
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public final void tryQuit() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            dbThread.quitSafely();
        } else {
            dbThread.quit();
        }
    }
}
