/*
 * Wraps a single optional StatusReport as a protobuf message, writing it as field 1 only when it
 * is set and reading it back from tag 10.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with result (1).
 */
public final class ResetPwdResponse extends MessageNano {
    public StatusReport result;

    public ResetPwdResponse() {
        this.clear();
    }

    public ResetPwdResponse clear() {
        this.result = null;
        // Minus one means no size is cached, so the next size query recomputes it.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.result != null) {
            output.writeMessage(1, this.result);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.result != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.result);
        }
        return size;
    }

    @Override
    public ResetPwdResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // A repeated field 1 is merged into the same StatusReport instead of replacing
                    // it.
                    if (this.result == null) {
                        this.result = new StatusReport();
                    }
                    input.readMessage(this.result);
                    break;
                default:
                    // Other fields are skipped; an end-group tag stops parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException when the bytes are malformed. An empty array
     * yields a message whose result is null.
     */
    public static ResetPwdResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ResetPwdResponse(), data);
    }
}
