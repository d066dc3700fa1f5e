/*
 * Holds a protobuf nano message and converts it to and from the wire format. It has an optional
 * nested StatusReport (field 1), an unsigned 32-bit count (field 2) and a label string (field 3).
 * The header is written only when set, while count and label are always written.
 * computeSerializedSize adds the same fields in the same order as writeTo, so the computed size
 * matches the bytes written.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class NamedResponse
    extends MessageNano
{
    /**
     * A shared zero-length array, created once under the library-wide lock.
     */
    private volatile static NamedResponse[] _emptyArray;

    public static NamedResponse[] emptyArray() {
        if (_emptyArray == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new NamedResponse[0];
                }
            }
        }
        return _emptyArray;
    }

    public StatusReport header;

    public int count;

    public String label;

    public NamedResponse() {
        clear();
    }

    public NamedResponse clear() {
        header = null;
        count = 0;
        label = "";
        // -1 forces the size to be recomputed after clearing.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        // Count is written even when it is zero.
        output.writeUInt32(2, this.count);
        output.writeString(3, this.label);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.count);
        size += CodedOutputByteBufferNano.computeStringSize(3, this.label);
        return size;
    }

    @Override
    public NamedResponse mergeFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped, and a false result, given for an end-group tag,
                    // stops parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // A repeated header merges into the existing StatusReport instead of replacing
                    // it.
                    if (this.header == null) {
                        this.header = new StatusReport();
                    }
                    input.readMessage(this.header);
                    break;
                }
                case 16: {
                    // Count is unsigned on the wire, so values above Integer.MAX_VALUE read back
                    // as negative ints.
                    this.count = input.readUInt32();
                    break;
                }
                case 26: {
                    this.label = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Parses a whole byte array into a new instance; bad input raises
     * InvalidProtocolBufferNanoException.
     */
    public static NamedResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new NamedResponse(), data);
    }

    /**
     * Reads until the input ends or an end-group tag is met.
     */
    public static NamedResponse parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new NamedResponse().mergeFrom(input);
    }
}
