/*
 * Carries the reply to a group dismissal, a status report header and the group id string, encoded
 * with protobuf nano. The same null and empty-string checks gate writeTo and
 * computeSerializedSize. mergeFrom loops over tags until readTag returns 0 at the end of the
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
 * Message with header (1) and groupId (2).
 */
public final class DismissGroupResponse extends MessageNano {
    public StatusReport header;
    public String groupId;

    public DismissGroupResponse() {
        this.clear();
    }

    public DismissGroupResponse clear() {
        this.header = null;
        // Empty rather than null, because writeTo and computeSerializedSize call equals on
        // groupId.
        this.groupId = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        if (!this.groupId.equals("")) {
            output.writeString(2, this.groupId);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        if (!this.groupId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.groupId);
        }
        return size;
    }

    @Override
    public DismissGroupResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // Later copies of field 1 merge into the existing header instead of replacing
                    // it.
                    if (this.header == null) {
                        this.header = new StatusReport();
                    }
                    input.readMessage(this.header);
                    break;
                case 18:
                    this.groupId = input.readString();
                    break;
                default:
                    // Unknown tags are skipped, so messages with extra fields still parse; an
                    // end-group tag stops parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static DismissGroupResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DismissGroupResponse(), data);
    }
}
