/*
 * Holds a reply whose only content is an optional StatusReport in field 1, and converts it to and
 * from the protobuf nano wire format. writeTo and computeSerializedSize must skip and include
 * exactly the same fields, because the library sizes a buffer from the computed count before
 * writing. mergeFrom reads tags until the input ends.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with header (1).
 */
public final class QuitChannelResp extends MessageNano {
    public StatusReport header;

    public QuitChannelResp() {
        this.clear();
    }

    public QuitChannelResp clear() {
        this.header = null;
        // -1 marks the cached serialized size as not yet computed, so a cleared message gets
        // measured again.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        return size;
    }

    @Override
    public QuitChannelResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with the length-delimited wire type; an existing header is
                // merged into rather than replaced.
                case 10:
                    if (this.header == null) {
                        this.header = new StatusReport();
                    }
                    input.readMessage(this.header);
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static QuitChannelResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new QuitChannelResp(), data);
    }
}
