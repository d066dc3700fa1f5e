/*
 * Carries the answer to one join-group application as a nano protobuf message: a BaseRequest
 * header, the account, the application id and whether the application is agreed to. Default values
 * (null header, empty account, 0, false) are left out both when writing and when sizing, so the
 * two stay in step. mergeFrom reads fields 1 to 4 by tag and skips unknown ones.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Answer to a join-group application (command 88).
 */
public final class HandleJoinGroupRequest extends MessageNano {
    public BaseRequest baseReq;
    public String account;
    /**
     * Field 3, sent as uint32; 0 is treated as unset and not written.
     */
    public int applyId;
    public boolean agree;

    public HandleJoinGroupRequest() {
        clear();
    }

    public HandleJoinGroupRequest clear() {
        baseReq = null;
        account = "";
        applyId = 0;
        agree = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        if (!account.equals("")) {
            output.writeString(2, account);
        }
        if (applyId != 0) {
            output.writeUInt32(3, applyId);
        }
        // false is the default and is not written, so a refusal goes out with no field 4 at all
        // and still reads back as false.
        if (agree) {
            output.writeBool(4, agree);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        if (!account.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, account);
        }
        if (applyId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, applyId);
        }
        if (agree) {
            size += CodedOutputByteBufferNano.computeBoolSize(4, agree);
        }
        return size;
    }

    @Override
    public HandleJoinGroupRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1, length-delimited; a header that already exists is merged into
                // rather than replaced.
                case 10:
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                case 18:
                    account = input.readString();
                    break;
                case 24:
                    applyId = input.readUInt32();
                    break;
                // Tag 32 is field 4 as a varint (4*8+0).
                case 32:
                    agree = input.readBool();
                    break;
                default:
                    // A false return (an end-group tag) stops parsing and keeps what has been read
                    // so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static HandleJoinGroupRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new HandleJoinGroupRequest(), data);
    }

    public static HandleJoinGroupRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new HandleJoinGroupRequest().mergeFrom(input);
    }
}
