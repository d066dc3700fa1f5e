/*
 * Does the database work for InsertKefuTask: it writes the values of a new CustomerServiceContact
 * into the contact table with CONFLICT_REPLACE, so a conflicting row is replaced instead of
 * failing the insert.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.base.util.Log;

class InsertKefuRunnable implements Runnable {
    final InsertKefuTask task;
    final SQLiteDatabase database;


    InsertKefuRunnable(InsertKefuTask task, SQLiteDatabase database) {
        this.task = task;
        this.database = database;
    }

    @Override
    public void run() {
        Log.i(ContactManager.TAG, "insert tt kefu into contact.");
        database.insertWithOnConflict("contact", "account", ContactConverter.contactToValues(new CustomerServiceContact()), SQLiteDatabase.CONFLICT_REPLACE);
    }


}
