/*
 * Works like DBQuery, but for a literal SQL string with bound selection arguments instead of a
 * built QueryStatement. The caller fills in the cursor or the error. invokeCallbackAndRelease
 * delivers both and then closes the cursor.
 */
package com.rennonix.ga.base.db.operate;

import android.database.Cursor;

import com.rennonix.ga.base.db.DBException;

public class DBRawQuery {
    private String sql;
    private String[] selectionArgs;
    private DBException mError = null;
    private Cursor mCursor = null;
    private DBQueryCallback callback = null;
    
    public DBRawQuery() {}
    
    public DBRawQuery(String sql, String[] selectionArgs) {
        this.sql = sql;
        this.selectionArgs = selectionArgs;
    }
    
    public DBRawQuery(String sql, String[] selectionArgs, DBQueryCallback callback) {
        this.sql = sql;
        this.selectionArgs = selectionArgs;
        this.callback = callback;
    }
    
    /**
     * Overwrites the SQL and arguments given to the constructor, because only one query is held.
     */
    public void pushRawQuery(String sql, String[] selectionArgs) {
        this.sql = sql;
        this.selectionArgs = selectionArgs;
    }

    public String getSQL() {
        return this.sql;
    }
    
    /**
     * Unlike DBQuery, sql and selectionArgs are kept through release, so the same object can be
     * run again. The cursor is closed after onResult, so read it inside the callback.
     */
    public void invokeCallbackAndRelease() {
        if (this.callback != null) {
            this.callback.onResult(mCursor, mError);
        }
        mError = null;
        closeCursor();
    }
    
    public String[] getSelectionArgs() {
        return this.selectionArgs;
    }

    public DBQueryCallback getCallback() {
        return callback;
    }

    public void setCallback(DBQueryCallback callback) {
        this.callback = callback;
    }

    public Cursor getCursor() {
        return mCursor;
    }

    public void setCursor(Cursor cursor) {
        this.mCursor = cursor;
    }

    public void setError(DBException mError) {
        this.mError = mError;
    }
    
    public DBException getError() {
        return this.mError;
    }

    private void closeCursor() {
        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }
    }
}
