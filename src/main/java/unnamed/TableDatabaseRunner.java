/*
 * Runs the DBRunner lifecycle hooks that build and migrate a Database's schema from its registered
 * table classes. On open and create, it instantiates each class implementing ITable through its
 * no-arg constructor and executes that class's create SQL. On upgrade, it executes each class's
 * alter statements for the version pair. In each case it then forwards to the matching Database
 * callback. A read-only database skips both the schema work and the callbacks.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.base.db.DBRunner;
import com.rennonix.ga.base.db.Database;
import com.rennonix.ga.base.db.ITable;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.StringUtils;

public class TableDatabaseRunner extends DBRunner {

    /**
     * Provides the table classes, executes the SQL, and receives the forwarded lifecycle
     * callbacks.
     */
    final Database database;

    public TableDatabaseRunner(Database database, Context context,
                                String name, String dbPath, int version) {
        super(context, name, dbPath, version);
        this.database = database;
    }

    public void onOpen() {
        if (!database.readOnly) {
            // Create SQL runs again on every open, so each table's statement executes even when
            // the table already exists.
            createTables();
            com.rennonix.ga.base.util.Log.d("RealDBRunner", (new StringBuilder()).append("onOpen").toString());
            database.onOpen();
        }
    }

    public void onCreate() {
        if (!database.readOnly) {
            createTables();
            database.onCreate();
        }
    }

    public void onUpdate(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (!database.readOnly) {
            // Alter statements run before the Database's own upgrade callback, so that callback
            // sees the migrated tables.
            alterTables(oldVersion, newVersion);
            database.onUpdate(db, oldVersion, newVersion);
        }
    }

    private void createTables() {
        com.rennonix.ga.base.util.Log.i(Database.TAG, "createTables");
        Class tables[] = database.getTables();
        int length = tables.length;
        for (int i = 0; i < length; i++) {
            Class clazz = tables[i];
            // Classes that do not implement ITable are skipped without a log entry.
            if (ITable.class.isAssignableFrom(clazz)) {
                createTable(clazz);
            }
        }

    }

    private void createTable(Class clazz) {
        String tableName = String.format("%s", new Object[]{
                clazz.getSimpleName()
        });
        try {
            // Each class needs an accessible no-arg constructor. If instantiation fails, the error
            // is logged and that table is skipped, but the other tables are still created.
            ITable table = (ITable) clazz.newInstance();
            String sql = table.createTableSQL();
            if (!StringUtils.isBlank(sql)) {
                executeSql(tableName, sql);
            } else {
                // A blank create statement is logged as a warning and nothing is executed for that
                // class.
                com.rennonix.ga.base.util.Log.w(Database.TAG, "fail to create table %s, blank sql string.", new Object[]{
                        clazz.getSimpleName()
                });
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
            com.rennonix.ga.base.util.Log.e(Database.TAG, "fail to get ITable instance of %s, trace is:", new Object[]{
                    clazz.getSimpleName(), e.getMessage()
            });
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            com.rennonix.ga.base.util.Log.e(Database.TAG, "fail to get ITable instance of %s, trace is:", new Object[]{
                    clazz.getSimpleName(), e.getMessage()
            });
        }
    }

    private void executeSql(String tableName, String sql) {
        database.directlyExecSQL(sql);
    }

    private void alterTables(int oldVersion, int newVersion) {
        Class tables[] = database.getTables();
        int length = tables.length;
        for (int i = 0; i < length; i++) {
            Class clazz = tables[i];
            if (ITable.class.isAssignableFrom(clazz)) {
                alterTable(clazz, oldVersion, newVersion);
            }
        }

    }

    @SuppressWarnings("all")
    private void alterTable(Class clazz, int oldVersion, int newVersion) {
        try {
            ITable table = (ITable) clazz.newInstance();
            // Any exception thrown in this block is caught below. That ends the remaining
            // statements for this class only; later classes are still altered.
            String alterSqls[] = table.getAlterSQL(oldVersion, newVersion);
            String tableName = String.format("%s", new Object[]{
                    clazz.getSimpleName()
            });
            String sqls[] = alterSqls;
            int length = sqls.length;
            for (int i = 0; i < length; i++) {
                String sql = sqls[i];
                // Statements run in array order, and blank entries are skipped with a warning.
                if (!StringUtils.isBlank(sql)) {
                    executeAlterSql(tableName, sql);
                } else {
                    com.rennonix.ga.base.util.Log.w(Database.TAG, "fail to alter table %s, blank sql string.", new Object[]{
                            clazz.getSimpleName()
                    });
                }
            }

        } catch (Exception e) {
            com.rennonix.ga.base.util.Log.w(Database.TAG, "fail to get ITable instance of %s, trace is:", new Object[]{
                    clazz.getSimpleName(), e
            });
        }
    }

    private void executeAlterSql(String tableName, String sql) {
        // The statement is logged only after it executes, so a statement that throws leaves no
        // verbose entry here.
        database.directlyExecSQL(sql);
        com.rennonix.ga.base.util.Log.v(Database.TAG, "alter table [%s] sql [%s]", new Object[]{
                tableName, sql
        });
    }
}
