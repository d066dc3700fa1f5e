/*
 * Encodes an optional BaseRequest, a numeric count and a text string as fields 1 to 3 of a
 * protocol buffer nano message. The constructor runs clear, which sets the defaults null, 0 and
 * the empty string. writeTo and computeSerializedSize handle the same fields in the same order and
 * leave out only a null baseReq. mergeFrom reads until the input ends, so the last occurrence of
 * count or text wins, while repeated baseReq records merge into one object.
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

public  final class TextRequest2
        extends MessageNano {
    private static volatile TextRequest2[] emptyCache;
    public BaseRequest baseReq;
    public int count;
    public String text;

    public static TextRequest2[] emptyArray() {
        if (emptyCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyCache == null) {
                    emptyCache = new TextRequest2[0];
                }
            }
        }
        return emptyCache;
    }

    public TextRequest2() {
        clear();
    }

    public TextRequest2 clear() {
        baseReq = null;
        count = 0;
        // Starts as the empty string rather than null because writeString and computeStringSize
        // run on it unconditionally.
        text = "";
        cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        // count and text are written even at their defaults, so a cleared instance encodes as tag
        // 16 with 0 and tag 26 with length 0, four bytes in all.
        output.writeUInt32(2, count);
        output.writeString(3, text);
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        size += CodedOutputByteBufferNano.computeUInt32Size(2, count);
        size += CodedOutputByteBufferNano.computeStringSize(3, text);
        return size;
    }

    public TextRequest2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
        for (; ; ) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                case 16:
                    count = input.readUInt32();
                    break;
                case 26:
                    text = input.readString();
                    break;
                default:
                    // Unknown fields are skipped; an end-group tag makes parseUnknownField return
                    // false, which ends parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static TextRequest2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new TextRequest2(), data);
    }

    public static TextRequest2 parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new TextRequest2().mergeFrom(input);
    }

}
