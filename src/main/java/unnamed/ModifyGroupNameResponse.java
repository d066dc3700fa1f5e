/*
 * Holds the answer to a group rename: a StatusReport header, the group id and the resulting name.
 * writeTo and computeSerializedSize skip default-valued fields under identical conditions.
 * mergeFrom reads fields back by tag and leaves any field missing from the input at its previous
 * value. Both parseFrom methods start from a cleared instance, so missing fields come back as
 * null, 0 or the empty string.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Rename-group answer (command 96).
 */
public final class ModifyGroupNameResponse extends MessageNano {
    public StatusReport header;
    public int groupId;
    public String name;

    public ModifyGroupNameResponse() {
        clear();
    }

    public ModifyGroupNameResponse clear() {
        header = null;
        groupId = 0;
        name = "";
        // The size cache must be invalidated whenever fields are reset.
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
        // The name is field 3 here but field 4 in the request, so the two messages are not
        // interchangeable on the wire.
        if (!name.equals("")) {
            output.writeString(3, name);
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
        if (!name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, name);
        }
        return size;
    }

    @Override
    public ModifyGroupNameResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // The header is created only when field 1 appears, so it stays null otherwise;
                    // a second occurrence merges into the first.
                    if (header == null) {
                        header = new StatusReport();
                    }
                    input.readMessage(header);
                    break;
                case 16:
                    groupId = input.readUInt32();
                    break;
                case 26:
                    name = input.readString();
                    break;
                default:
                    // A false result ends the parse early and returns the fields gathered so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static ModifyGroupNameResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ModifyGroupNameResponse(), data);
    }

    public static ModifyGroupNameResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ModifyGroupNameResponse().mergeFrom(input);
    }
}
