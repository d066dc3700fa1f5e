/*
 * Supplies the name, CREATE statement and version of the SQLite table off_acct, whose rows are
 * keyed by the account text; no reads or writes of the table appear here.
 */
package unnamed;

import com.rennonix.ga.base.db.ITable;

public class OffAcctTable implements ITable {

    @Override
    public String tableName() {
        return "off_acct";
    }

    @Override
    public String createTableSQL() {
        return "create table if not exists off_acct(account text primary key "
                + ",type integer"
                + ",id integer"
                + ",name text"
                + ",pinyin text"
                + ",face_md5 text"
                + ",intro text"
                + ",authority text"
                + ",authority_page text"
                + ",brand text"
                + ",brand_page text"
                + ",service_hotline text"
                + ",business_scope text"
                + ",activated integer"
                + ",is_deleted integer"
                + ",is_authenticated integer"
                + ",config blob"
                + ",reserved_str_00 text"
                + ",reserved_str_01 text"
                + ",reserved_str_02 text"
                + ",reserved_str_03 text"
                + ",reserved_str_04 text"
                + ",reserved_str_05 text"
                + ",reserved_str_06 text"
                + ",reserved_str_07 text"
                + ",reserved_str_08 text"
                + ",reserved_str_09 text"
                + ",reserved_str_10 text"
                + ",reserved_int_00 integer"
                + ",reserved_int_01 integer"
                + ",reserved_int_02 integer"
                + ",reserved_int_03 integer"
                + ",reserved_int_04 integer"
                + ",reserved_int_05 integer"
                + ",reserved_int_06 integer"
                + ",reserved_int_07 integer"
                + ",reserved_int_08 integer"
                + ",reserved_int_09 integer"
                + ",reserved_int_10 integer"
                + ",reserved_final blob );";
    }

    @Override
    public int tableVersion() {
        // Version 1 with an empty alter list, and the create statement uses if not exists, so
        // changing the column list here does not alter an off_acct table that already exists.
        return 1;
    }

    @Override
    public String[] getAlterSQL(int oldVersion, int newVersion) {
        return new String[0];
    }
}
