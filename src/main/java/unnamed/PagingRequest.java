/*
 * Protobuf-nano message carrying an optional base request plus offset, limit, page and flags as
 * unsigned 32-bit fields, with encoding, size calculation and parsing. Fields 2 to 4 are always
 * written, while flags is written only when non-zero. computeSerializedSize mirrors writeTo under
 * the same conditions, so nested size prefixes stay correct. mergeFrom loops over tags and
 * overwrites scalar fields, so the last value seen for a field wins.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano.OutOfSpaceException;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class PagingRequest extends MessageNano {
    private static volatile PagingRequest[] EMPTY_CACHE;
    public int offset;
    public int limit;
    public BaseRequest baseReq;
    public int page;
    public int flags;

    /**
     * Lazily creates one shared empty array under the library lock. The check is doubled so that
     * concurrent first callers end up with the same instance.
     */
    public static PagingRequest[] emptyArray() {
        if (EMPTY_CACHE == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (EMPTY_CACHE == null) {
                    EMPTY_CACHE = new PagingRequest[0];
                }
            }
        }
        return EMPTY_CACHE;
    }

    public PagingRequest() {
        clear();
    }

    public PagingRequest clear() {
        this.baseReq = null;
        this.offset = 0;
        this.limit = 0;
        this.page = 0;
        this.flags = 0;
        // -1 tells the base class that the cached size is stale.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws OutOfSpaceException, IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        output.writeUInt32(2, this.offset);
        output.writeUInt32(3, this.limit);
        output.writeUInt32(4, this.page);
        // Zero flags are left out of the output. A parser then keeps its default of 0, so the
        // value still round-trips.
        if (this.flags != 0) {
            output.writeUInt32(5, this.flags);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        // The sizes of offset and limit are added even when they are zero, because writeTo always
        // emits them.
        size = (size + CodedOutputByteBufferNano.computeUInt32Size(2, this.offset)) + CodedOutputByteBufferNano.computeUInt32Size(3, this.limit);
        size += CodedOutputByteBufferNano.computeUInt32Size(4, this.page);
        return this.flags != 0 ? size + CodedOutputByteBufferNano.computeUInt32Size(5, this.flags) : size;
    }

    @Override
    public PagingRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags 10, 16, 24, 32 and 40 are fields 1 to 5, the first length-delimited and the
            // rest varints; 0 marks the end of input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // An existing baseReq is reused, so repeated occurrences merge into one nested
                    // message.
                    if (this.baseReq == null) {
                        BaseRequest baseRequest = new BaseRequest();
                        this.baseReq = baseRequest;
                    }
                    input.readMessage(this.baseReq);
                    break;
                case 16:
                    this.offset = input.readUInt32();
                    break;
                case 24:
                    this.limit = input.readUInt32();
                    break;
                case 32:
                    this.page = input.readUInt32();
                    break;
                case 40:
                    this.flags = input.readUInt32();
                    break;
                default:
                    // Unknown tags are skipped. When parseUnknownField returns false, parsing
                    // stops and returns the message so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static PagingRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PagingRequest(), data);
    }

    public static PagingRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PagingRequest().mergeFrom(input);
    }
}
