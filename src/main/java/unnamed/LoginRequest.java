/*
 * Defines a protobuf nano message for a login, with an optional BaseRequest, account and password
 * strings that are always written, and deviceId and captcha strings written only when non-empty.
 * computeSerializedSize follows the same conditions as writeTo. mergeFrom assigns each recognized
 * field as its tag arrives, so the last occurrence of a string field wins.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class LoginRequest extends MessageNano {
    private static volatile LoginRequest[] _emptyArray;
    public BaseRequest baseReq;
    public String account;
    public String password;
    public String deviceId;
    public String captcha;

    /**
     * Hands out one shared zero-length array. The volatile field and the inner null check keep
     * concurrent first calls from racing.
     */
    public static LoginRequest[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new LoginRequest[0];
                }
            }
        }

        return _emptyArray;
    }

    public LoginRequest() {
        this.clear();
    }

    /**
     * Empty strings are the defaults that writeTo treats as absent for deviceId and captcha.
     * cachedSize -1 forces a fresh size computation.
     */
    public LoginRequest clear() {
        this.baseReq = null;
        this.account = "";
        this.password = "";
        this.deviceId = "";
        this.captcha = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }

        // Account and password are always written, so neither may be null. Empty values still cost
        // two bytes each.
        output.writeString(2, this.account);
        output.writeString(3, this.password);
        // An empty deviceId is left off the wire, so a reader sees the same default whether the
        // field was empty or never set. A null value throws on equals.
        if (!this.deviceId.equals("")) {
            output.writeString(4, this.deviceId);
        }

        if (!this.captcha.equals("")) {
            output.writeString(5, this.captcha);
        }

        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }

        // Each string costs one tag byte, its varint length and its UTF-8 bytes: an account of
        // "abc" plus an empty password adds 5 + 2 = 7.
        size += CodedOutputByteBufferNano.computeStringSize(2, this.account) + CodedOutputByteBufferNano.computeStringSize(3, this.password);
        if (!this.deviceId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.deviceId);
        }

        if (!this.captcha.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.captcha);
        }

        return size;
    }

    @Override
    public LoginRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while(true) {
            int tag = input.readTag();
            switch(tag) {
                case 0:
                    return this;
                case 10:
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }

                    input.readMessage(this.baseReq);
                    break;
                case 18:
                    this.account = input.readString();
                    break;
                case 26:
                    this.password = input.readString();
                    break;
                // Tag 34 is field 4 with wire type 2 (4 << 3 | 2), and tag 42 is field 5 the same
                // way.
                case 34:
                    this.deviceId = input.readString();
                    break;
                case 42:
                    this.captcha = input.readString();
                    break;
                // Unknown fields are consumed and ignored. Only an end-group tag stops the loop
                // and returns.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Creates an empty request and merges the whole byte array into it. Bad input throws
     * InvalidProtocolBufferNanoException.
     */
    public static LoginRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new LoginRequest(), data);
    }

    public static LoginRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new LoginRequest()).mergeFrom(input);
    }
}
