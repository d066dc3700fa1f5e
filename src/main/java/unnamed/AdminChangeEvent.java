/*
 * Serializes and parses a protobuf-nano message carrying a group id, a numeric change type and a
 * repeated list of nested member messages. writeTo and computeSerializedSize both skip empty, zero
 * and null values, so the size matches the written bytes. mergeFrom reads tags until the input
 * ends; each member entry is parsed into its own new GroupAdminMemberPb and appended after those
 * already held.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with groupId (1), changeType (2) and members (3).
 */
public final class AdminChangeEvent extends MessageNano {
    public String groupId;
    public int changeType;
    public GroupAdminMemberPb[] members;

    public AdminChangeEvent() {
        this.clear();
    }

    public AdminChangeEvent clear() {
        this.groupId = "";
        this.changeType = 0;
        // Starts as an empty shared array from GroupAdminMemberPb, not null, so the member loops
        // write nothing.
        this.members = GroupAdminMemberPb.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.groupId.equals("")) {
            output.writeString(1, this.groupId);
        }
        // 0 is treated as unset and omitted, so a parsed message with no field 2 also holds 0.
        if (this.changeType != 0) {
            output.writeUInt32(2, this.changeType);
        }
        if (this.members != null && this.members.length > 0) {
            for (int i = 0; i < this.members.length; i++) {
                GroupAdminMemberPb element = this.members[i];
                // Null slots are skipped here and in computeSerializedSize alike, so the two stay
                // in step.
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.groupId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
        }
        if (this.changeType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.changeType);
        }
        if (this.members != null && this.members.length > 0) {
            for (int i = 0; i < this.members.length; i++) {
                GroupAdminMemberPb element = this.members[i];
                if (element != null) {
                    // Each member adds its tag byte, a length varint and the member's own
                    // serialized size.
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        return size;
    }

    @Override
    public AdminChangeEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // 10 is field 1 length-delimited; a later occurrence overwrites an earlier
                    // one.
                    this.groupId = input.readString();
                    break;
                // 16 is field 2 with the varint wire type ((2 << 3) | 0).
                case 16:
                    this.changeType = input.readUInt32();
                    break;
                case 26: {
                    // Counts the run of consecutive tag-26 entries; with two members held and
                    // three on the wire, newArray has length 5 and the loop below fills indexes 2
                    // and 3.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = this.members == null ? 0 : this.members.length;
                    GroupAdminMemberPb[] newArray = new GroupAdminMemberPb[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.members, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        // A new instance per entry, so parsed members never share state with one
                        // another or with members already held.
                        newArray[i] = new GroupAdminMemberPb();
                        input.readMessage(newArray[i]);
                        // Consumes the tag-26 marker before the next member; the last member is
                        // read after the loop so the tag after the run stays for the outer
                        // readTag.
                        input.readTag();
                    }
                    newArray[i] = new GroupAdminMemberPb();
                    input.readMessage(newArray[i]);
                    this.members = newArray;
                    break;
                }
                default:
                    // Unknown fields are skipped; a false return, at an end-group tag, ends this
                    // message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static AdminChangeEvent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AdminChangeEvent(), data);
    }
}
