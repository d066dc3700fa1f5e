/*
 * Encodes and decodes a request message carrying a nested BaseRequest (field 1), a group id (field
 * 2), a uid (field 3) and an account string (field 4). writeTo omits any field still at its
 * cleared value. computeSerializedSize mirrors those tests, so the computed size matches the
 * written bytes. Two parseFrom helpers build a cleared message and merge either a byte array or an
 * already open input stream into it.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Group member info request (command 353), by uid or by account.
 */
public final class MemberInfoRequest extends MessageNano {
    public BaseRequest baseReq;
    public int groupId;
    public int uid;
    public String account;

    public MemberInfoRequest() {
        clear();
    }

    public MemberInfoRequest clear() {
        // Null means no field 1 is sent; mergeFrom creates the BaseRequest only when that field
        // arrives.
        baseReq = null;
        groupId = 0;
        uid = 0;
        account = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (baseReq != null) {
            output.writeMessage(1, baseReq);
        }
        if (groupId != 0) {
            output.writeUInt32(2, groupId);
        }
        // A uid of 0 and an empty account are both left out, so a receiver sees them as unset
        // rather than as values.
        if (uid != 0) {
            output.writeUInt32(3, uid);
        }
        if (!account.equals("")) {
            output.writeString(4, account);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (baseReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, baseReq);
        }
        if (groupId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, groupId);
        }
        if (uid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, uid);
        }
        if (!account.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, account);
        }
        return size;
    }

    @Override
    public MemberInfoRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // A repeated field-1 entry is merged into the existing BaseRequest instead of
                    // replacing it, so a later occurrence overwrites only the subfields it
                    // carries.
                    if (baseReq == null) {
                        baseReq = new BaseRequest();
                    }
                    input.readMessage(baseReq);
                    break;
                case 16:
                    groupId = input.readUInt32();
                    break;
                case 24:
                    uid = input.readUInt32();
                    break;
                case 34:
                    account = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static MemberInfoRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MemberInfoRequest(), data);
    }

    /**
     * Reads from the stream's current position until its end or an end-group tag, so the caller
     * controls where the message's bytes stop.
     */
    public static MemberInfoRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MemberInfoRequest().mergeFrom(input);
    }
}
