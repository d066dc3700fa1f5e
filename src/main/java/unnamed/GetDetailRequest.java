package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * An optional BaseRequest plus a limit. The limit is written even when it is 0.
 */
public final class GetDetailRequest extends MessageNano {

    private static volatile GetDetailRequest[] cachedEmpty = null;
    public static GetDetailRequest[] emptyArray() {
        if (cachedEmpty == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmpty == null) cachedEmpty = new GetDetailRequest[0];
            }
        }
        return cachedEmpty;
    }

    public BaseRequest baseReq;
    public int limit;

    
    public GetDetailRequest() {
        clear();
    }

    
    /**
     * Resets both fields to their defaults and marks the cached size stale with -1.
     */
    public GetDetailRequest clear() {
        baseReq = null;
        limit = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        if (baseReq != null) output.writeMessage(1, baseReq);
        output.writeUInt32(2, limit);
        super.writeTo(output);
    }
 
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        // Mirrors writeTo: limit is always counted, baseReq only when set.
        size += CodedOutputByteBufferNano.computeUInt32Size(2, limit);
        return size;
    }

    @Override
    public GetDetailRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // An existing baseReq is reused, so a repeated field 1 merges into it rather
                    // than replacing it.
                    if (baseReq == null) baseReq = new BaseRequest();
                        input.readMessage(baseReq);
                        break;
                }
                case 16: {
                    // A later occurrence of field 2 overwrites an earlier one.
                    limit = input.readUInt32();
                    break;
                }
            }
        }
    }

    
    public static GetDetailRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException
    {
        return MessageNano.mergeFrom(new GetDetailRequest(), data);
    }

    public static GetDetailRequest parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        return new GetDetailRequest().mergeFrom(input);
    }    
}
