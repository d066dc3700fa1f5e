/*
 * Protobuf-nano message that carries no fields: it writes nothing beyond what MessageNano's base
 * writes, and parsing reads and discards every field until the input ends.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with no fields of its own; only its presence is read.
 */
public final class ChannelSnapshot extends MessageNano {

    public ChannelSnapshot() {
        this.clear();
    }

    /**
     * Only the cached size is reset, to -1, so the next size request recomputes it.
     */
    public ChannelSnapshot clear() {
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        return super.computeSerializedSize();
    }

    @Override
    public ChannelSnapshot mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 0 means the input is exhausted; any other tag is skipped as an unknown field,
            // and a false result from the skip (an end-group tag) also ends parsing.
            switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static ChannelSnapshot parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ChannelSnapshot(), data);
    }
}
