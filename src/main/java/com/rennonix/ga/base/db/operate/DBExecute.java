/*
 * Collects a batch of write statements (raw SQL, transaction markers, inserts, updates and
 * deletes) in the order they are pushed. Each push method appends one statement and returns this,
 * so calls can be chained. The list is handed out through statements(). The side that runs the
 * batch records any failure with setError and then calls invokeCallbackAndRelease, which reports
 * that error once and empties the object so it can be reused.
 */
package com.rennonix.ga.base.db.operate;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.base.db.DBException;
import com.rennonix.ga.base.db.statement.BeginTransactionStatement;
import com.rennonix.ga.base.db.statement.DeleteStatement;
import com.rennonix.ga.base.db.statement.EndTransactionStatement;
import com.rennonix.ga.base.db.statement.InsertStatement;
import com.rennonix.ga.base.db.statement.RawExecuteStatement;
import com.rennonix.ga.base.db.statement.SQLStatement;
import com.rennonix.ga.base.db.statement.UpdateStatement;

import java.util.ArrayList;
import java.util.List;

public class DBExecute {
    /**
     * Statements stay in push order, so pushing begin, insert, end gives back exactly that
     * sequence from statements().
     */
    private List<SQLStatement> statements = new ArrayList<SQLStatement>();
    private DBException mError = null;
    private DBExecuteCallback callback = null;
    
    public DBExecute() {}
    
    public DBExecute(DBExecuteCallback callback) {
        this.callback = callback;
    }
    
    public DBExecuteCallback getCallback() {
        return this.callback;
    }
    
    public void setCallback(DBExecuteCallback callback) {
        this.callback = callback;
    }
    
    public DBExecute pushRawExec(String rawSQL) {
        statements.add(new RawExecuteStatement(rawSQL));
        return this;
    }
	
    public DBExecute pushBeginTransaction() {
        statements.add(new BeginTransactionStatement());
        return this;
    }
	
    public DBExecute pushEndTransaction() {
        statements.add(new EndTransactionStatement());
        return this;
    }
    
    public DBExecute pushInsert(String table, String nullColumnHack, ContentValues values) {
        statements.add(new InsertStatement(table, nullColumnHack, values));
        return this;
    }
    
    /**
     * conflictAlgorithm is passed through as given; SQLiteDatabase defines CONFLICT_* constants
     * for this value.
     */
    public DBExecute pushInsertWithOnConflict(String table, String nullColumnHack, ContentValues values, int conflictAlgorithm) {
        InsertStatement statement = new InsertStatement(table, nullColumnHack, values);
        statement.setConflictAlgorithm(conflictAlgorithm);
        statements.add(statement);
        return this;
    }
    
    /**
     * Same as pushInsertWithOnConflict with SQLiteDatabase.CONFLICT_REPLACE, so a row that clashes
     * on a unique key replaces the existing row instead of failing.
     */
    public DBExecute pushInsertOrReplace(String table, String nullColumnHack, ContentValues values) {
        InsertStatement statement = new InsertStatement(table, nullColumnHack, values);
        statement.setConflictAlgorithm(SQLiteDatabase.CONFLICT_REPLACE);
        statements.add(statement);
        return this;
    }
    
    public DBExecute pushDelete(String table, String whereClause, String[] whereArgs) {
        statements.add(new DeleteStatement(table, whereClause, whereArgs));
        return this;
    }
    
    public DBExecute pushUpdate(String table, ContentValues values, String whereClause, String[] whereArgs) {
        statements.add(new UpdateStatement(table, values, whereClause, whereArgs));
        return this;
    }
    
    /**
     * Returns the live list, not a copy, so any change the caller makes affects this batch.
     */
    public List<SQLStatement> statements() {
        return statements;
    }
    
    /**
     * The callback is cleared once it fires, so a second call reports nothing. The error and the
     * statements are reset in either case, which leaves an empty batch that can be filled again.
     */
    public void invokeCallbackAndRelease() {
        if (this.callback != null) {
            this.callback.onResult(mError);
            this.callback = null;
        }
        mError = null;
        if (statements != null) {
            statements.clear();
        }
    }
    
    public void setError(DBException error) {
        this.mError = error;
    }
    
    public DBException getError() {
        return this.mError;
    }
}
