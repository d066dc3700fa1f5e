/*
 * Receives a DBExecute batch's recorded error, or null if none was set.
 */
package com.rennonix.ga.base.db.operate;

import com.rennonix.ga.base.db.DBException;

public interface DBExecuteCallback {
    void onResult(DBException error);
}
