/*
 * Holds one structured query together with its result. pushQuery, called directly or through the
 * argument constructors, builds the QueryStatement. The code that runs the query reads it through
 * statement() and fills in setCursor or setError. invokeCallbackAndRelease then passes both values
 * to the DBQueryCallback and closes the cursor.
 */
package com.rennonix.ga.base.db.operate;

import android.database.Cursor;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.statement.QueryStatement;
import com.rennonix.ga.base.db.statement.SQLStatement;

public class DBQuery {
    private SQLStatement statement;
    private DBException mError = null;
    private Cursor mCursor = null;
    private DBQueryCallback callback = null;
    
    public DBQuery() {}
    
    public DBQuery(DBQueryCallback callback) {
        this.callback = callback;
    }
    
    public DBQuery(boolean distinct, String table, String[] columns, String selection, 
            String[] selectionArgs, String groupBy, String having,
            String orderBy, String limit) {
        pushQuery(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }
    
    public DBQuery(DBQueryCallback callback, boolean distinct, String table, String[] columns, String selection, 
            String[] selectionArgs, String groupBy, String having,
            String orderBy, String limit) {
        // The query constructor runs first, so the statement is already set by the time the
        // callback is attached.
        this(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        this.callback = callback;
    }
    
    public void pushQuery(boolean distinct, String table, String[] columns, String selection, 
            String[] selectionArgs, String groupBy, String having,
            String orderBy, String limit) {
        // Replaces any earlier statement, because only one query is held at a time.
        statement = new QueryStatement(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }
    
    public DBQueryCallback getCallback() {
        return this.callback;
    }
    
    public void setCallback(DBQueryCallback callback) {
        this.callback = callback;
    }
    
    /**
     * The cursor is closed as soon as onResult returns, so the callback must read everything it
     * needs before it returns. Unlike DBExecute, the callback is kept, so calling this again fires
     * it again with a null error and the closed cursor.
     */
    public void invokeCallbackAndRelease() {
        if (this.callback != null) {
            this.callback.onResult(mCursor, mError);
        }
        mError = null;
        statement = null;
        // mCursor is not set to null, so getCursor afterwards returns the closed cursor.
        closeCursor();
    }
    
    public SQLStatement statement() {
        return statement;
    }
    
    public DBException getError() {
        return this.mError;
    }
    
    public void setError(DBException error) {
        this.mError = error;
    }

    public Cursor getCursor() {
        return mCursor;
    }
    
    private void closeCursor() {
        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }
    }
    
    public void setCursor(Cursor cursor) {
        this.mCursor = cursor;
    }
    
}
