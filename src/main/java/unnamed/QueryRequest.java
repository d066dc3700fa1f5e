/*
 * Represents a request carrying a nested BaseRequest, a string and three unsigned numbers, in the
 * protobuf nano wire format. writeTo and computeSerializedSize must agree on which fields are
 * emitted so the reserved length matches the bytes. mergeFrom reads each tag back into its field,
 * and parseFrom runs it on a new instance.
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

public final class QueryRequest extends MessageNano {
    /**
     * Shared zero-length array, created once under the library lock.
     */
    private static volatile QueryRequest[] emptyArrayCache;
    public int page;
    public String text;
    public BaseRequest baseReq;
    public int width;
    public int height;

    public static QueryRequest[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new QueryRequest[0];
                }
            }
        }
        return emptyArrayCache;
    }

    public QueryRequest() {
        clear();
    }

    public QueryRequest clear() {
        baseReq = null;
        page = 0;
        text = "";
        width = 0;
        height = 0;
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
        // page and text are emitted even at 0 or empty, while width and height below are dropped
        // at 0; a decoder sees 0 either way since clear resets them.
        output.writeUInt32(2, page);
        output.writeString(3, text);
        // width 0 adds no bytes; width 640 adds three, tag 32 plus a two-byte varint.
        if (width != 0) {
            output.writeUInt32(4, width);
        }
        if (height != 0) {
            output.writeUInt32(5, height);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, page);
        // Each conditional here mirrors one in writeTo; changing one side alone breaks the length
        // prefix of any enclosing message.
        size += CodedOutputByteBufferNano.computeStringSize(3, text);
        if (width != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, width);
        }
        if (height != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, height);
        }
        return size;
    }

    @Override
    public QueryRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // Tag 10 is field 1 length-delimited; an existing baseReq is reused so
                    // occurrences merge.
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                }
                case 16: {
                    page = input.readUInt32();
                    break;
                }
                case 26: {
                    // Tag 26 is field 3 length-delimited, read as a UTF-8 string.
                    text = input.readString();
                    break;
                }
                case 32: {
                    width = input.readUInt32();
                    break;
                }
                case 40: {
                    // Tag 40 is field 5 as a varint (5 << 3 | 0).
                    height = input.readUInt32();
                    break;
                }
            }
        }
    }

    public static QueryRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new QueryRequest(), data);
    }

    public static QueryRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new QueryRequest().mergeFrom(input);
    }
}
