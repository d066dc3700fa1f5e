/*
 * Protobuf-nano request naming a user account (field 2) and a group account (field 3) alongside a
 * base request (field 1). writeTo and computeSerializedSize leave out a null base request and
 * empty strings in the same way, so the size matches what is written. mergeFrom reads tags until
 * input ends or an end-group tag, keeping the last value of each string.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with baseReq (1), userAccount (2) and groupAccount (3).
 */
public final class KickMemberReq extends MessageNano {
    /**
     * Null until set or read; not written while null.
     */
    public BaseRequest baseReq;
    public String userAccount;
    public String groupAccount;

    public KickMemberReq() {
        this.clear();
    }

    public KickMemberReq clear() {
        this.baseReq = null;
        this.userAccount = "";
        this.groupAccount = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        // Empty strings are defaults and go unwritten, so a reader gets empty for them too.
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
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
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
    public KickMemberReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // A base request already present absorbs the incoming fields instead of being
                    // replaced.
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                // Tag 18 is field 2 (2<<3 | 2) and tag 26 below is field 3 (3<<3 | 2).
                case 18:
                    this.userAccount = input.readString();
                    break;
                case 26:
                    this.groupAccount = input.readString();
                    break;
                default:
                    // Any other tag is skipped; an end-group tag ends parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Malformed bytes raise InvalidProtocolBufferNanoException.
     */
    public static KickMemberReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new KickMemberReq(), data);
    }
}
