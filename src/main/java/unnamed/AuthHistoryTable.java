/*
 * Builds the CREATE TABLE statement for auth_history, into which AccountStore inserts account,
 * account_alias, uid and phone for each saved account. account is the primary key, so a second
 * insert for the same account conflicts, and AccountStore's ignore policy keeps the first row.
 * Login and session columns follow, then six text, six number and one blob spare columns.
 */
package unnamed;

public class AuthHistoryTable implements TableSchema {
    public String getTableName() {
        return "auth_history";
    }

    @Override
    public String getCreateSql() {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS '").append(getTableName()).append("' (");
        StringBuilder append = sb.append(" account text primary key,");
        append = append.append(" account_alias text,");
        append = append.append(" uid number,");
        // Unlike phone in the account table, this column is text, so a value such as "0123" keeps
        // its leading zero.
        append = append.append(" phone text,");

        // AccountStore does not set the login or session columns, so they stay NULL after its
        // insert.
        append = append.append(" last_login_time number,");
        append = append.append(" last_login_game_id number,");
        append = append.append(" last_login_tt_game_id number,");
        append = append.append(" last_login_game_name text,");

        append = append.append(" session text,");
        append = append.append(" session_create_time number,");

        append = append.append(" reverse_text_0 text,");
        append = append.append(" reverse_text_1 text,");
        append = append.append(" reverse_text_2 text,");
        append = append.append(" reverse_text_3 text,");
        append = append.append(" reverse_text_4 text,");
        append = append.append(" reverse_text_5 text,");

        append = append.append(" reverse_number_0 number,");
        append = append.append(" reverse_number_1 number,");
        append = append.append(" reverse_number_2 number,");
        append = append.append(" reverse_number_3 number,");
        append = append.append(" reverse_number_4 number,");
        append = append.append(" reverse_number_5 number,");

        append = append.append(" reverse_blob_0 blob");
        append = append.append(" ) ");
        return append.toString();
    }
}
