/*
 * Carries an insert's table, column values and conflict algorithm as a SQLStatement tagged
 * TYPE_INSERT. The fields match the arguments of SQLiteDatabase's insert with a conflict
 * algorithm.
 */
package com.rennonix.ga.base.db.statement;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public class InsertStatement implements SQLStatement {
    
    public String table;
    
    /**
     * The nullColumnHack given to pushInsert.
     */
    public String primaryKey;
    
    public ContentValues values;
    
    /**
     * This stays CONFLICT_NONE unless setConflictAlgorithm is called with another SQLiteDatabase
     * CONFLICT_ constant before the statement runs.
     */
    private int conflictAlgorithm = SQLiteDatabase.CONFLICT_NONE;
    
    public InsertStatement(String table, String primaryKey, ContentValues values) {
        this.table = table;
        this.primaryKey = primaryKey;
        this.values = values;
    }
    
    public int getConflictAlgorithm() {
        return conflictAlgorithm;
    }
    
    public void setConflictAlgorithm(int conflictAlgorithm) {
        this.conflictAlgorithm = conflictAlgorithm;
    }

    @Override
    public int type() {
        return TYPE_INSERT;
    }
}
