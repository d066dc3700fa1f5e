/*
 * Schema of the local "message" table: getCreateSql builds one CREATE TABLE statement with an
 * autoincrement key, ten named columns, and ten text, ten number and three blob columns named
 * reverse_*. Because of IF NOT EXISTS, running it on a database that already has the table changes
 * nothing, so columns added here never reach an existing table.
 */
package unnamed;

public class MessageTable2 implements TableSchema {
    public String getTableName() {
        return "message";
    }

    @Override
    public String getCreateSql() {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS '").append(getTableName()).append("' (");
        // Every append returns the same builder, so append and sb are one object and the
        // reassignments only chain; AUTOINCREMENT makes SQLite never reuse the id of a deleted
        // row.
        StringBuilder append = sb.append(" loacal_msg_id integer primary key autoincrement,");
        append = append.append(" svr_msg_id number,");
        append = append.append(" cp_game_id number,");
        append = append.append(" tt_game_id number,");
        append = append.append(" msg_type text,");
        append = append.append(" content text,");
        append = append.append(" content_url text,");
        append = append.append(" msg_action_type number,");
        append = append.append(" start_time text,");
        append = append.append(" end_time text,");
        append = append.append(" has_read number,");

        append = append.append(" reverse_text_0 text,");
        append = append.append(" reverse_text_1 text,");
        append = append.append(" reverse_text_2 text,");
        append = append.append(" reverse_text_3 text,");
        append = append.append(" reverse_text_4 text,");
        append = append.append(" reverse_text_5 text,");
        append = append.append(" reverse_text_6 text,");
        append = append.append(" reverse_text_7 text,");
        append = append.append(" reverse_text_8 text,");
        append = append.append(" reverse_text_9 text,");

        append = append.append(" reverse_number_0 number,");
        append = append.append(" reverse_number_1 number,");
        append = append.append(" reverse_number_2 number,");
        append = append.append(" reverse_number_3 number,");
        append = append.append(" reverse_number_4 number,");
        append = append.append(" reverse_number_5 number,");
        append = append.append(" reverse_number_6 number,");
        append = append.append(" reverse_number_7 number,");
        append = append.append(" reverse_number_8 number,");
        append = append.append(" reverse_number_9 number,");

        append = append.append(" reverse_blob_0 blob,");
        append = append.append(" reverse_blob_1 blob,");
        // The last column has no trailing comma; a column added after it needs one before it.
        append = append.append(" reverse_blob_2 blob");
        append = append.append(" ) ");
        return append.toString();
    }
}
