/*
 * Nano protobuf message for a register request that carries a nested base request plus four
 * strings. writeTo and computeSerializedSize both skip any field still at its default (null
 * message, empty string), so the two must test the same conditions or the written bytes and the
 * reported size would disagree. mergeFrom reads tags until the end of input and fills the matching
 * fields, and parseFrom runs it on a fresh, cleared instance.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with baseReq (1), password (2), account (3), nickname (4) and deviceId (5).
 */
public final class RegisterExistPhoneRequest extends MessageNano {
    public BaseRequest baseReq;
    public String password;
    public String account;
    public String nickname;
    public String deviceId;

    public RegisterExistPhoneRequest() {
        this.clear();
    }

    public RegisterExistPhoneRequest clear() {
        this.baseReq = null;
        this.password = "";
        this.account = "";
        this.nickname = "";
        this.deviceId = "";
        // Minus one marks the cached size as not yet computed, so the next size request recomputes
        // it.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        // Empty strings are left off the wire; a reader then sees the field as absent and keeps
        // its empty default.
        if (!this.password.equals("")) {
            output.writeString(2, this.password);
        }
        if (!this.account.equals("")) {
            output.writeString(3, this.account);
        }
        if (!this.nickname.equals("")) {
            output.writeString(4, this.nickname);
        }
        if (!this.deviceId.equals("")) {
            output.writeString(5, this.deviceId);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        if (!this.password.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.password);
        }
        if (!this.account.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.account);
        }
        if (!this.nickname.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.nickname);
        }
        if (!this.deviceId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.deviceId);
        }
        return size;
    }

    @Override
    public RegisterExistPhoneRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 shifted left by three with wire type 2 (length-delimited): 1
                // << 3 | 2. Likewise 18, 26, 34 and 42 are fields 2 to 5.
                case 10:
                    // A repeated baseReq field merges into the existing object instead of
                    // replacing it, while a repeated string field simply overwrites the earlier
                    // value.
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                case 18:
                    this.password = input.readString();
                    break;
                case 26:
                    this.account = input.readString();
                    break;
                case 34:
                    this.nickname = input.readString();
                    break;
                case 42:
                    this.deviceId = input.readString();
                    break;
                // Unrecognised tags are skipped; parsing stops early only when the helper reports
                // false, as for an end-group tag.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static RegisterExistPhoneRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RegisterExistPhoneRequest(), data);
    }
}
