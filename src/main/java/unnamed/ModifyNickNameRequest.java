/*
 * Serializes and parses a nickname change request: an optional BaseRequest and the new nickname
 * string. writeTo and computeSerializedSize skip the same default values, so the computed length
 * matches the output. mergeFrom fills both fields from the tag stream. parseFrom runs it on a
 * fresh instance over a byte array.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with baseReq (1) and nickname (2).
 */
public final class ModifyNickNameRequest extends MessageNano {
    public BaseRequest baseReq;
    public String nickname;

    public ModifyNickNameRequest() {
        this.clear();
    }

    public ModifyNickNameRequest clear() {
        this.baseReq = null;
        // nickname starts as the empty string rather than null. It must stay non-null for
        // serialization, because writeTo and computeSerializedSize call equals on it.
        this.nickname = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        // An empty nickname is not sent, so a receiver gets the default empty string.
        if (!this.nickname.equals("")) {
            output.writeString(2, this.nickname);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        if (!this.nickname.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.nickname);
        }
        return size;
    }

    @Override
    public ModifyNickNameRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                // 18 is field 2 with wire type 2: (2 << 3) | 2.
                case 18:
                    this.nickname = input.readString();
                    break;
                default:
                    // Unknown fields are skipped; a false result stops parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static ModifyNickNameRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ModifyNickNameRequest(), data);
    }
}
