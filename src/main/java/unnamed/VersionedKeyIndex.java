/*
 * Chat-message extra built from a whole ChatMessage: the key is its peer account, the index its
 * subType, and the version the retry count decoded from its extraBytes as RetryInfo.
 */
package unnamed;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

public class VersionedKeyIndex implements ChatMessageExtra {
    private String key;
    private int version;
    private int index;

    /**
     * The message's extraBytes must hold a valid RetryInfo, or the constructor throws.
     */
    public VersionedKeyIndex(ChatMessage message) throws InvalidProtocolBufferNanoException {
        parse(message.getPeerAccount(), message.subType, message.extraBytes);
    }

    public void parse(String key, int index, byte[] blob) throws InvalidProtocolBufferNanoException {
        RetryInfo statusInfo = RetryInfo.parseFrom(blob);
        version = statusInfo.retryCount;
        this.key = key;
        this.index = index;
    }

    public String getKey() {
        return key;
    }

    public int getVersion() {
        return version;
    }

    public int getIndex() {
        return index;
    }
}
