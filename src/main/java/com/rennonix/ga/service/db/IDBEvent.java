/*
 * Database lifecycle callbacks: open, schema upgrade with the SQLiteDatabase and old and new
 * versions, then close.
 */
package com.rennonix.ga.service.db;

import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.base.events.IEventHandler;

public interface IDBEvent extends IEventHandler {

    void onDbOpen();

    void onDbUpdate(SQLiteDatabase db, int oldVersion, int newVersion);

    void onDbClose();
}
