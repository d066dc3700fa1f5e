/*
 * Describes the schema of a contact table named newContact at version 1, with no upgrade
 * statements. Rows are keyed by account and hold profile text, flag and integer fields, followed
 * by a block of spare reserved columns.
 */
package unnamed;

import com.rennonix.ga.base.db.ITable;

public class ContactTable2 implements ITable {
    @Override
    public String tableName() {
        return "newContact";
    }

    @Override
    public int tableVersion() {
        return 1;
    }

    @Override
    public String createTableSQL() {
        // 200 is only the builder's starting capacity; the builder grows as needed for the longer
        // statement below.
        StringBuilder sb = new StringBuilder(200);
        // IF NOT EXISTS makes this statement do nothing when newContact is already present, so a
        // column added to this string does not change an existing table.
        sb.append("create table if not exists ").append("newContact").append("(").append("account").append(" varchar(20) primary key,").append("account_alias").append(" varchar(60),").append("nickRemark").append(" varchar(20),").append("signature").append("  varchar(255),").append("nickName").append(" varchar(20),").append("nickPinyin").append(" varchar(60),").append("faceMD5").append(" varchar(32),").append("coverMD5").append(" varchar(32),").append("hasLocalFace").append(" boolean,").append("isStarMarked").append(" boolean,").append("isBanded").append(" boolean,").append("uid").append(" integer,").append("addTime").append(" numeric,").append("sex").append(" integer,").append("type").append(" integer,").append("sourceFlag").append(" integer,").append("relationship").append(" integer,").append("status").append(" integer, ").append("verifyMessages").append(" varchar(255),").append("isAdded").append(" boolean,").append("guildID").append(" integer,").append("guildPrefix").append(" varchar(20),").append("reservedStr1 varchar(32),reservedStr2 varchar(32),reservedStr3 varchar(32),").append("reservedInt1 integer,reservedInt2 integer,reservedInt3 integer,").append("reservedBool4 boolean, reservedBool5 boolean,reservedBool6 boolean,").append("reservedFinal varchar(255) ").append(");");
        return sb.toString();
    }

    /**
     * Returns no statements for any version pair, in line with tableVersion staying at 1.
     */
    @Override
    public String[] getAlterSQL(int oldVersion, int newVersion) {
        return new String[0];
    }
}
