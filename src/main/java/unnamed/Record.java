/*
 * Holds a keyed record as a protobuf nano message: key, value and source strings, an optional
 * nested Size detail, a signed 64-bit timestamp and unsigned flags. writeTo emits fields 1 to 6 in
 * number order and skips only a null detail, and computeSerializedSize sums the same parts.
 * mergeFrom overwrites scalars and merges repeated detail entries into one Size.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Record extends MessageNano {
    private static volatile Record[] cachedEmptyArray;

    /**
     * Shared zero-length array, created once under the library's lazy-init lock.
     */
    public static Record[] emptyArray() {
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new Record[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    public String key;
    public long timestamp;
    public String source;
    public Size detail;
    public String value;
    public int flags;

    public Record() { clear(); }

    /**
     * detail resets to null, meaning absent; cachedSize -1 forces a fresh size computation.
     */
    public Record clear() {
        key = "";
        timestamp = 0L;
        source = "";
        detail = null;
        value = "";
        flags = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        output.writeString(1, key);
        output.writeString(2, value);
        output.writeString(3, source);
        if (detail != null) {
            output.writeMessage(4, detail);
        }
        // Timestamp is always written. A negative value takes a 10-byte varint because int64 is
        // not zigzag-encoded.
        output.writeInt64(5, timestamp);
        output.writeUInt32(6, flags);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int computedSize = super.computeSerializedSize();
        computedSize += CodedOutputByteBufferNano.computeStringSize(1, key);
        computedSize += CodedOutputByteBufferNano.computeStringSize(2, value);
        computedSize += CodedOutputByteBufferNano.computeStringSize(3, source);
        // A nested message costs its tag, a length prefix and its body. For example, a detail with
        // width and height both 0 still costs 2 bytes: tag 34 and a zero length.
        if (detail != null) {
            computedSize += CodedOutputByteBufferNano.computeMessageSize(4, detail);
        }
        computedSize += CodedOutputByteBufferNano.computeInt64Size(5, timestamp);
        computedSize += CodedOutputByteBufferNano.computeUInt32Size(6, flags);
        return computedSize;
    }

    @Override
    public Record mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    key = input.readString();
                    break;
                }
                case 18: {
                    value = input.readString();
                    break;
                }
                case 26: {
                    source = input.readString();
                    break;
                }
                case 34: {
                    // Created on first use. A second field-4 entry merges its width and height
                    // into the same object rather than replacing it.
                    if (this.detail == null) {
                        this.detail = new Size();
                    }
                    input.readMessage(this.detail);
                    break;
                }
                case 40: {
                    timestamp = input.readInt64();
                    break;
                }
                case 48: {
                    flags = input.readUInt32();
                    break;
                }
                default: {
                    // Unknown fields are skipped without being kept; an end-group tag ends the
                    // parse.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Parses a complete byte array into a new Record.
     */
    public static Record parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Record(), data);
    }

    /**
     * Parses from a positioned stream into a new Record until tag 0 or an end-group tag.
     */
    public static Record parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new Record().mergeFrom(input);
    }
}
