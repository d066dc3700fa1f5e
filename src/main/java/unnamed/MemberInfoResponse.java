/*
 * Encodes and decodes a response message with a status header (field 1, a StatusReport), a group
 * id (field 2) and a member entry (field 3, a ResponseEnvelope2). Nested messages are written only
 * when non-null and the group id only when non-zero. computeSerializedSize uses the same tests as
 * writeTo. mergeFrom allocates each nested message the first time its tag appears and merges into
 * it on later occurrences.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Group member info answer (command 353).
 */
public final class MemberInfoResponse extends MessageNano {
    public StatusReport header;
    public int groupId;
    public ResponseEnvelope2 member;

    public MemberInfoResponse() {
        clear();
    }

    public MemberInfoResponse clear() {
        // Both nested messages start null, so callers must check header and member before reading
        // them after a parse that lacked those fields.
        header = null;
        groupId = 0;
        member = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (header != null) {
            output.writeMessage(1, header);
        }
        if (groupId != 0) {
            output.writeUInt32(2, groupId);
        }
        if (member != null) {
            output.writeMessage(3, member);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, header);
        }
        if (groupId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, groupId);
        }
        if (member != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, member);
        }
        return size;
    }

    @Override
    public MemberInfoResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 length-delimited, 16 is field 2 as a varint and 26 is field 3
                // length-delimited.
                case 10:
                    if (header == null) {
                        header = new StatusReport();
                    }
                    input.readMessage(header);
                    break;
                case 16:
                    groupId = input.readUInt32();
                    break;
                case 26:
                    if (member == null) {
                        member = new ResponseEnvelope2();
                    }
                    input.readMessage(member);
                    break;
                default:
                    // Unknown fields are skipped; a false result from an end-group tag ends the
                    // parse early with the fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static MemberInfoResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MemberInfoResponse(), data);
    }

    public static MemberInfoResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MemberInfoResponse().mergeFrom(input);
    }
}
