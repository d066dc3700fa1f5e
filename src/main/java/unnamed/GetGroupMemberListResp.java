/*
 * Holds a response with a nested header, a string account and a repeated list of member records,
 * and converts it to and from the protobuf nano wire format. The constructor runs clear, so a new
 * object and a reset one start from the same defaults. writeTo and computeSerializedSize skip the
 * same default or null values, so the cached size matches the bytes written. mergeFrom reads tags
 * until input ends and overlays decoded values onto whatever the object already holds. parseFrom
 * is the entry point for a whole byte array.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with header (1), groupAccount (2) and members (3).
 */
public final class GetGroupMemberListResp extends MessageNano {
    public StatusReport header;
    public String groupAccount;
    public GroupMemberData[] members;

    public GetGroupMemberListResp() {
        this.clear();
    }

    public GetGroupMemberListResp clear() {
        this.header = null;
        this.groupAccount = "";
        this.members = GroupMemberData.emptyArray();
        // -1 marks the size as not yet computed, so MessageNano recomputes it instead of reusing a
        // length from before the reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        // A string equal to the default set in clear is not written; a reader that finds no field
        // 2 keeps that same default, so the round trip holds.
        if (!this.groupAccount.equals("")) {
            output.writeString(2, this.groupAccount);
        }
        if (this.members != null && this.members.length > 0) {
            for (int i = 0; i < this.members.length; i++) {
                GroupMemberData element = this.members[i];
                // Null slots are skipped, so fewer field-3 records can be written than
                // members.length; computeSerializedSize skips them the same way.
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // MessageNano sizes output from this total, so each condition here must match writeTo
        // exactly or the written bytes and the reported length disagree.
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        if (!this.groupAccount.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.groupAccount);
        }
        if (this.members != null && this.members.length > 0) {
            for (int i = 0; i < this.members.length; i++) {
                GroupMemberData element = this.members[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        return size;
    }

    @Override
    public GetGroupMemberListResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag packs (field << 3) | wireType: 10, 18 and 26 are fields 1, 2 and 3 with
            // length-delimited type 2; readTag returns 0 once input is exhausted.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // An existing header is reused, so a second field-1 record merges into it
                    // rather than replacing it.
                    if (this.header == null) {
                        this.header = new StatusReport();
                    }
                    input.readMessage(this.header);
                    break;
                case 18:
                    // Unlike header, a repeated string field simply keeps the last value read.
                    this.groupAccount = input.readString();
                    break;
                case 26: {
                    // Counts the run of consecutive field-3 records, starting with the one whose
                    // tag was just read, then rewinds, so the array grows once per run. Example:
                    // two existing members plus a run of three gives a five-slot array, filled
                    // from index 2.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = this.members == null ? 0 : this.members.length;
                    GroupMemberData[] newArray = new GroupMemberData[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.members, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new GroupMemberData();
                        input.readMessage(newArray[i]);
                        // Consumes the next tag in the run, already known to be 26 from the count;
                        // the last element skips this so the outer loop reads whatever tag follows
                        // the run.
                        input.readTag();
                    }
                    newArray[i] = new GroupMemberData();
                    input.readMessage(newArray[i]);
                    this.members = newArray;
                    break;
                }
                default:
                    // Unknown fields are skipped; a false result, which the library returns for an
                    // end-group tag, stops parsing and returns the object as read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static GetGroupMemberListResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // MessageNano.mergeFrom turns malformed input into InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new GetGroupMemberListResp(), data);
    }
}
