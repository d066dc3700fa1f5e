/*
 * Protobuf-nano reply with a status report (field 1) and the user and group accounts (fields 2 and
 * 3). Null or empty fields are left out both when writing and when counting size, so the two
 * match. mergeFrom fills fields by tag until input ends or an end-group tag, merging into an
 * existing status report.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with header (1), userAccount (2) and groupAccount (3).
 */
public final class KickMemberResp extends MessageNano {
    /**
     * Null until set or read; writeTo skips it while null.
     */
    public StatusReport header;
    public String userAccount;
    public String groupAccount;

    public KickMemberResp() {
        this.clear();
    }

    public KickMemberResp clear() {
        this.header = null;
        this.userAccount = "";
        this.groupAccount = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        // An empty account is the default and is not written; the reader's clear gives it back as
        // empty.
        if (!this.userAccount.equals("")) {
            output.writeString(2, this.userAccount);
        }
        if (!this.groupAccount.equals("")) {
            output.writeString(3, this.groupAccount);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
        }
        if (!this.userAccount.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.userAccount);
        }
        if (!this.groupAccount.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.groupAccount);
        }
        return size;
    }

    @Override
    public KickMemberResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // Tag 10 is field 1, length-delimited; a present report is merged into rather
                    // than replaced.
                    if (this.header == null) {
                        this.header = new StatusReport();
                    }
                    input.readMessage(this.header);
                    break;
                // Tag 18 is field 2 (2<<3 | 2); tag 26 below is field 3 (3<<3 | 2); a repeated tag
                // keeps the last string.
                case 18:
                    this.userAccount = input.readString();
                    break;
                case 26:
                    this.groupAccount = input.readString();
                    break;
                default:
                    // Unrecognised tags are skipped; an end-group tag returns the message as read
                    // so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Malformed bytes raise InvalidProtocolBufferNanoException.
     */
    public static KickMemberResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new KickMemberResp(), data);
    }
}
