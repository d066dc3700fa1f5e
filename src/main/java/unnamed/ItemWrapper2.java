/*
 * Represents a message pairing a nested StatusReport with one unsigned 32-bit number, in the
 * protobuf nano wire format. The size computation and writeTo share the same field rules so the
 * length prefix fits the bytes, and mergeFrom reads them back. Both parseFrom overloads start from
 * a cleared instance.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class ItemWrapper2 extends MessageNano {
    /**
     * Shared zero-length array, created once under the library lock.
     */
    private static volatile ItemWrapper2[] emptyArrayCache;
    public StatusReport header;
    public int code;

    public static ItemWrapper2[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new ItemWrapper2[0];
                }
            }
        }
        return emptyArrayCache;
    }

    public ItemWrapper2() {
        clear();
    }

    public ItemWrapper2 clear() {
        header = null;
        code = 0;
        // -1 marks the cached encoded size as stale.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException,
            IOException {
        if (header != null) {
            output.writeMessage(1, header);
        }
        // code is written unconditionally, so a decoded message always shows field 2; code 0 still
        // costs two bytes.
        output.writeUInt32(2, code);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, header);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, code);
        return size;
    }

    @Override
    public ItemWrapper2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown tags are skipped; false signals an end-group tag and stops parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // Tag 10 is field 1 length-delimited; reusing an existing header merges
                    // repeated occurrences into one StatusReport.
                    if (header == null) {
                        header = new StatusReport();
                    }
                    input.readMessage(header);
                    break;
                }
                case 16: {
                    // Tag 16 is field 2 as a varint; values above 2^31-1 read back as negative
                    // ints.
                    code = input.readUInt32();
                    break;
                }
            }
        }
    }

    public static ItemWrapper2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ItemWrapper2(), data);
    }

    public static ItemWrapper2 parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ItemWrapper2().mergeFrom(input);
    }
}
