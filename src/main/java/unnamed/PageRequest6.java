/*
 * Serializes and parses a protocol-buffer request that carries an optional BaseRequest (field 1),
 * a query string (field 2) and an unsigned page size (field 3). writeTo emits the query and page
 * size every time and the BaseRequest only when it is non-null. computeSerializedSize adds up the
 * same fields in the same way, and mergeFrom reads them back, keeping the last value seen for the
 * query and the page size.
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

public final class PageRequest6 extends MessageNano {
    /**
     * Zero-length array shared by all emptyArray callers; volatile for the double-checked
     * initialization.
     */
    private static volatile PageRequest6[] emptyCache;
    public int pageSize;
    public BaseRequest baseReq;
    public String query;

    public static PageRequest6[] emptyArray() {
        if (emptyCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyCache == null) {
                    emptyCache = new PageRequest6[0];
                }
            }
        }
        return emptyCache;
    }

    public PageRequest6() {
        clear();
    }

    /**
     * Restores defaults in place and returns this, so a parsed instance can be reused; -1 drops
     * the cached size.
     */
    public PageRequest6 clear() {
        this.baseReq = null;
        this.query = "";
        this.pageSize = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws OutOfSpaceException, IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        // Field 2 is always written; a query of "abc" takes 1 tag byte, 1 length byte and 3 bytes
        // of UTF-8.
        output.writeString(2, this.query);
        output.writeUInt32(3, this.pageSize);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        // With no BaseRequest, a query of "abc" and a pageSize of 20, this returns 5 + 2 = 7
        // bytes.
        return (size + CodedOutputByteBufferNano.computeStringSize(2, this.query)) + CodedOutputByteBufferNano.computeUInt32Size(3, this.pageSize);
    }

    @Override
    public PageRequest6 mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // The nested BaseRequest is created only on its first occurrence, so later
                    // occurrences merge into it.
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                case 18:
                    this.query = input.readString();
                    break;
                // Tag 24 is field 3 with the varint wire type.
                case 24:
                    this.pageSize = input.readUInt32();
                    break;
                default:
                    // False here means an end-group tag, which ends the message; other unknown
                    // fields are skipped.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static PageRequest6 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PageRequest6(), data);
    }

    public static PageRequest6 parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PageRequest6().mergeFrom(input);
    }
}
