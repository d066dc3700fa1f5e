/*
 * Holds an optional BaseRequest (field 1) and a text string (field 2), and converts them to and
 * from the protobuf wire format through the nano runtime. writeTo leaves out the nested request
 * when it is null but writes the text every time. computeSerializedSize follows the same rule, so
 * the cached size stays correct. mergeFrom reads until readTag returns 0 or an unknown-field skip
 * reports an end-group tag.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class TextRequest4 extends MessageNano {

    private static volatile TextRequest4[] emptyArrayCache;
    public static TextRequest4[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new TextRequest4[0];
                }
            }
        }
        return emptyArrayCache;
    }
    public BaseRequest baseReq;

    public String text;

    public TextRequest4() {
        clear();
    }

    public TextRequest4 clear() {
        baseReq = null;
        // Cleared to an empty string, so the text field is still present on the wire, as 2 bytes.
        text = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        output.writeString(
                2, this.text);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        // The size uses the UTF-8 length of the text. For example, a 3-byte text adds 5 bytes: one
        // tag, one length and the three bytes.
        size += CodedOutputByteBufferNano.computeStringSize(
                2, this.text);
        return size;
    }

    @Override
    public TextRequest4 mergeFrom(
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
                // Field-1 records merge into an existing baseReq instead of replacing it.
                case 10: {
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                }
                case 18: {
                    this.text = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Builds a cleared instance and merges the data into it. Malformed bytes raise
     * InvalidProtocolBufferNanoException.
     */
    public static TextRequest4 parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new TextRequest4(), data);
    }

    public static TextRequest4 parseFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new TextRequest4().mergeFrom(input);
    }
}
