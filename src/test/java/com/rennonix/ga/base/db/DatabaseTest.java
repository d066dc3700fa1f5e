/*
 * Exercises the Database base class on a SQLite database named games, with @Config swapping in a
 * plain Application so the app's own one is not created. Each test opens a new GameDatabase and
 * closes it afterwards. Writes go through DBExecute batches and reads through DBQuery or
 * DBRawQuery, all reporting through callbacks. The helpers therefore wait on a latch for up to
 * five seconds before reading a result.
 */
package com.rennonix.ga.base.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.base.db.operate.DBExecute;
import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.db.operate.DBQuery;
import com.rennonix.ga.base.db.operate.DBQueryCallback;
import com.rennonix.ga.base.db.operate.DBRawQuery;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.GameTable;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DatabaseTest {

    /**
     * Counts onCreate and onOpen calls so a test can check each ran exactly once on a first open.
     */
    static class GameDatabase extends Database {
        int created;
        int opened;

        GameDatabase() {
            super(RuntimeEnvironment.getApplication(), "games", 1, false);
        }

        @Override
        public Class[] getTables() {
            return new Class[]{GameTable.class, String.class};
        }

        @Override
        public void onOpen() {
            opened++;
        }

        @Override
        public void onCreate() {
            created++;
        }

        /**
         * Left empty because the database stays at version 1 here.
         */
        @Override
        public void onUpdate(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private GameDatabase db;

    @Before
    public void open() {
        // The assertions on whole row lists expect every test to begin with an empty game table.
        db = new GameDatabase();
        db.open();
    }

    @After
    public void close() {
        db.close();
    }

    private static ContentValues game(String account, int id) {
        ContentValues values = new ContentValues();
        values.put("game_account", account);
        values.put("game_id", id);
        return values;
    }

    /**
     * Runs one batch and blocks until its callback reports, returning the reported exception or
     * null on success; a batch that never reports fails the assertion after five seconds.
     */
    private DBException run(DBExecute execute) throws InterruptedException {
        // A one-element array lets the anonymous callback hand the result back; the latch's
        // countDown and await make that write visible to this thread.
        final DBException[] error = new DBException[1];
        final CountDownLatch done = new CountDownLatch(1);
        execute.setCallback(new DBExecuteCallback() {
            @Override
            public void onResult(DBException e) {
                error[0] = e;
                done.countDown();
            }
        });
        db.execute(execute);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return error[0];
    }

    /** Rows of the callback's cursor as "col0:col1", or the error's message. */
    private static class Rows implements DBQueryCallback {
        final List<String> rows = new ArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);
        DBException error;

        /**
         * Rows are collected before counting down, so await returns only after the cursor has been
         * read; a null cursor adds no rows.
         */
        @Override
        public void onResult(Cursor cursor, DBException e) {
            error = e;
            while (cursor != null && cursor.moveToNext()) {
                // getString reads game_id as text, so account a with id 1 becomes "a:1".
                rows.add(cursor.getString(0) + ":" + cursor.getString(1));
            }
            done.countDown();
        }

        Rows await() throws InterruptedException {
            assertTrue(done.await(5, TimeUnit.SECONDS));
            return this;
        }
    }

    /**
     * Reads every game row as account:id strings, to compare the whole table at once.
     */
    private List<String> games() throws InterruptedException {
        Rows rows = new Rows();
        db.query(new DBQuery(rows, false, "game", new String[]{"game_account", "game_id"},
                null, null, null, null, "game_account", null));
        return rows.await().rows;
    }

    @Test
    public void openCreatesTheListedTables() {
        // Both are 1: the database was new, so it was created once, and the only open was the one
        // run before the test.
        assertEquals(1, db.created);
        assertEquals(1, db.opened);
        // sqlite_master holds the schema; exactly one row named game shows the listed tables
        // produced that table.
        Cursor cursor = db.directlyRawQuery("select name from sqlite_master where type = 'table' and name = ?",
                new String[]{"game"});
        assertEquals(1, cursor.getCount());
        cursor.close();
    }

    @Test
    public void executeRunsInsertUpdateDeleteInOrder() throws Exception {
        ContentValues newId = new ContentValues();
        newId.put("game_id", 3);
        // Steps run in push order: a:1 and b:2 are inserted, a's id is set to 3, b is deleted,
        // leaving only a:3.
        assertNull(run(new DBExecute().pushInsert("game", null, game("a", 1)).pushInsert("game", null, game("b", 2))
                .pushUpdate("game", newId, "game_account = ?", new String[]{"a"})
                .pushDelete("game", "game_account = ?", new String[]{"b"})));
        assertEquals(Arrays.asList("a:3"), games());
    }

    @Test
    public void insertFailsOnATakenKeyAndInsertOrReplaceOverwrites() throws Exception {
        // The second insert reuses account a and the batch reports an error, yet a:1 stays, since
        // no transaction wraps the first insert.
        assertNotNull(run(new DBExecute().pushInsert("game", null, game("a", 1)).pushInsert("game", null, game("a", 2))));
        assertEquals(Arrays.asList("a:1"), games());
        // Insert-or-replace replaces the row holding the taken account, so a:1 becomes a:2.
        run(new DBExecute().pushInsertOrReplace("game", null, game("a", 2)));
        assertEquals(Arrays.asList("a:2"), games());
    }

    @Test
    public void transactionCommitsAtEndAndRollsBackOnError() throws Exception {
        // Begin and end wrap the insert, so a:1 is committed.
        assertNull(run(new DBExecute().pushBeginTransaction().pushInsert("game", null, game("a", 1))
                .pushEndTransaction()));
        // The raw insert into a missing table fails inside the transaction, and b:2 is rolled back
        // with it.
        DBException error = run(new DBExecute().pushBeginTransaction().pushInsert("game", null, game("b", 2))
                .pushRawExec("insert into no_such_table values (1)").pushEndTransaction());
        assertNotNull(error);
        // A later batch outside any transaction still stores c:3, so the table ends as a:1 and
        // c:3.
        run(new DBExecute().pushInsert("game", null, game("c", 3)));
        assertEquals(Arrays.asList("a:1", "c:3"), games());
    }

    @Test
    public void errorAfterTheTransactionEndedIsReportedAndKeepsTheCommit() throws Exception {
        // The duplicate comes after the transaction's end, so it is reported while the committed
        // a:1 remains.
        DBException error = run(new DBExecute().pushBeginTransaction().pushInsert("game", null, game("a", 1))
                .pushEndTransaction().pushInsert("game", null, game("a", 2)));
        assertNotNull(error);
        assertEquals(Arrays.asList("a:1"), games());
    }

    @Test
    public void rawQueryBindsArgumentsAndReportsErrors() throws Exception {
        run(new DBExecute().pushInsert("game", null, game("a", 1)).pushInsert("game", null, game("b", 5)));
        Rows rows = new Rows();
        // Binding "2" keeps only rows with an id above 2: a:1 drops out and b:5 stays.
        db.rawQuery(new DBRawQuery("select game_account, game_id from game where game_id > ?", new String[]{"2"}, rows));
        assertEquals(Arrays.asList("b:5"), rows.await().rows);

        Rows failed = new Rows();
        db.rawQuery(new DBRawQuery("select * from no_such_table", null, failed));
        // A failing statement still reaches the callback, with an error and no rows.
        assertNotNull(failed.await().error);
        assertTrue(failed.rows.isEmpty());
    }

    @Test
    public void taskRunsOnTheDatabaseThread() throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        final Thread test = Thread.currentThread();
        final boolean[] seen = new boolean[1];
        // The task receives the open database and turns it into a Runnable; the test checks the
        // database is open when the Runnable runs and that it runs on a thread other than the
        // test's.
        db.execute(new DBTask() {
            @Override
            protected Runnable toExecute(final SQLiteDatabase database) {
                return new Runnable() {
                    @Override
                    public void run() {
                        seen[0] = database.isOpen() && Thread.currentThread() != test;
                        done.countDown();
                    }
                };
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(seen[0]);
    }
}
