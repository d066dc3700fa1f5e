package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * An optional item plus index and an enabled flag. Index and enabled are always written, so 0 and
 * false still appear on the wire.
 */
public final class GetNewestMessageResponse extends MessageNano {

    private static volatile GetNewestMessageResponse[] cachedEmpty = null;
    public static GetNewestMessageResponse[] emptyArray() {
        if (cachedEmpty == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmpty == null) cachedEmpty = new GetNewestMessageResponse[0];
            }
        }
        return cachedEmpty;
    }

    public StatusReport item;
    public int index;
    public boolean enabled;

    
    public GetNewestMessageResponse() {
        clear();
    }

    
    public GetNewestMessageResponse clear() {
        item = null;
        index = 0;
        enabled = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        if (item != null) output.writeMessage(1, item);
        output.writeUInt32(2, index);
        output.writeBool(3, enabled);
        super.writeTo(output);
    }
 
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (item != null) size += CodedOutputByteBufferNano.computeMessageSize(1, item);
        size += CodedOutputByteBufferNano.computeUInt32Size(2, index);
        // A bool always costs one tag byte plus one value byte, whatever its value.
        size += CodedOutputByteBufferNano.computeBoolSize(3, enabled);
        return size;
    }

    @Override
    public GetNewestMessageResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                // An existing item is reused, so repeated field 1 entries merge into it instead of
                // replacing it.
                if (item == null) item = new StatusReport();
                    input.readMessage(item);
                    break;
            }
            case 16: {
                index = input.readUInt32();
                break;
            }
            // Tag 24 is field 3 as a varint, read as a bool.
            case 24: {
                enabled = input.readBool();
                break;
            }
        }
    }
}

public static GetNewestMessageResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new GetNewestMessageResponse(), data);
}

public static GetNewestMessageResponse parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
    return new GetNewestMessageResponse().mergeFrom(input);
}
}
