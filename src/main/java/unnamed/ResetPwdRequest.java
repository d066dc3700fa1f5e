/*
 * Holds a request with a BaseRequest and four strings (account, password, passwordHash and
 * verifyCode), and converts it to and from the protobuf wire format. Each string is written only
 * when non-empty. writeTo and computeSerializedSize apply the same checks in the same order, so
 * sizes and bytes agree. mergeFrom reads fields in any order until the input ends, and for each
 * string the last occurrence wins.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with baseReq (1), account (2), password (3), passwordHash (4) and verifyCode (5).
 */
public final class ResetPwdRequest extends MessageNano {
    public BaseRequest baseReq;
    public String account;
    public String password;
    public String passwordHash;
    public String verifyCode;

    public ResetPwdRequest() {
        this.clear();
    }

    public ResetPwdRequest clear() {
        this.baseReq = null;
        // Empty rather than null, because the write and size methods call equals on each string
        // and would throw NullPointerException on null.
        this.account = "";
        this.password = "";
        this.passwordHash = "";
        this.verifyCode = "";
        // Minus one marks the cached size as stale, so the next size query recomputes it.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        if (!this.account.equals("")) {
            output.writeString(2, this.account);
        }
        if (!this.password.equals("")) {
            output.writeString(3, this.password);
        }
        // password and passwordHash are separate fields. Either, both or neither may be sent, each
        // only when non-empty.
        if (!this.passwordHash.equals("")) {
            output.writeString(4, this.passwordHash);
        }
        if (!this.verifyCode.equals("")) {
            output.writeString(5, this.verifyCode);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each string adds its tag byte, a length varint and its UTF-8 bytes. For example, a
        // five-character ASCII verifyCode adds 1 + 1 + 5 = 7 bytes.
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        if (!this.account.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.account);
        }
        if (!this.password.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.password);
        }
        if (!this.passwordHash.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.passwordHash);
        }
        if (!this.verifyCode.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.verifyCode);
        }
        return size;
    }

    @Override
    public ResetPwdRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                // Tags 18, 26, 34 and 42 are fields 2 to 5, each length-delimited (field << 3 |
                // 2).
                case 18:
                    this.account = input.readString();
                    break;
                case 26:
                    this.password = input.readString();
                    break;
                case 34:
                    this.passwordHash = input.readString();
                    break;
                case 42:
                    this.verifyCode = input.readString();
                    break;
                default:
                    // An end-group tag makes the skip return false, which stops parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException when the bytes are malformed. Empty input leaves
     * every string empty and baseReq null.
     */
    public static ResetPwdRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ResetPwdRequest(), data);
    }
}
