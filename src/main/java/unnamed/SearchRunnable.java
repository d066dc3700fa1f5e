/*
 * Does the database work for SearchTask: it runs the prepared SQL, converts each row, keeps the
 * non-null contacts that are not pinned and hands the result to SearchResultRunnable through
 * manager.postToMainThread.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.rennonix.ga.base.util.Log;

import java.util.ArrayList;
import java.util.List;

class SearchRunnable implements Runnable {

    final SearchTask task;
    final SQLiteDatabase db;

    SearchRunnable(SearchTask task, SQLiteDatabase db) {
        this.task = task;
        this.db = db;
    }

    @Override
    public void run() {
        List<ContactInfo> contacts = new ArrayList<ContactInfo>();
        // Success reports code 0 with an empty message.
        int errorCode = 0;
        String errorMessage = "";

        try {
            Cursor cursor = db.rawQuery(task.sql, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ContactInfo contact = ContactConverter.contactFromCursor(cursor);
                    if (contact != null && !contact.pinned) {
                        contacts.add(contact);
                    }
                }
                cursor.close();
            }
        } catch (SQLiteException e) {
            Log.w(ContactManager.TAG, e.getMessage());
            errorCode = -100006;
            errorMessage = e.getMessage();
        }

        task.dao.manager.postToMainThread(new SearchResultRunnable(this,errorCode,errorMessage,contacts));

    }


}
