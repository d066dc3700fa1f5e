/*
 * Nano protobuf message whose single field, number 1, is an optional mission config sub-message. A
 * null config writes nothing and adds nothing to the size, and mergeFrom fills it from tag 10
 * until the input ends.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with config (1).
 */
public final class NewMissionPush extends MessageNano {
    public MissionConfigProto config;

    public NewMissionPush() {
        this.clear();
    }

    public NewMissionPush clear() {
        this.config = null;
        // -1 marks the cached size as stale, so the next size query recomputes it.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.config != null) {
            output.writeMessage(1, this.config);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.config != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.config);
        }
        return size;
    }

    @Override
    public NewMissionPush mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2, length-delimited: (1 << 3) | 2.
                case 10:
                    // A config that is already present is merged into, so repeated field 1 data
                    // combines.
                    if (this.config == null) {
                        this.config = new MissionConfigProto();
                    }
                    input.readMessage(this.config);
                    break;
                default:
                    // Unknown fields are skipped; false ends parsing with the fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static NewMissionPush parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new NewMissionPush(), data);
    }
}
