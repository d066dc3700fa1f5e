/*
 * Wraps one SQL string pushed through DBExecute.pushRawExec and keeps it exactly as given in the
 * public field.
 */
package com.rennonix.ga.base.db.statement;

public class RawExecuteStatement implements SQLStatement {
    
    public String rawSQL;
    
    public RawExecuteStatement(String rawSQL) {
        this.rawSQL = rawSQL;
    }

    @Override
    public int type() {
        return TYPE_RAW_EXECUTE;
    }
}
