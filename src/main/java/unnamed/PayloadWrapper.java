/*
 * Nano protobuf message that wraps one optional ChannelMemberPb as field 1. writeTo and
 * computeSerializedSize both skip a null payload, so they agree on which bytes go out. mergeFrom
 * reads tags until the input ends and fills or merges into the payload, and parseFrom runs it on a
 * fresh instance.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with payload (1).
 */
public final class PayloadWrapper extends MessageNano {

    /**
     * Shared zero-length array, created once under the library lock; volatile so the
     * double-checked null test sees a fully built array.
     */
    private static volatile PayloadWrapper[] _emptyArray;
    public ChannelMemberPb payload;

    public static PayloadWrapper[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PayloadWrapper[0];
                }
            }
        }
        return _emptyArray;
    }

    public PayloadWrapper() {
        this.clear();
    }

    public PayloadWrapper clear() {
        this.payload = null;
        // -1 marks the size as unknown, so the next size query recomputes it after the reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.payload != null) {
            output.writeMessage(1, this.payload);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.payload != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.payload);
        }
        return size;
    }

    @Override
    public PayloadWrapper mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited message; a
                // repeated field 1 merges into the existing payload rather than replacing it.
                case 10:
                    if (this.payload == null) {
                        this.payload = new ChannelMemberPb();
                    }
                    input.readMessage(this.payload);
                    break;
                default:
                    // Unknown fields are skipped; a false return means an end-group tag, which
                    // also ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static PayloadWrapper parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PayloadWrapper(), data);
    }
}
