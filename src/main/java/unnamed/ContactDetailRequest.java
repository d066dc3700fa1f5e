/*
 * Protobuf-nano request carrying one account and an optional BaseRequest sub-message. A null
 * baseReq and an empty account are both left off the wire, and computeSerializedSize makes the
 * same tests so the cached size agrees with writeTo. mergeFrom merges a repeated field 1 into the
 * existing baseReq instead of replacing it, and a repeated field 2 overwrites account.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with baseReq (1) and account (2).
 */
public final class ContactDetailRequest extends MessageNano {
    public BaseRequest baseReq;
    public String account;

    public ContactDetailRequest() {
        this.clear();
    }

    public ContactDetailRequest clear() {
        this.baseReq = null;
        this.account = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        // account must not be null at this point, because equals is called on it here and in
        // computeSerializedSize; clear starts it as "".
        if (!this.account.equals("")) {
            output.writeString(2, this.account);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        if (!this.account.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.account);
        }
        return size;
    }

    @Override
    public ContactDetailRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2 (length-delimited): 1 << 3 | 2; tag 18 is
                // field 2 the same way: 2 << 3 | 2.
                case 10:
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    // readMessage reads the length prefix and then merges that many bytes into the
                    // existing baseReq.
                    input.readMessage(this.baseReq);
                    break;
                case 18:
                    this.account = input.readString();
                    break;
                default:
                    // Unknown fields are skipped and not kept, so serializing a parsed request
                    // again drops them; a false return (an end-group tag) stops parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static ContactDetailRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ContactDetailRequest(), data);
    }
}
