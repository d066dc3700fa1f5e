package com.rennonix.ga.base.db;

import android.database.sqlite.SQLiteDatabase;

public abstract class DBTask {

    /**
     * Get the runnable underlying execution
     *
     * The returned runnable is run on the worker thread, do not
     * write any code in it which will cause unsafe
     *
     * @param db The underlying database instance
     * @return The runnable executable, null if nothing should be run
     */
    protected abstract Runnable toExecute(SQLiteDatabase db);

}
