/*
 * Receives the cursor and error recorded on a DBQuery or DBRawQuery.
 */
package com.rennonix.ga.base.db.operate;

import android.database.Cursor;

import com.rennonix.ga.base.db.DBException;

public interface DBQueryCallback {
    void onResult(Cursor cursor, DBException error);
}
