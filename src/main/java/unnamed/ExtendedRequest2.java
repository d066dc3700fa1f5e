/*
 * Represents a request made of a nested BaseRequest, two unsigned numbers and an optional
 * UInt32Triple message, in the protobuf nano wire format. writeTo and computeSerializedSize skip
 * exactly the same fields, so the length reserved for this message matches what is written.
 * mergeFrom reverses the encoding by dispatching on each tag, and parseFrom runs it on a new
 * instance.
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

public final class ExtendedRequest2 extends MessageNano {
    /**
     * Lazily created shared zero-length array; volatile for the double-checked read in emptyArray.
     */
    private static volatile ExtendedRequest2[] emptyArrayCache;
    public int offset;
    public UInt32Triple filter;
    public BaseRequest baseReq;
    public int limit;

    public static ExtendedRequest2[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new ExtendedRequest2[0];
                }
            }
        }
        return emptyArrayCache;
    }

    public ExtendedRequest2() {
        clear();
    }

    public ExtendedRequest2 clear() {
        baseReq = null;
        offset = 0;
        filter = null;
        limit = 0;
        // -1 marks the cached encoded size stale.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException,
            IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        // offset goes out even when 0, while limit below is dropped at 0; a decoder ends up with 0
        // in both cases because clear starts every number at 0.
        output.writeUInt32(2, offset);
        if (filter != null) {
            output.writeMessage(3, filter);
        }
        if (limit != 0) {
            output.writeUInt32(4, limit);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, offset);
        // Must mirror the conditions in writeTo; a mismatch would give a wrong length prefix
        // wherever this message is nested.
        if (filter != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, filter);
        }
        // limit 0 adds nothing; limit 20 adds two bytes, tag 32 and the value.
        if (limit != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, limit);
        }
        return size;
    }

    @Override
    public ExtendedRequest2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unlisted tags are skipped; a false result means an end-group tag and ends
                    // parsing here.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                }
                case 16: {
                    offset = input.readUInt32();
                    break;
                }
                case 26: {
                    // Tag 26 is field 3 length-delimited (3 << 3 | 2); an existing filter is
                    // reused, so repeated occurrences merge.
                    if (filter == null) {
                        filter = new UInt32Triple();
                    }
                    input.readMessage(filter);
                    break;
                }
                case 32: {
                    // Tag 32 is field 4 as a varint; a later occurrence overwrites an earlier one.
                    limit = input.readUInt32();
                    break;
                }
            }
        }
    }

    public static ExtendedRequest2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ExtendedRequest2(), data);
    }

    public static ExtendedRequest2 parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ExtendedRequest2().mergeFrom(input);
    }
}
