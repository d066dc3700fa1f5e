/*
 * Holds an upload's owner, type, key, path and timestamps; the byte payload goes into the data
 * field inherited from BaseDbRow.
 */
package unnamed;

public final class UploadRecord extends BaseDbRow {
    UploadOwner owner;
    private int type;
    private String key;
    String path;
    long createTime;
    long updateTime;

    public UploadRecord(UploadOwner owner, int type, String key, byte[] data) {
        this.owner = owner;
        this.type = type;
        this.key = key;
        this.data = data;
    }
}
