/*
 * Wraps an optional nested StatusReport (field 1) with two uint32 values (fields 2 and 3) for the
 * nano protobuf wire format. writeTo writes item only when it is non-null and both numbers always,
 * and computeSerializedSize must repeat that rule. mergeFrom merges input into this instance.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class SizedItemRefMessage extends MessageNano {

    private static volatile SizedItemRefMessage[] _emptyArray;

    public static SizedItemRefMessage[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SizedItemRefMessage[0];
                }
            }
        }
        return _emptyArray;
    }

    public StatusReport item;
    public int itemCount;
    public int itemLimit;

    public SizedItemRefMessage() {
        clear();
    }

    /**
     * Sets cachedSize to -1 so the size is recomputed after the fields change, and returns this so
     * a reset instance can be reused or chained.
     */
    public SizedItemRefMessage clear() {
        item = null;
        itemCount = 0;
        itemLimit = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (item != null) {
            output.writeMessage(1, item);
        }
        // itemCount and itemLimit are written even at 0; a negative int is sent as its unsigned
        // 32-bit value in five varint bytes.
        output.writeUInt32(2, itemCount);
        output.writeUInt32(3, itemLimit);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (item != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, item);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2,
                itemCount);
        size += CodedOutputByteBufferNano.computeUInt32Size(3,
                itemLimit);
        return size;
    }

    @Override
    public SizedItemRefMessage mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        // 10 is field 1 length-delimited, 16 is field 2 as a varint and 24 is field 3 as a varint.
        // A repeated field 1 merges into the existing item, while repeated numbers keep the last
        // value. Tag 0 or a false result from parseUnknownField ends parsing.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    if (item == null) {
                        item = new StatusReport();
                    }
                    input.readMessage(item);
                    break;
                }
                case 16: {
                    itemCount = input.readUInt32();
                    break;
                }
                case 24: {
                    itemLimit = input.readUInt32();
                    break;
                }
            }
        }
    }

    public static SizedItemRefMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SizedItemRefMessage(),
                data);
    }

    public static SizedItemRefMessage parseFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        return new SizedItemRefMessage().mergeFrom(input);
    }
}
