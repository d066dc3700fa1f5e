/*
 * Holds eight scalar fields and converts them to and from the protocol buffer wire format through
 * the nano runtime. The constructor runs clear, so every string starts as empty text rather than
 * null and every number at 0. writeTo and computeSerializedSize test the same conditions in the
 * same order, because the runtime sizes a message before writing it. mergeFrom reads tags until
 * the input ends and overwrites whichever field each tag names, so a field seen twice keeps its
 * last value.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class AppInfo
    extends MessageNano
{

    /**
     * Shared zero-length array handed out by emptyArray; volatile so that the double-checked
     * creation publishes the finished array to other threads.
     */
    private static volatile AppInfo[] _emptyArray;
    public String name;
    public String title;
    public String url;
    public String path;
    public int offset;
    public String token;
    public String signature;
    public int limit;

    /**
     * Returns one shared zero-length array, created on first use under the runtime's lock; the
     * second null check stops two racing threads from each creating their own.
     */
    public static AppInfo[] emptyArray() {
// Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new AppInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public AppInfo() {
        super();
        clear();
    }

    public AppInfo clear() {
        name = "";
        title = "";
        url = "";
        path = "";
        offset = 0;
        limit = 0;
        token = "";
        signature = "";
        // -1 marks the cached size as not computed, so the next size request recomputes it after
        // the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // Fields 1 to 4 are written even when empty, while offset, limit, token and signature are
        // skipped at their 0 or empty default; token and signature must not be null, since equals
        // is called on them.
        output.writeString(1, name);
        output.writeString(2, title);
        output.writeString(3, url);
        output.writeString(4, path);
        if (offset != 0) {
            output.writeUInt32(5, offset);
        }
        if (limit != 0) {
            output.writeUInt32(6, limit);
        }
        if (!token.equals("")) {
            output.writeString(7, token);
        }
        if (!signature.equals("")) {
            output.writeString(8, signature);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Each string adds one tag byte, a length varint and its UTF-8 bytes: a name of "ab" gives
        // 1 + 1 + 2 = 4 bytes.
        size += CodedOutputByteBufferNano
                .computeStringSize(1, name);
        size += CodedOutputByteBufferNano
                .computeStringSize(2, title);
        size += CodedOutputByteBufferNano
                .computeStringSize(3, url);
        size += CodedOutputByteBufferNano
                .computeStringSize(4, path);
        if (offset != 0) {
            size += CodedOutputByteBufferNano
                    .computeUInt32Size(5, offset);
        }
        if (limit != 0) {
            size += CodedOutputByteBufferNano
                    .computeUInt32Size(6, limit);
        }
        if (!token.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(7, token);
        }
        if (!signature.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(8, signature);
        }
        return size;
    }

    @Override
    public AppInfo mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        int lastTag;
        while (true) {
            // readTag gives 0 at the end of input, which ends the loop; a tag is the field number
            // shifted left three bits plus the wire type, so 0xa is field 1 length-delimited and
            // 0x28 is field 5 as a varint.
            lastTag = input.readTag();
            if (lastTag == 0) {
                return this;
            }

            switch (lastTag) {
                default:
                    // Tags for fields not listed are skipped; if skipping returns false, parsing
                    // stops and the fields read so far are kept.
                    if (!WireFormatNano.parseUnknownField(
                            input, lastTag)) {
                        return this;
                    }
                    break;
                case 0xa:
                    name = input.readString();
                    break;
                case 0x12:
                    title = input.readString();
                    break;
                case 0x1a:
                    url = input.readString();
                    break;
                case 0x22:
                    path = input.readString();
                    break;
                case 0x28:
                    // A wire value above Integer.MAX_VALUE comes back as a negative int, since
                    // Java has no unsigned int type.
                    offset = input.readUInt32();
                    break;
                case 0x30:
                    limit = input.readUInt32();
                    break;
                case 0x3a:
                    token = input.readString();
                    break;
                case 0x42:
                    signature = input.readString();
                    break;
            }
        }
    }

    public static AppInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Parses a whole byte array into a fresh instance; malformed data raises
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new AppInfo(),
                data);
    }

    public static AppInfo parseFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new AppInfo().mergeFrom(input);
    }
}
