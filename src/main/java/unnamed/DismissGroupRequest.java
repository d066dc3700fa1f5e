/*
 * Carries a group dismissal request, a nested base request plus a string group id, in protobuf
 * nano form. A null base request and an empty group id are left out of both writeTo and
 * computeSerializedSize, which keeps the two in step. parseFrom builds from a cleared instance, so
 * missing fields read as null and the empty string.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with baseReq (1) and groupId (2).
 */
public final class DismissGroupRequest extends MessageNano {
    public BaseRequest baseReq;
    public String groupId;

    public DismissGroupRequest() {
        this.clear();
    }

    public DismissGroupRequest clear() {
        this.baseReq = null;
        // groupId must stay non-null, since writeTo and computeSerializedSize call equals on it.
        this.groupId = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.baseReq != null) {
            output.writeMessage(1, this.baseReq);
        }
        if (!this.groupId.equals("")) {
            output.writeString(2, this.groupId);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseReq);
        }
        if (!this.groupId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.groupId);
        }
        return size;
    }

    @Override
    public DismissGroupRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // The base request is created when field 1 is first seen, and later copies are
                    // merged into it.
                    if (this.baseReq == null) {
                        this.baseReq = new BaseRequest();
                    }
                    input.readMessage(this.baseReq);
                    break;
                // Tag 18 is field 2 with the length-delimited wire type; the last string seen
                // wins.
                case 18:
                    this.groupId = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static DismissGroupRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DismissGroupRequest(), data);
    }
}
