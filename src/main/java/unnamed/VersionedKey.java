/*
 * Chat-message extra pairing a caller-supplied key with a version, which is the status field
 * decoded from StatusInfo bytes.
 */
package unnamed;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

public class VersionedKey implements ChatMessageExtra {
    private String key;
    private int version;

    public VersionedKey(String key, byte[] textBytes) throws InvalidProtocolBufferNanoException {
        parse(key, textBytes);
    }

    /**
     * Decoding happens first, so an invalid blob throws and leaves key and version unchanged.
     */
    public void parse(String key, byte[] blob) throws InvalidProtocolBufferNanoException {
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
