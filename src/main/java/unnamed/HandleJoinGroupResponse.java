/*
 * Holds the server's answer to a handled join-group application as a nano protobuf message: a
 * StatusReport header, the group id and an accepted flag. Defaults (null header, 0, false) are
 * skipped in writeTo and computeSerializedSize alike, and mergeFrom reads the three fields by tag,
 * skipping unknown ones.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Answer of the server to a handled join-group application (command 88).
 */
public final class HandleJoinGroupResponse extends MessageNano {
    public StatusReport header;
    public int groupId;
    /**
     * false is the default and is never written; a missing field 3 reads back as false.
     */
    public boolean accepted;

    public HandleJoinGroupResponse() {
        clear();
    }

    public HandleJoinGroupResponse clear() {
        header = null;
        groupId = 0;
        accepted = false;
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
        if (accepted) {
            output.writeBool(3, accepted);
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
        if (accepted) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, accepted);
        }
        return size;
    }

    @Override
    public HandleJoinGroupResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1, length-delimited; an existing header is merged into.
                case 10:
                    if (header == null) {
                        header = new StatusReport();
                    }
                    input.readMessage(header);
                    break;
                // Tag 16 is field 2 and tag 24 is field 3, both varints.
                case 16:
                    groupId = input.readUInt32();
                    break;
                case 24:
                    accepted = input.readBool();
                    break;
                default:
                    // A false return (an end-group tag) stops parsing and keeps what has been read
                    // so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static HandleJoinGroupResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new HandleJoinGroupResponse(), data);
    }

    public static HandleJoinGroupResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new HandleJoinGroupResponse().mergeFrom(input);
    }
}
