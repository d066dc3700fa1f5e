/*
 * Serialises and parses a protobuf nano message whose only field is a nested status report under
 * field 1, left off the wire while null. writeTo and computeSerializedSize test the same
 * condition, so the size matches the bytes written. mergeFrom merges into an existing report
 * instead of replacing it.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with baseResp (1).
 */
public final class PublishBulletinResp extends MessageNano {
    public StatusReport baseResp;

    public PublishBulletinResp() {
        this.clear();
    }

    public PublishBulletinResp clear() {
        this.baseResp = null;
        // Reset to -1 so the serialised size is recomputed, not reused from before the clear.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.baseResp != null) {
            output.writeMessage(1, this.baseResp);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseResp != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
        }
        return size;
    }

    @Override
    public PublishBulletinResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2); repeated
                // occurrences merge into the same report object.
                case 10:
                    if (this.baseResp == null) {
                        this.baseResp = new StatusReport();
                    }
                    input.readMessage(this.baseResp);
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException when the bytes are not a well-formed message.
     */
    public static PublishBulletinResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PublishBulletinResp(), data);
    }
}
