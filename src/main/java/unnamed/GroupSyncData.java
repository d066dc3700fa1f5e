/*
 * Describes one group change for sync: a group id, a deleted flag and optional group details in
 * info. Fields at their defaults (0, false, null) are left out of both the output and the computed
 * size. mergeFrom restores fields by tag and merges into an existing info instead of replacing it.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Sync payload: one guild group, or the id of a deleted one.
 */
public final class GroupSyncData extends MessageNano {
    public int groupId;
    /**
     * false is never written, so on the receiving side an absent flag and a false flag read the
     * same.
     */
    public boolean deleted;
    public MediaRecord info;

    public GroupSyncData() {
        clear();
    }

    public GroupSyncData clear() {
        groupId = 0;
        deleted = false;
        info = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (groupId != 0) {
            output.writeUInt32(1, groupId);
        }
        if (deleted) {
            // Only reached when deleted is true, so the encoded bool here is always true.
            output.writeBool(2, deleted);
        }
        if (info != null) {
            output.writeMessage(3, info);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (groupId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, groupId);
        }
        if (deleted) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, deleted);
        }
        if (info != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, info);
        }
        return size;
    }

    @Override
    public GroupSyncData mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 as varint, 16 is field 2 as varint holding 0 or 1, and 26 is
                // field 3 as length-delimited.
                case 8:
                    groupId = input.readUInt32();
                    break;
                case 16:
                    deleted = input.readBool();
                    break;
                case 26:
                    // An existing info is merged into, so its fields that are missing from this
                    // input keep their earlier values.
                    if (info == null) {
                        info = new MediaRecord();
                    }
                    input.readMessage(info);
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static GroupSyncData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GroupSyncData(), data);
    }

    /**
     * Reads from an existing stream until end of input or an end-group tag.
     */
    public static GroupSyncData parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GroupSyncData().mergeFrom(input);
    }
}
