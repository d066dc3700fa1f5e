/*
 * Holds an update's table, its new column values, and a where clause with its arguments. It is
 * tagged TYPE_UPDATE so it can be dispatched through type().
 */
package com.rennonix.ga.base.db.statement;

import android.content.ContentValues;

public class UpdateStatement implements SQLStatement {
    
    public String table;
    public ContentValues values;
    public String whereClause;
    /**
     * These fill the ? marks in whereClause, in order.
     */
    public String[] whereArgs;
    
    public UpdateStatement(String table, ContentValues values, String whereClause, String[] whereArgs) {
        this.table = table;
        this.values = values;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    public int type() {
        return TYPE_UPDATE;
    }
}
