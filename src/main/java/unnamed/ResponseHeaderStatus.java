/*
 * Represents a response pairing a nested StatusReport with three unsigned 32-bit numbers, in the
 * protobuf nano wire format. writeTo and computeSerializedSize emit the same fields under the same
 * zero and null checks, so the length prefix fits the bytes. mergeFrom reads tags back into the
 * fields and parseFrom applies it to a new instance.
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

public final class ResponseHeaderStatus extends MessageNano {
    /**
     * Shared zero-length array, created once under the library lock.
     */
    private static volatile ResponseHeaderStatus[] emptyArrayCache;
    public StatusReport header;
    public int status;
    public int total;
    public int flags;

    public static ResponseHeaderStatus[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new ResponseHeaderStatus[0];
                }
            }
        }
        return emptyArrayCache;
    }

    public ResponseHeaderStatus() {
        clear();
    }

    public ResponseHeaderStatus clear() {
        header = null;
        status = 0;
        total = 0;
        flags = 0;
        // -1 marks the cached encoded size stale.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException,
            IOException {
        if (header != null) {
            output.writeMessage(1, header);
        }
        // status is always written, total and flags only when non-zero; all three decode to 0 when
        // absent because clear starts them there.
        output.writeUInt32(2, status);
        // total 0 adds nothing; total 150 adds three bytes, tag 24 and a two-byte varint.
        if (total != 0) {
            output.writeUInt32(3, total);
        }
        if (flags != 0) {
            output.writeUInt32(4, flags);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, header);
        }
        // Mirrors writeTo field by field; dropping a check on one side only would corrupt the
        // length prefix of any enclosing message.
        size += CodedOutputByteBufferNano.computeUInt32Size(2, status);
        if (total != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, total);
        }
        if (flags != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, flags);
        }
        return size;
    }

    @Override
    public ResponseHeaderStatus mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unlisted tags are skipped; false means an end-group tag and ends parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // Tag 10 is field 1 length-delimited; an existing header is reused so
                    // occurrences merge.
                    if (header == null) {
                        header = new StatusReport();
                    }
                    input.readMessage(header);
                    break;
                }
                case 16: {
                    status = input.readUInt32();
                    break;
                }
                case 24: {
                    // Tag 24 is field 3 as a varint (3 << 3 | 0); a later occurrence overwrites
                    // total.
                    total = input.readUInt32();
                    break;
                }
                case 32: {
                    // Tag 32 is field 4; values above 2^31-1 come back as negative ints.
                    flags = input.readUInt32();
                    break;
                }
            }
        }
    }

    public static ResponseHeaderStatus parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ResponseHeaderStatus(), data);
    }

    public static ResponseHeaderStatus parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ResponseHeaderStatus().mergeFrom(input);
    }
}
