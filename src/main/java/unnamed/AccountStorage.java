/*
 * Reads and writes the off_acct table for OfficialAccountManager: a synchronous full load that
 * fills the cache, a keyword search whose results come back through AccountQueryTask, and a
 * batched save run inside one transaction.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.rennonix.ga.base.db.operate.DBExecuteCallback;
import com.rennonix.ga.base.util.Log;

import java.util.ArrayList;
import java.util.List;

final class AccountStorage {
    final OfficialAccountManager manager;

    AccountStorage(OfficialAccountManager manager) {
        this.manager = manager;
    }

    private String buildSearchSql(String keyword) {
        // escape quotes so the keyword cannot break out of the SQL string literal
        String escaped = keyword == null ? null : keyword.replace("'", "''");
        StringBuilder sb = new StringBuilder();
        // Example: keyword ab matches rows whose account, name or pinyin contains ab, ordered by
        // pinyin ignoring case; a null keyword becomes the text null in the query, and % or _ in
        // the keyword keep their LIKE meaning.
        sb.append("select *  from off_acct where ");
        sb.append("account").append(" like '%").append(escaped).append("%' ");
        sb.append(" or ");
        sb.append("name").append(" like '%").append(escaped).append("%' or ");
        sb.append("pinyin").append(" like '%").append(escaped).append("%' ");
        sb.append("order by ");
        sb.append("pinyin").append(" collate nocase").append(" asc");
        return sb.toString();
    }

    public void searchAccounts(String keyword, ResultCallback callback) {
        String sql = buildSearchSql(keyword);
        // Returns at once; the callback runs later on the main thread with the matching subscribed
        // accounts.
        DBTaskHelper.execute(new AccountQueryTask(this, sql, callback));
    }

    /**
     * 从DB中取出所有订阅过的公众号信息
     */
    public List<OfficialAccount> loadAllAccounts() {
        Cursor cursor = DirectQueryHelper.rawQuery("SELECT * FROM off_acct", null);
        List<OfficialAccount> infoList = new ArrayList<>();
        if (cursor == null)
            return infoList;
        try {
            // The early return still closes the cursor through finally; blocked rows are returned
            // too, and the caller sorts them into the two cache maps.
            if (cursor.getCount() <= 0)
                return infoList;
            while (cursor.moveToNext()) {
                OfficialAccount info = OfficialAccountInfoHelper.fromCursor(cursor);
                if (info != null)
                    infoList.add(info);
            }
        } finally {
            cursor.close();
        }
        return infoList;
    }

    public void saveAccounts(List<OfficialAccount> infoList, DBExecuteCallback callback) {
        Log.v("OFF_ACCT_MGR.STORAGE_LAYER", "storage off actt, size " + infoList.size());
        DefaultDBExecute tx = new DefaultDBExecute();
        tx.pushBeginTransaction();
        for (OfficialAccount info : infoList) {
            if (!info.blocked) {
                ContentValues values = OfficialAccountInfoHelper.toContentValues(info);
                tx.pushInsertOrReplace("off_acct", "account", values);
            } else {
                // A blocked account only has its is_deleted column set, matched by rawId against
                // the id column, so its other stored fields stay as they were.
                Log.v("OFF_ACCT_MGR.STORAGE_LAYER", "update account " + info.rawId + " deleted state to true.");
                ContentValues values = new ContentValues();
                values.put("is_deleted", info.blocked);
                tx.pushUpdate("off_acct", values, "id=?", new String[]{String.valueOf(info.rawId)});
            }
        }
        tx.pushEndTransaction();
        tx.execute(callback);
    }
}
