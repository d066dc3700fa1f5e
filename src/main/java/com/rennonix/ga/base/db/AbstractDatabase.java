/*
 * Declares the contract of a database handle: its name and version, the table classes it manages,
 * the open and close lifecycle, queued execute and query operations, and direct SQL calls.
 */
package com.rennonix.ga.base.db;

import android.database.Cursor;

import com.rennonix.ga.base.db.operate.DBExecute;
import com.rennonix.ga.base.db.operate.DBQuery;
import com.rennonix.ga.base.db.operate.DBRawQuery;

public abstract class AbstractDatabase {

    public abstract void open();

    public abstract String databaseName();

    public abstract int databaseVersion();

    public abstract Class[] getTables();

    public abstract void execute(final DBTask task);

    public abstract void execute(DBExecute execute);

    public abstract void query(DBQuery query);

    public abstract void rawQuery(DBRawQuery rawQuery);

    public abstract Cursor directlyRawQuery(String sql, String[] selectionArgs);

    public abstract void directlyExecSQL(final String sql);

    public abstract void close();
}
