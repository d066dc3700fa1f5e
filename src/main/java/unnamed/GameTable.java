/*
 * Describes the game table through ITable: version 1, keyed by game_account, with no upgrade
 * statements. Nothing here reads or writes rows.
 */
package unnamed;

import com.rennonix.ga.base.db.ITable;

public class GameTable implements ITable {
    @Override
    public String createTableSQL() {
        StringBuilder builder = new StringBuilder(300);

        builder.append("create table if not exists ").append("game").append("(")
                .append("game_account").append(" varchar(20) primary key ,")
                .append("game_id").append(" integer,")
                .append("game_package").append(" varchar(30),")
                .append("game_name").append(" varchar(60),")
                .append("game_local_package").append(" varchar(60) )");
        return builder.toString();
    }

    /**
     * Empty for every version pair, so a column added to createTableSQL reaches only newly created
     * tables.
     */
    @Override
    public String[] getAlterSQL(int oldVersion, int newVersion) {
        return new String[0];
    }

    @Override
    public String tableName() {
        return "game";
    }

    @Override
    public int tableVersion() {
        return 1;
    }
}
