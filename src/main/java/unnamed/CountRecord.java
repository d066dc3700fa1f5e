/*
 * Pairs an optional nested status header with an unsigned total count and serializes them in
 * protocol buffer wire format through the nano runtime. Unlike the header, total is written on
 * every call, so even a cleared record encodes to two bytes: tag 16 and a zero varint.
 * computeSerializedSize mirrors writeTo field for field. mergeFrom reads tags until the input
 * ends, keeping the last total seen and merging repeated headers.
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

public final class CountRecord extends MessageNano {

    private static volatile CountRecord[] cache;
    public StatusReport header;
    public int total;

    public static CountRecord[] emptyArray() {
        if (cache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cache == null) {
                    cache = new CountRecord[0];
                }
            }
        }
        return cache;
    }

    public CountRecord() {
        clear();
    }

    public CountRecord clear() {
        header = null;
        total = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws
            CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        if (header != null) {
            output.writeMessage(1, header);
        }
        // A negative int is written as its unsigned 32-bit value, which takes five varint bytes
        // rather than one.
        output.writeUInt32(2, total);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, header);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, total);
        return size;
    }

    @Override
    public CountRecord mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (header == null) {
                        header = new StatusReport();
                    }
                    input.readMessage(header);
                    break;
                }
                // Tag 16 is field 2 as a varint ((2 << 3) | 0); a later occurrence overwrites an
                // earlier one.
                case 16: {
                    total = input.readUInt32();
                    break;
                }
                default: {
                    // Unrecognised tags are skipped; false signals an end-group tag and ends
                    // parsing of this record.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static CountRecord parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CountRecord(), data);
    }

    public static CountRecord parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new CountRecord().mergeFrom(input);
    }
}
