/*
 * A marker with no data, whose type() is TYPE_END_TRANSACTION; DBExecute.pushEndTransaction adds
 * it.
 */
package com.rennonix.ga.base.db.statement;

public class EndTransactionStatement implements SQLStatement {
    
    @Override
    public int type() {
        return TYPE_END_TRANSACTION;
    }

}
