/*
 * Holds a protobuf nano message and converts it to and from the wire format. It has an optional
 * nested StatusReport (field 1), an unsigned 32-bit level (field 2) and a name string (field 3).
 * Only the header is conditional: level and name are written even when zero or empty.
 * computeSerializedSize counts the same fields in the same order as writeTo.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class LabeledResponse
    extends MessageNano
{
    /**
     * A zero-length array shared by all callers, created lazily with double-checked locking.
     */
    private volatile static LabeledResponse[] _emptyArray;

    public static LabeledResponse[] emptyArray() {
        if (_emptyArray == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new LabeledResponse[0];
                }
            }
        }
        return _emptyArray;
    }

    public StatusReport header;

    public int level;

    public String name;

    public LabeledResponse() {
        clear();
    }

    public LabeledResponse clear() {
        header = null;
        level = 0;
        name = "";
        // -1 means the serialized size must be recomputed.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        output.writeUInt32(2, this.level);
        // The name is written even when empty, so an empty name still costs a tag byte and a
        // zero-length byte.
        output.writeString(3, this.name);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.level);
        size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
        return size;
    }

    @Override
    public LabeledResponse mergeFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Skips fields this message does not know and stops on an end-group tag.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // A second header field merges into the existing StatusReport rather than
                    // replacing it.
                    if (this.header == null) {
                        this.header = new StatusReport();
                    }
                    input.readMessage(this.header);
                    break;
                }
                case 16: {
                    this.level = input.readUInt32();
                    break;
                }
                case 26: {
                    this.name = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Parses a whole byte array into a new instance; bad input raises
     * InvalidProtocolBufferNanoException.
     */
    public static LabeledResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new LabeledResponse(), data);
    }

    /**
     * Reads until the input ends or an end-group tag is met.
     */
    public static LabeledResponse parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new LabeledResponse().mergeFrom(input);
    }
}
