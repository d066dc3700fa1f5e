/*
 * Carries a StatusReport header (field 1) and a ConfigSettings detail (field 2), both nested
 * messages, in protobuf nano form. Each is written only when non-null and is created the first
 * time its tag is read, so a parsed response leaves a field null when it was absent from the
 * input.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with header (1) and detail (2).
 */
public final class EnterChannelResp extends MessageNano {
    public StatusReport header;
    public ConfigSettings detail;

    public EnterChannelResp() {
        this.clear();
    }

    public EnterChannelResp clear() {
        this.header = null;
        this.detail = null;
        // -1 forces the cached size to be recomputed on the next query.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        if (this.detail != null) {
            output.writeMessage(2, this.detail);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        if (this.detail != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.detail);
        }
        return size;
    }

    @Override
    public EnterChannelResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 10 is field 1 and tag 18 is field 2, both length-delimited (wire type 2); tag 0
            // ends the input.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // Creating the header lazily means a second header record merges into the
                    // first instead of replacing it.
                    if (this.header == null) {
                        this.header = new StatusReport();
                    }
                    input.readMessage(this.header);
                    break;
                case 18:
                    if (this.detail == null) {
                        this.detail = new ConfigSettings();
                    }
                    input.readMessage(this.detail);
                    break;
                default:
                    // Unknown fields are skipped; parsing stops early only when the skip reports
                    // an end-group tag.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Bytes that do not form a valid message raise InvalidProtocolBufferNanoException instead of
     * returning a partial object.
     */
    public static EnterChannelResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new EnterChannelResp(), data);
    }
}
