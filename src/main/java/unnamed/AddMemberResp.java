/*
 * Serializes and parses a protobuf-nano reply that carries a nested status header, a group
 * account, two repeated account lists and a further string. Every field is written only when set,
 * and computeSerializedSize repeats the writeTo checks in the same order, so a parent's length
 * prefix for this message matches its bytes. mergeFrom dispatches on each tag until the input
 * ends; repeated fields grow by appending whole runs of consecutive entries. clear resets
 * everything to the defaults the writer omits.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with header (1), groupAccount (2), failedAccounts (3), addedAccounts (4) and groupInfo
 * (5).
 */
public final class AddMemberResp extends MessageNano {
    /**
     * Null until set or read, and only then written as field 1.
     */
    public StatusReport header;
    public String groupAccount;
    public String[] failedAccounts;
    public String[] addedAccounts;
    public String groupInfo;

    public AddMemberResp() {
        this.clear();
    }

    public AddMemberResp clear() {
        this.header = null;
        this.groupAccount = "";
        // Both lists start as a shared empty array rather than null, so the length checks below
        // skip them.
        this.failedAccounts = WireFormatNano.EMPTY_STRING_ARRAY;
        this.addedAccounts = WireFormatNano.EMPTY_STRING_ARRAY;
        this.groupInfo = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        // Omitted when empty, so a round trip gives back the same default.
        if (!this.groupAccount.equals("")) {
            output.writeString(2, this.groupAccount);
        }
        // Each failed account goes out as its own field-3 entry in array order, and mergeFrom
        // rebuilds them in that order.
        if (this.failedAccounts != null && this.failedAccounts.length > 0) {
            for (int i = 0; i < this.failedAccounts.length; i++) {
                output.writeString(3, this.failedAccounts[i]);
            }
        }
        // Field 4 follows field 3, so a reader gets failed accounts before added ones.
        if (this.addedAccounts != null && this.addedAccounts.length > 0) {
            for (int i = 0; i < this.addedAccounts.length; i++) {
                output.writeString(4, this.addedAccounts[i]);
            }
        }
        if (!this.groupInfo.equals("")) {
            output.writeString(5, this.groupInfo);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Mirrors writeTo check for check; if the two drift apart, a length prefix computed from
        // this size would not match the bytes written.
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        if (!this.groupAccount.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.groupAccount);
        }
        if (this.failedAccounts != null && this.failedAccounts.length > 0) {
            for (int i = 0; i < this.failedAccounts.length; i++) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.failedAccounts[i]);
            }
        }
        if (this.addedAccounts != null && this.addedAccounts.length > 0) {
            for (int i = 0; i < this.addedAccounts.length; i++) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.addedAccounts[i]);
            }
        }
        if (!this.groupInfo.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.groupInfo);
        }
        return size;
    }

    @Override
    public AddMemberResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // 10 is field 1 length-delimited; an existing header is merged into, so fields
                    // it already holds survive unless the input sets them.
                    if (this.header == null) {
                        this.header = new StatusReport();
                    }
                    input.readMessage(this.header);
                    break;
                // 18 is field 2 length-delimited; a later occurrence overwrites an earlier one.
                case 18:
                    this.groupAccount = input.readString();
                    break;
                case 26: {
                    // Counts the run of consecutive tag-26 entries; with none held and three on
                    // the wire, newArray has length 3 and the loop below reads two of them.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = this.failedAccounts == null ? 0 : this.failedAccounts.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.failedAccounts, 0, newArray, 0, i);
                    }
                    // Reads one account and the next tag-26 marker per pass; the last account is
                    // read after the loop so the following tag stays for the outer readTag.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    this.failedAccounts = newArray;
                    break;
                }
                case 34: {
                    // The same append scheme for field 4 (34 = (4 << 3) | 2), so added accounts
                    // from separate runs accumulate.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i = this.addedAccounts == null ? 0 : this.addedAccounts.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.addedAccounts, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    this.addedAccounts = newArray;
                    break;
                }
                // 42 is field 5 length-delimited.
                case 42:
                    this.groupInfo = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static AddMemberResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AddMemberResp(), data);
    }
}
