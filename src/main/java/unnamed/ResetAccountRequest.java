/*
 * Holds a request carrying a BaseRequest, imei, account, nickname, password, a country number and
 * an app id, and converts it to and from the protobuf wire format. Strings default to empty and
 * ints to zero, and fields at those defaults are left off the wire. mergeFrom fills each field in
 * place as its tag arrives, so for a scalar or string the last occurrence wins, while baseReq
 * merges.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with baseReq (1), imei (2), account (3), nickname (4), country (5), password (6) and
 * appId (7).
 */
public final class ResetAccountRequest extends MessageNano {
    public BaseRequest baseReq;
    public String imei;
    public String account;
    public String nickname;
    public int country;
    public String password;
    public int appId;

    public ResetAccountRequest() {
        this.clear();
    }

    public ResetAccountRequest clear() {
        this.baseReq = null;
        // Strings start empty rather than null because writeTo and computeSerializedSize call
        // equals on them; a null assigned later makes both methods throw NullPointerException.
        this.imei = "";
        this.account = "";
        this.nickname = "";
        this.country = 0;
        this.password = "";
        this.appId = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        // Empty strings are skipped, so an empty nickname and an absent one read back the same.
        if (!this.imei.equals("")) {
            output.writeString(2, this.imei);
        }
        if (!this.account.equals("")) {
            output.writeString(3, this.account);
        }
        if (!this.nickname.equals("")) {
            output.writeString(4, this.nickname);
        }
        // country and appId are unsigned varints, written only when non-zero; a negative value
        // costs five bytes.
        if (this.country != 0) {
            output.writeUInt32(5, this.country);
        }
        if (!this.password.equals("")) {
            output.writeString(6, this.password);
        }
        if (this.appId != 0) {
            output.writeUInt32(7, this.appId);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Must mirror writeTo check for check, since this total becomes the length prefix when the
        // message is nested.
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        if (!this.imei.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.imei);
        }
        if (!this.account.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.account);
        }
        if (!this.nickname.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.nickname);
        }
        if (this.country != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, this.country);
        }
        if (!this.password.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.password);
        }
        if (this.appId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(7, this.appId);
        }
        return size;
    }

    @Override
    public ResetAccountRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                // Tags 18, 26, 34 and 50 are fields 2, 3, 4 and 6 as length-delimited strings
                // (field << 3 | 2). Tags 40 and 56 are fields 5 and 7 as varints.
                case 18:
                    this.imei = input.readString();
                    break;
                case 26:
                    this.account = input.readString();
                    break;
                case 34:
                    this.nickname = input.readString();
                    break;
                case 40:
                    this.country = input.readUInt32();
                    break;
                case 50:
                    this.password = input.readString();
                    break;
                case 56:
                    this.appId = input.readUInt32();
                    break;
                default:
                    // Unknown fields are skipped; an end-group tag makes the skip return false and
                    // ends parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException on malformed bytes. Empty input leaves every
     * string empty and every int zero.
     */
    public static ResetAccountRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ResetAccountRequest(), data);
    }
}
