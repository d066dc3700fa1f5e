/*
 * Protobuf nano message carrying a status header, a game id and a custom-url flag. writeTo and
 * computeSerializedSize each skip a field at its default (null header, zero id, false flag). Both
 * must apply the same tests, or the cached size would disagree with the bytes actually written.
 * mergeFrom reads fields back by tag until the input ends, and parseFrom runs it on a fresh
 * instance over a byte array.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with header (1), gameId (2) and useCustomUrl (3).
 */
public final class SetUseCustomUrlResponse extends MessageNano {
    public StatusReport header;
    public int gameId;
    public boolean useCustomUrl;

    public SetUseCustomUrlResponse() {
        this.clear();
    }

    public SetUseCustomUrlResponse clear() {
        this.header = null;
        this.gameId = 0;
        this.useCustomUrl = false;
        // -1 marks the serialized size as unknown, so the next size query recomputes it instead of
        // reusing a value from before clear.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        if (this.gameId != 0) {
            output.writeUInt32(2, this.gameId);
        }
        if (this.useCustomUrl) {
            output.writeBool(3, this.useCustomUrl);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        if (this.gameId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.gameId);
        }
        if (this.useCustomUrl) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, this.useCustomUrl);
        }
        return size;
    }

    @Override
    public SetUseCustomUrlResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2, length-delimited. An existing header is
                // reused, so a repeated field 1 merges into the same instance rather than
                // replacing it.
                case 10:
                    if (this.header == null) {
                        this.header = new StatusReport();
                    }
                    input.readMessage(this.header);
                    break;
                // Tags 16 and 24 are fields 2 and 3 with wire type 0, varint.
                case 16:
                    this.gameId = input.readUInt32();
                    break;
                case 24:
                    this.useCustomUrl = input.readBool();
                    break;
                default:
                    // Unknown tags are skipped, so input with extra fields still parses. A false
                    // return (end-group tag) ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static SetUseCustomUrlResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SetUseCustomUrlResponse(), data);
    }
}
