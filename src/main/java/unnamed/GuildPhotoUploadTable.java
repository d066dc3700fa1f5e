/*
 * Defines the photo_upload table, one row per local photo within an upload request, and the
 * operations on it. Writes go through DefaultDBExecute transactions or a DBTaskHelper task and
 * report back through UploadCallback wrappers, while reads query synchronously through
 * DirectQueryHelper and rebuild GuildPhotoUploadingInfo objects from rows. A row's status moves
 * from 0 to 1 through markUploadingById or markAllUploading, and to 2 with a server key through
 * markUploaded; rows of one request share req_id, which a save assigns as the current maximum plus
 * one when the info has none.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.rennonix.ga.base.db.ITable;
import com.rennonix.ga.model.guild.GuildPhotoUploadingInfo;

import java.util.HashMap;
import java.util.Map;

public class GuildPhotoUploadTable implements ITable {
    public static final String TABLE_NAME = "photo_upload";
    public static final String REQ_ID = "req_id";
    public static final String ALBUM_ID = "album_id";
    public static final String LOCAL_PATH = "local_path";
    public static final String STATUS = "status";
    public static final String SERVER_KEY = "svr_key";

    @Override
    public int tableVersion() {
        return 1;
    }

    @Override
    public String tableName() {
        return TABLE_NAME;
    }

    @Override
    public String createTableSQL() {
        StringBuilder buffer = new StringBuilder();
        // This column order is what cursorToPhoto relies on when reading SELECT * results by
        // index: req_id 0, album_id 1, local_path 2, status 3, svr_key 4.
        buffer.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME).append(" ( ")
                .append(REQ_ID).append(" int , ").append(ALBUM_ID).append(" integer , ").append(LOCAL_PATH).append(" text , ").append(STATUS).append(" int , ").append(SERVER_KEY).append(" text ) ");
        String sql = buffer.toString();
        buffer.setLength(0);
        return sql;
    }

    @Override
    public String[] getAlterSQL(int oldVersion, int newVersion) {
        return new String[0];
    }

    /**
     * Runs asynchronously; the callback receives true with the assigned reqId and the info on
     * commit, or false on rollback.
     */
    public void saveInfo(GuildPhotoUploadingInfo info, UploadCallback callback) {
        DBTaskHelper.submit(new SavePhotoUploadTask(this, callback, info));
    }

    /**
     * Returns the number of rows in the request, or 0 when the query yields no cursor.
     */
    public int countByReqId(int reqId) {
        StringBuilder buffer = new StringBuilder();
        buffer.append("SELECT COUNT(*) FROM ").append(TABLE_NAME).append(" WHERE ").append(REQ_ID).append(" = ?");
        String sql = buffer.toString();
        buffer.setLength(0);
        Cursor cursor = DirectQueryHelper.rawQuery(sql, new String[]{String.valueOf(reqId)});
        if (cursor != null) {
            int result = 0;
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0);
            }
            cursor.close();
            return result;
        }
        return 0;
    }

    /**
     * Returns null when no row matches; otherwise gathers every matching row into one info whose
     * albumId is taken from the last row read.
     */
    public GuildPhotoUploadingInfo queryByReqId(int reqId) {
        StringBuilder buffer = new StringBuilder();
        buffer.append("SELECT * FROM ").append(TABLE_NAME).append(" WHERE ").append(REQ_ID).append(" = ?");
        String sql = buffer.toString();
        buffer.setLength(0);
        Cursor cursor = DirectQueryHelper.rawQuery(sql, new String[]{String.valueOf(reqId)});
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        } else {
            GuildPhotoUploadingInfo uploadingInfo = new GuildPhotoUploadingInfo();
            uploadingInfo.reqId = reqId;
            // A fresh cursor sits before its first row, so moveToNext visits every row starting
            // with the first.
            while (cursor.moveToNext()) {
                GuildPhotoUploadingInfo.SinglePhoto photo = cursorToPhoto(cursor);
                uploadingInfo.addSingleInfo(photo);
                uploadingInfo.albumId = photo.albumId;
            }
            cursor.close();
            return uploadingInfo;
        }
    }

    /**
     * Only rows of this request still at status 0 move to 1, so rows already at 1 or 2 are left
     * alone.
     */
    public void markUploadingById(int reqId, UploadCallback callback) {
        DefaultDBExecute transaction = new DefaultDBExecute();
        transaction.pushBeginTransaction();
        ContentValues values = new ContentValues(1);
        values.put(STATUS, 1);
        transaction.pushUpdate(TABLE_NAME, values, reqIdAndStatusSelection(), new String[]{String.valueOf(reqId), "0"});
        transaction.pushEndTransaction();
        transaction.execute(new MarkUploadingCallback(this, callback));
    }

    /**
     * Matches a single photo by request and local path, setting status 2 and recording the server
     * key.
     */
    public void markUploaded(int reqId, String path, String key, UploadCallback callback) {
        DefaultDBExecute transaction = new DefaultDBExecute();
        transaction.pushBeginTransaction();
        ContentValues values = new ContentValues(2);
        values.put(STATUS, 2);
        values.put(SERVER_KEY, key);
        transaction.pushUpdate(TABLE_NAME, values, reqIdAndPathSelection(), new String[]{String.valueOf(reqId), path});
        transaction.pushEndTransaction();
        transaction.execute(new MarkUploadedCallback(this, callback));
    }

    /**
     * An albumId of 0 or less drops the WHERE clause and returns rows of every album; rows are
     * grouped by req_id, so rows with req_id 3, 3 and 5 give two map entries.
     */
    public Map<Integer, GuildPhotoUploadingInfo> queryByAlbumId(long albumId) {
        Map<Integer, GuildPhotoUploadingInfo> map = new HashMap<>();
        String sql = "SELECT * FROM " + TABLE_NAME;
        String[] args = null;
        if (albumId > 0) {
            sql = "SELECT * FROM " + TABLE_NAME + " WHERE " + ALBUM_ID + " = ? ";
            args = new String[]{String.valueOf(albumId)};
        }
        Cursor cursor = DirectQueryHelper.rawQuery(sql, args);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                GuildPhotoUploadingInfo.SinglePhoto photo = cursorToPhoto(cursor);
                GuildPhotoUploadingInfo info;
                if (map.containsKey(photo.reqId)) {
                    info = map.get(photo.reqId);
                } else {
                    info = new GuildPhotoUploadingInfo();
                    map.put(photo.reqId, info);
                }
                info.addSingleInfo(photo);
            }
            cursor.close();
        }
        return map;
    }

    /**
     * Removes all rows of the request in one transaction; the callback gets true only if no
     * exception comes back.
     */
    public void deleteByReqId(int reqId, UploadCallback callback) {
        DefaultDBExecute transaction = new DefaultDBExecute();
        transaction.pushBeginTransaction();
        transaction.pushDelete(TABLE_NAME, REQ_ID + " = ? ", new String[]{String.valueOf(reqId)});
        transaction.pushEndTransaction();
        transaction.execute(new DeleteUploadCallback(this, callback));
    }

    /**
     * Same status change as markUploadingById but across all requests, with no callback to report
     * the result.
     */
    public void markAllUploading() {
        DefaultDBExecute transaction = new DefaultDBExecute();
        transaction.pushBeginTransaction();
        ContentValues values = new ContentValues(1);
        values.put(STATUS, 1);
        transaction.pushUpdate(TABLE_NAME, values, STATUS + " = ? ", new String[]{"0"});
        transaction.pushEndTransaction();
        transaction.execute(null);
    }

    /**
     * Only builds the SQL; SavePhotoUploadRunnable runs it inside its own transaction to derive
     * the next reqId.
     */
    final String queryMaxReqId() {
        StringBuilder buffer = new StringBuilder();
        buffer.append("select max(").append(REQ_ID).append(") from ").append(TABLE_NAME);
        String sql = buffer.toString();
        buffer.setLength(0);
        return sql;
    }

    private String reqIdAndPathSelection() {
        StringBuilder buffer = new StringBuilder();
        buffer.append(REQ_ID).append(" = ? and ").append(LOCAL_PATH).append(" = ? ");
        String selection = buffer.toString();
        buffer.setLength(0);
        return selection;
    }

    private String reqIdAndStatusSelection() {
        StringBuilder buffer = new StringBuilder();
        buffer.append(REQ_ID).append(" = ? and ").append(STATUS).append(" = ? ");
        String selection = buffer.toString();
        buffer.setLength(0);
        return selection;
    }

    /**
     * Reads by column position rather than name, so it needs the full column order of
     * createTableSQL; a null cursor yields null.
     */
    private GuildPhotoUploadingInfo.SinglePhoto cursorToPhoto(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        GuildPhotoUploadingInfo.SinglePhoto photo = new GuildPhotoUploadingInfo.SinglePhoto();
        photo.reqId = cursor.getInt(0);
        photo.albumId = cursor.getLong(1);
        photo.path = cursor.getString(2);
        photo.status = cursor.getInt(3);
        photo.serverKey = cursor.getString(4);
        return photo;
    }
}
