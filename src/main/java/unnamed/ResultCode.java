/*
 * Encodes and decodes a protobuf-nano message with a single uint32 code in field 1. A code of 0 is
 * left out when writing and counts as zero bytes in computeSerializedSize. Parsing leaves the code
 * at 0 when it is absent, so zero round-trips as an empty message.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ResultCode extends MessageNano {

    private static volatile ResultCode[] cachedEmpty = null;
    public static ResultCode[] emptyArray() {
        if (cachedEmpty == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmpty == null) cachedEmpty = new ResultCode[0];
            }
        }
        return cachedEmpty;
    }

    public int code;

    
    public ResultCode() {
        clear();
    }

    
    public ResultCode clear() {
        code = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        // Tag 8 is field 1 with varint wire type; for example, code 5 takes one tag byte and one
        // value byte.
        if (code != 0) output.writeUInt32(1, code);
        super.writeTo(output);
    }
 
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (code != 0) size += CodedOutputByteBufferNano.computeUInt32Size(1, code);
        return size;
    }

    @Override
    public ResultCode mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            case 0:
                return this;
            default: {
                // Unknown fields are skipped; false means an end-group tag, which ends this
                // message.
                if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                break;
            }
            case 8: {
                code = input.readUInt32();
                break;
            }
        }
    }
}

/**
 * Builds a fresh instance for each call, so no earlier values are merged into the result.
 */
public static ResultCode parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new ResultCode(), data);
}

public static ResultCode parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
    return new ResultCode().mergeFrom(input);
}
}
