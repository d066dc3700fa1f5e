/*
 * Wraps four protobuf nano constructors so callers get null instead of the checked
 * InvalidProtocolBufferNanoException. On a parse failure each method prints the stack trace and
 * returns null, so callers must check the result for null.
 */
package unnamed;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

public class ProtoParsers {
    public static MissionDetail parseFromBytes(byte[] contentBuf) {
        try {
            return new MissionDetail(contentBuf);
        } catch (InvalidProtocolBufferNanoException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static MissionList parseAltFromBytes(byte[] contentBuf) {
        try {
            return new MissionList(contentBuf);
        } catch (InvalidProtocolBufferNanoException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds from a ChatMessage that is already parsed, but the constructor still declares the
     * parse exception, which is caught here.
     */
    public static VersionedKeyIndex fromPbModel(ChatMessage chatPb) {
        try {
            return new VersionedKeyIndex(chatPb);
        } catch (InvalidProtocolBufferNanoException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Passes the name and the bytes together to the VersionedKey constructor.
     */
    public static VersionedKey parseWithName(String name, byte[] buf) {
        try {
            return new VersionedKey(name, buf);
        } catch (InvalidProtocolBufferNanoException e) {
            e.printStackTrace();
        }
        return null;
    }
}
