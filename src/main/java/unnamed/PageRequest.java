/*
 * Pairs an optional BaseRequest (field 1) with an unsigned page number (field 2) in a protobuf
 * nano message. The page is always written, even when 0, while the BaseRequest is written only
 * when it is non-null, and computeSerializedSize counts exactly those bytes.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class PageRequest extends MessageNano {

    private static volatile PageRequest[] cachedEmpty;

    public static PageRequest[] emptyArray() {
        if (cachedEmpty == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmpty == null) {
                    cachedEmpty = new PageRequest[0];
                }
            }
        }
        return cachedEmpty;
    }

    public BaseRequest baseReq;

    /**
     * Unsigned on the wire but stored in a signed int, so values at or above 2^31 read back as
     * negative numbers.
     */
    public int page;

    public PageRequest() {
        clear();
    }

    public PageRequest clear() {
        baseReq = null;
        page = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        output.writeUInt32(2, this.page);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        // A tag byte plus a varint: page 0 or 1 costs 2 bytes, and page 300 costs 3, since 300
        // needs two varint bytes.
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.page);
        return size;
    }

    @Override
    public PageRequest mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // Only the first field-1 record allocates a BaseRequest; later ones merge into
                    // it.
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                }
                // Tag 16 is field 2 as a varint (2 << 3 | 0); the last occurrence wins.
                case 16: {
                    this.page = input.readUInt32();
                    break;
                }
                default: {
                    // Unrecognized fields are skipped; a false result from the helper, such as on
                    // an end-group tag, ends the parse.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static PageRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PageRequest(), data);
    }

    public static PageRequest parseFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        return new PageRequest().mergeFrom(input);
    }
}
