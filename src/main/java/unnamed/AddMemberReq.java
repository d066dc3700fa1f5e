/*
 * Serializes and parses a protobuf-nano request that names a group account and the user accounts
 * to add to it, plus an optional nested request header. writeTo and computeSerializedSize test the
 * same conditions in the same field order, so the reported size matches the bytes written.
 * mergeFrom reads tags until the input ends and appends repeated accounts to any already held.
 * parseFrom builds a fresh instance and fills it from a byte array.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with baseReq (1), userAccounts (2) and groupAccount (3).
 */
public final class AddMemberReq extends MessageNano {
    public BaseRequest baseReq;
    public String[] userAccounts;
    public String groupAccount;

    public AddMemberReq() {
        this.clear();
    }

    public AddMemberReq clear() {
        this.baseReq = null;
        // An empty shared array rather than null, so the write and size loops emit nothing and a
        // later merge appends from index 0.
        this.userAccounts = WireFormatNano.EMPTY_STRING_ARRAY;
        this.groupAccount = "";
        // -1 marks the size as not yet computed, so the next size request recomputes it instead of
        // reusing a stale value.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        if (this.userAccounts != null && this.userAccounts.length > 0) {
            for (int i = 0; i < this.userAccounts.length; i++) {
                output.writeString(2, this.userAccounts[i]);
            }
        }
        // The account is omitted when empty, so parsing these bytes leaves groupAccount at the
        // default that clear sets.
        if (!this.groupAccount.equals("")) {
            output.writeString(3, this.groupAccount);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        if (this.userAccounts != null && this.userAccounts.length > 0) {
            for (int i = 0; i < this.userAccounts.length; i++) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.userAccounts[i]);
            }
        }
        if (!this.groupAccount.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.groupAccount);
        }
        return size;
    }

    @Override
    public AddMemberReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // 10 is field 1 with the length-delimited wire type ((1 << 3) | 2); an existing
                // baseReq is merged into rather than replaced.
                case 10:
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                case 18: {
                    // Counts this entry and the directly following tag-18 entries without
                    // consuming them; with {"a"} already held and two entries on the wire,
                    // newArray has length 3 and "a" is copied to index 0.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.userAccounts == null ? 0 : this.userAccounts.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.userAccounts, 0, newArray, 0, i);
                    }
                    // Each pass reads one account and then the next tag-18 marker; the last
                    // account is read after the loop, so the tag after the run stays for the outer
                    // readTag.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    this.userAccounts = newArray;
                    break;
                }
                case 26:
                    this.groupAccount = input.readString();
                    break;
                default:
                    // Unknown fields are skipped; a false return means an end-group tag was met,
                    // which ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static AddMemberReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AddMemberReq(), data);
    }
}
