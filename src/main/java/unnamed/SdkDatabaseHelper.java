/*
 * Database helper whose onCreate runs the create statement of each listed schema in array order.
 * The list covers account, auth_history, game_history, game_setting and one more schema.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

class SdkDatabaseHelper extends SdkSqliteHelper {
    private TableSchema[] schemas = new TableSchema[]{
            new AccountTable(),
            new AuthHistoryTable(),
            new GameHistoryTable(),
            new GameSettingTable(),
            new MessageTable2()
    };

    public SdkDatabaseHelper(Context context, String path, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, path, name, factory, version);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        for (TableSchema model : schemas) {
            db.execSQL(model.getCreateSql());
        }
    }

    /**
     * Empty, so raising the version that AccountStore passes changes no tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
