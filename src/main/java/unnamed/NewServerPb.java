/*
 * Nano protobuf message with an unsigned index and two strings, written as fields 1 to 3 on every
 * call, defaults included. An all-default instance thus serializes to 6 bytes, one tag byte and
 * one value or length byte per field. mergeFrom keeps the last value seen per field and skips
 * unknown tags. Instances appear as the repeated entries of NewGamePb, which creates one per
 * field-3 record.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class NewServerPb extends MessageNano {
    /**
     * Shared zero-length array, lazily created by emptyArray and used by NewGamePb as its default
     * entries array.
     */
    private static volatile NewServerPb[] _emptyArray;
    public int index;
    public String key;
    public String value;

    public static NewServerPb[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new NewServerPb[0];
                }
            }
        }
        return _emptyArray;
    }

    public NewServerPb() {
        clear();
    }

    /**
     * Resets to zero and empty strings and marks the cached size unknown with -1.
     */
    public NewServerPb clear() {
        index = 0;
        key = "";
        value = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Every field is written unconditionally, so zero and empty values still appear on the
        // wire.
        output.writeUInt32(1, index);
        output.writeString(2, key);
        output.writeString(3, value);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Mirrors writeTo exactly, starting from the base size of stored unknown fields.
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeUInt32Size(1, index);
        size += CodedOutputByteBufferNano.computeStringSize(2, key);
        size += CodedOutputByteBufferNano.computeStringSize(3, value);
        return size;
    }

    @Override
    public NewServerPb mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    index = input.readUInt32();
                    break;
                }
                case 18: {
                    key = input.readString();
                    break;
                }
                case 26: {
                    value = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Merges the bytes into a new instance; malformed data throws
     * InvalidProtocolBufferNanoException.
     */
    public static NewServerPb parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new NewServerPb(), data);
    }

    public static NewServerPb parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new NewServerPb().mergeFrom(input);
    }
}
