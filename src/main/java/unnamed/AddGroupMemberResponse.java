/*
 * Carries a nested StatusReport at field 1 and an unsigned group id at field 2. Zero and null
 * fields are omitted on write and take their defaults on read. mergeFrom runs until readTag
 * returns 0 or an end-group tag appears.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Add-group-members answer (command 89).
 */
public final class AddGroupMemberResponse extends MessageNano {
    public StatusReport header;
    /**
     * Unsigned 32-bit on the wire, so ids above 2147483647 appear negative here.
     */
    public int groupId;

    public AddGroupMemberResponse() {
        clear();
    }

    public AddGroupMemberResponse clear() {
        header = null;
        groupId = 0;
        // -1 tells the runtime that no cached size exists yet.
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
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Starts from the base class size, then adds each field under the same condition that
        // writeTo uses.
        int size = super.computeSerializedSize();
        if (header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, header);
        }
        if (groupId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, groupId);
        }
        return size;
    }

    @Override
    public AddGroupMemberResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // Creates the StatusReport only on first sight; later copies of field 1 merge
                    // into it.
                    if (header == null) {
                        header = new StatusReport();
                    }
                    input.readMessage(header);
                    break;
                case 16:
                    // 16 is field 2 as a varint, and a repeat overwrites the earlier value.
                    groupId = input.readUInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Parses a complete byte array into a new instance.
     */
    public static AddGroupMemberResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AddGroupMemberResponse(), data);
    }

    public static AddGroupMemberResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new AddGroupMemberResponse().mergeFrom(input);
    }
}
