/*
 * Holds an unsigned 32-bit index (field 1, varint) and a name string (field 2) as a protobuf nano
 * message, and writes and sizes both fields unconditionally, even at their defaults.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class NamedValue extends MessageNano {

    private static volatile NamedValue[] cachedEmpty;

    public static NamedValue[] emptyArray() {
        if (cachedEmpty == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmpty == null) {
                    cachedEmpty = new NamedValue[0];
                }
            }
        }
        return cachedEmpty;
    }

    /**
     * Held in a Java int, so wire values of 2^31 or more read back as negative numbers.
     */
    public int index;

    public String name;

    public NamedValue() {
        clear();
    }

    public NamedValue clear() {
        index = 0;
        name = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // Both fields are written even when zero or empty. Example: index 5 and name "ab" give tag
        // 8 and value 5 (2 bytes), then tag 18, length 2 and the two UTF-8 bytes (4 bytes), 6
        // bytes in total.
        output.writeUInt32(1, this.index);
        output.writeString(2, this.name);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.index);
        size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        return size;
    }

    @Override
    public NamedValue mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 as a varint; a later occurrence overwrites the earlier value.
                case 8: {
                    this.index = input.readUInt32();
                    break;
                }
                // Tag 18 is field 2, length-delimited and decoded as UTF-8.
                case 18: {
                    this.name = input.readString();
                    break;
                }
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static NamedValue parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new NamedValue(), data);
    }

    public static NamedValue parseFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        return new NamedValue().mergeFrom(input);
    }
}
