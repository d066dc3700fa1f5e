/*
 * Nano protobuf request pairing an optional nested baseReq with two strings: writeTo and
 * computeSerializedSize skip a null baseReq and empty strings in the same way, and mergeFrom fills
 * the fields tag by tag until the input ends.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with baseReq (1), groupName (2) and groupAccount (3).
 */
public final class ChangeGroupNameReq extends MessageNano {
    public BaseRequest baseReq;
    /**
     * Both strings must stay non-null: clear sets them to "", and writeTo and
     * computeSerializedSize call equals on them.
     */
    public String groupName;
    public String groupAccount;

    public ChangeGroupNameReq() {
        this.clear();
    }

    public ChangeGroupNameReq clear() {
        this.baseReq = null;
        this.groupName = "";
        this.groupAccount = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        if (!this.groupName.equals("")) {
            output.writeString(2, this.groupName);
        }
        if (!this.groupAccount.equals("")) {
            output.writeString(3, this.groupAccount);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // computeMessageSize counts the tag, the length prefix and baseReq's own serialized size.
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        if (!this.groupName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.groupName);
        }
        if (!this.groupAccount.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.groupAccount);
        }
        return size;
    }

    @Override
    public ChangeGroupNameReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tags 10, 18 and 26 are fields 1 to 3 with wire type 2, length-delimited; a second
            // groupName or groupAccount replaces the first.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // A repeated baseReq field merges into the existing instance instead of
                    // replacing it, as protobuf does for nested messages.
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                case 18:
                    this.groupName = input.readString();
                    break;
                case 26:
                    this.groupAccount = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Parses into a fresh instance, so fields absent from data keep their cleared defaults.
     */
    public static ChangeGroupNameReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ChangeGroupNameReq(), data);
    }
}
