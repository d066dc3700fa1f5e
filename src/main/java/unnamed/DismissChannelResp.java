/*
 * Carries the reply to a channel dismissal, a status report in field 1 and the channel id in field
 * 2, encoded with protobuf nano. writeTo and computeSerializedSize skip a null header and a zero
 * id under the same conditions. mergeFrom reads fields until the input ends or an end-group tag
 * appears.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with header (1) and channelId (2).
 */
public final class DismissChannelResp extends MessageNano {
    public StatusReport header;
    public int channelId;

    public DismissChannelResp() {
        this.clear();
    }

    public DismissChannelResp clear() {
        // After clear the header is null, so callers have to check it before reading the status.
        this.header = null;
        this.channelId = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        if (this.channelId != 0) {
            output.writeUInt32(2, this.channelId);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        if (this.channelId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.channelId);
        }
        return size;
    }

    @Override
    public DismissChannelResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // A second header field is merged into the first rather than replacing it.
                    if (this.header == null) {
                        this.header = new StatusReport();
                    }
                    input.readMessage(this.header);
                    break;
                // A channel id of 0 is never written, so an absent id also reads back as 0.
                case 16:
                    this.channelId = input.readUInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static DismissChannelResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DismissChannelResp(), data);
    }
}
