/*
 * Describes the grow_info table at version 1, with no upgrade statements. It holds one row per uid
 * with a level, a medal_list text column, and thirteen spare text and thirteen spare int columns.
 */
package unnamed;

import com.rennonix.ga.base.db.ITable;

public class GrowInfoTable implements ITable {
    @Override
    public String tableName() {
        return "grow_info";
    }

    @Override
    public int tableVersion() {
        return 1;
    }

    @Override
    public String createTableSQL() {
        // IF NOT EXISTS leaves an existing grow_info untouched; uid as primary key allows only one
        // row per uid.
        return "CREATE TABLE IF NOT EXISTS grow_info(uid int PRIMARY KEY , level int , medal_list text , str_rev_0 text , str_rev_1 text , str_rev_2 text , str_rev_3 text , str_rev_4 text , str_rev_5 text , str_rev_6 text , str_rev_7 text , str_rev_8 text , str_rev_9 text , str_rev_a text , str_rev_b text , str_rev_c text , int_rev_0 int , int_rev_1 int , int_rev_2 int , int_rev_3 int , int_rev_4 int , int_rev_5 int , int_rev_6 int , int_rev_7 int , int_rev_8 int , int_rev_9 int , int_rev_a int , int_rev_b int , int_rev_c int ) ";
    }

    @Override
    public String[] getAlterSQL(int oldVersion, int newVersion) {
        return new String[0];
    }
}
