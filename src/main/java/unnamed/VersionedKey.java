package unnamed;

public class VersionedKey implements ChatMessageExtra {
    private String key;
    private int version;

    public VersionedKey(String key, byte[] textBytes) {
        parse(key, textBytes);
    }

    /**
     * version takes the parsed StatusInfo status, and the key is stored unchanged.
     */
    public void parse(String key, byte[] blob) {
        StatusInfo statusInfo = StatusInfo.parseFrom(blob);
        version = statusInfo.status;
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public int getVersion() {
        return version;
    }
}
