/*
 * Describes a paged request with an optional nested base request, a page number, a token string
 * and a size, serialized in protocol buffer wire format through the nano runtime. page is always
 * written. token and size are written only when they differ from their cleared values, so a
 * cleared request encodes to just two bytes: tag 16 and a zero varint. writeTo and
 * computeSerializedSize apply the same presence tests, so the computed size matches the bytes
 * written.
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

public final class ListRequest4 extends MessageNano {

    private static volatile ListRequest4[] cache;
    public BaseRequest baseReq;
    public int page;
    public String token;
    public int size;

    public static ListRequest4[] emptyArray() {
        if (cache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cache == null) {
                    cache = new ListRequest4[0];
                }
            }
        }
        return cache;
    }

    public ListRequest4() {
        clear();
    }

    public ListRequest4 clear() {
        baseReq = null;
        page = 0;
        token = "";
        size = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws
            CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        output.writeUInt32(2, page);
        // token is compared with equals, so it must be non-null whenever the message is written or
        // sized.
        if (!token.equals("")) {
            output.writeString(3, token);
        }
        if (size != 0) {
            output.writeUInt32(4, size);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // This local size hides the size field, so the field is reached as this.size below.
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, page);
        if (!token.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, token);
        }
        // For example, a this.size of 20 adds 2 bytes (tag 32 and one varint byte), while 0 adds
        // nothing.
        if (this.size != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.size);
        }
        return size;
    }

    @Override
    public ListRequest4 mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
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
                // Tag 26 is field 3 length-delimited ((3 << 3) | 2).
                case 26: {
                    token = input.readString();
                    break;
                }
                // Tag 32 is field 4 as a varint ((4 << 3) | 0); the last value read wins.
                case 32: {
                    size = input.readUInt32();
                    break;
                }
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static ListRequest4 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ListRequest4(), data);
    }

    public static ListRequest4 parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ListRequest4().mergeFrom(input);
    }
}
