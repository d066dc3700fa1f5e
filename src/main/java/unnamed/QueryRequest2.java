/*
 * Encodes and decodes a protobuf-nano request with an optional nested request header (field 1), a
 * name string (field 2) and an optional nested name/value filter (field 3). writeTo and
 * computeSerializedSize visit the fields in the same order. mergeFrom reads tags until the input
 * ends, merging nested messages into existing instances and overwriting the name.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class QueryRequest2 extends MessageNano {
    private static volatile QueryRequest2[] cache;
    /**
     * Returns one shared zero-length array, lazily created with double-checked locking.
     */
    public static QueryRequest2[] emptyArray() {
        if (cache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cache == null) {
                    cache = new QueryRequest2[0];
                }
            }
        }
        return cache;
    }

    /**
     * Holds the header for the request.
     */
    public BaseRequest baseReq;

    public String name;

    public NameValuePair filter;

    public QueryRequest2() {
        clear();
    }

    public QueryRequest2 clear() {
        baseReq = null;
        name = "";
        filter = null;
        // -1 marks the cached size as stale, so it is recomputed on the next query.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        // Always written, so the empty default still costs a tag and a zero length byte.
        output.writeString(2, name);
        if (filter != null) {
            output.writeMessage(3, filter);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        size += CodedOutputByteBufferNano.computeStringSize(2, name);
        if (filter != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, filter);
        }
        return size;
    }

    @Override
    public QueryRequest2 mergeFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped; a false result stops parsing early.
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
                case 18: {
                    // Overwrites the name, so the last occurrence wins.
                    name = input.readString();
                    break;
                }
                case 26: {
                    // Reuses an existing filter, so repeated field-3 occurrences merge instead of
                    // replacing.
                    if (filter == null) {
                        filter = new NameValuePair();
                    }
                    input.readMessage(filter);
                    break;
                }
            }
        }
    }

    public static QueryRequest2 parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Malformed input raises InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new QueryRequest2(), data);
    }

    public static QueryRequest2 parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new QueryRequest2().mergeFrom(input);
    }
}
