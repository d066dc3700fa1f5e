/*
 * Builds the CREATE TABLE statement for game_setting, where each row links a uid to a game_id and
 * a tt_game_id and holds an auto_login value. Six text, six number and one blob spare columns
 * follow.
 */
package unnamed;

public class GameSettingTable implements TableSchema {
    public String getTableName() {
        return "game_setting";
    }

    @Override
    public String getCreateSql() {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS '").append(getTableName()).append("' (");
        // INTEGER PRIMARY KEY AUTOINCREMENT makes setting_id the rowid. It is assigned on insert
        // and never reused, even after deletes. No constraint stops two rows from having the same
        // uid and game_id.
        StringBuilder append = sb.append(" setting_id INTEGER PRIMARY KEY AUTOINCREMENT,");
        append = append.append(" uid number,");
        append = append.append(" game_id number,");
        append = append.append(" tt_game_id number,");
        append = append.append(" auto_login number,");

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
