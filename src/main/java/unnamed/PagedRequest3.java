/*
 * Encodes a paged query as a protobuf nano message: an optional BaseRequest, an unsigned page
 * index, a keyword, and two optional unsigned numbers, offset and limit. writeTo and
 * computeSerializedSize apply identical presence tests. They write pageIndex and keyword every
 * time, but offset and limit only when non-zero. mergeFrom maps tags 10, 16, 26, 32 and 40 onto
 * fields 1 to 5 and skips anything else.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class PagedRequest3 extends MessageNano {

    private static volatile PagedRequest3[] _emptyArray;
    public static PagedRequest3[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PagedRequest3[0];
                }
            }
        }
        return _emptyArray;
    }

    public BaseRequest baseReq;

    public int pageIndex;

    public String keyword;

    // Written only when non-zero.
    public int offset;

    // Written only when non-zero.
    public int limit;

    public PagedRequest3() {
        clear();
    }

    public PagedRequest3 clear() {
        baseReq = null;
        pageIndex = 0;
        // Defaults to the empty string, so after clear the always-written field 3 encodes as an
        // empty string.
        keyword = "";
        offset = 0;
        limit = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        output.writeUInt32(2, this.pageIndex);
        output.writeString(3, this.keyword);
        // Skipping zero means a decoder cannot tell an explicit 0 from an absent field; both read
        // back as 0.
        if (this.offset != 0) {
            output.writeUInt32(4, this.offset);
        }
        if (this.limit != 0) {
            output.writeUInt32(5, this.limit);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.pageIndex);
        size += CodedOutputByteBufferNano.computeStringSize(3, this.keyword);
        // These presence tests must mirror writeTo, or the computed size will disagree with the
        // bytes written.
        if (this.offset != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.offset);
        }
        if (this.limit != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, this.limit);
        }
        return size;
    }

    @Override
    public PagedRequest3 mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Reuses an existing baseReq so repeated field-1 entries merge into one
                    // object.
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                }
                case 16: {
                    this.pageIndex = input.readUInt32();
                    break;
                }
                case 26: {
                    this.keyword = input.readString();
                    break;
                }
                // Tag 32 is field 4 as a varint, and tag 40 is field 5. readUInt32 returns the raw
                // 32 bits in a Java int, so values above 2^31 - 1 read back as negative.
                case 32: {
                    this.offset = input.readUInt32();
                    break;
                }
                case 40: {
                    this.limit = input.readUInt32();
                    break;
                }
            }
        }
    }

    /**
     * Parses a complete byte array into a new instance; malformed input raises
     * InvalidProtocolBufferNanoException.
     */
    public static PagedRequest3 parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PagedRequest3(), data);
    }

    public static PagedRequest3 parseFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        return new PagedRequest3().mergeFrom(input);
    }

}
