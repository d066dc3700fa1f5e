package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * An optional baseReq, a total that is always written, and an optional nested ResultCode as field
 * 3.
 */
public final class UpdateSettingsRequest extends MessageNano {

    private static volatile UpdateSettingsRequest[] cachedEmpty = null;
    public static UpdateSettingsRequest[] emptyArray() {
        if (cachedEmpty == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmpty == null) cachedEmpty = new UpdateSettingsRequest[0];
            }
        }
        return cachedEmpty;
    }

    public BaseRequest baseReq;
    public int total;
    public ResultCode resultCode;

    
    public UpdateSettingsRequest() {
        clear();
    }

    
    public UpdateSettingsRequest clear() {
        baseReq = null;
        total = 0;
        // resultCode starts null and is created only when field 3 is parsed, so readers must check
        // it before use.
        resultCode = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        if (baseReq != null) output.writeMessage(1, baseReq);
        output.writeUInt32(2, total);
        if (resultCode != null) output.writeMessage(3, resultCode);
        super.writeTo(output);
    }
 
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        size += CodedOutputByteBufferNano.computeUInt32Size(2, total);
        // Mirrors writeTo: total is always counted, and the two sub-messages only when set.
        if (resultCode != null) size += CodedOutputByteBufferNano.computeMessageSize(3, resultCode);
        return size;
    }

    @Override
    public UpdateSettingsRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
            case 16: {
                total = input.readUInt32();
                break;
            }
            // Tag 26 is field 3, length-delimited, and is parsed as a nested ResultCode that is
            // merged into any existing one.
            case 26: {
                if (resultCode == null) resultCode = new ResultCode();
                    input.readMessage(resultCode);
                    break;
            }
        }
    }
}

public static UpdateSettingsRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new UpdateSettingsRequest(), data);
}

public static UpdateSettingsRequest parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
    return new UpdateSettingsRequest().mergeFrom(input);
}
}
