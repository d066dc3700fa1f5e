/*
 * Nano protobuf message with an unsigned integer and two strings, written as fields 1 to 3 on
 * every call regardless of value. Because nothing is skipped, an all-default instance still
 * serializes to 6 bytes: a one-byte tag plus a one-byte value or length per field. mergeFrom keeps
 * the last value seen for each field and skips unknown tags, and parseFrom fills a fresh instance.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ErrorProto extends MessageNano {
    /**
     * Shared zero-length array, lazily created by emptyArray under the library lock.
     */
    private static volatile ErrorProto[] _emptyArray;
    public String label;
    public String detail;
    public int rank;

    public static ErrorProto[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ErrorProto[0];
                }
            }
        }
        return _emptyArray;
    }

    public ErrorProto() {
        clear();
    }

    /**
     * Resets to zero and empty strings and invalidates the cached size with -1.
     */
    public ErrorProto clear() {
        rank = 0;
        label = "";
        detail = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // No default checks here, so every field costs at least two bytes on the wire.
        output.writeUInt32(1, rank);
        output.writeString(2, label);
        output.writeString(3, detail);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Must add exactly what writeTo emits, starting from the base size of stored unknown
        // fields.
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeUInt32Size(1, rank);
        size += CodedOutputByteBufferNano.computeStringSize(2, label);
        size += CodedOutputByteBufferNano.computeStringSize(3, detail);
        return size;
    }

    @Override
    public ErrorProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // 8 is field 1 as a varint; 18 and 26 are fields 2 and 3 as length-delimited strings.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    // readUInt32 yields the raw 32 bits, so values above 2^31-1 read back
                    // negative.
                    rank = input.readUInt32();
                    break;
                }
                case 18: {
                    label = input.readString();
                    break;
                }
                case 26: {
                    detail = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Merges the bytes into a new instance; malformed data throws
     * InvalidProtocolBufferNanoException.
     */
    public static ErrorProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ErrorProto(), data);
    }

    public static ErrorProto parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ErrorProto().mergeFrom(input);
    }
}
