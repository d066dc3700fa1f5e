/*
 * Encodes and decodes a response listing group members: a status header (field 1), a repeated list
 * of InterestGroupMemberPb entries (field 2) and the group id as a string (field 3). writeTo and
 * computeSerializedSize visit the same non-null members in order, so the size agrees with the
 * output. mergeFrom appends each run of member entries to the list already held, which clear
 * resets to the shared empty array.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with header (1), members (2) and groupId (3).
 */
public final class MemberListResponse extends MessageNano {
    public StatusReport header;
    public InterestGroupMemberPb[] members;
    public String groupId;

    public MemberListResponse() {
        this.clear();
    }

    public MemberListResponse clear() {
        this.header = null;
        // Starts as an empty array rather than null, so code iterating members after a parse with
        // no field 2 sees zero entries.
        this.members = InterestGroupMemberPb.emptyArray();
        this.groupId = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        if (this.members != null && this.members.length > 0) {
            for (int i = 0; i < this.members.length; i++) {
                InterestGroupMemberPb element = this.members[i];
                // Null slots are left out of both the output and the size, so a list containing
                // nulls reads back shorter.
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        if (!this.groupId.equals("")) {
            output.writeString(3, this.groupId);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        if (this.members != null && this.members.length > 0) {
            for (int i = 0; i < this.members.length; i++) {
                InterestGroupMemberPb element = this.members[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        if (!this.groupId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.groupId);
        }
        return size;
    }

    @Override
    public MemberListResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (this.header == null) {
                        this.header = new StatusReport();
                    }
                    input.readMessage(this.header);
                    break;
                case 18: {
                    // Tag 18 is field 2 length-delimited. The run of consecutive member entries is
                    // counted first so the array grows once: 4 members held plus 2 arriving gives
                    // 6 slots, with the first 4 copied over.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.members == null ? 0 : this.members.length;
                    InterestGroupMemberPb[] newArray = new InterestGroupMemberPb[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.members, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new InterestGroupMemberPb();
                        input.readMessage(newArray[i]);
                        // Consumes the member tag between entries; after the last entry the outer
                        // loop reads the tag that follows.
                        input.readTag();
                    }
                    newArray[i] = new InterestGroupMemberPb();
                    input.readMessage(newArray[i]);
                    this.members = newArray;
                    break;
                }
                case 26:
                    this.groupId = input.readString();
                    break;
                default:
                    // Unknown fields are skipped; an end-group tag makes this false and stops the
                    // merge.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static MemberListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MemberListResponse(), data);
    }
}
