package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Two optional sub-messages. A null field is left off the wire entirely, and one not seen while
 * parsing stays null.
 */
public final class GetDetailResponse extends MessageNano {

    private static volatile GetDetailResponse[] cachedEmpty = null;
    public static GetDetailResponse[] emptyArray() {
        if (cachedEmpty == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmpty == null) cachedEmpty = new GetDetailResponse[0];
            }
        }
        return cachedEmpty;
    }

    public StatusReport header;
    public AccountProto attachments;

    
    public GetDetailResponse() {
        clear();
    }

    
    public GetDetailResponse clear() {
        header = null;
        attachments = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        if (header != null) output.writeMessage(1, header);
        if (attachments != null) output.writeMessage(2, attachments);
        super.writeTo(output);
    }
 
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // This needs the same null checks as writeTo so the computed size matches the bytes
        // written.
        if (header != null) size += CodedOutputByteBufferNano.computeMessageSize(1, header);
        if (attachments != null) size += CodedOutputByteBufferNano.computeMessageSize(2, attachments);
        return size;
    }

    @Override
    public GetDetailResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            // A tag is the field number shifted left 3 plus the wire type, so 10 is field 1 and 18
            // is field 2, both length-delimited.
            switch (tag) {
            case 0:
                return this;
            default: {
                if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                break;
            }
            case 10: {
                // Reusing an existing header makes repeated field 1 entries merge into one object.
                if (header == null) header = new StatusReport();
                    input.readMessage(header);
                    break;
            }
            case 18: {
                if (attachments == null) attachments = new AccountProto();
                    input.readMessage(attachments);
                    break;
            }
        }
    }
}

public static GetDetailResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new GetDetailResponse(), data);
}

public static GetDetailResponse parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
    return new GetDetailResponse().mergeFrom(input);
}
}
