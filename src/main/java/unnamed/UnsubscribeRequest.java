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

/**
 * Wire message with baseReq as field 1 and count as field 2.
 */
public final class UnsubscribeRequest extends MessageNano {
    private static volatile UnsubscribeRequest[] EMPTY_CACHE;
    public int count;
    public BaseRequest baseReq;

    public static UnsubscribeRequest[] emptyArray() {
        if (EMPTY_CACHE == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (EMPTY_CACHE == null) {
                    EMPTY_CACHE = new UnsubscribeRequest[0];
                }
            }
        }
        return EMPTY_CACHE;
    }

    public UnsubscribeRequest() {
        clear();
    }

    public UnsubscribeRequest clear() {
        this.baseReq = null;
        this.count = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws OutOfSpaceException, IOException {
        // baseReq is omitted when null. computeSerializedSize applies the same condition, or the
        // cached size would not match the bytes written.
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        // count is always written, zero included.
        output.writeUInt32(2, this.count);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        return size + CodedOutputByteBufferNano.computeUInt32Size(2, this.count);
    }

    @Override
    public UnsubscribeRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // A second field-1 occurrence is merged into the existing baseReq instead of
                // replacing it.
                case 10:
                    if (this.baseReq == null) {
                        BaseRequest baseRequest = new BaseRequest();
                        this.baseReq = baseRequest;
                    }
                    input.readMessage(this.baseReq);
                    break;
                case 16:
                    // Tag 16 is field 2, varint. A uint32 is stored in an int, so values above
                    // 2147483647 read back as negative.
                    this.count = input.readUInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static UnsubscribeRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UnsubscribeRequest(), data);
    }

    public static UnsubscribeRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new UnsubscribeRequest().mergeFrom(input);
    }
}
