package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * An optional BaseRequest plus count as field 2. The count is emitted even when 0.
 */
public final class GetNewestMessageRequest extends MessageNano {

    private static volatile GetNewestMessageRequest[] cachedEmpty = null;
    public static GetNewestMessageRequest[] emptyArray() {
        if (cachedEmpty == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmpty == null) cachedEmpty = new GetNewestMessageRequest[0];
            }
        }
        return cachedEmpty;
    }

    public BaseRequest baseReq;
    public int count;

    
    public GetNewestMessageRequest() {
        clear();
    }

    
    public GetNewestMessageRequest clear() {
        baseReq = null;
        count = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        if (baseReq != null) output.writeMessage(1, baseReq);
        output.writeUInt32(2, count);
        super.writeTo(output);
    }
 
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        // computeUInt32Size includes the tag byte. This must follow writeTo so the cached size
        // stays accurate.
        size += CodedOutputByteBufferNano.computeUInt32Size(2, count);
        return size;
    }

    @Override
    public GetNewestMessageRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            case 0:
                return this;
            default: {
                if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                break;
            }
            case 10: {
                // An existing baseReq is reused, so repeated field 1 entries merge into it.
                if (baseReq == null) baseReq = new BaseRequest();
                    input.readMessage(baseReq);
                    break;
            }
            // Tag 16 is field 2 as a varint. If it appears more than once, the last value wins.
            case 16: {
                count = input.readUInt32();
                break;
            }
        }
    }
}

public static GetNewestMessageRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new GetNewestMessageRequest(), data);
}

public static GetNewestMessageRequest parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
    return new GetNewestMessageRequest().mergeFrom(input);
}
}
