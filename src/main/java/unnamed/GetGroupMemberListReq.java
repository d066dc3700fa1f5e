/*
 * Carries an optional request header and a group account string as a protobuf nano message.
 * writeTo and computeSerializedSize share the same null and empty checks, so the computed size
 * matches the bytes written. mergeFrom reads tags 10 and 18 until the input ends and keeps earlier
 * values for fields that are absent.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with baseReq (1) and groupAccount (2).
 */
public final class GetGroupMemberListReq extends MessageNano {
    public BaseRequest baseReq;
    public String groupAccount;

    public GetGroupMemberListReq() {
        this.clear();
    }

    public GetGroupMemberListReq clear() {
        this.baseReq = null;
        // groupAccount defaults to "" and must not become null, because the writers call equals on
        // it.
        this.groupAccount = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        // An empty account is left off the wire, so the receiver sees the same thing as when no
        // account was given.
        if (!this.groupAccount.equals("")) {
            output.writeString(2, this.groupAccount);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        if (!this.groupAccount.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.groupAccount);
        }
        return size;
    }

    @Override
    public GetGroupMemberListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // A new BaseRequest is made only on the first tag 10; later entries merge into the
                // same object.
                case 10:
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                // Tag 18 is field 2 (2 << 3 | 2). If it repeats, the last string read replaces
                // earlier ones.
                case 18:
                    this.groupAccount = input.readString();
                    break;
                // Unknown fields are skipped and not stored; a false return stops the parse.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Creates a fresh message and merges the whole array into it; malformed input raises
     * InvalidProtocolBufferNanoException.
     */
    public static GetGroupMemberListReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetGroupMemberListReq(), data);
    }
}
