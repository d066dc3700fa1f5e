/*
 * Holds a delete's table, its where clause and that clause's positional arguments, tagged
 * TYPE_DELETE so a runner can dispatch on type().
 */
package com.rennonix.ga.base.db.statement;

public class DeleteStatement implements SQLStatement {
    
    public String table;
    public String whereClause;
    public String[] whereArgs;
    
    public DeleteStatement(String table, String whereClause, String[] whereArgs) {
        this.table = table;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    public int type() {
        return TYPE_DELETE;
    }
}
