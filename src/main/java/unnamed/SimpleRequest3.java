/*
 * Wraps a count and an optional nested BaseRequest and converts them to and from the protocol
 * buffer wire format. The nested request is sent only when non-null, while count is sent even at
 * 0. mergeFrom reads tags until the input ends, merging repeated nested requests into one object
 * and keeping the last count seen.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class SimpleRequest3
    extends MessageNano
{

    private static volatile SimpleRequest3[] _emptyArray;
    public int count;
    public BaseRequest baseReq;

    /**
     * Returns one shared zero-length array, created on first use; the inner null check keeps
     * racing threads from creating two.
     */
    public static SimpleRequest3[] emptyArray() {
// Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SimpleRequest3[0];
                }
            }
        }
        return _emptyArray;
    }

    public SimpleRequest3() {
        super();
        clear();
    }

    public SimpleRequest3 clear() {
        baseReq = null;
        count = 0;
        // -1 marks the cached size as stale after the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        output.writeUInt32(2, count);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(1, baseReq);
        }
        // Even with count 0 this adds 2 bytes: the tag byte 0x10 and a one-byte varint.
        size += CodedOutputByteBufferNano
                .computeUInt32Size(2, count);
        return size;
    }

    @Override
    public SimpleRequest3 mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        int lastTag;
        while (true) {
            // 0 means the input has ended; 0xa is field 1 length-delimited and 0x10 is field 2 as
            // a varint.
            lastTag = input.readTag();
            if (lastTag == 0) {
                return this;
            }

            switch (lastTag) {
                default:
                    if (!WireFormatNano.parseUnknownField(
                            input, lastTag)) {
                        return this;
                    }
                    break;
                case 0xa:
                    // Created only on first sight, so later occurrences merge into the same
                    // object.
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                case 0x10:
                    // A wire value above Integer.MAX_VALUE comes back as a negative int.
                    count = input.readUInt32();
                    break;
            }
        }
    }

    public static SimpleRequest3 parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Parses a whole byte array into a fresh instance, throwing
        // InvalidProtocolBufferNanoException on malformed data.
        return MessageNano.mergeFrom(new SimpleRequest3(),
                data);
    }

    public static SimpleRequest3 parseFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new SimpleRequest3().mergeFrom(input);
    }
}
