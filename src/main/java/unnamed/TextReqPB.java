package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * request with an optional baseReq (1) and text (2); text is always written, even when empty
 */
public final class TextReqPB extends MessageNano {
    private static volatile TextReqPB[] emptyCache;
    public BaseRequest baseReq;
    public String text;

    /**
     * one shared zero-length array, created on first use under the library lock
     */
    public static TextReqPB[] emptyArray() {
        if (TextReqPB.emptyCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (TextReqPB.emptyCache == null) {
                    TextReqPB.emptyCache = new TextReqPB[0];
                }
            }
        }
        return TextReqPB.emptyCache;
    }

    public TextReqPB() {
        super();
        this.clear();
    }

    public TextReqPB clear() {
        this.baseReq = null;
        // text starts as "" so a cleared request can be written
        this.text = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException, IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        output.writeString(2, this.text);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // must count the same fields writeTo writes, baseReq only when set
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        size += CodedOutputByteBufferNano.computeStringSize(2, this.text);
        return size;
    }

    @Override
    public TextReqPB mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            switch (tag) {
                case 0: {
                    return this;
                }
                // a repeated field-1 entry merges into the existing baseReq instead of replacing
                // it
                case 10: {
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    continue;
                }
                case 18: {
                    this.text = input.readString();
                    continue;
                }
                default: {
                    // a false return stops parsing of this request
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    continue;
                }
            }
        }
    }

    public static TextReqPB parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.<TextReqPB>mergeFrom(new TextReqPB(), data);
    }

    public static TextReqPB parseFrom(final CodedInputByteBufferNano input) throws IOException {
        return new TextReqPB().mergeFrom(input);
    }
}
