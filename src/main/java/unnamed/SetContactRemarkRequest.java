/*
 * Carries a base request plus three strings (account, remark and uid) and encodes or decodes them
 * as a protobuf message. Empty strings and a null baseReq are left off the wire, and
 * computeSerializedSize repeats the write conditions so the size matches what writeTo emits.
 * mergeFrom fills the fields from tags until the input ends.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with baseReq (1), account (2), remark (3) and uid (4).
 */
public final class SetContactRemarkRequest extends MessageNano {
    public BaseRequest baseReq;
    public String account;
    public String remark;
    public String uid;

    public SetContactRemarkRequest() {
        this.clear();
    }

    public SetContactRemarkRequest clear() {
        this.baseReq = null;
        // Strings start empty, not null; writeTo and computeSerializedSize call equals on them, so
        // setting one to null makes both throw.
        this.account = "";
        this.remark = "";
        this.uid = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        // An empty account is skipped, so it reads back as the same empty default.
        if (!this.account.equals("")) {
            output.writeString(2, this.account);
        }
        if (!this.remark.equals("")) {
            output.writeString(3, this.remark);
        }
        if (!this.uid.equals("")) {
            output.writeString(4, this.uid);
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
        if (!this.remark.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.remark);
        }
        if (!this.uid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.uid);
        }
        return size;
    }

    @Override
    public SetContactRemarkRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // 18, 26 and 34 are fields 2, 3 and 4 with wire type 2, each a length-prefixed UTF-8
            // string.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // baseReq is created only on first sight, so repeated entries merge into one
                    // object.
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                case 18:
                    // A later entry for the same field overwrites this value; strings are not
                    // appended.
                    this.account = input.readString();
                    break;
                case 26:
                    this.remark = input.readString();
                    break;
                case 34:
                    this.uid = input.readString();
                    break;
                default:
                    // Returns early only on an end-group tag; other unknown fields are skipped and
                    // reading goes on.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static SetContactRemarkRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SetContactRemarkRequest(), data);
    }
}
