/*
 * Common interface for statement objects. type() returns one of the codes 1 to 7 below, so code
 * holding an SQLStatement can tell the kinds apart.
 */
package com.rennonix.ga.base.db.statement;

public interface SQLStatement {
    static final int TYPE_INSERT             = 1;
    static final int TYPE_UPDATE             = 2;
    static final int TYPE_DELETE             = 3;
    static final int TYPE_QUERY              = 4;
    static final int TYPE_BEGIN_TRANSACTION  = 5;
    static final int TYPE_END_TRANSACTION    = 6;
    static final int TYPE_RAW_EXECUTE        = 7;
    
    int type();
}
