/*
 * A marker with no data, whose type() is TYPE_BEGIN_TRANSACTION; DBExecute.pushBeginTransaction
 * adds it.
 */
package com.rennonix.ga.base.db.statement;

public class BeginTransactionStatement implements SQLStatement {
    
    @Override
    public int type() {
        return TYPE_BEGIN_TRANSACTION;
    }
}
