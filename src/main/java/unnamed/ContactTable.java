/*
 * Describes the contact table's schema through ITable. createTableSQL assembles one create
 * statement, tableName and tableVersion report "contact" and version 1, and getAlterSQL has no
 * upgrade steps. Nothing here reads or writes rows.
 */
package unnamed;

import com.rennonix.ga.base.db.ITable;

public class ContactTable implements ITable {

    @Override
    public String createTableSQL() {
        // 300 is only the starting capacity; the finished statement is longer, and the builder
        // grows to fit it.
        StringBuilder builder = new StringBuilder(300);

        // Because of "if not exists", running this on a database that already has a contact table
        // leaves that table and its rows unchanged. account is the primary key, so two rows cannot
        // share an account value. The column list ends with six reservedStr text columns, twelve
        // reservedInt integer columns and reservedFinal text; only reservedFinal has no trailing
        // comma before the closing parenthesis and semicolon.
        builder.append("create table if not exists ").append("contact").append("(")
                .append("account").append(" varchar(20) primary key ,")
                .append("account_alias").append(" varchar(60),")
                .append("nickRemark").append(" varchar(20),")
                .append("signature").append("  varchar(255),")
                .append("nickName").append(" varchar(20),")
                .append("nickPinyin").append(" varchar(60),")
                .append("faceMD5").append(" varchar(32),")
                .append("coverMD5").append(" varchar(32),")
                .append("hasLocalFace").append(" boolean,")
                .append("isStarMarked").append(" boolean,")
                .append("isBanned").append(" boolean,")
                .append("uid").append(" integer,")
                .append("addTime").append(" numeric,")
                .append("sex").append(" integer,")
                .append("type").append(" integer,")
                .append("sourceFlag").append(" integer,")
                .append("relationship").append(" integer,")
                .append("age").append(" integer,")
                .append("birthday").append(" varchar(20),")
                .append("homePhoneNumber").append(" varchar(20),")
                .append("cellPhone_number").append(" varchar(20), ")
                .append("email").append(" varchar(30),")
                .append("notifyType").append(" integer, ")
                .append("allowReceive").append(" boolean, ")
                .append("allowLocation").append(" boolean,")
                .append("needDelete").append(" boolean,")
                .append("needRemark").append(" boolean,")
                .append("needStarMark").append(" boolean,")
                .append("guildID").append(" integer,")
                .append("isFriend").append(" boolean,")
                .append("remarkPinyin").append(" text,")
                .append("reservedStr1 text,")
                .append("reservedStr2 text,")
                .append("reservedStr3 text,")
                .append("reservedStr4 text,")
                .append("reservedStr5 text,")
                .append("reservedStr6 text,")
                .append("reservedInt1 integer,")
                .append("reservedInt2 integer,")
                .append("reservedInt3 integer,")
                .append("reservedInt4 integer,")
                .append("reservedInt5 integer,")
                .append("reservedInt6 integer,")
                .append("reservedInt7 integer, ")
                .append("reservedInt8 integer,")
                .append("reservedInt9 integer,")
                .append("reservedInt10 integer, ")
                .append("reservedInt11 integer,")
                .append("reservedInt12 integer,")
                .append("reservedFinal text );");
        return builder.toString();
    }

    /**
     * Returns an empty array for every oldVersion and newVersion. A column added only to
     * createTableSQL therefore never reaches a contact table that already exists, since the create
     * statement skips it.
     */
    @Override
    public String[] getAlterSQL(int oldVersion, int newVersion) {
        return new String[0];
    }

    @Override
    public String tableName() {
        // Must match the table name written into createTableSQL.
        return "contact";
    }

    @Override
    public int tableVersion() {
        return 1;
    }
}
